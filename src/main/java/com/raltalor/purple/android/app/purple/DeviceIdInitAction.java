package com.raltalor.purple.android.app.purple;

import rx.functions.Action0;

/**
 * {@link Action0} which initializes the {@code DeviceId} of the given
 * {@link OpenUdidDeviceIdManager}.
 */

final class DeviceIdInitAction implements Action0 {

    private final OpenUdidDeviceIdManager manager;

    private DeviceIdInitAction(final OpenUdidDeviceIdManager manager) {
        // The manager is held strongly by the action.
        this.manager = manager;
    }

    public static Action0 create(final OpenUdidDeviceIdManager manager) {
        return new DeviceIdInitAction(manager);
    }

    /**
     * Runs the OpenUDID sync through the manager when the wrapping Completable runs.
     */
    public void call() {
        this.manager.initDeviceId();
    }
}
