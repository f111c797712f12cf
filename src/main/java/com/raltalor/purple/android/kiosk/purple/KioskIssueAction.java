/*
 * Action1 that hands each emitted Issue, together with the PurpleKioskContext given at creation,
 * to the static PurpleKioskContext.recordError.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

import rx.functions.Action1;

final class KioskIssueAction implements Action1 {

    private final PurpleKioskContext context;

    private KioskIssueAction(final PurpleKioskContext context) {
        this.context = context;
    }

    public static Action1 create(final PurpleKioskContext context) {
        return new KioskIssueAction(context);
    }

    @Override
    public void call(final Object o) {
        // A value that is not an Issue fails this cast with ClassCastException.
        PurpleKioskContext.recordError(context, (Issue)o);
    }
}
