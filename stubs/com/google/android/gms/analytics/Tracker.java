/*
 * Stand-in for Google Analytics (GoogleAnalytics, Tracker and HitBuilders are not served by any
 * registry here). Nothing is sent anywhere: a hit is only written to the log.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /** Logs the hit with the tracking id and the current screen name. */
    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        hit.put("&tid", trackingId);
        if (screenName != null) {
            hit.put("&cd", screenName);
        }
        Log.i("Tracker", "hit " + hit);
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
    }
}
