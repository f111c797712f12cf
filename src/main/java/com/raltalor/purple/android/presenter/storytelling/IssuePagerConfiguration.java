package com.raltalor.purple.android.presenter.storytelling;

import com.raltalor.purple.android.commons.bundle.ContentBundle;

import javax.annotation.Nonnull;

/**
 * Immutable settings of one issue pager: the issue's identity and content bundle, plus the
 * bookmark and table-of-contents features enabled for the app.
 */
public class IssuePagerConfiguration {

    @Nonnull
    private final String issueId;

    /**
     * Also used as CONTENT_NAME in the analytics parameters and as the subject of shared text.
     */
    @Nonnull
    private final String publicationId;

    private final int contentVersion;

    @Nonnull
    private final ContentBundle contentBundle;

    private final boolean bookmarkingEnabled;

    private final boolean interactive;

    private final boolean previewEnabled;

    private final String referrer;

    /**
     * @param issueId            storage key of the issue
     * @param publicationId      display name of the issue, used as bookmark title and in tracking
     * @param contentVersion     version of the issue's content package
     * @param contentBundle      the issue's content bundle
     * @param bookmarkingEnabled whether pages can be bookmarked
     * @param interactive        whether the bookmark menu item toggles (adds or removes) the
     *                           bookmark of the current page
     * @param previewEnabled     whether the table of contents may be shown
     * @param referrer           the bookmark image type: "thumbnail" or "screenshot"
     */
    public IssuePagerConfiguration(@Nonnull String issueId, @Nonnull String publicationId, int contentVersion,
                                   @Nonnull ContentBundle contentBundle, boolean bookmarkingEnabled,
                                   boolean interactive, boolean previewEnabled, String referrer) {
        // No null checks are made here. The @Nonnull marks are annotations only and are not
        // enforced at run time.
        this.issueId = issueId;
        this.publicationId = publicationId;
        this.contentVersion = contentVersion;
        this.contentBundle = contentBundle;
        this.bookmarkingEnabled = bookmarkingEnabled;
        this.interactive = interactive;
        this.previewEnabled = previewEnabled;
        this.referrer = referrer;
    }

    @Nonnull
    public String getIssueId() {
        return issueId;
    }

    @Nonnull
    public String getPublicationId() {
        return publicationId;
    }

    public int getContentVersion() {
        return contentVersion;
    }

    @Nonnull
    public ContentBundle getContentBundle() {
        return contentBundle;
    }

    public boolean isBookmarkingEnabled() {
        return bookmarkingEnabled;
    }

    public boolean isInteractive() {
        return interactive;
    }

    public boolean isPreviewEnabled() {
        return previewEnabled;
    }

    public String getReferrer() {
        return referrer;
    }
}
