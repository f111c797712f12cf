/*
 * Supplies the asyncotto EventBus through ApplicationModule.provideEventBus with no dependencies.
 * Because of the singleton flag, every consumer of this key, including the download notification
 * adapter, shares one bus.
 */
package com.raltalor.purple.android.app.purple;

import dagger.internal.ProvidesBinding;

import de.psdev.asyncotto.EventBus;

public final class ApplicationModule$$ModuleAdapter$ProvideEventBusProvidesAdapter
  extends ProvidesBinding<EventBus>
{
  private final ApplicationModule module;
  
  public ApplicationModule$$ModuleAdapter$ProvideEventBusProvidesAdapter(ApplicationModule paramApplicationModule)
  {
    super("de.psdev.asyncotto.EventBus", true, "com.raltalor.purple.android.app.purple.ApplicationModule", "provideEventBus");
    module = paramApplicationModule;
    setLibrary(true);
  }
  
  @Override
  public EventBus get()
  {
    return createEventBus();
  }
  
  public EventBus createEventBus()
  {
    return module.provideEventBus();
  }
}
