package com.norvirel.saraswatiapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.robolectric.Robolectric;

/** Opens the home screen and presses one of its buttons as a finger does. */
public final class HomeButton {

    public static void press(View button) {
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        // the release animation has to end before the button acts
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The intent the home screen's button starts. */
    public static Intent open(int buttonId) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        press(home.findViewById(buttonId));
        return shadowOf(home).getNextStartedActivity();
    }
}
