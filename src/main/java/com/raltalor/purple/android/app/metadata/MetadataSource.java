package com.raltalor.purple.android.app.metadata;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * A source which provides accessible metadata.
 */
public interface MetadataSource {
  /**
   * Gets metadata for a given key.
   *
   * @param key the key to get the metadata
   * @return metadata associated to the key, or null.
   */
  @Nullable
  String getMetadata(String key);

  /**
   * Gets all the metadata
   *
   * @return a map containing all metadata
   */
  Map<String, String> getAllMetadata();
}
