package com.raltalor.purple.android.app.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator behind {@link AppConfig#CREATOR}: rebuilds an AppConfig from a parcel written by
 * {@link AppConfig#writeToParcel(Parcel, int)}.
 */
final class AppConfigCreator implements Parcelable.Creator<AppConfig> {

  @Override
  public AppConfig createFromParcel(Parcel source) {
    // All reading happens in the AppConfig parcel constructor, so the field order is kept there.
    return new AppConfig(source);
  }

  @Override
  public AppConfig[] newArray(int size) {
    // The elements start as null, as in any new Java array.
    return new AppConfig[size];
  }
}
