/*
 * Parcelable.Creator used as AppMenuEntry.CREATOR: createFromParcel builds an entry through the
 * package-private Parcel constructor, and newArray allocates an array of nulls of the requested
 * size, each through a helper method.
 */
package com.raltalor.purple.android.app.menu;

import android.os.Parcel;
import android.os.Parcelable;

final class AppMenuEntryCreator implements Parcelable.Creator {

  public AppMenuEntry createFromParcel(Parcel source) {
    AppMenuEntry appMenuEntry = createAppMenuEntry(source);
    return appMenuEntry;
  }

  public AppMenuEntry[] newArray(int size) {
    AppMenuEntry[] appMenuEntryArray = createAppMenuEntryArray(size);
    return (AppMenuEntry[]) appMenuEntryArray;
  }

  public AppMenuEntry createAppMenuEntry(Parcel source) {
    AppMenuEntry appMenuEntry = new AppMenuEntry(source);
    return appMenuEntry;
  }

  public AppMenuEntry[] createAppMenuEntryArray(int size) {
    return new AppMenuEntry[size];
  }
}
