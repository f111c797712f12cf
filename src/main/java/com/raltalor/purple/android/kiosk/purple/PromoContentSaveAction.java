/*
 * A side-effect callback for a stream of PromoContent: the database and IssueList are captured
 * once, and each item is passed with them to KioskSynchronizationStrategy.savePromoContent.
 * Nothing is returned.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.database.sqlite.SQLiteDatabase;

import com.raltalor.purple.android.kiosk.purple.model.database.PromoContent;

import rx.functions.Action1;

/**
 * A {@link Action1} that passes a {@link PromoContent} and the given {@link IssueList} to
 * {@link KioskSynchronizationStrategy#savePromoContent(SQLiteDatabase, IssueList, PromoContent)}.
 */
final class PromoContentSaveAction implements Action1<PromoContent> {

    private final SQLiteDatabase database;

    /**
     * Shared by every call, so all promo content in one stream goes to the same list the creator
     * holds.
     */
    private final IssueList issueList;

    private PromoContentSaveAction(SQLiteDatabase database, IssueList issueList) {
        this.database = database;
        this.issueList = issueList;
    }

    public static Action1<PromoContent> create(final SQLiteDatabase database, final IssueList issueList) {
        return new PromoContentSaveAction(database, issueList);
    }

    @Override
    public void call(PromoContent promoContent) {
        KioskSynchronizationStrategy.savePromoContent(database, issueList, promoContent);
    }
}
