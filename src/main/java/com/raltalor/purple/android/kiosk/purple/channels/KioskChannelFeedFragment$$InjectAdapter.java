/*
 * Creates KioskChannelFeedFragment instances and fills their injected fields for a Dagger 1 object
 * graph. The linker first calls attach. attach looks up, by string key, one binding for each
 * injected field and one for the superclass members. getDependencies then reports those bindings
 * to the graph. get and create build a fragment with its no-argument constructor and pass it to
 * injectFields. injectFields reads each field's binding and lets the superclass binding fill the
 * inherited fields. attach must run before any injection, because every adapter field stays null
 * until then.
 */
package com.raltalor.purple.android.kiosk.purple.channels;

import com.raltalor.purple.android.app.AppResourcesManager;
import com.raltalor.purple.android.app.metadata.MetadataManager;
import com.raltalor.purple.android.commons.ConnectivityService;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.KioskFragmentFactory;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.purple.PurpleKioskBaseFragment;
import com.raltalor.purple.android.kiosk.purple.PurpleKioskManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for the injectable fields of {@link KioskChannelFeedFragment}.
 * This binding also depends on the bindings of the superclass.
 */
public final class KioskChannelFeedFragment$$InjectAdapter extends Binding {

  // Bindings for this class' fields.
  private Binding<ConnectivityService> connectivityServiceAdapter;
  private Binding<PurpleKioskManager> kioskManagerAdapter;
  private Binding<PersistentDataService> persistentDataServiceAdapter;
  private Binding<KioskContext> kioskContextAdapter;
  private Binding<KioskPurchasesManager> purchasesManagerAdapter;
  private Binding<AppResourcesManager> resourcesManagerAdapter;
  private Binding<KioskFragmentFactory> fragmentFactoryAdapter;
  private Binding<MetadataManager> metadataManagerAdapter;
  // The field bindings of the superclass.
  private Binding<PurpleKioskBaseFragment> superAdapter;

  /**
   * Each call returns a new, fully injected fragment, because create builds a fresh instance every
   * time and caches nothing.
   */
  @Override
  public Object get() {
    return create();
  }

  @Override
  public void injectMembers(Object object) {
    // Members injection for an existing instance; any object that is not a
    // KioskChannelFeedFragment fails the cast with a ClassCastException.
    injectFields((KioskChannelFeedFragment) object);
  }

  public KioskChannelFeedFragment$$InjectAdapter() {
    // The first key is the provide key, which is the plain class name. The second, prefixed with
    // members/, is the key for members injection. false keeps the binding from being a singleton.
    super("com.raltalor.purple.android.kiosk.purple.channels.KioskChannelFeedFragment", "members/com.raltalor.purple.android.kiosk.purple.channels.KioskChannelFeedFragment", false, KioskChannelFeedFragment.class);
  }

  /**
   * Get the bindings of the dependencies of this class.
   */
  @Override
  public void attach(Linker linker) {
    // Each lookup uses the dependency's fully qualified class name as its key and names the
    // fragment class as the one that requires it. It uses this adapter's class loader to find the
    // matching binding.
    connectivityServiceAdapter = (Binding<ConnectivityService>)linker.requestBinding("com.raltalor.purple.android.commons.ConnectivityService", KioskChannelFeedFragment.class, getClass().getClassLoader());
    kioskManagerAdapter = (Binding<PurpleKioskManager>)linker.requestBinding("com.raltalor.purple.android.kiosk.purple.PurpleKioskManager", KioskChannelFeedFragment.class, getClass().getClassLoader());
    persistentDataServiceAdapter = (Binding<PersistentDataService>)linker.requestBinding("com.raltalor.purple.android.commons.persistence.PersistentDataService", KioskChannelFeedFragment.class, getClass().getClassLoader());
    kioskContextAdapter = (Binding<KioskContext>)linker.requestBinding("com.raltalor.purple.android.kiosk.KioskContext", KioskChannelFeedFragment.class, getClass().getClassLoader());
    purchasesManagerAdapter = (Binding<KioskPurchasesManager>)linker.requestBinding("com.raltalor.purple.android.kiosk.KioskPurchasesManager", KioskChannelFeedFragment.class, getClass().getClassLoader());
    resourcesManagerAdapter = (Binding<AppResourcesManager>)linker.requestBinding("com.raltalor.purple.android.app.AppResourcesManager", KioskChannelFeedFragment.class, getClass().getClassLoader());
    fragmentFactoryAdapter = (Binding<KioskFragmentFactory>)linker.requestBinding("com.raltalor.purple.android.kiosk.KioskFragmentFactory", KioskChannelFeedFragment.class, getClass().getClassLoader());
    metadataManagerAdapter = (Binding<MetadataManager>)linker.requestBinding("com.raltalor.purple.android.app.metadata.MetadataManager", KioskChannelFeedFragment.class, getClass().getClassLoader());
    // The members/ key asks for the superclass's field-injection binding rather than a provider of
    // PurpleKioskBaseFragment.
    superAdapter = (Binding<PurpleKioskBaseFragment>)linker.requestBinding("members/com.raltalor.purple.android.kiosk.purple.PurpleKioskBaseFragment", KioskChannelFeedFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Add the bindings of the injected fields.
   */
  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    // All nine bindings are members-injection dependencies. getBindings stays empty because create
    // calls the no-argument constructor and needs no constructor arguments.
    injectMembersBindings.add(connectivityServiceAdapter);
    injectMembersBindings.add(kioskManagerAdapter);
    injectMembersBindings.add(persistentDataServiceAdapter);
    injectMembersBindings.add(kioskContextAdapter);
    injectMembersBindings.add(purchasesManagerAdapter);
    injectMembersBindings.add(resourcesManagerAdapter);
    injectMembersBindings.add(fragmentFactoryAdapter);
    injectMembersBindings.add(metadataManagerAdapter);
    injectMembersBindings.add(superAdapter);
  }

  public KioskChannelFeedFragment create() {
    KioskChannelFeedFragment result = new KioskChannelFeedFragment();
    // The fragment is injected right after it is built, before any lifecycle method can read its
    // fields.
    injectFields(result);
    return result;
  }

  /**
   * Set the injected fields and fields of super-classes.
   */
  public void injectFields(KioskChannelFeedFragment object) {
    // The fragment's own fields are set first, each from its binding's get. The superclass binding
    // runs last.
    object.connectivityService = connectivityServiceAdapter.get();
    object.kioskManager = kioskManagerAdapter.get();
    object.persistentDataService = persistentDataServiceAdapter.get();
    object.kioskContext = kioskContextAdapter.get();
    object.purchasesManager = purchasesManagerAdapter.get();
    object.resourcesManager = resourcesManagerAdapter.get();
    object.fragmentFactory = fragmentFactoryAdapter.get();
    object.metadataManager = metadataManagerAdapter.get();
    superAdapter.injectMembers(object);
  }

}
