/*
 * Rx action that stores each emitted config pair in the loader's cache; the loader places it
 * before its error fallback, so only pairs read from the file get cached.
 */
package com.raltalor.purple.android.kiosk.purple.channels;

import android.util.Pair;

import rx.functions.Action1;

final class CachedConfigAction implements Action1 {
    private final ChannelConfigLoader loader;

    private CachedConfigAction(ChannelConfigLoader loader) {
        this.loader = loader;
    }

    public static Action1 of(ChannelConfigLoader loader) {
        return new CachedConfigAction(loader);
    }

    @Override
    public void call(Object t) {
        loader.setCachedConfigs((Pair) t);
    }
}
