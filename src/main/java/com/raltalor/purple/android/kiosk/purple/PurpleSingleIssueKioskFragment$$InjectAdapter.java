/*
 * Dagger member-injection binding for the single-issue kiosk fragment. attach looks up the
 * repository binding and the base fragment's members binding through the linker, and
 * getDependencies reports both as member-injection dependencies. get builds a fragment with its
 * no-argument constructor and then fills it through injectMembers. attach has to run before get or
 * injectMembers, because both binding fields stay null until then.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.database.KioskRepository;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class PurpleSingleIssueKioskFragment$$InjectAdapter extends Binding<PurpleSingleIssueKioskFragment> {
    private Binding<com.raltalor.purple.android.kiosk.database.KioskRepository> kioskRepository;
    private Binding<PurpleBaseKioskFragment> supertype;

    public PurpleSingleIssueKioskFragment$$InjectAdapter() {
        // The third argument, false, marks the binding as not a singleton, so each get call yields
        // a new fragment.
        super("com.raltalor.purple.android.kiosk.purple.PurpleSingleIssueKioskFragment", "members/com.raltalor.purple.android.kiosk.purple.PurpleSingleIssueKioskFragment", false, PurpleSingleIssueKioskFragment.class);
    }

    /**
     * Links this adapter to the bindings it depends on.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        kioskRepository = (Binding<com.raltalor.purple.android.kiosk.database.KioskRepository>) linker.requestBinding("com.raltalor.purple.android.kiosk.database.KioskRepository", PurpleSingleIssueKioskFragment.class, getClass().getClassLoader());
        supertype = (Binding<PurpleBaseKioskFragment>) linker.requestBinding("members/com.raltalor.purple.android.kiosk.purple.PurpleBaseKioskFragment", PurpleSingleIssueKioskFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Adds the bindings used for member injection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(kioskRepository);
        injectMembersBindings.add(supertype);
    }

    @Override
    public PurpleSingleIssueKioskFragment get() {
        PurpleSingleIssueKioskFragment result = new PurpleSingleIssueKioskFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(PurpleSingleIssueKioskFragment object) {
        object.kioskRepository = kioskRepository.get();
        // Fields declared in the base fragment are filled by its own members binding, after the
        // repository field is set here.
        supertype.injectMembers(object);
    }

}
