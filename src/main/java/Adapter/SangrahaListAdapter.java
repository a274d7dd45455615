/*
 * Lists names, and a tap on a row logs an analytics event and opens AaratiSangraha_Text_Activity
 * with the row's position as the "pos" extra. One click counter is shared by all rows, so every
 * third tap goes through the interstitial ad. If an ad is loaded it is shown, and the text page
 * opens from the ad's close callback, which also requests the next ad. Otherwise the page opens at
 * once. Each row slides in with the up-from-bottom animation when it is built.
 */
package Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.norvirel.saraswatiapp.AaratiSangraha_Text_Activity;
import com.norvirel.saraswatiapp.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SangrahaListAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	Activity activity;
	List<String> SangrahaName;
	Map<String, String> SangrahaListFlurry;
	/**
	 * Loaded once in the constructor and reloaded after each ad is closed.
	 */
	private InterstitialAd interstitial;
	private int lastposition = -1;
	/**
	 * Counts taps across the whole adapter, not per row.
	 */
	private int count;

	public SangrahaListAdapter(Activity activity, List<String> sangrahaName) {
		this.activity = activity;
		this.SangrahaName = sangrahaName;
		this.SangrahaListFlurry = new HashMap<String, String>();
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


		interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId(activity.getString(R.string.interstitial_id));
		AdRequest adRequest = new AdRequest.Builder()
				.build();

		interstitial.loadAd(adRequest);
	}

	@Override
	public int getCount() {
		return SangrahaName.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the name.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final holder holder = new holder();
		View rowView;
		rowView = inflater.inflate(R.layout.sangrahalist_row_layout, null);
		holder.sangraha_txt = (TextView) rowView.findViewById(R.id.textView1);
		holder.sangraha_txt.setText(SangrahaName.get(position).toString());
		rowView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Example: taps 1 and 2 open the page directly, and tap 3 resets the count to 0
				// and takes the ad path.
				count++;
				if (count == 3) {
					count = 0;
					if (interstitial.isLoaded()) {
						interstitial.show();
					}
					else
					{
						// The map is never cleared, so each event carries every row tapped so far,
						// with keys "Aarati" plus the position, and a repeat tap overwrites its
						// own entry.
						SangrahaListFlurry.put("Aarati" + position, holder.sangraha_txt.getText().toString());
						FlurryAgent.logEvent("Aarati Text", SangrahaListFlurry);
						Bundle parms = new Bundle();
						parms.putString("Aarati" + position, holder.sangraha_txt.getText().toString());
						Intent i = new Intent(activity, AaratiSangraha_Text_Activity.class);
						i.putExtra("pos", position);
						System.out.println("position : " + position);
						activity.startActivity(i);
					}
					// Set on every third tap whether or not an ad was shown; on close it opens the
					// page for that tap's row, then requests a fresh ad so a later third tap can
					// show one.
					interstitial.setAdListener(new AdListener() {
						@Override
						public void onAdClosed() {
							SangrahaListFlurry.put("Aarati" + position, holder.sangraha_txt.getText().toString());
							FlurryAgent.logEvent("Aarati Text", SangrahaListFlurry);
							Bundle parms = new Bundle();
							parms.putString("Aarati" + position, holder.sangraha_txt.getText().toString());
							Intent i = new Intent(activity, AaratiSangraha_Text_Activity.class);
							i.putExtra("pos", position);
							System.out.println("position : " + position);
							activity.startActivity(i);
							interstitial.loadAd(new AdRequest.Builder().build());
						}
					});
				} else {
					SangrahaListFlurry.put("Aarati" + position, holder.sangraha_txt.getText().toString());
					FlurryAgent.logEvent("Aarati Text", SangrahaListFlurry);
					Bundle parms = new Bundle();
					parms.putString("Aarati" + position, holder.sangraha_txt.getText().toString());
					Intent i = new Intent(activity, AaratiSangraha_Text_Activity.class);
					i.putExtra("pos", position);
					System.out.println("position : " + position);
					activity.startActivity(i);
				}
			}
		});

		Animation animation = null;
		// Each row built gets the animation, and lastposition always ends as the latest position.
		if (position > lastposition) {
			animation = AnimationUtils.loadAnimation(activity,
					R.anim.up_from_bottom);
			rowView.startAnimation(animation);
			lastposition = position;
		} else {
			animation = AnimationUtils.loadAnimation(activity,
					R.anim.up_from_bottom);
			rowView.startAnimation(animation);
			lastposition = position;
		}
		return rowView;

	}

	public class holder {
		TextView sangraha_txt;
	}
}
