/*
 * RxJava Action1 that stores each emitted value in the placeholder manager's cache through
 * setCachedDrawable. The value is cast to Drawable, so a stream of any other type fails with
 * ClassCastException on its first item.
 */
package com.raltalor.purple.android.kiosk.purple.channels;

import android.graphics.drawable.Drawable;

final class PlaceholderDrawableAction implements rx.functions.Action1 {

    private final ChannelPlaceholderDrawableManager manager;

    private PlaceholderDrawableAction(final ChannelPlaceholderDrawableManager manager) {
        this.manager = manager;
    }

    public static rx.functions.Action1 create(final ChannelPlaceholderDrawableManager manager) {
        return new PlaceholderDrawableAction(manager);
    }

    @Override
    public void call(final Object t) {
        manager.setCachedDrawable((Drawable) t);
    }
}
