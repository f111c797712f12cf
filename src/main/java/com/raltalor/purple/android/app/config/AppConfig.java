/*
 * Application configuration read by Gson through the SerializedName keys and passed between
 * components as a Parcelable or Serializable. It holds three URLs, a resources timestamp, a string
 * settings map and a nested SharingConfig. writeToParcel and the Parcel constructor must handle
 * the same six fields in the same order, and equals and hashCode both cover all six.
 */
package com.raltalor.purple.android.app.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AppConfig implements Parcelable, Serializable {

  public static final Parcelable.Creator<AppConfig> CREATOR = new AppConfigCreator();
  private static final long serialVersionUID = 5163791615789710613L;
  @SerializedName("settings")
  private Map<String, String> settings = new HashMap<>();
  @SerializedName("sharing")
  private SharingConfig sharing = new SharingConfig();
  @SerializedName("appUrl")
  private String appUrl;
  @SerializedName("issueUrlPrefix")
  private String issueUrlPrefix;
  @SerializedName("resourcesUrl")
  private String resourcesUrl;
  @SerializedName("resourcesLastModified")
  private long resourcesLastModified;

  public AppConfig() {
  }

  /**
   * Reads the fields in exactly the order writeToParcel writes them; changing one side without the
   * other shifts every later value.
   */
  AppConfig(Parcel in) {
    appUrl = in.readString();
    issueUrlPrefix = in.readString();
    resourcesUrl = in.readString();
    resourcesLastModified = in.readLong();
    // Fills the map made by the field initializer, which already exists when this constructor body
    // runs.
    in.readMap(settings, String.class.getClassLoader());
    sharing = in.readParcelable(SharingConfig.class.getClassLoader());
  }

  public String getIssueUrlPrefix() {
    return issueUrlPrefix;
  }

  public String getResourcesUrl() {
    return resourcesUrl;
  }

  public long getResourcesLastModified() {
    return resourcesLastModified;
  }

  public Map<String, String> getSettings() {
    return this.settings;
  }

  public SharingConfig getSharing() {
    return sharing;
  }

  @Override
  public boolean equals(Object o) {
    // Equal only when the classes match and every field matches, with two nulls counting as equal
    // for each reference field.
    return this == o || !(o == null || getClass() != o.getClass()) && resourcesLastModified == ((AppConfig) o).resourcesLastModified && !(appUrl != null ? !appUrl.equals(((AppConfig) o).appUrl) : ((AppConfig) o).appUrl != null) && !(issueUrlPrefix != null ? !issueUrlPrefix
        .equals(((AppConfig) o).issueUrlPrefix) : ((AppConfig) o).issueUrlPrefix != null) && !(resourcesUrl != null ? !resourcesUrl.equals(((AppConfig) o).resourcesUrl) :
        ((AppConfig) o).resourcesUrl != null) && !(settings != null ? !settings.equals(((AppConfig) o).settings) : ((AppConfig) o).settings != null) && !(sharing != null ? !sharing
        .equals(((AppConfig) o).sharing) : ((AppConfig) o).sharing != null);
  }

  @Override
  public int hashCode() {
    int result = appUrl != null ? appUrl.hashCode() : 0;
    result = 31 * result + (issueUrlPrefix != null ? issueUrlPrefix.hashCode() : 0);
    result = 31 * result + (resourcesUrl != null ? resourcesUrl.hashCode() : 0);
    // Folds the 64-bit timestamp into an int by XORing its high and low halves, as Long.hashCode
    // does.
    result = 31 * result + (int) (resourcesLastModified ^ resourcesLastModified >>> 32);
    result = 31 * result + (settings != null ? settings.hashCode() : 0);
    result = 31 * result + (sharing != null ? sharing.hashCode() : 0);
    return result;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(appUrl);
    dest.writeString(issueUrlPrefix);
    dest.writeString(resourcesUrl);
    dest.writeLong(resourcesLastModified);
    // Keys and values go in as generic Parcel values, which readMap in the Parcel constructor
    // reads back into the settings map.
    dest.writeMap(settings);
    dest.writeParcelable(sharing, flags);
  }
}
