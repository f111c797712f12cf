/*
 * Dagger binding that creates PurpleManagerIssuesFragment and fills its injected fields. attach
 * must run first, because it resolves the three bindings that get, injectMembers and injectFields
 * read; before that the adapter fields are null. Injection sets backendApi and
 * persistentDataService on the fragment, then passes the same object to the members binding of
 * PurpleAppBaseFragment so the superclass fields are filled as well.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import com.raltalor.purple.android.app.purple.PurpleAppBaseFragment;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Generated code for dependency injection of the class PurpleManagerIssuesFragment
 */
public final class PurpleManagerIssuesFragment$$InjectAdapter extends Binding {

    private Binding<ManagerBackendAPI> backendApiAdapter;

    private Binding<PersistentDataService> persistentDataAdapter;

    private Binding<PurpleAppBaseFragment> baseFragmentAdapter;

    @Override
    public Object get() {
        return createInstance();
    }

    @Override
    public void injectMembers(final Object o) {
        injectFields((PurpleManagerIssuesFragment) o);
    }

    public PurpleManagerIssuesFragment$$InjectAdapter() {
        // The first key is the provider key and the second the members-injection key; false marks
        // the binding as not a singleton, so each get builds a new fragment.
        super("com.raltalor.purple.android.app.purple.connect.manager.PurpleManagerIssuesFragment", "members/com.raltalor.purple.android.app.purple.connect.manager.PurpleManagerIssuesFragment", false,
                PurpleManagerIssuesFragment.class);
    }

    @Override
    public void attach(final Linker linker) {
        backendApiAdapter = (Binding<ManagerBackendAPI>) linker.requestBinding("com.raltalor.purple.android.app.purple.connect.manager.ManagerBackendAPI",
                PurpleManagerIssuesFragment.class, getClass().getClassLoader());
        persistentDataAdapter = (Binding<PersistentDataService>) linker.requestBinding("com.raltalor.purple.android.commons.persistence.PersistentDataService",
                PurpleManagerIssuesFragment.class, getClass().getClassLoader());
        // The members/ key requests the superclass's field-injection binding rather than a
        // provider; the two flags say the superclass need not have injectable fields and that an
        // unused binding is not a linking error.
        baseFragmentAdapter = (Binding<PurpleAppBaseFragment>) linker.requestBinding("members/com.raltalor.purple.android.app.purple.PurpleAppBaseFragment",
                PurpleManagerIssuesFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(final Set providerDependencies, final Set memberDependencies) {
        // All three go in the member set; the provider set stays empty because the fragment is
        // built with its no-argument constructor.
        memberDependencies.add(backendApiAdapter);
        memberDependencies.add(persistentDataAdapter);
        memberDependencies.add(baseFragmentAdapter);
    }

    public PurpleManagerIssuesFragment createInstance() {
        PurpleManagerIssuesFragment result = new PurpleManagerIssuesFragment();
        injectFields(result);
        return result;
    }

    public void injectFields(final PurpleManagerIssuesFragment object) {
        object.backendApi = backendApiAdapter.get();
        object.persistentDataService = persistentDataAdapter.get();
        // The subclass fields are assigned first, then the superclass binding injects its own
        // fields into the same object.
        baseFragmentAdapter.injectMembers(object);
    }

}
