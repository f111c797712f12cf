// Replacement written for this project (not the original stabbed-android library): only what the app uses.
package de.psdev.stabbedandroid;

import android.app.Application;
import android.content.Context;

import dagger.ObjectGraph;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Application that owns the root Dagger object graph. {@link #onCreate()} builds the graph from
 * {@link #getModules()} and injects the application itself, so a subclass may use its injected
 * fields only after calling {@code super.onCreate()}. Activities, services and receivers extend
 * this graph with their own modules.
 */
public abstract class StabbedApplication extends Application implements Injector {

    private static final Logger logger = LoggerFactory.getLogger(StabbedApplication.class);

    private ObjectGraph objectGraph;

    @Override
    public void onCreate() {
        super.onCreate();

        final List<Object> modules = getModules();
        logger.debug("Creating application object graph with {} modules", modules.size());
        objectGraph = ObjectGraph.create(modules.toArray());
        objectGraph.inject(this);
    }

    /**
     * @return the modules the application graph is built from
     */
    protected abstract List<Object> getModules();

    @Override
    public ObjectGraph getObjectGraph() {
        return objectGraph;
    }

    @Override
    public void inject(final Object target) {
        requireGraph(objectGraph, this).inject(target);
    }

    /**
     * Extends the graph of the application that the given context belongs to with the given
     * modules; with no modules the application graph itself is returned.
     *
     * @param context any context of the application
     * @param modules modules of the component that asks, may be empty
     *
     * @return the extended graph
     *
     * @throws IllegalStateException if the application is not an {@link Injector} or has not
     *                               built its graph yet
     */
    static ObjectGraph plusApplicationGraph(final Context context, final List<Object> modules) {
        final Context applicationContext = context.getApplicationContext();
        if (!(applicationContext instanceof Injector)) {
            throw new IllegalStateException("Application " + applicationContext + " is not an Injector; "
                    + "the application class must extend StabbedApplication");
        }
        final ObjectGraph applicationGraph = requireGraph(((Injector) applicationContext).getObjectGraph(),
                applicationContext);
        return modules.isEmpty() ? applicationGraph : applicationGraph.plus(modules.toArray());
    }

    static ObjectGraph requireGraph(final ObjectGraph graph, final Object owner) {
        if (graph == null) {
            throw new IllegalStateException("No object graph yet in " + owner + ": used before onCreate");
        }
        return graph;
    }
}
