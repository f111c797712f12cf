/*
 * The view contract that KioskHtmlEntitlementPresenter drives: it loads a login URL, toggles a
 * progress indicator, shows an error text, and closes either itself or the whole app.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

import javax.annotation.Nullable;

public interface EntitlementLoginView {
    void closeApp();

    void closeView();

    void loadUrl(String url);

    /**
     * Null unregisters the listener; the presenter passes null on detach.
     */
    void setCloseRequestListener(@Nullable CloseRequestListener closeRequestListener);

    void setProgressVisible(boolean visible);

    void showError(String message);
}
