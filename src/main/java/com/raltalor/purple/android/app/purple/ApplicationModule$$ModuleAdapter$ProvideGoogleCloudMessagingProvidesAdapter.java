/*
 * Supplies GoogleCloudMessaging from the application Context through
 * ApplicationModule.provideGoogleCloudMessaging. attach resolves that Context, and get reads it
 * and calls the module method.
 */
package com.raltalor.purple.android.app.purple;

import android.content.Context;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A {@code ProvidesBinding<GoogleCloudMessaging>} implementation which satisfies Dagger's requirements for
 * obtaining instances of {@link GoogleCloudMessaging}.
 * Binding for {@link ApplicationModule#provideGoogleCloudMessaging}.
 */
public final class ApplicationModule$$ModuleAdapter$ProvideGoogleCloudMessagingProvidesAdapter extends ProvidesBinding<GoogleCloudMessaging> {
  private final ApplicationModule module;
  private Binding<Context> context;

  public ApplicationModule$$ModuleAdapter$ProvideGoogleCloudMessagingProvidesAdapter(ApplicationModule module) {
    // The flag false leaves this binding unscoped, unlike the other adapters here, so each get
    // call runs provideGoogleCloudMessaging again; the singleton GcmManager still keeps only the
    // instance it received when it was built.
    super("com.google.android.gms.gcm.GoogleCloudMessaging", false, "com.raltalor.purple.android.app.purple.ApplicationModule", "provideGoogleCloudMessaging");
    this.module = module;
    setLibrary(true);
  }

  @Override 
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // This is the same ForApplication-qualified Context key that the GcmManager adapter requests,
    // so both draw on one Context binding.
    context = (Binding<Context>) linker.requestBinding("@de.psdev.stabbedandroid.ForApplication()/android.content.Context", ApplicationModule.class, getClass().getClassLoader());
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }

  @Override
  public GoogleCloudMessaging get() {
    return module.provideGoogleCloudMessaging(context.get());
  }
}
