/*
 * Tells Dagger how to build PurpleManagerWorkspaceFragment and fill its injected fields. attach
 * looks up a binding for each dependency, plus the base class's members binding. getDependencies
 * reports them all to the graph. get and injectMembers then read from those bindings, so attach
 * must run before either. Each field is set from its binding, and then the base class fields are
 * filled.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import com.raltalor.purple.android.app.purple.PurpleAppBaseFragment;
import com.raltalor.purple.android.app.purple.PurpleManagerRequestUrlBuilder;
import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;
import com.raltalor.purple.android.content.ContentManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class PurpleManagerWorkspaceFragment$$InjectAdapter extends Binding<PurpleManagerWorkspaceFragment> {
    private Binding<ManagerBackendAPI> backendApiAdapter;
    private Binding<ManagerPreviewKioskAPI> previewKioskApiAdapter;
    private Binding<PersistentDataService> dataServiceAdapter;
    private Binding<PurpleManagerRequestUrlBuilder> urlBuilderAdapter;
    private Binding<AppConfigurationManager> configManagerAdapter;
    private Binding<ContentManager> contentManagerAdapter;
    private Binding<PurpleAppBaseFragment> baseFragmentAdapter;

    public PurpleManagerWorkspaceFragment$$InjectAdapter() {
        // The first key is the provide key and the second is the members-injection key. The false
        // value marks the binding as not a singleton, so each get returns a new fragment.
        super("com.raltalor.purple.android.app.purple.connect.manager.PurpleManagerWorkspaceFragment", "members/com.raltalor.purple.android.app.purple.connect.manager.PurpleManagerWorkspaceFragment", false, PurpleManagerWorkspaceFragment.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Each key is the fully qualified type name of the dependency, and the fragment class is
        // passed as the thing requesting it.
        backendApiAdapter = (Binding<ManagerBackendAPI>) linker.requestBinding("com.raltalor.purple.android.app.purple.connect.manager.ManagerBackendAPI", PurpleManagerWorkspaceFragment.class, getClass().getClassLoader());
        previewKioskApiAdapter = (Binding<ManagerPreviewKioskAPI>) linker.requestBinding("com.raltalor.purple.android.app.purple.connect.manager.ManagerPreviewKioskAPI", PurpleManagerWorkspaceFragment.class, getClass().getClassLoader());
        dataServiceAdapter = (Binding<PersistentDataService>) linker.requestBinding("com.raltalor.purple.android.commons.persistence.PersistentDataService", PurpleManagerWorkspaceFragment.class, getClass().getClassLoader());
        urlBuilderAdapter = (Binding<PurpleManagerRequestUrlBuilder>) linker.requestBinding("com.raltalor.purple.android.app.purple.PurpleManagerRequestUrlBuilder", PurpleManagerWorkspaceFragment.class, getClass().getClassLoader());
        configManagerAdapter = (Binding<AppConfigurationManager>) linker.requestBinding("com.raltalor.purple.android.app.purple.config.AppConfigurationManager", PurpleManagerWorkspaceFragment.class, getClass().getClassLoader());
        contentManagerAdapter = (Binding<ContentManager>) linker.requestBinding("com.raltalor.purple.android.content.ContentManager", PurpleManagerWorkspaceFragment.class, getClass().getClassLoader());
        // The members/ prefix asks for the base class's field injection instead of a way to create
        // it. The last two flags let that binding exist without injections of its own and mark it
        // as a library binding.
        baseFragmentAdapter = (Binding<PurpleAppBaseFragment>) linker.requestBinding("members/com.raltalor.purple.android.app.purple.PurpleAppBaseFragment", PurpleManagerWorkspaceFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All seven bindings are added as members-injection dependencies. None are added to
        // getBindings, since the fragment has no constructor injection.
        injectMembersBindings.add(backendApiAdapter);
        injectMembersBindings.add(previewKioskApiAdapter);
        injectMembersBindings.add(dataServiceAdapter);
        injectMembersBindings.add(urlBuilderAdapter);
        injectMembersBindings.add(configManagerAdapter);
        injectMembersBindings.add(contentManagerAdapter);
        injectMembersBindings.add(baseFragmentAdapter);
    }

    @Override
    public PurpleManagerWorkspaceFragment get() {
        // The no-argument constructor is used, the same as newInstance, and then the fields are
        // filled.
        PurpleManagerWorkspaceFragment result = new PurpleManagerWorkspaceFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(PurpleManagerWorkspaceFragment object) {
        // The fragment's own fields are set from their bindings first. After that the base class
        // binding fills the inherited fields.
        object.backendApi = backendApiAdapter.get();
        object.previewKioskApi = previewKioskApiAdapter.get();
        object.dataService = dataServiceAdapter.get();
        object.urlBuilder = urlBuilderAdapter.get();
        object.configManager = configManagerAdapter.get();
        object.contentManager = contentManagerAdapter.get();
        baseFragmentAdapter.injectMembers(object);
    }

}
