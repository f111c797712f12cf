/*
 * View contract for a manage-subscriptions screen: open a URL, show a message, hide loading.
 */
package com.raltalor.purple.android.kiosk.purple.subscriptions;

public interface ManageSubscriptionsView {

    void openUrl(String url);

    void showMessage(String message);

    void hideLoading();

}
