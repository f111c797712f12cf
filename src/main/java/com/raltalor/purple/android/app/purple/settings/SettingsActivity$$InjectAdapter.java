/*
 * Lets Dagger 1 create SettingsActivity instances and fill their injected fields. The linker first
 * calls attach to resolve a binding for each field type and for the base activity's members. Only
 * after that can get or injectMembers run, since the binding fields stay null until then.
 * Injection sets this class's four fields first and then hands the object to the base activity
 * binding.
 */
package com.raltalor.purple.android.app.purple.settings;

import com.raltalor.purple.android.app.SettingsManager;
import com.raltalor.purple.android.app.purple.PurpleBaseActivity;
import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.app.tracking.base.TrackingManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import de.psdev.asyncotto.EventBus;

import java.util.Set;

/**
 * A binding that creates {@link SettingsActivity} instances and injects their members.
 */
public final class SettingsActivity$$InjectAdapter extends Binding {

    private Binding<SettingsManager> settingsManagerAdapter;
    private Binding<AppConfigurationManager> configurationManagerAdapter;
    private Binding<EventBus> eventBusAdapter;
    private Binding<TrackingManager> trackingManagerAdapter;
    /**
     * Injects the members of the base activity rather than providing an instance of it.
     */
    private Binding<PurpleBaseActivity> baseActivityAdapter;

    /**
     * Returns a new instance with all members injected.
     */
    @Override
    public Object get() {
        return createInstance();
    }

    /**
     * Injects all of this binding's fields in {@code object}.
     */
    @Override
    public void injectMembers(final Object object) {
        injectFields((SettingsActivity) object);
    }

    public SettingsActivity$$InjectAdapter() {
        // The first key is used to provide an instance and the second to inject members into an
        // existing one. The false flag marks the binding as not a singleton, so each get builds a
        // new activity.
        super(
                "com.raltalor.purple.android.app.purple.settings.SettingsActivity",
                "members/com.raltalor.purple.android.app.purple.settings.SettingsActivity",
                false,
                SettingsActivity.class);
    }

    /**
     * Requests the dependent bindings using {@link Linker#requestBinding}.
     */
    @Override
    public void attach(final Linker linker) {
        // Keys are fully qualified type names and must match the bindings declared in the modules.
        // Renaming any of these types without changing the strings breaks resolution at link time.
        settingsManagerAdapter = (Binding<SettingsManager>) linker.requestBinding("com.raltalor.purple.android.app.SettingsManager", SettingsActivity.class, getClass().getClassLoader());
        configurationManagerAdapter = (Binding<AppConfigurationManager>) linker.requestBinding("com.raltalor.purple.android.app.purple.config.AppConfigurationManager", SettingsActivity.class, getClass().getClassLoader());
        eventBusAdapter = (Binding<EventBus>) linker.requestBinding("de.psdev.asyncotto.EventBus", SettingsActivity.class, getClass().getClassLoader());
        trackingManagerAdapter = (Binding<TrackingManager>) linker.requestBinding("com.raltalor.purple.android.app.tracking.base.TrackingManager", SettingsActivity.class, getClass().getClassLoader());
        // Requested under the members key with injections not required and as a library binding,
        // so a base class without injected fields does not fail linking.
        baseActivityAdapter = (Binding<PurpleBaseActivity>) linker.requestBinding("members/com.raltalor.purple.android.app.purple.PurpleBaseActivity", SettingsActivity.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Adds this binding's dependent bindings to {@code injectMembersBindings}.
     */
    @Override
    public void getDependencies(final Set getBindings, final Set injectMembersBindings) {
        // Every dependency is needed only to inject members. None goes into the provision set,
        // because the activity is built with its no-argument constructor.
        injectMembersBindings.add(settingsManagerAdapter);
        injectMembersBindings.add(configurationManagerAdapter);
        injectMembersBindings.add(eventBusAdapter);
        injectMembersBindings.add(trackingManagerAdapter);
        injectMembersBindings.add(baseActivityAdapter);
    }

    /**
     * Creates a new instance and injects its members.
     */
    public SettingsActivity createInstance() {
        SettingsActivity activity = new SettingsActivity();
        injectFields(activity);
        return activity;
    }

    /**
     * Injects all of this binding's fields in {@code object}, then the members of its base class.
     */
    public void injectFields(final SettingsActivity object) {
        object.settingsManager = settingsManagerAdapter.get();
        object.configurationManager = configurationManagerAdapter.get();
        object.eventBus = eventBusAdapter.get();
        object.trackingManager = trackingManagerAdapter.get();
        baseActivityAdapter.injectMembers(object);
    }

}
