/*
 * A Dagger binding that builds and injects KioskCategoryChooserDialogFragment. Dagger calls attach
 * first to resolve the four field bindings and the superclass members binding, and getDependencies
 * then reports them. After that, get creates the fragment with its no-argument constructor and
 * injectMembers fills its fields.
 */
package com.raltalor.purple.android.kiosk.purple.categories;

import com.raltalor.purple.android.commons.PurpleBaseDialogFragment;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;
import com.raltalor.purple.android.kiosk.purple.PurpleKioskManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.simpleframework.xml.Serializer;

/**
 * Dagger injector for {@link KioskCategoryChooserDialogFragment}.
 * <p>
 * Enables injection of {@link Serializer}, {@link PersistentDataService}, {@link CategoriesManager}
 * and {@link PurpleKioskManager} within a {@link KioskCategoryChooserDialogFragment}.
 */
public final class KioskCategoryChooserDialogFragment$$InjectAdapter extends Binding<KioskCategoryChooserDialogFragment> {
    private Binding<Serializer> serializerBinding;
    private Binding<PersistentDataService> persistentDataBinding;
    private Binding<CategoriesManager> categoriesManagerBinding;
    private Binding<PurpleKioskManager> kioskManagerBinding;
    private Binding<PurpleBaseDialogFragment> fragmentBaseBinding;

    public KioskCategoryChooserDialogFragment$$InjectAdapter() {
        // The arguments are the provide key, the members key, a flag marking the binding as not a
        // singleton, and the class the binding covers.
        super("com.raltalor.purple.android.kiosk.purple.categories.KioskCategoryChooserDialogFragment", "members/com.raltalor.purple.android.kiosk.purple.categories.KioskCategoryChooserDialogFragment", false, KioskCategoryChooserDialogFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        // The unchecked casts rely on the linker returning a binding of the matching type for each
        // requested key.
        serializerBinding = (Binding<Serializer>) linker.requestBinding("org.simpleframework.xml.Serializer", KioskCategoryChooserDialogFragment.class, getClass().getClassLoader());
        persistentDataBinding = (Binding<PersistentDataService>) linker.requestBinding("com.raltalor.purple.android.commons.persistence.PersistentDataService", KioskCategoryChooserDialogFragment.class, getClass().getClassLoader());
        categoriesManagerBinding = (Binding<CategoriesManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.categories.CategoriesManager", KioskCategoryChooserDialogFragment.class, getClass().getClassLoader());
        kioskManagerBinding = (Binding<PurpleKioskManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.PurpleKioskManager", KioskCategoryChooserDialogFragment.class, getClass().getClassLoader());
        // Requests the members binding of PurpleBaseDialogFragment so that the superclass's
        // injected fields are filled as well; the two extra flags relax the requirements for that
        // superclass binding.
        fragmentBaseBinding = (Binding<PurpleBaseDialogFragment>) linker.requestBinding("members/com.raltalor.purple.android.commons.PurpleBaseDialogFragment", KioskCategoryChooserDialogFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> injectable, Set<Binding<?>> dependencies) {
        dependencies.add(serializerBinding);
        dependencies.add(persistentDataBinding);
        dependencies.add(categoriesManagerBinding);
        dependencies.add(kioskManagerBinding);
        dependencies.add(fragmentBaseBinding);
    }

    @Override
    public KioskCategoryChooserDialogFragment get() {
        KioskCategoryChooserDialogFragment result = new KioskCategoryChooserDialogFragment();
        // attach must already have run; otherwise the binding fields are still null.
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(KioskCategoryChooserDialogFragment object) {
        // The package-private @Inject fields are assigned directly here, which is why they cannot
        // be private.
        object.serializer = serializerBinding.get();
        object.persistentData = persistentDataBinding.get();
        object.categoriesManager = categoriesManagerBinding.get();
        object.kioskManager = kioskManagerBinding.get();
        // Superclass members are injected after the fragment's own fields.
        fragmentBaseBinding.injectMembers(object);
    }
}
