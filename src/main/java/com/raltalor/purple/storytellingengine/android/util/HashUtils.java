package com.raltalor.purple.storytellingengine.android.util;

import okio.Buffer;

/**
 * Common helpers for computing hashes.
 *
 */
public final class HashUtils {

  private HashUtils() {
    // prevent instantiation
  }

  /**
   * Computes a md5 hash using an okio {@link Buffer}.
   *
   * @param input The input string.
   * @return The md5 hex string.
   */
  public static String md5(final String input) {
    final Buffer buffer = new Buffer();
    try {
      // The string is hashed as UTF-8 bytes, so equal strings always give the same hex digest.
      buffer.writeUtf8(input);
      return buffer.md5().hex();
    } finally {
      // Close runs even if hashing throws.
      buffer.close();
    }
  }


}
