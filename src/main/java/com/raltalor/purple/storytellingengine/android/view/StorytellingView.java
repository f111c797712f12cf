/*
 * Lays out the engine's views inside this view's bounds. Each visible child is measured to exactly
 * this view's size, except the stage controller's widget view: the controller first rescales the
 * stage for the current size, then measures it, and the result is capped at this view's size.
 * During layout, every visible child is placed with the gravity from the config's layout strategy,
 * or top-start when there is none. The stage controller and the config are fetched from the engine
 * on each pass, so a controller that is missing or has been replaced is picked up on the next
 * measure.
 */
package com.raltalor.purple.storytellingengine.android.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.raltalor.purple.storytellingengine.android.StorytellingEngine;
import com.raltalor.purple.storytellingengine.android.layout.LayoutStrategy;
import com.raltalor.purple.storytellingengine.android.widget.stage.StageController;

/**
 * Root view of an engine. It scales the root stage with the config's layout strategy to the
 * space it gets and places it with the strategy's gravity; a stage larger than that space
 * scrolls inside its own view.
 */
public class StorytellingView extends ViewGroup {

    /**
     * Source of the stage controller and the config. Both are read on every measure and layout
     * pass rather than kept here.
     */
    private final StorytellingEngine engine;

    /**
     * Scratch rectangles reused on each layout pass. containerRect is this view's own area in
     * local coordinates, and childRect receives the position that Gravity.apply computes.
     */
    private final Rect containerRect = new Rect();

    private final Rect childRect = new Rect();

    public StorytellingView(Context context, StorytellingEngine engine) {
        super(context);
        this.engine = engine;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The sizes are taken whatever the spec mode is, so an UNSPECIFIED spec of size 0 gives a
        // zero-sized view and skips stage scaling.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        StageController stageController = engine.getStageController();
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int exactHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Only the controller's widget view is scaled, and only with a positive size, because
            // the scale is computed from width and height.
            if (stageController != null && stageController.getWidgetView() == child && width > 0 && height > 0) {
                float scale = stageController.computeScale(getContext(), width, height);
                // setScale runs only when the scale differs from the current frame scale, so
                // repeated measures at the same size leave the stage alone.
                if (scale != stageController.getFrameScale()) {
                    stageController.setScale(scale);
                }
                // The first entry of size is the stage's width and the second its height. For
                // example, a stage measured at 1200x800 in a 1000x900 view is measured again at
                // 1000x800.
                int[] size = stageController.measure(child, exactWidth, exactHeight);
                // The stage never gets more than the container; what is left over scrolls.
                child.measure(MeasureSpec.makeMeasureSpec(Math.min(size[0], width), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.min(size[1], height), MeasureSpec.EXACTLY));
            } else {
                child.measure(exactWidth, exactHeight);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        StageController stageController = engine.getStageController();
        LayoutStrategy layoutStrategy = engine.getConfig().getLayoutStrategy();
        int gravity = stageController != null && layoutStrategy != null
                ? layoutStrategy.getGravity(stageController) : Gravity.TOP | Gravity.START;
        // The container starts at 0,0 because child.layout takes positions relative to this view,
        // not to its parent.
        containerRect.set(0, 0, r - l, b - t);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Passing the layout direction lets START resolve to the left in left-to-right layouts
            // and to the right otherwise. For example, with CENTER_HORIZONTAL an 800-wide child in
            // a 1000-wide container gets left 100 and right 900.
            Gravity.apply(gravity, child.getMeasuredWidth(), child.getMeasuredHeight(), containerRect, childRect,
                    getLayoutDirection());
            child.layout(childRect.left, childRect.top, childRect.right, childRect.bottom);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Any non-null params are accepted, and generateLayoutParams returns them unchanged, so
        // children keep whatever params they were added with.
        return p != null;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p;
    }
}
