package com.norvirel.saraswatiapp;

import Adapter.CustomGridViewAdapterLockScreen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import utils.LockscreenService;

/**
 * Grid of the eight lockscreen images with a frame on the chosen one. Tapping an image opens
 * SingleImage, where it is chosen or cleared under "selectedbox" in the "LockItem" preferences.
 */
public class LockScreen_Activity extends AppCompatActivity {

    GridView lockscreen_grid;
    SharedPreferences sharedPreferences;
    public static final String PREF_NAME = "LockItem";
    Constants constants;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lockscreen_activity);

        lockscreen_grid = (GridView) findViewById(R.id.lockscreen_grid);
        sharedPreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        constants = new Constants(LockScreen_Activity.this);

        lockscreen_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(LockScreen_Activity.this, SingleImage.class);
                intent.putExtra("position", position);
                intent.putExtra("ViewSize", Constants.LOCKSCREEN_COUNT);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // selectionMode = 1: the adapter frames the cell stored as "selectedbox", so a new adapter
        // shows the choice made in SingleImage.
        lockscreen_grid.setAdapter(new CustomGridViewAdapterLockScreen(LockScreen_Activity.this, constants.getLockscreenImages(), 1));

        // The service keeps the screen on/off receiver registered only while an image is chosen.
        Intent service = new Intent(LockScreen_Activity.this, LockscreenService.class);
        if (sharedPreferences.getInt("selectedbox", -1) == -1) {
            stopService(service);
        } else {
            startService(service);
        }
    }
}
