/*
 * Side-effect action used in the loader's doOnNext. Each freshly read TutorialConfig is written
 * back into the loader, where later loadTutorialConfig calls and saveState find it.
 */
package com.raltalor.purple.android.kiosk.purple.channels;

import com.raltalor.purple.android.kiosk.purple.tutorial.TutorialConfig;

final class TutorialConfigConsumer implements rx.functions.Action1 {

    private final TutorialConfigLoader loader;

    private TutorialConfigConsumer(final TutorialConfigLoader loader) {
        this.loader = loader;
    }

    public static rx.functions.Action1 create(final TutorialConfigLoader loader) {
        return new TutorialConfigConsumer(loader);
    }

    @Override
    public void call(final Object t) {
        loader.setTutorialConfig((TutorialConfig) t);
    }
}
