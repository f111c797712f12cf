/*
 * Immutable message describing one step of a kiosk sync: started, kiosk available, finished or
 * error. Instances come only from the four static factories, and each fills just the fields that
 * suit its state, leaving the rest null. getKiosk can be non-null only for KIOSK_AVAILABLE, and
 * getErrorType and getException only for ERROR. Callers should check getState before reading the
 * other getters.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.KioskManager.ErrorType;
import com.raltalor.purple.android.kiosk.purple.model.database.Kiosk;

public class KioskSyncEvent {

    private final SyncState state;
    private final Kiosk kiosk;
    private final ErrorType errorType;
    private final Exception exception;

    public static KioskSyncEvent started() {
        return new KioskSyncEvent(SyncState.STARTED);
    }

    public static KioskSyncEvent kioskAvailable(final Kiosk kiosk) {
        return new KioskSyncEvent(SyncState.KIOSK_AVAILABLE, kiosk);
    }

    public static KioskSyncEvent finished() {
        return new KioskSyncEvent(SyncState.FINISHED);
    }

    public static KioskSyncEvent error(final ErrorType errorType, final Exception exception) {
        // An error event never carries a kiosk; either argument may itself be null, since nothing
        // here checks it.
        return new KioskSyncEvent(SyncState.ERROR, null, errorType, exception);
    }

    private KioskSyncEvent(final SyncState state) {
        this(state, null, null, null);
    }

    private KioskSyncEvent(final SyncState state, final Kiosk kiosk) {
        this(state, kiosk, null, null);
    }

    /**
     * Every constructor ends here, and all fields are final, so an event cannot change once it is
     * built.
     */
    private KioskSyncEvent(final SyncState state, final Kiosk kiosk, final ErrorType errorType, final Exception exception) {
        this.state = state;
        this.kiosk = kiosk;
        this.errorType = errorType;
        this.exception = exception;
    }

    public SyncState getState() {
        return state;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public Exception getException() {
        return exception;
    }

    public Kiosk getKiosk() {
        return kiosk;
    }

    public enum SyncState {
        KIOSK_AVAILABLE,
        ERROR,
        STARTED,
        FINISHED
    }
}
