/*
 * Dagger 1 members-injection binding for BaseEntitlementFragment. attach asks the Linker for three
 * bindings: the configuration manager, the tracking service and the BasePresenterFragment members
 * binding. getDependencies reports all three as members-injection dependencies. injectMembers
 * fills the two @Inject fields and then hands the same object to the supertype binding. attach
 * must run before injectMembers, because the binding fields stay null until then.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

import com.raltalor.purple.android.kiosk.KioskTrackingService;
import com.raltalor.purple.android.kiosk.purple.BasePresenterFragment;
import com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BaseEntitlementFragment$$InjectAdapter extends Binding<BaseEntitlementFragment> {
  private Binding<KioskConfigurationManager> configurationManager;
  private Binding<KioskTrackingService> trackingService;
  private Binding<BasePresenterFragment> supertype;

  public BaseEntitlementFragment$$InjectAdapter() {
    // The null provide key with the members/ key marks this binding as members-only: instances are
    // created elsewhere and only their fields are filled here.
    super(null, "members/com.raltalor.purple.android.kiosk.purple.entitlement.BaseEntitlementFragment", false, BaseEntitlementFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    configurationManager = (Binding<KioskConfigurationManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager", BaseEntitlementFragment.class, getClass().getClassLoader());
    trackingService = (Binding<KioskTrackingService>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskTrackingService", BaseEntitlementFragment.class, getClass().getClassLoader());
    // The trailing false allows the superclass to have no @Inject fields, and true requests it as
    // a library binding.
    supertype = (Binding<BasePresenterFragment>) linker.requestBinding("members/com.raltalor.purple.android.kiosk.purple.BasePresenterFragment", BaseEntitlementFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(configurationManager);
    injectMembersBindings.add(trackingService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(BaseEntitlementFragment object) {
    object.configurationManager = configurationManager.get();
    object.trackingService = trackingService.get();
    supertype.injectMembers(object);
  }

}
