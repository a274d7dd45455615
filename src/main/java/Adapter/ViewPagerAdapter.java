/*
 * Pages through entries built from two parallel lists, a title and a text per position; the page
 * count comes from the text list, so the name list must be at least as long. Page 0 shows its text
 * in a separate TextView from the other pages. Each page has two share buttons that animate down
 * on press and up on release. When the release animation ends, a button builds "name, newline,
 * text" plus a suffix from Constants and sends it with ACTION_SEND restricted to one app package.
 * If that app is absent, the launch fails and a toast is shown instead.
 */
package Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flurry.android.FlurryAgent;
import com.norvirel.saraswatiapp.Constants;
import com.norvirel.saraswatiapp.R;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

	// Declare Variables
	Context context;
	LayoutInflater inflater;
	/**
	 * Parallel lists read with the same position for title and body.
	 */
	List<String> SangrahaName, SangrahaText;
	/**
	 * Rebuilt on every share, so it holds only the text of the last page shared.
	 */
	String mShareText;

	public ViewPagerAdapter(Context context, List<String> sangrahaName,
			List<String> sangrahatext) {
		this.context = context;
		SangrahaName = sangrahaName;
		SangrahaText = sangrahatext;
	}

	@Override
	public int getCount() {
		return SangrahaText.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Holds only because instantiateItem returns the inflated root, which must be a
		// RelativeLayout for this cast.
		return view == ((RelativeLayout) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Not attached while inflating, because the view is added to the ViewPager manually just
		// before being returned.
		View itemView = inflater.inflate(R.layout.viewpager_item, container,
				false);

		// Final so the touch listeners below can reach this page's buttons.
		final holder mholder = new holder();

		// Locate the TextViews in viewpager_item.xml
		mholder.SangrahaTextView = (TextView) itemView
				.findViewById(R.id.sagrahatxt);
		mholder.SangrahaTextView1 = (TextView) itemView
				.findViewById(R.id.sagrahatxt1);
		mholder.SangrahaTextView_name = (TextView) itemView
				.findViewById(R.id.aarati_name);
		mholder.whatsapp_text = (Button)itemView.findViewById(R.id.whatsapp_text);
		mholder.hike_text = (Button)itemView.findViewById(R.id.hike_text);
		mholder.SangrahaTextView_name.setText(SangrahaName.get(position)
				.toString());

		// Only the first page writes into SangrahaTextView1 and hides the other view; every later
		// page does the reverse.
		if (position == 0) {
			mholder.SangrahaTextView1.setVisibility(View.VISIBLE);
			mholder.SangrahaTextView1.setText(SangrahaText.get(position)
					.toString());
			mholder.SangrahaTextView.setVisibility(View.GONE);
		} else {
			mholder.SangrahaTextView.setVisibility(View.VISIBLE);
			mholder.SangrahaTextView1.setVisibility(View.GONE);
			mholder.SangrahaTextView.setText(SangrahaText.get(position)
					.toString());
		}

		mholder.whatsapp_text.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true on ACTION_DOWN claims the gesture, which is needed for this
				// listener to receive the later ACTION_UP.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					Animation myanim = AnimationUtils.loadAnimation(context,
							R.anim.button_down);
					mholder.whatsapp_text.startAnimation(myanim);

					return true;
				} else if (event.getAction() == MotionEvent.ACTION_UP) {

					Animation myanim = AnimationUtils.loadAnimation(context,
							R.anim.button_up);
					// The share is deferred until the release animation finishes, so the button
					// visibly springs back before the other app opens.
					myanim.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationEnd(Animation animation) {

							mShareText = SangrahaName.get(position).toString()
									+ "\n"
									+ SangrahaText.get(position).toString();

							System.out.println("Viewpager : " + mShareText
									+ position);

							Intent whatsappIntent = new Intent(
									Intent.ACTION_SEND);
							whatsappIntent.setType("text/plain");
							// Restricting the intent to one package makes startActivity throw when
							// that app is not installed, which the catch below turns into a toast.
							whatsappIntent.setPackage("com.whatsapp");

							whatsappIntent
									.putExtra(
											Intent.EXTRA_TEXT,
											mShareText
													+ Constants.ARATI_WHATSAPP_SHARE_TEXT);
							try {
								context.startActivity(whatsappIntent);
								// The analytics event is logged only after startActivity returns
								// without throwing.
								FlurryAgent.logEvent(context.getResources()
										.getString(R.string.stringS3));
								Bundle articleParams = new Bundle();
								articleParams.putString(context.getResources()
										.getString(R.string.stringS3), context.getResources()
										.getString(R.string.stringS3));
							} catch (Exception ex) {
								Toast.makeText(context,
										"WhatsApp not Installed",
										Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationStart(Animation animation) {
						}
					});
					mholder.whatsapp_text.startAnimation(myanim);

					return true;
				}

				// Other actions, such as move or cancel, are not consumed and start no share.
				return false;
			}
		});

		// Follows the same press, release and share sequence as the button above, with a different
		// target package, suffix and analytics string.
		mholder.hike_text.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					Animation myanim = AnimationUtils.loadAnimation(context,
							R.anim.button_down);
					mholder.hike_text.startAnimation(myanim);

					return true;
				} else if (event.getAction() == MotionEvent.ACTION_UP) {

					Animation myanim = AnimationUtils.loadAnimation(context,
							R.anim.button_up);
					myanim.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {

						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {
							mShareText = SangrahaName.get(position).toString()
									+ "\n"
									+ SangrahaText.get(position).toString();

							System.out.println("Viewpager : " + mShareText);

							Intent hikeIntent = new Intent(
									Intent.ACTION_SEND);
							hikeIntent.setType("text/plain");
							hikeIntent.setPackage("com.bsb.hike");

							hikeIntent
									.putExtra(
											Intent.EXTRA_TEXT,mShareText
													+ Constants.ARATI_HIKE_SHARE_TEXT);
							try {
								context.startActivity(hikeIntent);
								FlurryAgent.logEvent(context.getResources()
										.getString(R.string.stringS4));
								Bundle articleParams = new Bundle();
								articleParams.putString(context.getResources()
										.getString(R.string.stringS4), context.getResources()
										.getString(R.string.stringS4));
							} catch (Exception ex) {
								Toast.makeText(context,
										"Hike not Installed",
										Toast.LENGTH_SHORT).show();
							}
						}
					});
					mholder.hike_text.startAnimation(myanim);

					return true;
				}
				return false;
			}
		});

		// Add viewpager_item.xml to ViewPager
		((ViewPager) container).addView(itemView);

		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Remove viewpager_item.xml from ViewPager
		((ViewPager) container).removeView((RelativeLayout) object);
	}

	public class holder {
		TextView SangrahaTextView, SangrahaTextView_name, SangrahaTextView1;
		Button whatsapp_text,hike_text;
	}

}
