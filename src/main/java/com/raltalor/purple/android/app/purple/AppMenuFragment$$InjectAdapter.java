/*
 * Supplies AppMenuFragment instances to a Dagger 1 object graph and fills their injected fields.
 * The linker first calls attach, which looks up one binding for each injected field plus one for
 * the members of PurpleAppBaseFragment. get and injectMembers then read values from those
 * bindings, so both depend on attach having run. getDependencies reports all six bindings so the
 * graph can link and check them.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.app.purple.menu.PurpleAppMenuManager;
import com.raltalor.purple.android.app.purple.status.PurpleAppResourcesManager;
import com.raltalor.purple.android.app.tracking.base.TrackingManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class AppMenuFragment$$InjectAdapter extends Binding<AppMenuFragment> {
    private Binding<AppConfigurationManager> configurationManagerAdapter;
    private Binding<PurpleAppResourcesManager> resourcesManagerAdapter;
    private Binding<ActionUrlManager> actionUrlManagerAdapter;
    private Binding<PurpleAppMenuManager> appMenuManagerAdapter;
    private Binding<TrackingManager> trackingManagerAdapter;
    private Binding<PurpleAppBaseFragment> supertypeAdapter;

    public AppMenuFragment$$InjectAdapter() {
        // The first key is used to request instances and the members/ key to request field
        // injection; false marks the binding as not a singleton.
        super("com.raltalor.purple.android.app.purple.AppMenuFragment", "members/com.raltalor.purple.android.app.purple.AppMenuFragment", false, AppMenuFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        configurationManagerAdapter = (Binding<AppConfigurationManager>) linker.requestBinding("com.raltalor.purple.android.app.purple.config.AppConfigurationManager", AppMenuFragment.class, getClass().getClassLoader());
        resourcesManagerAdapter = (Binding<PurpleAppResourcesManager>) linker.requestBinding("com.raltalor.purple.android.app.purple.status.PurpleAppResourcesManager", AppMenuFragment.class, getClass().getClassLoader());
        actionUrlManagerAdapter = (Binding<ActionUrlManager>) linker.requestBinding("com.raltalor.purple.android.app.ActionUrlManager", AppMenuFragment.class, getClass().getClassLoader());
        appMenuManagerAdapter = (Binding<PurpleAppMenuManager>) linker.requestBinding("com.raltalor.purple.android.app.purple.menu.PurpleAppMenuManager", AppMenuFragment.class, getClass().getClassLoader());
        trackingManagerAdapter = (Binding<TrackingManager>) linker.requestBinding("com.raltalor.purple.android.app.tracking.base.TrackingManager", AppMenuFragment.class, getClass().getClassLoader());
        // Requested by its members key, so this binding injects the base class's fields into an
        // existing object rather than creating one.
        supertypeAdapter = (Binding<PurpleAppBaseFragment>) linker.requestBinding("members/com.raltalor.purple.android.app.purple.PurpleAppBaseFragment", AppMenuFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All six go into the members set and none into the get set, because the fragment is built
        // with its no-argument constructor and needs bindings only for its fields.
        injectMembersBindings.add(configurationManagerAdapter);
        injectMembersBindings.add(resourcesManagerAdapter);
        injectMembersBindings.add(actionUrlManagerAdapter);
        injectMembersBindings.add(appMenuManagerAdapter);
        injectMembersBindings.add(trackingManagerAdapter);
        injectMembersBindings.add(supertypeAdapter);
    }

    @Override
    public AppMenuFragment get() {
        // Builds the fragment directly, then runs the same field injection used for fragments the
        // framework created itself.
        AppMenuFragment result = new AppMenuFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(AppMenuFragment object) {
        // Each value comes from a binding resolved in attach; before attach these fields are null
        // and the call fails. Fields declared on AppMenuFragment are set first and the base-class
        // fields last.
        object.configurationManager = configurationManagerAdapter.get();
        object.resourcesManager = resourcesManagerAdapter.get();
        object.actionUrlManager = actionUrlManagerAdapter.get();
        object.appMenuManager = appMenuManagerAdapter.get();
        object.trackingManager2 = trackingManagerAdapter.get();
        // Delegates to the PurpleAppBaseFragment members binding so the inherited injected fields
        // are filled too.
        supertypeAdapter.injectMembers(object);
    }
}
