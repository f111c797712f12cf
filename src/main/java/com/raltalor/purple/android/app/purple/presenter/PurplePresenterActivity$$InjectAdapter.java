/*
 * Lets the Dagger object graph create PurplePresenterActivity and fill its injected fields. attach
 * looks up five bindings from the Linker by key, and getDependencies reports them. createInstance
 * and injectMembers then read one value from each of the four field bindings into the activity
 * before handing the object to the parent-class members binding. attach must run before get,
 * createInstance or injectMembers, because every binding field stays null until then.
 */
package com.raltalor.purple.android.app.purple.presenter;

import com.raltalor.purple.android.app.ContentAccessCheckDelegate;
import com.raltalor.purple.android.app.purple.PurpleAppMenuBaseActivity;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.presenter.PresenterContext;
import com.raltalor.purple.android.presenter.PresenterManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Binding that creates {@link PurplePresenterActivity} instances and injects their members.
 */
public final class PurplePresenterActivity$$InjectAdapter extends Binding {
    private Binding<PresenterContext> presenterContextBinding;
    private Binding<PresenterManager> presenterManagerBinding;
    private Binding<ContentAccessCheckDelegate> contentAccessCheckDelegateBinding;
    private Binding<KioskContext> kioskContextBinding;
    /**
     * Members-only binding for the superclass: rather than providing a value, it sets the fields
     * that PurpleAppMenuBaseActivity itself declares.
     */
    private Binding<PurpleAppMenuBaseActivity> parentActivityBinding;

    @Override
    public Object get() {
        return createInstance();
    }

    @Override
    public void injectMembers(Object object) {
        injectMembers((PurplePresenterActivity) object);
    }

    public PurplePresenterActivity$$InjectAdapter() {
        // Binding arguments: the provide key, the members-injection key with the members/ prefix,
        // false so that each get builds a new activity instead of caching one, and the activity
        // class as the object that requires this binding.
        super("com.raltalor.purple.android.app.purple.presenter.PurplePresenterActivity", "members/com.raltalor.purple.android.app.purple.presenter.PurplePresenterActivity", false, PurplePresenterActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        presenterContextBinding = (Binding<PresenterContext>) linker.requestBinding("com.raltalor.purple.android.presenter.PresenterContext", PurplePresenterActivity.class, getClass().getClassLoader());
        presenterManagerBinding = (Binding<PresenterManager>) linker.requestBinding("com.raltalor.purple.android.presenter.PresenterManager", PurplePresenterActivity.class, getClass().getClassLoader());
        contentAccessCheckDelegateBinding = (Binding<ContentAccessCheckDelegate>) linker.requestBinding("com.raltalor.purple.android.app.ContentAccessCheckDelegate", PurplePresenterActivity.class, getClass().getClassLoader());
        kioskContextBinding = (Binding<KioskContext>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskContext", PurplePresenterActivity.class, getClass().getClassLoader());
        // Only this request passes the extra mustHaveInjections and library arguments. The
        // members/ key resolves to a members injector of the superclass, and false lets that
        // superclass be accepted even without injectable members.
        parentActivityBinding = (Binding<PurpleAppMenuBaseActivity>) linker.requestBinding("members/com.raltalor.purple.android.app.purple.PurpleAppMenuBaseActivity", PurplePresenterActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set set, Set set2) {
        // All five bindings go into the second set, the one Dagger's getDependencies uses for
        // members-injection dependencies. The first set stays empty because the no-argument
        // constructor needs nothing.
        set2.add(presenterContextBinding);
        set2.add(presenterManagerBinding);
        set2.add(contentAccessCheckDelegateBinding);
        set2.add(kioskContextBinding);
        set2.add(parentActivityBinding);
    }

    public PurplePresenterActivity createInstance() {
        PurplePresenterActivity activity = new PurplePresenterActivity();
        injectMembers(activity);
        return activity;
    }

    public void injectMembers(PurplePresenterActivity object) {
        object.presenterContext = presenterContextBinding.get();
        object.presenterManager = presenterManagerBinding.get();
        object.contentAccessCheckDelegate = contentAccessCheckDelegateBinding.get();
        object.kioskContext = kioskContextBinding.get();
        // Runs after the four subclass fields are assigned, so the superclass injector works on an
        // object whose own fields are already filled.
        parentActivityBinding.injectMembers(object);
    }

}
