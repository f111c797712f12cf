/*
 * Empty marker interface; ad containers keep one through setAdLoadingListener.
 */
package com.raltalor.purple.android.app.ads;

public interface AdLoadingListener {
}
