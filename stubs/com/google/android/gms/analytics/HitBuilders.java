/*
 * Stand-in for Google Analytics (GoogleAnalytics, Tracker and HitBuilders are not served by any
 * registry here). Nothing is sent anywhere: a hit is only written to the log.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class AppViewBuilder {

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>();
            hit.put("&t", "screenview");
            return hit;
        }
    }
}
