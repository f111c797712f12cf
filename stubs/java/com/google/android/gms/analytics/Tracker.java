// Stand-in written for this project (not Google's Play Services library): hits are recorded in memory by GoogleAnalytics and sent nowhere.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a tracker of one property: keeps the fields set on it and merges them into every
 * hit it sends.
 */
public class Tracker {

    private final GoogleAnalytics analytics;

    private final Map<String, String> fields = new HashMap<String, String>();

    private boolean autoActivityTracking;

    private boolean exceptionReporting;

    Tracker(GoogleAnalytics analytics, String trackingId) {
        this.analytics = analytics;
        fields.put("&tid", trackingId);
    }

    public synchronized void set(String key, String value) {
        if (value == null) {
            fields.remove(key);
        } else {
            fields.put(key, value);
        }
    }

    public synchronized String get(String key) {
        return fields.get(key);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void enableAutoActivityTracking(boolean enabled) {
        this.autoActivityTracking = enabled;
    }

    public void enableExceptionReporting(boolean enable) {
        // Only stores the flag; Play Services would also install an uncaught-exception handler.
        this.exceptionReporting = enable;
    }

    /**
     * Merges the tracker's fields with the hit's (the hit's win) and records the result.
     */
    public void send(Map<String, String> params) {
        Map<String, String> hit;
        synchronized (this) {
            hit = new HashMap<String, String>(fields);
        }
        if (params != null) {
            hit.putAll(params);
        }
        analytics.record(hit);
    }
}
