package com.cyrador.photoandvideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests do as a user does: wait on the screen, press keypad buttons, read settings. */
final class Ui {
    /**
     * This is the preferences file the test's enable_lock flag is written to.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("share_pre_restore", Context.MODE_PRIVATE);
    }

    static void idle(long millis) {
        // Runs main-looper tasks due within millis of Robolectric's clock; zero runs only those
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The class name of the screen the activity started last, or null when it started none. */
    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Taking the intent removes it, so a second call gives a later start or null.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Runs the main looper while background work (scan, Glide) goes on, until done holds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms looper time and 10 ms real sleep, about 5 s, before the
        // assert fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle(10);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Clicks the keypad button of each digit, as its layout's android:onClick joins it. */
    static void press(Activity activity, String digits) {
        for (char digit : digits.toCharArray()) {
            // A digit with no matching button gives null here and fails with NullPointerException.
            button(activity.getWindow().getDecorView(), String.valueOf(digit)).performClick();
        }
        idle(0);
    }

    static View button(View view, String text) {
        // Depth-first search; the first Button whose text equals exactly wins.
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
