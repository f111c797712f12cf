/*
 * Pair of share texts, one for the app and one for an issue, read by Gson from the keys app and
 * issue and carried inside AppConfig by Parcel or Java serialization. Both texts default to empty
 * strings when the source omits them.
 */
package com.raltalor.purple.android.app.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SharingConfig implements Parcelable, Serializable {

  public static final Parcelable.Creator<SharingConfig> CREATOR = new SharingConfigCreator();
  private static final long serialVersionUID = -1883921930419905659L;
  @SerializedName("app")
  private String appText = "";
  @SerializedName("issue")
  private String issueText = "";

  public SharingConfig() {
  }

  /**
   * Reads the two texts in the order writeToParcel writes them; SharingConfigCreator calls this.
   */
  SharingConfig(Parcel in) {
    appText = in.readString();
    issueText = in.readString();
  }

  public String getAppText() {
    return appText;
  }

  public String getIssueText() {
    return issueText;
  }

  @Override
  public boolean equals(Object o) {
    // Equal when the classes match and both texts are equal, treating two nulls as equal.
    return this == o || !(o == null || getClass() != o.getClass()) && !(appText != null ? !appText.equals(((SharingConfig) o).appText) : ((SharingConfig) o).appText != null) && !(issueText != null ? !issueText
        .equals(((SharingConfig) o).issueText) : ((SharingConfig) o).issueText != null);
  }

  @Override
  public int hashCode() {
    int result = appText != null ? appText.hashCode() : 0;
    result = 31 * result + (issueText != null ? issueText.hashCode() : 0);
    return result;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(appText);
    dest.writeString(issueText);
  }
}
