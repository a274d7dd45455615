/*
 * Stand-in for Google Mobile Ads (not served by any registry here). There is no ad network: no ad is
 * fetched or shown, and an interstitial never becomes loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    /** No ad network answers here, so no ad is ever loaded. */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void setAdListener(AdListener listener) {
    }
}
