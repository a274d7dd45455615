/*
 * Robolectric tests of choosing a lock screen image. Both tests go through clickBoxOfImage3, which
 * opens the grid from the home screen's third button, taps image 3 and clicks the box in
 * SingleImage, which toggles the choice. With nothing stored, the click chooses image 3: the grid
 * frames it, the service starts, and a screen-off broadcast shows that image until unlock. With
 * image 3 already stored, the click clears it: the service stops and boot shows no lock screen.
 */
package com.norvirel.saraswatiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import utils.LockscreenService;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same "LockItem" file that the activities use; Robolectric starts each test with it
     * empty.
     */
    private final SharedPreferences lockItem = app.getSharedPreferences("LockItem", Context.MODE_PRIVATE);

    // the lock screen grid from the home screen; image 3 tapped opens SingleImage, whose box is clicked
    private ActivityController<LockScreen_Activity> clickBoxOfImage3() {
        ActivityController<LockScreen_Activity> screen = Robolectric.buildActivity(
                LockScreen_Activity.class, HomeButton.open(R.id.circleView3)).setup();
        GridView grid = screen.get().findViewById(R.id.lockscreen_grid);
        assertEquals(Constants.LOCKSCREEN_COUNT, grid.getCount());
        shadowOf(grid).populateItems();
        shadowOf(grid).performItemClick(3);
        Intent single = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(Constants.LOCKSCREEN_COUNT, single.getIntExtra("ViewSize", 0));
        Robolectric.buildActivity(SingleImage.class, single).setup().get()
                .findViewById(R.id.selectedbox).performClick();
        // Pausing and resuming reruns onResume, which builds a new adapter from "selectedbox" and
        // starts or stops the service.
        screen.pause().resume();
        return screen;
    }

    @Test
    public void chosenImageIsFramedAndShownOnScreenOffUntilUnlock() {
        LockScreen_Activity screen = clickBoxOfImage3().get();

        assertEquals(3, lockItem.getInt("selectedbox", -1));
        GridView grid = screen.findViewById(R.id.lockscreen_grid);
        shadowOf(grid).populateItems();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // relativeL is each cell's frame, and it must be visible only on the chosen cell 3.
            int frame = grid.getChildAt(i).findViewById(R.id.relativeL).getVisibility();
            assertEquals(i == 3 ? View.VISIBLE : View.INVISIBLE, frame);
        }
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(LockscreenService.class.getName(), service.getComponent().getClassName());

        // Creating and starting the service registers its screen receiver, so the screen-off
        // broadcast below has a receiver.
        Robolectric.buildService(LockscreenService.class, service).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        LockScreenMainActivity lock = Robolectric.buildActivity(LockScreenMainActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ImageView image = lock.findViewById(R.id.lockscreen_img);
        // The test expects index 3 of the lock screen images to be g4.
        assertEquals(R.drawable.g4, shadowOf(image.getDrawable()).getCreatedFromResId());

        lock.findViewById(R.id.unlock).performClick();
        assertTrue(lock.isFinishing());
    }

    @Test
    public void uncheckedImageStopsServiceAndBootOpensNoLockScreen() {
        lockItem.edit().putInt("selectedbox", 3).commit();
        clickBoxOfImage3();

        // Reading with a default of 0 proves that -1 is stored, rather than the key being gone.
        assertEquals(-1, lockItem.getInt("selectedbox", 0));
        assertEquals(LockscreenService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // With nothing chosen, a boot broadcast starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
