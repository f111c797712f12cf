package com.raltalor.purple.android.presenter.storytelling;

/**
 * Implemented by the parent fragment of {@link StorytellingFragment}s, which is told when a page's
 * storytelling engine was created.
 */
public interface StorytellingFragmentListener {

    /**
     * @param fragment the page fragment whose engine was just created
     */
    void onFragmentSelected(StorytellingFragment fragment);
}
