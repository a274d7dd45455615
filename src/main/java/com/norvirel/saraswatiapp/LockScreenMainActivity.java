package com.norvirel.saraswatiapp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

/**
 * The lock screen that LockscreenIntentReceiver opens. It shows the image chosen under
 * "selectedbox" in the "LockItem" preferences, or the first one when none is chosen, until the
 * unlock button is pressed.
 */
public class LockScreenMainActivity extends Activity {

    SharedPreferences sharedPreferences;
    public static final String PREF_NAME = "LockItem";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window wind = this.getWindow();

        // The same window as AlarmClass: over the lock screen, turning the display on.
        wind.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        wind.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        wind.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.lockscreen_main_activity);

        ImageView lockscreen_img = (ImageView) findViewById(R.id.lockscreen_img);
        Button unlock = (Button) findViewById(R.id.unlock);

        sharedPreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        int selectedBox = sharedPreferences.getInt("selectedbox", -1);
        // -1 means nothing is chosen; SingleImage falls back to the first image then.
        if (selectedBox == -1) {
            selectedBox = 0;
        }
        lockscreen_img.setImageResource(new Constants().getIntLockscreenImages()[selectedBox]);

        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
