/*
 * Extraction task whose source is the resources.zip archive bundled in the app assets. If the
 * extraction fails, it starts a default-resources extraction with the same listener instead of
 * reporting the error.
 */
package com.raltalor.purple.android.app.purple.status;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

class BundledResourcesExtractTask extends ResourceExtractTask {

    BundledResourcesExtractTask(Context context, ResourcesUpdateListener listener) {
        super(context, listener);
    }

    @Override
    protected InputStream openSource() throws IOException {
        return context.getAssets().open("resources.zip");
    }

    @Override
    protected void onError(Exception e) throws RuntimeException {
        // fall back to default resources
        new DefaultResourcesExtractTask(context, listener).execute2();
    }
}
