package tracker;

import android.util.Log;

/**
 * Records the app's events in its log.
 */
public class EventTracker {
    public static void track(String category, String action) {
        // Tests count the lines under this tag, so renaming it breaks them.
        Log.i("EventTracker", category + ": " + action);
    }
}
