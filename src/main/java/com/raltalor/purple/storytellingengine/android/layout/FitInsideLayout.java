package com.raltalor.purple.storytellingengine.android.layout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.raltalor.purple.storytellingengine.android.widget.AbstractWidgetController;
import com.raltalor.purple.storytellingengine.android.widget.STAbstractWidget;
import com.raltalor.purple.storytellingengine.android.widget.stage.STStage;

/**
 * This layout defines that scenes should render in the container with a scale
 * factor and position such that it does not exceed any container boundary,
 * whether vertically or horizontally.
 */
public class FitInsideLayout implements LayoutStrategy {

  @Override
  public float computeScale(final Context context, final int virtualWidth, final int virtualHeight, final int sceneWidth, final int sceneHeight, final int containerWidth, final int containerHeight) {
    // The smaller of the two ratios keeps both axes inside the container; for a 1000x500 scene in
    // 800x800 the result is min(0.8, 1.6) = 0.8. A zero scene size gives an infinite ratio.
    final float stageYScale = containerHeight / (float) sceneHeight;
    final float stageXScale = containerWidth / (float) sceneWidth;
    return Math.min(stageXScale, stageYScale);
  }

  @Override
  public int getGravity(final AbstractWidgetController<? extends STAbstractWidget, ? extends View> controller) {
    // Centering splits the leftover space evenly on the axis that does not fill.
    return Gravity.CENTER;
  }

  @Override
  public void apply(final STStage stage) {
    // nothing to do here
  }

}
