/*
 * Parcelable.Creator used as SharingConfig.CREATOR: createFromParcel goes through the
 * package-private Parcel constructor and newArray allocates a typed array, each via a helper
 * method.
 */
package com.raltalor.purple.android.app.config;

import android.os.Parcel;
import android.os.Parcelable;

final class SharingConfigCreator implements Parcelable.Creator {

  public SharingConfig createFromParcel(Parcel source) {
    SharingConfig sharingConfig = createSharingConfig(source);
    return sharingConfig;
  }

  public SharingConfig[] newArray(int size) {
    SharingConfig[] sharingConfigArray = createSharingConfigArray(size);
    return (SharingConfig[]) sharingConfigArray;
  }

  public SharingConfig createSharingConfig(Parcel source) {
    SharingConfig sharingConfig = new SharingConfig(source);
    return sharingConfig;
  }

  public SharingConfig[] createSharingConfigArray(int size) {
    // Every element starts null; a negative size throws NegativeArraySizeException.
    return new SharingConfig[size];
  }
}
