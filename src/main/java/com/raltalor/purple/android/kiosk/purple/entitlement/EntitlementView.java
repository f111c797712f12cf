package com.raltalor.purple.android.kiosk.purple.entitlement;

/**
 * Adds control of the buttons and a retry prompt on top of EntitlementView2.
 */
public interface EntitlementView extends EntitlementView2 {
    void setCancelButtonEnabled(boolean enabled);

    void setButtonsEnabled(boolean enabled);

    void showRetry();
}
