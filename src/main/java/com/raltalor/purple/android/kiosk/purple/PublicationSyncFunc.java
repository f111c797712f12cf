/*
 * Asks the captured strategy instance whether each Publication should be synced. Because the call
 * goes through the instance, a subclass that overrides shouldSyncPublication changes the answer.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import rx.functions.Func1;

final class PublicationSyncFunc implements Func1 {

    private final KioskSynchronizationStrategy strategy;

    private PublicationSyncFunc(final KioskSynchronizationStrategy strategy) {
        this.strategy = strategy;
    }

    public static Func1 create(final KioskSynchronizationStrategy strategy) {
        final PublicationSyncFunc instance = new PublicationSyncFunc(strategy);
        return instance;
    }

    @Override
    public Object call(final Object o) {
        return strategy.shouldSyncPublication((Publication) o);
    }
}
