package com.raltalor.purple.android.commons.inject;

import dagger.ObjectGraph;

import de.psdev.stabbedandroid.Injector;

import java.util.List;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Simple holder for storing and reusing created dagger graphs, see {@link #init(Injector, List, Object)} ,
 * {@link #inject(Object)} and {@link #reset()}.
 */
public final class InjectorHolder {

    private static final Logger logger = LoggerFactory.getLogger(InjectorHolder.class);

    @Nullable
    private ObjectGraph graph;

    /**
     * Initiates the injector holder with a new dagger graph, see {@link ObjectGraph#create(Object...)}.
     * If a parent {@link Injector} is given uses {@link ObjectGraph#plus(Object...)} to extend its dagger
     * graph.
     *
     * @param parent         parent {@link Injector} whose graph is extended, may be null
     * @param modules        modules to inject
     * @param objectToInject Inject after injector holder is initialised.
     */
    public void init(@Nullable final Injector parent, final List<Object> modules, final Object objectToInject) {
        if (parent != null) {
            // Extends the parent's graph, so objects can also be injected from the parent's
            // bindings.
            graph = parent.getObjectGraph().plus(modules.toArray());
        } else {
            graph = ObjectGraph.create(modules.toArray());
        }
        // Injects right after building, so objectToInject is ready when init returns. An empty
        // module list with no parent still builds a graph.
        graph.inject(objectToInject);
    }

    /**
     * Reset the graph, for example in onDestroy(), onDetachedFromWindow(), ...
     */
    public void reset() {
        graph = null;
    }

    /**
     * Proxy to {@link ObjectGraph#inject(Object)}.
     * Does nothing but print a warning if injector holder not yet initiated or already destroyed.
     *
     * @param objectToInject to call inject on
     */
    public void inject(final Object objectToInject) {
        // A null graph means init was never called or reset has run.
        if (graph != null) {
            graph.inject(objectToInject);
        } else {
            logger.warn("Used inject outside of activity lifecycle, or call to onCreate missing.");
        }
    }

    @Nullable
    public ObjectGraph getGraph() {
        return graph;
    }
}
