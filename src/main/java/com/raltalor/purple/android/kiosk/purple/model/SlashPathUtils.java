/*
 * Splits strings at their first slash and joins two parts with one slash: "a/b/c" has prefix "a"
 * and suffix "b/c".
 */
package com.raltalor.purple.android.kiosk.purple.model;

import javax.annotation.Nonnull;

public class SlashPathUtils {

    /**
     * The path must contain a slash; with none, substring(0, -1) throws
     * StringIndexOutOfBoundsException.
     */
    public static String prefix(String path) {
        int slashIndex = path.indexOf("/");
        return path.substring(0, slashIndex);
    }

    public static @Nonnull String suffix(@Nonnull String path) {
        int slashIndex = path.indexOf("/");
        return path.substring(slashIndex + 1);
    }

    public static @Nonnull String join(@Nonnull String prefix, @Nonnull String suffix) {
        return String.format("%s/%s", prefix, suffix);
    }

}
