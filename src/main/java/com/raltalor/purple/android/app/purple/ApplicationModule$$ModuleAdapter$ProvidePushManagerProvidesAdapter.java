/*
 * Supplies the singleton PushManager from ApplicationModule.providePushManager, which takes no
 * arguments. Without any dependencies, it overrides neither attach nor getDependencies.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.kiosk.PushManager;

import dagger.internal.ProvidesBinding;

/**
 * A {@link ProvidesBinding} which obtains its instance from {@link ApplicationModule}.
 */
public final class ApplicationModule$$ModuleAdapter$ProvidePushManagerProvidesAdapter
    extends
        ProvidesBinding
{
    /**
     * The only state this binding holds; there are no dependency bindings.
     */
    private final ApplicationModule module;

    public ApplicationModule$$ModuleAdapter$ProvidePushManagerProvidesAdapter(
            ApplicationModule module)
    {
        // The true flag makes the graph reuse the first PushManager instead of calling the module
        // again.
        super("com.raltalor.purple.android.kiosk.PushManager", true,
                "com.raltalor.purple.android.app.purple.ApplicationModule", "providePushManager");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public Object get()
    {
        return createPushManager();
    }

    public PushManager createPushManager()
    {
        // Nothing has to be linked first, so this method needs only the module.
        PushManager result = module.providePushManager();
        return result;
    }
}
