/*
 * Provides the ExecutorService qualified by DownloadExecutor by calling
 * ApplicationModule.provideDownloadExecutor. It has no graph dependencies, so there is nothing to
 * attach.
 */
package com.raltalor.purple.android.app.purple;

import dagger.internal.ProvidesBinding;

import java.util.concurrent.ExecutorService;

public final class ApplicationModule$$ModuleAdapter$ProvideDownloadExecutorProvidesAdapter
  extends ProvidesBinding<ExecutorService>
{
  private final ApplicationModule module;
  
  public ApplicationModule$$ModuleAdapter$ProvideDownloadExecutorProvidesAdapter(ApplicationModule paramApplicationModule)
  {
    // The qualifier in the key means only injection points annotated with DownloadExecutor receive
    // this executor; a plain ExecutorService request does not match.
    super("@com.raltalor.purple.android.commons.DownloadExecutor()/java.util.concurrent.ExecutorService", true, "com.raltalor.purple.android.app.purple.ApplicationModule", "provideDownloadExecutor");
    module = paramApplicationModule;
    setLibrary(true);
  }
  
  @Override
  public ExecutorService get()
  {
    return createDownloadExecutor();
  }
  
  public ExecutorService createDownloadExecutor()
  {
    return module.provideDownloadExecutor();
  }
}
