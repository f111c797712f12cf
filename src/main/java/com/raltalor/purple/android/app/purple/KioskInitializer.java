/*
 * Validates the kiosk context, then starts its initialization, which ends the step later through a
 * KioskInitCallback.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.exceptions.ReasonException;
import com.raltalor.purple.android.app.purple.initialization.InitializationTask;
import com.raltalor.purple.android.app.purple.initialization.TaskCallback;
import com.raltalor.purple.android.kiosk.KioskContext;

public class KioskInitializer extends InitializationTask {

    private final KioskContext kioskContext;

    public KioskInitializer(KioskContext kioskContext) {
        this.kioskContext = kioskContext;
    }

    @Override
    protected void run(TaskCallback initialization) {
        try {
            // Validation runs first, so an invalid context fails the step before initialize is
            // called; a ReasonException from either call fails it at once.
            kioskContext.validate();
            kioskContext.initialize(new KioskInitCallback(this, initialization));
        } catch (ReasonException e) {
            initialization.onFailed(e);
        }
    }
}
