/*
 * Hosts the kiosk's child screens in one container and chooses between a login screen and kiosk
 * content (a channel feed or the plain kiosk) from the configuration and the login state.
 * onActivityCreated keeps a copy of the launching intent, or restores it from saved state, then
 * shows the first screen and registers for kiosk load events. onStart and onStop pair the event
 * bus registration with the login-state subscription. When the kiosk reports progress, the kept
 * intent is processed (search mode, refresh, target fragment, action URL), or it is deferred to
 * onResume while the fragment is not resumed. Application-wide activity lifecycle callbacks count
 * the resumed activities, and the offline snackbar is shown only when that count is exactly one.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.app.IntentHandler;
import com.raltalor.purple.android.app.purple.Color2;
import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.StringIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.commons.LoadListener;
import com.raltalor.purple.android.commons.NetworkType;
import com.raltalor.purple.android.commons.OnDialogFragmentListener;
import com.raltalor.purple.android.commons.util.ActivityUtils;
import com.raltalor.purple.android.commons.util.FragmentUtils;
import com.raltalor.purple.android.commons.view.ViewUtils;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.KioskFragmentFactory;
import com.raltalor.purple.android.kiosk.KioskListener;
import com.raltalor.purple.android.kiosk.KioskManager;
import com.raltalor.purple.android.kiosk.KioskMode;
import com.raltalor.purple.android.kiosk.KioskTrackingService;
import com.raltalor.purple.android.kiosk.entitlement.LoginMode;
import com.raltalor.purple.android.kiosk.purple.analytics.screen.KioskEvent;
import com.raltalor.purple.android.kiosk.purple.categories.KioskCategoryChooserDialogFragment;
import com.raltalor.purple.android.kiosk.purple.channels.KioskChannelFeedFragment;
import com.raltalor.purple.android.kiosk.purple.entitlement.EmptyEntitlementPlaceholder;
import com.raltalor.purple.android.kiosk.purple.entitlement.EntitlementManager;
import com.raltalor.purple.android.kiosk.purple.entitlement.KioskEntitlementLoginFragment;
import com.raltalor.purple.android.kiosk.purple.entitlement.KioskHtmlEntitlementLoginFragment;
import com.raltalor.purple.android.kiosk.purple.entitlement.LoginStateListener;
import com.raltalor.purple.android.kiosk.purple.search.KioskSearchFragment;

import de.psdev.asyncotto.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;
import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;

/**
 * Takes several listener roles at once: it counts resumed activities app-wide, receives new
 * intents, gets dialog results, follows kiosk load progress and reacts to login state changes.
 */
public class PurpleKioskFragment extends PurpleBaseKioskFragment implements Application.ActivityLifecycleCallbacks, IntentHandler, OnDialogFragmentListener, KioskListener, LoginStateListener {

    private static final Logger LOGGER = LoggerFactory.getLogger(PurpleKioskFragment.class);

    /**
     * The injected fields are set by the matching inject adapter's injectMembers, which then also
     * injects the base class members.
     */
    @Inject
    EventBus eventBus;

    @Inject
    KioskFragmentManager fragmentManager;

    @Inject
    KioskContext kioskContext;

    @Inject
    KioskFragmentFactory fragmentFactory;

    @Inject
    EntitlementManager entitlementManager;

    /**
     * Holds only the offline snackbar; the new-content snackbar is never stored here, so
     * dismissSnackbar cannot hide it.
     */
    @Nullable
    protected Snackbar snackbar;

    /**
     * An intent waiting to be processed on the next onResume; onResume sets it back to null after
     * processing it.
     */
    @Nullable
    private Intent pendingIntent;

    /**
     * Set by onRetry when the category chooser must wait for a login; onLoginStateChanged consumes
     * it.
     */
    private boolean categoryChooserPending;

    /**
     * Created in onViewCreated and unsubscribed in onDestroyView, so each view gets a fresh
     * composite for the logout calls.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;

    /**
     * Registered on the event bus in onStart and unregistered in onStop.
     */
    private final KioskEventSubscriber eventHandler = new KioskEventSubscriber(this);

    /**
     * A copy of the latest intent. It is persisted under "STATE_INTENT", and processIntent removes
     * consumed extras from this same object.
     */
    private Intent savedIntent;
    private rx.Subscription loginSubscription;

    /**
     * Application-wide count of resumed activities: incremented in onActivityResumed and
     * decremented in onActivityPaused.
     */
    private AtomicInteger resumedActivities = new AtomicInteger();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_kiosk_purple, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must exist before loadEntitlementData adds a subscription to it.
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The callbacks cover every activity of the application; they are unregistered in
        // onDestroyView.
        getActivity().getApplication().registerActivityLifecycleCallbacks(this);
        Intent intent = getActivity().getIntent();
        // Reusing the saved copy after recreation keeps extras that were already consumed, and
        // removed from it, from being handled a second time.
        if (savedInstanceState != null && savedInstanceState.containsKey("STATE_INTENT")) {
            savedIntent = savedInstanceState.getParcelable("STATE_INTENT");
        } else {
            storeIntent(intent);
        }

        // Does nothing when the container already holds a fragment, for example one restored by
        // the child FragmentManager.
        showInitialFragment();
        purpleKioskManager.addKioskListener(this);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Restores the counter so it stays consistent across recreation; it is written in
        // onSaveInstanceState.
        if (savedInstanceState != null && savedInstanceState.containsKey("STATE_RESUMED_ACTIVITIES")) {
            resumedActivities.set(savedInstanceState.getInt("STATE_RESUMED_ACTIVITIES"));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        eventBus.register(eventHandler);
        // Tracking is optional; the screen event is sent only when a tracking service exists.
        KioskTrackingService trackingService = getKioskContext().getTrackingService();
        if (trackingService != null) {
            trackingService.trackPlainEvent(new KioskEvent());
        }
        // Updates are observed on the Android main thread, where fragment transactions must run;
        // the subscription is ended in onStop.
        loginSubscription = entitlementManager.loginStateChanges()
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(KioskPairAction.create(this));
    }

    /**
     * Reacts to a (state, reason) pair. Example: the user is logged out, subscriptions are
     * required, purchases are enabled and the plain kiosk is shown; the back stack is cleared and
     * an app-start login replaces the container. If a KioskEntitlementLoginFragment is already
     * shown and the reason is AUTOMATIC, a relogin login is opened through openFragment instead.
     */
    void handleLoginState(Pair<EntitlementManager.LoginState, EntitlementManager.LoginStateChangeReason> pair) {
        EntitlementManager.LoginState loginState = pair.first;
        EntitlementManager.LoginStateChangeReason loginReason = pair.second;
        boolean loggedOut = loginState == EntitlementManager.LoginState.LOGGED_OUT;
        // Both conditions must hold; with purchases disabled, a logout never forces the app-start
        // login here.
        boolean subscriptionNeeded = kioskConfigurationManager.isSubscriptionRequired() && kioskConfigurationManager.isPurchaseEnabled();

        Fragment childFragment = getChildFragmentManager().findFragmentById(ViewIds.container_fragment);
        // False when the container already holds a KioskEntitlementLoginFragment, so that login
        // screen is not replaced by another one.
        boolean showLogin = !(childFragment instanceof KioskEntitlementLoginFragment);

        FragmentManager childFragmentManager = getChildFragmentManager();
        if (loggedOut && subscriptionNeeded && showLogin) {
            // Clearing the back stack first keeps back presses from returning to content after the
            // forced login.
            FragmentUtils.popAllBackStack(childFragmentManager);

            FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
            fragmentTransaction.replace(ViewIds.container_fragment,
                    fragmentFactory.createLoginFragment(LoginMode.APP_START_LOGIN));
            fragmentTransaction.commit();
        } else if (loggedOut && loginReason == EntitlementManager.LoginStateChangeReason.AUTOMATIC) {
            openFragment(fragmentFactory.createLoginFragment(LoginMode.RELOGIN));
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Brings the offline snackbar in line with the current connectivity each time the fragment
        // resumes.
        updateOfflineSnackbar();

        // A deferred intent is processed once, then dropped.
        if (pendingIntent != null) {
            processIntent(pendingIntent);
            pendingIntent = null;
        }
    }

    @Override
    public void onStop() {
        // Undoes what onStart set up, in reverse order.
        loginSubscription.unsubscribe();
        eventBus.unregister(eventHandler);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        getActivity().getApplication().unregisterActivityLifecycleCallbacks(this);
        // Cancels any logout started by loadEntitlementData that is still in flight.
        subscriptions.unsubscribe();

        purpleKioskManager.removeKioskListener(this);

        super.onDestroyView();
    }

    /**
     * No state of its own is saved here; savedIntent and the counter are written in
     * onSaveInstanceState.
     */
    @Override
    protected void saveState(Bundle outState) {

    }

    @Override
    protected void releaseResources() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written only when present; onActivityCreated checks for the key before reading it.
        if (savedIntent != null) {
            outState.putParcelable("STATE_INTENT", savedIntent);
        }
        outState.putInt("STATE_RESUMED_ACTIVITIES", resumedActivities.intValue());
    }

    @Override
    public void onDestroy() {
        purpleKioskManager.removeKioskListener(this);
        kioskPurchasesManager.release();

        super.onDestroy();
    }

    @Override
    public void onStarted() {
        // do nothing
    }

    /**
     * This works because resetContainer has removed the container's fragment; when a fragment is
     * still present, showInitialFragment leaves it in place.
     */
    @Override
    public void onFinished() {
        // Brings the kiosk content back once the reload of resetContainer has finished.
        showInitialFragment();
    }

    @Override
    public void onFailed(KioskManager.ErrorType errorType, Exception e) {
        // The hosting activity is told about the failure whether or not this fragment is resumed.
        if (getActivity() instanceof LoadListener) {
            ((LoadListener) getActivity()).onLoadFailed();
        }
        // Logging and user feedback happen only while resumed.
        if (isResumed()) {
            LOGGER.error("onKioskError[errorType={}, error={}]", errorType, e, e);
            switch (errorType) {
                default:
                    // When the kiosk manager has recorded an error, only a toast is shown;
                    // otherwise the user gets the non-cancelable retry dialog.
                    if (purpleKioskManager.getLastError() != null) {
                        Toast.makeText(getContext(), StringIds.kiosk_load_failed, Toast.LENGTH_LONG).show();
                    } else {
                        showXmlDownloadRetry();
                    }
                    break;
            }
        }
    }

    @Override
    public void onCancelled() {
        // do nothing
    }

    @Override
    public void onProgress() {
        // Processes the kept intent now, or hands it to onResume through pendingIntent.
        if (isResumed()) {
            processIntent(savedIntent);
        } else {
            pendingIntent = savedIntent;
        }
    }

    @Override
    public void onRetry() {
        boolean isLoginRequired = kioskConfigurationManager.isLoginRequired();
        boolean isSubscriptionRequired = kioskConfigurationManager.isSubscriptionRequired();
        boolean isLoggedIn = entitlementManager.isLoggedIn();

        // Same condition as in showInitialFragment: while a required login is missing, the chooser
        // is deferred until onLoginStateChanged.
        if (isLoginRequired && isSubscriptionRequired && !isLoggedIn) {
            categoryChooserPending = true;
        } else {
            showCategoryChooser();
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        // A new intent replaces the kept copy and is only queued; it runs on the next onResume.
        super.handleIntent(intent);
        storeIntent(intent);
        pendingIntent = savedIntent;
    }

    @Override
    public void onDialogResult(DialogFragment fragment, @OnDialogFragmentListener.DialogResult int dialogResult) {
        // Dismissing the category chooser without a positive answer closes the activity, but only
        // while a category selection is still NEEDED.
        if (fragment instanceof KioskCategoryChooserDialogFragment) {
            if (dialogResult != DialogInterface.BUTTON_POSITIVE) {
                if (purpleKioskManager.getCategorySelectionStatus() == CategorySelectionStatus.NEEDED) {
                    getActivity().finish();
                }
            }
        }
    }

    @Override
    public void onNetworkChanged(NetworkType networkType) {
        // A change of network type means a connection exists again, so the offline snackbar is
        // hidden.
        dismissSnackbar();
    }

    @Override
    public void onNetworkLost() {
        showOfflineSnackbar();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // do nothing
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // do nothing
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Example: going from activity A to activity B pauses A (count 0) and then resumes B
        // (count 1).
        resumedActivities.incrementAndGet();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumedActivities.decrementAndGet();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // do nothing
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // do nothing
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // do nothing
    }

    /**
     * Swaps a login screen, or an empty container, for kiosk content, then shows a chooser
     * deferred by onRetry exactly once.
     */
    @Override
    public void onLoginStateChanged() {
        showKioskContent();

        if (categoryChooserPending) {
            categoryChooserPending = false;
            showCategoryChooser();
        }
    }

    /**
     * The snackbar is indefinite and skipped when the view is gone.
     */
    protected void showNewContentSnackbar(NewKioskEvent event) {
        View view = getView();
        if (view != null) {
            Snackbar.make(view, StringIds.notification_new_content_available_android, Snackbar.LENGTH_INDEFINITE)
                    .show();
        }
    }

    /**
     * Starts a logout on the IO scheduler and delivers the result on the main thread. toSingle
     * expects exactly one emitted item. Adding the subscription to subscriptions lets
     * onDestroyView cancel it.
     */
    protected void loadEntitlementData(EmptyEntitlementPlaceholder item) {
        Observable<okhttp3.ResponseBody> logoutObservable = entitlementManager.logout();
        subscriptions.add(logoutObservable
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .toSingle()
                .subscribe(new KioskSubscriber(this)));
    }

    @Override
    public void openFragment(Fragment fragment) {
        FragmentManager fragmentManager = getChildFragmentManager();

        // case 1: open fragment as dialog
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).show(fragmentManager, fragment.getClass().getSimpleName());
            return;
        }

        Bundle arguments;

        // case 2: special handling of login fragment logic
        boolean isLoginFragment = (fragment instanceof KioskEntitlementLoginFragment || fragment instanceof KioskHtmlEntitlementLoginFragment);
        if (isLoginFragment) {
            LoginMode loginMode;
            if (fragment instanceof KioskEntitlementLoginFragment) {
                arguments = ((KioskEntitlementLoginFragment) fragment).getArguments();
                // The login mode is stored as an ordinal. Example: an int of 0 maps to
                // LoginMode.values()[0], and Bundle.getInt also returns 0 when the key is missing.
                loginMode = LoginMode.values()[arguments.getInt("loginMode")];
            } else {
                arguments = ((KioskHtmlEntitlementLoginFragment) fragment).getArguments();
                loginMode = LoginMode.values()[arguments.getInt("loginMode")];
            }

            // An app-start login clears the whole back stack and replaces the container without a
            // back stack entry, so back cannot reveal content behind it.
            if (loginMode == LoginMode.APP_START_LOGIN) {
                // clear the whole back stack
                fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(ViewIds.container_fragment, fragment);
                fragmentTransaction.commit();
                return;
            }
        }

        // case 3: remove a login fragment shown without back stack
        Fragment currentFragment = fragmentManager.findFragmentById(ViewIds.container_fragment);
        boolean backStackEmpty = (fragmentManager.getBackStackEntryCount() == 0);
        isLoginFragment = (currentFragment instanceof KioskEntitlementLoginFragment || currentFragment instanceof KioskHtmlEntitlementLoginFragment);
        if (isLoginFragment && backStackEmpty) {
            fragmentManager.beginTransaction().remove(currentFragment).commit();
            fragmentManager.executePendingTransactions();
        }

        // A back stack entry is used only when something is still shown. Example: after the login
        // screen was removed above, the container is empty, so the new fragment is shown without
        // one and back cannot return to the login screen.
        boolean addToBackStack = fragmentManager.findFragmentById(ViewIds.container_fragment) != null;
        this.fragmentManager.showFragmentIfNotCurrent(fragment, addToBackStack);
    }


    private void showCategoryChooser() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // The tag lookup keeps the chooser dialog from being shown twice.
        Fragment fragment = fragmentManager.findFragmentByTag(KioskCategoryChooserDialogFragment.TAG);
        if (fragment == null) {
            KioskCategoryChooserDialogFragment.newInstance().show(fragmentManager, KioskCategoryChooserDialogFragment.TAG);
        }
    }

    private void showXmlDownloadRetry() {
        KioskXmlDownloadRetryDialogFragment fragment = new KioskXmlDownloadRetryDialogFragment();
        // Not cancelable, so only the dialog's own buttons can close it.
        fragment.setCancelable(false);
        fragment.show(getChildFragmentManager(), KioskXmlDownloadRetryDialogFragment.TAG);
    }

    /**
     * Leaves an occupied container untouched; otherwise it shows either an app-start login or the
     * kiosk content.
     */
    private void showInitialFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(ViewIds.container_fragment);
        if (fragment != null) {
            return;
        }

        boolean isLoginRequired = kioskConfigurationManager.isLoginRequired();
        boolean isSubscriptionRequired = kioskConfigurationManager.isSubscriptionRequired();
        boolean isLoggedIn = entitlementManager.isLoggedIn();

        if (isLoginRequired && isSubscriptionRequired && !isLoggedIn) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(ViewIds.container_fragment,
                    fragmentFactory.createLoginFragment(LoginMode.APP_START_LOGIN));
            fragmentTransaction.commit();
        } else {
            showKioskContent();
        }
    }

    private void showKioskContent() {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(ViewIds.container_fragment);

        boolean isLoginFragment = (fragment instanceof KioskEntitlementLoginFragment || fragment instanceof KioskHtmlEntitlementLoginFragment);
        // Replaces only an empty container or a login screen, so content the user is viewing is
        // kept; channel mode chooses the feed over the plain kiosk.
        if (fragment == null || isLoginFragment) {
            boolean isChannelModeEnabled = this.kioskConfigurationManager.isChannelModeEnabled();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (isChannelModeEnabled) {
                fragmentTransaction.replace(ViewIds.container_fragment, KioskChannelFeedFragment.newInstance());
            } else {
                fragmentTransaction.replace(ViewIds.container_fragment, KioskFragment.newInstance());
            }
            fragmentTransaction.commit();
        }
    }

    private void storeIntent(Intent intent) {
        // A copy, so removing extras later does not change the activity's own intent.
        savedIntent = new Intent(intent);
    }

    /**
     * Handles, in order, the mode, the refresh flag, the target fragment and the action URL; each
     * consumed extra or data is removed from the intent.
     */
    private void processIntent(Intent intent) {
        // handle mode from intent
        if (intent.hasExtra("EXTRA_MODE")) {
            // When not resumed, the intent is kept pending with its mode extra still set, while
            // the steps below still run now.
            if (isResumed()) {
                KioskMode mode = KioskMode.valueOf(intent.getExtras().getString("EXTRA_MODE", KioskMode.NORMAL.name()));
                switch (mode) {
                    case SEARCH: {
                        boolean isSearchAvailable = kioskConfigurationManager.isSearchEnabled();
                        // Search opens only with a query and search enabled; the mode extra is
                        // removed either way.
                        if (intent.hasExtra("EXTRA_SEARCH_QUERY") && isSearchAvailable) {
                            String query = intent.getStringExtra("EXTRA_SEARCH_QUERY");
                            ActivityUtils.hideKeyboard(getActivity(), getView());
                            this.fragmentManager.showFragment(KioskSearchFragment.newInstance(query), true);
                        }
                        break;
                    }
                    default:
                        break;
                }
                intent.removeExtra("EXTRA_MODE");
            } else {
                pendingIntent = intent;
            }
        }

        // handle refresh mode from intent
        if (intent.getBooleanExtra("EXTRA_REFRESH_KIOSK", false)) {
            // The flag is removed before resetting, so processing the same intent again does not
            // refresh again.
            intent.removeExtra("EXTRA_REFRESH_KIOSK");
            resetContainer();
        }

        KioskContext kioskContext = getKioskContext();

        if (intent.hasExtra("EXTRA_TARGET_FRAGMENT_CLASSNAME")) {
            String fragmentClassName = intent.getStringExtra("EXTRA_TARGET_FRAGMENT_CLASSNAME");
            Bundle fragmentArguments = intent.getBundleExtra("EXTRA_TARGET_FRAGMENT_ARGS");
            intent.removeExtra("EXTRA_TARGET_FRAGMENT_CLASSNAME");
            intent.removeExtra("EXTRA_TARGET_FRAGMENT_ARGS");
            // Only class names with the app's own package prefix are instantiated; other names are
            // dropped after their extras are removed.
            if (fragmentClassName != null && fragmentClassName.startsWith("com.raltalor.purple.android.")) {
                Fragment fragment = Fragment.instantiate(getActivity(), fragmentClassName, fragmentArguments);
                openFragment(fragment);
            }
        }

        // handle action url passed as intent data
        Uri data = intent.getData();
        // Action URLs are handled only for a PurpleKioskContext; the data is cleared even when no
        // action URL manager exists, so it is not handled twice.
        if (data != null && kioskContext instanceof PurpleKioskContext) {
            ActionUrlManager actionUrlManager = kioskContext.getActionUrlManager();
            if (actionUrlManager != null) {
                String action = data.toString();
                if (!actionUrlManager.handleActionUrl(action)) {
                    LOGGER.warn("ActionUrl not handled: {}", action);
                }
            }
            intent.setData(null);
        }
    }

    /**
     * Empties the container and restarts the kiosk load; onFinished then shows the initial
     * fragment again.
     */
    private void resetContainer() {
        if (getActivity() instanceof LoadListener) {
            ((LoadListener) getActivity()).onLoadStarted();
        }
        final FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentUtils.popAllBackStack(childFragmentManager);
        Fragment currentFragment = childFragmentManager.findFragmentById(ViewIds.container_fragment);
        if (currentFragment != null) {
            // The removal is committed asynchronously, not executed immediately.
            childFragmentManager.beginTransaction().remove(currentFragment).commit();
        }

        purpleKioskManager.clearError();
        purpleKioskManager.refresh();
    }

    private void updateOfflineSnackbar() {
        // Uses the connectivity service to pick between hiding and showing the offline notice.
        if (connectivityService.isConnected()) {
            dismissSnackbar();
        } else {
            showOfflineSnackbar();
        }
    }

    private void dismissSnackbar() {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    private void showOfflineSnackbar() {
        View view = getView();
        if (view == null) {
            return;
        }

        // Shown only when this is the only resumed activity and this fragment is resumed. Example:
        // during a transition where two activities are resumed the count is 2, and nothing is
        // shown.
        if (resumedActivities.get() == 1 && isResumed()) {
            // Replaces the stored reference, so dismissSnackbar always targets the latest offline
            // snackbar.
            snackbar = Snackbar.make(view, StringIds.dialog_offline_title, Snackbar.LENGTH_INDEFINITE);
            View snackbarView = snackbar.getView();
            Context context = getContext();
            snackbarView.setBackgroundColor(ContextCompat.getColor(context, Color2.kiosk_no_connection_overlay_background_color));
            TextView textView = ViewUtils.findView(snackbarView, ViewIds.snackbar_text);
            textView.setTextColor(ContextCompat.getColor(context, Color2.kiosk_no_connection_overlay_text_color));

            snackbar.show();
        }
    }

    /**
     * Clears the whole back stack and puts a relogin screen in the container.
     */
    final void showRelogin() {
        FragmentManager fragmentManager = getChildFragmentManager();
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment loginFragment = fragmentFactory.createLoginFragment(LoginMode.RELOGIN);
        fragmentTransaction.replace(ViewIds.container_fragment, loginFragment);

        // the relogin can only be left via back press when purchases are disabled
        if (!kioskConfigurationManager.isPurchaseEnabled()) {
            // The entry lets back restore the fragment that the relogin screen replaced.
            fragmentTransaction.addToBackStack(null);
        }

        fragmentTransaction.commit();
    }


}
