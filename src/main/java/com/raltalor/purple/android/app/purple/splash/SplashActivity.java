/*
 * Runs the startup gate. It stops unsupported platforms, can show a test-app note, waits for
 * AppInitializationManager, and then acts on the AppStatusManager response by opening
 * PurpleKioskActivity or showing a dialog. onStart drives the flow through startAppFlow and
 * handleInitializationState. Results return through onInitialized and onInitializationFailed, and
 * user choices return through onDialogResult and onRequestPermissionsResult, which usually retry
 * through startInitialization. splashDisplayTime and pendingPermissionException survive
 * re-creation through the saved state, and the activity is removed as an initialization listener
 * in onStop.
 */
package com.raltalor.purple.android.app.purple.splash;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.raltalor.purple.android.app.exceptions.ReasonException;
import com.raltalor.purple.android.app.purple.AppGuardException;
import com.raltalor.purple.android.app.purple.FeatureFlagIds;
import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.PurpleBaseActivity;
import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.app.purple.gcm.GcmManager;
import com.raltalor.purple.android.app.purple.initialization.AppInitializationManager;
import com.raltalor.purple.android.app.purple.initialization.InitializationListener;
import com.raltalor.purple.android.app.purple.kiosk.PurpleKioskActivity;
import com.raltalor.purple.android.app.purple.menu.PurpleAppMenuManager;
import com.raltalor.purple.android.app.purple.settings.PurpleSettingsManager;
import com.raltalor.purple.android.app.purple.status.AppAccessPermissionDeniedDialogFragment;
import com.raltalor.purple.android.app.purple.status.AppGuardResponse;
import com.raltalor.purple.android.app.purple.status.AppStatusErrorDialogFragment;
import com.raltalor.purple.android.app.purple.status.AppStatusManager;
import com.raltalor.purple.android.app.purple.status.AppUpdateDialogFragment;
import com.raltalor.purple.android.app.purple.status.PurpleAppResourcesManager;
import com.raltalor.purple.android.commons.OnDialogFragmentListener;
import com.raltalor.purple.android.commons.util.ActivityUtils;
import com.raltalor.purple.android.commons.util.AppUtils;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Completable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * {@link Activity} which ensures that the app is valid.
 *
 */
public class SplashActivity extends PurpleBaseActivity implements InitializationListener, OnDialogFragmentListener {

    private static final Logger LOGGER = LoggerFactory.getLogger(SplashActivity.class);

    /**
     * Request code checked in onRequestPermissionsResult; the activity only ever asks for one
     * permission at a time.
     */
    private static final int REQUEST_PERMISSIONS = 0x1;

    private static final String SPLASH_DISPLAY_TIME = "SPLASH_DISPLAY_TIME";

    private static final String PENDING_PERMISSION_EXCEPTION = "PENDING_PERMISSION_EXCEPTION";

    @Inject
    AppConfigurationManager appConfigurationManager;

    @Inject
    AppStatusManager appStatusManager;

    @Inject
    PurpleAppResourcesManager appResourcesManager;

    @Inject
    GcmManager gcmManager;

    @Inject
    PurpleSettingsManager settingsManager;

    @Inject
    PurpleAppMenuManager appMenuManager;

    @Inject
    AppInitializationManager appInitializationManager;

    /**
     * Moment the splash was first shown; postAfterSplashDelay uses it to keep the screen up for at
     * least one second.
     */
    private long splashDisplayTime;

    /**
     * Failure behind the latest permission request; onRequestPermissionsResult asks it whether a
     * denial may still be retried.
     */
    private ReasonException pendingPermissionException;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so delayed runnables run there.
     */
    private final Handler handler = new Handler();

    public static Intent createIntent(final Context context) {
        return new Intent(context, SplashActivity.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base class sets skipLifecycle, all of the splash set-up below is skipped.
        updateLifecycleSkip();
        if (!skipLifecycle) {
            setContentView(LayoutIds.activity_splash);
            // Restored before anything else so that a permission result arriving after re-creation
            // can still read it.
            if (savedInstanceState != null && savedInstanceState.containsKey(PENDING_PERMISSION_EXCEPTION)) {
                pendingPermissionException = (ReasonException) savedInstanceState.getSerializable(
                        PENDING_PERMISSION_EXCEPTION);
            }
            // On first set-up an unsupported platform gets the platform dialog and no timestamp;
            // otherwise the splash start time is recorded. On re-creation the fragment manager
            // restores an already shown dialog, so it is not added again here.
            if (needsInitialSetUp(savedInstanceState)) {
                if (!appConfigurationManager.isSupportedPlatform()) {
                    onActivityStarted();
                } else {
                    splashDisplayTime = System.currentTimeMillis();
                }
            } else if (savedInstanceState != null) {
                // Re-creation keeps the original start time, so rotating the screen does not
                // restart the one-second minimum. The current time is used only when the key is
                // absent.
                splashDisplayTime = savedInstanceState.getLong(SPLASH_DISPLAY_TIME, System.currentTimeMillis());
            }
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(SPLASH_DISPLAY_TIME, splashDisplayTime);
        // The exception may be null here; onCreate then finds the key and restores null.
        outState.putSerializable(PENDING_PERMISSION_EXCEPTION, pendingPermissionException);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flow runs on every start. The dialog checks by tag and the listener registration
        // make repeated runs tolerable. It waits while the platform dialog stands, whose OK
        // finishes the activity.
        if (appConfigurationManager.isSupportedPlatform()) {
            startAppFlow();
        }
    }

    @Override
    protected void onStop() {
        // Removing the listener keeps initialization callbacks from reaching a stopped activity.
        // The next onStart registers again through handleInitializationState while initialization
        // is still pending.
        appInitializationManager.removeListener(this);
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
            @NonNull final int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSIONS: {
                // Only the first entry is checked because a single permission is requested. An
                // empty array, which the platform returns when the request is interrupted, is
                // treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startInitialization();
                } else {
                    // On denial, a retryable reason still retries initialization, while any other
                    // reason ends the activity.
                    if (pendingPermissionException.isRetryable()) {
                        startInitialization();
                    } else {
                        finish();
                    }
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    protected List<Object> getModules() {
        // Adds SplashModule to the base modules so this activity's graph can inject the splash
        // types listed there.
        return AppUtils.appendToList(super.getModules(), new SplashModule());
    }

    @Override
    public void onDialogResult(final DialogFragment dialog, final int which) {
        // Once the test note is answered, the flow continues where startAppFlow would have gone
        // without it.
        if (dialog instanceof TestAppNoteDialogFragment) {
            handleInitializationState();
        } else if (dialog instanceof PermissionRequiredRationaleDialogFragment) {
            // The rationale's key is passed to the system as the permission name.
            final String key = ((PermissionRequiredRationaleDialogFragment) dialog).getRationale().getKey();
            ActivityCompat.requestPermissions(this, new String[]{key}, REQUEST_PERMISSIONS);
        } else if ((dialog instanceof AppStatusErrorDialogFragment || dialog
                instanceof AppAccessPermissionDeniedDialogFragment) && which == 1) {
            // The delay runs off the main thread, so observeOn brings the callback back to the
            // main thread before startInitialization registers and retries.
            Completable.complete()
                    .delay(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action0() {
                        @Override
                        public void call() {
                            startInitialization();
                        }
                    });
        }
    }

    @Override
    public void onInitialized() {
        // Reached either as a listener callback or directly from handleInitializationState when
        // the state is already DONE.
        handleAppStatusResponse();
    }

    @Override
    public void onInitializationFailed(final Exception e) {
        // Three failure kinds: an AppGuardException shows its own response, a ReasonException
        // starts the permission path, and anything else shows a generic unknown response.
        if (e instanceof AppGuardException) {
            showAppStatusError(((AppGuardException) e).getResponse());
        } else if (e instanceof ReasonException) {
            final ReasonException reason = (ReasonException) e;
            // Kept so onRequestPermissionsResult can later ask isRetryable, and saved across
            // re-creation in onSaveInstanceState.
            pendingPermissionException = (ReasonException) e;
            final String key = reason.getKey();
            // When the system says a rationale should be shown, the dialog comes first and its
            // result triggers the request. Otherwise the permission is requested at once.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, key)) {
                final PermissionRequiredRationaleDialogFragment dialog = PermissionRequiredRationaleDialogFragment
                        .newInstance(reason);
                // Not cancelable, so the user can only leave through OK, which leads on to the
                // permission request.
                dialog.setCancelable(false);
                dialog.show(getSupportFragmentManager(), PermissionRequiredRationaleDialogFragment.TAG);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{key}, REQUEST_PERMISSIONS);
            }
        } else {
            showAppStatusError(AppGuardResponse.unknown(-1));
        }
    }

    /**
     * Starts the app flow which consists of a warning dialog (if app is a test app) and the app status check
     * if the app is valid or not.
     */
    private void startAppFlow() {
        // only show test app warning in case this is not a debug build
        if (appConfigurationManager.isTestMode() && !getResources().getBoolean(FeatureFlagIds.debug_build)) {
            // onActivityResumed shows the test note, and the flow resumes in onDialogResult once
            // it is answered.
            onActivityResumed();
        } else {
            handleInitializationState();
        }
    }

    private void onActivityStarted() {
        // English lower-casing keeps the result independent of the device locale; the dialog then
        // capitalizes only the first letter.
        final AppNotSuitableForPlatformDialogFragment dialog = AppNotSuitableForPlatformDialogFragment.newInstance(
                appConfigurationManager.getPlatform().toLowerCase(Locale.ENGLISH));
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), AppNotSuitableForPlatformDialogFragment.TAG);
    }

    private void onActivityResumed() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // only show test app note if not shown already
        if (fragmentManager.findFragmentByTag(TestAppNoteDialogFragment.TAG) == null) {
            final TestAppNoteDialogFragment dialog = TestAppNoteDialogFragment.newInstance();
            dialog.setCancelable(false);
            dialog.show(fragmentManager, TestAppNoteDialogFragment.TAG);
        }
    }

    private void handleInitializationState() {
        final AppInitializationManager.InitializationState state = appInitializationManager.getState();
        final AppInitializationManager.InitializationState.Status status = state.getStatus();
        // PENDING and INITIALIZING wait as a listener. DONE and ERROR are handled at once because
        // no further callback will come. Any other status does nothing.
        switch (status) {
            case PENDING:
            case INITIALIZING: {
                appInitializationManager.addListener(this);
                break;
            }
            case DONE: {
                onInitialized();
                break;
            }
            case ERROR: {
                onInitializationFailed(state.getError());
                break;
            }
            default: {
                break;
            }
        }
    }

    private void handleAppStatusResponse() {
        final AppGuardResponse appGuardResponse = appStatusManager.getAppGuardResponse();
        // Initialization reporting success is taken as proof that the response has been set; a
        // null here is a broken precondition, not a user error.
        if (appGuardResponse == null) {
            throw new AssertionError("AppGuardResponse should not be null at this point");
        }
        switch (appGuardResponse.getResponseCode()) {
            case OK: {
                // Push registration runs before the kiosk is opened, and the kiosk itself waits
                // for the splash minimum.
                gcmManager.registerIfNeeded();
                startKiosk();
                break;
            }
            case FORBIDDEN: {
                final AppAccessPermissionDeniedDialogFragment dialog = AppAccessPermissionDeniedDialogFragment
                        .newInstance();
                dialog.setCancelable(false);
                dialog.show(getSupportFragmentManager(), AppAccessPermissionDeniedDialogFragment.TAG);
                break;
            }
            // These three codes share the status error dialog, whose retry result restarts
            // initialization through onDialogResult.
            case LOCALE_CHANGED:
            case OFFLINE:
            case UNKNOWN: {
                showAppStatusError(appGuardResponse);
                break;
            }
            case UPDATE_REQUIRED: {
                final AppUpdateDialogFragment dialog = AppUpdateDialogFragment.newInstance(
                        appGuardResponse.getMessage());
                dialog.setCancelable(false);
                dialog.show(getSupportFragmentManager(), AppUpdateDialogFragment.TAG);
                break;
            }
            default: {
                break;
            }
        }
    }

    private void showAppStatusError(final AppGuardResponse appGuardResponse) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // only show app status error dialog if not shown already
        if (fragmentManager.findFragmentByTag(AppStatusErrorDialogFragment.TAG) == null) {
            final AppStatusErrorDialogFragment dialog = AppStatusErrorDialogFragment.newInstance(appGuardResponse);
            dialog.setCancelable(false);
            dialog.show(fragmentManager, AppStatusErrorDialogFragment.TAG);
        }
    }

    /**
     * Registers before retrying so that the outcome of the retried phase is delivered to this
     * activity.
     */
    final void startInitialization() {
        appInitializationManager.addListener(this);
        appInitializationManager.retryCurrentPhase();
    }

    private void startKiosk() {
        LOGGER.debug("startKiosk");
        // Deferred so the splash stays visible for at least one second since splashDisplayTime.
        postAfterSplashDelay(new Runnable() {
            @Override
            public void run() {
                onActivityCreated();
            }
        });
    }

    /**
     * Starts the {@link PurpleKioskActivity} to show the app content.
     *
     */
    void onActivityCreated() {
        // The posted runnable is not cancelled in onStop, so this check keeps a finished splash
        // from opening the kiosk.
        if (!isFinishing()) {
            // forward data and extras of the launching intent
            final Intent intent = PurpleKioskActivity.createIntent(this);
            final Intent activityIntent = getIntent();
            if (activityIntent != null) {
                intent.setData(activityIntent.getData());
                // Carries over the launching intent's data URI and all of its extras, so whatever
                // the splash was opened with reaches the kiosk.
                intent.putExtras(activityIntent);
            }
            ActivityUtils.startActivityWithFade(this, intent);
            // Finishing removes the splash from the back stack, so Back from the kiosk does not
            // return here.
            finish();
        }
    }

    /**
     * Shows the splash screen for at least one second.
     *
     * @param runnable the runnable to run after the delay has passed.
     */
    private void postAfterSplashDelay(final Runnable runnable) {
        // Example: shown at 10,000 ms and now 10,300 gives diff 300 and delay 700, while diff
        // 1,500 gives delay 0. A clock set backwards gives a negative diff and a delay over one
        // second.
        final long diff = System.currentTimeMillis() - splashDisplayTime;
        final long delay = diff < 1000 ? 1000 - diff : 0;
        handler.postDelayed(runnable, delay);
    }

}
