/*
 * Holds the single-issue screen's display state, an IssueState value plus six flag bits in a
 * BitSet, and turns it into view changes on the owning fragment. The fragment's callbacks call the
 * mark and set/clear methods and then refreshUi. refreshUi hides all buttons first and then shows
 * one popup, or the progress view, chosen by a fixed priority. saveState and restoreState carry
 * the value and the flags through a Bundle, so the same popup can be drawn again after recreation.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.raltalor.purple.android.app.purple.DrawableIds;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;

import java.util.BitSet;

class SingleIssueState {
        private final PurpleSingleIssueKioskFragment fragment;

        private IssueState issueState;

        /**
         * Bit 0 is set by setOffline, bit 1 by setDownloading, bit 2 by setNoWifi, bit 3 by
         * setDownloadFailed, bit 4 by setNoContent and bit 5 by setBlocked; refreshUi reads only
         * these six bits.
         */
        private BitSet flags;

        SingleIssueState(final PurpleSingleIssueKioskFragment fragment) {
            this.fragment = fragment;
            this.issueState = IssueState.UNKNOWN;
            // The 6 is only an initial size and all bits start cleared, so a new state is UNKNOWN
            // with no flags and refreshUi shows the progress view.
            this.flags = new BitSet(6);
        }

        public void saveState(@NonNull final Bundle outState) {
            outState.putString("STATE_ISSUE_STATE", issueState.name());
            // BitSet is Serializable, so the whole set is stored as one entry and comes back with
            // the same bits.
            outState.putSerializable("STATE_FLAGS", flags);
        }

        public void restoreState(@Nullable final Bundle savedState) {
            if (savedState != null) {
                if (savedState.containsKey("STATE_ISSUE_STATE")) {
                    final String stateName = savedState.getString("STATE_ISSUE_STATE");
                    // The name written by saveState maps back to its constant; a name matching no
                    // constant makes valueOf throw.
                    this.issueState = IssueState.valueOf(stateName);
                }
                if (savedState.containsKey("STATE_FLAGS")) {
                    this.flags = (BitSet) savedState.getSerializable("STATE_FLAGS");
                }
            }
        }

        public void markNeedsUpdate() {
            issueState = IssueState.NEEDS_UPDATE;
        }

        public void markUnavailable() {
            issueState = IssueState.UNAVAILABLE;
        }

        public void markAvailable() {
            issueState = IssueState.AVAILABLE;
        }

        public void setOffline() {
            flags.set(0);
        }

        public void clearOffline() {
            flags.clear(0);
        }

        public void setDownloading() {
            // Starting a download clears an earlier failure, because the failed popup outranks the
            // downloading one in refreshUi.
            flags.set(1);
            flags.clear(3); // unset download failed flag
        }

        public void setDownloadComplete() {
            flags.clear(1);
            flags.clear(3);
        }

        public void setCanceled() {
            flags.clear(1);
            flags.clear(3); // unset download failed flag
        }

        public void setDownloadFailed() {
            flags.clear(1);
            // Clearing bit 1 while setting bit 3 keeps a download from counting as both running
            // and failed.
            flags.set(3);
        }

        public void clearDownloadFailed() {
            flags.clear(3);
        }

        public void setNoWifi() {
            flags.set(2);
        }

        public void clearNoWifi() {
            flags.clear(2);
        }

        public void setNoContent() {
            flags.set(4);
        }

        public void clearNoContent() {
            flags.clear(4);
        }

        public void setBlocked() {
            flags.set(5);
        }

        public void clearBlockedAndNoContent() {
            flags.clear(5);
            flags.clear(4);
        }

        public void refreshUi() {
            // Any thread other than the main one gets an IllegalStateException before a view is
            // touched.
            ensureMainThread();
            // Every branch below only makes views visible, so buttons left from an earlier state
            // are hidden first.
            fragment.hideAllButtons();
            // Branches are tried in priority order. Example: with bits 0 and 3 set (offline after
            // a failed download), this first test fails because of bit 3; if bits 4 and 5 are
            // clear, the failed popup with its control button is shown instead of the offline
            // message.
            if (flags.get(0) && !flags.get(3)) {
                // offline but no download failed
                fragment.showPopupView();
                fragment.setPopupTitle(PurpleResourceIds.single_issue_offline_title);
                fragment.setPopupContent(PurpleResourceIds.single_issue_offline_message);
                fragment.showIcon(DrawableIds.ic_no_connection);
                fragment.hidePagesAndSize();
            } else if (flags.get(5) || flags.get(4)) {
                fragment.showPopupView();
                fragment.setPopupTitle(PurpleResourceIds.single_issue_no_content_title);
                fragment.setPopupContent(PurpleResourceIds.single_issue_no_content_message);
                fragment.showIcon(DrawableIds.ic_error);
                fragment.hidePagesAndSize();
                fragment.showRetryButton();
            } else if (flags.get(3)) {
                fragment.showPopupView();
                fragment.setPopupTitle(PurpleResourceIds.single_issue_download_failed_title);
                fragment.setPopupContent(PurpleResourceIds.single_issue_download_failed_message);
                fragment.showIcon(DrawableIds.ic_error);
                fragment.hidePagesAndSize();
                fragment.showIssueControlButton();
            } else if (flags.get(2)) {
                fragment.showPopupView();
                fragment.setPopupTitle(PurpleResourceIds.single_issue_no_wifi_title);
                fragment.setPopupContent(PurpleResourceIds.single_issue_no_wifi_message);
                fragment.showIcon(DrawableIds.ic_wifi);
                fragment.hidePagesAndSize();
                // The cancel and confirm buttons appear only with this no-wifi popup; the
                // fragment's click handler clears bit 2 on either of them.
                fragment.showDownloadButtons();
            } else if (flags.get(1)) {
                fragment.showPopupView();
                fragment.setPopupTitle(PurpleResourceIds.single_issue_downloading_title);
                fragment.setPopupContent(PurpleResourceIds.single_issue_downloading_message);
                fragment.showProgressBar();
                fragment.showPagesAndSize();
                fragment.showIssueControlButton();
            } else {
                // With none of the six bits set, the popup follows issueState; UNKNOWN and
                // AVAILABLE both just show the progress view.
                switch (issueState) {
                case UNKNOWN:
                case AVAILABLE:
                    fragment.showProgressView();
                    break;
                case UNAVAILABLE:
                    fragment.showPopupView();
                    fragment.setPopupTitle(PurpleResourceIds.single_issue_download_title);
                    fragment.setPopupContent(PurpleResourceIds.single_issue_download_message);
                    fragment.showIcon(DrawableIds.ic_download);
                    fragment.showPagesAndSize();
                    fragment.showIssueControlButton();
                    break;
                case NEEDS_UPDATE:
                    fragment.showPopupView();
                    fragment.setPopupTitle(PurpleResourceIds.single_issue_update_title);
                    fragment.setPopupContent(PurpleResourceIds.single_issue_update_message);
                    fragment.showIcon(DrawableIds.ic_update);
                    fragment.showPagesAndSize();
                    fragment.showIssueControlButton();
                    // Only the update popup offers skipping, which lets the fragment open the
                    // issue it already has.
                    fragment.showSkipUpdateButton();
                    break;
                }
            }
        }

        private static void ensureMainThread() {
            // A thread without a Looper gets null from myLooper, which also differs from the main
            // Looper, so it throws too.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                throw new IllegalStateException("updateUi must be called from main UI thread, but was " + Thread.currentThread());
            }
        }
    }
