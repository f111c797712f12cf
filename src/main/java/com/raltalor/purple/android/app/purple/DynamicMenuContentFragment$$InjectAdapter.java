/*
 * Supplies DynamicMenuContentFragment to the Dagger object graph and fills its injected fields.
 * attach looks up one binding per dependency through the Linker by string key, and getDependencies
 * reports them all as members-injection dependencies. get builds the fragment with its no-argument
 * constructor. injectMembers assigns the seven fields, then hands the object to the base-class
 * binding. attach must run before get or injectMembers, since the binding fields stay null until
 * then.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.app.menu.AppMenuManager;
import com.raltalor.purple.android.app.metadata.MetadataManager;
import com.raltalor.purple.android.app.purple.kiosk.KioskContextManager;
import com.raltalor.purple.android.app.purple.status.PurpleAppResourcesManager;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.presenter.PresenterManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * {@link Binding Bindings} for {@link DynamicMenuContentFragment}.
 */
public final class DynamicMenuContentFragment$$InjectAdapter extends Binding<DynamicMenuContentFragment>  {
  private Binding<PurpleAppResourcesManager> purpleAppResourcesManagerAdapter;
  private Binding<PresenterManager> presenterManagerAdapter;
  private Binding<KioskContextManager> kioskContextManagerAdapter;
  private Binding<AppMenuManager> appMenuManagerAdapter;
  private Binding<ActionUrlManager> actionUrlManagerAdapter;
  private Binding<KioskContext> kioskContextAdapter;
  private Binding<MetadataManager> metadataManagerAdapter;
  private Binding<PurpleAppBaseFragment> superAdapter;

  /**
   * The provide key is the class name and the members key adds the members/ prefix. false marks
   * the binding as not a singleton, so each get returns a new fragment.
   */
  public DynamicMenuContentFragment$$InjectAdapter() {
    super("com.raltalor.purple.android.app.purple.DynamicMenuContentFragment", "members/com.raltalor.purple.android.app.purple.DynamicMenuContentFragment", false, DynamicMenuContentFragment.class);
  }
  @Override
  public void attach(Linker linker) {
    // Keys are fully qualified type names, so moving or renaming a dependency type means changing
    // the matching string here too.
    purpleAppResourcesManagerAdapter = (Binding<PurpleAppResourcesManager>)linker.requestBinding("com.raltalor.purple.android.app.purple.status.PurpleAppResourcesManager", DynamicMenuContentFragment.class, getClass().getClassLoader());
    presenterManagerAdapter = (Binding<PresenterManager>)linker.requestBinding("com.raltalor.purple.android.presenter.PresenterManager", DynamicMenuContentFragment.class, getClass().getClassLoader());
    kioskContextManagerAdapter = (Binding<KioskContextManager>)linker.requestBinding("com.raltalor.purple.android.app.purple.kiosk.KioskContextManager", DynamicMenuContentFragment.class, getClass().getClassLoader());
    appMenuManagerAdapter = (Binding<AppMenuManager>)linker.requestBinding("com.raltalor.purple.android.app.menu.AppMenuManager", DynamicMenuContentFragment.class, getClass().getClassLoader());
    actionUrlManagerAdapter = (Binding<ActionUrlManager>)linker.requestBinding("com.raltalor.purple.android.app.ActionUrlManager", DynamicMenuContentFragment.class, getClass().getClassLoader());
    kioskContextAdapter = (Binding<KioskContext>)linker.requestBinding("com.raltalor.purple.android.kiosk.KioskContext", DynamicMenuContentFragment.class, getClass().getClassLoader());
    metadataManagerAdapter = (Binding<MetadataManager>)linker.requestBinding("com.raltalor.purple.android.app.metadata.MetadataManager", DynamicMenuContentFragment.class, getClass().getClassLoader());
    // The base class is requested by its members-only key, because only its field injection is
    // needed, not its construction.
    superAdapter = (Binding<PurpleAppBaseFragment>)linker.requestBinding("members/com.raltalor.purple.android.app.purple.PurpleAppBaseFragment", DynamicMenuContentFragment.class, getClass().getClassLoader(), false, true);
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(purpleAppResourcesManagerAdapter);
    injectMembersBindings.add(presenterManagerAdapter);
    injectMembersBindings.add(kioskContextManagerAdapter);
    injectMembersBindings.add(appMenuManagerAdapter);
    injectMembersBindings.add(actionUrlManagerAdapter);
    injectMembersBindings.add(kioskContextAdapter);
    injectMembersBindings.add(metadataManagerAdapter);
    injectMembersBindings.add(superAdapter);
  }
  @Override
  public DynamicMenuContentFragment get() {
    DynamicMenuContentFragment result = new DynamicMenuContentFragment();
    injectMembers(result);
    return result;
  }
  @Override
  public void injectMembers(DynamicMenuContentFragment object) {
    // Subclass fields are set first, then the superclass binding injects the inherited fields.
    object.purpleAppResourcesManager = purpleAppResourcesManagerAdapter.get();
    object.presenterManager = presenterManagerAdapter.get();
    object.kioskContextManager = kioskContextManagerAdapter.get();
    object.appMenuManager = appMenuManagerAdapter.get();
    object.actionUrlManager = actionUrlManagerAdapter.get();
    object.kioskContext = kioskContextAdapter.get();
    object.metadataManager = metadataManagerAdapter.get();
    superAdapter.injectMembers(object);
  }
}
