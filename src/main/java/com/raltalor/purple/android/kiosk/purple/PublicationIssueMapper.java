/*
 * Stateless mapper that turns a Publication into the result of the fragment's static issue method.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import rx.functions.Func1;

final class PublicationIssueMapper implements Func1 {

    /**
     * A single shared instance serves every caller, because the mapping depends only on its input.
     */
    private static final PublicationIssueMapper INSTANCE = new PublicationIssueMapper();

    private PublicationIssueMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object publication) {
        return PurpleSingleIssueKioskFragment.issue((Publication) publication);
    }
}
