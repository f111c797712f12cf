package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.metadata.MetadataManager;

import dagger.internal.ProvidesBinding;

/**
 * A {@code ProvidesBinding<MetadataManager>} implementation which satisfies Dagger's requirements for
 * obtaining instances of {@link MetadataManager}.
 * Binding for {@link ApplicationModule#provideMetadataManager}.
 */
public final class ApplicationModule$$ModuleAdapter$ProvideMetadataManagerProvidesAdapter extends ProvidesBinding<MetadataManager> {
  private final ApplicationModule module;

  public ApplicationModule$$ModuleAdapter$ProvideMetadataManagerProvidesAdapter(ApplicationModule module) {
    // This binding has no dependencies, so it needs no attach or getDependencies override. It is a
    // singleton shared by GcmManager and KioskContext.
    super("com.raltalor.purple.android.app.metadata.MetadataManager", true, "com.raltalor.purple.android.app.purple.ApplicationModule", "provideMetadataManager");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public MetadataManager get() {
    // The MetadataManager is created from the module alone, without anything from the graph.
    return module.provideMetadataManager();
  }
}
