/*
 * Wires InAppBrowserActivity into Dagger by field injection. attach resolves bindings for
 * MetadataManager, KioskContext and the members binding of PurpleBaseActivity, and getDependencies
 * reports all three. get builds a new activity and passes it to injectMembers, which fills the two
 * fields and then hands the object to the base class binding. attach must run before get or
 * injectMembers, because the three binding fields stay null until then.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.metadata.MetadataManager;
import com.raltalor.purple.android.kiosk.KioskContext;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class InAppBrowserActivity$$InjectAdapter extends Binding<InAppBrowserActivity> {
  private Binding<MetadataManager> metadataManagerBinding;
  private Binding<KioskContext> kioskContextBinding;
  private Binding<PurpleBaseActivity> baseActivityBinding;

  public InAppBrowserActivity$$InjectAdapter() {
    // NOT_SINGLETON means each get call builds a fresh activity rather than reusing one.
    super("com.raltalor.purple.android.app.purple.InAppBrowserActivity", "members/com.raltalor.purple.android.app.purple.InAppBrowserActivity", NOT_SINGLETON, InAppBrowserActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at runtime.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    metadataManagerBinding = (Binding<MetadataManager>) linker.requestBinding("com.raltalor.purple.android.app.metadata.MetadataManager", InAppBrowserActivity.class, getClass().getClassLoader());
    kioskContextBinding = (Binding<KioskContext>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskContext", InAppBrowserActivity.class, getClass().getClassLoader());
    // The members/ key asks for the binding that injects PurpleBaseActivity's own fields, which
    // injectMembers reuses on this same object.
    baseActivityBinding = (Binding<PurpleBaseActivity>) linker.requestBinding("members/com.raltalor.purple.android.app.purple.PurpleBaseActivity", InAppBrowserActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three bindings go to the members set and none go to getBindings, since the activity is
    // built with a no-argument constructor and gets everything through its fields.
    injectMembersBindings.add(metadataManagerBinding);
    injectMembersBindings.add(kioskContextBinding);
    injectMembersBindings.add(baseActivityBinding);
  }

  /**
   * Used internally to create instances. Requests injections of all constructor and field params.
   */
  @Override
  public InAppBrowserActivity get() {
    InAppBrowserActivity result = new InAppBrowserActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Used internally to inject dependencies into methods and fields.
   */
  @Override
  public void injectMembers(InAppBrowserActivity object) {
    object.metadataManager = metadataManagerBinding.get();
    object.kioskContext = kioskContextBinding.get();
    // The base class fields are filled after this class's own fields, on the same object.
    baseActivityBinding.injectMembers(object);
  }
}
