/*
 * OkHttp interceptor that appends every query parameter from PurpleManagerRequestUrlBuilder to
 * each outgoing request URL, then sends the rebuilt request down the chain.
 */
package com.raltalor.purple.android.app.purple;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;

public class PurpleManagerUrlInterceptor implements Interceptor {

    protected final PurpleManagerRequestUrlBuilder urlBuilder;

    public PurpleManagerUrlInterceptor(final PurpleManagerRequestUrlBuilder builder) {

        this.urlBuilder = builder;
    }

    @Override
    public okhttp3.Response intercept(final Interceptor.Chain chain) throws IOException {

        final okhttp3.Request originalRequest = chain.request();

        final okhttp3.HttpUrl.Builder builder = originalRequest.url().newBuilder();

        for (final Map.Entry<String, String> entry : this.urlBuilder.getQueryParameters().entrySet()) {
            // addQueryParameter appends rather than replaces, so an existing key keeps its value
            // and gains another; for example, ?a=1 plus a=2 gives ?a=1&a=2.
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }

        final okhttp3.Request request = originalRequest.newBuilder().url(builder.build()).build();

        return chain.proceed(request);
    }
}
