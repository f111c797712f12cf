package com.raltalor.purple.android.presenter.storytelling;

import com.raltalor.purple.android.kiosk.purple.IssueUtils;
import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.presenter.storytelling.channels.ChannelArticleContentLoaderFragment;
import com.raltalor.purple.android.presenter.storytelling.kiosk.KioskIssueContentLoaderFragment;
import com.raltalor.purple.storytellingengine.android.BundleWrapper;

import javax.annotation.Nonnull;

/**
 * Creates the storytelling fragments: a channel article loader for issues of a channel
 * publication, a kiosk issue loader for every other issue, and plain storytelling fragments for
 * single pages.
 */
public class DefaultStorytellingFragmentFactory implements StorytellingFragmentFactory {

    @Override
    public BaseContentLoaderFragment<?, ?> createLoaderFragment(@Nonnull BaseIssue issue) {
        // Only a database Issue can be a channel issue, so every other BaseIssue goes to the kiosk
        // loader. The cast runs only after the instanceof check has passed.
        if (issue instanceof Issue && IssueUtils.isChannelIssue((Issue) issue)) {
            return ChannelArticleContentLoaderFragment.newInstance((Issue) issue);
        }
        // Everything that is not a channel issue lands here, including an Issue whose channel
        // check fails.
        return KioskIssueContentLoaderFragment.newInstance(issue);
    }

    @Override
    public StorytellingFragment createFragment(@Nonnull BundleWrapper arguments) {
        return StorytellingFragment.newInstance(arguments);
    }
}
