/*
 * Login response holding a session id. Gson reads it from the JSON key sessionID, and it is passed
 * between Android components as a Parcelable. LoginSubscriber stores this id after a login
 * succeeds.
 */
package com.raltalor.purple.android.app.purple.connect.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LoginInfo implements Parcelable {

    /**
     * The JSON key is capitalized differently from the field name.
     */
    @SerializedName(value = "sessionID")
    private String sessionId;

    public LoginInfo() {
    }

    public String getSessionId() {
        return sessionId;
    }

    LoginInfo(Parcel in) {
        sessionId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sessionId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<LoginInfo> CREATOR = new LoginInfoCreator();
}
