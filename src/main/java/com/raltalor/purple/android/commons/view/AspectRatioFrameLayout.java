package com.raltalor.purple.android.commons.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame layout whose height follows its width in a given aspect ratio (width : height); without
 * a ratio it measures like a plain frame layout.
 */
public class AspectRatioFrameLayout extends FrameLayout {

    private int aspectWidth;

    private int aspectHeight;

    public AspectRatioFrameLayout(Context context) {
        super(context);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * E.g. 4 and 3 make the layout three quarters as high as it is wide.
     */
    public void setAspectRatio(int width, int height) {
        // Setting the same ratio again causes no relayout.
        if (aspectWidth != width || aspectHeight != height) {
            aspectWidth = width;
            aspectHeight = height;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A zero or negative side, or an unspecified width that gives no usable size, falls back
        // to normal frame-layout measuring.
        if (aspectWidth > 0 && aspectHeight > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            final int width = MeasureSpec.getSize(widthMeasureSpec);
            // The long product avoids int overflow before dividing. For example, width 1080 at
            // 16:9 gives 1080 * 9 / 16 = 607, truncated from 607.5.
            final int height = (int) ((long) width * aspectHeight / aspectWidth);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
