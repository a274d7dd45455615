/*
 * Shows a grid of bitmaps kept in an array that the caller passes in, and add() can fill slots of
 * that array later. Each getView call inflates a fresh cell and sets the bitmap for its position.
 * In selection mode, it reads the "selectedbox" index from the "LockItem" preferences to decide
 * which cell shows its frame. Decoding reads the file's bounds first, then decodes it again,
 * downsampled toward 220 pixels. getImageUri scales a bitmap to 800x800 and writes it as a JPEG to
 * app-private storage, returning its file Uri, or null if any step fails.
 */
package Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvirel.saraswatiapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

/**
 * Grid of bitmaps decoded ahead of time. When selectionMode is 1, one cell also shows a selection
 * frame.
 */
public class CustomGridViewAdapterLockScreen extends BaseAdapter {
	 private Context context;
	    SharedPreferences sharedPreferences;
	    /**
	     * Name of the private preferences file that holds the "selectedbox" index read in getView.
	     */
	    public static final String PREF_NAME = "LockItem";
		SharedPreferences.Editor editor;
	    int selectionMode;
	    @Override
	    public int getCount() {

	        // The cell count is the array length, so a slot that was never filled still gets a
	        // cell, with no image in it.
	        return bitmaparray.length;
	    }

	    @Override
	    public Object getItem(int arg0) {
	        return null;
	    }

	    @Override
	    public long getItemId(int arg0) {
	        return 0;
	    }

	    class RecordHolder {

	        ImageView imageItemLock;

	    }

	    Bitmap[] bitmaparray;
	    private LayoutInflater inflater = null;

	    /**
	     * The array is kept by reference, so add() writes straight into the caller's array.
	     */
	    public CustomGridViewAdapterLockScreen(Context context, Bitmap[] bitmaparray, int selectionMode) {

	        this.context = context;
	        this.bitmaparray = bitmaparray;
	        this.selectionMode = selectionMode;
	        sharedPreferences = this.context.getSharedPreferences(PREF_NAME,
					Context.MODE_PRIVATE);
	        editor = sharedPreferences.edit();
	        inflater = (LayoutInflater) this.context
	                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    }

	    /**
	     * i must be inside the array or this throws; the slot gets null if the file can't be
	     * decoded, and the grid shows it only after the caller refreshes the view.
	     */
	    public void add(String imgpath, int i) {
	        bitmaparray[i] = decodeSampledBitmapFromUri(imgpath, 220, 220);
	        System.out.println("i value : " + i);
	    }

	    public View getView(final int position, View convertView,
	                        ViewGroup parent) {

	        Holder holder = new Holder();

	        View rowView;
	        // A new cell is inflated on every call and convertView is not reused.
	        rowView = inflater.inflate(R.layout.appgallery_grid_img, null);
	        holder.imageView = (ImageView) rowView
	                .findViewById(R.id.appgallary_img);
	        System.out.println("ok value : " + selectionMode);
	        if(selectionMode==1 ){
	            holder.selectionFrame =  (RelativeLayout) rowView
	                    .findViewById(R.id.relativeL);
	            // The default of -1 matches no position, because positions start at 0, so when
	            // nothing is stored no frame shows.
	            int selectedBox = sharedPreferences.getInt("selectedbox", -1);
	            System.out.println("ok value with selected : " + selectionMode + "   "+ selectedBox +"   "+ position);
	            if(selectedBox == position)
	                holder.selectionFrame.setVisibility(View.VISIBLE);
	            else
	                holder.selectionFrame.setVisibility(View.INVISIBLE);

	        }

	        holder.imageView.setImageBitmap(bitmaparray[position]);




	        return rowView;

	    }
	    public class Holder {
	        ImageView imageView;
	        RelativeLayout selectionFrame;
	    }
	    /**
	     * Two passes: the first decode sets only outWidth and outHeight and allocates no pixels,
	     * and the second decodes the pixels with the computed inSampleSize.
	     */
	    public Bitmap decodeSampledBitmapFromUri(String path, int reqWidth,
	                                             int reqHeight) {

	        Bitmap bm = null;

	        // First decode with inJustDecodeBounds=true to check dimensions
	        final BitmapFactory.Options options = new BitmapFactory.Options();
	        options.inJustDecodeBounds = true;
	        BitmapFactory.decodeFile(path, options);


	        // Calculate inSampleSize
	        options.inSampleSize = calculateInSampleSize(options, reqWidth,
	                reqHeight);
	        // Decode bitmap with inSampleSize set
	        options.inJustDecodeBounds = false;
	        bm = BitmapFactory.decodeFile(path, options);
	        return bm;
	    }

	    /**
	     * Divides the shorter side by its requested size. For example, 1000x600 with 220x220 gives
	     * 600/220 = 2.73, which rounds to 3, and 300x100 gives 100/220 = 0.45, which rounds to 0,
	     * a value the decoder treats as no subsampling.
	     */
	    public int calculateInSampleSize(BitmapFactory.Options options,
	                                     int reqWidth, int reqHeight) {

	        // Raw height and width of image
	        final int height = options.outHeight;
	        final int width = options.outWidth;
	        int inSampleSize = 1;
	        if (height > reqHeight || width > reqWidth) {

	            if (width > height) {
	                inSampleSize = Math.round((float) height / (float) reqHeight);
	            } else {

	                inSampleSize = Math.round((float) width / (float) reqWidth);
	            }

	        }
	        return inSampleSize;

	    }

	    /**
	     * Stretches to 800x800 whatever the aspect ratio, and names the file with a random int, so
	     * repeated calls usually create new files.
	     */
	    public Uri getImageUri(Bitmap photo) {
	        File f;
	        Uri imageUri = null;
	        try {
	            Bitmap b = Bitmap.createScaledBitmap(photo, 800, 800, true);
	            f = new File(context.getFilesDir(),
	                    "Image" + new Random().nextInt() + ".jpeg");
	            // openFileOutput writes into getFilesDir(), the same directory as f, so the Uri
	            // built from f points at the bytes written here.
	            FileOutputStream fos = context.openFileOutput(f.getName(),
	                    context.MODE_PRIVATE);
	            try {
	                b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
	                fos.flush();
	            } finally {
	                // Closing in finally releases the stream even when compress or flush throws,
	                // and the outer catch then logs the error and leaves the result null.
	                fos.close();
	            }
	            imageUri = Uri.fromFile(f);

	        } catch (Exception e) {
	            Log.e("Your Error Message", e.getMessage(), e);
	        }
	        return imageUri;
	    }
	}
