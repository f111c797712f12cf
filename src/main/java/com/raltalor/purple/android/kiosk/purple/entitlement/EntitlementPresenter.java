/*
 * Drives an entitlement login view. It reads field types and link flags from the kiosk
 * configuration, starts login and logout on the IO scheduler and handles their results on the
 * Android main thread. It redraws the view whenever the entitlement manager reports a new login
 * state. create registers a purchase-state listener and this presenter as a network listener, and
 * destroy removes both. attachView subscribes to login states and fills the view, and detachView
 * cancels that subscription, so calls go create, attach, detach, destroy. Subclasses change how
 * states are shown by overriding the protected hooks.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

import com.raltalor.purple.android.commons.ConnectivityService;
import com.raltalor.purple.android.commons.NetworkListener;
import com.raltalor.purple.android.commons.NetworkType;
import com.raltalor.purple.android.commons.mvp.BasePresenter;
import com.raltalor.purple.android.commons.mvp.PresenterState;
import com.raltalor.purple.android.kiosk.IssueContentManager;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.KioskFragmentFactory;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.KioskTrackingService;
import com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager;
import com.raltalor.purple.android.kiosk.purple.PurpleKioskManager;
import com.raltalor.purple.android.kiosk.purple.b.a.a.EntitlementLink3OpenedEvent;
import com.raltalor.purple.android.kiosk.purple.b.a.a.MenuLoginFailedEvent;
import com.raltalor.purple.android.kiosk.purple.b.a.a.EntitlementLink1OpenedEvent;
import com.raltalor.purple.android.kiosk.purple.tracking.events.entitlement.LogoutEvent;
import com.raltalor.purple.android.kiosk.purple.b.a.a.EntitlementLink2OpenedEvent;

import de.psdev.asyncotto.EventBus;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Completable;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Presenter for entitlement views that controls {@link EntitlementManager} and {@link KioskPurchasesManager}.
 */
public class EntitlementPresenter<V extends EntitlementView2> extends BasePresenter<V> implements NetworkListener {

    private static final Logger LOGGER = LoggerFactory.getLogger(EntitlementPresenter.class);

    protected final EventBus eventBus;
    protected final KioskConfigurationManager configManager;
    protected final EntitlementManager entitlementManager;
    protected final KioskPurchasesManager purchasesManager;
    protected final PurpleKioskManager kioskManager;
    protected final ConnectivityService connectivityService;
    protected final IssueContentManager issueContentManager;
    protected final KioskContext kioskContext;
    protected final KioskFragmentFactory fragmentFactory;
    protected final KioskTrackingService trackingService;
    /**
     * Purchase-state listener that holds this presenter; the same instance is added in create and
     * removed in destroy.
     */
    protected final PresenterStateBase loginObserver;

    /**
     * Login-state subscription, replaced on each attachView and cancelled in detachView.
     */
    private Subscription mLoginSubscription;

    public EntitlementPresenter(EventBus eventBus,
                                KioskConfigurationManager configManager,
                                EntitlementManager entitlementManager,
                                KioskPurchasesManager purchasesManager,
                                PurpleKioskManager kioskManager,
                                ConnectivityService connectivityService,
                                IssueContentManager issueContentManager,
                                KioskContext kioskContext,
                                KioskFragmentFactory fragmentFactory,
                                KioskTrackingService trackingService) {
        // Collaborators are stored as given and are not checked here; trackingService is the only
        // one later tested for null.
        this.eventBus = eventBus;
        this.configManager = configManager;
        this.entitlementManager = entitlementManager;
        this.purchasesManager = purchasesManager;
        this.kioskManager = kioskManager;
        this.connectivityService = connectivityService;
        this.issueContentManager = issueContentManager;
        this.kioskContext = kioskContext;
        this.fragmentFactory = fragmentFactory;
        this.trackingService = trackingService;

        // The listener keeps a reference to this presenter but is only registered with the
        // purchases manager later, in create.
        this.loginObserver = new PresenterStateBase(this);
    }

    @Override
    public void create(@Nullable PresenterState savedState) {
        super.create(savedState);
        // Registration lives in create rather than attachView, so network events can arrive with
        // no view attached; the network callbacks check isViewAttached for that case.
        purchasesManager.addStateListener(loginObserver);
        connectivityService.addNetworkListener(this);
    }

    @Override
    public void attachView(V view) {
        // After the base attach, subscribes to login-state pairs and keeps only the first element,
        // the new state; observeOn moves handling to the main thread because it touches the view.
        // The view is then filled from configuration, since a newly attached view starts without
        // those settings.
        super.attachView(view);

        // listen to login state changes
        mLoginSubscription = entitlementManager.loginStateChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .map(pair -> (EntitlementManager.LoginState) pair.first)
                .subscribe(this::onLoginStateChanged);
        updateUi(view);
    }

    @Override
    public void detachView() {
        // Cancels the login-state stream so state changes stop reaching this presenter until the
        // next attach.
        mLoginSubscription.unsubscribe();
        super.detachView();
    }

    @Override
    public void destroy() {
        // Undoes the two registrations made in create, using the same listener objects.
        connectivityService.removeNetworkListener(this);
        purchasesManager.removeStateListener(loginObserver);
        super.destroy();
    }

    @Override
    public void onNetworkChanged(NetworkType networkType) {
        // Any network change enables login, whether or not the user is logged in.
        if (isViewAttached()) {
            view.setLoginEnabled(true);
        }
    }

    @Override
    public void onNetworkLost() {
        if (isViewAttached()) {
            // With no network, login stays enabled only for a logged-in user, which keeps the
            // logged-in branch of onLoginClicked reachable offline.
            view.setLoginEnabled(entitlementManager.isLoggedIn());
        }
    }

    /**
     * Handles the click on the login button
     */
    public void onLoginClicked() {
        // One button toggles: for a logged-in user it clears the credentials on the view,
        // otherwise it starts login.
        if (entitlementManager.isLoggedIn()) {
            view.clearCredentials();
        } else {
            login();
        }
    }

    /**
     * Perform the login sequence for the current configuration
     */
    public void login() {
        // Both credentials are read from the view, so without a view there is nothing to send.
        if (view == null) {
            LOGGER.warn("Cannot login when no view is bound");
            return;
        }
        final String loginId = view.getUsername();
        final Observable<LoginResponse> loginObservable;
        // A DISABLED secondary field means only the username is sent. Example: with the secondary
        // type DISABLED this calls loginWithUsername(loginId) and never reads getPassword.
        if (configManager.getEntitlementSecondaryTextFieldType() == KioskEntitlementTextType.DISABLED) {
            loginObservable = entitlementManager.loginWithUsername(loginId);
        } else {
            final String password = view.getPassword();
            loginObservable = entitlementManager.login(loginId, password);
        }
        // The request runs on the IO scheduler and reports on the main thread. toSingle delivers
        // an error if the stream ends with no response or with more than one.
        // EntitlementLoginSubscriber receives the result together with the loginId.
        loginObservable.subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toSingle()
                .subscribe(new EntitlementLoginSubscriber(this, loginId));
    }

    /**
     * Perform the logout sequence for the current configuration
     */
    public void logout() {
        // Input is cleared at once on the main thread, before the background work starts.
        if (isViewAttached()) {
            view.clearInput();
        }
        // performLogout blocks, so it runs on the IO scheduler; completion and error both lead
        // back to refreshLogoutState on the main thread.
        Completable.fromAction(this::performLogout)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::refreshLogoutState, this::onLogoutError);
    }

    // blocks until logout and sync are done; errors of both steps are ignored
    void performLogout() {
        // A logout error becomes an empty stream, so the later steps still run.
        entitlementManager.logout()
                .onErrorResumeNext(throwable -> Observable.empty())
                .toBlocking()
                .subscribe();
        // Refresh time, purchase restore and sync follow the logout in this order. A sync error
        // becomes completion, so only an exception thrown outside the two guarded streams reaches
        // onLogoutError.
        kioskManager.updateLastRefreshTime();
        purchasesManager.restorePurchases();
        kioskManager.syncCompletable()
                .onErrorResumeNext(throwable -> Completable.complete())
                .toObservable()
                .toBlocking()
                .subscribe();
    }

    /**
     * An error ends in the same UI refresh as success, so the view is updated on either outcome.
     */
    void onLogoutError(Throwable throwable) {
        refreshLogoutState();
    }

    /**
     * All three track methods read a link from configuration and ask the view to validate it. An
     * event with the login id and link is sent only when validation passes and a tracking service
     * exists.
     */
    public void trackLoginEvent(String loginId) {
        if (view != null) {
            String linkText = configManager.getEntitlementLoginLink();
            if (view.validate(linkText)) {
                if (trackingService != null) {
                    trackingService.trackIssueView(new EntitlementLink1OpenedEvent(loginId, linkText));
                }
            }
        }
    }

    public void trackRegisterEvent(String loginId) {
        if (view != null) {
            String linkText = configManager.getEntitlementRegisterLink();
            if (view.validate(linkText)) {
                if (trackingService != null) {
                    trackingService.trackIssueView(new EntitlementLink2OpenedEvent(loginId, linkText));
                }
            }
        }
    }

    public void trackForgotPasswordEvent(String loginId) {
        if (view != null) {
            String linkText = configManager.getEntitlementForgotPasswordLink();
            if (view.validate(linkText)) {
                if (trackingService != null) {
                    trackingService.trackIssueView(new EntitlementLink3OpenedEvent(loginId, linkText));
                }
            }
        }
    }

    /**
     * Updates the UI for the logged out state
     */
    protected void onLoggedOut() {
        if (trackingService != null) {
            // The username is read from the entitlement manager before the view is cleared.
            String userId = entitlementManager.getUsername();
            trackingService.trackIssueView(new LogoutEvent(userId));
        }
        if (view != null) {
            clearCredentials(view);
            view.showLogin();
        }
        // The refresh time is updated even when no view is attached.
        kioskManager.updateLastRefreshTime();
    }

    /**
     * Updates the view with the corresponding text type from the {@link #configManager}
     *
     * @param view to be updated
     */
    protected void updateUi(@Nonnull V view) {
        // Every setting is read from configuration on each call; nothing is cached here.
        view.setProgressVisible(configManager.isEntitlementProgressEnabled());
        final KioskEntitlementTextType entitlementTextType = configManager.getEntitlementLoginTextFieldType();
        final Integer entitlementTextMaxLength = configManager.getEntitlementLoginTextMaxLength();
        view.setTextType(entitlementTextType);
        view.setTitleResource(entitlementTextMaxLength);
        final KioskEntitlementTextType entitlementSecondaryTextType = configManager.getEntitlementSecondaryTextFieldType();
        final Integer entitlementSecondaryTextMaxLength = configManager.getEntitlementSecondaryTextMaxLength();
        view.setSecondaryTextType(entitlementSecondaryTextType);
        view.setMessageResource(entitlementSecondaryTextMaxLength);
        // The value comes from the overridable isLoginPromptVisible, so a subclass can change when
        // remember-login is set.
        view.setRememberLogin(isLoginPromptVisible());
    }

    /**
     * Updates the view for the state managed by {@link #entitlementManager}
     *
     * @param loginState the new state to be represented
     */
    protected void onLoginStateChanged(final EntitlementManager.LoginState loginState) {
        LOGGER.debug("updateUiForLoginState[loginState={}]", loginState);
        // With no view attached, the state is only logged.
        if (view != null) {
            // LOGGED_OUT and LOGGING_IN show the form with its configured links, while LOGGED_IN
            // and LOGGING_OUT show the username and hide all three links. The two in-between
            // states also clear input and call showLoginError.
            switch (loginState) {
                case LOGGED_OUT:
                    view.showLogin();
                    showLoggedOutUi(view);
                    break;
                case LOGGING_IN:
                    view.clearInput();
                    showLoggedOutUi(view);
                    view.showLoginError();
                    break;
                case LOGGING_OUT:
                    view.clearInput();
                    showLoggedInUi(view);
                    view.showLoginError();
                    break;
                case LOGGED_IN:
                    view.showLogin();
                    showLoggedInUi(view);
                    break;
            }
        }
    }

    /**
     * Whether to show the login prompt or not. Based on the current configuration.
     *
     * @return <code>true</code> if the prompt can be visible with current configuration. <code>false</code> otherwise
     */
    protected boolean isLoginPromptVisible() {
        return configManager.isEntitlementLoginPromptVisible();
    }

    /**
     * Updates the view with the logged state.
     *
     * @param view to be updated
     */
    private void showLoggedInUi(@Nonnull V view) {
        // Login stays enabled offline for a logged-in user, matching onNetworkLost.
        String username = entitlementManager.getUsername();
        view.showMessage(username);
        view.setFormState(false, false, false);
        view.setLoginEnabled(connectivityService.isConnected() || entitlementManager.isLoggedIn());
    }

    /**
     * Updates the view with the logged out state.
     *
     * @param view to be updated
     */
    private void showLoggedOutUi(@Nonnull V view) {
        // setLoading receives whether a secondary field is in use, and the three link flags come
        // straight from configuration.
        view.setLoading(configManager.getEntitlementSecondaryTextFieldType() != KioskEntitlementTextType.DISABLED);
        view.setFormState(
                configManager.isEntitlementLoginLinkVisible(),
                configManager.isEntitlementRegisterLinkVisible(),
                configManager.isEntitlementForgotPasswordLinkVisible());
        // Unlike the logged-in form, login here is enabled only with a connection.
        view.setLoginEnabled(connectivityService.isConnected());
    }

    /**
     * Handles errors on the login action.
     *
     * @param username to log-in.
     * @param throwable cause of error. Its information may be displayed in the label.
     */
    final void onLoginError(final String username, @Nullable final Throwable throwable) {
        // The failure is tracked first, for every throwable including null.
        if (trackingService != null) {
            trackingService.trackIssueView(new MenuLoginFailedEvent(username));
        }
        // An EntitlementError carries a code and a message that the view can show. Any other
        // throwable, or null, only clears the login state on the view; null fails instanceof and
        // is logged as the text null.
        if (throwable instanceof EntitlementError) {
            EntitlementError ee = (EntitlementError) throwable;
            LOGGER.warn("onLoginError: code: {} message: {} cause: {}", ee.getErrorCode(), ee.getErrorMessage(), ee.getCause());
            if (view != null) {
                view.showError(ee);
            }
        } else {
            LOGGER.warn("onLoginError: cause: {}", throwable == null ? "null" : throwable.toString());
            if (view != null) {
                view.clearLoginState();
            }
        }
    }

    void refreshLogoutState() {
        // Credentials are kept only when both app-start flags are true, and the login view is
        // shown in every case. Example: login enabled true and forced false clears credentials,
        // then shows login.
        final boolean appStartLoginEnabled = configManager.isAppStartLoginEnabled();
        final boolean appStartForcedLoginEnabled = configManager.isAppStartForcedLoginEnabled();
        if (view != null) {
            if (appStartLoginEnabled && appStartForcedLoginEnabled) {
                view.showLogin();
            } else {
                clearCredentials(view);
                view.showLogin();
            }
        }
    }

    /**
     * Clearing credentials here means dismissing the view's dialog.
     */
    private void clearCredentials(@Nonnull EntitlementView2 view) {
        view.dismissDialog();
    }
}
