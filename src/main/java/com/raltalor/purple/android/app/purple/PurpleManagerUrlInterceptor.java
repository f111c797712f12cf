package com.raltalor.purple.android.app.purple;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;

/**
 * Appends the builder's query parameters to every outgoing request URL before passing it down the
 * chain.
 */
public class PurpleManagerUrlInterceptor implements Interceptor {

    protected final PurpleManagerRequestUrlBuilder urlBuilder;

    public PurpleManagerUrlInterceptor(final PurpleManagerRequestUrlBuilder builder) {

        this.urlBuilder = builder;
    }

    @Override
    public okhttp3.bk a(final okhttp3.as chain) throws IOException {

        final okhttp3.bd originalRequest = chain.a();

        final okhttp3.aq builder = originalRequest.a().n();

        // Each entry is added as a query parameter, so keys already on the URL can appear twice.
        for (final Map.Entry<String, String> entry : this.urlBuilder.getQueryParameters().entrySet()) {
            builder.a(entry.getKey(), entry.getValue());
        }

        // Builds a copy of the request with the rewritten URL; the original request object is left
        // unchanged.
        final okhttp3.bd request = originalRequest.e().a(builder.c()).c();

        return chain.a(request);
    }
}
