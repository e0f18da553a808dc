package common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's activities in the order they are created, and drops each one when it is
 * destroyed. The Application registers it on start.
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {
    /**
     * Every read and write locks the list itself, since getTopActivity can be called from any
     * thread.
     */
    private static final List<Activity> activities = new ArrayList<>();
    private static Application application;

    /**
     * Call once, before getApplication or getString are used. A second call adds a second
     * listener, and each activity is then listed twice while alive.
     */
    public static void register(Application app) {
        application = app;
        app.registerActivityLifecycleCallbacks(new ActivityStack());
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * The newest live activity, or null when none is alive.
     */
    public static Activity getTopActivity() {
        synchronized (activities) {
            // Newest by creation, not the resumed one: a paused or stopped activity stays on top
            // until it is destroyed.
            return activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }

    public static String getString(int resId) {
        return application.getString(resId);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (activities) {
            activities.add(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (activities) {
            activities.remove(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }
}
