/*
 * Supplies GcmRegistrationAPI by resolving the Retrofit binding in attach, reporting it from
 * getDependencies, and passing the Retrofit instance to
 * ApplicationModule.provideGcmRegistrationAPI in get. Because the binding is singleton-scoped,
 * that module method runs once per graph. The resulting object is what the GcmManager adapter
 * receives as its gcmRegistrationApi dependency.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.purple.gcm.GcmRegistrationAPI;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import retrofit2.Retrofit;

/**
 * A {@code ProvidesBinding<GcmRegistrationAPI>} implementation which satisfies Dagger's requirements for
 * obtaining instances of {@link GcmRegistrationAPI}.
 * Binding for {@link ApplicationModule#provideGcmRegistrationAPI}.
 */
public final class ApplicationModule$$ModuleAdapter$ProvideGcmRegistrationAPIProvidesAdapter extends ProvidesBinding<GcmRegistrationAPI> {
  private final ApplicationModule module;
  private Binding<Retrofit> retrofit;

  public ApplicationModule$$ModuleAdapter$ProvideGcmRegistrationAPIProvidesAdapter(ApplicationModule module) {
    super("com.raltalor.purple.android.app.purple.gcm.GcmRegistrationAPI", true, "com.raltalor.purple.android.app.purple.ApplicationModule", "provideGcmRegistrationAPI");
    this.module = module;
    setLibrary(true);
  }

  @Override 
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key is the plain class name with no qualifier, so an unqualified Retrofit binding in the
    // graph satisfies it.
    retrofit = (Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", ApplicationModule.class, getClass().getClassLoader());
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(retrofit);
  }

  @Override
  public GcmRegistrationAPI get() {
    return module.provideGcmRegistrationAPI(retrofit.get());
  }
}
