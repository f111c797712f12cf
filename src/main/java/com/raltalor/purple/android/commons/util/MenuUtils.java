package com.raltalor.purple.android.commons.util;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

public final class MenuUtils {

    private MenuUtils() {
    }

    /**
     * Sets the enabled state of a menu item and adapts the opacity of its icon if present
     *
     * @param menuItem The menu item
     * @param enabled  The enabled state to set
     */
    public static void setMenuItemEnabled(MenuItem menuItem, boolean enabled) {
        menuItem.setEnabled(enabled);
        Drawable menuIcon = menuItem.getIcon();
        if (menuIcon != null) {
            // A disabled item's icon becomes fully invisible, not dimmed.
            int alpha = enabled ? 255 : 0;
            menuIcon.setAlpha(alpha);
        }
    }
}
