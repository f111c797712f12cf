/*
 * Wraps PurpleAppMenuManager.visibleEntries as a Callable, so observeEntries computes the visible
 * set anew each time its Observable is subscribed.
 */
package com.raltalor.purple.android.app.purple.menu;

import java.util.concurrent.Callable;

final class VisibleEntriesCallable implements Callable {
   private final PurpleAppMenuManager manager;

   private VisibleEntriesCallable(PurpleAppMenuManager manager) {
      this.manager = manager;
   }

   public static Callable create(PurpleAppMenuManager manager) {
      return new VisibleEntriesCallable(manager);
   }

   @Override
   public Object call() throws Exception {
      return manager.visibleEntries();
   }
}
