/*
 * Action1 that passes each emitted Issue to removeIssueSilently on the PurpleKioskManager fixed at
 * creation; a value of any other type fails the cast with ClassCastException.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

import rx.functions.Action1;

final class KioskManagerIssueAction implements Action1 {

    private final PurpleKioskManager manager;

    private KioskManagerIssueAction(final PurpleKioskManager manager) {
        this.manager = manager;
    }

    public static Action1 create(final PurpleKioskManager manager) {
        return new KioskManagerIssueAction(manager);
    }

    @Override
    public void call(final Object o) {
        manager.removeIssueSilently((Issue)o);
    }
}
