package com.raltalor.purple.android.app.metadata;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * Manages access to metadata.
 *
 */
public interface MetadataManager {

  /**
   * Gets the metadata for a given key
   *
   * @param key the key for the metadata
   * @return the metadata associated to key
   */
  @Nullable
  String getMetadata(String key);

  /**
   * Gets all the metadata
   *
   * @return a map containing all metadata
   */
  Map<String, String> getAllMetadata();

  /**
   * Adds a new metadata source to this manager
   *
   * @param metadataSource the source to add
   */
  void addSource(MetadataSource metadataSource);

  /**
   * Removes the given source from this manager
   *
   * @param metadataSource the source to remove
   */
  void removeSource(MetadataSource metadataSource);

}
