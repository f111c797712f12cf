/*
 * Hosts the kiosk: a single fragment, whose class is supplied by the injected KioskContext, is
 * added to the content container under the tag "kioskFragment". New intents, activity results,
 * showFragment calls and lookups all reach it through that tag. Action URLs and menu entries for
 * app sharing are routed by whether sharing is enabled in the app configuration. openContent and
 * openBookmark check access through the injected delegate before starting PurplePresenterActivity.
 * The injected fields are filled by PurpleKioskActivity$$InjectAdapter, and getModules adds this
 * activity's kiosk module to the inherited module list.
 */
package com.raltalor.purple.android.app.purple.kiosk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;

import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.app.ContentAccessCheckDelegate;
import com.raltalor.purple.android.app.SharingService;
import com.raltalor.purple.android.app.TransitionType;
import com.raltalor.purple.android.app.UserManager;
import com.raltalor.purple.android.app.bookmarks.Bookmark;
import com.raltalor.purple.android.app.menu.AppMenuEntry;
import com.raltalor.purple.android.app.purple.PurpleAppMenuBaseActivity;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.app.purple.events.lifecycle.lifecycleevents.AppSharedEvent;
import com.raltalor.purple.android.app.purple.presenter.PurplePresenterActivity;
import com.raltalor.purple.android.commons.util.ActivityUtils;
import com.raltalor.purple.android.commons.util.AppUtils;
import com.raltalor.purple.android.kiosk.BaseKioskFragment;
import com.raltalor.purple.android.kiosk.KioskActivity;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.KioskMode;

import java.util.List;
import java.util.regex.Matcher;

import javax.annotation.Nullable;
import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PurpleKioskActivity extends PurpleAppMenuBaseActivity implements KioskActivity {

	private static final Logger LOG = LoggerFactory.getLogger(PurpleKioskActivity.class);

	/**
	 * Every injected field stays package-visible so the inject adapter can assign it directly.
	 */
	@Inject
	KioskContext kioskContext;

	@Inject
	ActionUrlManager actionUrlManager;

	@Inject
	SharingService sharingService;

	@Inject
	ContentAccessCheckDelegate contentAccessCheckDelegate;

	/**
	 * Uses KioskMode.NORMAL and no extra bundle.
	 */
	public static Intent createIntent(final Context context) {
		return createIntent(context, KioskMode.NORMAL, null);
	}

	public static Intent createIntent(final Context context, final KioskMode mode, @Nullable final Bundle extras) {
		final Intent intent = new Intent(context, PurpleKioskActivity.class);
		// The mode is stored by enum name. Extras are added afterwards, so a bundle that also
		// holds "EXTRA_MODE" replaces the mode written here.
		intent.putExtra("EXTRA_MODE", mode.name());
		if (extras != null) {
			intent.putExtras(extras);
		}
		return intent;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		updateLifecycleSkip();
		// The fragment is added only when the inherited skip flag is clear and the base class
		// reports that initial set-up is needed.
		if (!skipLifecycle && needsInitialSetUp(savedInstanceState)) {
			addKioskFragment();
		}
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();
		onActivityStopped();
		setupActionBar();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so the app menu is disabled again each time the activity becomes
		// visible.
		appMenuManager.setMenuEnabled(false);
	}

	@Override
	protected void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this newer intent. The fragment receives it
		// only if it has already been added.
		setIntent(intent);
		final BaseKioskFragment kioskFragment = getKioskFragment();
		if (kioskFragment != null) {
			kioskFragment.handleIntent(intent);
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		final BaseKioskFragment kioskFragment = getKioskFragment();
		if (kioskFragment != null) {
			kioskFragment.onActivityResult(requestCode, resultCode, data);
		}
		// The kiosk context gets every result, whether or not a kiosk fragment exists.
		kioskContext.handleActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onPrepareOptionsMenu(final Menu menu) {
		// only show this group's entries while the back stack is empty
		menu.setGroupVisible(2, getSupportFragmentManager().getBackStackEntryCount() == 0);
		// The menu is shown only when the base class agrees and at least one item is still
		// visible. With a non-empty back stack and no other visible items, this returns false.
		return super.onPrepareOptionsMenu(menu) && menu.hasVisibleItems();
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem menuItem) {
		final int itemId = menuItem.getItemId();
		// The home/up item is consumed here and does not reach the base class.
		if (itemId == android.R.id.home) {
			onActivityDestroyed();
			return true;
		} else {
			return super.onOptionsItemSelected(menuItem);
		}
	}

	@Override
	public void onBackPressed() {
		// Does not call the inherited back handling, so pressing back closes the activity with no
		// animation, even when fragment back-stack entries exist.
		finishWithTransition(TransitionType.NONE);
	}

	@Override
	public boolean handleActionUrl(final Uri actionUrl) {
		boolean result;
		final String stringUrl = actionUrl.toString();
		final Matcher matcherApp = PATTERN_SHARE_APP_OR_ISSUE.matcher(stringUrl);
		final Matcher matcherPage = PATTERN_SHARE_APP_OR_ISSUE_OR_PAGE.matcher(stringUrl);
		// Either share pattern triggers sharing only while sharing is enabled. Otherwise the URL
		// falls through to the base class, which may handle it differently.
		if ((matcherApp.matches() || matcherPage.matches()) && appConfigurationManager.isAppShareEnabled()) {
			shareApp();
			result = true;
		} else {
			result = super.handleActionUrl(actionUrl);
		}
		return result;
	}

	@Override
	public boolean accept(final AppMenuEntry entry) {
		boolean result;
		// Both share keys return the negation of the enabled flag. For example, with sharing
		// enabled both return false; with it disabled both return true. Other keys use the base
		// rule.
		if ("purple://app/share_app_or_issue".equals(entry.getKey())) {
			result = !appConfigurationManager.isAppShareEnabled();
		} else if ("purple://app/share_app_or_issue_or_page".equals(entry.getKey())) {
			result = !appConfigurationManager.isAppShareEnabled();
		} else {
			result = super.accept(entry);
		}
		return result;
	}

	@Nullable
	@Override
	protected UserManager onActivityPaused() {
		// Returns whatever user manager the kiosk context supplies, which may be null.
		return kioskContext.getUserManager();
	}

	@Override
	protected List<Object> getModules() {
		// Appends a kiosk module built with this activity to the modules the base class supplies.
		return AppUtils.appendToList(super.getModules(), new PurpleAppKioskModule(this));
	}

	@Override
	public KioskContext getKioskContext() {
		return kioskContext;
	}

	@Override
	public void showFragment(final Fragment fragment) {
		// Expects the kiosk fragment to already be present, since the tag lookup result is used
		// directly.
		getKioskFragment().openFragment(fragment);
	}

	@Override
	public void openContent(final String id, final Integer index, final String location, final Bundle offlineData, final TransitionType transition) {
		// When access is denied, the delegate is told and no activity starts.
		if (contentAccessCheckDelegate.checkAccess(id)) {
			final Intent intent = PurplePresenterActivity.createIntentWithBundle(this, id, index, location, offlineData, transition);
			ActivityUtils.startActivityWithTransition(this, intent, transition);
		} else {
			contentAccessCheckDelegate.denyAccess(id);
		}
	}

	@Override
	public void openBookmark(final Bookmark bookmark) {
		// The bookmark URL serves as the content ID for both the access check and the presenter
		// intent.
		final String id = bookmark.getUrl();
		if (contentAccessCheckDelegate.checkAccess(id)) {
			final String location = bookmark.getPresenter();
			final String title = bookmark.getTitle();
			final Bundle offlineData = new Bundle();
			offlineData.putParcelable("EXTRA_BOOKMARK", bookmark);
			final TransitionType transition = TransitionType.FADE;
			// The index is fixed at -1, and the bookmark travels in the offline bundle under
			// "EXTRA_BOOKMARK". The transition is always a fade.
			final Intent intent = PurplePresenterActivity.createIntentFull(this, id, -1, title, location, offlineData, transition);
			ActivityUtils.startActivityWithFade(this, intent);
		} else {
			contentAccessCheckDelegate.denyAccess(id);
		}
	}

	@Override
	protected void refreshDrawerState() {
		// The drawer indicator and up button appear only if the start drawer is unlocked and
		// navigation is enabled. Locking the drawer hides both.
		final boolean navigationVisible = drawerLayout.getDrawerLockMode(Gravity.START) == DrawerLayout.LOCK_MODE_UNLOCKED && navigationEnabled;
		drawerToggle.setDrawerIndicatorEnabled(navigationVisible);
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(navigationVisible);
		}
	}

	private void shareApp() {
		final Intent createShareIntent = sharingService.createShareIntent();
		final String shareTitle = getString(PurpleResourceIds.share);
		// The share intent is wrapped in a chooser titled with the localized share string. The
		// shared event is tracked after the chooser is started.
		startActivity(Intent.createChooser(createShareIntent, shareTitle));
		trackingManager.trackAction(new AppSharedEvent());
	}

	private void addKioskFragment() {
		// The fragment class comes from the kiosk context, and its arguments are derived from the
		// current intent.
		final Fragment fragment = Fragment.instantiate(this, kioskContext.getFragmentClass().getName(), BaseKioskFragment.extrasFromIntent(getIntent()));
		final FragmentManager fragmentManager = getSupportFragmentManager();
		// The "kioskFragment" tag is what getKioskFragment looks up later.
		fragmentManager.beginTransaction().add(ViewIds.container_content, fragment, "kioskFragment").commit();
	}

	private BaseKioskFragment getKioskFragment() {
		// Returns null when no fragment has that tag.
		return (BaseKioskFragment) getSupportFragmentManager().findFragmentByTag("kioskFragment");
	}

}
