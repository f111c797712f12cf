/*
 * Dagger binding that creates PackageFileNotFoundErrorDialogFragment and fills its injected field.
 * attach must run before get or injectMembers, because it looks up the PurpleKioskManager binding
 * and the members binding of PurpleBaseDialogFragment. getDependencies reports both as
 * members-injection dependencies. injectFields assigns kioskManager first and then lets the
 * parent-class binding inject the inherited members.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.commons.PurpleBaseDialogFragment;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects the members of {@link PackageFileNotFoundErrorDialogFragment}.
 */
public final class PackageFileNotFoundErrorDialogFragment$$InjectAdapter extends Binding<Object> {

    private Binding<PurpleKioskManager> kioskManagerBinding;

    private Binding<PurpleBaseDialogFragment> baseFragmentBinding;

    @SuppressWarnings("unchecked")
    @Override
    public Object get() {
        return newInstance();
    }

    @Override
    public void injectMembers(Object o) {
        injectFields((PackageFileNotFoundErrorDialogFragment) o);
    }


    public PackageFileNotFoundErrorDialogFragment$$InjectAdapter() {
        // Registers under the fragment's plain class key and under its members/ key. The false
        // flag marks the binding as not a singleton, so each get yields a new fragment.
        super("com.raltalor.purple.android.kiosk.purple.PackageFileNotFoundErrorDialogFragment", "members/com.raltalor.purple.android.kiosk.purple.PackageFileNotFoundErrorDialogFragment", false, PackageFileNotFoundErrorDialogFragment.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        kioskManagerBinding = (Binding<PurpleKioskManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.PurpleKioskManager", PackageFileNotFoundErrorDialogFragment.class, getClass().getClassLoader());
        baseFragmentBinding = (Binding<PurpleBaseDialogFragment>) linker.requestBinding("members/com.raltalor.purple.android.commons.PurpleBaseDialogFragment", PackageFileNotFoundErrorDialogFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(kioskManagerBinding);
        injectMembersBindings.add(baseFragmentBinding);
    }

    public PackageFileNotFoundErrorDialogFragment newInstance() {
        PackageFileNotFoundErrorDialogFragment result = new PackageFileNotFoundErrorDialogFragment();
        injectFields(result);
        return result;
    }

    public void injectFields(PackageFileNotFoundErrorDialogFragment object) {
        // Writes the package-private field directly, which is why that field is not private in the
        // fragment.
        object.kioskManager = kioskManagerBinding.get();
        baseFragmentBinding.injectMembers(object);
    }
}
