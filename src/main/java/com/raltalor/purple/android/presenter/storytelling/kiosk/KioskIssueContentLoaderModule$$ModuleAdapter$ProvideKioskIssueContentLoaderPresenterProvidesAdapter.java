/*
 * Dagger 1 binding that serves KioskIssueContentLoaderPresenter through the module's
 * provideKioskIssueContentLoaderPresenter. attach requests bindings for the method's four
 * parameters: the content provider, bookmark manager, menu manager and tracking service.
 * getDependencies reports all four as get dependencies so that the graph can link them, and get
 * fetches each value and calls the module method in parameter order.
 */
package com.raltalor.purple.android.presenter.storytelling.kiosk;

import com.raltalor.purple.android.app.SoftBookmarkManager;
import com.raltalor.purple.android.app.menu.AppMenuManager;
import com.raltalor.purple.android.content.ContentProvider;
import com.raltalor.purple.android.presenter.PresenterTrackingService;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * Dagger binding for
 * {@link com.raltalor.purple.android.presenter.storytelling.kiosk.KioskIssueContentLoaderModule#provideKioskIssueContentLoaderPresenter(com.raltalor.purple.android.content.ContentProvider, com.raltalor.purple.android.app.SoftBookmarkManager, com.raltalor.purple.android.app.menu.AppMenuManager, com.raltalor.purple.android.presenter.PresenterTrackingService)}.
 */
public final class KioskIssueContentLoaderModule$$ModuleAdapter$ProvideKioskIssueContentLoaderPresenterProvidesAdapter extends ProvidesBinding<KioskIssueContentLoaderPresenter> {
  /**
   * The module instance that holds the fragment's id, name and version, which the provides method
   * uses.
   */
  private final KioskIssueContentLoaderModule module;
  /**
   * Requested by key; the module adapter contributes a singleton ContentProvider binding under
   * this same key.
   */
  private Binding<ContentProvider> contentProviderBinding;
  private Binding<SoftBookmarkManager> bookmarkManagerBinding;
  private Binding<AppMenuManager> menuManagerBinding;
  private Binding<PresenterTrackingService> trackingServiceBinding;

  public KioskIssueContentLoaderModule$$ModuleAdapter$ProvideKioskIssueContentLoaderPresenterProvidesAdapter(KioskIssueContentLoaderModule module) {
    // The false flag makes the binding non-singleton, so each get calls the module method and
    // builds a new presenter, and every Provider.get in the fragment receives a fresh one.
    super("com.raltalor.purple.android.presenter.storytelling.kiosk.KioskIssueContentLoaderPresenter", false, "com.raltalor.purple.android.presenter.storytelling.kiosk.KioskIssueContentLoaderModule", "provideKioskIssueContentLoaderPresenter");
    this.module = module;
    setLibrary(false);
  }

  @Override
  public void attach(Linker linker) {
    // Each binding is requested with the module class as the requiring class, which Dagger names
    // when it reports a binding it cannot find.
    contentProviderBinding = (Binding<ContentProvider>) linker.requestBinding("com.raltalor.purple.android.content.ContentProvider", KioskIssueContentLoaderModule.class, getClass().getClassLoader());
    bookmarkManagerBinding = (Binding<SoftBookmarkManager>) linker.requestBinding("com.raltalor.purple.android.app.SoftBookmarkManager", KioskIssueContentLoaderModule.class, getClass().getClassLoader());
    menuManagerBinding = (Binding<AppMenuManager>) linker.requestBinding("com.raltalor.purple.android.app.menu.AppMenuManager", KioskIssueContentLoaderModule.class, getClass().getClassLoader());
    trackingServiceBinding = (Binding<PresenterTrackingService>) linker.requestBinding("com.raltalor.purple.android.presenter.PresenterTrackingService", KioskIssueContentLoaderModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(contentProviderBinding);
    getBindings.add(bookmarkManagerBinding);
    getBindings.add(menuManagerBinding);
    getBindings.add(trackingServiceBinding);
  }

  @Override
  public KioskIssueContentLoaderPresenter get() {
    // Arguments must stay in the provides method's order: content provider, bookmark manager, menu
    // manager, tracking service.
    return module.provideKioskIssueContentLoaderPresenter(contentProviderBinding.get(), bookmarkManagerBinding.get(), menuManagerBinding.get(), trackingServiceBinding.get());
  }
}
