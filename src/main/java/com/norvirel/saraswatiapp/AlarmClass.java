/*
 * Full-screen alarm that plays a looping tone until the stop button is touched. onCreate sets
 * window flags to turn the screen on and show over the lock screen, and reads the tone index saved
 * under "alarmtone" in the "SetAsSp" preferences. It opens that entry of Constants.songList as an
 * asset and plays it through the MediaPlayer field. The stop button's touch listener and onDestroy
 * act on that same player, and back presses are ignored.
 */
package com.norvirel.saraswatiapp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class AlarmClass extends Activity {

    /**
     * Created with the activity and shared by onCreate, the stop listener and onDestroy.
     */
    MediaPlayer mp = new MediaPlayer();
    SharedPreferences sharedPreferences;
    private ArrayList<String> songsList = Constants.songList;
    private Ringtone ringtone;
    private Window wind;
    private AudioManager audioManager;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wind = this.getWindow();

        wind.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        wind.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        wind.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);


        // requestWindowFeature has to run before setContentView, since calling it after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_alarm_class);

        Button ok = (Button) findViewById(R.id.stopalarm);
        TextView alarm_title = (TextView) findViewById(R.id.alarm_title);

        alarm_title.setText(Constants.ALARM_TITLE);
        ok.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));

        sharedPreferences = getSharedPreferences("SetAsSp", Context.MODE_PRIVATE);
        // Index into Constants.songList; it is 0, the first asset, when no tone has been saved.
        int currentSongIndex = sharedPreferences.getInt("alarmtone", 0);

        try {

            AudioManager mgr = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            // Raises the music stream to its maximum before playback starts; the last argument, 1,
            // is AudioManager.FLAG_SHOW_UI.
            mgr.setStreamVolume(AudioManager.STREAM_MUSIC, mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 1);

            AssetFileDescriptor descriptor = AlarmClass.this.getAssets().openFd(songsList.get(currentSongIndex));
            mp.reset();
            // The offset and length are needed because openFd returns a descriptor into the
            // packaged APK, not a standalone file.
            mp.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            mp.setLooping(true);
            mp.prepare();
            mp.start();

        } catch (Exception e) {
            System.out.println("AlarmClass : " + e);
        }

        ok.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                mp.stop();
                finish();
                return false;
            }
        });

    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mp.stop();
        mp.release();
    }
}
