/*
 * Supplies the singleton ExecutorService registered under the SerialExecutor qualifier, taking it
 * from ApplicationModule.provideSerialExecutor. Since there are no dependencies, attach and
 * getDependencies are not overridden.
 */
package com.raltalor.purple.android.app.purple;

import dagger.internal.ProvidesBinding;

import java.util.concurrent.ExecutorService;

/**
 * A {@link ProvidesBinding} which obtains its instance from {@link ApplicationModule}.
 */
public final class ApplicationModule$$ModuleAdapter$ProvideSerialExecutorProvidesAdapter
    extends
        ProvidesBinding
{
    /**
     * The only field; no dependency bindings are needed.
     */
    private final ApplicationModule module;

    public ApplicationModule$$ModuleAdapter$ProvideSerialExecutorProvidesAdapter(
            ApplicationModule module)
    {
        // The qualifier prefix means only requests for an ExecutorService annotated with
        // SerialExecutor receive this executor; a plain ExecutorService request does not match
        // this key.
        super("@com.raltalor.purple.android.app.purple.SerialExecutor()/java.util.concurrent.ExecutorService",
                true, "com.raltalor.purple.android.app.purple.ApplicationModule",
                "provideSerialExecutor");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public Object get()
    {
        return createSerialExecutor();
    }

    public ExecutorService createSerialExecutor()
    {
        // The singleton flag means the module creates this executor once, and later requests reuse
        // it.
        ExecutorService result = module.provideSerialExecutor();
        return result;
    }
}
