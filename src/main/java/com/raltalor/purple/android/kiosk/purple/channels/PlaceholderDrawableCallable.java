/*
 * Wraps manager.loadPlaceholderDrawable(context) as a Callable, so the load runs only when call()
 * is invoked, on whatever thread calls it; the result and any exception pass through unchanged.
 */
package com.raltalor.purple.android.kiosk.purple.channels;

import android.content.Context;

import java.util.concurrent.Callable;

final class PlaceholderDrawableCallable implements Callable {
    private final ChannelPlaceholderDrawableManager manager;
    private final Context context;

    private PlaceholderDrawableCallable(ChannelPlaceholderDrawableManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    public static Callable of(ChannelPlaceholderDrawableManager manager, Context context) {
        return new PlaceholderDrawableCallable(manager, context);
    }

    @Override
    public Object call() throws Exception {
        return manager.loadPlaceholderDrawable(context);
    }
}
