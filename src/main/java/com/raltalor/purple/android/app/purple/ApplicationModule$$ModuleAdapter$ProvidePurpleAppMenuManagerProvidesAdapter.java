/*
 * Supplies a PurpleAppMenuManager to the object graph by calling
 * ApplicationModule.providePurpleAppMenuManager. The linker calls attach first, which looks up the
 * Application, PurpleAppResourcesManager, AppConfigurationManager and XML Serializer bindings by
 * their string keys and stores them in fields. getDependencies reports those same four bindings so
 * the graph can check them. Only after linking can get() read one value from each binding and pass
 * the values, in parameter order, to the module method; the true flag given to the superclass
 * makes the graph keep the first instance.
 */
package com.raltalor.purple.android.app.purple;

import android.app.Application;

import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.app.purple.menu.PurpleAppMenuManager;
import com.raltalor.purple.android.app.purple.status.PurpleAppResourcesManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import org.simpleframework.xml.Serializer;

/**
 * A {@link ProvidesBinding} which obtains its instance from {@link ApplicationModule}.
 */
public final class ApplicationModule$$ModuleAdapter$ProvidePurpleAppMenuManagerProvidesAdapter
    extends
        ProvidesBinding
{
    /**
     * Module whose provider method builds the result; it is set once in the constructor and used
     * by every create call.
     */
    private final ApplicationModule module;
    /**
     * Null until attach runs, like every binding field below, so calling get() before linking
     * throws NullPointerException.
     */
    private Binding<Application> applicationProvider;
    private Binding<PurpleAppResourcesManager> resourcesManagerProvider;
    private Binding<AppConfigurationManager> configManagerProvider;
    private Binding<Serializer> serializerProvider;

    public ApplicationModule$$ModuleAdapter$ProvidePurpleAppMenuManagerProvidesAdapter(
            ApplicationModule module)
    {
        // The arguments are the key this binding answers for, the singleton flag, and the module
        // class and method name that identify where the value comes from.
        super("com.raltalor.purple.android.app.purple.menu.PurpleAppMenuManager", true,
                "com.raltalor.purple.android.app.purple.ApplicationModule",
                "providePurpleAppMenuManager");
        this.module = module;
        // Marks this binding as a library binding, so it is not reported as unused when the whole
        // graph is validated.
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker)
    {
        // Each key is a fully qualified type name. ApplicationModule is passed as the requester,
        // and this class's loader is used to find the type.
        applicationProvider = (Binding<Application>) linker.requestBinding(
                "android.app.Application", ApplicationModule.class, getClass().getClassLoader());
        // This key matches the one registered by the ProvidePurpleAppResourcesManager adapter.
        resourcesManagerProvider = (Binding<PurpleAppResourcesManager>) linker.requestBinding(
                "com.raltalor.purple.android.app.purple.status.PurpleAppResourcesManager",
                ApplicationModule.class, getClass().getClassLoader());
        configManagerProvider = (Binding<AppConfigurationManager>) linker.requestBinding(
                "com.raltalor.purple.android.app.purple.config.AppConfigurationManager",
                ApplicationModule.class, getClass().getClassLoader());
        serializerProvider = (Binding<Serializer>) linker.requestBinding("org.simpleframework.xml.Serializer",
                ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set dependencies, Set injectMembersBindings)
    {
        // Must list the same bindings that attach requested, so missing-binding and cycle checks
        // see every input of the module method.
        dependencies.add(applicationProvider);
        dependencies.add(resourcesManagerProvider);
        dependencies.add(configManagerProvider);
        dependencies.add(serializerProvider);
    }

    @Override
    public Object get()
    {
        return createPurpleAppMenuManager();
    }

    public PurpleAppMenuManager createPurpleAppMenuManager()
    {
        // Each dependency is resolved at this moment, so a singleton dependency returns its shared
        // instance while an unscoped one is built for this call.
        PurpleAppMenuManager result = module.providePurpleAppMenuManager(applicationProvider.get(),
                resourcesManagerProvider.get(), configManagerProvider.get(),
                serializerProvider.get());
        return result;
    }
}
