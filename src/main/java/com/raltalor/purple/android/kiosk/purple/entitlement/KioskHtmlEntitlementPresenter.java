package com.raltalor.purple.android.kiosk.purple.entitlement;

import android.content.Context;

import com.raltalor.purple.android.app.AppResourcesManager;
import com.raltalor.purple.android.app.bookmarks.BookmarkManager;
import com.raltalor.purple.android.app.metadata.MetadataManager;
import com.raltalor.purple.android.app.metadata.MetadataSource;
import com.raltalor.purple.android.commons.mvp.BasePresenter;
import com.raltalor.purple.android.kiosk.IssueContentManager;
import com.raltalor.purple.android.kiosk.KioskListener;
import com.raltalor.purple.android.kiosk.KioskManager;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.entitlement.LoginMode;
import com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager;
import com.raltalor.purple.android.kiosk.purple.PurpleKioskManager;

import java.util.Collections;
import java.util.Map;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;

public class KioskHtmlEntitlementPresenter extends BasePresenter<EntitlementLoginView> implements MetadataSource, KioskListener, CloseRequestListener {

    static final Logger logger = LoggerFactory.getLogger(KioskHtmlEntitlementPresenter.class);

    /**
     * Holds the URL-loading subscription. clear() on detach unsubscribes it, so a late result is
     * not delivered, and it leaves the composite usable for a later attach.
     */
    private final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    private final Context context;

    private final KioskConfigurationManager configurationManager;

    private final AppResourcesManager resourcesManager;

    private final MetadataManager metadataManager;

    private final PurpleKioskManager kioskManager;

    private final KioskPurchasesManager purchasesManager;

    private final IssueContentManager contentManager;

    private final BookmarkManager bookmarkManager;

    private final LoginMode loginMode;

    public KioskHtmlEntitlementPresenter(Context context, KioskConfigurationManager configurationManager, AppResourcesManager resourcesManager, MetadataManager metadataManager, PurpleKioskManager kioskManager, KioskPurchasesManager purchasesManager, IssueContentManager contentManager, BookmarkManager bookmarkManager, LoginMode loginMode) {
        this.context = context;
        this.configurationManager = configurationManager;
        this.resourcesManager = resourcesManager;
        this.metadataManager = metadataManager;
        this.kioskManager = kioskManager;
        this.purchasesManager = purchasesManager;
        this.contentManager = contentManager;
        this.bookmarkManager = bookmarkManager;
        this.loginMode = loginMode;
    }

    @Override
    public void attachView(EntitlementLoginView view) {
        super.attachView(view);
        view.setCloseRequestListener(this);
        metadataManager.addSource(this);
        kioskManager.addKioskListener(this);
        // Runs after all registrations, so kiosk events and close requests during the load reach
        // this presenter.
        loadLoginPage();
    }

    @Override
    public void detachView() {
        subscriptions.clear();
        kioskManager.removeKioskListener(this);
        metadataManager.removeSource(this);
        if (view != null) {
            view.setCloseRequestListener(null);
        }
        super.detachView();
    }

    @Override
    public Map<String, String> getAllMetadata() {
        // "relogin" for RELOGIN, and "login" for every other mode.
        return Collections.singletonMap("entitlement_login_mode", loginMode == LoginMode.RELOGIN ? "relogin" : "login");
    }

    @Nullable
    @Override
    public String getMetadata(String key) {
        return getAllMetadata().get(key);
    }

    @Override
    public void onCloseRequested() {
        logger.debug("onWebviewRequestedClose");
        // With forced login on, APP_START_LOGIN and RELOGIN ignore the request and keep the user
        // on the login page. MANUAL_LOGIN closes the view regardless.
        final boolean forced = configurationManager.isEntitlementAppStartForcedLoginEnabled();

        switch (loginMode) {
            case MANUAL_LOGIN:
                if (view != null) {
                    view.closeView();
                }
                break;
            case APP_START_LOGIN:
                if (!forced) {
                    if (view != null) {
                        view.closeApp();
                    }
                }
                break;
            case RELOGIN:
                if (!forced) {
                    // The sync runs on the io scheduler and its result is handled on the main
                    // thread. Success closes the view; failure is logged and then also closes the
                    // view.
                    kioskManager.syncCompletable().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(() -> closeLoginView(), o -> onContentDeleteError((Throwable) o));
                }
                break;
            default:
                break;
        }
    }

    void closeLoginView() {
        if (view != null) {
            view.closeView();
        }
    }

    /**
     * Called when the RELOGIN sync fails; it still closes the view, so the user is not stuck on
     * the page.
     */
    void onContentDeleteError(Throwable e) {
        logger.error("Could not delete content: {}", e);
        if (view != null) {
            view.closeView();
        }
    }

    @Override
    public void onStarted() {
        if (view != null) {
            // Started shows progress, while finished and failed hide it. The progress, cancelled
            // and retry callbacks do nothing.
            view.setProgressVisible(true);
        }
    }

    @Override
    public void onProgress() {
    }

    @Override
    public void onFinished() {
        if (view != null) {
            view.setProgressVisible(false);
        }
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onFailed(KioskManager.ErrorType type, Exception exception) {
        if (view != null) {
            view.setProgressVisible(false);
        }
    }

    @Override
    public void onRetry() {
    }

    public Observable<String> createLoginUrlObservable() {
        // The configured URL is read once, on the calling thread, when this observable is built,
        // not on the io scheduler at subscription.
        Observable<String> obs = Observable.just(configurationManager.getEntitlementCustomUiLoginUrl());
        // Keeps the value only if it is an HTTP URL and passes the configuration check.
        final Observable<String> apiUrlObs = obs.filter(new NonBlankStringFilter()).filter(new com.raltalor.purple.android.kiosk.purple.ConfigurationCheckFunc<String>(configurationManager));
        // Runs only if the first source emitted nothing, because concat subscribes to the next
        // source only after the previous one completes. The resolver's output is cast to File by
        // the mapper, and null items are dropped first.
        final Observable<String> dynamicResourceLoginUrl = obs.flatMap(new com.raltalor.purple.android.kiosk.purple.DynamicResourceResolver(resourcesManager)).filter(new NonNullFilter()).map(FileUrlMapper.getInstance());
        final Observable<String> defaultLoginPage = Observable.just("about:blank");
        // take(1) stops after the first URL. For example, a valid https URL is emitted and neither
        // the resolver nor about:blank is used; if both earlier sources are empty, about:blank is
        // loaded.
        return apiUrlObs.concatWith(dynamicResourceLoginUrl).concatWith(defaultLoginPage).take(1);
    }

    private void loadLoginPage() {
        // Resolution runs on io, and delivery happens on the main thread because the subscriber
        // touches the view.
        Subscription subscription = createLoginUrlObservable().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new LoginUrlSubscriber(this));
        subscriptions.add(subscription);
    }
}
