package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;

import java.util.List;

/**
 * The outcome of one kiosk synchronization: the issues it removed, in the order they were removed.
 */
public interface SyncResult extends SyncCallback {

    /**
     * Returns what addIssue collected, which is empty when nothing was removed.
     */
    List<BaseIssue> getIssues();
}
