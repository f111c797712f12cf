package com.raltalor.purple.storytellingengine.android.widget.popup;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.raltalor.purple.storytellingengine.android.StorytellingEngine;
import com.raltalor.purple.storytellingengine.android.util.ColorParser;
import com.raltalor.purple.storytellingengine.android.util.ViewUtils;
import com.raltalor.purple.storytellingengine.android.widget.AbstractWidgetController;
import com.raltalor.purple.storytellingengine.android.widget.STAbstractWidget;
import com.raltalor.purple.storytellingengine.android.widget.WidgetContainerController;
import com.raltalor.purple.storytellingengine.android.widget.WidgetEvents;
import com.raltalor.purple.storytellingengine.android.widget.WidgetLayoutParams;
import com.raltalor.purple.storytellingengine.android.widget.scene.SceneView;

import javax.annotation.Nullable;

/**
 * Controller of a popup. A popup is closed until a toggle action opens it; it then fades in over
 * its scene, runs its widgets, and fades out again when it is toggled, closed by a close-all
 * action or tapped beside (unless the stage stays usable behind it).
 */
public class PopupController extends WidgetContainerController<STPopup, PopupView> {

    /**
     * Hosts the popup's widgets and takes the popup style; the outer view is the full-scene
     * overlay.
     */
    @Nullable
    private SceneView contentView;

    private boolean open;

    /**
     * Scale last pushed to the children; they are rescaled only when a new frame gives a different
     * value.
     */
    private float contentScale;

    public PopupController(StorytellingEngine engine, STPopup widget,
                           @Nullable AbstractWidgetController<? extends STAbstractWidget, ? extends View> parentController) {
        super(engine, widget, parentController);
    }

    public boolean isOpen() {
        return open;
    }

    @Override
    protected PopupView createView(ViewGroup parent) {
        PopupView view = new PopupView(parent.getContext(), this);
        contentView = new SceneView(parent.getContext(), this);
        view.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setVisibility(View.GONE);
        return view;
    }

    @Override
    protected ViewGroup getContainerView() {
        return contentView;
    }

    @Override
    protected void setupView(View view, ViewGroup parent) {
        super.setupView(view, parent);
        // The style belongs to the popup content; the overlay shows the popup's background color.
        Drawable styleBackground = view.getBackground();
        if (styleBackground != null && contentView != null) {
            ViewUtils.setBackgroundCompat(view, null);
            ViewUtils.setBackgroundCompat(contentView, styleBackground);
        }
        String backgroundColor = widget.getBackgroundColor();
        // An empty color leaves the overlay transparent.
        view.setBackgroundColor(TextUtils.isEmpty(backgroundColor) ? Color.TRANSPARENT : ColorParser.parseColor(backgroundColor));
    }

    /**
     * The overlay always covers the whole scene; the content frame is placed in the overlay.
     */
    @Override
    protected ViewGroup.LayoutParams createLayoutParams() {
        return new WidgetLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0);
    }

    /**
     * Computes where the content goes in an overlay of the given size, and the scale of the
     * popup's widgets: the popup frame at the stage scale, or filling the width or fitting inside
     * the overlay in the fullscreen modes.
     */
    void computeContentFrame(int width, int height, Rect outFrame) {
        int popupWidth = widget.getWidth();
        int popupHeight = widget.getHeight();
        float newScale = scale;
        // Without a positive size, the content fills the whole overlay at the current scale.
        if (popupWidth <= 0 || popupHeight <= 0) {
            outFrame.set(0, 0, width, height);
        } else {
            FullscreenMode mode = widget.getFullscreenMode() != null ? widget.getFullscreenMode() : FullscreenMode.OFF;
            switch (mode) {
                case FILL_TO_WIDTH: {
                    // Overlay 1080x1920, popup 540x300: scale 2.0, height 600, top 660, frame (0,
                    // 660, 1080, 1260).
                    newScale = width / (float) popupWidth;
                    int contentHeight = Math.round(popupHeight * newScale);
                    // Content taller than the overlay starts at the top and overflows downward.
                    int top = Math.max(0, (height - contentHeight) / 2);
                    outFrame.set(0, top, width, top + contentHeight);
                    break;
                }
                case FILL_INSIDE: {
                    // Overlay 1080x1920, popup 400x800: scale min(2.7, 2.4) = 2.4, content
                    // 960x1920 at left 60, top 0.
                    newScale = Math.min(width / (float) popupWidth, height / (float) popupHeight);
                    int contentWidth = Math.round(popupWidth * newScale);
                    int contentHeight = Math.round(popupHeight * newScale);
                    int left = (width - contentWidth) / 2;
                    int top = (height - contentHeight) / 2;
                    outFrame.set(left, top, left + contentWidth, top + contentHeight);
                    break;
                }
                default: {
                    // Stage coordinates scaled: x 100 at scale 1.5 gives left 150.
                    int left = Math.round(widget.getX() * scale);
                    int top = Math.round(widget.getY() * scale);
                    outFrame.set(left, top, left + Math.round(popupWidth * scale), top + Math.round(popupHeight * scale));
                    break;
                }
            }
        }
        if (newScale != contentScale) {
            contentScale = newScale;
            for (AbstractWidgetController<? extends STAbstractWidget, ? extends View> child : getControllers().values()) {
                child.setScale(newScale);
            }
        }
    }

    @Override
    public void setScale(float scale) {
        super.setScale(scale);
        // The content scale is computed again at the next measure.
        contentScale = scale;
    }

    /**
     * Nested popups stay closed until opened.
     */
    @Override
    protected boolean startsWithContainer(AbstractWidgetController<? extends STAbstractWidget, ? extends View> child) {
        // A child popup that is not open does not start along with this container.
        return super.startsWithContainer(child) && !(child instanceof PopupController && !((PopupController) child).isOpen());
    }

    public void toggle() {
        if (open) {
            hide();
        } else {
            show();
        }
    }

    /**
     * Opens the popup with its fade-in and starts its widgets.
     */
    public void show() {
        final PopupView view = widgetView;
        if (open || view == null) {
            return;
        }
        open = true;
        // Cancels a fade-out still running, so a quick reopen starts again from alpha 0.
        view.animate().cancel();
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        // Puts the overlay above its sibling widgets in the scene.
        view.bringToFront();
        // Fade durations are in seconds: 0.4 gives a 400 ms fade.
        view.animate().alpha(1f).setDuration((long) (widget.getFadeInDuration() * 1000)).start();
        WidgetState state = getState();
        // Widgets start only from READY or PAUSED; a popup that is already running just fades in
        // again.
        if (state == WidgetState.READY || state == WidgetState.PAUSED) {
            start();
            WidgetEvents.fire(this, WidgetEvents.ENTER);
        }
    }

    /**
     * Closes the popup with its fade-out and stops its widgets.
     */
    public void hide() {
        final PopupView view = widgetView;
        if (!open || view == null) {
            return;
        }
        open = false;
        view.animate().cancel();
        view.animate().alpha(0f).setDuration((long) (widget.getFadeOutDuration() * 1000)).withEndAction(new Runnable() {
            @Override
            public void run() {
                // If the popup was opened again before the fade-out ended, it stays visible.
                if (!open) {
                    view.setVisibility(View.GONE);
                }
            }
        }).start();
        WidgetState state = getState();
        if (state == WidgetState.RUNNING || state == WidgetState.PAUSED) {
            // Stops only the content; this class's own stop would cancel the fade and hide the
            // overlay at once.
            stopContent();
        }
    }

    /**
     * A popup closes at once when its scene stops.
     */
    @Override
    public void stop() {
        // Skips the fade-out: the overlay is hidden immediately and the open flag reset.
        if (open) {
            open = false;
            if (widgetView != null) {
                widgetView.animate().cancel();
                widgetView.setVisibility(View.GONE);
            }
        }
        super.stop();
    }

    private void stopContent() {
        // Calls the container stop directly so hide can keep its fade-out running.
        super.stop();
    }
}
