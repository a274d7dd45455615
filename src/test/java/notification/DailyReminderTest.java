/*
 * Checks with Robolectric that setting up MainActivity schedules a daily repeating alarm at 16:25
 * aimed at NotificationReceiver, and that firing it leads to NotificationService being started.
 * The test then replays that service intent into the service and checks that notification 1 is
 * posted with one of the service's notification_text titles and a tap that opens MainActivity.
 */
package notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.norvirel.saraswatiapp.MainActivity;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.IntentServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class DailyReminderTest {

    @Test
    public void homeScreenSchedulesDailyReminderThatPostsNotificationOpeningHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        AlarmManager alarmManager = home.getSystemService(AlarmManager.class);
        // If nothing was scheduled this is null and the next line throws NullPointerException.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).peekNextScheduledAlarm();
        // The trigger time is read in the default time zone, so 16 and 25 are compared as local
        // clock time.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(16, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(25, at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(NotificationReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        shadowOf(alarmManager).fireAlarm(alarm);
        // Idling the main looper delivers the alarm's broadcast, so the receiver has run before
        // the started service is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(home.getApplication()).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());

        IntentServiceController<NotificationService> service =
                Robolectric.buildIntentService(NotificationService.class, started).create().handleIntent();
        Notification posted = shadowOf(home.getSystemService(NotificationManager.class)).getNotification(1);
        String title = posted.extras.getString(Notification.EXTRA_TITLE);
        // The title only has to appear in notification_text, and it is also the failure message.
        assertTrue(title, Arrays.asList(service.get().notification_text).contains(title));
        assertEquals(MainActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
