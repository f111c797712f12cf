/*
 * Supplies the preview_kiosk SimpleXmlConverterFactory by resolving the kiosk_date_format string
 * in attach and passing it to the module's simpleXmlSerializer in get. The pattern binding is not
 * a singleton but this one is, so the pattern is read once, when the factory is first built.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public final class PurpleManagerConnectModule$$ModuleAdapter$SimpleXmlSerializerProvidesAdapter extends ProvidesBinding<SimpleXmlConverterFactory> {
  private Binding<String> dateFormat;
  private final PurpleManagerConnectModule module;

  public PurpleManagerConnectModule$$ModuleAdapter$SimpleXmlSerializerProvidesAdapter(PurpleManagerConnectModule module) {
    super("@javax.inject.Named(value=preview_kiosk)/retrofit2.converter.simplexml.SimpleXmlConverterFactory", true, "com.raltalor.purple.android.app.purple.connect.manager.PurpleManagerConnectModule", "simpleXmlSerializer");
    this.module = module;
    setLibrary(false);
  }

  @Override public void attach(Linker linker) {
    // Looks up the key that ProvideKioskDateFormatPatternProvidesAdapter publishes; changing the
    // pattern there changes how every XML date is converted.
    dateFormat = (Binding<String>) linker.requestBinding("@javax.inject.Named(value=kiosk_date_format)/java.lang.String", PurpleManagerConnectModule.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(dateFormat);
  }

  @Override public SimpleXmlConverterFactory get() {
    return module.simpleXmlSerializer(dateFormat.get());
  }
}
