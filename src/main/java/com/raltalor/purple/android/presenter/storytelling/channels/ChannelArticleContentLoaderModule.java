/*
 * Dagger 1 module that lets the channel article fragment and its update dialog be injected in a
 * graph extended from MultiIssueContentPresenterModule.
 */
package com.raltalor.purple.android.presenter.storytelling.channels;

import com.raltalor.purple.android.kiosk.purple.ArticleUpdateAvailableDialogFragment;
import com.raltalor.purple.android.presenter.storytelling.MultiIssueContentPresenterModule;

import dagger.Module;

@Module(
        injects = {
                ChannelArticleContentLoaderFragment.class,
                ArticleUpdateAvailableDialogFragment.class
        },
        addsTo = MultiIssueContentPresenterModule.class,
        library = true
)
public class ChannelArticleContentLoaderModule {
}
