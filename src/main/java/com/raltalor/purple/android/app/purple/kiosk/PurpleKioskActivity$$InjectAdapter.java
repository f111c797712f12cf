/*
 * Dependency-injection binding for PurpleKioskActivity, built on Dagger's Binding. attach must run
 * first: it asks the Linker for bindings of KioskContext, ActionUrlManager, SharingService and
 * ContentAccessCheckDelegate, plus a members binding for the PurpleAppMenuBaseActivity superclass.
 * getDependencies reports those five bindings to the graph. get and injectMembers then read the
 * resolved values into the activity's package-visible fields, and finally let the superclass
 * binding inject its own members.
 */
package com.raltalor.purple.android.app.purple.kiosk;

import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.app.ContentAccessCheckDelegate;
import com.raltalor.purple.android.app.SharingService;
import com.raltalor.purple.android.app.purple.PurpleAppMenuBaseActivity;
import com.raltalor.purple.android.kiosk.KioskContext;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binder for {@link com.raltalor.purple.android.app.purple.kiosk.PurpleKioskActivity}.
 */
public final class PurpleKioskActivity$$InjectAdapter extends Binding<PurpleKioskActivity> {
    private Binding<KioskContext> kioskContextBinding;
    private Binding<ActionUrlManager> actionUrlManagerBinding;
    private Binding<SharingService> sharingServiceBinding;
    private Binding<ContentAccessCheckDelegate> contentAccessCheckDelegateBinding;
    private Binding<PurpleAppMenuBaseActivity> appMenuBaseActivityBinding;

    /**
     * The arguments give the provide key, the members key (with the "members/" prefix), a
     * non-singleton flag and the class that requires this binding.
     */
    public PurpleKioskActivity$$InjectAdapter() {
        super("com.raltalor.purple.android.app.purple.kiosk.PurpleKioskActivity", "members/com.raltalor.purple.android.app.purple.kiosk.PurpleKioskActivity", false, PurpleKioskActivity.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     */
    @Override
    public void attach(Linker linker) {
        // Each key is the fully qualified type name, requested on behalf of PurpleKioskActivity
        // through this class's own class loader.
        kioskContextBinding = (Binding<KioskContext>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskContext", PurpleKioskActivity.class, getClass().getClassLoader());
        actionUrlManagerBinding = (Binding<ActionUrlManager>) linker.requestBinding("com.raltalor.purple.android.app.ActionUrlManager", PurpleKioskActivity.class, getClass().getClassLoader());
        sharingServiceBinding = (Binding<SharingService>) linker.requestBinding("com.raltalor.purple.android.app.SharingService", PurpleKioskActivity.class, getClass().getClassLoader());
        contentAccessCheckDelegateBinding = (Binding<ContentAccessCheckDelegate>) linker.requestBinding("com.raltalor.purple.android.app.ContentAccessCheckDelegate", PurpleKioskActivity.class, getClass().getClassLoader());
        // The "members/" key requests field injection for the superclass rather than a provider of
        // new instances.
        appMenuBaseActivityBinding = (Binding<PurpleAppMenuBaseActivity>) linker.requestBinding("members/com.raltalor.purple.android.app.purple.PurpleAppMenuBaseActivity", PurpleKioskActivity.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to collect dependencies.
     */
    @Override
    public void getDependencies(Set<Binding<?>> injectBindings, Set<Binding<?>> methodBindings) {
        // All five go into methodBindings; injectBindings stays empty because the activity is
        // built with its no-argument constructor, not through constructor injection.
        methodBindings.add(kioskContextBinding);
        methodBindings.add(actionUrlManagerBinding);
        methodBindings.add(sharingServiceBinding);
        methodBindings.add(contentAccessCheckDelegateBinding);
        methodBindings.add(appMenuBaseActivityBinding);
    }

    @Override
    public PurpleKioskActivity get() {
        // The activity is created directly and then populated exactly as an externally created
        // instance would be.
        PurpleKioskActivity result = new PurpleKioskActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(PurpleKioskActivity object) {
        // These bindings are null until attach has run, so injecting earlier fails.
        object.kioskContext = kioskContextBinding.get();
        object.actionUrlManager = actionUrlManagerBinding.get();
        object.sharingService = sharingServiceBinding.get();
        object.contentAccessCheckDelegate = contentAccessCheckDelegateBinding.get();
        // Superclass members are injected after this class's four fields.
        appMenuBaseActivityBinding.injectMembers(object);
    }

}
