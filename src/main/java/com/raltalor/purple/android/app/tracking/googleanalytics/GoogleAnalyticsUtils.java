/*
 * Final class with no members; it holds no state and exposes nothing to call.
 */
package com.raltalor.purple.android.app.tracking.googleanalytics;

public final class GoogleAnalyticsUtils {

}
