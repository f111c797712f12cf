/*
 * Lays out the widget views of a container. Each visible child is sized by the controller the
 * owner finds for it, or fills this view when there is none. A child is placed at its
 * WidgetLayoutParams x and y times that controller's scale. Once laid out, the controller is told
 * the final bounds through onLayout. Clipping of children is off, so widgets may draw beyond this
 * view's bounds.
 */
package com.raltalor.purple.storytellingengine.android.widget.scene;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.raltalor.purple.storytellingengine.android.widget.AbstractWidgetController;
import com.raltalor.purple.storytellingengine.android.widget.STAbstractWidget;
import com.raltalor.purple.storytellingengine.android.widget.WidgetContainerController;
import com.raltalor.purple.storytellingengine.android.widget.WidgetLayoutParams;

/**
 * View of a scene, and of any widget container: places the widget views at their stage
 * position times the controller scale, each sized by its own controller.
 */
public class SceneView extends ViewGroup {

    private final WidgetContainerController<?, ?> owner;

    public SceneView(Context context, WidgetContainerController<?, ?> owner) {
        super(context);
        this.owner = owner;
        setClipChildren(false);
    }

    public WidgetContainerController<?, ?> getOwner() {
        return owner;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // A child the owner has no controller for is measured to fill this view.
            AbstractWidgetController<? extends STAbstractWidget, ? extends View> controller = owner.findControllerForView(child);
            if (controller != null) {
                // The controller's width and height are forced on the child as exact specs, so the
                // child cannot pick another size.
                int[] size = controller.measure(child, childWidthSpec, childHeightSpec);
                child.measure(MeasureSpec.makeMeasureSpec(size[0], MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(size[1], MeasureSpec.EXACTLY));
            } else {
                child.measure(childWidthSpec, childHeightSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            AbstractWidgetController<? extends STAbstractWidget, ? extends View> controller = owner.findControllerForView(child);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int left = 0;
            int top = 0;
            // Only controller-backed children with WidgetLayoutParams and a width other than
            // MATCH_PARENT are offset; every other child sits at 0,0. Example: x 100 and y 40 at
            // scale 1.5 give left 150 and top 60.
            if (controller != null && lp instanceof WidgetLayoutParams && lp.width != LayoutParams.MATCH_PARENT) {
                float scale = controller.getScale();
                left = Math.round(((WidgetLayoutParams) lp).x * scale);
                top = Math.round(((WidgetLayoutParams) lp).y * scale);
            }
            int right = left + child.getMeasuredWidth();
            int bottom = top + child.getMeasuredHeight();
            child.layout(left, top, right, bottom);
            if (controller != null) {
                // The controller gets the final rectangle, relative to this view, after the child
                // is laid out.
                controller.onLayout(left, top, right, bottom);
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p != null;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without params get WidgetLayoutParams built from zeros, so they pass the
        // instanceof test in onLayout and are placed at 0,0.
        return new WidgetLayoutParams(0, 0, 0, 0);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Params are kept as given; non-widget params still pass checkLayoutParams and end up at
        // 0,0 in onLayout.
        return p;
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        // Pressed state is shown on widgets at once rather than being delayed as it is in
        // scrolling containers.
        return false;
    }
}
