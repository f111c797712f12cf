// Replacement written for this project (not the original stabbed-android library): only what the app uses.
package de.psdev.stabbedandroid;

import android.app.IntentService;

import java.util.List;

/**
 * IntentService injected from the application's graph plus the modules from
 * {@link #getModules()}; injection happens in {@link #onCreate()}, before any intent is handled.
 */
public abstract class StabbedIntentService extends IntentService {

    /**
     * @param name names the worker thread, used only for debugging
     */
    public StabbedIntentService(final String name) {
        super(name);
    }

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
