/*
 * Grid gallery of the files in the app's folder on external storage, with a banner ad. onCreate
 * lists the folder named by Constants.PHOTO_FRAMES_FOLDER, feeds each absolute path to
 * ImageAdapter and builds parallel arrays of paths and names. Tapping a cell launches
 * AppGallary_Single with both arrays and the tapped position, so the full-screen pager can open at
 * the same file.
 */
package com.norvirel.saraswatiapp;

import Adapter.ImageAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class AppGallary extends Activity {

    private ImageAdapter imageAdapter;

    private File[] listFile;
    private String[] FilePathStrings;
    private String[] FileNameStrings;
    AdView mAdView;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.appgallary_activity);

        GridView gridview = (GridView) findViewById(R.id.gridview);
        TextView selection_name = (TextView)findViewById(R.id.selection_name);
        mAdView = (AdView) findViewById(R.id.ad_view);

        selection_name.setText("Gallery");
        banner_ad();

        String ExternalStorageDirectoryPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String targetPath = ExternalStorageDirectoryPath + "/"+Constants.PHOTO_FRAMES_FOLDER+"/";

        File targetDirectory = new File(targetPath);

        File[] files = targetDirectory.listFiles();


        // files is null when the folder is missing or cannot be listed.
        if (files != null) {

            // The adapter is sized to the file count first, then each path is added at its own
            // index, so grid position i shows files[i].
            imageAdapter = new ImageAdapter(AppGallary.this, files.length);

            for (int i = 0; i < files.length; i++) {
                imageAdapter.add(files[i].getAbsolutePath(), i);
            }

            gridview.setAdapter(imageAdapter);

            listFile = targetDirectory.listFiles();

            // FilePathStrings[i] and FileNameStrings[i] describe the same file, and the tapped
            // grid position indexes straight into both arrays.
            FilePathStrings = new String[listFile.length];
            FileNameStrings = new String[listFile.length];

            for (int i = 0; i < listFile.length; i++) {
                FilePathStrings[i] = listFile[i].getAbsolutePath();
                FileNameStrings[i] = listFile[i].getName();
            }
        }
        else {
            // Reached when the folder does not exist or cannot be read; the grid is then left
            // without an adapter.
            Toast.makeText(getApplicationContext(), "Nothing to Display", Toast.LENGTH_SHORT).show();
        }


        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AppGallary.this, AppGallary_Single.class);
                intent.putExtra("filepath", FilePathStrings);
                intent.putExtra("filename", FileNameStrings);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });

    }

    /**
     * Loads a banner into the ad view found in onCreate, so it must run after mAdView is assigned.
     * The builder registers a test device id, which makes requests from that device test requests.
     */
    public void banner_ad(){

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        mAdView.loadAd(adRequest);
    }

	 @Override
    protected void onResume() {
        super.onResume();

    }

}
