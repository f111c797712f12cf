/*
 * Menu entry with title, icon, url, key and action strings, passed between components as a
 * Parcelable. Identity is the key alone, compared without case, so entries that differ only in
 * other fields or in key casing are equal. The Parcel constructor and writeToParcel must keep the
 * same five-field order.
 */
package com.raltalor.purple.android.app.menu;

import android.os.Parcel;
import android.os.Parcelable;

public class AppMenuEntry implements Parcelable {

  public static final Parcelable.Creator<AppMenuEntry> CREATOR = new AppMenuEntryCreator();

  private String title = "";

  private String icon = "";

  private String url = "";

  private String key = "";

  private String action;

  public AppMenuEntry() {

  }

  AppMenuEntry(Parcel in) {
    title = in.readString();
    icon = in.readString();
    url = in.readString();
    key = in.readString();
    action = in.readString();
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getIcon() {
    return icon;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public String getKey() {
    return key;
  }

  public void setAction(String action) {
    this.action = action;
  }

  public String getAction() {
    return action;
  }

  @Override
  public boolean equals(Object o) {
    // A null key on this entry throws NullPointerException; a null key on the other entry makes
    // the result false.
    return this == o || !(o == null || getClass() != o.getClass()) && key.equalsIgnoreCase(((AppMenuEntry) o).key);
  }

  @Override
  public int hashCode() {
    int h = 0;
    for (int i = 0; i < key.length(); i++) {
      // Upper- then lower-casing each char makes keys that equalsIgnoreCase treats as equal hash
      // the same, so "Home" and "HOME" both hash as "home".
      h = 31 * h + Character.toLowerCase(Character.toUpperCase(key.charAt(i)));
    }
    return h;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(title);
    dest.writeString(icon);
    dest.writeString(url);
    dest.writeString(key);
    dest.writeString(action);
  }
}
