/*
 * Resets the device id as an initialization step. The reset runs on the io scheduler, and its
 * completion or error is delivered on the main thread, where it finishes or fails the task.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.DeviceIdManager;
import com.raltalor.purple.android.app.purple.initialization.InitializationTask;
import com.raltalor.purple.android.app.purple.initialization.TaskCallback;

public class DeviceIdInitializer extends InitializationTask {

    private final DeviceIdManager deviceIdManager;

    public DeviceIdInitializer(DeviceIdManager deviceIdManager) {
        this.deviceIdManager = deviceIdManager;
    }

    @Override
    protected void run(final TaskCallback initialization) {
        // Errors are wrapped in a new Exception with the original throwable as the cause.
        deviceIdManager.resetDeviceId()
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                () -> initialization.onFinished(),
                (throwable) -> initialization.onFailed(new Exception(throwable))
            );
    }
}
