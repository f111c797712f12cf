package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.ActionUrlHandler;
import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.app.ContentAccessCheckDelegate;
import com.raltalor.purple.android.app.DeviceIdManager;
import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.app.purple.initialization.AppInitializationManager;
import com.raltalor.purple.android.app.purple.push.PurplePushListener;
import com.raltalor.purple.android.app.purple.status.AppStatusManager;
import com.raltalor.purple.android.app.purple.status.PurpleAppResourcesManager;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.PushManager;
import com.raltalor.purple.android.presenter.PresenterManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import de.psdev.asyncotto.EventBus;
import de.psdev.stabbedandroid.StabbedApplication;

import java.util.Set;

/**
 * Dagger binding that can both create a PurpleApplication and inject an existing one. attach
 * requests fourteen typed bindings, one per injected field, plus the members binding of
 * StabbedApplication, and getDependencies reports all fifteen for graph validation. get builds a
 * new instance with the no-argument constructor and fills it through injectMembers. attach must
 * run first, since every binding field is null until it does.
 */
public final class PurpleApplication$$InjectAdapter extends Binding<PurpleApplication> {
    /**
     * Each field holds the linked binding for the PurpleApplication field of the same type; all
     * stay null until attach runs.
     */
    private Binding<EventBus> eventBusAdapter;
    private Binding<AppConfigurationManager> configurationManagerAdapter;
    private Binding<KioskContext> kioskContextAdapter;
    private Binding<PresenterManager> presenterManagerAdapter;
    private Binding<DownloadNotificationManager> downloadNotificationManagerAdapter;
    private Binding<ActionUrlManager> actionUrlManagerAdapter;
    private Binding<ActionUrlHandler> actionUrlHandlerAdapter;
    private Binding<PushManager> pushManagerAdapter;
    private Binding<PurplePushListener> pushListenerAdapter;
    private Binding<AppStatusManager> appStatusManagerAdapter;
    private Binding<PurpleAppResourcesManager> appResourcesManagerAdapter;
    private Binding<ContentAccessCheckDelegate> contentAccessCheckDelegateAdapter;
    private Binding<DeviceIdManager> deviceIdManagerAdapter;
    private Binding<AppInitializationManager> appInitializationManagerAdapter;
    private Binding<StabbedApplication> stabbedApplicationAdapter;

    public PurpleApplication$$InjectAdapter() {
        // A provide key and a members key are both given, so this binding can supply new instances
        // as well as inject existing ones. false marks it as not a singleton, and get indeed
        // builds a fresh instance on every call.
        super("com.raltalor.purple.android.app.purple.PurpleApplication", "members/com.raltalor.purple.android.app.purple.PurpleApplication", false,
                PurpleApplication.class);
    }

    @Override
    public void attach(Linker linker) {
        // Keys are fully qualified type names. PurpleApplication is passed as the requester, and
        // this adapter's class loader is used for the lookup.
        eventBusAdapter = (Binding<EventBus>) linker.requestBinding("de.psdev.asyncotto.EventBus", PurpleApplication.class, getClass().getClassLoader());
        configurationManagerAdapter = (Binding<AppConfigurationManager>) linker.requestBinding("com.raltalor.purple.android.app.purple.config.AppConfigurationManager",
                PurpleApplication.class, getClass().getClassLoader());
        kioskContextAdapter = (Binding<KioskContext>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskContext", PurpleApplication.class, getClass().getClassLoader());
        presenterManagerAdapter = (Binding<PresenterManager>) linker.requestBinding("com.raltalor.purple.android.presenter.PresenterManager", PurpleApplication.class, getClass()
                .getClassLoader());
        downloadNotificationManagerAdapter = (Binding<DownloadNotificationManager>) linker.requestBinding(
                "com.raltalor.purple.android.app.purple.DownloadNotificationManager", PurpleApplication.class,
                getClass().getClassLoader());
        actionUrlManagerAdapter = (Binding<ActionUrlManager>) linker.requestBinding("com.raltalor.purple.android.app.ActionUrlManager", PurpleApplication.class,
                getClass().getClassLoader());
        // ActionUrlHandler is requested by its interface type, so whatever the graph binds to that
        // key is set on the application.
        actionUrlHandlerAdapter = (Binding<ActionUrlHandler>) linker.requestBinding("com.raltalor.purple.android.app.ActionUrlHandler", PurpleApplication.class,
                getClass().getClassLoader());
        pushManagerAdapter = (Binding<PushManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.PushManager", PurpleApplication.class, getClass().getClassLoader());
        pushListenerAdapter = (Binding<PurplePushListener>) linker.requestBinding("com.raltalor.purple.android.app.purple.push.PurplePushListener", PurpleApplication.class,
                getClass().getClassLoader());
        appStatusManagerAdapter = (Binding<AppStatusManager>) linker.requestBinding("com.raltalor.purple.android.app.purple.status.AppStatusManager", PurpleApplication.class,
                getClass().getClassLoader());
        appResourcesManagerAdapter = (Binding<PurpleAppResourcesManager>) linker
                .requestBinding("com.raltalor.purple.android.app.purple.status.PurpleAppResourcesManager", PurpleApplication.class, getClass().getClassLoader());
        contentAccessCheckDelegateAdapter = (Binding<ContentAccessCheckDelegate>) linker.requestBinding("com.raltalor.purple.android.app.ContentAccessCheckDelegate",
                PurpleApplication.class, getClass().getClassLoader());
        deviceIdManagerAdapter = (Binding<DeviceIdManager>) linker.requestBinding("com.raltalor.purple.android.app.DeviceIdManager", PurpleApplication.class,
                getClass().getClassLoader());
        appInitializationManagerAdapter = (Binding<AppInitializationManager>) linker.requestBinding(
                "com.raltalor.purple.android.app.purple.initialization.AppInitializationManager", PurpleApplication.class, getClass().getClassLoader());
        // The members/ prefix asks for the supertype's field injector, not an instance. The two
        // flags let the supertype link even with no injected fields, and mark the request as a
        // library binding.
        stabbedApplicationAdapter = (Binding<StabbedApplication>) linker.requestBinding("members/de.psdev.stabbedandroid.StabbedApplication", PurpleApplication.class,
                getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every dependency goes into the members-injection set and none into getBindings, because
        // the constructor takes no arguments and only fields are injected.
        injectMembersBindings.add(eventBusAdapter);
        injectMembersBindings.add(configurationManagerAdapter);
        injectMembersBindings.add(kioskContextAdapter);
        injectMembersBindings.add(presenterManagerAdapter);
        injectMembersBindings.add(downloadNotificationManagerAdapter);
        injectMembersBindings.add(actionUrlManagerAdapter);
        injectMembersBindings.add(actionUrlHandlerAdapter);
        injectMembersBindings.add(pushManagerAdapter);
        injectMembersBindings.add(pushListenerAdapter);
        injectMembersBindings.add(appStatusManagerAdapter);
        injectMembersBindings.add(appResourcesManagerAdapter);
        injectMembersBindings.add(contentAccessCheckDelegateAdapter);
        injectMembersBindings.add(deviceIdManagerAdapter);
        injectMembersBindings.add(appInitializationManagerAdapter);
        injectMembersBindings.add(stabbedApplicationAdapter);
    }

    @Override
    public PurpleApplication get() {
        // No constructor arguments are needed; every dependency arrives through the injectMembers
        // call that follows.
        PurpleApplication result = new PurpleApplication();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(PurpleApplication object) {
        // Fields are assigned in declaration order, each from its own binding's get. The
        // StabbedApplication members are injected last, on the same instance.
        object.eventBus = eventBusAdapter.get();
        object.configurationManager = configurationManagerAdapter.get();
        object.kioskContext = kioskContextAdapter.get();
        object.presenterManager = presenterManagerAdapter.get();
        object.downloadNotificationManager = downloadNotificationManagerAdapter.get();
        object.actionUrlManager = actionUrlManagerAdapter.get();
        object.actionUrlHandler = actionUrlHandlerAdapter.get();
        object.pushManager = pushManagerAdapter.get();
        object.pushListener = pushListenerAdapter.get();
        object.appStatusManager = appStatusManagerAdapter.get();
        object.appResourcesManager = appResourcesManagerAdapter.get();
        object.contentAccessCheckDelegate = contentAccessCheckDelegateAdapter.get();
        object.deviceIdManager = deviceIdManagerAdapter.get();
        object.appInitializationManager = appInitializationManagerAdapter.get();
        stabbedApplicationAdapter.injectMembers(object);
    }
}
