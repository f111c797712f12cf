package com.raltalor.purple.storytellingengine.android.util;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;

import java.util.HashMap;

/**
 * Bitmap helper methods for images and video frames.
 */
public final class MediaBitmapUtils {

  private MediaBitmapUtils() {
    // prevent instantiation
  }

  /**
   * Checks if a given bitmap is fully transparent.
   *
   * @param bitmap The source bitmap.
   * @param bounds The bounds to check. If the bounds describe a smaller area
   *               than the bitmap only, just this sub part is checked.
   *
   * @return Whether the bitmap is fully transparent.
   */
  public static boolean isFullyTransparent(final Bitmap bitmap, final Rect bounds) {
    // A missing or recycled bitmap counts as transparent, since nothing can be drawn.
    if (bitmap == null || bitmap.isRecycled()) {
      return true;
    }
    // Without an alpha channel every pixel is opaque.
    if (!bitmap.hasAlpha()) {
      return false;
    }
    boolean result = false;
    int width = bounds.width();
    int height = bounds.height();
    int size = width * height;
    // Empty or inverted bounds give a size of zero or less and return false without reading
    // pixels.
    if (size > 0) {
      int[] pixels = new int[size];
      // The stride equals the width, so rows are packed back to back in the array; bounds must lie
      // inside the bitmap or getPixels throws.
      bitmap.getPixels(pixels, 0, width, bounds.left, bounds.top, width, height);
      result = true;
      for (int pixel : pixels) {
        // The unsigned shift keeps the alpha byte positive, 0 to 255.
        int alpha = pixel >>> 24; // Alpha >> 24 ranges from 0 to 255
        if (alpha != 0) {
          result = false;
          break;
        }
      }
    }
    return result;
  }

  /**
   * Extract a video frame for a media file (local or remote) as bitmap.
   *
   * @param mMediaUri   The video URL.
   * @param mObjectType The object type: 1 limits the frame to 512 pixels, 3 creates a 96x96 thumbnail.
   * @param mTime       The time to extract the frame.
   *
   * @return The video frame as bitmap in case of success. Otherwise {@code null}.
   */
  public static Bitmap extractVideoFrame(String mMediaUri, int mObjectType, long mTime) {
    Bitmap result = null;
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try {
      // Only URIs starting with http or file get a data source; anything else reaches
      // getFrameAtTime with none set and ends in the caught exception, returning null.
      if (mMediaUri.startsWith("http")) {
        retriever.setDataSource(mMediaUri, new HashMap<String, String>());
      } else if (mMediaUri.startsWith("file")) {
        // The file scheme is stripped because this overload takes a plain path.
        retriever.setDataSource(mMediaUri.replaceFirst("file://", ""));
      }
      result = retriever.getFrameAtTime(mTime);
    } catch (IllegalArgumentException ignored) {
      // no frame available, the result stays null
    } catch (RuntimeException ignored) {
      // no frame available, the result stays null
    } finally {
      try {
        // The retriever holds native resources, so it is released on every path, with its own
        // failures ignored.
        retriever.release();
      } catch (Exception ignored) {
        // Ignore failures while cleaning up.
      }
    }
    if (result != null) {
      if (mObjectType == 1 && (result.getWidth() > 512 || result.getHeight() > 512)) {
        // Scaling by the longer side keeps the aspect ratio: a 1920x1080 frame scales by 512/1920
        // to 512x288.
        float scale = 512f / Math.max(result.getWidth(), result.getHeight());
        result = Bitmap.createScaledBitmap(result, Math.round(result.getWidth() * scale), Math.round(result.getHeight() * scale), true);
      } else if (mObjectType == 3) {
        // OPTIONS_RECYCLE_INPUT recycles the full frame once the thumbnail is made.
        result = ThumbnailUtils.extractThumbnail(result, 96, 96, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
      }
    }
    return result;
  }
}
