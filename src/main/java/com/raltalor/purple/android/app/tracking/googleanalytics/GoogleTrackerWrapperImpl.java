package com.raltalor.purple.android.app.tracking.googleanalytics;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.h;
import com.google.android.gms.analytics.s;

/**
 * Thin adapter over the analytics singleton, so the service can be tested without the SDK.
 */
public class GoogleTrackerWrapperImpl implements GoogleTrackerWrapper {

    protected final h analytics;

    public GoogleTrackerWrapperImpl(Application application) {
        // Gets the analytics instance bound to the application context.
        analytics = h.a((Context) application);
    }

    @Override
    public void setDryRun(boolean dryRun) {
        analytics.b(dryRun);
    }

    @Override
    public void setDispatchPeriod(int dispatchPeriod) {
        analytics.a(dispatchPeriod);
    }

    @Override
    public s getTracker(String googleAnalyticsId) {
        return analytics.a(googleAnalyticsId);
    }

}
