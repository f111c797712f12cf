/*
 * Fragment that shows the subscription-management page in a PurpleWebView and is driven by
 * KioskHtmlManageSubscriptionsPresenter. The presenter chooses a URL and hands it back through
 * openUrl, which loads it into the web view. On start, the fragment also asks a ContentNavigator
 * host to open the subscriptions string and to hide its navigation and toolbar. When the web view
 * reports a close, the fragment calls the presenter's refreshView, which comes back to
 * hideLoading, and that navigates up.
 */
package com.raltalor.purple.android.kiosk.purple.subscriptions;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.raltalor.purple.android.app.ContentNavigator;
import com.raltalor.purple.android.app.menu.AppMenuManager;
import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.commons.mvp.MvpPresenter;
import com.raltalor.purple.android.commons.view.ViewUtils;
import com.raltalor.purple.android.commons.view.webview.CloseListener;
import com.raltalor.purple.android.commons.view.webview.PurpleWebView;
import com.raltalor.purple.android.kiosk.purple.BasePresenterFragment;

import javax.inject.Inject;
import javax.inject.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KioskHtmlManageSubscriptionsFragment extends BasePresenterFragment implements CloseListener, ManageSubscriptionsView {
	
	private static final Logger logger = LoggerFactory.getLogger(KioskHtmlManageSubscriptionsFragment.class);
	
	@Inject
	AppMenuManager appMenuManager;
	
	@Inject
	Provider<KioskHtmlManageSubscriptionsPresenter> presenterProvider;
	
	@Nullable
	private PurpleWebView webView;
	
	private ViewGroup progressContainer;
	
	@Override
	@NonNull
	public MvpPresenter getPresenter() {
		// Each call goes through the injected Provider, so whether repeated calls return the same
		// presenter depends on how that binding is scoped.
		return createPresenter();
	}
	
	public static KioskHtmlManageSubscriptionsFragment newInstance() {
		final KioskHtmlManageSubscriptionsFragment fragment = new KioskHtmlManageSubscriptionsFragment();
		// An empty Bundle is attached so that getArguments is not null, even though this fragment
		// passes no arguments.
		fragment.setArguments(new Bundle());
		return fragment;
	}
	
	@NonNull
	public KioskHtmlManageSubscriptionsPresenter createPresenter() {
		return this.presenterProvider.get();
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(LayoutIds.fragment_kiosk_manage_subscriptions_html, container, false);
	}
	
	@Override
	protected void onViewReady(View view, @Nullable Bundle savedInstanceState) {
		super.onViewReady(view, savedInstanceState);
		webView = ViewUtils.findView(view, ViewIds.webview);
		// The fragment registers itself so onClose runs when the web view closes. onReleaseViews
		// removes this registration again.
		webView.addCloseListener(this);
		webView.inject(this);
		progressContainer = ViewUtils.findView(view, ViewIds.container_progress);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// This hides the menu entry that opens this same screen while the screen is showing.
		this.appMenuManager.removeEntry("purple://kiosk/subscriptions/open");
		// If the host is not a ContentNavigator, none of the steps below run and the host's
		// progress, navigation and toolbar are left as they are.
		if (getActivity() instanceof ContentNavigator) {
			ContentNavigator contentNavigator = (ContentNavigator) getActivity();
			contentNavigator.hideProgress();
			// The value of the subscriptions string resource is passed to the host as a URL.
			final String url = getString(PurpleResourceIds.subscriptions);
			contentNavigator.openUrl(url);
			contentNavigator.setNavigationVisible(false, false);
			contentNavigator.setToolbarVisible(false);
		}
	}
	
	@Override
	protected void saveState(Bundle outState) {
	
	}
	
	@Override
	protected void onReleaseViews() {
		// Runs from onDestroyView: detaches the close listener and drops the web view with the view.
		if (this.webView != null) {
			this.webView.removeCloseListener(this);
			this.webView = null;
		}
	}
	
	@Override
	public void openUrl(final String url) {
		if (this.webView != null) {
			this.webView.loadUrl(url);
		}
	}
	
	@Override
	public void showMessage(String text) {
		Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void hideLoading() {
		// This does not hide a spinner here: it leaves the screen through navigateUp. onClose
		// reaches it through the presenter's refreshView.
		navigateUp();
	}
	
	@Override
	public void onClose() {
		((KioskHtmlManageSubscriptionsPresenter) getCurrentPresenter()).refreshView();
	}

}
