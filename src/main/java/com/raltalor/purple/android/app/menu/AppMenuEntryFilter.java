package com.raltalor.purple.android.app.menu;

public interface AppMenuEntryFilter {

   /**
    * Returning true keeps the entry, false drops it.
    */
   boolean accept(AppMenuEntry entryToFilter);
}
