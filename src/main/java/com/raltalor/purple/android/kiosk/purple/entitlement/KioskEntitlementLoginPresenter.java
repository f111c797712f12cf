/*
 * Specializes the entitlement presenter for the login fragment, keyed on a fixed LoginMode. It
 * ties the cancel button to connectivity, skips redraws for some LOGGED_IN transitions, and keeps
 * the previous login state for that check. cancelLogin syncs the kiosk in the background and ends
 * in onLoggedOut on success or failure. Here onLoggedOut asks the view to showRetry instead of
 * resetting the form.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

import com.raltalor.purple.android.commons.ConnectivityService;
import com.raltalor.purple.android.commons.NetworkType;
import com.raltalor.purple.android.kiosk.IssueContentManager;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.KioskFragmentFactory;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.KioskTrackingService;
import com.raltalor.purple.android.kiosk.entitlement.LoginMode;
import com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager;
import com.raltalor.purple.android.kiosk.purple.PurpleKioskManager;
import com.raltalor.purple.android.kiosk.purple.entitlement.EntitlementManager.LoginState;
import com.raltalor.purple.android.kiosk.purple.tracking.events.entitlement.LogoutEvent;

import de.psdev.asyncotto.EventBus;

import javax.annotation.Nonnull;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Presenter of {@link KioskEntitlementLoginFragment}
 */
public class KioskEntitlementLoginPresenter extends EntitlementPresenter<EntitlementView> {

    private final LoginMode loginMode;

    /**
     * Previous state seen by onLoginStateChanged; null until the first state arrives.
     */
    private LoginState mLastLoginState;

    public KioskEntitlementLoginPresenter(LoginMode loginMode,
                                          EventBus eventBus,
                                          KioskConfigurationManager configManager,
                                          EntitlementManager entitlementManager,
                                          KioskPurchasesManager purchasesManager,
                                          PurpleKioskManager kioskManager,
                                          ConnectivityService connectivityService,
                                          IssueContentManager issueContentManager,
                                          KioskContext kioskContext,
                                          KioskFragmentFactory fragmentFactory,
                                          KioskTrackingService trackingService) {
        super(eventBus, configManager, entitlementManager, purchasesManager, kioskManager,
                connectivityService, issueContentManager, kioskContext, fragmentFactory, trackingService);
        this.loginMode = loginMode;
    }

    @Override
    protected void updateUi(@Nonnull EntitlementView view) {
        // Routes the base update through updateLoginView, so the cancel button is set along with
        // it.
        updateLoginView(view);
    }

    protected void updateLoginView(@Nonnull EntitlementView view) {
        super.updateUi(view);
        // At attach, cancel is enabled only with a connection; the network callbacks keep it in
        // step afterwards.
        view.setCancelButtonEnabled(connectivityService.isConnected());
    }

    @Override
    public void onNetworkChanged(NetworkType networkType) {
        super.onNetworkChanged(networkType);
        if (view != null) {
            view.setCancelButtonEnabled(true);
        }
    }

    @Override
    public void onNetworkLost() {
        super.onNetworkLost();
        if (view != null) {
            view.setCancelButtonEnabled(false);
        }
    }

    @Override
    protected void onLoginStateChanged(final LoginState loginState) {
        boolean handled = false;
        // Manual mode skips the redraw only for a LOGGING_IN to LOGGED_IN step, and app-start mode
        // skips every LOGGED_IN. Example: in manual mode LOGGED_OUT, LOGGING_IN, LOGGED_IN redraws
        // the first two and skips the third, while LOGGED_OUT straight to LOGGED_IN is redrawn.
        if (loginMode == LoginMode.MANUAL_LOGIN) {
            if (mLastLoginState == LoginState.LOGGING_IN && loginState == LoginState.LOGGED_IN) {
                handled = true;
            }
        }
        if (!handled && loginMode == LoginMode.APP_START_LOGIN) {
            if (loginState == LoginState.LOGGED_IN) {
                handled = true;
            }
        }
        if (!handled) {
            super.onLoginStateChanged(loginState);
            if (view != null) {
                final boolean enabled = shouldShowLoginPrompt();
                view.setButtonsEnabled(enabled);
            }
        }
        // Recorded for every state, skipped or not, so the manual check compares with the
        // immediately previous one.
        mLastLoginState = loginState;
    }

    @Override
    protected boolean isLoginPromptVisible() {
        // Relogin mode shows the prompt regardless of configuration.
        return super.isLoginPromptVisible() || loginMode == LoginMode.RELOGIN;
    }

    /**
     * Updates the UI for the logged out state
     */
    @Override
    protected void onLoggedOut() {
        // Unlike the base version, this neither resets the form nor updates the refresh time;
        // cancelLogin already did the latter.
        if (trackingService != null) {
            String userId = entitlementManager.getUsername();
            trackingService.trackIssueView(new LogoutEvent(userId));
        }
        if (view != null) {
            view.showRetry();
        }
    }

    public void cancelLogin() {
        // Refresh and purchase restore run on the calling thread; only the sync is moved to the IO
        // scheduler.
        kioskManager.updateLastRefreshTime();
        purchasesManager.restorePurchases();
        kioskManager.syncCompletable()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoginSuccess, this::onLoginFailure);
    }

    /**
     * Sync success and failure are handled the same way.
     */
    void onLoginSuccess() {
        onLoggedOut();
    }

    void onLoginFailure(Throwable error) {
        onLoggedOut();
    }

    private boolean shouldShowLoginPrompt() {
        // Manual mode always shows the prompt, while app-start and relogin show it unless both
        // app-start flags are set. Example: app-start mode with login and forced login enabled
        // returns false, so setButtonsEnabled hides cancel.
        boolean loginPromptVisible = false;
        final boolean appStartLoginEnabled = configManager.isAppStartLoginEnabled();
        final boolean appStartForcedLoginEnabled = configManager.isAppStartForcedLoginEnabled();
        switch (loginMode) {
            case MANUAL_LOGIN:
                loginPromptVisible = true;
                break;
            case APP_START_LOGIN:
            case RELOGIN:
                if (!(appStartLoginEnabled && appStartForcedLoginEnabled)) {
                    loginPromptVisible = true;
                }
                break;
        }
        return loginPromptVisible;
    }

}
