// Replacement written for this project (not the original stabbed-android library): only what the app uses.
package de.psdev.stabbedandroid;

import android.app.Service;

import java.util.List;

/**
 * Service injected from the application's graph plus the modules from {@link #getModules()};
 * injection happens in {@link #onCreate()}, so a subclass may use its injected fields after
 * calling {@code super.onCreate()}.
 */
public abstract class StabbedService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();

        StabbedApplication.plusApplicationGraph(this, getModules()).inject(this);
    }

    /**
     * @return the modules that add the service's bindings to the application graph
     */
    protected abstract List<Object> getModules();
}
