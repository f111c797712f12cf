/*
 * Looks up a Typeface by font name, or null when none is found.
 */
package com.raltalor.purple.storytellingengine.android.provider;

import android.graphics.Typeface;

import javax.annotation.Nullable;

public interface TypefaceProvider {
    @Nullable
    Typeface getTypeface(String fontName);
}
