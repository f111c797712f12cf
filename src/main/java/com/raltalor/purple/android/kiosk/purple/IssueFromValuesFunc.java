package com.raltalor.purple.android.kiosk.purple;

import android.content.ContentValues;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

import rx.c.j;

final class IssueFromValuesFunc implements j {

    private static final IssueFromValuesFunc INSTANCE = new IssueFromValuesFunc();

    private IssueFromValuesFunc() {
    }

    public static j getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object pContentValues) {
        return new Issue((ContentValues) pContentValues);
    }
}
