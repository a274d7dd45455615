/*
 * Stand-in for Google Mobile Ads (not served by any registry here). There is no ad network: no ad is
 * fetched or shown, and an interstitial never becomes loaded.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
