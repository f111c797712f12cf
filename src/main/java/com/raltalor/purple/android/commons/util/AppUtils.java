/*
 * General app helpers: device-class checks and size formatting, tolerant parsing of numbers, HTML
 * and serialized bundles, copy-on-append lists, density-specific image lookup, unit conversion and
 * a deep Bundle comparison. findScaledFile is the one multi-step path: it filters the descending
 * densities table through ThresholdPredicate, turns each remaining density into a file name with
 * getDensityVariantPath and densitySuffix, and returns the first variant that exists on disk.
 * enableStrictMode only acts when the debug_build resource flag is true.
 */
package com.raltalor.purple.android.commons.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.StrictMode;
import android.text.Html;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.google.common.primitives.Ints;
import com.google.common.collect.Iterables;

import de.artifacts.purplekit.PKPage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import javax.annotation.Nullable;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * contains general app utility methods
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public final class AppUtils {

    private static final Logger log = LoggerFactory.getLogger(AppUtils.class);

    private static final Pattern densitySuffixPattern = Pattern.compile("@\\dx");

    private static final com.google.gson.Gson gson = new com.google.gson.Gson();

    /**
     * Kept in descending order so that findScaledFile tries the highest density not above the
     * screen's first.
     */
    private static final int[] densities = new int[]{640, 480, 320, 240, 160};

    private AppUtils() {
    }

    public static boolean isTablet(Context context) {
        // A device reporting exactly 533dp smallest width counts as a tablet.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 533;
    }

    public static boolean isPhone(Context context) {
        return !isTablet(context);
    }

    public static String formatFileSize(long fileSizeInBytes) {
        long kilo = 1000L;
        long mega = kilo * kilo;
        long giga = mega * kilo;
        // Uses decimal units and strict comparisons, so exactly 1000 bytes prints as "1000 B" and
        // 1,500,000 bytes as "1.50 MB"; the decimal separator follows the default locale.
        if (fileSizeInBytes > giga) {
            return String.format("%.2f GB", (float) fileSizeInBytes / giga);
        } else if (fileSizeInBytes > mega) {
            return String.format("%.2f MB", (float) fileSizeInBytes / mega);
        } else if (fileSizeInBytes > kilo) {
            return String.format("%.2f KB", (float) fileSizeInBytes / kilo);
        }
        return String.format("%d B", fileSizeInBytes);
    }

    public static int parseIntOrDefault(String input, Integer defaultValue) {
        try {
            // Returns the default for null, empty or non-numeric input, since Integer.parseInt
            // throws NumberFormatException for all of them.
            return Integer.parseInt(input);
        } catch (NumberFormatException ignored) {
            return defaultValue;
        }
    }

    public static CharSequence fromHtmlSafe(String text) {
        try {
            // Any exception from the HTML parser is logged and the raw text is returned, so markup
            // may then show up literally.
            return Html.fromHtml(text);
        } catch (Exception e) {
            log.warn("Error during fromHtml for text: {}", text);
            return text;
        }
    }

    public static Bundle decodeBundle(String state) {
        final Parcel parcel = Parcel.obtain();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reverses an encoding of Base64 (default flags) over gzip over raw Parcel bytes. Only
            // IOException, e.g. from malformed gzip data, is caught and yields null; invalid
            // Base64 throws IllegalArgumentException to the caller.
            byte[] data = Base64.decode(state, 0);
            GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
            org.apache.commons.io.IOUtils.copy(in, out);
            org.apache.commons.io.IOUtils.closeQuietly(in);
            byte[] bundleData = out.toByteArray();
            parcel.unmarshall(bundleData, 0, bundleData.length);
            // unmarshall leaves the read position at the end of the data, so it is rewound before
            // readBundle or nothing would be read.
            parcel.setDataPosition(0);
            return parcel.readBundle();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            parcel.recycle();
        }
        return null;
    }

    public static byte[] bitmapToBytes(Bitmap idlBitmap) {
        // A null bitmap maps to a one-byte array holding zero, not to an empty array or null.
        if (idlBitmap == null) {
            return new byte[]{0};
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        idlBitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
        return out.toByteArray();
    }

    public static List<Object> appendToList(List<Object> list, Object object) {
        // Builds a new list so the input stays unchanged; appendAllToList does the same for
        // several values.
        List<Object> newList = new ArrayList<>(list);
        newList.add(object);
        return newList;
    }

    public static List<Object> appendAllToList(List<Object> list, Object... objects) {
        List<Object> newList = new ArrayList<>(list);
        for (Object object : objects) {
            newList.add(object);
        }
        return newList;
    }

    public static File findScaledFile(Context context, File original) {
        File scaledFile = original;
        if (scaledFile != null) {
            int screenDensity = context.getResources().getDisplayMetrics().densityDpi;
            String filePath = org.apache.commons.io.FilenameUtils.getName(scaledFile.toString());
            File directory = original.getParentFile();
            // Keeps only densities at or below the screen's, e.g. a 420 dpi screen tries 320, 240
            // and 160, producing @2x, @2x and @1x names. If none exists, or the screen is below
            // 160 dpi, the original file is returned; a null original comes back as null.
            Iterable<Integer> validDensities = Iterables.filter(Ints.asList(densities), ThresholdPredicate
                    .forThreshold(screenDensity));
            for (int density : validDensities) {
                String scaledPath = getDensityVariantPath(filePath, density);
                File variant = new File(directory, scaledPath);
                if (variant.exists()) {
                    scaledFile = variant;
                    break;
                }
            }
        }
        return scaledFile;
    }

    public static String getDensityVariantPath(String path, int density) {
        String fileNamePathWithoutExtension = org.apache.commons.io.FilenameUtils.getBaseName(path);
        String extension = org.apache.commons.io.FilenameUtils.getExtension(path);
        // Takes the last 3 characters, or the whole base name if it is shorter.
        String currentDensitySuffix = StringUtils.right(fileNamePathWithoutExtension, 3);
        if (densitySuffixPattern.matcher(currentDensitySuffix).matches()) {
            fileNamePathWithoutExtension = fileNamePathWithoutExtension.substring(0,
                    fileNamePathWithoutExtension.length() - 3);
        }
        return String.format("%s%s.%s", fileNamePathWithoutExtension, densitySuffix(density), extension);
    }

    private static String densitySuffix(int screenDensity) {
        if (screenDensity >= 640) {
            return "@4x";
        }
        if (screenDensity >= 480) {
            return "@3x";
        }
        if (screenDensity >= 240) {
            return "@2x";
        }
        return "@1x";
    }

    public static int dpToPx(Context context, float dp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
        // Rounds up, so a fractional pixel count becomes the next whole pixel, e.g. 1.3dp at
        // density 1.5 gives 1.95 and returns 2.
        return (int) Math.ceil(px);
    }

    /**
     * Returns the {@code first} non-{@code null} reference,
     * if all given references are {@code null} returns {@code null}
     *
     * @param objects accepts null values
     *
     * @return the reference to the first input that is non-{@code null} else returns {@code null}
     */
    @Nullable
    public static String firstNonNull(String... objects) {
        for (String object : objects) {
            if (object != null) {
                return object;
            }
        }
        return null;
    }

    public static Map<String, String> singletonMapOrEmpty(String key, String value) {
        // Only both arguments being null give the empty map; if just one is null the result is a
        // singleton holding that null key or value.
        if (key == null && value == null) {
            return Collections.emptyMap();
        } else {
            return Collections.singletonMap(key, value);
        }
    }

    public static String toStringOrNull(Object o) {
        return o != null ? o.toString() : null;
    }

    public static int clamp(int lowerBound, int value, int upperBound) {
        // If lowerBound exceeds upperBound the result is lowerBound, e.g. clamp(10, 5, 0) returns
        // 10.
        return Math.max(lowerBound, Math.min(value, upperBound));
    }

    public static String pageNavigationUrl(PKPage page) {
        return String.format("pkapp://navigate/index/%d", page.getPageIndex());
    }

    public static void enableStrictMode(Context context) {
        Resources resources = context.getResources();
        if (resources.getBoolean(com.raltalor.purple.android.commons.FeatureFlags.debug_build)) {
            // The thread policy applies to the calling thread, logs every detected violation and
            // kills the process on network access from that thread.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .detectAll()
                    .penaltyLog()
                    .penaltyDeathOnNetwork()
                    .build());

            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder()
                    .detectAll()
                    .penaltyLog();

            // Cleartext network detection exists only from API 23; below that the VM policy just
            // logs.
            if (Build.VERSION.SDK_INT >= 23) {
                builder.penaltyDeathOnCleartextNetwork();
            }

            StrictMode.setVmPolicy(builder.build());
        }
    }

    public static String replaceNewlinesWithBr(String text) {
        return StringUtils.replace(text, "\n", "<br/>");
    }

    public static boolean areBundlesEqual(@Nullable Bundle bundle1, @Nullable Bundle bundle2) {
        if (bundle1 == bundle2) {
            return true;
        } else if (bundle1 == null || bundle2 == null) {
            return false;
        }

        if (bundle1.size() != bundle2.size()) {
            return false;
        }

        // Equal sizes plus every key of bundle1 matching means no key can exist only in bundle2.
        // Nested bundles are compared recursively because Bundle does not override equals; other
        // values use equals, so arrays compare by reference.
        for (String key : bundle1.keySet()) {
            Object value1 = bundle1.get(key);
            Object value2 = bundle2.get(key);
            if (value1 instanceof Bundle && value2 instanceof Bundle) {
                if (!areBundlesEqual((Bundle) value1, (Bundle) value2)) {
                    return false;
                }
            } else {
                // A null value only matches when bundle2 holds the same key mapped to null, not
                // when the key is absent there.
                if (value1 == null) {
                    if (value2 != null || !bundle2.containsKey(key)) {
                        return false;
                    }
                } else if (!value1.equals(value2)) {
                    return false;
                }
            }
        }

        return true;
    }
}
