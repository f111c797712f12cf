/*
 * Dagger members-injection binding for PurpleAppMenuBaseActivity. attach looks up one binding per
 * injected field plus the members binding of PurpleBaseActivity, getDependencies reports all three
 * for graph validation, and injectMembers fills the fields. attach must run before injectMembers,
 * since the three binding fields stay null until then.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.menu.AppMenuManager;
import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injector for {@code com.raltalor.purple.android.app.purple.PurpleAppMenuBaseActivity}. It injects the
 * fields of PurpleAppMenuBaseActivity and then those of its supertype.
 */
public final class PurpleAppMenuBaseActivity$$InjectAdapter extends Binding<PurpleAppMenuBaseActivity> {
    private Binding<AppMenuManager> appMenuManagerAdapter;
    private Binding<AppConfigurationManager> appConfigurationManagerAdapter;
    private Binding<PurpleBaseActivity> baseActivityAdapter;

    public PurpleAppMenuBaseActivity$$InjectAdapter() {
        // The null provide key means this binding only injects the members of an activity that
        // already exists and never constructs one; false marks it as not a singleton.
        super(null, "members/com.raltalor.purple.android.app.purple.PurpleAppMenuBaseActivity", false,
                PurpleAppMenuBaseActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        appMenuManagerAdapter = (Binding<AppMenuManager>) linker
                .requestBinding("com.raltalor.purple.android.app.menu.AppMenuManager",
                        PurpleAppMenuBaseActivity.class, getClass().getClassLoader());
        appConfigurationManagerAdapter = (Binding<AppConfigurationManager>) linker
                .requestBinding("com.raltalor.purple.android.app.purple.config.AppConfigurationManager",
                        PurpleAppMenuBaseActivity.class, getClass().getClassLoader());
        // The members/ prefix asks for the supertype's field injector, not an instance. The two
        // flags let the supertype link even if it declares no injected fields, and mark the
        // request as a library binding.
        baseActivityAdapter = (Binding<PurpleBaseActivity>) linker
                .requestBinding("members/com.raltalor.purple.android.app.purple.PurpleBaseActivity",
                        PurpleAppMenuBaseActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(appMenuManagerAdapter);
        injectMembersBindings.add(appConfigurationManagerAdapter);
        injectMembersBindings.add(baseActivityAdapter);
    }

    @Override
    public void injectMembers(PurpleAppMenuBaseActivity object) {
        object.appMenuManager = appMenuManagerAdapter.get();
        object.appConfigurationManager2 = appConfigurationManagerAdapter.get();
        // This class's own fields are set first, then the supertype's members are injected into
        // the same instance.
        baseActivityAdapter.injectMembers(object);
    }
}
