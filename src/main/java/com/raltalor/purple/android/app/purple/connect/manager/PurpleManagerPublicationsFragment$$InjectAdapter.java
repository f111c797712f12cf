/*
 * Dagger binding that creates PurpleManagerPublicationsFragment and fills its injected fields.
 * attach has to run before any injection, because it looks up the backend API binding, the
 * persistent data binding and the members binding of PurpleAppBaseFragment. Until then the adapter
 * fields are null. Injection sets backendApi and persistentDataService on the fragment, then
 * passes it to the superclass binding so that the fields of PurpleAppBaseFragment are filled too.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import com.raltalor.purple.android.app.purple.PurpleAppBaseFragment;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Generated code for dependency injection of the class PurpleManagerPublicationsFragment
 */
public final class PurpleManagerPublicationsFragment$$InjectAdapter extends Binding {

    private Binding<ManagerBackendAPI> backendApiAdapter;

    private Binding<PersistentDataService> persistentDataAdapter;

    private Binding<PurpleAppBaseFragment> baseFragmentAdapter;

    @Override
    public Object get() {
        return createInstance();
    }

    @Override
    public void injectMembers(final Object o) {
        injectFields((PurpleManagerPublicationsFragment) o);
    }

    public PurpleManagerPublicationsFragment$$InjectAdapter() {
        // The first key serves providers and the second serves members injection; the fragment is
        // not a singleton, so get creates a new one each time.
        super("com.raltalor.purple.android.app.purple.connect.manager.PurpleManagerPublicationsFragment", "members/com.raltalor.purple.android.app.purple.connect.manager.PurpleManagerPublicationsFragment", false,
                PurpleManagerPublicationsFragment.class);
    }

    @Override
    public void attach(final Linker linker) {
        backendApiAdapter = (Binding<ManagerBackendAPI>) linker.requestBinding("com.raltalor.purple.android.app.purple.connect.manager.ManagerBackendAPI",
                PurpleManagerPublicationsFragment.class, getClass().getClassLoader());
        persistentDataAdapter = (Binding<PersistentDataService>) linker.requestBinding("com.raltalor.purple.android.commons.persistence.PersistentDataService",
                PurpleManagerPublicationsFragment.class, getClass().getClassLoader());
        // A members/ key asks for field injection into an existing object. The flags allow a
        // superclass with no injectable fields and an unused binding.
        baseFragmentAdapter = (Binding<PurpleAppBaseFragment>) linker.requestBinding("members/com.raltalor.purple.android.app.purple.PurpleAppBaseFragment",
                PurpleManagerPublicationsFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(final Set providerDependencies, final Set memberDependencies) {
        // Every dependency is a member dependency because construction uses the no-argument
        // constructor and needs no provider.
        memberDependencies.add(backendApiAdapter);
        memberDependencies.add(persistentDataAdapter);
        memberDependencies.add(baseFragmentAdapter);
    }

    public PurpleManagerPublicationsFragment createInstance() {
        PurpleManagerPublicationsFragment result = new PurpleManagerPublicationsFragment();
        injectFields(result);
        return result;
    }

    public void injectFields(final PurpleManagerPublicationsFragment object) {
        object.backendApi = backendApiAdapter.get();
        object.persistentDataService = persistentDataAdapter.get();
        // Subclass fields are set first, then the superclass binding injects into the same
        // fragment.
        baseFragmentAdapter.injectMembers(object);
    }

}
