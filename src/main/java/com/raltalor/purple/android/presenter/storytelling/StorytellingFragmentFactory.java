/*
 * Creates the fragments of this package: a content-loader fragment for one issue, and a
 * storytelling fragment from prepared arguments; each result is meant to be used by the caller.
 */
package com.raltalor.purple.android.presenter.storytelling;

import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;
import com.raltalor.purple.storytellingengine.android.BundleWrapper;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nonnull;

public interface StorytellingFragmentFactory {

    @CheckReturnValue
    BaseContentLoaderFragment<?, ?> createLoaderFragment(@Nonnull BaseIssue issue);

    @CheckReturnValue
    StorytellingFragment createFragment(@Nonnull BundleWrapper arguments);

}
