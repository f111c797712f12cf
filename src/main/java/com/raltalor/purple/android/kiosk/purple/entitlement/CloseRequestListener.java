/*
 * Callback that KioskHtmlEntitlementPresenter registers on its login view, so the view can report
 * a close request from the page.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

public interface CloseRequestListener {
    void onCloseRequested();
}
