/*
 * Interface over the Analytics calls that start makes, so createTracker can return a substitute
 * implementation.
 */
package com.raltalor.purple.android.app.tracking.googleanalytics;

import com.google.android.gms.analytics.Tracker;

public interface GoogleTrackerWrapper {

    void setDryRun(boolean dryRun);

    void setDispatchPeriod(int dispatchPeriod);

    Tracker getTracker(String googleAnalyticsId);

}
