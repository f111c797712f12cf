/*
 * Holds two static lookup tables, filled once when the class is loaded, that turn enum constants
 * into small case numbers: one for download states and one for issue states. Code can index a
 * table with a constant's ordinal and switch on the number it finds. Any slot not assigned below
 * stays 0.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.content.DownloadState;
import com.raltalor.purple.android.kiosk.IssueState;

class DownloadStateSwitchMaps {

    /**
     * Indexed by DownloadState ordinal: NONE gives 1, QUEUED 2, and so on through FINISHED at 7,
     * in the order assigned below.
     */
    static final int[] $SwitchMap$com$raltalor$purple$android$content$DownloadState = new int[DownloadState.values().length];
    /**
     * Sized and filled later in the static block, after the download table. It maps only five
     * IssueState constants, from DOWNLOAD_FAILED at 1 to CURRENT at 5.
     */
    static final int[] $SwitchMap$com$raltalor$purple$android$kiosk$IssueState;

    static {
        // Each assignment has its own try. If a constant is missing from the enum at run time,
        // NoSuchFieldError fails only that entry and is swallowed, so that slot stays 0 and the
        // later entries are still filled.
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
        // Sized from IssueState.values(), so every IssueState ordinal is a valid index, even for
        // states that get no case number.
        $SwitchMap$com$raltalor$purple$android$kiosk$IssueState = new int[IssueState.values().length];
        try {
            $SwitchMap$com$raltalor$purple$android$kiosk$IssueState[IssueState.DOWNLOAD_FAILED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raltalor$purple$android$kiosk$IssueState[IssueState.DOWNLOAD_CANCELLED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raltalor$purple$android$kiosk$IssueState[IssueState.UNAVAILABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raltalor$purple$android$kiosk$IssueState[IssueState.OUTDATED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raltalor$purple$android$kiosk$IssueState[IssueState.CURRENT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
