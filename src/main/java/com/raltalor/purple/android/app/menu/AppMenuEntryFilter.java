package com.raltalor.purple.android.app.menu;

public interface AppMenuEntryFilter {

   /**
    * Returning true hides the entry, false keeps it.
    */
   boolean accept(AppMenuEntry entryToFilter);
}
