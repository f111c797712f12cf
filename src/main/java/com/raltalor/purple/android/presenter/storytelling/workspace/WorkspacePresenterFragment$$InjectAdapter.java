/*
 * Builds and injects WorkspacePresenterFragment for the Dagger graph. The linker first calls
 * attach, which looks up bindings for the persistent data service, the manager backend and the
 * members of IssuePagerFragment. get and injectMembers then use those bindings: they set the two
 * fields directly and let the superclass binding fill the inherited members.
 */
package com.raltalor.purple.android.presenter.storytelling.workspace;

import com.raltalor.purple.android.app.purple.connect.manager.ManagerBackendAPI;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;
import com.raltalor.purple.android.presenter.storytelling.IssuePagerFragment;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} implementation to inject {@link WorkspacePresenterFragment}
 * target members.
 */
public final class WorkspacePresenterFragment$$InjectAdapter extends Binding<WorkspacePresenterFragment> {
  /**
   * These three stay null until attach runs, so get or injectFields called before that throws a
   * NullPointerException.
   */
  private Binding<PersistentDataService> persistentDataBinding;
  private Binding<ManagerBackendAPI> managerBackendBinding;
  private Binding<IssuePagerFragment> issuePagerBinding;

  /**
   * {@inheritDoc}
   *
   */
  @Override
  public WorkspacePresenterFragment get() {
    return create();
  }

  /**
   * Injects the members of the given {@link WorkspacePresenterFragment}.
   */
  @Override
  public void injectMembers(WorkspacePresenterFragment o) {
    injectFields(o);
  }



  /**
   * Creates a new Binding for {@link WorkspacePresenterFragment}.
   */
  public WorkspacePresenterFragment$$InjectAdapter() {
    // The first key provides the fragment itself and the second injects only its members; false
    // marks the binding as not a singleton.
    super("com.raltalor.purple.android.presenter.storytelling.workspace.WorkspacePresenterFragment", "members/com.raltalor.purple.android.presenter.storytelling.workspace.WorkspacePresenterFragment", false, WorkspacePresenterFragment.class);
  }

  /**
   * Links the Binding to its dependencies.
   */
  @Override
  public void attach(Linker linker) {
    persistentDataBinding = (Binding<PersistentDataService>)linker.requestBinding("com.raltalor.purple.android.commons.persistence.PersistentDataService", WorkspacePresenterFragment.class, getClass().getClassLoader());
    managerBackendBinding = (Binding<ManagerBackendAPI>)linker.requestBinding("com.raltalor.purple.android.app.purple.connect.manager.ManagerBackendAPI", WorkspacePresenterFragment.class, getClass().getClassLoader());
    // Requested by its members key so it injects IssuePagerFragment fields into an existing
    // object; the flags say it need not have injections and is a library binding.
    issuePagerBinding = (Binding<IssuePagerFragment>) linker.requestBinding("members/com.raltalor.purple.android.presenter.storytelling.IssuePagerFragment", WorkspacePresenterFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the dependencies of this Binding to the given set.
   */
  @Override
  public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> injectMembersBindings) {
    // All three go in the members set because they are used only to fill fields, not to construct
    // the fragment.
    injectMembersBindings.add(persistentDataBinding);
    injectMembersBindings.add(managerBackendBinding);
    injectMembersBindings.add(issuePagerBinding);
  }

  public WorkspacePresenterFragment create() {
    WorkspacePresenterFragment result = new WorkspacePresenterFragment();
    injectFields(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given target.
   */
  public void injectFields(WorkspacePresenterFragment object) {
    object.persistentDataService = persistentDataBinding.get();
    object.managerBackend = managerBackendBinding.get();

    // Fills the @Inject fields declared by IssuePagerFragment on the same object.
    issuePagerBinding.injectMembers(object);
  }
}
