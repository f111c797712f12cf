/*
 * Supplies the object graph with a GcmManager by calling ApplicationModule.provideGcmManager with
 * six resolved dependencies. The constructor registers the key and the singleton flag. attach asks
 * the Linker for one binding per dependency, and getDependencies reports those bindings so the
 * graph can check and order them. get then reads each value and passes them to the module. attach
 * must run before get, because the binding fields stay null until attach assigns them.
 */
package com.raltalor.purple.android.app.purple;

import android.content.Context;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.raltalor.purple.android.app.metadata.MetadataManager;
import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.app.purple.gcm.GcmManager;
import com.raltalor.purple.android.app.purple.gcm.GcmRegistrationAPI;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A {@code ProvidesBinding<GcmManager>} implementation which satisfies Dagger's requirements for
 * obtaining instances of {@link GcmManager}.
 * Binding for {@link ApplicationModule#provideGcmManager}.
 */
public final class ApplicationModule$$ModuleAdapter$ProvideGcmManagerProvidesAdapter extends ProvidesBinding<GcmManager> {
  /**
   * Module instance whose provideGcmManager builds the object; it is fixed at construction and
   * used by every get call.
   */
  private final ApplicationModule module;
  /**
   * The key carries the ForApplication qualifier, so this resolves to the qualified application
   * Context binding rather than an unqualified Context.
   */
  private Binding<Context> context;
  private Binding<AppConfigurationManager> appConfigurationManager;
  private Binding<GcmRegistrationAPI> gcmRegistrationApi;
  private Binding<GoogleCloudMessaging> googleCloudMessaging;
  private Binding<PersistentDataService> persistentDataService;
  private Binding<MetadataManager> metadataManager;

  public ApplicationModule$$ModuleAdapter$ProvideGcmManagerProvidesAdapter(ApplicationModule module) {
    // The second argument true makes the binding singleton-scoped, so the graph invokes
    // provideGcmManager once and hands the same GcmManager to every consumer.
    super("com.raltalor.purple.android.app.purple.gcm.GcmManager", true, "com.raltalor.purple.android.app.purple.ApplicationModule", "provideGcmManager");
    this.module = module;
    // Marking the binding as library keeps the graph from reporting it as unused when nothing
    // injects it.
    setLibrary(true);
  }

  @Override 
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each requestBinding call looks up a binding by its string key, and the cast is unchecked, so
    // the key must name exactly the type of the field it fills.
    context = (Binding<Context>) linker.requestBinding("@de.psdev.stabbedandroid.ForApplication()/android.content.Context", ApplicationModule.class, getClass().getClassLoader());
    appConfigurationManager = (Binding<AppConfigurationManager>) linker.requestBinding("com.raltalor.purple.android.app.purple.config.AppConfigurationManager", ApplicationModule.class, getClass().getClassLoader());
    gcmRegistrationApi = (Binding<GcmRegistrationAPI>) linker.requestBinding("com.raltalor.purple.android.app.purple.gcm.GcmRegistrationAPI", ApplicationModule.class, getClass().getClassLoader());
    googleCloudMessaging = (Binding<GoogleCloudMessaging>) linker.requestBinding("com.google.android.gms.gcm.GoogleCloudMessaging", ApplicationModule.class, getClass().getClassLoader());
    persistentDataService = (Binding<PersistentDataService>) linker.requestBinding("com.raltalor.purple.android.commons.persistence.PersistentDataService", ApplicationModule.class, getClass().getClassLoader());
    metadataManager = (Binding<MetadataManager>) linker.requestBinding("com.raltalor.purple.android.app.metadata.MetadataManager", ApplicationModule.class, getClass().getClassLoader());
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(appConfigurationManager);
    getBindings.add(gcmRegistrationApi);
    getBindings.add(googleCloudMessaging);
    getBindings.add(persistentDataService);
    getBindings.add(metadataManager);
  }

  @Override
  public GcmManager get() {
    // Arguments go to provideGcmManager positionally in the order that method declares them, so
    // this call must follow any change to its parameter list.
    return module.provideGcmManager(context.get(), appConfigurationManager.get(), gcmRegistrationApi.get(), googleCloudMessaging.get(), persistentDataService.get(), metadataManager.get());
  }
}
