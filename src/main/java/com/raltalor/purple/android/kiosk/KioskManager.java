package com.raltalor.purple.android.kiosk;

import com.raltalor.purple.android.kiosk.purple.model.database.Kiosk;

import javax.annotation.Nullable;

/**
 * The Kiosk may be absent until a refresh has loaded it.
 */
public interface KioskManager {

    /**
     * Returns the current Kiosk.
     *
     * @return The current Kiosk or null.
     */
    @Nullable
    Kiosk getKiosk();

    void updateProgress(String issueId, int progress);

    void refresh();

    /**
     * Failure categories passed to KioskListener.onFailed.
     */
    enum ErrorType {

        RESPONSE_FAILED,

        NO_CONNECTION, 
    
        OTHER
    }
}
