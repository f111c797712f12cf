/*
 * Forwards each wrapper call to the GoogleAnalytics instance fetched once from the application
 * context in the constructor. Dry run and dispatch period are set on that shared instance and so
 * apply to all its trackers, while getTracker creates a new Tracker on every call.
 */
package com.raltalor.purple.android.app.tracking.googleanalytics;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class GoogleTrackerWrapperImpl implements GoogleTrackerWrapper {

    protected final GoogleAnalytics analytics;

    public GoogleTrackerWrapperImpl(Application application) {
        analytics = GoogleAnalytics.getInstance((Context) application);
    }

    @Override
    public void setDryRun(boolean dryRun) {
        analytics.setDryRun(dryRun);
    }

    @Override
    public void setDispatchPeriod(int dispatchPeriod) {
        analytics.setLocalDispatchPeriod(dispatchPeriod);
    }

    @Override
    public Tracker getTracker(String googleAnalyticsId) {
        return analytics.newTracker(googleAnalyticsId);
    }

}
