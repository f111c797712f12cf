/*
 * Combines the results of the zip in getPreviewIssueDetails. It stores the preview issue's content
 * bundles and assets on the captured preview issue and returns that same object.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import com.raltalor.purple.android.kiosk.purple.model.database.Asset;
import com.raltalor.purple.android.kiosk.purple.model.database.ContentBundle;
import com.raltalor.purple.android.kiosk.purple.model.database.PreviewIssue;

import java.util.List;

import rx.functions.Func2;

final class PreviewIssueZipper implements Func2<List<ContentBundle>, List<Asset>, PreviewIssue> {

    private final PreviewIssue issue;

    private PreviewIssueZipper(final PreviewIssue issue) {
        this.issue = issue;
    }

    public static Func2 create(final PreviewIssue issue) {
        return new PreviewIssueZipper(issue);
    }

    /**
     * Bundles come first and assets second, matching the zip sources. Both lists are empty rather
     * than null when no rows match.
     */
    @Override
    public PreviewIssue call(final List<ContentBundle> contentBundles,
                                                    final List<Asset> assets) {
        issue.setContentBundles(contentBundles);
        issue.setAssets(assets);
        return issue;
    }

}
