/*
 * Supplies the Simple XML Serializer through ApplicationModule.provideDefaultSerializer. There are
 * no graph dependencies, so get simply delegates to the module.
 */
package com.raltalor.purple.android.app.purple;

import dagger.internal.ProvidesBinding;

import org.simpleframework.xml.Serializer;

public final class ApplicationModule$$ModuleAdapter$ProvideDefaultSerializerProvidesAdapter
  extends ProvidesBinding<Serializer>
{
  private final ApplicationModule module;
  
  public ApplicationModule$$ModuleAdapter$ProvideDefaultSerializerProvidesAdapter(ApplicationModule paramApplicationModule)
  {
    // Any class injecting an unqualified Serializer shares the one cached instance.
    super("org.simpleframework.xml.Serializer", true, "com.raltalor.purple.android.app.purple.ApplicationModule", "provideDefaultSerializer");
    module = paramApplicationModule;
    setLibrary(true);
  }
  
  @Override
  public Serializer get()
  {
    return createDefaultSerializer();
  }
  
  public Serializer createDefaultSerializer()
  {
    return module.provideDefaultSerializer();
  }
}
