// Replacement written for this project (not the original asyncotto library): only what the app uses.
package de.psdev.asyncotto;

/**
 * Event bus the app posts its events on; subscribers mark their handler methods with
 * {@link com.squareup.otto.Subscribe}. Events may be posted from any thread: they are delivered on
 * the main thread.
 */
public interface EventBus {

    /**
     * Delivers the event to every handler registered for its type (or one of its supertypes), on
     * the main thread.
     *
     * @param event the event, not null
     */
    void post(Object event);

    /**
     * Registers every {@code @Subscribe} method of the given object.
     *
     * @param subscriber the object whose handler methods receive events
     */
    void register(Object subscriber);

    /**
     * Stops delivering events to the given, earlier registered object.
     *
     * @param subscriber an object given to {@link #register(Object)} before
     */
    void unregister(Object subscriber);
}
