package com.norvirel.saraswatiapp;

import Adapter.SetAsExpandableListAdapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ExpandableListView;

/**
 * The songs as an expandable list; each row plays a song or sets it as an alarm or the ringtone.
 */
public class SetAs_Activity extends Activity {

    ExpandableListView setas_list;
    SetAsExpandableListAdapter setAsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setas_activity);

        setas_list = (ExpandableListView) findViewById(R.id.setas_list);
        setAsAdapter = new SetAsExpandableListAdapter(SetAs_Activity.this, Constants.SONGLIST_TEXT, Constants.songList);
        setas_list.setAdapter(setAsAdapter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The adapter's player plays on after the screen is left until its owner stops it. The
        // rows' state goes back to nothing playing, as the adapter's own stop leaves it.
        MediaPlayer mediaPlayer = setAsAdapter.getMediaPlayerObject();
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            SharedPreferences.Editor editor = getSharedPreferences("SetAsSp", MODE_PRIVATE).edit();
            editor.putInt("fine", -1);
            editor.putInt("fine1", -10);
            editor.putInt("playpos", -5);
            editor.commit();
        }
    }
}
