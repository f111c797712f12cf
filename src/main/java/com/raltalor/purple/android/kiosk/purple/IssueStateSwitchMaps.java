/*
 * Holds two static lookup tables, filled once when the class is loaded, that turn enum constants
 * into case numbers: one for issue states and one for download states. Code can index a table with
 * a constant's ordinal and switch on the number it finds. This issue table lists eight states with
 * UNAVAILABLE first, unlike the five-state table in DownloadStateSwitchMaps, so the same constant
 * can map to different numbers in the two classes. Constants not listed keep 0.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.content.DownloadState;
import com.raltalor.purple.android.kiosk.IssueState;

class IssueStateSwitchMaps {

    /**
     * Indexed by IssueState ordinal: UNAVAILABLE gives 1 and POST_PROCESSING gives 8.
     */
    static final int[] $SwitchMap$com$raltalor$purple$android$kiosk$IssueState = new int[IssueState.values().length];
    /**
     * Filled after the issue table. Its numbering, NONE at 1 through FINISHED at 7, matches the
     * download table in DownloadStateSwitchMaps.
     */
    static final int[] $SwitchMap$com$raltalor$purple$android$content$DownloadState;

    static {
        // A constant missing from the enum at run time throws NoSuchFieldError here. Catching it
        // per entry leaves that slot 0 while the later entries are still assigned.
        try {
            $SwitchMap$com$raltalor$purple$android$kiosk$IssueState[IssueState.UNAVAILABLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raltalor$purple$android$kiosk$IssueState[IssueState.DOWNLOAD_FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raltalor$purple$android$kiosk$IssueState[IssueState.DOWNLOAD_CANCELLED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            // DOWNLOAD_QUEUED and DOWNLOADING appear only in this issue table, as 4 and 5.
            $SwitchMap$com$raltalor$purple$android$kiosk$IssueState[IssueState.DOWNLOAD_QUEUED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raltalor$purple$android$kiosk$IssueState[IssueState.DOWNLOADING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raltalor$purple$android$kiosk$IssueState[IssueState.OUTDATED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raltalor$purple$android$kiosk$IssueState[IssueState.CURRENT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raltalor$purple$android$kiosk$IssueState[IssueState.POST_PROCESSING.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        // Sized from DownloadState.values(), so every ordinal is a valid index.
        $SwitchMap$com$raltalor$purple$android$content$DownloadState = new int[DownloadState.values().length];
        try {
            $SwitchMap$com$raltalor$purple$android$content$DownloadState[DownloadState.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raltalor$purple$android$content$DownloadState[DownloadState.QUEUED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raltalor$purple$android$content$DownloadState[DownloadState.IN_PROGRESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raltalor$purple$android$content$DownloadState[DownloadState.CANCELED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raltalor$purple$android$content$DownloadState[DownloadState.FAILED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raltalor$purple$android$content$DownloadState[DownloadState.POST_PROCESSING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raltalor$purple$android$content$DownloadState[DownloadState.FINISHED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
