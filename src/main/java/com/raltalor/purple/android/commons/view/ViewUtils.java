package com.raltalor.purple.android.commons.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raltalor.purple.android.commons.util.ColorUtils2;

import javax.annotation.Nullable;

/**
 * Static view helper methods
 */
public final class ViewUtils {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private ViewUtils() {
        // no instance
    }

    /**
     * Unchecked cast: a view of another type fails with ClassCastException at the caller's
     * assignment, not here. A missing id yields null.
     */
    public static <T extends View> T findView(View parent, int id) {
        //noinspection unchecked
        return (T) parent.findViewById(id);
    }

    public static <T extends View> T findView(Activity parent, int id) {
        //noinspection unchecked
        return (T) parent.findViewById(id);
    }

    public static <T extends View> T findView(Dialog parent, int id) {
        //noinspection unchecked
        return (T) parent.findViewById(id);
    }

    /**
     * Set the given text on the given text view, only if the text view is not {@code null}
     *
     * @param nullableView to set the text or {@code null} to do nothing
     * @param text         to set on the view
     */
    public static void setNullableText(@Nullable TextView nullableView, CharSequence text) {
        if (nullableView != null) {
            nullableView.setText(text);
        }
    }

    /**
     * Applies a tint of the specified color to all progress bar drawables with a respect to SDK version
     *
     * @param progressBar progressBar to tint.
     * @param colorRes    resource id of the particular color.
     */
    public static void tintProgressBar(final ProgressBar progressBar, final @ColorRes int colorRes) {
        final Context context = progressBar.getContext();
        final int color = ContextCompat.getColor(context, colorRes);
        // From Lollipop on, one tint list covers progress, secondary progress and indeterminate
        // drawables. Older versions fall back to color filters on whatever drawables the bar
        // currently holds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final ColorStateList colorStateList = ColorStateList.valueOf(color);
            progressBar.setProgressTintList(colorStateList);
            progressBar.setSecondaryProgressTintList(colorStateList);
            progressBar.setIndeterminateTintList(colorStateList);
        } else {
            // The pre-Lollipop path filters only the indeterminate and progress drawables and
            // skips either one when it is null.
            final Drawable indeterminateDrawable = progressBar.getIndeterminateDrawable();
            if (indeterminateDrawable != null) {
                indeterminateDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }

            final Drawable progressDrawable = progressBar.getProgressDrawable();
            if (progressDrawable != null) {
                progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    public static void tintProgressDrawables(final ProgressBar progressBar, final @ColorRes int
            colorRes) {
        final Context context = progressBar.getContext();

        // mutate() comes before tinting so the change does not reach other drawables that share
        // the same constant state.
        final Drawable progressDrawable = progressBar.getProgressDrawable();
        if (progressDrawable != null) {
            final Drawable newProgressDrawable = ColorUtils2.tintDrawableWithMode(context, progressDrawable
                    .mutate(), colorRes, PorterDuff.Mode.SRC_IN);
            // The tinted result is set back on the bar rather than assumed to be the mutated
            // instance.
            progressBar.setProgressDrawable(newProgressDrawable);
        }

        final Drawable indeterminateDrawable = progressBar.getIndeterminateDrawable();
        if (indeterminateDrawable != null) {
            final Drawable newIndeterminateDrawable = ColorUtils2.tintDrawableWithMode(context,
                    indeterminateDrawable.mutate(), colorRes, PorterDuff.Mode.SRC_IN);
            progressBar.setIndeterminateDrawable(newIndeterminateDrawable);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setBackgroundCompat(View view, Drawable drawable) {
        // setBackground exists from API 16; older versions need the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            //noinspection deprecation
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Sets the given text only of the given string is not null or empty. Sets it to an empty string instead.
     *
     * @param target textView
     * @param text   to set
     */
    public static void setTextOrEmpty(TextView target, String text) {
        // Both null and "" end up as "", so the view never receives null.
        if (!TextUtils.isEmpty(text)) {
            target.setText(text);
        } else {
            target.setText("");
        }
    }

    /**
     * Set the gravity of the given layout params if supported. Does nothing otherwise
     *
     * @param lp the layout params to set
     * @param gravity the gravity to set
     */
    public static void setGravity(ViewGroup.LayoutParams lp, int gravity) {
        // Only FrameLayout.LayoutParams and its subclasses carry this gravity field; any other
        // params are left unchanged. The view is not re-laid out here.
        if (lp instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) lp).gravity = gravity;
        }
    }
}
