/*
 * Provides an unbuilt image-loader options builder: 300 ms fade-in for network and disk loads but
 * not memory hits, RGB_565 bitmaps without alpha, and both memory and disk caching.
 */
package com.raltalor.purple.android.commons.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public final class DisplayOptions {

    private DisplayOptions() {
    }

    public static DisplayImageOptions.Builder defaultDisplayOptions() {
        return new DisplayImageOptions.Builder()
                .displayer(new FadeInBitmapDisplayer(300, true, true, false))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .cacheOnDisk(true);
    }
}
