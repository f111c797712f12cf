/*
 * Supplies the current AppConfig, or null when none is available.
 */
package com.raltalor.purple.android.app.config;

import javax.annotation.Nullable;

public interface ConfigurationManager {

  @Nullable
  AppConfig getConfig();
}
