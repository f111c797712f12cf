/*
 * Supplies the singleton PurplePushListener by passing the Application to
 * ApplicationModule.providePurplePushListener. attach resolves the single Application binding,
 * getDependencies reports it, and get() works only after that linking step.
 */
package com.raltalor.purple.android.app.purple;

import android.app.Application;

import com.raltalor.purple.android.app.purple.push.PurplePushListener;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A {@link ProvidesBinding} which obtains its instance from {@link ApplicationModule}.
 */
public final class ApplicationModule$$ModuleAdapter$ProvidePurplePushListenerProvidesAdapter
    extends
        ProvidesBinding
{
    /**
     * Module whose providePurplePushListener builds the listener.
     */
    private final ApplicationModule module;
    /**
     * Null until attach assigns it, so get() before linking throws NullPointerException.
     */
    private Binding<Application> applicationProvider;

    public ApplicationModule$$ModuleAdapter$ProvidePurplePushListenerProvidesAdapter(
            ApplicationModule module)
    {
        // The true flag means the graph keeps and reuses the first listener it builds.
        super("com.raltalor.purple.android.app.purple.push.PurplePushListener", true,
                "com.raltalor.purple.android.app.purple.ApplicationModule",
                "providePurplePushListener");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker)
    {
        // The Application is looked up under its plain type key, with no qualifier.
        applicationProvider = (Binding<Application>) linker
                .requestBinding("android.app.Application", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set dependencies, Set injectMembersBindings)
    {
        // The Application is the only dependency reported, matching the single request in attach.
        dependencies.add(applicationProvider);
    }

    @Override
    public Object get()
    {
        return createPurplePushListener();
    }

    public PurplePushListener createPurplePushListener()
    {
        // Reads the Application at call time and hands it to the module.
        PurplePushListener result = module.providePurplePushListener(applicationProvider.get());
        return result;
    }
}
