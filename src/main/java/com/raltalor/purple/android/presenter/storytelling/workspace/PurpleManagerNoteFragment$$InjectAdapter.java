/*
 * Dagger binding that builds PurpleManagerNoteFragment and injects its fields. attach must run
 * before get or injectMembers, since the two dependency bindings are null until it does. Both
 * entry points go through injectFragment. That method assigns the backend API and then lets the
 * PurpleManagerContentFragment members binding inject the superclass fields.
 */
package com.raltalor.purple.android.presenter.storytelling.workspace;

import com.raltalor.purple.android.app.purple.connect.manager.ManagerBackendAPI;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Binding that injects the {@literal @}{@link javax.inject.Inject} members of
 * {@link PurpleManagerNoteFragment}.
 */
public final class PurpleManagerNoteFragment$$InjectAdapter extends Binding
 {
  /**
   * Looked up by the ManagerBackendAPI type key in attach; it supplies backendApi.
   */
  private Binding<ManagerBackendAPI> backendApiLinker;
  /**
   * Members binding of the superclass; the members/ key means it injects into an existing object
   * rather than creating one.
   */
  private Binding<PurpleManagerContentFragment> contentFragmentLinker;

  public PurpleManagerNoteFragment$$InjectAdapter() {
    super("com.raltalor.purple.android.presenter.storytelling.workspace.PurpleManagerNoteFragment", "members/com.raltalor.purple.android.presenter.storytelling.workspace.PurpleManagerNoteFragment", false, PurpleManagerNoteFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    backendApiLinker = (Binding<ManagerBackendAPI>) linker.requestBinding("com.raltalor.purple.android.app.purple.connect.manager.ManagerBackendAPI", PurpleManagerNoteFragment.class, getClass().getClassLoader());
    contentFragmentLinker = (Binding<PurpleManagerContentFragment>) linker.requestBinding("members/com.raltalor.purple.android.presenter.storytelling.workspace.PurpleManagerContentFragment", PurpleManagerNoteFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to retrieve the transitive dependencies of this
   * binding.
   */
  @Override
  public void getDependencies(Set getBindings, Set injectableBindings) {
    // Both are registered as injectable dependencies so linking resolves them; no construction
    // dependencies exist.
    injectableBindings.add(backendApiLinker);
    injectableBindings.add(contentFragmentLinker);
  }

  @Override
  public PurpleManagerNoteFragment get() {
    // Every call creates a fresh fragment before injecting it.
    PurpleManagerNoteFragment result = new PurpleManagerNoteFragment();
    injectFragment(result);
    return result;
  }

  @Override
  public void injectMembers(Object object) {
    // Passing any other type throws a ClassCastException.
    injectFragment((PurpleManagerNoteFragment) object);
  }

  public void injectFragment(PurpleManagerNoteFragment object) {
    object.backendApi = backendApiLinker.get();
    contentFragmentLinker.injectMembers(object);
  }

}
