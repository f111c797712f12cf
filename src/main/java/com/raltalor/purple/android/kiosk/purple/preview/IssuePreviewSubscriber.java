package com.raltalor.purple.android.kiosk.purple.preview;

import android.support.v4.util.Pair;

import com.raltalor.purple.android.commons.bundle.ContentBundle;
import com.raltalor.purple.android.commons.bundle.Navigation;
import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;

import java.io.File;

import rx.SingleSubscriber;

/**
 * Receives the single result of loading an issue's table of contents. The first half of the pair
 * holds the content bundle and a file, and the second half holds the navigation. With a non-empty
 * navigation the fragment slides out the issue info with all of these. A missing or empty
 * navigation and any error both end in the same state: the TOC adapter is emptied and the
 * fragment's views are refreshed.
 */
class IssuePreviewSubscriber extends SingleSubscriber<Pair<Pair<ContentBundle, File>, Navigation>> {
    final KioskIssuePreviewFragment fragment;
    final BaseIssue issue;

    IssuePreviewSubscriber(KioskIssuePreviewFragment fragment, BaseIssue issue) {
        this.fragment = fragment;
        this.issue = issue;
    }

    @Override
    public void onSuccess(Pair<Pair<ContentBundle, File>, Navigation> pair) {
        ContentBundle bundle = pair.first.first;
        Navigation navigation = pair.second;
        // Null is checked before getNodes, so a null navigation takes the no-TOC path instead of
        // throwing.
        if (navigation != null && !navigation.getNodes().isEmpty()) {
            fragment.slideOutInfo(bundle, navigation, issue, pair.first.second);
        } else {
            // No TOC
            KioskIssuePreviewFragment.LOGGER.warn("No toc for content");
            fragment.tocAdapter.clearContent();
            fragment.updateViews();
        }
    }

    @Override
    public void onError(Throwable e) {
        KioskIssuePreviewFragment.LOGGER.warn("No toc for content: {}", e);
        fragment.tocAdapter.clearContent();
        fragment.updateViews();
    }
}
