/*
 * Checks that tapping the start image on BeginActivity opens MainActivity and finishes the screen,
 * and that once the "enable_lock" setting is true the same tap opens CheckPassBeginActivity
 * instead and the screen stays open.
 */
package com.cyrador.photoandvideo;

import android.app.Activity;
import android.content.Intent;

import com.cyrador.photoandvideo.activitys.BeginActivity;
import com.cyrador.photoandvideo.activitys.CheckPassBeginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startOpensMainAndFinishesOrThePinScreenWhenLocked() {
        Activity begin = Robolectric.buildActivity(BeginActivity.class).setup().get();
        // AdView turns visible only when loadAd runs, so this shows that the banner was requested
        // during setup.
        assertTrue(begin.findViewById(R.id.adView).isShown());
        begin.findViewById(R.id.imgLetStart).performClick();
        assertEquals(MainActivity.class.getName(), Ui.next(begin));
        assertTrue(begin.isFinishing());

        // commit writes at once, so the flag is in place before the second activity is built.
        Ui.prefs().edit().putBoolean("enable_lock", true).commit();
        begin = Robolectric.buildActivity(BeginActivity.class).setup().get();
        begin.findViewById(R.id.imgLetStart).performClick();
        Intent next = shadowOf(begin).getNextStartedActivity();
        assertEquals(CheckPassBeginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(begin.isFinishing());
    }
}
