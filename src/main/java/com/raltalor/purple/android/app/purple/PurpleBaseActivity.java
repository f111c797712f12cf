/*
 * Abstract base for the app's activities, built on the lifecycle counting of
 * TrackingStabbedAppCompatActivity. It wires injected managers, a toolbar found after each content
 * change and fragment helpers. Its back handling unwinds fragment back stacks, nested ones
 * included, before leaving. MVP presenters and their id counter live in a PresenterRegistry
 * retained across configuration changes, while only the counter goes into the instance state. On
 * restart it re-checks app status in the background and either shows a blocking dialog or applies
 * new configuration; app-level lifecycle hooks post bus events and send tracking actions.
 */
package com.raltalor.purple.android.app.purple;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.app.purple.config.ScreenOrientation;
import com.raltalor.purple.android.app.purple.events.lifecycle.lifecycleevents.AppBackgroundEvent;
import com.raltalor.purple.android.app.purple.events.lifecycle.lifecycleevents.AppForegroundEvent;
import com.raltalor.purple.android.app.purple.events.lifecycle.lifecycleevents.AppStartEvent;
import com.raltalor.purple.android.app.purple.events.lifecycle.lifecycleevents.AppStopEvent;
import com.raltalor.purple.android.app.purple.events.lifecycle.lifecycleevents.PlaceholderEvent;
import com.raltalor.purple.android.app.purple.events.lifecycle.lifecycleevents.ReservedEvent;
import com.raltalor.purple.android.app.purple.splash.SplashActivity;
import com.raltalor.purple.android.app.purple.status.AppAccessPermissionDeniedDialogFragment;
import com.raltalor.purple.android.app.purple.status.AppGuardResponse;
import com.raltalor.purple.android.app.purple.status.AppStatusManager;
import com.raltalor.purple.android.app.purple.status.AppUpdateDialogFragment;
import com.raltalor.purple.android.app.purple.status.PurpleAppResourcesManager;
import com.raltalor.purple.android.app.tracking.base.TrackingManager;
import com.raltalor.purple.android.commons.DefaultAndroidActivityModule;
import com.raltalor.purple.android.commons.mvp.MvpPresenter;
import com.raltalor.purple.android.commons.mvp.PresenterHost;
import com.raltalor.purple.android.commons.util.AppUtils;
import com.raltalor.purple.android.commons.view.ViewUtils;

import de.psdev.asyncotto.EventBus;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class PurpleBaseActivity extends TrackingStabbedAppCompatActivity implements PresenterHost {

    static final Logger LOG = LoggerFactory.getLogger(PurpleBaseActivity.class);

    /**
     * Null until onContentChanged finds a toolbar view, and stays null for layouts without one.
     */
    @Nullable
    protected Toolbar toolbar;

    /**
     * Injected fields are non-private because the generated adapter assigns them directly; they
     * stay null until injection has run.
     */
    @Inject
    protected EventBus eventBus;

    @Inject
    protected AppStatusManager appStatusManager;

    @Inject
    public ActionUrlManager actionUrlManager;

    @Inject
    protected AppConfigurationManager appConfigurationManager;

    @Inject
    protected TrackingManager trackingManager;

    @Inject
    protected PurpleAppResourcesManager purpleAppResourcesManager;

    /**
     * Stored in the saved instance state under "SKIP_LIFECYCLE" and read back by
     * needsInitialSetUp.
     */
    protected boolean skipLifecycle;

    /**
     * Holds stored presenters and the next-id counter; the same instance survives configuration
     * changes through onRetainCustomNonConfigurationInstance, while after process recreation a new
     * one is built with only the counter restored.
     */
    private PresenterRegistry presenterStore;

    @Override
    protected void attachBaseContext(final Context newBase) {
        // wrap the base context before any layout inflation happens
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        AppUtils.enableStrictMode(this);

        // reuse the presenter registry retained across configuration changes
        presenterStore = (PresenterRegistry) getLastCustomNonConfigurationInstance();
        // Null on a first launch or after process recreation; in the latter case the counter
        // resumes at the saved "next-presenter-id", so a saved value of 3 makes the next id 3 and
        // new ids continue after those already issued.
        if (presenterStore == null) {
            presenterStore = new PresenterRegistry(savedInstanceState == null ? 0 : savedInstanceState.getLong("next-presenter-id"));
        }

        // The registry is set up before super.onCreate so any presenter request made during the
        // superclass's creation already finds it.
        super.onCreate(savedInstanceState);

        // Registers this window with the view-server debugging helper; focus is set in onResume
        // and the window is removed in onDestroy.
        com.android.debug.hv.ViewServer.get(this).addWindow(this);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Looked up again on every content change, so a second setContentView picks up the new
        // layout's toolbar or resets the field to null.
        toolbar = ViewUtils.findView(this, ViewIds.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ViewCompat.setTransitionName(toolbar, "android:toolbar");
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Exact class comparison: only SplashActivity itself is skipped, and a subclass of it
        // would still run the check.
        if (!getClass().equals(SplashActivity.class)) {
            LOG.debug("check app status");
            // The status request runs on the io scheduler and is flat-mapped into
            // resolveAppStatus; emitted items are ignored and errors are only logged, so a failed
            // check leaves the app usable.
            appStatusManager.getAppStatus().subscribeOn(Schedulers.io()).flatMap(response -> resolveAppStatus(response)).subscribe(result -> {
            }, throwable -> LOG.warn("Could not check app status: {}", throwable.getMessage(), throwable));
        }
    }

    /**
     * Maps the guard response to follow-up work: FORBIDDEN and UPDATE_REQUIRED give an empty
     * observable that shows a non-cancelable dialog once it completes, and every other code stores
     * the returned config and continues with the resource-update stream.
     */
    Observable<?> resolveAppStatus(final AppGuardResponse appGuardResponse) {
        LOG.debug("app status result: {}", appGuardResponse);
        Observable observable;
        switch (appGuardResponse.getResponseCode()) {
            case FORBIDDEN:
                LOG.debug("app status result -> forbidden");
                // An empty observable completes at once; observeOn moves that completion, and with
                // it the dialog, onto the main thread, since the chain was subscribed on an io
                // thread.
                observable = Observable.empty()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnCompleted(this::showAccessDeniedDialog);
                break;
            case UPDATE_REQUIRED:
                LOG.debug("app status result -> update required");
                observable = Observable.empty()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnCompleted(() -> showUpdateRequiredDialog(appGuardResponse));
                break;
            default:
                // The config is stored on the calling thread, the io thread here, before resource
                // updates are observed.
                appConfigurationManager.setAppConfig(appGuardResponse.getConfig());
                observable = purpleAppResourcesManager.observeUpdates();
                break;
        }
        return observable;
    }

    /**
     * Result of the status check on restart; the check runs for its side effects, so the result
     * needs no handling.
     */
    static void onAppGuardResult(final Object result) {
        LOG.debug("app status check finished: {}", result);
    }

    static void handleError(final Throwable throwable) {
        LOG.warn("Could not check app status: {}", throwable.getMessage(), throwable);
    }

    void showAccessDeniedDialog() {
        LOG.debug("app status result -> forbidden -> show dialog");
        AppAccessPermissionDeniedDialogFragment deniedDialogFragment = new AppAccessPermissionDeniedDialogFragment();
        // Not cancelable, so neither back nor an outside tap can dismiss it.
        deniedDialogFragment.setCancelable(false);
        deniedDialogFragment.show(getSupportFragmentManager(), AppAccessPermissionDeniedDialogFragment.TAG);
    }

    void showUpdateRequiredDialog(final AppGuardResponse appGuardResponse) {
        LOG.debug("app status result -> update required -> show dialog");
        // The message carried by the response is passed into the dialog.
        AppUpdateDialogFragment updateDialogFragment = AppUpdateDialogFragment.newInstance(appGuardResponse.getMessage());
        updateDialogFragment.setCancelable(false);
        updateDialogFragment.show(getSupportFragmentManager(), AppUpdateDialogFragment.TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.android.debug.hv.ViewServer.get(this).setFocusedWindow(this);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean handled = false;
        // The toolbar's home button goes through onBackPressed, so it also pops fragment back
        // stacks first.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            handled = true;
        }
        if (!handled) {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @Nonnull String[] permissions, @Nonnull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results are forwarded to each top-level fragment, skipping a null list and null entries;
        // child fragments nested inside them are not reached here.
        List<Fragment> fragments = this.getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The activity's own back behaviour runs only when no fragment back stack, at any nesting
        // level, had an entry to pop.
        if (!handleBackPress(getSupportFragmentManager())) {
            super.onBackPressed();
        }
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // The returned object is what getLastCustomNonConfigurationInstance hands to the next
        // instance in onCreate.
        return presenterStore;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the counter is saved, not the presenters, so ids keep increasing after process
        // death even though stored presenters are lost.
        outState.putLong("next-presenter-id", presenterStore.idCounter.get());
        outState.putBoolean("SKIP_LIFECYCLE", skipLifecycle);
    }

    @Override
    protected void onDestroy() {
        com.android.debug.hv.ViewServer.get(this).removeWindow(this);
        super.onDestroy();
    }

    @Override
    protected List<Object> getModules() {
        // Both modules are built with this activity instance.
        return Arrays.asList((Object) new DefaultAndroidActivityModule(this), new ActivityModule(this));
    }

    @Override
    public void onAppCreated() {
        // Runs when the first counted activity is created; it only tracks, with no bus event.
        super.onAppCreated();
        trackingManager.trackAction(new AppStartEvent());
    }

    @Override
    public void onAppStarted() {
        super.onAppStarted();
        // Foreground transition: a ReservedEvent goes out on the bus before the foreground
        // tracking action.
        eventBus.post(new ReservedEvent());
        trackingManager.trackAction(new AppForegroundEvent());
    }

    @Override
    public void onAppStopped() {
        super.onAppStopped();
        // Background transition: a PlaceholderEvent on the bus plus a background tracking action.
        eventBus.post(new PlaceholderEvent());
        trackingManager.trackAction(new AppBackgroundEvent());
    }

    @Override
    public void onAppDestroyed() {
        super.onAppDestroyed();
        // Two separate AppStopEvent instances are created, one for bus subscribers and one for
        // tracking.
        eventBus.post(new AppStopEvent());
        trackingManager.trackAction(new AppStopEvent());
    }

    @Override
    public long nextPresenterId() {
        // Returns the current counter value and then increments it, so a fresh registry hands out
        // 0, 1, 2 and so on.
        return presenterStore.idCounter.getAndIncrement();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends MvpPresenter> T getPresenter(final long presenterId) {
        // The stored presenter is cast to whatever type the caller expects.
        try {
            return (T) presenterStore.presenters.get(presenterId);
        } catch (ClassCastException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void putPresenter(final long presenterId, final MvpPresenter presenter) {
        presenterStore.presenters.put(presenterId, presenter);
    }

    public void showFragment(final Fragment fragment) {
        // Replaces the container's fragment without a back stack entry, so back does not return to
        // the previous fragment.
        replaceFragment(fragment, false);
    }

    /**
     * Convenience method to replace the {@link android.support.v4.app.Fragment} of the wrapped {@link android.app.Activity}.
     *
     * @param fragment {@link android.support.v4.app.Fragment} to replace with
     */
    public void replaceFragment(final Fragment fragment, final boolean addToBackStack) {
        // Fades are set for enter, exit and both pop directions, so popping a back stack entry
        // fades as well.
        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // use simple fade transition
        fragmentTransaction.setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out,
                android.R.anim.fade_in,
                android.R.anim.fade_out);
        fragmentTransaction.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // Replaces every fragment currently added to the container view.
        fragmentTransaction.replace(ViewIds.container, fragment);
        if (addToBackStack) {
            // The entry is unnamed; handleBackPress pops it later.
            fragmentTransaction.addToBackStack(null);
        }
        // commit schedules the transaction instead of running it at once, and throws if called
        // after the state has been saved.
        fragmentTransaction.commit();
        // The options menu is rebuilt so menu items from the new fragment appear.
        supportInvalidateOptionsMenu();
    }

    /**
     * Only shows the URL as the activity and action bar title, turning title display on; nothing
     * is loaded here.
     */
    public void openUrl(final String url) {
        setTitle(url);
        final ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(true);
            supportActionBar.setTitle(url);
        }
    }

    /**
     * Sets the title from a string resource on the activity and, when present, on the support
     * action bar.
     */
    public void setActionBarTitle(@StringRes final int stringId) {
        setTitle(stringId);
        final ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(stringId);
        }
    }

    /**
     * Acts only while no orientation has been requested yet; afterwards the flag keeps its value.
     * Trace: configured PORTRAIT on a device showing landscape makes applyScreenOrientation return
     * false, so skipLifecycle becomes true; a device already in portrait leaves it false.
     */
    protected void updateLifecycleSkip() {
        if (isOrientationUnlocked()) {
            boolean orientationChanged = applyScreenOrientation();
            if (orientationChanged) {
                skipLifecycle = false;
            } else {
                skipLifecycle = true;
            }
        }
    }

    protected boolean applyScreenOrientation() {
        // Starts true and turns false only when the requested orientation differs from the one on
        // screen.
        boolean rotationChanged = true;
        final ScreenOrientation screenOrientation = appConfigurationManager.getScreenOrientation();
        // The orientation currently shown, read before the new request takes effect.
        final int deviceOrientation = getResources().getConfiguration().orientation;
        boolean requestedOrientationIsDisplayedOrientation;
        int requestedOrientation;
        switch (screenOrientation) {
            case LANDSCAPE:
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                requestedOrientationIsDisplayedOrientation = (deviceOrientation == Configuration.ORIENTATION_LANDSCAPE);
                break;
            case PORTRAIT:
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
                requestedOrientationIsDisplayedOrientation = (deviceOrientation == Configuration.ORIENTATION_PORTRAIT);
                break;
            default:
                // Any other setting leaves rotation to the user's preference and counts as already
                // matching.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER;
                requestedOrientationIsDisplayedOrientation = true;
                break;
        }
        // Both branches request the same orientation; they differ only in the returned flag, which
        // is false when the screen will have to rotate.
        if (requestedOrientationIsDisplayedOrientation) {
            setRequestedOrientation(requestedOrientation);
        } else {
            setRequestedOrientation(requestedOrientation);
            rotationChanged = false;
        }
        return rotationChanged;
    }

    protected boolean isOrientationUnlocked() {
        // UNSPECIFIED means neither the manifest nor an earlier setRequestedOrientation call has
        // fixed an orientation for this activity.
        return getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    protected boolean needsInitialSetUp(final Bundle savedInstanceState) {
        // A fresh start with no saved state always needs it; on recreation the saved flag decides,
        // as an instance that skipped its set-up left it to this one.
        return savedInstanceState == null || savedInstanceState.getBoolean("SKIP_LIFECYCLE", false);
    }

    /**
     * Recursive: pops this manager's back stack if it has entries, otherwise asks each visible
     * fragment's child manager in turn and stops at the first that handles it; the menu is
     * invalidated on every path. Example: an empty activity stack whose visible fragment holds one
     * child entry pops that child entry and returns true.
     */
    private boolean handleBackPress(final FragmentManager fragmentManager) {
        if (fragmentManager != null) {
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
                supportInvalidateOptionsMenu();
                return true;
            } else {
                List<Fragment> fragments = fragmentManager.getFragments();
                if (fragments != null && !fragments.isEmpty()) {
                    for (Fragment fragment : fragments) {
                        // Hidden or detached fragments are skipped, so back never unwinds a stack
                        // the user cannot see.
                        if (fragment != null && fragment.isVisible()) {
                            if (handleBackPress(fragment.getChildFragmentManager())) {
                                supportInvalidateOptionsMenu();
                                return true;
                            }
                        }
                    }
                    supportInvalidateOptionsMenu();
                    return false;
                }
            }
        }
        supportInvalidateOptionsMenu();
        return false;
    }

}
