package com.raltalor.purple.storytellingengine.android.widget.stage;

import android.view.ViewGroup;

/**
 * Layout params of a view that a stage shows on top of its scenes, such as the color overlay of a
 * transition: a size in pixels, placed over the visible part of the stage.
 */
public class StageLayoutParams extends ViewGroup.LayoutParams {

    /**
     * Sizes are in pixels; StageView measures negative values, such as MATCH_PARENT, as zero.
     */
    public StageLayoutParams(int width, int height) {
        super(width, height);
    }
}
