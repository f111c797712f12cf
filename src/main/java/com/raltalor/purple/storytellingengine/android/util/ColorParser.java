package com.raltalor.purple.storytellingengine.android.util;

import android.graphics.Color;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helpers for parsing colors in the various supported formats.
 *
 */
public final class ColorParser {

  private ColorParser() {
    // prevent instantiation
  }

  private static final Logger logger = LoggerFactory.getLogger(ColorParser.class);

  /**
   * Parses a color string in one of the supported formats.
   *
   * @param color The color string.
   * @return The related color or black in case the string could not be mapped.
   */
  public static int parseColor(final String color) {
    // Black is the result for any unrecognized format.
    int finalColor = Color.BLACK;
    // rgba is tested before rgb because a string with the rgba prefix also has the rgb prefix.
    if (StringUtils.startsWith((CharSequence) color, (CharSequence) "rgba")) {
      finalColor = parseRgba(color);
    } else if (StringUtils.startsWith((CharSequence) color, (CharSequence) "rgb")) {
      finalColor = parseRgb(color);
    } else if (StringUtils.startsWith((CharSequence) color, (CharSequence) "#")) {
      final int length = color.length();
      // An 8-digit value here is read as #rrggbbaa and reordered to Android's #aarrggbb; length 8
      // would make substring(7, 9) throw.
      if (length > 7) {
        // android color format is aarrggbb, so we have to shift alpha
        final String prefix = color.substring(0, 1);
        final String suffix = color.substring(1, 7);
        final String alpha = color.substring(7, 9);
        finalColor = Color.parseColor(prefix.concat(alpha).concat(suffix));
      } else if (length == 4) {
        // short colors of the form #hex, such as #aaa
        final String red = color.substring(1, 2);
        final String green = color.substring(2, 3);
        final String blue = color.substring(3);
        final Object[] args = new Object[] { red, green, blue };
        // Each digit is doubled, so #abc becomes #aabbcc.
        final String validHex = String.format(Locale.ENGLISH, "#%1$s%1$s%2$s%2$s%3$s%3$s", args);
        finalColor = Color.parseColor(validHex);
      } else {
        // Other lengths go straight to Color.parseColor, which throws IllegalArgumentException on
        // malformed input.
        finalColor = Color.parseColor(color);
      }
    } else {
      logger.warn("Unknown color string format {}", color);
    }
    return finalColor;
  }

  /**
   * Parses a color string in RGB format. For other
   * formats see {@link #parseColor(String)}.
   *
   * @param color The color string.
   * @return The related color or {@code null} in case it was not in RGB format.
   */
  @Nullable
  public static Integer parseRgbOrNull(final String color) {
    // Needs three integers inside rgb( and ); whitespace and other text between them is allowed by
    // the lazy patterns.
    final Pattern pattern = Pattern.compile("rgb\\(.*?\\d+.*?,.*?\\d+.*?,.*?\\d+.*?\\)");
    final Matcher matcher = pattern.matcher(color);
    if (matcher.matches()) {
      return parseRgb(color);
    }
    return null;
  }

  private static int parseRgb(final String color) {
    // The offset of 4 skips "rgb(" and the trailing ")" is cut; components that are not integers
    // throw NumberFormatException.
    final String substring = color.substring(color.indexOf("rgb") + 4, color.length() - 1);
    final String[] numbers = substring.split(",");
    return Color.rgb(Integer.valueOf(numbers[0].trim()), Integer.valueOf(numbers[1].trim()), Integer.valueOf(numbers[2].trim()));
  }

  private static int parseRgba(final String color) {
    // The offset of 5 skips "rgba("; the fourth value is the alpha, a fraction from 0 to 1 that is
    // scaled to 0 to 255.
    final String substring = color.substring(color.indexOf("rgba") + 5, color.length() - 1);
    final String[] numbers = substring.split(",");
    final int alpha = Math.round(Float.parseFloat(numbers[3].trim()) * 255);
    return Color.argb(alpha, Integer.valueOf(numbers[0].trim()), Integer.valueOf(numbers[1].trim()), Integer.valueOf(numbers[2].trim()));
  }

}
