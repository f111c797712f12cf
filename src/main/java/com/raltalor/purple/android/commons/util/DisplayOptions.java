package com.raltalor.purple.android.commons.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.b.b;

public final class DisplayOptions {

    private DisplayOptions() {
    }

    public static DisplayImageOptions.Builder defaultDisplayOptions() {
        // The displayer and other flags are library builder calls, and images are decoded as
        // RGB_565, which has no alpha channel.
        return new DisplayImageOptions.Builder()
                .a(new b(300, true, true, false))
                .a(Bitmap.Config.RGB_565)
                .b(true)
                .c(true);
    }
}
