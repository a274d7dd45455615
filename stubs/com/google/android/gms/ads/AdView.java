/*
 * Stand-in for Google Mobile Ads (not served by any registry here). There is no ad network: no ad is
 * fetched or shown, and an interstitial never becomes loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The banner: a plain grey strip where the ad would be. */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFBDBDBD);
    }

    public void loadAd(AdRequest request) {
    }
}
