/*
 * Supplies the singleton PurpleBookmarkManager from
 * ApplicationModule.providePurpleBookmarkManager. During linking, attach resolves the Application,
 * TrackingManager and PersistentDataService bindings; getDependencies reports them, and get()
 * reads each one to build the manager. The TrackingManager and PersistentDataService keys match
 * the ones registered by the ProvidePurpleTrackingManager and ProvideSimplePersistentDataService
 * adapters, so building a bookmark manager also builds those two.
 */
package com.raltalor.purple.android.app.purple;

import android.app.Application;

import com.raltalor.purple.android.app.purple.bookmarks.PurpleBookmarkManager;
import com.raltalor.purple.android.app.tracking.base.TrackingManager;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A {@link ProvidesBinding} which obtains its instance from {@link ApplicationModule}.
 */
public final class ApplicationModule$$ModuleAdapter$ProvidePurpleBookmarkManagerProvidesAdapter
    extends
        ProvidesBinding
{
    /**
     * Supplies providePurpleBookmarkManager; assigned once in the constructor.
     */
    private final ApplicationModule module;
    /**
     * This and the other binding fields are null until attach runs.
     */
    private Binding<Application> applicationProvider;
    private Binding<TrackingManager> trackingManagerProvider;
    private Binding<PersistentDataService> persistentDataServiceProvider;

    public ApplicationModule$$ModuleAdapter$ProvidePurpleBookmarkManagerProvidesAdapter(
            ApplicationModule module)
    {
        // The true flag makes the graph reuse one bookmark manager after the first get().
        super("com.raltalor.purple.android.app.purple.bookmarks.PurpleBookmarkManager", true,
                "com.raltalor.purple.android.app.purple.ApplicationModule",
                "providePurpleBookmarkManager");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker)
    {
        // The Application is requested without a qualifier, unlike the qualified Context keys used
        // by other adapters in this package.
        applicationProvider = (Binding<Application>) linker.requestBinding("android.app.Application",
                ApplicationModule.class, getClass().getClassLoader());
        // This key is the one the ProvidePurpleTrackingManager adapter answers for.
        trackingManagerProvider = (Binding<TrackingManager>) linker.requestBinding(
                "com.raltalor.purple.android.app.tracking.base.TrackingManager",
                ApplicationModule.class, getClass().getClassLoader());
        persistentDataServiceProvider = (Binding<PersistentDataService>) linker.requestBinding(
                "com.raltalor.purple.android.commons.persistence.PersistentDataService",
                ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set dependencies, Set injectMembersBindings)
    {
        // Reports the same three bindings that attach requested, for graph validation.
        dependencies.add(applicationProvider);
        dependencies.add(trackingManagerProvider);
        dependencies.add(persistentDataServiceProvider);
    }

    @Override
    public Object get()
    {
        return createPurpleBookmarkManager();
    }

    public PurpleBookmarkManager createPurpleBookmarkManager()
    {
        // The arguments follow the module method's order: application, tracking manager,
        // persistence.
        PurpleBookmarkManager result = module.providePurpleBookmarkManager(
                applicationProvider.get(), trackingManagerProvider.get(),
                persistentDataServiceProvider.get());
        return result;
    }
}
