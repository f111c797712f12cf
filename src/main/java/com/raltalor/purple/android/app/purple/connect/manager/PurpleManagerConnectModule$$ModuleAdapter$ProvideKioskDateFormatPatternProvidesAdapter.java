/*
 * Supplies the kiosk_date_format pattern string by calling the module's
 * provideKioskDateFormatPattern, with nothing to link.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import dagger.internal.ProvidesBinding;

public final class PurpleManagerConnectModule$$ModuleAdapter$ProvideKioskDateFormatPatternProvidesAdapter extends ProvidesBinding<String> {
  private final PurpleManagerConnectModule module;

  public PurpleManagerConnectModule$$ModuleAdapter$ProvideKioskDateFormatPatternProvidesAdapter(PurpleManagerConnectModule module) {
    // Singleton flag false, matching the unscoped provider method, so each lookup calls the module
    // again; the value is the same constant every time.
    super("@javax.inject.Named(value=kiosk_date_format)/java.lang.String", false, "com.raltalor.purple.android.app.purple.connect.manager.PurpleManagerConnectModule", "provideKioskDateFormatPattern");
    this.module = module;
    setLibrary(false);
  }

  @Override public String get() {
    return module.provideKioskDateFormatPattern();
  }
}
