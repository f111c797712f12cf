package com.raltalor.purple.android.presenter.storytelling;

import android.net.Uri;

import com.raltalor.purple.android.commons.bundle.Content;
import com.raltalor.purple.android.commons.bundle.ContentBundle;
import com.raltalor.purple.android.commons.mvp.MvpView;
import com.raltalor.purple.storytellingengine.android.StorytellingState;
import com.raltalor.purple.storytellingengine.android.widget.stage.JumpToElementAlignment;

import javax.annotation.Nullable;

/**
 * View of the {@link IssuePagerPresenter}: pages through the contents of one issue, each shown by
 * the storytelling engine, with table of contents, bookmark and share actions.
 */
public interface IssuePagerView extends MvpView {

    /**
     * Shows the pages of the bundle.
     */
    void setContentBundle(ContentBundle contentBundle);

    /**
     * @param tocEnabled whether the table of contents can be opened
     */
    void setTocEnabled(boolean tocEnabled);

    /**
     * Shows the table of contents.
     */
    void showToc();

    /**
     * The issue cannot be presented; offers to get it (purchase or download) again.
     */
    void showPurchaseScreen();

    /**
     * @return the page currently shown, or null if no page is shown
     */
    @Nullable
    Content getCurrentContent();

    /**
     * @return the state of the engine of the page currently shown, or null if there is none
     */
    @Nullable
    StorytellingState getEngineState();

    /**
     * @return whether the page currently shown can be bookmarked
     */
    boolean isBookmarkable();

    /**
     * @param enabled whether the bookmark action is enabled
     */
    void setBookmarkEnabled(boolean enabled);

    /**
     * The page currently shown has no bookmark: the bookmark action adds one.
     */
    void showBookmarkAddIcon();

    /**
     * The page currently shown is bookmarked: the bookmark action removes the bookmark.
     */
    void showBookmarkRemoveIcon();

    /**
     * Shows the page.
     */
    void showContent(Content content);

    /**
     * Shows the page, then jumps to the element named by the target.
     *
     * @param jumpTarget element to jump to once the page is shown, may be null
     */
    void showContentWithCallback(Content content, @Nullable JumpTarget jumpTarget);

    /**
     * Jumps to an element of the page currently shown.
     */
    void jumpToElement(String elementId, JumpToElementAlignment alignment);

    /**
     * Lets the view open a URI of an open action itself, e.g. an external web page.
     *
     * @param uri           the URI to open
     * @param dismissOnOpen whether the current popup/overlay should close when the URI opens
     * @param inPlace       whether the URI should be opened in place instead of a new screen
     * @return true if the view opened the URI
     */
    boolean handleUri(Uri uri, boolean dismissOnOpen, boolean inPlace);

    /**
     * Offers the text and URL of a page to share.
     *
     * @param text the text to share, containing the URL
     * @param url  the URL of the shared page
     */
    void shareContent(String text, String url);
}
