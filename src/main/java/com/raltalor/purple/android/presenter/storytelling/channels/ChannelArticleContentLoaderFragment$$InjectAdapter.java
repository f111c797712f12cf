/*
 * Dagger 1 binding that creates ChannelArticleContentLoaderFragment instances and fills in their
 * injected fields. attach runs first. It asks the Linker for one binding per injected field, plus
 * a members binding for BaseContentLoaderFragment. getDependencies then reports all of these as
 * member-injection dependencies. injectMembers reads each binding and passes the base class fields
 * to the supertype binding, and get pairs construction with injectMembers, so attach must have run
 * before either is called.
 */
package com.raltalor.purple.android.presenter.storytelling.channels;

import com.raltalor.purple.android.app.menu.AppMenuManager;
import com.raltalor.purple.android.commons.ConnectivityService;
import com.raltalor.purple.android.content.ContentManager;
import com.raltalor.purple.android.kiosk.IssueContentManager;
import com.raltalor.purple.android.kiosk.KioskManager;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.presenter.PresenterTrackingService;
import com.raltalor.purple.android.presenter.storytelling.BaseContentLoaderFragment;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Each field holds the binding the Linker returned for one injected member; all of them stay null
 * until attach runs.
 */
public final class ChannelArticleContentLoaderFragment$$InjectAdapter extends Binding<ChannelArticleContentLoaderFragment> {
  private Binding<IssueContentManager> issueContentManager;
  private Binding<ContentManager> contentManager;
  private Binding<KioskPurchasesManager> kioskPurchasesManager;
  private Binding<ConnectivityService> connectivityService;
  private Binding<KioskManager> kioskManager;
  private Binding<AppMenuManager> appMenuManager;
  private Binding<PresenterTrackingService> presenterTrackingService;
  private Binding<BaseContentLoaderFragment> supertype;

  public ChannelArticleContentLoaderFragment$$InjectAdapter() {
    // Registers both the provide key and the members key for the fragment with the singleton flag
    // off, so every get call builds a new fragment.
    super("com.raltalor.purple.android.presenter.storytelling.channels.ChannelArticleContentLoaderFragment", "members/com.raltalor.purple.android.presenter.storytelling.channels.ChannelArticleContentLoaderFragment", false, ChannelArticleContentLoaderFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each request names the fragment class as the one that requires the binding, and uses this
    // adapter's class loader to look up other adapters.
    issueContentManager = (Binding<IssueContentManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.IssueContentManager", ChannelArticleContentLoaderFragment.class, getClass().getClassLoader());
    contentManager = (Binding<ContentManager>) linker.requestBinding("com.raltalor.purple.android.content.ContentManager", ChannelArticleContentLoaderFragment.class, getClass().getClassLoader());
    kioskPurchasesManager = (Binding<KioskPurchasesManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskPurchasesManager", ChannelArticleContentLoaderFragment.class, getClass().getClassLoader());
    connectivityService = (Binding<ConnectivityService>) linker.requestBinding("com.raltalor.purple.android.commons.ConnectivityService", ChannelArticleContentLoaderFragment.class, getClass().getClassLoader());
    kioskManager = (Binding<KioskManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskManager", ChannelArticleContentLoaderFragment.class, getClass().getClassLoader());
    appMenuManager = (Binding<AppMenuManager>) linker.requestBinding("com.raltalor.purple.android.app.menu.AppMenuManager", ChannelArticleContentLoaderFragment.class, getClass().getClassLoader());
    presenterTrackingService = (Binding<PresenterTrackingService>) linker.requestBinding("com.raltalor.purple.android.presenter.PresenterTrackingService", ChannelArticleContentLoaderFragment.class, getClass().getClassLoader());
    // The superclass is requested by its members key rather than a provide key because only its
    // fields are injected. The two extra flags say that it need not have injections of its own and
    // may be a library binding.
    supertype = (Binding<BaseContentLoaderFragment>) linker.requestBinding("members/com.raltalor.purple.android.presenter.storytelling.BaseContentLoaderFragment", ChannelArticleContentLoaderFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The fragment is built with a no-argument constructor, so getBindings stays empty and every
    // binding, the supertype included, goes into the member-injection set.
    injectMembersBindings.add(issueContentManager);
    injectMembersBindings.add(contentManager);
    injectMembersBindings.add(kioskPurchasesManager);
    injectMembersBindings.add(connectivityService);
    injectMembersBindings.add(kioskManager);
    injectMembersBindings.add(appMenuManager);
    injectMembersBindings.add(presenterTrackingService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ChannelArticleContentLoaderFragment get() {
    ChannelArticleContentLoaderFragment result = new ChannelArticleContentLoaderFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ChannelArticleContentLoaderFragment object) {
    // Fields are assigned directly, which works because they are package-private in the fragment
    // and this adapter sits in the same package.
    object.issueContentManager = issueContentManager.get();
    object.contentManager = contentManager.get();
    object.kioskPurchasesManager = kioskPurchasesManager.get();
    object.connectivityService = connectivityService.get();
    object.kioskManager = kioskManager.get();
    object.appMenuManager = appMenuManager.get();
    object.presenterTrackingService = presenterTrackingService.get();
    // Base class fields are injected after this class's own fields, by the supertype binding
    // attached above.
    supertype.injectMembers(object);
  }

}
