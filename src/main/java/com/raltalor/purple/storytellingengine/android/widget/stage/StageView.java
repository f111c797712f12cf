/*
 * Measures and lays out the scrollable content of a stage, working with the StageController that
 * owns it. The content area is at least the viewport size and at least the controller's scaled
 * content size, and it grows to fit each scene that the controller measures. That final size goes
 * to the zoomable paging scroll view through setContentSize. Overlay children keep their own pixel
 * sizes and are placed at the current scroll offset, while all other children stack at the content
 * origin.
 */
package com.raltalor.purple.storytellingengine.android.widget.stage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.raltalor.purple.storytellingengine.android.view.ZoomablePagingScrollView;
import com.raltalor.purple.storytellingengine.android.widget.scene.SceneController;

/**
 * View of a stage: its scenes lie on top of each other in one scrollable content area, and
 * only the current scene is visible. Views with {@link StageLayoutParams} (transition overlays)
 * cover the visible part of the stage.
 */
public class StageView extends ZoomablePagingScrollView {

    /**
     * Supplies the scaled content size and the scene controller of each child, and is read on
     * every measure pass.
     */
    private final StageController controller;

    public StageView(Context context, StageController controller) {
        super(context);
        this.controller = controller;
        // Children are clipped to this view's bounds, so scenes larger than the viewport and
        // overlays draw only inside it.
        setClipChildren(true);
    }

    public StageController getController() {
        return controller;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The stage always takes the full size of its specs, whatever their mode; the content area
        // below may be larger and is reached by scrolling.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int contentWidth = width;
        int contentHeight = height;
        // Each axis takes the larger of viewport and scaled content, e.g. a 1080x1920 view with
        // 2000x1500 scaled content gives a 2000x1920 content area.
        int[] contentSize = controller.getScaledContentSize();
        contentWidth = Math.max(contentWidth, contentSize[0]);
        contentHeight = Math.max(contentHeight, contentSize[1]);
        int contentWidthSpec = MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY);
        int contentHeightSpec = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp instanceof StageLayoutParams) {
                // Overlays are measured at exactly their own pixel sizes; negative sizes such as
                // MATCH_PARENT or WRAP_CONTENT are clamped to 0, so overlays need explicit widths
                // and heights.
                child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, lp.width), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(0, lp.height), MeasureSpec.EXACTLY));
                continue;
            }
            SceneController sceneController = controller.findSceneController(child);
            if (sceneController != null) {
                // The scene controller picks the scene size from the content specs; the result is
                // applied as exact specs and can still widen the content area.
                int[] size = sceneController.measure(child, contentWidthSpec, contentHeightSpec);
                int childWidth = size[0];
                int childHeight = size[1];
                child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
                contentWidth = Math.max(contentWidth, childWidth);
                contentHeight = Math.max(contentHeight, childHeight);
            } else {
                // Other children fill the content area as computed before the loop, without any
                // growth from scenes measured in it.
                child.measure(contentWidthSpec, contentHeightSpec);
            }
        }
        // Sizes of scenes larger than the scaled content are included here, so those scenes can
        // still be scrolled through.
        setContentSize(contentWidth, contentHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child.getLayoutParams() instanceof StageLayoutParams) {
                // Overlays cover what is visible, wherever the content is scrolled to.
                child.layout(getScrollX(), getScrollY(), getScrollX() + child.getMeasuredWidth(),
                        getScrollY() + child.getMeasuredHeight());
            } else {
                // Every scene starts at the content origin, so scenes overlap and the scroll
                // position decides which part is visible.
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            }
        }
    }
}
