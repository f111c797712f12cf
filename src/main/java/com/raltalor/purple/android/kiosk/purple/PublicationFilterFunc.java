/*
 * An Rx filter function that keeps only publications for which KioskFragment.containsIssues
 * returns true.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import rx.functions.Func1;

final class PublicationFilterFunc implements Func1 {

    /**
     * Stateless, so all streams share this instance.
     */
    private static final PublicationFilterFunc INSTANCE = new PublicationFilterFunc();

    private PublicationFilterFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        // The cast means a non-Publication element throws ClassCastException.
        return KioskFragment.containsIssues((Publication) object);
    }
}
