/*
 * Derives HTTP addresses and a Retrofit client from a resolved Bonjour ServiceInfo. getBaseUrl
 * builds the base URL from the "path" property, the first host address and the port. createApi
 * wraps that base URL in a KioskAPI that parses XML with the given serializer, and getContentUri
 * resolves an issue content's URL against the same base.
 */
package com.raltalor.purple.android.app.purple.connect.composer;

import android.net.Uri;
import android.text.TextUtils;

import com.raltalor.purple.android.kiosk.purple.model.KioskAPI;
import com.raltalor.purple.android.kiosk.purple.model.database.IssueContent;

import java.util.Collections;

import javax.jmdns.ServiceInfo;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import org.apache.commons.lang3.StringUtils;
import org.simpleframework.xml.Serializer;

import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Utility methods to get kiosk data
 */
public class ConnectEndpoints {

    public static KioskAPI createApi(ServiceInfo info, Serializer serializer) {
        // A null base URL means the service has no "path" property, and the caller treats it as an
        // invalid server.
        String baseUrl = getBaseUrl(info);
        if(baseUrl == null) {
            return null;
        } else {
            HttpUrl httpUrl = HttpUrl.parse(baseUrl)
                    .newBuilder().addPathSegment("").build();

            OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
            // The client is limited to HTTP/1.1.
            okHttpClient.protocols(Collections.singletonList(Protocol.HTTP_1_1));

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(httpUrl)
                    .addConverterFactory(SimpleXmlConverterFactory.create(serializer))
                    .client(okHttpClient.build())
                    .build();

            return retrofit.create(KioskAPI.class);
        }


    }

    /**
     * Resolves the web server url provided in the service info
     */
    public static String getBaseUrl(ServiceInfo info) {
        String path = info.getPropertyString("path");
        if (TextUtils.isEmpty(path)) {
            return null;
        } else {
            int index = path.lastIndexOf("/");
            path = path.substring(0, index);
            return String.format("http://%s:%d%s", info.getHostAddresses()[0], info.getPort(), path);
        }
    }

    public static Uri getContentUri(ServiceInfo info, IssueContent content) {
        Uri contentUri;
        if (StringUtils.isNotEmpty(content.getUrl())) {
            contentUri = Uri.parse(content.getUrl());
            if (!contentUri.isAbsolute()) {
                contentUri = Uri.parse(getBaseUrl(info) + "/" + content.getUrl());
            }
        } else {
            // Content with no URL falls back to content.pkar under the base URL.
            contentUri = Uri.parse(getBaseUrl(info) + "/content.pkar");
        }
        return contentUri;
    }
}
