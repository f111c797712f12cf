package com.raltalor.purple.android.app;

import android.support.annotation.Keep;

import javax.annotation.CheckReturnValue;

/**
 * Interface for a manager for {@link ActionUrlHandler}.
 */
@Keep
public interface ActionUrlManager {

    /**
     * Register an {@link ActionUrlHandler} to handle action URLs.
     *
     * @param actionUrlHandler the handler to register
     */
    void addActionUrlHandler(ActionUrlHandler actionUrlHandler);

    /**
     * Handle an action URL using {@link ActionUrlHandler} previously registered using {@link #addActionUrlHandler(ActionUrlHandler)}.
     *
     * @param actionUrl an action URL
     * @return {@code true} if the action URL was handled, {@code false} otherwise
     */
    @CheckReturnValue
    boolean handleActionUrl(String actionUrl);

    /**
     * Unregister an {@link ActionUrlHandler}.
     *
     * @param actionUrlHandler the handler to unregister
     */
    void removeActionUrlHandler(ActionUrlHandler actionUrlHandler);

}
