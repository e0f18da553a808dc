/*
 * A Robolectric test that launching MainActivity starts App. It also checks that TopActivityHolder
 * reports the newest live activity, and reports the earlier one again once the newer is destroyed.
 */
package com.galvivo;

import com.galvivo.player.TopActivityHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launchRunsAppAndTopActivityIsNewestLiveOne() {
        // setup() drives create, start and resume, so App.onCreate has run by the time of the
        // first assertion.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(first.getApplication() instanceof App);
        assertSame(first, TopActivityHolder.INSTANCE.getTopActivity2());

        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(second.get(), TopActivityHolder.INSTANCE.getTopActivity2());
        // The second activity goes through pause and stop before destroy, in the order a real
        // lifecycle uses.
        second.pause().stop().destroy();
        assertSame(first, TopActivityHolder.INSTANCE.getTopActivity2());
    }
}
