/*
 * Registers the two provider methods of DefaultAndroidActivityModule with a Dagger 1 graph without
 * reflection. getBindings adds one ProvidesBinding per method under its string key, and each
 * binding's get() calls back into the module instance it was built with. Both keys resolve to the
 * same activity object.
 */
package com.raltalor.purple.android.commons;

import android.app.Activity;
import android.content.Context;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

/**
 * Module adapter of {@link DefaultAndroidActivityModule}: registers its provider methods.
 */
public final class DefaultAndroidActivityModule$$ModuleAdapter extends ModuleAdapter<DefaultAndroidActivityModule> {

    private static final String[] INJECTS = {};

    private static final Class<?>[] STATIC_INJECTIONS = {};

    private static final Class<?>[] INCLUDES = {};

    public DefaultAndroidActivityModule$$ModuleAdapter() {
        // The module is incomplete, so a graph may leave its dependencies unresolved here. It is
        // also a library, so unused bindings are not reported. No inject targets, static
        // injections or includes are declared.
        super(DefaultAndroidActivityModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
    }

    @Override
    public void getBindings(final BindingsGroup bindings, final DefaultAndroidActivityModule module) {
        // The Context key carries the ForActivity qualifier, so it serves only injections of a
        // Context annotated with it; an unqualified Context request does not match this binding.
        bindings.contributeProvidesBinding("android.app.Activity", new ProvideActivityProvidesAdapter(module));
        bindings.contributeProvidesBinding("@de.psdev.stabbedandroid.ForActivity()/android.content.Context", new ProvideActivityContextProvidesAdapter(module));
    }

    /**
     * Binding of android.app.Activity to DefaultAndroidActivityModule.provideActivity().
     */
    public static final class ProvideActivityProvidesAdapter extends ProvidesBinding<Activity> {

        private final DefaultAndroidActivityModule module;

        public ProvideActivityProvidesAdapter(final DefaultAndroidActivityModule module) {
            // The arguments are the binding key, not a singleton (so get runs on every request),
            // and the module class and method that the binding stands for.
            super("android.app.Activity", false, "com.raltalor.purple.android.commons.DefaultAndroidActivityModule", "provideActivity");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public Activity get() {
            return this.module.provideActivity();
        }
    }

    /**
     * Binding of @de.psdev.stabbedandroid.ForActivity()/android.content.Context to DefaultAndroidActivityModule.provideActivityContext().
     */
    public static final class ProvideActivityContextProvidesAdapter extends ProvidesBinding<Context> {

        private final DefaultAndroidActivityModule module;

        public ProvideActivityContextProvidesAdapter(final DefaultAndroidActivityModule module) {
            super("@de.psdev.stabbedandroid.ForActivity()/android.content.Context", false, "com.raltalor.purple.android.commons.DefaultAndroidActivityModule", "provideActivityContext");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public Context get() {
            return this.module.provideActivityContext();
        }
    }
}
