/*
 * Opens LockScreenMainActivity whenever the screen turns on or off. After boot, it opens only if
 * the "LockItem" preferences hold a selected position. It reads the same "selectedbox" key that
 * SingleImage writes, where -1 means nothing is selected.
 */
package utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.norvirel.saraswatiapp.LockScreenMainActivity;

public class LockscreenIntentReceiver extends BroadcastReceiver {

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    public static final String PREF_NAME = "LockItem";

    @Override
    public void onReceive(final Context context, Intent intent) {

        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        // Screen on and screen off both start the lockscreen activity.
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)
                || intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {


            start_lockscreen(context);

        }

        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {

            // Only show the lockscreen after boot if an image has been selected
            if (sharedPreferences.getInt("selectedbox",-1) == -1){

            }else {

                start_lockscreen(context);
            }

        }


    }

    private void start_lockscreen(Context context ) {

        Intent i = new Intent(context, LockScreenMainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver context, which
        // has no task of its own.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}
