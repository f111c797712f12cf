package com.raltalor.purple.android.app.ads;

import android.content.Context;
import android.view.View;

/**
 * Each implementation supplies one channel's view, created anew per call to createView.
 */
public interface ChannelAd {

  /**
   * Returns the channel name of this ChannelAd
   *
   * @return the channel name
   */
  String getChannelName();

  /**
   * Creates a new view which can be used by ads to display channel specific content.
   *
   * @param context the {@link Context} to create the view in
   * @return the created {@link View}
   */
  View createView(Context context);
}
