/*
 * Dagger 1 members-injection binding for PurpleBaseActivity. It resolves one binding per injected
 * field through the Linker and reports them as member dependencies. On injection it assigns each
 * field from its binding, then hands the same object to the superclass's members binding. attach
 * must run before getDependencies or injectMembers, because until then every adapter field is
 * null. The injected fields on PurpleBaseActivity are not private, so this same-package class can
 * assign them directly.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.app.purple.status.AppStatusManager;
import com.raltalor.purple.android.app.purple.status.PurpleAppResourcesManager;
import com.raltalor.purple.android.app.tracking.base.TrackingManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import de.psdev.asyncotto.EventBus;

import java.util.Set;

/**
 * A dagger injector for com.raltalor.purple.android.app.purple.PurpleBaseActivity
 */
public final class PurpleBaseActivity$$InjectAdapter extends Binding<PurpleBaseActivity> {

    /**
     * One binding per injected field, all filled in attach; superAdapter injects the fields
     * declared in TrackingStabbedAppCompatActivity.
     */
    private Binding<EventBus> eventBusAdapter;
    private Binding<AppStatusManager> appStatusManagerAdapter;
    private Binding<ActionUrlManager> actionUrlManagerAdapter;
    private Binding<AppConfigurationManager> appConfigurationManagerAdapter;
    private Binding<TrackingManager> trackingManagerAdapter;
    private Binding<PurpleAppResourcesManager> purpleAppResourcesManagerAdapter;
    private Binding<TrackingStabbedAppCompatActivity> superAdapter;

    public PurpleBaseActivity$$InjectAdapter() {
        // A null provide key together with the "members/" key means this binding only injects
        // fields into an existing instance and never constructs one; the false argument marks it
        // as not a singleton.
        super(null, "members/com.raltalor.purple.android.app.purple.PurpleBaseActivity", false, PurpleBaseActivity.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(final Linker linker) {
        // Keys are the fully qualified type names of the fields and have to match the keys the
        // providing modules register, or linking fails for that field.
        eventBusAdapter = (Binding<EventBus>) linker.requestBinding("de.psdev.asyncotto.EventBus", PurpleBaseActivity.class, getClass().getClassLoader());
        appStatusManagerAdapter = (Binding<AppStatusManager>) linker.requestBinding("com.raltalor.purple.android.app.purple.status.AppStatusManager", PurpleBaseActivity.class, getClass().getClassLoader());
        actionUrlManagerAdapter = (Binding<ActionUrlManager>) linker.requestBinding("com.raltalor.purple.android.app.ActionUrlManager", PurpleBaseActivity.class, getClass().getClassLoader());
        appConfigurationManagerAdapter = (Binding<AppConfigurationManager>) linker.requestBinding("com.raltalor.purple.android.app.purple.config.AppConfigurationManager", PurpleBaseActivity.class, getClass().getClassLoader());
        trackingManagerAdapter = (Binding<TrackingManager>) linker.requestBinding("com.raltalor.purple.android.app.tracking.base.TrackingManager", PurpleBaseActivity.class, getClass().getClassLoader());
        purpleAppResourcesManagerAdapter = (Binding<PurpleAppResourcesManager>) linker.requestBinding("com.raltalor.purple.android.app.purple.status.PurpleAppResourcesManager", PurpleBaseActivity.class, getClass().getClassLoader());
        // The superclass is requested by its own "members/" key, with two extra flags the other
        // requests leave at their defaults, so its adapter injects the inherited fields.
        superAdapter = (Binding<TrackingStabbedAppCompatActivity>) linker.requestBinding("members/com.raltalor.purple.android.app.purple.TrackingStabbedAppCompatActivity", PurpleBaseActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(final Set<Binding<?>> getBindings, final Set<Binding<?>> injectMembersBindings) {
        // All seven go into injectMembersBindings and none into getBindings, since they are needed
        // only to fill fields, not to create an instance.
        injectMembersBindings.add(eventBusAdapter);
        injectMembersBindings.add(appStatusManagerAdapter);
        injectMembersBindings.add(actionUrlManagerAdapter);
        injectMembersBindings.add(appConfigurationManagerAdapter);
        injectMembersBindings.add(trackingManagerAdapter);
        injectMembersBindings.add(purpleAppResourcesManagerAdapter);
        injectMembersBindings.add(superAdapter);
    }

    @Override
    public void injectMembers(final PurpleBaseActivity object) {
        // Own fields are assigned in declaration order, and the superclass's fields are injected
        // last, after them.
        object.eventBus = eventBusAdapter.get();
        object.appStatusManager = appStatusManagerAdapter.get();
        object.actionUrlManager = actionUrlManagerAdapter.get();
        object.appConfigurationManager = appConfigurationManagerAdapter.get();
        object.trackingManager = trackingManagerAdapter.get();
        object.purpleAppResourcesManager = purpleAppResourcesManagerAdapter.get();
        superAdapter.injectMembers(object);
    }

}
