/*
 * RxJava consumer that passes each emitted item to AppStatusManager.updateAppGuardResponse. Items
 * must be AppGuardResponse instances, because the raw Action1 type leaves checking to a cast that
 * otherwise throws ClassCastException.
 */
package com.raltalor.purple.android.app.purple.status;

import rx.functions.Action1;

final class AppStatusResponseAction implements Action1 {

    private final AppStatusManager manager;

    private AppStatusResponseAction(AppStatusManager manager) {
        this.manager = manager;
    }

    public static Action1 create(AppStatusManager manager) {
        return new AppStatusResponseAction(manager);
    }

    @Override
    public void call(Object appStatusResponse) {
        manager.updateAppGuardResponse((AppGuardResponse) appStatusResponse);
    }

}
