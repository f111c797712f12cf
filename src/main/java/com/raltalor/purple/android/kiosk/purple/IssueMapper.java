/*
 * A shared stateless mapper that builds an Issue from each ContentValues it receives. Any other
 * input type fails with a ClassCastException at the cast.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.ContentValues;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

import rx.functions.Func1;

final class IssueMapper implements Func1 {

    private IssueMapper() {
        super();
    }

    private static final IssueMapper instance = new IssueMapper();

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(final Object o) {
        return new Issue((ContentValues) o);
    }
}
