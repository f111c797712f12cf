/*
 * Callable that defers the file read: Observable.fromCallable invokes call only when the load
 * stream is subscribed. The tablet flag is captured at creation, not at call time, and is passed
 * through to the loader's parsing.
 */
package com.raltalor.purple.android.kiosk.purple.channels;

import java.util.concurrent.Callable;

final class TutorialConfigLoadCallable implements Callable {

    private final TutorialConfigLoader loader;

    private final boolean tablet;

    private TutorialConfigLoadCallable(final TutorialConfigLoader loader, final boolean tablet) {
        this.loader = loader;
        this.tablet = tablet;
    }

    public static Callable create(final TutorialConfigLoader loader, final boolean tablet) {
        return new TutorialConfigLoadCallable(loader, tablet);
    }

    @Override
    public Object call() throws Exception {
        return loader.readTutorialConfig(tablet);
    }
}
