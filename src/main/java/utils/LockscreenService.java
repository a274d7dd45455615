/*
 * Keeps a LockscreenIntentReceiver registered for screen on and off broadcasts while the service
 * lives. Each start command unregisters any earlier receiver before registering a new one, so
 * repeated starts leave a single receiver. START_STICKY asks the system to recreate the service if
 * it is killed. mRunning is set in onCreate and cleared in onDestroy.
 */
package utils;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class LockscreenService extends Service {

    private boolean mRunning;
    private BroadcastReceiver mReceiver;

    @Override
    public void onCreate() {

        super.onCreate();

        this.mRunning = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final IntentFilter theFilter = new IntentFilter();
        // System Defined Broadcast
        theFilter.addAction(Intent.ACTION_SCREEN_ON);
        theFilter.addAction(Intent.ACTION_SCREEN_OFF);

        // Without this, each extra start would add another receiver, and the lockscreen would open
        // once for every receiver.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        mReceiver = new LockscreenIntentReceiver();
        registerReceiver(mReceiver, theFilter);

        return START_STICKY;
    }


    private void startForeground() {
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Removes the receiver registered by the last start command.
        unregisterReceiver(mReceiver);

        this.mRunning = false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients cannot bind to the service.
        return null;
    }

    public boolean isRunning() {
        if (mRunning) {

            return true;
        }
        return false;
    }


}
