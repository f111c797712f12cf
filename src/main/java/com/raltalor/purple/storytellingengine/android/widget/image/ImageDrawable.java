package com.raltalor.purple.storytellingengine.android.widget.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Bitmap drawable of an image widget. The bitmap may be shared through the bitmap cache, so it is
 * never recycled here; it only reports its pixel size as intrinsic size, whatever the density.
 */
public class ImageDrawable extends BitmapDrawable {

    public ImageDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
        // Smooths the bitmap when it is stretched to the widget frame.
        setFilterBitmap(true);
    }

    @Override
    public int getIntrinsicWidth() {
        Bitmap bitmap = getBitmap();
        // -1 means no intrinsic size when there is no bitmap.
        return bitmap != null ? bitmap.getWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        Bitmap bitmap = getBitmap();
        return bitmap != null ? bitmap.getHeight() : -1;
    }
}
