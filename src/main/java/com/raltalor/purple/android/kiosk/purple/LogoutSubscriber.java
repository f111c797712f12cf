/*
 * Observer of a logout response that ignores the body and runs the same follow-up on completion
 * and on error. If auto-login is on and a username is stored, it opens the login screen; otherwise
 * it handles a non-empty action URL. In every case it then notifies that the kiosk is available.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.text.TextUtils;

import com.raltalor.purple.android.commons.UnhandledErrorObserver;
import com.raltalor.purple.android.kiosk.entitlement.LoginMode;

import okhttp3.ResponseBody;

class LogoutSubscriber extends UnhandledErrorObserver<ResponseBody> {

    final PurpleKioskManager manager;
    final String actionUrl;

    LogoutSubscriber(PurpleKioskManager pManager, String pActionUrl) {
        manager = pManager;
        actionUrl = pActionUrl;
    }

    @Override
    public void onCompleted() {
        proceed();
    }

    @Override
    public void onError(Throwable e) {
        PurpleKioskManager.logger.warn("Error during logout: {}", e);
        proceed();
    }

    private void proceed() {
        final boolean hasStoredCredentials = !TextUtils.isEmpty(manager.entitlementManager.getUsername());
        // Login takes priority here: with auto-login on and stored credentials, the action URL is
        // not handled, even when it is non-empty.
        if (manager.configurationManager.shouldAutoLogin() && hasStoredCredentials) {
            manager.kioskContext.openFragment(manager.fragmentFactory.createLoginFragment(LoginMode.APP_START_LOGIN));
        } else if (!TextUtils.isEmpty(actionUrl)) {
            manager.actionUrlManager.handleActionUrl(actionUrl);
        }
        manager.notifyKioskAvailable();
    }
}
