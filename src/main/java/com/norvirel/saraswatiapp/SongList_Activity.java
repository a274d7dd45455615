/*
 * Shows the song titles in a ListView through SongsListAdapter, which is given the
 * Constants.SONGLIST_TEXT titles and the Constants.songList list.
 */
package com.norvirel.saraswatiapp;

import Adapter.SongsListAdapter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;

public class SongList_Activity extends Activity {
    ListView songslist;
    /**
     * Both fields hold references to the shared Constants data rather than copies, so changes
     * there show up here.
     */
    public static String [] songTitles = Constants.SONGLIST_TEXT;
    private ArrayList<String> songsList = Constants.songList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.songlist_activity_layout);
        songslist =(ListView)findViewById(R.id.songs_listView);

        songslist.setAdapter(new SongsListAdapter(SongList_Activity.this,songTitles,songsList));
    }

    /**
     * Does nothing beyond the superclass.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
