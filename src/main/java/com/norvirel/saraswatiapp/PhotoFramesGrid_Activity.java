package com.norvirel.saraswatiapp;

import Adapter.CustomGridViewAdapterLockScreen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import livewallpaper.SharedPreferenceManager;

/**
 * Grid of the five photo frames. Tapping one shows CameraActivity; the photo it stores as "uri" is
 * drawn under the chosen full frame, saved as a JPEG in the photo frames folder on external
 * storage, and the gallery opens.
 */
public class PhotoFramesGrid_Activity extends Activity {

    GridView photoframes_grid;
    Button gallery_btn;
    SharedPreferenceManager sfm;
    int selectedFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photoframes_grid_activity);

        photoframes_grid = (GridView) findViewById(R.id.photoframes_grid);
        gallery_btn = (Button) findViewById(R.id.photoframes_gallery);
        sfm = new SharedPreferenceManager(PhotoFramesGrid_Activity.this);

        Constants constants = new Constants(PhotoFramesGrid_Activity.this);
        // selectionMode = 0: the frames grid shows no selection frame.
        photoframes_grid.setAdapter(new CustomGridViewAdapterLockScreen(PhotoFramesGrid_Activity.this, constants.getBitmapPhotoFrames(), 0));

        photoframes_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedFrame = position;
                CameraActivity cameraDialog = new CameraActivity();
                cameraDialog.show(getFragmentManager(), "camera");
            }
        });

        gallery_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PhotoFramesGrid_Activity.this, AppGallary.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // CameraActivity stores the picked photo as "uri" before this screen comes back. It is
        // cleared once used, so each photo is framed once.
        String uri = sfm.getString("uri");
        if (!uri.equals("")) {
            sfm.setString("uri", "");
            saveFramedPhoto(Uri.parse(uri));
            startActivity(new Intent(PhotoFramesGrid_Activity.this, AppGallary.class));
        }
    }

    /**
     * Draws the photo stretched to the full frame's size, the frame over it, and writes the result
     * as a JPEG into the PHOTO_FRAMES_FOLDER on external storage.
     */
    private void saveFramedPhoto(Uri photoUri) {
        try {
            InputStream in = getContentResolver().openInputStream(photoUri);
            Bitmap photo = BitmapFactory.decodeStream(in);
            in.close();
            Bitmap frame = BitmapFactory.decodeResource(getResources(), new Constants().getIntPhotoFrames2()[selectedFrame]);

            Bitmap framed = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(framed);
            canvas.drawBitmap(photo, null, new Rect(0, 0, frame.getWidth(), frame.getHeight()), null);
            canvas.drawBitmap(frame, 0, 0, null);

            File folder = new File(Environment.getExternalStorageDirectory(), Constants.PHOTO_FRAMES_FOLDER);
            folder.mkdirs();
            FileOutputStream out = new FileOutputStream(new File(folder, "PhotoFrame_" + System.currentTimeMillis() + ".jpg"));
            framed.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            System.out.println("PhotoFramesGrid_Activity : " + e);
        }
    }
}
