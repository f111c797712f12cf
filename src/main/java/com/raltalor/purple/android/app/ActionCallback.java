/*
 * No-argument callback that SoftBookmarkManager registers and removes through addActionCallback
 * and removeActionCallback.
 */
package com.raltalor.purple.android.app;

public interface ActionCallback {

    void onAction();

}
