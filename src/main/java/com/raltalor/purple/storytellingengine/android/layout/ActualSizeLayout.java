package com.raltalor.purple.storytellingengine.android.layout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.raltalor.purple.storytellingengine.android.widget.AbstractWidgetController;
import com.raltalor.purple.storytellingengine.android.widget.STAbstractWidget;
import com.raltalor.purple.storytellingengine.android.widget.stage.STStage;

/**
 * This layout defines that scenes should render with their actual pixel size,
 * being aligned vertically and horizontally left. So if scenes are too small,
 * there will be margins on the right and on the bottom.
 */
public class ActualSizeLayout implements LayoutStrategy {

  @Override
  public float computeScale(final Context context, final int virtualWidth, final int virtualHeight, final int sceneWidth, final int sceneHeight, final int containerWidth, final int containerHeight) {
    // No scaling, so one scene pixel is one container pixel whatever the container size; larger
    // scenes overflow to the right and bottom.
    return 1.0f;
  }

  @Override
  public int getGravity(final AbstractWidgetController<? extends STAbstractWidget, ? extends View> controller) {
    // Top-start alignment leaves any spare room on the right and at the bottom.
    return Gravity.TOP | Gravity.START;
  }

  @Override
  public void apply(final STStage stage) {
    // nothing to do here
  }

}
