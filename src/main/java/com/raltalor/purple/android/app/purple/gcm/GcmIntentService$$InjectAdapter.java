/*
 * Dagger binding that builds and injects GcmIntentService. attach resolves bindings for EventBus,
 * PushManager and the StabbedIntentService members, and getDependencies reports them. get and
 * injectMembers then fill the two fields and hand the rest of the object to the superclass
 * binding. attach has to run before get or injectMembers, because the binding fields stay null
 * until then.
 */
package com.raltalor.purple.android.app.purple.gcm;

import dagger.internal.Linker;

import java.util.Set;

public final class GcmIntentService$$InjectAdapter extends dagger.internal.Binding {
    private dagger.internal.Binding<de.psdev.asyncotto.EventBus> eventBusAdapter;
    private dagger.internal.Binding<com.raltalor.purple.android.kiosk.PushManager> pushManagerAdapter;
    /**
     * Requested under the "members/" key, so it injects the superclass's fields into an existing
     * object instead of supplying an instance.
     */
    private dagger.internal.Binding<de.psdev.stabbedandroid.StabbedIntentService> supertype;

    @Override
    public Object get() {
        return createInstance();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void injectMembers(Object o) {
        injectFields((com.raltalor.purple.android.app.purple.gcm.GcmIntentService) o);
    }

    public GcmIntentService$$InjectAdapter() {
        // Passes the provide key and the members key for GcmIntentService, false for the singleton
        // flag so each get builds a new service, and the class that requires the binding.
        super(
                "com.raltalor.purple.android.app.purple.gcm.GcmIntentService",
                "members/com.raltalor.purple.android.app.purple.gcm.GcmIntentService",
                false,
                com.raltalor.purple.android.app.purple.gcm.GcmIntentService.class
        );
    }

    /**
     * Link the dependencies of this type
     *
     * @param linker used to create linked bindings
     */
    @Override
    public void attach(Linker linker) {
        eventBusAdapter =
                (dagger.internal.Binding<de.psdev.asyncotto.EventBus>) linker.requestBinding(
                        "de.psdev.asyncotto.EventBus",
                        com.raltalor.purple.android.app.purple.gcm.GcmIntentService.class,
                        getClass().getClassLoader());

        pushManagerAdapter =
                (dagger.internal.Binding<com.raltalor.purple.android.kiosk.PushManager>) linker.requestBinding(
                        "com.raltalor.purple.android.kiosk.PushManager",
                        com.raltalor.purple.android.app.purple.gcm.GcmIntentService.class,
                        getClass().getClassLoader());

        supertype =
                (dagger.internal.Binding<de.psdev.stabbedandroid.StabbedIntentService>) linker.requestBinding(
                        "members/de.psdev.stabbedandroid.StabbedIntentService",
                        com.raltalor.purple.android.app.purple.gcm.GcmIntentService.class,
                        getClass().getClassLoader(), false, true);
    }

    /**
     * Add the dependencies of this type to the provided sets.
     *
     * @param getBindings           dependencies required to {@link #get}
     * @param injectMembersBindings dependencies required to {@link #injectMembers}
     */
    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
        // All three are recorded as members-injection dependencies and getBindings stays empty;
        // get reaches them only through injectFields.
        injectMembersBindings.add(eventBusAdapter);
        injectMembersBindings.add(pushManagerAdapter);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns a fully injected instance.
     *
     * @return a fully injected instance.
     */
    public GcmIntentService createInstance() {
        // Uses the no-argument constructor; every dependency arrives afterwards through field
        // injection.
        GcmIntentService result = new GcmIntentService();
        injectFields(result);
        return result;
    }

    /**
     * Injects dependencies into the fields of {@code instance}.
     *
     * @param instance the instance to inject.
     */
    public void injectFields(GcmIntentService instance) {
        instance.eventBus = eventBusAdapter.get();
        instance.pushManager = pushManagerAdapter.get();
        // The superclass members are injected after this class's own two fields.
        supertype.injectMembers(instance);
    }
}
