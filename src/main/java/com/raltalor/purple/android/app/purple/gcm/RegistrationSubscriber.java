/*
 * Final subscriber of the registration chain, and it only logs. On success it logs the stored
 * token; on failure it logs the sender id and the error message.
 */
package com.raltalor.purple.android.app.purple.gcm;

import com.raltalor.purple.android.commons.UnhandledErrorObserver;

class RegistrationSubscriber extends UnhandledErrorObserver<Void> {

    final GcmManager manager;

    RegistrationSubscriber(final GcmManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCompleted() {
        // Reads the token back through getRegistrationId, which returns "" if the stored app
        // version no longer matches.
        GcmManager.logger.info("success: registration id {}", manager.getRegistrationId());
    }

    @Override
    public void onError(Throwable e) {
        GcmManager.logger.error("Error could not register with sender id {}: {}", manager.config.getGcmSenderId(), e.getMessage());
    }
}
