/*
 * Wires AppUpdateDialogFragment into the Dagger object graph. attach looks up bindings for its two
 * injected fields and for the superclass members, getDependencies declares them, and get or
 * injectMembers fill the fields. attach must run before get or injectMembers, because the binding
 * fields stay null until it does.
 */
package com.raltalor.purple.android.app.purple.status;

import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.commons.PurpleBaseDialogFragment;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A Dagger adapter for the type {@link AppUpdateDialogFragment}.
 */
public final class AppUpdateDialogFragment$$InjectAdapter extends Binding<AppUpdateDialogFragment> {

    private Binding<AppStatusManager> appStatusManagerBinding;
    private Binding<AppConfigurationManager> appConfigurationManagerBinding;
    private Binding<PurpleBaseDialogFragment> superBinding;

    public AppUpdateDialogFragment$$InjectAdapter() {
        // Provide key and members key for the fragment; false marks it as not a singleton, so each
        // get() builds a new instance.
        super("com.raltalor.purple.android.app.purple.status.AppUpdateDialogFragment", "members/com.raltalor.purple.android.app.purple.status.AppUpdateDialogFragment", false, AppUpdateDialogFragment.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        appStatusManagerBinding = (Binding<AppStatusManager>) linker.requestBinding("com.raltalor.purple.android.app.purple.status.AppStatusManager", AppUpdateDialogFragment.class, getClass().getClassLoader());
        appConfigurationManagerBinding = (Binding<AppConfigurationManager>) linker.requestBinding("com.raltalor.purple.android.app.purple.config.AppConfigurationManager", AppUpdateDialogFragment.class, getClass().getClassLoader());
        // The members/ key asks only for member injection of the superclass. The two flags say the
        // superclass need not have injections of its own and may be a library binding.
        superBinding = (Binding<PurpleBaseDialogFragment>) linker.requestBinding("members/com.raltalor.purple.android.commons.PurpleBaseDialogFragment", AppUpdateDialogFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three bindings go to the members set, because the fragment is built with a
        // no-argument constructor and needs no injected constructor values.
        injectMembersBindings.add(appStatusManagerBinding);
        injectMembersBindings.add(appConfigurationManagerBinding);
        injectMembersBindings.add(superBinding);
    }

    @Override
    public AppUpdateDialogFragment get() {
        AppUpdateDialogFragment result = new AppUpdateDialogFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(AppUpdateDialogFragment object) {
        object.appStatusManager = appStatusManagerBinding.get();
        object.appConfigurationManager = appConfigurationManagerBinding.get();
        // Own fields are injected first, then the superclass members.
        superBinding.injectMembers(object);
    }

}
