/*
 * Dagger binding that builds ConnectivityServiceImpl through its constructor. attach must run
 * first to fetch the Context and ConnectivityManager bindings from the linker. getDependencies
 * then reports both bindings, and each get call builds a new instance from their current values.
 */
package com.raltalor.purple.android.commons.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ConnectivityServiceImpl$$InjectAdapter extends Binding<ConnectivityServiceImpl> {

    private Binding<Context> contextBinding;
    private Binding<ConnectivityManager> connectivityManagerBinding;

    public ConnectivityServiceImpl$$InjectAdapter() {
        // Passes the provider key, the members key, false for not singleton, and the class as the
        // requester.
        super("com.raltalor.purple.android.commons.connectivity.ConnectivityServiceImpl", "members/com.raltalor.purple.android.commons.connectivity.ConnectivityServiceImpl",
                false, ConnectivityServiceImpl.class);
    }

    @Override
    public void attach(final Linker linker) {
        // The keys are the fully qualified type names of the two constructor parameters, in the
        // order createInstance uses them.
        this.contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context",
                ConnectivityServiceImpl.class, getClass().getClassLoader());
        this.connectivityManagerBinding = (Binding<ConnectivityManager>) linker.requestBinding("android.net.ConnectivityManager",
                ConnectivityServiceImpl.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(final Set<Binding<?>> injectMembersBindings, final Set<Binding<?>> injectMembersBindingsSet) {
        // Both bindings go into the first set only. The second set is left untouched because the
        // service has no injected fields.
        injectMembersBindings.add(this.contextBinding);
        injectMembersBindings.add(this.connectivityManagerBinding);
    }

    @Override
    public ConnectivityServiceImpl get() {
        // Nothing is cached here, so each call builds a new service, and each new service
        // registers its own broadcast receiver.
        return createInstance();
    }

    public ConnectivityServiceImpl createInstance() {
        return new ConnectivityServiceImpl(this.contextBinding.get(), this.connectivityManagerBinding.get());
    }

}
