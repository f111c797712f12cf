/*
 * Receives one callback when a PurpleWebView notifies its close listeners.
 */
package com.raltalor.purple.android.commons.view.webview;

public interface CloseListener {

    void onClose();
}
