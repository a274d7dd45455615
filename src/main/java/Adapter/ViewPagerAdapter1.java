/*
 * Shows one full-screen image page per entry in filepath, decoding the file into a Bitmap each
 * time ViewPager asks for that page and removing the view when the page is destroyed.
 */
package Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norvirel.saraswatiapp.R;

public class ViewPagerAdapter1 extends PagerAdapter {

    String mode1 = "portrait";
    // Declare Variables
	Context context;
	LayoutInflater inflater;
	String[] filepath, filename;

	public ViewPagerAdapter1(Context context, String[] filepath, String[] filename) {
		this.context = context;
		this.filepath = filepath;
		this.filename = filename;

	}

	@Override
	public int getCount() {

		// The count comes from filepath alone; filename is not read anywhere in this adapter.
		return filepath.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == ((RelativeLayout) object);
	}
    SharedPreferences pref;

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView;
        itemView = inflater.inflate(R.layout.viewpager_item1, container,false);

		ImageView single_image = (ImageView) itemView.findViewById(R.id.single_image);

        // Decodes the whole file at full size on each instantiation. decodeFile returns null when
        // the file cannot be decoded, and the ImageView then shows no image.
        Bitmap image = BitmapFactory.decodeFile(filepath[position]);
       
        single_image.setImageBitmap(image);
		
		// Add viewpager_item.xml to ViewPager
		((ViewPager) container).addView(itemView);

		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Remove viewpager_item.xml from ViewPager
		((ViewPager) container).removeView((RelativeLayout) object);
	}

}
