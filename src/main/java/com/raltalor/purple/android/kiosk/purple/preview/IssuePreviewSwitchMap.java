/*
 * A switch reads table[value.ordinal()] and branches on the number stored there. Both tables are
 * filled once in the static initializer when the class loads. Any entry left unset keeps 0 and
 * matches no numbered case.
 */
package com.raltalor.purple.android.kiosk.purple.preview;

import com.raltalor.purple.android.content.DownloadState;
import com.raltalor.purple.android.kiosk.IssueState;

// Ordinal lookup tables for switches over DownloadState and IssueState.
class IssuePreviewSwitchMap {
    /**
     * Sized from DownloadState.values(), so every ordinal is a valid index. Cases run from 1 to 7
     * in the order assigned below.
     */
    static final int[] $SwitchMap$com$raltalor$purple$android$content$DownloadState = new int[DownloadState.values().length];
    static final int[] $SwitchMap$com$raltalor$purple$android$kiosk$IssueState;

    static {
        // Each assignment sits in its own try. A constant missing from the enum at runtime throws
        // NoSuchFieldError only for that entry, which stays 0 while the rest are still filled.
        try {
            $SwitchMap$com$raltalor$purple$android$content$DownloadState[DownloadState.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raltalor$purple$android$content$DownloadState[DownloadState.CANCELED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raltalor$purple$android$content$DownloadState[DownloadState.QUEUED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raltalor$purple$android$content$DownloadState[DownloadState.IN_PROGRESS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raltalor$purple$android$content$DownloadState[DownloadState.FAILED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raltalor$purple$android$content$DownloadState[DownloadState.POST_PROCESSING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raltalor$purple$android$content$DownloadState[DownloadState.FINISHED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        // Numbering restarts at 1 for this table and reaches 8 at DOWNLOAD_FAILED. Its length
        // follows IssueState.values().
        $SwitchMap$com$raltalor$purple$android$kiosk$IssueState = new int[IssueState.values().length];
        try {
            $SwitchMap$com$raltalor$purple$android$kiosk$IssueState[IssueState.UNAVAILABLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raltalor$purple$android$kiosk$IssueState[IssueState.OUTDATED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raltalor$purple$android$kiosk$IssueState[IssueState.CURRENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raltalor$purple$android$kiosk$IssueState[IssueState.DOWNLOAD_CANCELLED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raltalor$purple$android$kiosk$IssueState[IssueState.DOWNLOAD_QUEUED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raltalor$purple$android$kiosk$IssueState[IssueState.DOWNLOADING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raltalor$purple$android$kiosk$IssueState[IssueState.POST_PROCESSING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raltalor$purple$android$kiosk$IssueState[IssueState.DOWNLOAD_FAILED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
