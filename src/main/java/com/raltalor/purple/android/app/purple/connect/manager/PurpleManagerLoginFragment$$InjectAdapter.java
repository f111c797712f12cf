/*
 * Dagger binding that creates PurpleManagerLoginFragment and fills its injected fields. attach
 * resolves four bindings: the backend API, persistent data service and app configuration manager,
 * plus the members binding of PurpleAppBaseFragment. It has to be called before get or
 * injectFields, which dereference those bindings. get builds a fresh fragment with the no-argument
 * constructor and injects it, while injectMembers injects an instance created elsewhere. Both
 * paths set the three subclass fields first and then let the superclass binding inject its own
 * fields into the same object.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import com.raltalor.purple.android.app.purple.PurpleAppBaseFragment;
import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Generated code for dependency injection of the class PurpleManagerLoginFragment
 */
public final class PurpleManagerLoginFragment$$InjectAdapter extends Binding {

    private Binding<ManagerBackendAPI> backendApiAdapter;

    private Binding<PersistentDataService> persistentDataAdapter;

    private Binding<AppConfigurationManager> configManagerAdapter;

    private Binding<PurpleAppBaseFragment> baseFragmentAdapter;

    @Override
    public Object get() {
        return createInstance();
    }

    @Override
    public void injectMembers(final Object o) {
        injectFields((PurpleManagerLoginFragment) o);
    }

    public PurpleManagerLoginFragment$$InjectAdapter() {
        // Provider key, then the members-injection key; false means no singleton, so every get
        // returns a new fragment.
        super("com.raltalor.purple.android.app.purple.connect.manager.PurpleManagerLoginFragment", "members/com.raltalor.purple.android.app.purple.connect.manager.PurpleManagerLoginFragment", false,
                PurpleManagerLoginFragment.class);
    }

    @Override
    public void attach(final Linker linker) {
        backendApiAdapter = (Binding<ManagerBackendAPI>) linker.requestBinding("com.raltalor.purple.android.app.purple.connect.manager.ManagerBackendAPI",
                PurpleManagerLoginFragment.class, getClass().getClassLoader());
        persistentDataAdapter = (Binding<PersistentDataService>) linker.requestBinding("com.raltalor.purple.android.commons.persistence.PersistentDataService",
                PurpleManagerLoginFragment.class, getClass().getClassLoader());
        configManagerAdapter = (Binding<AppConfigurationManager>) linker.requestBinding("com.raltalor.purple.android.app.purple.config.AppConfigurationManager",
                PurpleManagerLoginFragment.class, getClass().getClassLoader());
        // Unlike the three service bindings, this one injects members into an existing object. The
        // flags allow the superclass to have no injectable fields and stop an unused binding from
        // failing the link.
        baseFragmentAdapter = (Binding<PurpleAppBaseFragment>) linker.requestBinding("members/com.raltalor.purple.android.app.purple.PurpleAppBaseFragment",
                PurpleManagerLoginFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(final Set providerDependencies, final Set memberDependencies) {
        // Each binding is only used to inject fields, so all four are member dependencies and no
        // provider dependency is added.
        memberDependencies.add(backendApiAdapter);
        memberDependencies.add(persistentDataAdapter);
        memberDependencies.add(configManagerAdapter);
        memberDependencies.add(baseFragmentAdapter);
    }

    public PurpleManagerLoginFragment createInstance() {
        PurpleManagerLoginFragment result = new PurpleManagerLoginFragment();
        injectFields(result);
        return result;
    }

    public void injectFields(final PurpleManagerLoginFragment object) {
        object.backendApi = backendApiAdapter.get();
        object.persistentDataService = persistentDataAdapter.get();
        object.configManager = configManagerAdapter.get();
        // Runs after the subclass assignments and injects the superclass fields into the same
        // instance.
        baseFragmentAdapter.injectMembers(object);
    }

}
