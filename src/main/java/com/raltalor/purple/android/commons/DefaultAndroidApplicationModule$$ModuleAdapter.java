/*
 * Registers the seven provider methods of DefaultAndroidApplicationModule with a Dagger 1 graph.
 * getBindings adds one ProvidesBinding per method under its string key, and each binding forwards
 * get() to the module instance passed in. The qualified and unqualified keys for Context and for
 * SharedPreferences are separate bindings that call separate module methods, though each pair
 * returns the same kind of value. None of the bindings is a singleton, so every request calls the
 * module method again.
 */
package com.raltalor.purple.android.commons;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

/**
 * Module adapter of {@link DefaultAndroidApplicationModule}: registers its provider methods.
 */
public final class DefaultAndroidApplicationModule$$ModuleAdapter extends ModuleAdapter<DefaultAndroidApplicationModule> {

    private static final String[] INJECTS = {};

    private static final Class<?>[] STATIC_INJECTIONS = {};

    private static final Class<?>[] INCLUDES = {};

    public DefaultAndroidApplicationModule$$ModuleAdapter() {
        // Unlike the activity adapter, this module is marked complete, so all its dependencies
        // must be satisfiable within the graph it builds; library mode still keeps unused bindings
        // from being reported.
        super(DefaultAndroidApplicationModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, true /*library*/);
    }

    @Override
    public void getBindings(final BindingsGroup bindings, final DefaultAndroidApplicationModule module) {
        // Each key is the fully qualified type name, prefixed by the qualifier annotation and a
        // slash when one applies; a key that differs from the injection point's key does not match
        // it.
        bindings.contributeProvidesBinding("android.app.Application", new ProvideApplicationProvidesAdapter(module));
        bindings.contributeProvidesBinding("@de.psdev.stabbedandroid.ForApplication()/android.content.Context", new ProvideApplicationContextProvidesAdapter(module));
        // The unqualified Context and the ForApplication Context both end up as the application
        // object, through provideContext and provideApplicationContext respectively.
        bindings.contributeProvidesBinding("android.content.Context", new ProvideContextProvidesAdapter(module));
        bindings.contributeProvidesBinding("@de.psdev.stabbedandroid.ForApplication()/android.content.res.Resources", new ProvideResourcesProvidesAdapter(module));
        // Both SharedPreferences keys are bound. The qualified one goes to
        // provideApplicationSharedPreferences and the plain one to provideSharedPreferences; each
        // returns the default preferences of the application.
        bindings.contributeProvidesBinding("@de.psdev.stabbedandroid.ForApplication()/android.content.SharedPreferences", new ProvideApplicationSharedPreferencesProvidesAdapter(module));
        bindings.contributeProvidesBinding("android.content.SharedPreferences", new ProvideSharedPreferencesProvidesAdapter(module));
        // ConnectivityManager has no qualifier, so plain ConnectivityManager requests in a graph
        // that includes this module are answered from here.
        bindings.contributeProvidesBinding("android.net.ConnectivityManager", new ProvideConnectivityManagerProvidesAdapter(module));
    }

    /**
     * Binding of android.app.Application to DefaultAndroidApplicationModule.provideApplication().
     */
    public static final class ProvideApplicationProvidesAdapter extends ProvidesBinding<Application> {

        private final DefaultAndroidApplicationModule module;

        public ProvideApplicationProvidesAdapter(final DefaultAndroidApplicationModule module) {
            // The arguments are the key, no singleton, and then the module class and method name
            // this binding stands for; the same pattern repeats in each adapter below.
            super("android.app.Application", false, "com.raltalor.purple.android.commons.DefaultAndroidApplicationModule", "provideApplication");
            this.module = module;
            // Marks the binding as library, so it is not reported if nothing injects it.
            setLibrary(true);
        }

        @Override
        public Application get() {
            // Delegates to the module, which returns the application it was built with.
            return this.module.provideApplication();
        }
    }

    /**
     * Binding of @de.psdev.stabbedandroid.ForApplication()/android.content.Context to DefaultAndroidApplicationModule.provideApplicationContext().
     */
    public static final class ProvideApplicationContextProvidesAdapter extends ProvidesBinding<Context> {

        private final DefaultAndroidApplicationModule module;

        public ProvideApplicationContextProvidesAdapter(final DefaultAndroidApplicationModule module) {
            super("@de.psdev.stabbedandroid.ForApplication()/android.content.Context", false, "com.raltalor.purple.android.commons.DefaultAndroidApplicationModule", "provideApplicationContext");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public Context get() {
            // Returns the application object itself, typed as Context.
            return this.module.provideApplicationContext();
        }
    }

    /**
     * Binding of android.content.Context to DefaultAndroidApplicationModule.provideContext().
     */
    public static final class ProvideContextProvidesAdapter extends ProvidesBinding<Context> {

        private final DefaultAndroidApplicationModule module;

        public ProvideContextProvidesAdapter(final DefaultAndroidApplicationModule module) {
            super("android.content.Context", false, "com.raltalor.purple.android.commons.DefaultAndroidApplicationModule", "provideContext");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public Context get() {
            // Same application object as the qualified Context binding above.
            return this.module.provideContext();
        }
    }

    /**
     * Binding of @de.psdev.stabbedandroid.ForApplication()/android.content.res.Resources to DefaultAndroidApplicationModule.provideResources().
     */
    public static final class ProvideResourcesProvidesAdapter extends ProvidesBinding<Resources> {

        private final DefaultAndroidApplicationModule module;

        public ProvideResourcesProvidesAdapter(final DefaultAndroidApplicationModule module) {
            super("@de.psdev.stabbedandroid.ForApplication()/android.content.res.Resources", false, "com.raltalor.purple.android.commons.DefaultAndroidApplicationModule", "provideResources");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public Resources get() {
            // Each call asks the application for its Resources anew, because the binding is not a
            // singleton.
            return this.module.provideResources();
        }
    }

    /**
     * Binding of @de.psdev.stabbedandroid.ForApplication()/android.content.SharedPreferences to DefaultAndroidApplicationModule.provideApplicationSharedPreferences().
     */
    public static final class ProvideApplicationSharedPreferencesProvidesAdapter extends ProvidesBinding<SharedPreferences> {

        private final DefaultAndroidApplicationModule module;

        public ProvideApplicationSharedPreferencesProvidesAdapter(final DefaultAndroidApplicationModule module) {
            super("@de.psdev.stabbedandroid.ForApplication()/android.content.SharedPreferences", false, "com.raltalor.purple.android.commons.DefaultAndroidApplicationModule", "provideApplicationSharedPreferences");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public SharedPreferences get() {
            // Reads the default shared preferences of the application on each request.
            return this.module.provideApplicationSharedPreferences();
        }
    }

    /**
     * Binding of android.content.SharedPreferences to DefaultAndroidApplicationModule.provideSharedPreferences().
     */
    public static final class ProvideSharedPreferencesProvidesAdapter extends ProvidesBinding<SharedPreferences> {

        private final DefaultAndroidApplicationModule module;

        public ProvideSharedPreferencesProvidesAdapter(final DefaultAndroidApplicationModule module) {
            super("android.content.SharedPreferences", false, "com.raltalor.purple.android.commons.DefaultAndroidApplicationModule", "provideSharedPreferences");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public SharedPreferences get() {
            // Same call path as the qualified binding, but through provideSharedPreferences.
            return this.module.provideSharedPreferences();
        }
    }

    /**
     * Binding of android.net.ConnectivityManager to DefaultAndroidApplicationModule.provideConnectivityManager().
     */
    public static final class ProvideConnectivityManagerProvidesAdapter extends ProvidesBinding<ConnectivityManager> {

        private final DefaultAndroidApplicationModule module;

        public ProvideConnectivityManagerProvidesAdapter(final DefaultAndroidApplicationModule module) {
            super("android.net.ConnectivityManager", false, "com.raltalor.purple.android.commons.DefaultAndroidApplicationModule", "provideConnectivityManager");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public ConnectivityManager get() {
            // Delegates to the module, which looks up the connectivity system service and casts
            // it.
            return this.module.provideConnectivityManager();
        }
    }
}
