package com.raltalor.purple.storytellingengine.android.cache;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.util.LruCache;

/**
 * {@link LruCache} with bitmap specific {@link #sizeOf(String, Bitmap)}
 * implementation.
 */
public class BitmapLruCache extends LruCache<String, Bitmap> {

  @TargetApi(Build.VERSION_CODES.KITKAT)
  @Override
  protected int sizeOf(final String key, final Bitmap bitmap) {
    // Each entry is weighed by its bitmap's byte count, so maxSize is a byte budget and not an
    // entry count.
    return getBitmapByteCount(key, bitmap);
  }

  /**
   * Constructor setting the maximum size of the cache.
   *
   * @param maxSize The maximum size.
   */
  public BitmapLruCache(final int maxSize) {
    super(maxSize);
  }

  /**
   * Gets the size of the given bitmap in bytes.
   *
   * @param key    The bitmap key.
   * @param bitmap The bitmap.
   *
   * @return The number of bytes needed to store the given bitmap.
   */
  @TargetApi(Build.VERSION_CODES.KITKAT)
  protected int getBitmapByteCount(final String key, final Bitmap bitmap) {
    int bytes;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      // From KitKat the allocation size is used, which can exceed getByteCount when a reused
      // bitmap is smaller than its buffer.
      bytes = bitmap.getAllocationByteCount();
    } else {
      bytes = bitmap.getByteCount();
    }
    return bytes;
  }
}
