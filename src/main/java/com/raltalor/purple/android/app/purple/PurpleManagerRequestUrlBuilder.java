/*
 * Decorates request URLs with a fixed set of app and device query parameters: platform, device id,
 * model, locale, preview flag, app id, OS release, app version and smallest screen width. The
 * string overload parses its input and delegates to the Uri overload. That overload appends every
 * pair from getQueryParameters to a builder copied from the given URI. Values are read fresh on
 * each call, so a changed locale or device id shows up in the next URL.
 */
package com.raltalor.purple.android.app.purple;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.raltalor.purple.android.app.DeviceIdManager;
import com.raltalor.purple.android.app.config.ReleaseMode;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Helper class to append app and device query parameters to request URLs.
 */
public class PurpleManagerRequestUrlBuilder {

    private final Context context;

    private final String appId;

    private final String platform;

    private final ReleaseMode releaseMode;

    private final String version;

    private final DeviceIdManager deviceIdManager;

    public PurpleManagerRequestUrlBuilder(final Context context, final String appId, final String platform, final ReleaseMode releaseMode, final String version, final DeviceIdManager deviceIdManager) {
        this.context = context;
        this.appId = appId;
        this.platform = platform;
        this.releaseMode = releaseMode;
        this.version = version;
        this.deviceIdManager = deviceIdManager;
    }

    public Uri.Builder buildUrl(final String url) {
        final Uri.Builder uriBuilder;
        // Null or empty input gives a blank builder with no query parameters at all, not one
        // carrying only the app parameters.
        if (TextUtils.isEmpty(url)) {
            uriBuilder = new Uri.Builder();
        } else {
            uriBuilder = buildUrl(Uri.parse(url));
        }
        return uriBuilder;
    }

    public Uri.Builder buildUrl(final Uri url) {
        // buildUpon works on a copy, so the caller's Uri stays unchanged; new parameters go after
        // existing ones, and a key already in the URL is appended again rather than replaced.
        final Uri.Builder uriBuilder = url.buildUpon();
        final Map<String, String> queryParameters = getQueryParameters();
        for (final Map.Entry<String, String> queryParameter : queryParameters.entrySet()) {
            uriBuilder.appendQueryParameter(queryParameter.getKey(), queryParameter.getValue());
        }
        return uriBuilder;
    }

    public Map<String, String> getQueryParameters() {
        // A HashMap, so parameter order in the resulting URL is unspecified.
        final Map<String, String> queryParameters = new HashMap<>();
        queryParameters.put("platform", platform);
        queryParameters.put("deviceId", deviceIdManager.getDeviceId());
        queryParameters.put("model", getDeviceModel());
        queryParameters.put("locale", getLocale());
        // "true" only in ReleaseMode.TEST, "false" for every other mode.
        queryParameters.put("preview", String.valueOf(isTestMode()));
        queryParameters.put("appId", appId);
        queryParameters.put("os", getOsVersion());
        queryParameters.put("version", version);
        // The smallest screen width in dp as decimal text, e.g. 360 becomes "360".
        queryParameters.put("smallestScreenWidthDp", String.valueOf(context.getResources().getConfiguration().smallestScreenWidthDp));

        return queryParameters;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getLocale() {
        // The default locale's toString form, e.g. "en_US" for US English.
        return Locale.getDefault().toString();
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    private boolean isTestMode() {
        return releaseMode == ReleaseMode.TEST;
    }

}
