/*
 * Controls the app menu's enabled, visible and open state, looks up or removes entries by key, and
 * manages entry filters.
 */
package com.raltalor.purple.android.app.menu;

import javax.annotation.Nullable;

public interface AppMenuManager {

  void setMenuEnabled(boolean enabled);

  void setMenuVisible(boolean visible);

  void openMenu();

  void closeMenu();

  void removeEntry(String key);

  @Nullable
  AppMenuEntry getEntry(String key);

  void addFilter(AppMenuEntryFilter filter);
  
  void removeFilter(AppMenuEntryFilter filter);
}
