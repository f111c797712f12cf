package com.raltalor.purple.storytellingengine.android.layout;

import android.content.Context;
import android.content.res.Configuration;

/**
 * This layout defines that a PDF document should render in the container with a scale
 * factor and position such that it does not exceed any container boundary,
 * depending on the device orientation.
 */
public class PdfLayout extends FitInsideLayout {

  @Override
  public float computeScale(final Context context, final int virtualWidth, final int virtualHeight, final int sceneWidth, final int sceneHeight, final int containerWidth, final int containerHeight) {
    if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      // In portrait the virtual size replaces the scene size, so the whole virtual page must fit;
      // landscape uses the scene size instead.
      return super.computeScale(context, virtualWidth, virtualHeight, virtualWidth, virtualHeight, containerWidth, containerHeight);
    } else {
      return super.computeScale(context, virtualWidth, virtualHeight, sceneWidth, sceneHeight, containerWidth, containerHeight);
    }
  }

}
