/*
 * Immutable result of an app status check: a response code, the HTTP status it came from, an
 * optional message and an optional app config. The static factories decide which fields each kind
 * carries: only success has a config, and only updateRequired has a message. Instances can travel
 * in a Parcel, for example inside fragment argument Bundles, and can also go through Java
 * serialization.
 */
package com.raltalor.purple.android.app.purple.status;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltalor.purple.android.app.config.AppConfig;

import java.io.Serializable;

import javax.annotation.Nullable;

public class AppGuardResponse implements Parcelable, Serializable {

    private static final long serialVersionUID = -8180445895631932970L;

    public static final Parcelable.Creator<AppGuardResponse> CREATOR = new AppGuardResponseCreator();

    private final AppGuardResponseCode responseCode;

    @Nullable
    private final String message;

    @Nullable
    private final AppConfig config;

    /**
     * HTTP status behind the result; locale-changed and offline results have no server reply and
     * use -1.
     */
    private final int statusCode;

    public static AppGuardResponse success(AppConfig appConfig) {
        return new AppGuardResponse(AppGuardResponseCode.OK, 200, null, appConfig);
    }

    public static AppGuardResponse forbidden() {
        return new AppGuardResponse(AppGuardResponseCode.FORBIDDEN, 403, null, null);
    }

    public static AppGuardResponse updateRequired(String message) {
        return new AppGuardResponse(AppGuardResponseCode.UPDATE_REQUIRED, 426, message, null);
    }

    public static AppGuardResponse unknown(int statusCode) {
        return new AppGuardResponse(AppGuardResponseCode.UNKNOWN, statusCode, null, null);
    }

    public static AppGuardResponse localeChanged() {
        return new AppGuardResponse(AppGuardResponseCode.LOCALE_CHANGED, -1, null, null);
    }

    public static AppGuardResponse offline() {
        return new AppGuardResponse(AppGuardResponseCode.OFFLINE, -1, null, null);
    }

    private AppGuardResponse(AppGuardResponseCode responseCode, int statusCode, @Nullable String message, @Nullable AppConfig config) {
        this.responseCode = responseCode;
        this.message = message;
        this.config = config;
        this.statusCode = statusCode;
    }

    public AppGuardResponseCode getResponseCode() {
        return responseCode;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    @Nullable
    public AppConfig getConfig() {
        return config;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them (code, message, config,
     * status); changing one side without the other misreads every field after the change.
     */
    AppGuardResponse(Parcel in) {
        final int tmpResponseCode = in.readInt();
        // -1 stands for a null code and any other value is an enum ordinal, so the writer and the
        // reader must use the same constant order of AppGuardResponseCode.
        responseCode = tmpResponseCode == -1 ? null : AppGuardResponseCode.values()[tmpResponseCode];
        message = in.readString();
        config = in.readParcelable(AppConfig.class.getClassLoader());
        statusCode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.responseCode == null ? -1 : this.responseCode.ordinal());
        dest.writeString(this.message);
        dest.writeParcelable(this.config, 0);
        dest.writeInt(this.statusCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
