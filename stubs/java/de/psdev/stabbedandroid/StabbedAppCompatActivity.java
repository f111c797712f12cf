// Replacement written for this project (not the original stabbed-android library): only what the app uses.
package de.psdev.stabbedandroid;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import dagger.ObjectGraph;

import java.util.List;

/**
 * Activity with its own Dagger object graph: the application's graph plus the modules from
 * {@link #getModules()}. The graph is built and the activity injected at the start of
 * {@link #onCreate(Bundle)}, before {@code super.onCreate}, so fragments that the framework restores
 * there can already extend the activity's graph.
 */
public abstract class StabbedAppCompatActivity extends AppCompatActivity implements Injector {

    private ObjectGraph objectGraph;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        objectGraph = StabbedApplication.plusApplicationGraph(this, getModules());
        objectGraph.inject(this);

        super.onCreate(savedInstanceState);
    }

    /**
     * @return the modules that add the activity's bindings to the application graph
     */
    protected abstract List<Object> getModules();

    @Override
    public ObjectGraph getObjectGraph() {
        return objectGraph;
    }

    @Override
    public void inject(final Object target) {
        StabbedApplication.requireGraph(objectGraph, this).inject(target);
    }
}
