/*
 * An Rx map function that turns each Publication into the result of
 * KioskFragment.flattenGroupedIssues.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import rx.functions.Func1;

final class PublicationMapFunc implements Func1 {

    /**
     * Stateless, so one shared instance is used everywhere.
     */
    private static final PublicationMapFunc INSTANCE = new PublicationMapFunc();

    private PublicationMapFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        return KioskFragment.flattenGroupedIssues((Publication) object);
    }
}
