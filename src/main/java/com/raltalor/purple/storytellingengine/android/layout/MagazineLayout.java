package com.raltalor.purple.storytellingengine.android.layout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.raltalor.purple.storytellingengine.android.widget.AbstractWidgetController;
import com.raltalor.purple.storytellingengine.android.widget.STAbstractWidget;
import com.raltalor.purple.storytellingengine.android.widget.stage.STStage;

/**
 * This layout defines that scenes should render in the container with a scale
 * factor based on the <em>x</em> axis such that the content fits the
 * available width.
 */
public class MagazineLayout implements LayoutStrategy {

  @Override
  public float computeScale(final Context context, final int virtualWidth, final int virtualHeight, final int sceneWidth, final int sceneHeight, final int containerWidth, final int containerHeight) {
    // Only widths matter: a 400-wide virtual page in a 1200-wide container scales by 3.0 and the
    // height may overflow. A virtual width of zero gives infinity.
    return containerWidth / (float) virtualWidth;
  }

  @Override
  public int getGravity(final AbstractWidgetController<? extends STAbstractWidget, ? extends View> controller) {
    // Anchored to the top-start so content that is taller than the container starts at its top.
    return Gravity.TOP | Gravity.START;
  }

  @Override
  public void apply(final STStage stage) {
    // nothing to do here
  }

}
