/*
 * Robolectric tests of the four-digit PIN screens, all sharing the lock state that @Before writes
 * to Ui.prefs(): the lock on with PIN 1234. dot() reads which drawable resource a PIN indicator
 * shows, so the tests can see filled and empty dots. The tests cover unlocking at launch, setting
 * a PIN through a confirmation screen, changing the PIN and turning the lock off.
 */
package com.cyrador.photoandvideo;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.cyrador.photoandvideo.activitys.CheckPassBeginActivity;
import com.cyrador.photoandvideo.activitys.CheckPassToChangePassActivity;
import com.cyrador.photoandvideo.activitys.CheckPassToOffLockActivity;
import com.cyrador.photoandvideo.activitys.CheckPassToSaveActivity;
import com.cyrador.photoandvideo.activitys.SetPassWordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PinTest {
    @Before
    public void lock() {
        // Runs before every test; the new-PIN test clears it again to start with no lock.
        Ui.prefs().edit().putBoolean("enable_lock", true).putString("pass_save", "1234").commit();
    }

    /**
     * Returns the resource id the indicator's drawable was created from: icon_circle_pass_clicked
     * for a filled dot and circle_pass for an empty one.
     */
    private static int dot(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * "555" fills dots 1 to 3. A fourth "5" makes 5555, which is wrong: a toast shows, every dot
     * empties and nothing starts. "19" then Del leaves "1" with dot 2 empty, so "234" completes
     * 1234, starts MainActivity and finishes. A digit pressed after that gets the Digit_Only_4
     * message.
     */
    @Test
    public void unlockAtLaunchTakesTheRightPinOnly() {
        Activity unlock = Robolectric.buildActivity(CheckPassBeginActivity.class).setup().get();
        Ui.press(unlock, "555");
        assertEquals(R.drawable.icon_circle_pass_clicked, dot(unlock, R.id.imgPass_03));
        Ui.press(unlock, "5");
        assertEquals("Wrong. Input again!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.circle_pass, dot(unlock, R.id.imgPass_01));
        assertEquals(R.drawable.circle_pass, dot(unlock, R.id.imgPass_04));
        assertNull(Ui.next(unlock));

        Ui.press(unlock, "19");
        Ui.button(unlock.getWindow().getDecorView(), "Del").performClick();
        assertEquals(R.drawable.circle_pass, dot(unlock, R.id.imgPass_02));
        Ui.press(unlock, "234");
        assertEquals(MainActivity.class.getName(), Ui.next(unlock));
        assertTrue(unlock.isFinishing());
        Ui.press(unlock, "5");
        assertEquals(unlock.getString(R.string.Digit_Only_4), ShadowToast.getTextOfLatestToast());
    }

    /**
     * With preferences cleared, entering 2468 starts the confirmation screen. A mismatching 1357
     * is rejected and the lock stays off. Entering 2468 again saves it, turns the lock on and
     * finishes the screen.
     */
    @Test
    public void aNewPinIsSavedOnlyWhenConfirmed() {
        Ui.prefs().edit().clear().commit();
        Activity set = Robolectric.buildActivity(SetPassWordActivity.class).setup().get();
        Ui.press(set, "2468");
        Intent confirm = shadowOf(set).getNextStartedActivity();
        assertEquals(CheckPassToSaveActivity.class.getName(), confirm.getComponent().getClassName());
        Activity save = Robolectric.buildActivity(CheckPassToSaveActivity.class, confirm).setup().get();
        Ui.press(save, "1357");
        assertEquals("Wrong! Input again!", ShadowToast.getTextOfLatestToast());
        assertFalse(Ui.prefs().getBoolean("enable_lock", false));
        Ui.press(save, "2468");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(Ui.prefs().getBoolean("enable_lock", false));
        assertEquals("2468", Ui.prefs().getString("pass_save", ""));
        assertTrue(save.isFinishing());
    }

    /**
     * A wrong current PIN starts nothing; the stored 1234 opens the screen for setting a new PIN.
     */
    @Test
    public void changingThePinAsksForTheCurrentOne() {
        Activity change = Robolectric.buildActivity(CheckPassToChangePassActivity.class).setup().get();
        Ui.press(change, "4321");
        assertNull(Ui.next(change));
        Ui.press(change, "1234");
        assertEquals(SetPassWordActivity.class.getName(), Ui.next(change));
    }

    /**
     * A wrong PIN keeps the lock on. The right one shows "Disable lock", turns the flag off and
     * stores an empty PIN; the null default shows the key is kept with "" rather than removed.
     */
    @Test
    public void theRightPinTurnsTheLockOff() {
        Activity off = Robolectric.buildActivity(CheckPassToOffLockActivity.class).setup().get();
        Ui.press(off, "1235");
        assertTrue(Ui.prefs().getBoolean("enable_lock", false));
        Ui.press(off, "1234");
        assertEquals("Disable lock", ShadowToast.getTextOfLatestToast());
        assertFalse(Ui.prefs().getBoolean("enable_lock", true));
        assertEquals("", Ui.prefs().getString("pass_save", null));
    }
}
