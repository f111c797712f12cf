/*
 * Supplies Dagger's object graph with KioskPurchaseIssueFragment instances and fills their
 * injected fields. The linker first calls attach, which looks up bindings for the manager,
 * repository and context by key, plus a members binding for PurpleKioskBaseFragment.
 * getDependencies then reports those four bindings. After linking, get builds a fragment through
 * createInstance, while injectMembers fills one that already exists. Both paths end in
 * injectFields, so attach must have run before either is used.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.database.KioskRepository;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<KioskPurchaseIssueFragment>} implementation which satisfies Dagger's
 * infrastructure requirements including injecting
 * dependencies into members fields and invoking
 * {@code @Inject}-annotated constructors.
 */
public final class KioskPurchaseIssueFragment$$InjectAdapter extends Binding {
    /**
     * Each of these four bindings is null until attach runs, and each is read only in
     * injectFields.
     */
    private Binding<PurpleKioskManager> purpleKioskManagerAdapter;
    private Binding<KioskRepository> kioskRepositoryAdapter;
    private Binding<KioskContext> kioskContextAdapter;
    private Binding<PurpleKioskBaseFragment> baseFragmentAdapter;

    @Override
    public Object get() {
        return createInstance();
    }

    @Override
    public void injectMembers(Object t) {
        injectFields((KioskPurchaseIssueFragment) t);
    }

    /**
     * New instance adapter
     */
    public KioskPurchaseIssueFragment$$InjectAdapter() {
        // The first key is the provider key and the second the members-injection key; false marks
        // the binding as not a singleton, so every get returns a new fragment.
        super("com.raltalor.purple.android.kiosk.purple.KioskPurchaseIssueFragment", "members/com.raltalor.purple.android.kiosk.purple.KioskPurchaseIssueFragment", false, KioskPurchaseIssueFragment.class);
    }

    /**
     * Attach this adapter to the linker.
     */
    @Override
    public void attach(Linker linker) {
        purpleKioskManagerAdapter = (Binding<PurpleKioskManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.PurpleKioskManager", KioskPurchaseIssueFragment.class, getClass().getClassLoader());
        kioskRepositoryAdapter = (Binding<KioskRepository>) linker.requestBinding("com.raltalor.purple.android.kiosk.database.KioskRepository", KioskPurchaseIssueFragment.class, getClass().getClassLoader());
        kioskContextAdapter = (Binding<KioskContext>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskContext", KioskPurchaseIssueFragment.class, getClass().getClassLoader());
        // The members/ key asks only for field injection of the superclass, not for building one;
        // the trailing flags are mustHaveInjections false and library true.
        baseFragmentAdapter = (Binding<PurpleKioskBaseFragment>) linker.requestBinding("members/com.raltalor.purple.android.kiosk.purple.PurpleKioskBaseFragment", KioskPurchaseIssueFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Adds the bindings this adapter depends on to the members-injection set.
     */
    @Override
    public void getDependencies(Set injectables, Set dependencies) {
        // Only the dependencies set gets entries; injectables is left unchanged.
        dependencies.add(purpleKioskManagerAdapter);
        dependencies.add(kioskRepositoryAdapter);
        dependencies.add(kioskContextAdapter);
        dependencies.add(baseFragmentAdapter);
    }

    public KioskPurchaseIssueFragment createInstance() {
        KioskPurchaseIssueFragment result = new KioskPurchaseIssueFragment();
        // The fragment is built with its no-argument constructor, so it receives all dependencies
        // through fields rather than constructor parameters.
        injectFields(result);
        return result;
    }

    public void injectFields(KioskPurchaseIssueFragment result) {
        result.purpleKioskManager = purpleKioskManagerAdapter.get();
        result.kioskRepository = kioskRepositoryAdapter.get();
        result.kioskContext = kioskContextAdapter.get();
        // The base fragment's own injected fields are filled by delegating to its members binding,
        // after this class's three fields are set.
        baseFragmentAdapter.injectMembers(result);
    }
}
