/*
 * Final and memberless: it cannot be subclassed and exposes nothing to call.
 */
package com.raltalor.purple.android.app.tracking.base;

public final class TrackingUtils {

}
