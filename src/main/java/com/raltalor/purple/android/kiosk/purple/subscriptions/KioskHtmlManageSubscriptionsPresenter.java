/*
 * Presenter that picks a subscription page URL and tells the attached view to load it. attachView
 * starts the lookup. getLoginUrl tries three sources in order: a configured custom URL, then a
 * dynamic resource resolved from that same value and mapped to a file URL, then about:blank. The
 * work is subscribed on the io scheduler, and the result is delivered on the main thread.
 * detachView cancels any lookup still pending, so its result does not arrive after the view is
 * gone.
 */
package com.raltalor.purple.android.kiosk.purple.subscriptions;

import com.google.common.base.Preconditions;
import com.raltalor.purple.android.app.AppResourcesManager;
import com.raltalor.purple.android.commons.mvp.BasePresenter;
import com.raltalor.purple.android.kiosk.purple.ConfigurationCheckFunc;
import com.raltalor.purple.android.kiosk.purple.DynamicResourceResolver;
import com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager;
import com.raltalor.purple.android.kiosk.purple.entitlement.FileUrlMapper;
import com.raltalor.purple.android.kiosk.purple.entitlement.NonBlankStringFilter;
import com.raltalor.purple.android.kiosk.purple.entitlement.NonNullFilter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class KioskHtmlManageSubscriptionsPresenter extends BasePresenter<ManageSubscriptionsView> {
	
	private static final Logger logger = LoggerFactory.getLogger(KioskHtmlManageSubscriptionsPresenter.class);
	
	private final KioskConfigurationManager configurationManager;
	
	private final AppResourcesManager resourcesManager;
	
	/**
	 * This holds the subscription from loadLoginPage. clear unsubscribes it but keeps the
	 * composite usable, so a later attachView can add a new one.
	 */
	private final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
	
	public KioskHtmlManageSubscriptionsPresenter(KioskConfigurationManager configurationManager, AppResourcesManager resourcesManager) {
		this.configurationManager = configurationManager;
		this.resourcesManager = resourcesManager;
	}
	
	@Override
	public void attachView(ManageSubscriptionsView view) {
		super.attachView(view);
		loadLoginPage();
	}
	
	@Override
	public void detachView() {
		this.subscriptions.clear();
		super.detachView();
	}
	
	public void refreshView() {
		// This throws a NullPointerException if no view is attached. It is called from the
		// fragment's onClose.
		Preconditions.checkNotNull(this.view);
		this.view.hideLoading();
	}
	
	public Observable<String> getLoginUrl() {
		// Observable.just reads the configured URL right away, on the thread that calls
		// getLoginUrl, and not on the io scheduler. The value may be null or blank, and the
		// filters below handle that.
		Observable<String> customSubscriptionSourceObservable = Observable.just(this.configurationManager.getSubscriptionCustomUiUrl());
		
		// Custom subscription url, if non-null and available
		Observable<String> customSubscriptionUrlObservable = customSubscriptionSourceObservable
				.filter(new NonBlankStringFilter())
				.filter(new ConfigurationCheckFunc<String>(this.configurationManager));
		
		// Dynamic resource if non-null and available
		Observable<String> dynamicResourceUrlObservable = customSubscriptionSourceObservable
				.flatMap(new DynamicResourceResolver(this.resourcesManager))
				.filter(new NonNullFilter())
				.map(FileUrlMapper.getInstance());
		
		// Fallback: blank page
		Observable<String> localUrlObservable = Observable.just("about:blank");
		
		// concatWith subscribes to each source only after the one before it completes. take(1)
		// stops after the first value, so later sources are skipped. For example, with a blank
		// custom URL and no dynamic resource, both filters drop everything and "about:blank" is
		// emitted.
		return customSubscriptionUrlObservable
				.concatWith(dynamicResourceUrlObservable)
				.concatWith(localUrlObservable)
				.take(1);
	}
	
	private void loadLoginPage() {
		final Subscription subscription = getLoginUrl()
				.subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(PresenterStringAction.forPresenter(this), PresenterErrorAction.forPresenter(this));
		this.subscriptions.add(subscription);
	}
	
	void showLoginUrl(String loginUrl) {
		// The result arrives asynchronously, so the view may already be detached by then.
		if (this.view != null) {
			logger.debug("Loading entitlement login url {}", loginUrl);
			this.view.openUrl(loginUrl);
		}
	}
	
	void showLoadError(Throwable throwable) {
		logger.warn("Could not load entitlement html: {}", throwable.getMessage(), throwable);
		if (this.view != null) {
			this.view.showMessage("Could not load login page");
		}
	}
	
}
