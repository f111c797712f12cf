/*
 * Dagger 1 module adapter for ChannelArticleContentLoaderModule. It lists the member keys this
 * module may inject and creates module instances through newModule.
 */
package com.raltalor.purple.android.presenter.storytelling.channels;

import dagger.internal.ModuleAdapter;

public final class ChannelArticleContentLoaderModule$$ModuleAdapter extends ModuleAdapter<ChannelArticleContentLoaderModule> {
  private static final String[] INJECTS = { "members/com.raltalor.purple.android.presenter.storytelling.channels.ChannelArticleContentLoaderFragment", "members/com.raltalor.purple.android.kiosk.purple.ArticleUpdateAvailableDialogFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public ChannelArticleContentLoaderModule$$ModuleAdapter() {
    // Flags in order: not overriding, complete, and library, which matches the module annotation's
    // library setting.
    super(ChannelArticleContentLoaderModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override
  public ChannelArticleContentLoaderModule newModule() {
    return new ChannelArticleContentLoaderModule();
  }
}
