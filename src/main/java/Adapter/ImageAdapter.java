/*
 * Grid adapter that decodes each added image file into a slot of a fixed-size bitmap array and
 * shows one bitmap per cell. The cell count comes from the list of added paths, while the images
 * come from the array slots. The two line up only when add is called with i equal to the number of
 * earlier add calls.
 */
package Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norvirel.saraswatiapp.R;

import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter {

    private Context context;

    @Override
    public int getCount() {

        // The count follows how many paths were added, not the size of the array.
        return imageList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    Bitmap[] bitmaparray;
    ArrayList<String> imageList = new ArrayList<String>();
    private LayoutInflater inflater = null;

    public ImageAdapter(Context context, int size) {

        this.context = context;
        // size fixes the capacity: an add with i of size or more throws.
        bitmaparray = new Bitmap[size];
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void add(String imgpath, int i) {
        imageList.add(imgpath);
        bitmaparray[i] = decodeSampledBitmapFromUri(imgpath, 220, 220);
    }

    public View getView(int position, View convertView,
                        ViewGroup parent) {

        Holder holder = new Holder();

        View rowView;
        rowView = inflater.inflate(R.layout.appgallery_grid_img, null);
        holder.imageView = (ImageView) rowView
                .findViewById(R.id.appgallary_img);

        // Shows whatever slot matches the position, which is null if add never filled that index.
        holder.imageView.setImageBitmap(bitmaparray[position]);
        return rowView;

    }

    public class Holder {
        ImageView imageView;
    }

    /**
     * The first pass reads only the dimensions, and the second decodes pixels with the sample size
     * computed from them.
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
     * Uses the shorter side. For example, a 2000x1500 image with a request of 220 gives 1500/220 =
     * 6.82, which rounds to 7, and an image no larger than 220 on either side keeps 1.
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
}
