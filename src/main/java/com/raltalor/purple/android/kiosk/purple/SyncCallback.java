package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;

/**
 * Collects the stored issues, preview issues and promo contents that a kiosk synchronization
 * removed from the database, so that their downloaded content can be deleted afterwards.
 */
public interface SyncCallback {

    /**
     * Records one removed row. Duplicates are not filtered here.
     */
    void addIssue(BaseIssue issue);

    /**
     * Called for each row the synchronization deleted; it is collected like any other issue.
     */
    default void onDeleted(BaseIssue deletedIssue) {
        // An implementation that overrides only addIssue still receives every deletion.
        addIssue(deletedIssue);
    }
}
