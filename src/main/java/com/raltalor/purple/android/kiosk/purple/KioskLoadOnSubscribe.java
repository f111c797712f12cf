package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.Kiosk;

import rx.Observable;
import rx.Subscriber;

/**
 * An {@code OnSubscribe} implementation that executes the synchronisation of an {@link Kiosk} using the {@link KioskSynchronizationStrategy} and emits the resulting {@link IssueList} to any subscribers.
 */
class KioskLoadOnSubscribe implements Observable.OnSubscribe<IssueList> {

    final KioskSynchronizationStrategy strategy;

    final Kiosk kiosk;

    KioskLoadOnSubscribe(final KioskSynchronizationStrategy strategy, final Kiosk kiosk) {
        this.strategy = strategy;
        this.kiosk = kiosk;
    }

    @Override
    public void call(Subscriber<? super IssueList> subscriber) {
        emitIssues(subscriber);
    }

    public void emitIssues(Subscriber<? super IssueList> subscriber) {
        try {
            // A fresh list for each subscription, so repeated subscriptions never share results.
            final IssueList issueList = new IssueList();

            // If the synchronization throws, onSyncFinished is skipped.
            strategy.onSyncStarted();
            strategy.performSynchronization(kiosk, issueList);
            strategy.onSyncFinished();

            // The list is emitted only once the whole sync has finished, as a single item followed
            // by completion.
            subscriber.onNext(issueList);
            subscriber.onCompleted();
        } catch (final RuntimeException e) {
            KioskSynchronizationStrategy.LOG.error("Error: {}", e.getMessage(), e);
            subscriber.onError(new KioskException(e));
        }
    }

}
