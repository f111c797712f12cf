/*
 * Dagger 1 binding that serves ContentProvider by calling the module's provideContentProvider.
 * attach resolves the Application binding, getDependencies lists it as a get dependency, and get
 * passes the Application to the module method.
 */
package com.raltalor.purple.android.presenter.storytelling.kiosk;

import android.app.Application;

import com.raltalor.purple.android.content.ContentProvider;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * Dagger binding for
 * {@link com.raltalor.purple.android.presenter.storytelling.kiosk.KioskIssueContentLoaderModule#provideContentProvider(android.app.Application)}.
 */
public final class KioskIssueContentLoaderModule$$ModuleAdapter$ProvideContentProviderProvidesAdapter extends ProvidesBinding<ContentProvider> {
  private final KioskIssueContentLoaderModule module;
  private Binding<Application> applicationProvider;

  public KioskIssueContentLoaderModule$$ModuleAdapter$ProvideContentProviderProvidesAdapter(KioskIssueContentLoaderModule module) {
    // The true flag marks the binding as a singleton, matching @Singleton on the provides method,
    // so one graph reuses one FileContentProvider.
    super("com.raltalor.purple.android.content.ContentProvider", true, "com.raltalor.purple.android.presenter.storytelling.kiosk.KioskIssueContentLoaderModule", "provideContentProvider");
    this.module = module;
    setLibrary(false);
  }

  @Override
  public void attach(Linker linker) {
    applicationProvider = (Binding<Application>) linker.requestBinding("android.app.Application", KioskIssueContentLoaderModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(applicationProvider);
  }

  @Override
  public ContentProvider get() {
    // Reads the Application on each call; as a singleton binding, this runs once per graph.
    return module.provideContentProvider(applicationProvider.get());
  }
}
