/*
 * Contract a login screen implements so a presenter can drive it: show errors and messages, toggle
 * loading, progress and login controls, set text types and resources, clear fields, and read back
 * the entered username and password.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

import javax.annotation.Nullable;

public interface EntitlementView2 {
    void setTextType(KioskEntitlementTextType textType);

    void showError(EntitlementError entitlementError);

    void showMessage(@Nullable String message);

    void setLoading(boolean loading);

    void setFormState(boolean first, boolean second, boolean third);

    void setTitleResource(int resId);

    void setSecondaryTextType(KioskEntitlementTextType textType);

    /**
     * Returns whether the given text passes the view's own check; the rule is left to the
     * implementation.
     */
    boolean validate(String text);

    void setMessageResource(int resId);

    void setLoginEnabled(boolean enabled);

    void setProgressVisible(boolean visible);

    void showLogin();

    void setRememberLogin(boolean remember);

    void clearCredentials();

    void clearInput();

    void clearLoginState();

    void dismissDialog();

    String getUsername();

    String getPassword();

    void showLoginError();
}
