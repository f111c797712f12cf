package com.raltalor.purple.android.commons;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helpers to hide the soft keyboard and to hide a folder from the media scanner.
 */
public final class KeyboardUtils {

    /**
     * Failures to create the .nomedia file are only logged, never thrown, so callers cannot tell
     * whether it exists.
     */
    private static final Logger log = LoggerFactory.getLogger(KeyboardUtils.class);

    private KeyboardUtils() {
    }

    public static void hideKeyboard(final Activity activity, final View view) {
        // getSystemService may return null, in which case the keyboard is left as it is.
        final InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Puts a .nomedia file into the directory, so the media scanner skips it.
     */
    public static void hideFromMediaScanner(final File directory) {
        final File noMedia = new File(directory, ".nomedia");
        try {
            // A path that is not a directory, or that already holds the file, is left untouched. A
            // false result from createNewFile, such as losing a race with another creator, is
            // logged like an IOException.
            if (directory.isDirectory() && !noMedia.exists() && !noMedia.createNewFile()) {
                log.warn("Could not create {}", noMedia);
            }
        } catch (final IOException e) {
            log.warn("Could not create {}", noMedia, e);
        }
    }
}
