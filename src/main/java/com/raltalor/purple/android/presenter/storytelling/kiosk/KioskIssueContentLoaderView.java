/*
 * View contract for the kiosk loader: the content bundle callbacks plus showError, which the
 * presenter calls when a load fails.
 */
package com.raltalor.purple.android.presenter.storytelling.kiosk;

import com.raltalor.purple.android.presenter.storytelling.ContentBundleCallback;

public interface KioskIssueContentLoaderView extends ContentBundleCallback {

    void showError();

}
