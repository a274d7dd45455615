/*
 * Pages over lockscreen bitmaps from Constants, optionally overwriting slots from index 5 onward
 * with images decoded from filepath. Each page has a checkbox that lets the user pick one image.
 * The choice is stored in the "LockItem" preferences as an index under "selected", together with a
 * file URI under "imgUri" for a JPEG copy of that bitmap written to internal storage by
 * bitmapToUriConverter. Each construction writes page 0's image as imgUri but leaves "selected"
 * unchanged. Every instantiated page reads "selected" to decide whether its checkbox starts
 * checked.
 */
package Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norvirel.saraswatiapp.Constants;
import com.norvirel.saraswatiapp.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

public class ViewPagerAdapter2 extends PagerAdapter {

    String mode1 = "portrait";
    // Declare Variables
    Activity context;
    LayoutInflater inflater;
    String[] filepath, filename;
    Bitmap[] bitmaparray;
    SharedPreferences pref,sharedPreferences;
    SharedPreferences.Editor editor;
    Constants constants;
    int selected;

    public static final String PREF_NAME = "LockItem";
    Boolean checked;
    public ViewPagerAdapter2(Activity context, int count, String[] filepath) {
        this.context = context;
        this.filepath = filepath;

        constants = new Constants(context);
        bitmaparray = new Bitmap[count];
        // This replaces the array allocated above, so the page count is the length returned by
        // getLockscreenImages. count only decides whether putImgs runs.
        bitmaparray = constants.getLockscreenImages();

        // Runs only when count exceeds 8. Each path i is decoded into slot i + 5 of the array from
        // getLockscreenImages, so that array must have at least filepath.length + 5 slots.
        if (count > 8) {
            for (int i = 0; i < filepath.length; i++) {
                putImgs(i, filepath);
            }
        }


        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // Each time the adapter is built, page 0's image becomes the stored imgUri, and a new JPEG
        // file is written for it.
        Uri localImgUri = bitmapToUriConverter(bitmaparray[0]);
        editor.putString("imgUri",localImgUri.toString() );
        editor.commit();
    }

    @Override
    public int getCount() {

        return bitmaparray.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.viewpager_item2, container, false);

        LinearLayout setLockImgLL = (LinearLayout) itemView.findViewById(R.id.locscreen_setLL);
        ImageView SelectedImg = (ImageView) itemView.findViewById(R.id.single_image1);
        final CheckBox ChkboxImg = (CheckBox) itemView.findViewById(R.id.checkboxSelectedImg);

        SelectedImg.setImageBitmap(bitmaparray[position]);

        // Read on every instantiation, so a recreated page reflects the latest stored choice.
        // Pages still on screen keep whatever checkbox state they already show.
        selected = sharedPreferences.getInt("selected", -1);
        System.out.println("selected : "+selected+"  "+position);

        checked = sharedPreferences.getBoolean("isChecked", false);
       System.out.println("values : "+selected+"  "+checked);



        ChkboxImg.setChecked(false);
        getItemPosition(new Object());
        if(selected == position) {
            ChkboxImg.setChecked(true);
        }
        else
            ChkboxImg.setChecked(false);

        ChkboxImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                System.out.println("checkbox : "+ChkboxImg.isChecked());
                // By the time onClick runs, the CheckBox has already toggled, so isChecked gives
                // the new state, and the setChecked call repeats it.
                if(ChkboxImg.isChecked())
                {
                    ChkboxImg.setChecked(true);
                    // The index is committed first, and then the URI of a freshly written JPEG
                    // copy of this page's bitmap.
                    editor.putInt("selected", position);
                    editor.commit();

                    Uri localImgUri = bitmapToUriConverter(bitmaparray[position]);
                    editor.putString("imgUri",localImgUri.toString() );
                    editor.commit();

                    System.out.println("else checkbox : "+ChkboxImg.isChecked());
                }
                else
                {
                    ChkboxImg.setChecked(false);
                    // Unchecking clears the index to -1 but leaves imgUri pointing at the last
                    // image written.
                    editor.putInt("selected", -1);
                    editor.commit();
                    System.out.println("if checkbox : "+ChkboxImg.isChecked());
                }

                System.out.println("selected On check clicked"+sharedPreferences.getInt("selected", -1));

            }
        });


        //Add viewpager_item.xml to ViewPager
        ((ViewPager) container).addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Remove viewpager_item.xml from ViewPager
        ((ViewPager) container).removeView((RelativeLayout) object);
    }

    /**
     * The offset of 5 keeps the first five bitmaps from getLockscreenImages. Example: four paths
     * fill slots 5, 6, 7 and 8.
     */
    public void putImgs(int i, String[] filepath) {
        Bitmap image = BitmapFactory.decodeFile(filepath[i]);
        bitmaparray[i + 5] = image;
    }

    public static String encodeTobase64(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Encoded as PNG at quality 100, with Base64.DEFAULT, whose output contains line breaks.
        // The full string is also logged.
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);

        Log.d("Image Log:", imageEncoded);
        return imageEncoded;
    }

    public Uri bitmapToUriConverter(Bitmap mBitmap) {
        Uri uri = null;
        try {
            Bitmap newBitmap = Bitmap.createScaledBitmap(mBitmap, mBitmap.getWidth(),
                    mBitmap.getHeight(), true);
            // Named with a random int, which may be negative, so each call writes a new file, and
            // none is deleted here.
            File file = new File(context.getFilesDir(), "Image"
                    + new Random().nextInt() + ".jpeg");
            // openFileOutput writes by name into getFilesDir, the same directory used to build
            // file, so the Uri below points at the bytes written here.
            FileOutputStream out = context.openFileOutput(file.getName(),
                    Context.MODE_PRIVATE);
            try {
                newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                // Closed in finally so the stream is released even when compress or flush throws.
                out.close();
            }
            uri = Uri.fromFile(file);

        } catch (Exception e) {
            Log.e("Your Error Message", e.getMessage(), e);
        }
        // Null when any step above threw, since uri is assigned only after the file is written.
        return uri;
    }
}
