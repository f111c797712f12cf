/*
 * Builds a MultiIssueContentPresenterPresenter for the Dagger graph from three other bindings. The
 * linker first calls attach() to look up the kiosk manager, presenter mode and action URL manager
 * by key. getDependencies() then reports them so the graph can be checked and ordered. Each get()
 * reads the current value of all three and passes them to the module's createPresenter, which also
 * reads the content id, version and preview name from the activity's start intent.
 */
package com.raltalor.purple.android.presenter.storytelling;

import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.kiosk.KioskManager;

import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

public final class MultiIssueContentPresenterModule$$ModuleAdapter$ProvideMultiIssueContentPresenterPresenterProvidesAdapter
        extends ProvidesBinding {
    private final MultiIssueContentPresenterModule module;

    /**
     * Stays null until attach() runs, so get() must not be called before linking.
     */
    private dagger.internal.Binding<KioskManager> kioskManagerBinding;

    private dagger.internal.Binding<PresenterMode> presenterModeBinding;

    private dagger.internal.Binding<ActionUrlManager> actionUrlManagerBinding;

    @Override
    public Object get() {
        return getMultiIssueContentPresenterPresenter();
    }

    public MultiIssueContentPresenterModule$$ModuleAdapter$ProvideMultiIssueContentPresenterPresenterProvidesAdapter(
            MultiIssueContentPresenterModule module) {
        // The false flag means no singleton caching: each get() creates a new presenter.
        super("com.raltalor.purple.android.presenter.storytelling.MultiIssueContentPresenterPresenter",
                false,
                "com.raltalor.purple.android.presenter.storytelling.MultiIssueContentPresenterModule",
                "provideMultiIssueContentPresenterPresenter");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
        // Every lookup names the module class as the requester and uses this class's loader to
        // resolve the key.
        kioskManagerBinding = (dagger.internal.Binding<KioskManager>) linker.requestBinding(
                "com.raltalor.purple.android.kiosk.KioskManager",
                MultiIssueContentPresenterModule.class,
                getClass().getClassLoader());
        presenterModeBinding = (dagger.internal.Binding<PresenterMode>) linker.requestBinding(
                "com.raltalor.purple.android.presenter.storytelling.PresenterMode",
                MultiIssueContentPresenterModule.class,
                getClass().getClassLoader());
        actionUrlManagerBinding = (dagger.internal.Binding<ActionUrlManager>) linker.requestBinding(
                "com.raltalor.purple.android.app.ActionUrlManager",
                MultiIssueContentPresenterModule.class,
                getClass().getClassLoader());
    }

    /**
     * Only provision dependencies are added; memberDependencies is left untouched because this
     * binding injects no fields.
     */
    @Override
    public void getDependencies(Set
                          set, Set
                          memberDependencies) {
        set.add(kioskManagerBinding);
        set.add(presenterModeBinding);
        set.add(actionUrlManagerBinding);
    }

    public MultiIssueContentPresenterPresenter getMultiIssueContentPresenterPresenter() {
        // Arguments are fetched in the order createPresenter declares them; a start intent without
        // a version extra gives the presenter a version of -1.
        return module.createPresenter(kioskManagerBinding.get(), presenterModeBinding.get(), actionUrlManagerBinding.get());
    }
}
