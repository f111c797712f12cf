/*
 * Dagger 1 module adapter that lists ChannelContentPresenter as the members key this module
 * injects, and creates the module on request.
 */
package com.raltalor.purple.android.presenter.storytelling.channels;

import dagger.internal.ModuleAdapter;

public final class ChannelContentPresenterModule$$ModuleAdapter extends ModuleAdapter<ChannelContentPresenterModule> {
  private static final String[] INJECTS = { "members/com.raltalor.purple.android.presenter.storytelling.channels.ChannelContentPresenter", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public ChannelContentPresenterModule$$ModuleAdapter() {
    // Not overriding and complete, with the library flag off, which matches the annotation.
    super(ChannelContentPresenterModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public ChannelContentPresenterModule newModule() {
    return new ChannelContentPresenterModule();
  }
}
