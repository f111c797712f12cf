/*
 * Builds plain-text diagnostic reports. buildDiagnosticsReport lists the app and engine versions,
 * then key/value metadata gathered from content presenters and from the kiosk context.
 * buildDeviceInfo lists manufacturer, model, OS release and the active network. Each item becomes
 * one "label: value" line ended by a newline, and most labels come from string resources.
 */
package com.raltalor.purple.android.app.purple;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.SpannableStringBuilder;

import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.presenter.ContentPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DiagnosticInfo {

    private DiagnosticInfo() {
    }

    public static CharSequence buildDiagnosticsReport(final Context context, final KioskContext kioskContext, List<ContentPresenter> presenters) {
        SpannableStringBuilder report = new SpannableStringBuilder();
        report.append(context.getString(PurpleResourceIds.app_version_title));
        report.append(": ").append(context.getString(PurpleResourceIds.app_version));
        report.append("\n");

        // The engine line has a fixed "Base: " label, unlike the resource labels around it; a kit
        // version of 3.1 with scm version abc12 gives "Base: 3.1 (abc12)".
        String engineInfo = "Base: " + context.getString(PurpleResourceIds.purplekit_version) + " (" + context.getString(PurpleResourceIds.purplekit_scm_version) + ")";
        report.append(engineInfo).append("\n");

        // Presenter metadata is merged into one map first, so a key reported by several presenters
        // appears once, with the value from the last presenter in the list; being a HashMap, its
        // line order is not the presenters' order.
        Map<String, String> metadata = new HashMap<>();
        for (final ContentPresenter presenter : presenters) {
            final Map<String, String> presenterMetaData = presenter.getMetadata();
            metadata.putAll(presenterMetaData);
        }

        appendMap(report, metadata);
        // Kiosk properties are appended on their own, not merged, so a key also present in
        // presenter metadata shows up twice.
        appendMap(report, kioskContext.getProperties());

        return report;
    }

    /**
     * Writes entries in the map's own iteration order; an empty map appends nothing.
     */
    public static void appendMap(final SpannableStringBuilder report, final Map<String, String> metadata) {
        for (Map.Entry<String, String> entry : metadata.entrySet()) {
            report.append(entry.getKey()).append(": ").append(entry.getValue());
            report.append("\n");
        }
    }

    public static String buildDeviceInfo(final Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // The OS line shows the release and then the SDK level, so release 9 with SDK_INT 28 reads
        // "9 (28)".
        StringBuilder deviceInfoBuilder = new StringBuilder()
                .append(activity.getString(PurpleResourceIds.manufacturer)).append(": ").append(Build.MANUFACTURER)
                .append("\n").append(activity.getString(PurpleResourceIds.device_model)).append(": ").append(Build.MODEL)
                .append("\n").append(activity.getString(PurpleResourceIds.os_version)).append(": ").append(Build.VERSION.RELEASE).append(" ").append('(').append(Build.VERSION.SDK_INT).append(')')
                .append("\n");
        // Without an active network the connection line is left out entirely rather than printed
        // empty.
        if (networkInfo != null) {
            deviceInfoBuilder.append(activity.getString(PurpleResourceIds.connection)).append(": ").append(networkInfo.getTypeName()).append(" ").append(networkInfo.getSubtypeName());
            deviceInfoBuilder.append("\n");
        }
        return deviceInfoBuilder.toString();
    }

}
