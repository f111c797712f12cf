package com.raltalor.purple.storytellingengine.android.layout;

import com.raltalor.purple.storytellingengine.android.widget.LayoutMode;
import com.raltalor.purple.storytellingengine.android.widget.stage.STStage;

/**
 * This layout lets the stage match its parent container, without scrolling
 * options or paging and with a stage scale of 1 in x and y direction.
 */
public class FitContainerLayout extends MagazineLayout {

  @Override
  public void apply(final STStage stage) {
    // Parent settings are applied first so the overrides below take effect.
    super.apply(stage);
    stage.setLayoutMode(LayoutMode.MATCH_PARENT);
    // No scrolling options and no paging, so the stage only fills its parent.
    stage.setScrollingOptions(null);
    stage.setMagnificationAllowed(false);
    stage.setMinZoomFactor(1.0F);
    stage.setMaxZoomFactor(1.0F);
  }

}
