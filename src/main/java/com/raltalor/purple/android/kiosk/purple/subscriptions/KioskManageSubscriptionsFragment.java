/*
 * Fragment that hosts a child KioskPaymentOptionsFragment in its payment-options container. It
 * adds the child only when the fragment is first created. On each start it shows the action bar
 * with a subscriptions title and asks a ContentNavigator host to hide its navigation and toolbar.
 * It also removes the menu entry that opens this screen. On each resume it sends a
 * ManageSubscriptionsEvent. The menu manager and the tracking service both come from the injected
 * KioskContext, and each is checked for null before use.
 */
package com.raltalor.purple.android.kiosk.purple.subscriptions;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltalor.purple.android.app.ContentNavigator;
import com.raltalor.purple.android.app.menu.AppMenuManager;
import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.commons.StabbedBaseFragment;
import com.raltalor.purple.android.commons.util.ActivityUtils;
import com.raltalor.purple.android.commons.util.FragmentUtils;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.KioskTrackingService;
import com.raltalor.purple.android.kiosk.purple.KioskPaymentOptionsFragment;
import com.raltalor.purple.android.kiosk.purple.analytics.screen.ManageSubscriptionsEvent;

import javax.inject.Inject;

/**
 * Fragment which hosts the payment options for managing subscriptions.
 */
public class KioskManageSubscriptionsFragment extends StabbedBaseFragment {
	
	@Inject
	KioskContext kioskContext;
	
	public static KioskManageSubscriptionsFragment newInstance() {
		return new KioskManageSubscriptionsFragment();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With this set, the fragment takes part in the options-menu callbacks.
		setHasOptionsMenu(true);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutIds.fragment_kiosk_manage_subscriptions, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		FragmentManager fm = getChildFragmentManager();
		Fragment paymentsFragment = fm.findFragmentById(ViewIds.container_payment_options);
		// The child is added only on a fresh start with an empty container. After recreation, the
		// child fragment manager restores the child it had, and adding another here would stack a
		// second one.
		if (savedInstanceState == null && paymentsFragment == null) {
			FragmentUtils.replaceFragment(fm, ViewIds.container_payment_options, KioskPaymentOptionsFragment.newEmptyInstance(), false);
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Assumes the host is an AppCompatActivity. A missing support action bar is skipped.
		final android.support.v7.app.ActionBar actionBar = ActivityUtils.getAppCompatActivity(this).getSupportActionBar();
		if (actionBar != null) {
			actionBar.show();
			actionBar.setDisplayShowTitleEnabled(true);
		}
		if (getActivity() instanceof ContentNavigator) {
			ContentNavigator contentNavigator = (ContentNavigator) getActivity();
			contentNavigator.setNavigationVisible(false, false);
			contentNavigator.setToolbarVisible(false);
		}
		// The title is set whether or not the host is a ContentNavigator.
		setActionBarTitleRes(PurpleResourceIds.subscriptions);
		AppMenuManager menuManager = kioskContext.getAppMenuManager();
		// KioskContext may return no menu manager, and in that case the entry removal is skipped.
		if (menuManager != null) {
			menuManager.removeEntry("purple://kiosk/subscriptions/open");
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		final KioskTrackingService trackingService = this.kioskContext.getTrackingService();
		if (trackingService != null) {
			// This runs on every resume, so returning to this screen records the event again.
			trackingService.trackPlainEvent(new ManageSubscriptionsEvent());
		}
	}
	
	@Override
	protected void saveState(Bundle outState) {
	
	}
	
	@Override
	protected void onReleaseViews() {
	
	}
}
