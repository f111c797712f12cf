package com.raltalor.purple.storytellingengine.android.layout;

import android.content.Context;
import android.view.View;

import com.raltalor.purple.storytellingengine.android.widget.AbstractWidgetController;
import com.raltalor.purple.storytellingengine.android.widget.STAbstractWidget;
import com.raltalor.purple.storytellingengine.android.widget.stage.STStage;

/**
 * One strategy per content mode: how large a stage renders and where it sits in its container.
 * WidgetUtils.createLayoutStrategy picks the implementation; apply may adjust the stage itself.
 */
public interface LayoutStrategy {

  /**
   * Applies this layout strategy to some stage.
   * 
   * @param stage
   *          some stage
   */
  void apply(STStage stage);

  /**
   * Computes a scaling factor using this layout strategy whether virtual
   * resolution of scene size itself can be used.
   * 
   * @param context
   * @param virtualWidth
   * @param virtualHeight
   * @param sceneWidth
   * @param sceneHeight
   * @param containerWidth
   * @param containerHeight
   * @return the scaling factor
   */
  float computeScale(final Context context, int virtualWidth, int virtualHeight, int sceneWidth, int sceneHeight, int containerWidth, int containerHeight);

  /**
   * Returns a gravity for given layout strategy.
   * 
   * @param controller
   *          some widget controller
   * @return the gravity
   */
  int getGravity(AbstractWidgetController<? extends STAbstractWidget, ? extends View> controller);

}
