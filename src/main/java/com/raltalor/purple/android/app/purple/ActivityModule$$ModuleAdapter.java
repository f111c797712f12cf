/*
 * Dagger 1 module adapter for ActivityModule that states its annotation as plain data: the classes
 * whose members it can inject, no static injections and its one included module. The constructor
 * passes these to ModuleAdapter together with the module's flags.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.commons.DefaultAndroidActivityModule;

import dagger.internal.ModuleAdapter;

/**
 * Module adapter describing the injections and includes of ActivityModule.
 */
public final class ActivityModule$$ModuleAdapter extends ModuleAdapter<ActivityModule> {
  /**
   * Each key is "members/" plus a fully qualified class name, the form Dagger uses for members
   * injection; the list must match the injects attribute on ActivityModule.
   */
  private static final String[] INJECTS = new String[] {
    "members/com.raltalor.purple.android.app.purple.about.AppInfoActivity", 
    "members/com.raltalor.purple.android.app.purple.settings.SettingsActivity", 
    "members/com.raltalor.purple.android.app.purple.InAppBrowserActivity", 
    "members/com.raltalor.purple.android.app.purple.DynamicMenuContentFragment", 
    "members/com.raltalor.purple.android.app.purple.AppMenuFragment", 
    "members/com.raltalor.purple.android.app.purple.bookmarks.BookmarksFragment", 
    "members/com.raltalor.purple.android.app.purple.bookmarks.DeleteBookmarkDialogFragment", 
    "members/com.raltalor.purple.android.app.purple.WebViewLoadErrorDialogFragment", 
    "members/com.raltalor.purple.android.app.purple.status.AppUpdateDialogFragment", 
    "members/com.raltalor.purple.android.app.purple.status.AppAccessPermissionDeniedDialogFragment", 
    "members/com.raltalor.purple.android.app.purple.status.AppStatusErrorDialogFragment", 
    "members/com.raltalor.purple.android.commons.view.webview.PurpleWebView", 
    "members/com.raltalor.purple.android.app.purple.splash.PermissionRequiredRationaleDialogFragment", 
  };

  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };

  /**
   * Mirrors includes = DefaultAndroidActivityModule.class on ActivityModule.
   */
  private static final Class<?>[] INCLUDES = new Class<?>[] {
    DefaultAndroidActivityModule.class,
  };

  public ActivityModule$$ModuleAdapter() {
    // Arguments follow ModuleAdapter's order: module class, injects, static injections, overrides
    // false, includes, complete true, library false, the default values of those @Module flags.
    super(ActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }
}
