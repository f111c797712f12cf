/*
 * Pads its content to the system-window insets and paints a solid colored strip behind the status
 * bar. The constructor adds that strip as a child with zero height. fitSystemWindows stores a copy
 * of the insets and sizes the strip to the top inset. It then applies padding through showScrim or
 * hideScrim, according to the last requested state, and passes the insets to the callback.
 * showScrim and hideScrim may run before any insets arrive; they then only record the state for
 * fitSystemWindows to apply. The strip is brought to the front after inflation and after every
 * layout so it draws above the content.
 */
package com.raltalor.purple.android.app.purple.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.raltalor.purple.android.app.purple.AppStyleables;
import com.raltalor.purple.android.commons.util.ColorUtils2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("WeakerAccess")
public class ScrimInsetsFrameLayout extends FrameLayout {

    private static final Logger log = LoggerFactory.getLogger(ScrimInsetsFrameLayout.class);

    private final Rect scratchRect = new Rect();

    /**
     * Null until the first fitSystemWindows call; while null, showScrim and hideScrim change no
     * padding or visibility.
     */
    private Rect insets;
    private View scrimView;

    /**
     * Starts true, so the first insets pad all four sides and show the strip.
     */
    private boolean insetsVisible = true;

    private InsetsCallback insetsCallback;

    public ScrimInsetsFrameLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children inflated from XML are added after the strip that init created, so the strip is
        // moved back to the end of the drawing order.
        scrimView.bringToFront();
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        this.insets = new Rect(insets);

        final ViewGroup.LayoutParams lp = scrimView.getLayoutParams();
        lp.width = LayoutParams.MATCH_PARENT;
        // Example: a top inset of 63 px makes the strip 63 px tall and as wide as the layout.
        lp.height = insets.top;
        scrimView.setLayoutParams(lp);
        scrimView.requestLayout();

        if (insetsVisible) {
            showScrim();
        } else {
            hideScrim();
        }

        ViewCompat.postInvalidateOnAnimation(this);

        if (insetsCallback != null) {
            insetsCallback.onInsetsChanged(insets);
        }

        // Returning true marks the insets as consumed by this layout.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // FrameLayout places children inside the padding, which would push the strip below the top
        // inset, so it is pinned back to the top-left corner at its measured size.
        scrimView.layout(0, 0, scrimView.getMeasuredWidth(), scrimView.getMeasuredHeight());
        scrimView.bringToFront();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setOnInsetsCallback(InsetsCallback insetsCallback) {
        this.insetsCallback = insetsCallback;
    }

    public void showScrim() {
        if (insets != null) {
            setPadding(insets.left, insets.top, insets.right, insets.bottom);
            scrimView.setVisibility(View.VISIBLE);
        }
        insetsVisible = true;
    }

    public void hideScrim() {
        if (insets != null) {
            // Hiding keeps only the bottom inset, so content moves up under the status bar and out
            // to the side edges but still clears the bottom.
            setPadding(0, 0, 0, insets.bottom);
            scrimView.setVisibility(View.GONE);
        }
        insetsVisible = false;
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray a = context.obtainStyledAttributes(attrs,
                AppStyleables.ScrimInsetsView, defStyle, 0);
        if (a == null) {
            return;
        }

        // The foreground attribute, 0 when unset, is passed through ColorUtils2 with alpha 1.0 and
        // darken factor 0.8 to give the strip color.
        final int scrimColor = ColorUtils2.darkenColor(
                ColorUtils2.withAlpha(a.getColor(AppStyleables.ScrimInsetsView_appInsetForeground, 0), 1.0f), 0.8f);
        a.recycle();

        setWillNotDraw(true);

        // status bar background view, sized to the top inset
        scrimView = new View(getContext());
        scrimView.setId(android.R.id.statusBarBackground);
        scrimView.setBackgroundColor(scrimColor);
        // Height starts at 0; fitSystemWindows sets the real height from the top inset.
        addView(scrimView, LayoutParams.MATCH_PARENT, 0);

        setClipChildren(false);
        // With clipping off, children can draw into the padding area reserved for the insets.
        setClipToPadding(false);
    }
}
