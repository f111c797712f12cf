// Replacement written for this project (not the original stabbed-android library): only what the app uses.
package de.psdev.stabbedandroid;

import dagger.ObjectGraph;

/**
 * Something that holds a Dagger object graph: the application, an activity, a fragment or a
 * presenter. Children extend its graph with {@link ObjectGraph#plus(Object...)} and ask it to
 * inject objects that Dagger cannot create itself (views, dialog fragments).
 */
public interface Injector {

    /**
     * @return the object graph of this component, or null before it has been built
     */
    ObjectGraph getObjectGraph();

    /**
     * Injects the {@code @Inject} members of the given object from this component's graph.
     *
     * @param target object to inject
     */
    void inject(Object target);
}
