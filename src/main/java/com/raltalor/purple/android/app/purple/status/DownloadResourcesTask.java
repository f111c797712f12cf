/*
 * Extraction task whose source is a resources archive fetched over HTTP with OkHttp. The URL is
 * AppConfig.getResourcesUrl passed through the request URL builder, and the response body stream
 * is handed directly to the base class's copy step. On any failure it falls back to extracting the
 * default resources with the same listener. The listener therefore sees the outcome of the default
 * extraction rather than the download error.
 */
package com.raltalor.purple.android.app.purple.status;

import android.content.Context;
import android.net.Uri;

import com.raltalor.purple.android.app.config.AppConfig;
import com.raltalor.purple.android.app.purple.PurpleManagerRequestUrlBuilder;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;

class DownloadResourcesTask extends ResourceExtractTask {

    private final PurpleManagerRequestUrlBuilder requestUrlBuilder;

    private final AppConfig appConfig;

    DownloadResourcesTask(Context context, PurpleManagerRequestUrlBuilder requestUrlBuilder, AppConfig appConfig, ResourcesUpdateListener listener) {
        super(context, listener);
        this.requestUrlBuilder = requestUrlBuilder;
        this.appConfig = appConfig;
    }

    @Override
    protected InputStream openSource() throws IOException {
        // download resources
        OkHttpClient client = new OkHttpClient();
        Uri uri = requestUrlBuilder.buildUrl(appConfig.getResourcesUrl()).build();
        return client.newCall(new Request.Builder().url(uri.toString()).build()).execute().body().byteStream();
    }

    @Override
    protected void onError(Exception e) throws RuntimeException {
        // fall back to default resources
        new DefaultResourcesExtractTask(context, listener).execute2();
    }

}
