package com.raltalor.purple.app;

import dagger.internal.ModuleAdapter;

/**
 * Adapter that registers the injection target of {@link AppModule} with the object graph; the
 * module has no provider methods, so it contributes no bindings.
 */
public final class AppModule$$ModuleAdapter extends ModuleAdapter<AppModule> {

    /**
     * These members keys must match the injects list in AppModule one for one.
     */
    private static final String[] injects = {
            "members/com.raltalor.purple.app.Main",
    };

    /**
     * Empty because AppModule declares no static injections and includes no other modules.
     */
    private static final Class<?>[] staticInjections = new Class<?>[]{
    };

    private static final Class<?>[] includes = new Class<?>[]{
    };

    /**
     * The boolean flags are, in order, overrides, complete and library, and all three are false.
     */
    public AppModule$$ModuleAdapter() {
        // Not complete: Main's injected fields are bound by ApplicationModule in the same graph.
        super(AppModule.class, injects, staticInjections, false, includes, false, false);
    }
}
