/*
 * Dagger binding that creates PurpleManagerConnectActivity instances and injects their fields.
 * attach must run first: it asks the Linker for the PersistentDataService binding and for the
 * members binding of PurpleBaseActivity. getDependencies reports both as member-injection
 * dependencies. injectMembers sets dataService and then lets the superclass binding inject the
 * inherited fields, and get does the same for a new instance.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import com.raltalor.purple.android.app.purple.PurpleBaseActivity;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class PurpleManagerConnectActivity$$InjectAdapter extends Binding<PurpleManagerConnectActivity> {
  private Binding<PersistentDataService> dataService;
  private Binding<PurpleBaseActivity> supertype;

  public PurpleManagerConnectActivity$$InjectAdapter() {
    // The class name is the key for providing an activity and the members/ key is for injecting an
    // existing one; false marks the binding as not a singleton.
    super("com.raltalor.purple.android.app.purple.connect.manager.PurpleManagerConnectActivity", "members/com.raltalor.purple.android.app.purple.connect.manager.PurpleManagerConnectActivity", false, PurpleManagerConnectActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    dataService = (Binding<PersistentDataService>) linker.requestBinding("com.raltalor.purple.android.commons.persistence.PersistentDataService", PurpleManagerConnectActivity.class, getClass().getClassLoader());
    supertype = (Binding<PurpleBaseActivity>) linker.requestBinding("members/com.raltalor.purple.android.app.purple.PurpleBaseActivity", PurpleManagerConnectActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(dataService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PurpleManagerConnectActivity get() {
    PurpleManagerConnectActivity result = new PurpleManagerConnectActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PurpleManagerConnectActivity object) {
    object.dataService = dataService.get();
    supertype.injectMembers(object);
  }

}
