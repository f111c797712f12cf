package com.raltalor.purple.android.kiosk.purple.tutorial;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;

/**
 * Sizes of the screen's system bars, as the platform's dimension resources define them.
 */
public final class DisplayUtils {

    private DisplayUtils() {
        // util class
    }

    /**
     * @return the height of the navigation bar as x and the height of the status bar as y, in
     * pixels; 0 where the platform defines no such bar
     */
    public static Point getSystemBarSize(final Activity activity) {
        final Resources resources = activity.getResources();
        // x carries the navigation bar's height, not a width.
        return new Point(getDimension(resources, "navigation_bar_height"), getDimension(resources, "status_bar_height"));
    }

    private static int getDimension(final Resources resources, final String name) {
        // getIdentifier returns 0 when the platform has no such dimension, which becomes 0 pixels
        // instead of a lookup failure.
        final int resourceId = resources.getIdentifier(name, "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
