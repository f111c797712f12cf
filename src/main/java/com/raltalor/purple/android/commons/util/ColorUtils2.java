package com.raltalor.purple.android.commons.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ColorUtils2 {

    private static final Logger log = LoggerFactory.getLogger(ColorUtils2.class);

    /**
     * Returns a color integer from a color representation in the form of rgb(R, G, B), rgba(R, G, B,
     * A), #RGB, #RRGGBB or #RRGGBBAA.
     *
     * @param colorString the color string
     *
     * @return the color integer
     */
    public static int parseColor(String colorString) {
        // Unknown formats are logged and yield 0, which is a fully transparent black.
        int computedColor = 0;

        // "rgba" is tested before "rgb" because a string starting with "rgba" also starts with
        // "rgb".
        if (StringUtils.startsWith((CharSequence) colorString, (CharSequence) "rgba")) {
            computedColor = parseRgbaColor(colorString);
        } else if (StringUtils.startsWith((CharSequence) colorString, (CharSequence) "rgb")) {
            computedColor = parseRgbColor(colorString);
        } else if (StringUtils.startsWith((CharSequence) colorString, (CharSequence) "#")) {
            int length = colorString.length();
            // Input is #RRGGBBAA, but Color.parseColor expects #AARRGGBB, so the alpha pair is
            // moved to the front. For example, #11223344 becomes #44112233. Lengths 8 or above 9
            // throw because the substrings go out of range.
            if (length > 7) {
                String alpha = colorString.substring(7, 9);
                String hex = colorString.substring(1, 7);
                colorString = colorString.substring(0, 1).concat(alpha).concat(hex);
                computedColor = Color.parseColor(colorString);
            } else if (length == 4) { //Android does not understand short notation of Hex Color
                // Each digit is doubled, so #abc becomes #aabbcc.
                colorString = String.format(Locale.ENGLISH, "#%1$s%1$s%2$s%2$s%3$s%3$s", colorString.substring(1, 2), colorString.substring(2, 3), colorString.substring(3));
                computedColor = Color.parseColor(colorString);
            } else {
                computedColor = Color.parseColor(colorString);
            }
        } else {
            log.warn("Unknown color string format {}", colorString);
        }

        return computedColor;
    }

    private static int parseRgbColor(String colorString) {
        String colorFunctionPrefix = "rgb";
        // skip the prefix and the opening parenthesis, drop the closing one
        colorString = colorString.substring(colorString.indexOf(colorFunctionPrefix) + colorFunctionPrefix.length() + 1, colorString.length() - 1);
        String[] colorComponents = colorString.split(",");
        return Color.rgb(Integer.valueOf(colorComponents[0].trim()), Integer.valueOf(colorComponents[1].trim()), Integer.valueOf(colorComponents[2].trim()));
    }

    private static int parseRgbaColor(String colorString) {
        String colorFunctionPrefix = "rgba";
        // skip the prefix and the opening parenthesis, drop the closing one
        colorString = colorString.substring(colorString.indexOf(colorFunctionPrefix) + colorFunctionPrefix.length() + 1, colorString.length() - 1);
        String[] colorComponents = colorString.split(",");
        // The CSS order r, g, b, a is reordered to argb. The alpha has to be an integer from 0 to
        // 255, not a fraction like 0.5, which throws.
        return Color.argb(Integer.valueOf(colorComponents[3].trim()), Integer.valueOf(colorComponents[0].trim()), Integer.valueOf(colorComponents[1].trim()), Integer.valueOf(colorComponents[2].trim()));
    }

    /**
     * Each color channel is multiplied by factor and clamped to 0..255, while alpha stays
     * unchanged. With factor 0.5, a channel value of 255 becomes 127.
     */
    public static int darkenColor(int color, float factor) {
        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        return Color.argb(a,
                Math.max(Math.min(255, (int) (r * factor)), 0),
                Math.max(Math.min(255, (int) (g * factor)), 0),
                Math.max(Math.min(255, (int) (b * factor)), 0));
    }

    /**
     * Returns the given color with a given alpha value.
     *
     * @param color The color for which the alpha value should be changed.
     * @param alpha The alpha value for the color.
     *
     * @return The new color with the applied alpha value.
     */
    public static int withAlpha(int color, float alpha) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        // alpha is a fraction from 0 to 1: 0.5f gives 127, and values outside that range are
        // clamped.
        return Color.argb(Math.max(Math.min(255, (int) (alpha * 255.0f)), 0), r, g, b);
    }

    /**
     * Tints the given drawable using the supplied color.
     *
     * @param context    The current android context
     * @param drawable   The un-tinted drawable
     * @param colorResId The resource id for the color to apply as tint
     *
     * @return The tinted version of the given drawable
     */
    public static Drawable tintDrawable(Context context, Drawable drawable, @ColorRes int colorResId) {
        // The result is the wrapped drawable, not the original, so callers must use the returned
        // value for the tint to show.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(context, colorResId));
        return wrappedDrawable;
    }

    /**
     * Tints the given drawable using the supplied color and mode.
     *
     * @param context    The current android context
     * @param drawable   The un-tinted drawable
     * @param colorResId The resource id for the color to apply as tint
     * @param mode       The {@link android.graphics.PorterDuff.Mode} to apply to the tint
     *
     * @return The tinted version of the given drawable
     */
    public static Drawable tintDrawableWithMode(Context context, Drawable drawable, @ColorRes int colorResId, PorterDuff.Mode mode) {
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        // The mode is set before the tint color is applied.
        DrawableCompat.setTintMode(wrappedDrawable, mode);
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(context, colorResId));
        return wrappedDrawable;
    }

    /**
     * Tints the given drawable using the supplied color state list.
     *
     * @param context       The current android context
     * @param drawable      The un-tinted drawable
     * @param colorStateRes The resource id for the color state list to apply to the tint
     *
     * @return The tinted version of the given drawable
     */
    public static Drawable tintDrawableWithColorList(Context context, Drawable drawable, @ColorRes int colorStateRes) {
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, ContextCompat.getColorStateList(context, colorStateRes));
        return wrappedDrawable;
    }
}
