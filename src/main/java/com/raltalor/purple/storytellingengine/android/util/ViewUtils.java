package com.raltalor.purple.storytellingengine.android.util;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

import com.raltalor.purple.storytellingengine.android.graphics.StyledLayerDrawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility methods dealing with {@link View}s, that may have version-specific implementations.
 */
public final class ViewUtils {

    private static final Logger log = LoggerFactory.getLogger(ViewUtils.class);

    /**
     * The {@link Handler} used in the main thread to post runnables.
     */
    static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final AtomicInteger nextId = new AtomicInteger(1);

    private ViewUtils() {
    }

    /**
     * Sets a drawable in the background of a view.
     */
    @TargetApi(16)
    public static void setBackgroundCompat(View view, Drawable background) {
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(background);
        } else {
            //noinspection deprecation
            view.setBackgroundDrawable(background);
        }
    }

    /**
     * Finds the first occurrence of a child view with the given id.
     * <p>
     * This is only a convenience method to remove the cast of the result.
     * </p>
     *
     * @param parent the parent view
     * @param id     the view id to find
     * @return the casted view or null if no view could be found
     * @see View#findViewById(int)
     */
    public static <T extends View> T findView(View parent, int id) {
        // noinspection unchecked
        return (T) parent.findViewById(id);
    }

    /**
     * Run a runnable when a view has been laid out. If the view has already been laid out, the
     * {@link Runnable} will be posted to the main thread.
     *
     * @param view     The {@link View} on which to wait to be laid out.
     * @param runnable The {@link Runnable} to run when the View is laid out.
     */
    public static void runWhenLaidOut(final View view, final Runnable runnable) {
        // Already laid out means the size is known, so the runnable is posted to run on the next
        // main loop pass and not inside this call.
        if (ViewCompat.isLaidOut(view)) {
            mainHandler.post(runnable);
        } else {
            // The listener is meant to run the runnable once a layout pass happens; requestLayout
            // makes sure such a pass takes place.
            view.addOnLayoutChangeListener(new RunOnLayoutListener(view, runnable));
            view.requestLayout();
        }
    }

    /**
     * Gets the opacity of the background of a view based on its {@link
     * StyledLayerDrawable}, if the view has one. If the view doesn't have a
     * {@link StyledLayerDrawable} as a background, 1.0 is returned.
     *
     * @param view The View to get the background fill color.
     * @return The background fill color opacity, or 1.0 if the View doesn't
     * have a valid background.
     */
    public static float getBackgroundAlpha(View view) {
        Drawable background = view.getBackground();
        if (background instanceof StyledLayerDrawable) {
            // Turns the 0 to 255 alpha channel into a fraction, for example 128 gives about 0.5.
            return Color.alpha(((StyledLayerDrawable) background).getFillColor()) / 255f;
        } else {
            return 1f;
        }
    }

    /**
     * Delivers a list of children sorted by the provided {@link Comparator}.
     *
     * @param viewGroup {@link android.view.ViewGroup}
     * @return the sorted children
     */
    public static List<View> sortedChildren(ViewGroup viewGroup, Comparator<View> comparator) {
        // Copies the children into a new list, so sorting does not change the order inside the
        // group.
        List<View> children = new ArrayList<>(viewGroup.getChildCount());
        for (int i = 0, count = viewGroup.getChildCount(); i < count; i++) {
            children.add(viewGroup.getChildAt(i));
        }

        Collections.sort(children, comparator);

        return children;
    }

}
