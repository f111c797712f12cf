/*
 * Dagger binding that builds an AppInfoActivity and fills its injected fields. The linker calls
 * attach first to resolve the PresenterManager, KioskContext and superclass member bindings by
 * string key, and getDependencies reports those three as member-injection needs. get creates a
 * fresh activity and passes it to injectMembers, which sets the two fields and then hands the
 * object to the superclass binding. attach must run before get or injectMembers, because until
 * then the three binding fields are null.
 */
package com.raltalor.purple.android.app.purple.about;

import com.raltalor.purple.android.app.purple.PurpleBaseActivity;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.presenter.PresenterManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class AppInfoActivity$$InjectAdapter extends Binding<com.raltalor.purple.android.app.purple.about.AppInfoActivity> {
  private Binding<PresenterManager> presenterManagerBinding;
  private Binding<KioskContext> kioskContextBinding;
  private Binding<PurpleBaseActivity> baseActivityBinding;

  public AppInfoActivity$$InjectAdapter() {
    // The first key provides the class, the second key is for member injection, and false marks
    // the binding as not a singleton, so each get builds a new instance.
    super("com.raltalor.purple.android.app.purple.about.AppInfoActivity", "members/com.raltalor.purple.android.app.purple.about.AppInfoActivity", false, com.raltalor.purple.android.app.purple.about.AppInfoActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    presenterManagerBinding = (Binding<PresenterManager>) linker.requestBinding("com.raltalor.purple.android.presenter.PresenterManager", com.raltalor.purple.android.app.purple.about.AppInfoActivity.class, getClass().getClassLoader());
    kioskContextBinding = (Binding<KioskContext>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskContext", com.raltalor.purple.android.app.purple.about.AppInfoActivity.class, getClass().getClassLoader());
    // The "members/" key asks for the superclass's field-injection binding rather than a provider
    // of a PurpleBaseActivity instance.
    baseActivityBinding = (Binding<PurpleBaseActivity>) linker.requestBinding("members/com.raltalor.purple.android.app.purple.PurpleBaseActivity", com.raltalor.purple.android.app.purple.about.AppInfoActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into injectMembersBindings and none go into getBindings, because get uses the
    // no-arg constructor and needs nothing beyond field injection.
    injectMembersBindings.add(presenterManagerBinding);
    injectMembersBindings.add(kioskContextBinding);
    injectMembersBindings.add(baseActivityBinding);
  }

  @Override
  public com.raltalor.purple.android.app.purple.about.AppInfoActivity get() {
    com.raltalor.purple.android.app.purple.about.AppInfoActivity result = new com.raltalor.purple.android.app.purple.about.AppInfoActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.raltalor.purple.android.app.purple.about.AppInfoActivity object) {
    // The fields are package-private, so they are assigned directly from each binding's current
    // value.
    object.presenterManager = presenterManagerBinding.get();
    object.kioskContext = kioskContextBinding.get();
    // Superclass fields are injected after this class's own fields.
    baseActivityBinding.injectMembers(object);
  }

}
