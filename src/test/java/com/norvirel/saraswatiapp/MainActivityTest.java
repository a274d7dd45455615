/*
 * Robolectric tests of the home screen activity. Each test starts from a freshly set-up
 * MainActivity and then checks what the screen shows, creates, logs or schedules, or which intent
 * a button click starts. The rating test tells the shadow package manager which activity resolves
 * the store URI, so the same click can be checked both with and without an app to handle it.
 */
package com.norvirel.saraswatiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import notification.NotificationReceiver;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void openHome() {
        // The log buffer is cleared before the activity is built, so any screen-view hit found
        // under the Tracker tag can only come from this activity's setup.
        ShadowLog.clear();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void homeScreenOpensWithButtonsBannerFoldersHitAndReminder() {
        // Every listed button must be visible and have a content description. A button missing
        // from the layout would make findViewById return null, and the test would fail with an
        // exception rather than an assertion.
        int[] buttons = {R.id.rate_us, R.id.audio_live, R.id.circleView1, R.id.circleView2,
                R.id.circleView3, R.id.circleView4, R.id.circleView5, R.id.circleView6};
        for (int id : buttons) {
            View button = activity.findViewById(id);
            assertEquals(View.VISIBLE, button.getVisibility());
            assertNotNull(button.getContentDescription());
        }
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        // After setup, the three dot-named folders must exist under .GanapatiApp in the emulated
        // external storage. The folder name is the assertion message, so a failure names the
        // missing folder.
        File root = Environment.getExternalStorageDirectory();
        for (String folder : new String[]{".ModakCatcherGame", ".ModakMunchGame", ".aarati"}) {
            assertTrue(folder, new File(root, ".GanapatiApp/" + folder).isDirectory());
        }
        boolean homeHit = false;
        // The |= keeps the flag true once any Tracker line has both the Home Scene screen name and
        // the screenview hit type. The order of the lines does not matter.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker")) {
            homeHit |= item.msg.contains("&cd=Home Scene") && item.msg.contains("&t=screenview");
        }
        assertTrue(homeHit);
        AlarmManager alarms = (AlarmManager) activity.getSystemService(AlarmManager.class);
        // The next scheduled alarm's PendingIntent is unwrapped to its saved intent, which must
        // target NotificationReceiver.
        Intent reminder = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(NotificationReceiver.class.getName(), reminder.getComponent().getClassName());
    }

    @Test
    public void rateOpensTheStorePageOrToastsWhenNoStoreApp() {
        Intent market = new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse("market://details?id=com.norvirel.saraswatiapp"));
        // A made-up resolve entry makes the store URI resolvable. With checkActivities(true),
        // starting an intent that nothing resolves throws, so the second click can reach the path
        // that shows the toast.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new android.content.pm.ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "Store";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, store);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        activity.findViewById(R.id.rate_us).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=com.norvirel.saraswatiapp", opened.getDataString());

        // With the entry removed, the store URI no longer resolves. The second click must then
        // show the sorry toast, leading space included, instead of starting an activity.
        shadowOf(activity.getPackageManager()).removeResolveInfosForIntent(market, "store");
        activity.findViewById(R.id.rate_us).performClick();
        assertEquals(" Sorry, Not able to open!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOpensTheChooserWithTheAppText() {
        HomeButton.press(activity.findViewById(R.id.circleView6));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent in EXTRA_INTENT. Only the end of the shared
        // text is checked, so any wording before the store details path still passes.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.norvirel.saraswatiapp"));
    }
}
