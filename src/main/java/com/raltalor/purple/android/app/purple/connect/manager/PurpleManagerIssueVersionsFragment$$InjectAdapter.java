/*
 * A Dagger 1 binding that builds PurpleManagerIssueVersionsFragment and fills its injected fields.
 * attach() must run first, because get() or injectMembers() before it would dereference null
 * adapters. attach() asks the linker for one binding per injected field plus a members binding for
 * PurpleAppBaseFragment. getDependencies() reports all seven to the graph as members-injection
 * dependencies. Injection assigns the six fields of this class directly, which works because they
 * are package-private, and then hands over to the superclass binding for the fields declared
 * there.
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

/**
 * Dagger binding that creates {@link PurpleManagerIssueVersionsFragment} instances and injects their fields.
 */
public final class PurpleManagerIssueVersionsFragment$$InjectAdapter extends Binding
{
    private Binding<ManagerBackendAPI> backendApiAdapter;
    private Binding<ManagerPreviewKioskAPI> previewKioskApiAdapter;
    private Binding<PersistentDataService> persistentDataServiceAdapter;
    private Binding<PurpleManagerRequestUrlBuilder> requestUrlBuilderAdapter;
    private Binding<AppConfigurationManager> appConfigurationManagerAdapter;
    private Binding<ContentManager> contentManagerAdapter;
    private Binding<PurpleAppBaseFragment> superAdapter;

    @Override
    public Object get()
    {
        return createInstance();
    }

    @Override
    public void injectMembers(Object o)
    {
        injectFields((PurpleManagerIssueVersionsFragment)o);
    }
    public PurpleManagerIssueVersionsFragment$$InjectAdapter()
    {
        // The arguments are the provide key, the members key prefixed with members/, and a false
        // singleton flag so each get() builds a new fragment. The last one is the class recorded
        // as requiring the binding.
        super("com.raltalor.purple.android.app.purple.connect.manager.PurpleManagerIssueVersionsFragment", "members/com.raltalor.purple.android.app.purple.connect.manager.PurpleManagerIssueVersionsFragment", false, PurpleManagerIssueVersionsFragment.class);
    }

    @Override
    public void attach(Linker linker)
    {
        backendApiAdapter = (Binding<ManagerBackendAPI>)linker.requestBinding("com.raltalor.purple.android.app.purple.connect.manager.ManagerBackendAPI", PurpleManagerIssueVersionsFragment.class, getClass().getClassLoader());
        previewKioskApiAdapter = (Binding<ManagerPreviewKioskAPI>)linker.requestBinding("com.raltalor.purple.android.app.purple.connect.manager.ManagerPreviewKioskAPI", PurpleManagerIssueVersionsFragment.class, getClass().getClassLoader());
        persistentDataServiceAdapter = (Binding<PersistentDataService>)linker.requestBinding("com.raltalor.purple.android.commons.persistence.PersistentDataService", PurpleManagerIssueVersionsFragment.class, getClass().getClassLoader());
        requestUrlBuilderAdapter = (Binding<PurpleManagerRequestUrlBuilder>)linker.requestBinding("com.raltalor.purple.android.app.purple.PurpleManagerRequestUrlBuilder", PurpleManagerIssueVersionsFragment.class, getClass().getClassLoader());
        appConfigurationManagerAdapter = (Binding<AppConfigurationManager>)linker.requestBinding("com.raltalor.purple.android.app.purple.config.AppConfigurationManager", PurpleManagerIssueVersionsFragment.class, getClass().getClassLoader());
        contentManagerAdapter = (Binding<ContentManager>)linker.requestBinding("com.raltalor.purple.android.content.ContentManager", PurpleManagerIssueVersionsFragment.class, getClass().getClassLoader());
        // The members/ key asks only for field injection of the superclass. The two extra flags
        // mark that binding as not required to have injections and as library-provided, so a
        // superclass with no @Inject fields does not fail linking.
        superAdapter = (Binding<PurpleAppBaseFragment>)linker.requestBinding("members/com.raltalor.purple.android.app.purple.PurpleAppBaseFragment", PurpleManagerIssueVersionsFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings)
    {
        // All seven go into the members set, so the graph checks them as needed to inject this
        // fragment.
        injectMembersBindings.add(backendApiAdapter);
        injectMembersBindings.add(previewKioskApiAdapter);
        injectMembersBindings.add(persistentDataServiceAdapter);
        injectMembersBindings.add(requestUrlBuilderAdapter);
        injectMembersBindings.add(appConfigurationManagerAdapter);
        injectMembersBindings.add(contentManagerAdapter);
        injectMembersBindings.add(superAdapter);
    }

    public PurpleManagerIssueVersionsFragment createInstance()
    {
        // get() routes here, so every fragment it provides is a fresh instance with all fields
        // already injected.
        PurpleManagerIssueVersionsFragment result = new PurpleManagerIssueVersionsFragment();
        injectFields(result);
        return result;
    }

    public void injectFields(PurpleManagerIssueVersionsFragment object)
    {
        object.backendApi = backendApiAdapter.get();
        object.previewKioskApi = previewKioskApiAdapter.get();
        object.persistentDataService = persistentDataServiceAdapter.get();
        object.requestUrlBuilder = requestUrlBuilderAdapter.get();
        object.appConfigurationManager = appConfigurationManagerAdapter.get();
        object.contentManager = contentManagerAdapter.get();
        // Superclass fields are injected after this class's own, which completes injection for the
        // whole hierarchy.
        superAdapter.injectMembers(object);
    }

}
