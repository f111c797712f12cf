/*
 * Supplies the AppConfigurationManager through ApplicationModule.provideAppConfigurationManager,
 * using the same attach, report and get sequence as this module's other provider bindings. It
 * needs three values: the @ForApplication Context, the PurpleSettingsManager and the
 * MetadataManager.
 */
package com.raltalor.purple.android.app.purple;

import android.content.Context;

import com.raltalor.purple.android.app.metadata.MetadataManager;
import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.app.purple.settings.PurpleSettingsManager;

import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A {@code binding} that provides {@code com.raltalor.purple.android.app.purple.config.AppConfigurationManager}
 * through the matching method of {@link com.raltalor.purple.android.app.purple.ApplicationModule}.
 */
public final class ApplicationModule$$ModuleAdapter$ProvideAppConfigurationManagerProvidesAdapter extends ProvidesBinding<AppConfigurationManager> {
  private final ApplicationModule module;
  private dagger.internal.Binding<Context> context;
  private dagger.internal.Binding<PurpleSettingsManager> settingsManager;
  private dagger.internal.Binding<MetadataManager> metadataManager;

  public ApplicationModule$$ModuleAdapter$ProvideAppConfigurationManagerProvidesAdapter(ApplicationModule module) {
    // The singleton flag is true, so every binding that needs the configuration shares one
    // instance. Many of ApplicationModule's providers depend on it.
    super("com.raltalor.purple.android.app.purple.config.AppConfigurationManager", true, "com.raltalor.purple.android.app.purple.ApplicationModule", "provideAppConfigurationManager");
    this.module = module;
    setLibrary(true);
  }

  @Override public void attach(Linker linker) {
    // Only the context key carries a qualifier prefix; the settings and metadata keys are plain
    // type names.
    context = (dagger.internal.Binding<Context>) linker.requestBinding("@de.psdev.stabbedandroid.ForApplication()/android.content.Context", ApplicationModule.class, getClass().getClassLoader());
    settingsManager = (dagger.internal.Binding<PurpleSettingsManager>) linker.requestBinding("com.raltalor.purple.android.app.purple.settings.PurpleSettingsManager", ApplicationModule.class, getClass().getClassLoader());
    metadataManager = (dagger.internal.Binding<MetadataManager>) linker.requestBinding("com.raltalor.purple.android.app.metadata.MetadataManager", ApplicationModule.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set dependencies, Set injectDependencies) {
    dependencies.add(context);
    dependencies.add(settingsManager);
    dependencies.add(metadataManager);
  }

  @Override public AppConfigurationManager get() {
    // The values are fetched in the order context, settings, metadata. Resolving the settings
    // manager opens the "app_settings" preferences file through providePurpleSettingsManager.
    return module.provideAppConfigurationManager(context.get(), settingsManager.get(), metadataManager.get());
  }
}
