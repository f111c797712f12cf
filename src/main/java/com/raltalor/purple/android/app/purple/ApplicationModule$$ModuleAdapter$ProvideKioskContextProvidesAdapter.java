/*
 * Builds the KioskContext by gathering fifteen collaborator bindings and handing their values to
 * ApplicationModule.provideKioskContext. attach resolves each binding through the Linker, and
 * getDependencies lists all fifteen so the graph validates and orders them before use. get reads
 * every binding and forwards the values. The binding is singleton-scoped, so the KioskManager and
 * KioskPurchasesManager adapters, which both depend on KioskContext, receive the same instance.
 * attach must complete before get, since every binding field is null until it runs.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.app.ContentAccessCheckDelegate;
import com.raltalor.purple.android.app.DeviceIdManager;
import com.raltalor.purple.android.app.SoftBookmarkManager;
import com.raltalor.purple.android.app.UserManager;
import com.raltalor.purple.android.app.ads.AdsManager;
import com.raltalor.purple.android.app.metadata.MetadataManager;
import com.raltalor.purple.android.app.purple.bookmarks.PurpleBookmarkManager;
import com.raltalor.purple.android.app.purple.kiosk.KioskContextManager;
import com.raltalor.purple.android.app.purple.menu.PurpleAppMenuManager;
import com.raltalor.purple.android.app.purple.settings.PurpleSettingsManager;
import com.raltalor.purple.android.app.purple.status.PurpleAppResourcesManager;
import com.raltalor.purple.android.content.ContentManager;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.KioskTrackingService;
import com.raltalor.purple.android.kiosk.PushManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A {@code ProvidesBinding<KioskContext>} implementation which satisfies Dagger's requirements for
 * obtaining instances of {@link KioskContext}.
 * Binding for {@link ApplicationModule#provideKioskContext}.
 */
public final class ApplicationModule$$ModuleAdapter$ProvideKioskContextProvidesAdapter extends ProvidesBinding<KioskContext> {
  /**
   * Module instance whose provideKioskContext performs the construction; it is fixed at
   * construction time.
   */
  private final ApplicationModule module;
  /**
   * Each binding field below is assigned only in attach and supplies one parameter of
   * provideKioskContext.
   */
  private Binding<KioskContextManager> kioskContextManager;
  private Binding<ContentManager> contentManager;
  /**
   * This key is served by this module's KioskTrackingService adapter, so resolving it also pulls
   * in that adapter's TrackingManager dependency.
   */
  private Binding<KioskTrackingService> kioskTrackingService;
  /**
   * The AdsManager key is served by the module's providePurpleAdManager adapter; the method name
   * differs from the type, so searching for a method named after AdsManager will not find it.
   */
  private Binding<AdsManager> adsManager;
  private Binding<PushManager> pushManager;
  private Binding<ActionUrlManager> actionUrlManager;
  private Binding<SoftBookmarkManager> softBookmarkManager;
  private Binding<PurpleSettingsManager> purpleSettingsManager;
  private Binding<PurpleAppMenuManager> purpleAppMenuManager;
  private Binding<PurpleBookmarkManager> purpleBookmarkManager;
  private Binding<PurpleAppResourcesManager> purpleAppResourcesManager;
  private Binding<DeviceIdManager> deviceIdManager;
  private Binding<ContentAccessCheckDelegate> contentAccessCheckDelegate;
  /**
   * The GcmManager adapter requests this same MetadataManager key, and that binding is
   * singleton-scoped, so both consumers share one instance.
   */
  private Binding<MetadataManager> metadataManager;
  private Binding<UserManager> userManager;

  public ApplicationModule$$ModuleAdapter$ProvideKioskContextProvidesAdapter(ApplicationModule module) {
    // The flag true registers the binding as singleton-scoped, which makes the graph call
    // provideKioskContext once and reuse the result.
    super("com.raltalor.purple.android.kiosk.KioskContext", true, "com.raltalor.purple.android.app.purple.ApplicationModule", "provideKioskContext");
    this.module = module;
    setLibrary(true);
  }

  @Override 
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // All fifteen lookups use unqualified, fully qualified class names, and each unchecked cast
    // relies on the key string matching its field's type exactly.
    kioskContextManager = (Binding<KioskContextManager>) linker.requestBinding("com.raltalor.purple.android.app.purple.kiosk.KioskContextManager", ApplicationModule.class, getClass().getClassLoader());
    contentManager = (Binding<ContentManager>) linker.requestBinding("com.raltalor.purple.android.content.ContentManager", ApplicationModule.class, getClass().getClassLoader());
    kioskTrackingService = (Binding<KioskTrackingService>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskTrackingService", ApplicationModule.class, getClass().getClassLoader());
    adsManager = (Binding<AdsManager>) linker.requestBinding("com.raltalor.purple.android.app.ads.AdsManager", ApplicationModule.class, getClass().getClassLoader());
    pushManager = (Binding<PushManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.PushManager", ApplicationModule.class, getClass().getClassLoader());
    actionUrlManager = (Binding<ActionUrlManager>) linker.requestBinding("com.raltalor.purple.android.app.ActionUrlManager", ApplicationModule.class, getClass().getClassLoader());
    softBookmarkManager = (Binding<SoftBookmarkManager>) linker.requestBinding("com.raltalor.purple.android.app.SoftBookmarkManager", ApplicationModule.class, getClass().getClassLoader());
    purpleSettingsManager = (Binding<PurpleSettingsManager>) linker.requestBinding("com.raltalor.purple.android.app.purple.settings.PurpleSettingsManager", ApplicationModule.class, getClass().getClassLoader());
    purpleAppMenuManager = (Binding<PurpleAppMenuManager>) linker.requestBinding("com.raltalor.purple.android.app.purple.menu.PurpleAppMenuManager", ApplicationModule.class, getClass().getClassLoader());
    purpleBookmarkManager = (Binding<PurpleBookmarkManager>) linker.requestBinding("com.raltalor.purple.android.app.purple.bookmarks.PurpleBookmarkManager", ApplicationModule.class, getClass().getClassLoader());
    purpleAppResourcesManager = (Binding<PurpleAppResourcesManager>) linker.requestBinding("com.raltalor.purple.android.app.purple.status.PurpleAppResourcesManager", ApplicationModule.class, getClass().getClassLoader());
    deviceIdManager = (Binding<DeviceIdManager>) linker.requestBinding("com.raltalor.purple.android.app.DeviceIdManager", ApplicationModule.class, getClass().getClassLoader());
    contentAccessCheckDelegate = (Binding<ContentAccessCheckDelegate>) linker.requestBinding("com.raltalor.purple.android.app.ContentAccessCheckDelegate", ApplicationModule.class, getClass().getClassLoader());
    metadataManager = (Binding<MetadataManager>) linker.requestBinding("com.raltalor.purple.android.app.metadata.MetadataManager", ApplicationModule.class, getClass().getClassLoader());
    userManager = (Binding<UserManager>) linker.requestBinding("com.raltalor.purple.android.app.UserManager", ApplicationModule.class, getClass().getClassLoader());
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All fifteen bindings must be reported here; a binding left out of this set would be skipped
    // by the graph's dependency checks even though get still reads it.
    getBindings.add(kioskContextManager);
    getBindings.add(contentManager);
    getBindings.add(kioskTrackingService);
    getBindings.add(adsManager);
    getBindings.add(pushManager);
    getBindings.add(actionUrlManager);
    getBindings.add(softBookmarkManager);
    getBindings.add(purpleSettingsManager);
    getBindings.add(purpleAppMenuManager);
    getBindings.add(purpleBookmarkManager);
    getBindings.add(purpleAppResourcesManager);
    getBindings.add(deviceIdManager);
    getBindings.add(contentAccessCheckDelegate);
    getBindings.add(metadataManager);
    getBindings.add(userManager);
  }

  @Override
  public KioskContext get() {
    // The fifteen values are passed positionally in the order of provideKioskContext's parameters,
    // so adding, removing or reordering a parameter requires matching changes to the fields,
    // attach, getDependencies and this call.
    return module.provideKioskContext(kioskContextManager.get(), contentManager.get(), kioskTrackingService.get(), adsManager.get(), pushManager.get(), actionUrlManager.get(), softBookmarkManager.get(), purpleSettingsManager.get(), purpleAppMenuManager.get(), purpleBookmarkManager.get(), purpleAppResourcesManager.get(), deviceIdManager.get(), contentAccessCheckDelegate.get(), metadataManager.get(), userManager.get());
  }
}
