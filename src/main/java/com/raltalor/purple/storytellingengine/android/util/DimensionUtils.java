package com.raltalor.purple.storytellingengine.android.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts between density-independent pixels and screen pixels.
 */
public final class DimensionUtils {

    private DimensionUtils() {
    }

    /**
     * Converts dp to pixels with the display density of the context, e.g. 10 dp at density 2 give
     * 20 px.
     */
    public static float dpToPx(Context context, float dp) {
        // The result is not rounded, e.g. 3 dp at density 1.5 give 4.5 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
