package com.raltalor.purple.storytellingengine.android.widget.popup;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * View of a popup: an overlay over the whole scene (tinted with the popup's background color)
 * that holds the popup content in the popup frame, or filling the scene in a fullscreen mode.
 */
public class PopupView extends ViewGroup {

    private final PopupController controller;

    private final Rect contentFrame = new Rect();

    private boolean touchOutside;

    public PopupView(Context context, PopupController controller) {
        super(context);
        this.controller = controller;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        controller.computeContentFrame(width, height, contentFrame);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(contentFrame.width(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(contentFrame.height(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(contentFrame.left, contentFrame.top, contentFrame.right, contentFrame.bottom);
        }
    }

    /**
     * Touches beside the content go through to the stage when stage interaction is enabled;
     * otherwise they are kept, and a tap beside the content closes the popup.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (controller.getWidget().isStageInteractionEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchOutside = !contentFrame.contains((int) event.getX(), (int) event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                if (touchOutside && !contentFrame.contains((int) event.getX(), (int) event.getY())) {
                    controller.hide();
                }
                touchOutside = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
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
