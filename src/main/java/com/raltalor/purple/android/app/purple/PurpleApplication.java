/*
 * Application class that sets up injection and starts app initialization. attachBaseContext
 * installs MultiDex, and getModules hands the base class two modules. onCreate, after
 * super.onCreate, queues three named phases of initializer tasks built from the injected services,
 * then starts the initialization manager. It also acts as a KioskLauncher: it returns the injected
 * kiosk context and opens the presenter only when the access check passes.
 */
package com.raltalor.purple.android.app.purple;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import com.raltalor.purple.android.app.ActionUrlHandler;
import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.app.ContentAccessCheckDelegate;
import com.raltalor.purple.android.app.DeviceIdManager;
import com.raltalor.purple.android.app.TransitionType;
import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.app.purple.initialization.AppInitializationManager;
import com.raltalor.purple.android.app.purple.initialization.InitializationPhase;
import com.raltalor.purple.android.app.purple.kiosk.KioskLauncher;
import com.raltalor.purple.android.app.purple.presenter.PurplePresenterActivity;
import com.raltalor.purple.android.app.purple.push.PurplePushListener;
import com.raltalor.purple.android.app.purple.status.AppStatusManager;
import com.raltalor.purple.android.app.purple.status.PurpleAppResourcesManager;
import com.raltalor.purple.android.commons.DefaultAndroidApplicationModule;
import com.raltalor.purple.android.commons.util.ActivityUtils;
import com.raltalor.purple.android.commons.util.AppUtils;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.PushManager;
import com.raltalor.purple.android.presenter.PresenterManager;

import de.psdev.asyncotto.EventBus;
import de.psdev.stabbedandroid.StabbedApplication;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Subclass of {@link android.app.Application} that handles the dependency injection and initialization of the
 * application, so that as needed all services are available in time.
 */
public class PurpleApplication extends StabbedApplication implements KioskLauncher {

    private static final Logger logger = LoggerFactory.getLogger(PurpleApplication.class);

    @Inject
    EventBus eventBus;

    @Inject
    AppConfigurationManager configurationManager;

    @Inject
    KioskContext kioskContext;

    @Inject
    PresenterManager presenterManager;

    @Inject
    DownloadNotificationManager downloadNotificationManager;

    @Inject
    ActionUrlManager actionUrlManager;

    @Inject
    ActionUrlHandler actionUrlHandler;

    @Inject
    PushManager pushManager;

    @Inject
    PurplePushListener pushListener;

    @Inject
    AppStatusManager appStatusManager;

    @Inject
    PurpleAppResourcesManager appResourcesManager;

    @Inject
    ContentAccessCheckDelegate contentAccessCheckDelegate;

    @Inject
    DeviceIdManager deviceIdManager;

    @Inject
    AppInitializationManager appInitializationManager;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run here, before onCreate, so classes in secondary dex files can
        // load once the application starts creating services.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        AppUtils.enableStrictMode(this);

        logger.warn("Creating purple app with version: {} ({})", getString(PurpleResourceIds.purplekit_version),
                getString(PurpleResourceIds.purplekit_scm_version));

        // Every injected field used below is read only after this call.
        super.onCreate();

        // Phases are added in the order local, remote, modules, and each receives its tasks in the
        // order shown.
        InitializationPhase phase1 = new InitializationPhase("local");
        phase1.addTask(new HockeyAppInitializer(this, configurationManager));
        phase1.addTask(new FontInitializer());
        phase1.addTask(new WebViewDebugInitializer(this));
        phase1.addTask(new DeviceIdInitializer(deviceIdManager));
        phase1.addTask(new ImageCacheInitializer(this));
        phase1.addTask(new LicensesInitializer());
        appInitializationManager.addPhase(phase1);

        InitializationPhase phase2 = new InitializationPhase("remote");
        phase2.addTask(new AppStatusCheckInitializer(appStatusManager));
        // Both status tasks and the resources task share the same appStatusManager instance, and
        // AppStatusInitializer also gets configurationManager, as HockeyAppInitializer does in the
        // first phase.
        phase2.addTask(new AppStatusInitializer(appStatusManager, configurationManager));
        phase2.addTask(new AppResourcesInitializer(appResourcesManager, appStatusManager));
        appInitializationManager.addPhase(phase2);

        InitializationPhase phase3 = new InitializationPhase("modules");
        phase3.addTask(new PushInitializer(pushManager, pushListener));
        phase3.addTask(new ActionUrlInitializer(actionUrlManager, actionUrlHandler));
        phase3.addTask(new KioskInitializer(kioskContext));
        phase3.addTask(new PresenterInitializer(this, presenterManager));
        appInitializationManager.addPhase(phase3);

        // Called once, after all three phases are added.
        appInitializationManager.start();
    }

    @Override
    public void onLowMemory() {
        logger.info("onLowMemory");
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        // Only logs the trim level before the base class handles it.
        logger.info("onTrimMemory[level={}]", level);
        super.onTrimMemory(level);
    }

    @Override
    protected List<Object> getModules() {
        // The default Android module comes first, then ApplicationModule; both receive this
        // application instance.
        return Arrays.<Object>asList(new DefaultAndroidApplicationModule(this), new ApplicationModule(this));
    }

    @Override
    public KioskContext getKioskContext() {
        return kioskContext;
    }

    @Override
    public void openPresenter(Activity activity, String purpleSuiteId, Integer articleIndex,
                              String skinId, Bundle extras, TransitionType transitionType) {
        // If checkAccess fails, denyAccess is called and no activity starts. Otherwise the
        // presenter intent carries the suite id, the article index (which may be null), the skin
        // id and the extras, and the same transition type is used for the start.
        if (contentAccessCheckDelegate.checkAccess(purpleSuiteId)) {
            ActivityUtils.startActivityWithTransition(activity,
                    PurplePresenterActivity.createIntentWithBundle(this, purpleSuiteId,
                            articleIndex, skinId, extras, transitionType), transitionType);
        } else {
            contentAccessCheckDelegate.denyAccess(purpleSuiteId);
        }
    }
}
