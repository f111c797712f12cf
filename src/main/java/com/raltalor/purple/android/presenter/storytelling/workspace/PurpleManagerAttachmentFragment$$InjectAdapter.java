/*
 * Dagger binding that builds PurpleManagerAttachmentFragment and injects its fields. The linker
 * must call attach first, because both dependency bindings stay null until then. Both get and
 * injectMembers end in injectFragment. That method sets the backend API and then passes the object
 * to the content fragment's members binding, so the superclass's injected fields are filled as
 * well.
 */
package com.raltalor.purple.android.presenter.storytelling.workspace;

import com.raltalor.purple.android.app.purple.connect.manager.ManagerBackendAPI;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Binding that injects the {@literal @}{@link javax.inject.Inject} members of
 * {@link PurpleManagerAttachmentFragment}.
 */
public final class PurpleManagerAttachmentFragment$$InjectAdapter extends Binding
 {
  /**
   * Resolved in attach by the ManagerBackendAPI type key; its get supplies the fragment's
   * backendApi field.
   */
  private Binding<ManagerBackendAPI> backendApiLinker;
  /**
   * Members-only binding of the superclass, requested with the members/ key prefix, so it injects
   * fields into an existing object and never constructs one.
   */
  private Binding<PurpleManagerContentFragment> contentFragmentLinker;

  public PurpleManagerAttachmentFragment$$InjectAdapter() {
    super("com.raltalor.purple.android.presenter.storytelling.workspace.PurpleManagerAttachmentFragment", "members/com.raltalor.purple.android.presenter.storytelling.workspace.PurpleManagerAttachmentFragment", false, com.raltalor.purple.android.presenter.storytelling.workspace.PurpleManagerAttachmentFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    backendApiLinker = (Binding<ManagerBackendAPI>) linker.requestBinding("com.raltalor.purple.android.app.purple.connect.manager.ManagerBackendAPI", com.raltalor.purple.android.presenter.storytelling.workspace.PurpleManagerAttachmentFragment.class, getClass().getClassLoader());
    contentFragmentLinker = (Binding<PurpleManagerContentFragment>) linker.requestBinding("members/com.raltalor.purple.android.presenter.storytelling.workspace.PurpleManagerContentFragment", com.raltalor.purple.android.presenter.storytelling.workspace.PurpleManagerAttachmentFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to retrieve the transitive dependencies of this
   * binding.
   */
  @Override
  public void getDependencies(Set getBindings, Set injectableBindings) {
    // Both bindings are reported as injectable dependencies so the linker resolves them before
    // this binding is used. getBindings stays untouched because the no-arg constructor needs no
    // arguments.
    injectableBindings.add(backendApiLinker);
    injectableBindings.add(contentFragmentLinker);
  }

  @Override
  public PurpleManagerAttachmentFragment get() {
    // Each call builds a new fragment with the no-arg constructor and then fills its fields.
    PurpleManagerAttachmentFragment result = new PurpleManagerAttachmentFragment();
    injectFragment(result);
    return result;
  }

  @Override
  public void injectMembers(Object object) {
    // An object of any other type fails this cast with a ClassCastException.
    injectFragment((PurpleManagerAttachmentFragment) object);
  }

  public void injectFragment(PurpleManagerAttachmentFragment object) {
    object.backendApi = backendApiLinker.get();
    contentFragmentLinker.injectMembers(object);
  }

}
