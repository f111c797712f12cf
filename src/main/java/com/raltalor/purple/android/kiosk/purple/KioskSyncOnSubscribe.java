/*
 * Runs a full kiosk synchronisation on the subscribing thread and reports progress as
 * KioskSyncEvent values: started, then kiosk available, then finished, or a single error event.
 * The remote kiosk is fetched with a blocking call, then mapped and linked, and handed to the
 * content and purchase managers. It is optionally applied through the manager, after which every
 * issue from the synchronisation strategy has its content updated. Failures never reach onError: a
 * failed response and a thrown exception both become an error event followed by onCompleted.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.kiosk.KioskManager;
import com.raltalor.purple.android.kiosk.purple.model.KioskMapper;
import com.raltalor.purple.android.kiosk.purple.model.database.Kiosk;
import com.raltalor.purple.android.kiosk.purple.model.network.KioskDto;

import java.util.Map;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;

class KioskSyncOnSubscribe implements Observable.OnSubscribe {

    final PurpleKioskManager manager;
    /**
     * When true, the fetched kiosk is also passed to the manager's own syncKiosk, and that call is
     * awaited before the kiosk-available event is emitted.
     */
    final boolean applyKiosk;

    KioskSyncOnSubscribe(final PurpleKioskManager pManager, final boolean pApplyKiosk) {
        manager = pManager;
        applyKiosk = pApplyKiosk;
    }

    @Override
    public void call(Object pObject) {
        syncKiosk((Subscriber) pObject);
    }

    public void syncKiosk(Subscriber<? super KioskSyncEvent> kioskSyncEventSubscriber) {
        try {
            manager.syncInProgress = true;
            String appType = manager.context.getResources().getString(PurpleResourceIds.app_type);
            // Pending content work is cancelled before the fetch, unless the app type resource
            // string maps to SINGLE_ISSUE.
            if (!AppType.SINGLE_ISSUE.equals(AppType.fromString(appType))) {
                manager.issueContentManager.cancelAll();
            }
            // Only the started event checks for unsubscription; the fetch and all later events
            // still run and are emitted regardless.
            if (!kioskSyncEventSubscriber.isUnsubscribed()) {
                kioskSyncEventSubscriber.onNext(KioskSyncEvent.started());
            }
            Map categoryTagsMap = manager.getCategoryTagParams();
            // execute performs the HTTP request synchronously, so the subscribing thread blocks
            // until the response arrives.
            Response<KioskDto> response = manager.kioskApi.getKiosk(categoryTagsMap).execute();
            if (response.isSuccessful()) {
                Kiosk kiosk = KioskMapper.toKiosk(response.body());
                IssueUtils.linkKioskHierarchy(kiosk);
                manager.issueContentManager.refreshKiosk(kiosk);
                // Blocking here makes the purchase step finish before the kiosk is applied or
                // announced to the subscriber.
                manager.purchasesManager.purchaseKiosk(kiosk).toObservable().toBlocking().subscribe();
                if (applyKiosk) {
                    manager.syncKiosk(kiosk).toBlocking().first();
                }
                kioskSyncEventSubscriber.onNext(KioskSyncEvent.kioskAvailable(kiosk));
                // Each synchronized issue list is flattened and every issue's content updated;
                // toList blocks until all are processed.
                manager.synchronizationStrategy.synchronize(kiosk).flatMap(new IssueFlattenFunc(this))
                        .doOnNext(IssueContentUpdater.create(manager.issueContentManager)).toList().toBlocking().subscribe();
                kioskSyncEventSubscriber.onNext(KioskSyncEvent.finished());
                kioskSyncEventSubscriber.onCompleted();
            } else {
                // Any status outside the 2xx range becomes an error event whose message carries
                // the HTTP code, for example "Could not load remoteKiosk: 404".
                Exception e = new Exception(String.format("Could not load remoteKiosk: %s", response.code()));
                kioskSyncEventSubscriber.onNext(KioskSyncEvent.error(KioskManager.ErrorType.OTHER, e));
                kioskSyncEventSubscriber.onCompleted();
            }

        } catch (Exception e) {
            // Any exception thrown by the steps above is reported in the same way, so subscribers
            // always see an event followed by completion rather than onError.
            kioskSyncEventSubscriber.onNext(KioskSyncEvent.error(KioskManager.ErrorType.OTHER, e));
            kioskSyncEventSubscriber.onCompleted();
        }
    }
}
