/*
 * Shows one lockscreen image full size and lets the user mark it as the selected one. The intent
 * extras "position" and "ViewSize" pick the source: a position below Constants.LOCKSCREEN_COUNT
 * decodes a bundled drawable from bitmaps, and any other position decodes the file named by the
 * "filepath" extra. The checkbox mirrors the "selectedbox" int in the "LockItem" preferences,
 * which LockscreenIntentReceiver also reads at boot. Ticking writes the image out as a JPEG,
 * stores the position and closes the screen; unticking writes the first bundled image and stores
 * -1.
 */
package com.norvirel.saraswatiapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

public class SingleImage extends AppCompatActivity {

    ImageView mSingleImage;
    CheckBox mSelectedBox;
    Bitmap bmp = null;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    public static final String PREF_NAME = "LockItem";
    int position,ViewSize;
    String filepath;

    /**
     * Both fields are set when the activity object is built, before onCreate runs; bitmaps holds
     * drawable resource ids indexed by gallery position.
     */
    Constants constants = new Constants(SingleImage.this);
    int[] bitmaps =constants.getIntLockscreenImages();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_image_activity);
        mSingleImage = (ImageView)findViewById(R.id.single_img);
        mSelectedBox =(CheckBox)findViewById(R.id.selectedbox);
        sharedPreferences=getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        ViewSize=getIntent().getIntExtra("ViewSize",0);
        position=getIntent().getIntExtra("position",0);

        // filepath is only read from the intent when the gallery holds more than the bundled
        // images; otherwise it stays null.
        if (ViewSize>Constants.LOCKSCREEN_COUNT)
        {
            filepath=getIntent().getStringExtra("filepath");
        }

        // For example, if LOCKSCREEN_COUNT were 10, position 3 decodes bitmaps[3], and position 12
        // decodes the file at filepath.
        if (position<Constants.LOCKSCREEN_COUNT)
        {
            bmp = BitmapFactory.decodeResource(getResources(),bitmaps[position]);
        }
        else
        {
            bmp=BitmapFactory.decodeFile(filepath);
        }

        System.out.println("position single : "+position+" "+ViewSize+"  "+bmp+" "+filepath);

        mSingleImage.setImageBitmap(bmp);

        // The default -1 matches no real position, which starts at 0, so with nothing saved the
        // box starts unticked.
        if (sharedPreferences.getInt("selectedbox",-1) == position) {
            mSelectedBox.setChecked(true);
        }else{
            mSelectedBox.setChecked(false);
        }

        mSelectedBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the CheckBox has already toggled itself, so isChecked
                // gives the state the user just chose.
                if (mSelectedBox.isChecked()) {
                    mSelectedBox.setChecked(true);
                    bitmapToUriConverter(bmp);
                    editor.putInt("selectedbox",position);
                    editor.apply();
                    System.out.println("else checkbox : " + mSelectedBox.isChecked());
                    finish();
                } else {
                    // Unticking swaps bmp for the first bundled image and saves that instead; the
                    // activity stays open.
                    bmp = BitmapFactory.decodeResource(getResources(),bitmaps[0]);
                    bitmapToUriConverter(bmp);
                    mSelectedBox.setChecked(false);
                    editor.putInt("selectedbox",-1);
                    editor.apply();
                    System.out.println("if checkbox : "+mSelectedBox.isChecked());
                }
            }
        });

    }


    /**
     * Copies the bitmap at its own size and writes it as quality-100 JPEG to "Image<random
     * int>.jpeg" in the app files directory, where openFileOutput also writes, so the returned
     * file Uri points at the saved image; each call makes a new name. Returns null if any step
     * throws.
     */
    public Uri bitmapToUriConverter(Bitmap mBitmap) {
        Uri uri = null;
        try {
            Bitmap newBitmap = Bitmap.createScaledBitmap(mBitmap, mBitmap.getWidth(),
                    mBitmap.getHeight(), true);
            Random randomno =new Random() ;
            int i=randomno.nextInt();
            File file = new File(this.getFilesDir(), "Image"+i + ".jpeg");
            FileOutputStream out = openFileOutput(file.getName(),
                    Context.MODE_PRIVATE);
            try {
                newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            uri = Uri.fromFile(file);
        } catch (Exception e) {
            // Failures are only logged, and the caller gets null.
            Log.e("Your Error Message", e.getMessage(), e);
        }
        return uri;
    }

}
