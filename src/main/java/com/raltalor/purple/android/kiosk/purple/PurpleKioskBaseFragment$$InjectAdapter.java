/*
 * Injects the fields of a PurpleKioskBaseFragment from a Dagger 1 graph. attach looks up the
 * EventBus binding and StabbedBaseFragment's members binding, and getDependencies reports both for
 * linking. injectFields sets eventBus and then lets the superclass binding fill
 * StabbedBaseFragment's fields. attach must run before any injection.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.commons.StabbedBaseFragment;

import dagger.internal.Binding;
import dagger.internal.Linker;

import de.psdev.asyncotto.EventBus;

import java.util.Set;

public final class PurpleKioskBaseFragment$$InjectAdapter extends Binding {
    private Binding<EventBus> eventBusAdapter;
    private Binding<StabbedBaseFragment> stabbedBaseFragmentAdapter;

    @Override
    public void injectMembers(Object object) {
        injectFields((PurpleKioskBaseFragment) object);
    }

    public PurpleKioskBaseFragment$$InjectAdapter() {
        super(null, "members/com.raltalor.purple.android.kiosk.purple.PurpleKioskBaseFragment", false, PurpleKioskBaseFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        eventBusAdapter = (Binding<EventBus>) linker.requestBinding("de.psdev.asyncotto.EventBus", PurpleKioskBaseFragment.class, getClass().getClassLoader());
        // The members/ key fetches the superclass's field injector; false allows
        // StabbedBaseFragment to have no injections of its own.
        stabbedBaseFragmentAdapter = (Binding<StabbedBaseFragment>) linker.requestBinding("members/com.raltalor.purple.android.commons.StabbedBaseFragment", PurpleKioskBaseFragment.class,
                getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
        injectMembersBindings.add(eventBusAdapter);
        injectMembersBindings.add(stabbedBaseFragmentAdapter);
    }

    public void injectFields(PurpleKioskBaseFragment object) {
        // eventBus is set first, and the superclass fields are filled afterwards by delegating to
        // its binding.
        object.eventBus = eventBusAdapter.get();
        stabbedBaseFragmentAdapter.injectMembers(object);
    }
}
