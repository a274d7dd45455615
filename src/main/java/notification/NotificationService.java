/*
 * Posts a reminder notification whose title and ticker are a random line from notification_text.
 * As an IntentService, it handles each queued intent on a worker thread. There it builds a
 * PendingIntent to MainActivity and posts under the fixed NOTIFICATION_ID, so a new reminder
 * replaces the one still showing. Tapping the notification opens MainActivity and removes the
 * notification.
 */
package notification;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.norvirel.saraswatiapp.MainActivity;
import com.norvirel.saraswatiapp.R;

import java.util.Random;

public class NotificationService extends IntentService {
    private static final String TAG = "BANANEALARM";
    private NotificationManager notificationManager;
    private PendingIntent pendingIntent;
    private static final int NOTIFICATION_ID = 1;
    int maxValue = 3;
    int minValue = 0;
    String[] notification_text={"It's time to worship now","Don't miss today's Ganapati darshan","Open the app & worship lord Ganesha","It's time to pray for yourself"};
    public NotificationService() {
        super("AlarmService");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only delegates; IntentService queues the intent for onHandleIntent and stops itself once
        // its queue is empty.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Random rand = new Random();



        // nextInt(3 - 0 + 1) + 0 gives 0 to 3, one index for each of the four texts; adding texts
        // requires raising maxValue, or the new ones are never picked.
        int  n= rand.nextInt((maxValue - minValue) + 1) + minValue;

        Log.i(TAG, "Alarm Service has started."+notification_text[n]);

        Context context = this.getApplicationContext();
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);



        Intent mIntent = new Intent(this, MainActivity.class);
        // Reusing request code NOTIFICATION_ID with FLAG_UPDATE_CURRENT keeps one PendingIntent
        // and updates it in place instead of creating another.
        pendingIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Resources res = this.getResources();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

        // Only the default sound is requested, without default vibration or lights.
        builder.setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.icon)
                .setLargeIcon(BitmapFactory.decodeResource(res, R.mipmap.icon))
                .setTicker(notification_text[n])
                .setAutoCancel(true)
                .setContentTitle(notification_text[n])
                .setDefaults(NotificationCompat.DEFAULT_SOUND);



        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }
}
