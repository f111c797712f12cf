package com.raltalor.purple.android.app.purple;

import android.content.Context;

/**
 * License entry shown in the licenses dialog with the text taken from the Play Services library.
 */
public class GooglePlayServicesLicense extends de.psdev.licensesdialog.licenses.License {

    @Override
    public String getName() {

        return "Google Play Services";
    }

    @Override
    public String readSummaryTextFromResources(final Context context) {

        return com.google.android.gms.common.a_2.a().b(context);
    }
}
