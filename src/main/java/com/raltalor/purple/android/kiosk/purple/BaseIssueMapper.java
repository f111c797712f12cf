package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

import rx.c.j;

final class BaseIssueMapper implements j {

    private static final BaseIssueMapper INSTANCE = new BaseIssueMapper();

    private BaseIssueMapper() {
    }

    public static j getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object pIssue) {
        return ((Issue) pIssue).isFilteredByTags();
    }
}
