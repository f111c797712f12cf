/*
 * Combines the results of the zip in getIssueDetails. Once the issue's properties, thumbnails,
 * content bundles, assets and preview issue have each been emitted, it stores them on the captured
 * issue and returns that same object. A new zipper is made for each issue, so the captured issue
 * is not shared between zips.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import com.raltalor.purple.android.kiosk.purple.model.database.Asset;
import com.raltalor.purple.android.kiosk.purple.model.database.ContentBundle;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.PreviewIssue;
import com.raltalor.purple.android.kiosk.purple.model.database.Property;
import com.raltalor.purple.android.kiosk.purple.model.database.Thumbnail;

import java.util.List;

import rx.functions.Func5;

final class IssueZipper implements Func5<List<Property>, List<Thumbnail>, List<ContentBundle>,
        List<Asset>, PreviewIssue, Issue> {

    private final Issue issue;

    private IssueZipper(final Issue issue) {
        this.issue = issue;
    }

    public static Func5 create(final Issue issue) {
        return new IssueZipper(issue);
    }

    /**
     * Parameter order must match the order of the five sources in getIssueDetails. The lists come
     * from toList and are empty, not null, when no rows match.
     */
    @Override
    public Issue call(final List<Property> properties,
                                             final List<Thumbnail> thumbnails,
                                             final List<ContentBundle> contentBundles,
                                             final List<Asset> assets,
                                             final PreviewIssue previewIssue) {
        issue.setProperties(properties);
        issue.setThumbnails(thumbnails);
        issue.setContentBundles(contentBundles);
        issue.setAssets(assets);
        // previewIssue is null when the issue has no preview_issues row, because getIssuePreview
        // is followed by defaultIfEmpty(null).
        issue.setPreviewIssue(previewIssue);
        return issue;
    }

}
