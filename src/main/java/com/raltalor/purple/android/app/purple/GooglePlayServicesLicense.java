/*
 * Describes the Google Play Services licence for the LicensesDialog library. The name and URL are
 * fixed, and both the summary and the full text come from GoogleApiAvailability when they are
 * read.
 */
package com.raltalor.purple.android.app.purple;

import android.content.Context;

public class GooglePlayServicesLicense extends de.psdev.licensesdialog.licenses.License {

    @Override
    public String getName() {

        return "Google Play Services";
    }

    @Override
    public String readSummaryTextFromResources(final Context context) {

        // The text is fetched anew on every call; nothing is cached here.
        return com.google.android.gms.common.GoogleApiAvailability.getInstance().getOpenSourceSoftwareLicenseInfo(context);
    }

    @Override
    public String readFullTextFromResources(final Context context) {

        // Play Services ships one licence text, so the full text is the summary text.
        return readSummaryTextFromResources(context);
    }

    @Override
    public String getVersion() {

        return "";
    }

    @Override
    public String getUrl() {

        return "http://google.com";
    }
}
