/*
 * Extraction task that reads default_resources.zip from the app assets. It keeps the base error
 * handling, so a failure goes straight to the listener rather than starting another fallback.
 */
package com.raltalor.purple.android.app.purple.status;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

class DefaultResourcesExtractTask extends ResourceExtractTask {

    DefaultResourcesExtractTask(Context context, ResourcesUpdateListener listener) {
        super(context, listener);
    }

    @Override
    protected InputStream openSource() throws IOException {
        return context.getAssets().open("default_resources.zip");
    }

}
