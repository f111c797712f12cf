/*
 * OkHttp interceptor that adds the search flags fuzzy, sortPages and findAll to the URL of every
 * request passing through it. Each flag is read from the kiosk configuration at request time, so a
 * changed setting applies to the next request.
 */
package com.raltalor.purple.android.kiosk.purple.service;

import com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class QueryParamsInterceptor implements Interceptor {

    private final KioskConfigurationManager configManager;

    public QueryParamsInterceptor(KioskConfigurationManager configManager) {
        this.configManager = configManager;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();
        HttpUrl.Builder originalHttpUrl = original.url().newBuilder();

        // Values are the strings true or false, and addQueryParameter appends. With those
        // settings, search?phrase=x becomes
        // search?phrase=x&fuzzy=true&sortPages=false&findAll=true.
        originalHttpUrl.addQueryParameter("fuzzy", String.valueOf(configManager.isSearchFuzzyEnabled()));
        originalHttpUrl.addQueryParameter("sortPages", String.valueOf(configManager.isSearchSortPagesEnabled()));
        originalHttpUrl.addQueryParameter("findAll", String.valueOf(configManager.isSearchFindAllEnabled()));

        Request.Builder requestBuilder = original.newBuilder().url(originalHttpUrl.build());
        Request request = requestBuilder.build();
        return chain.proceed(request);
    }
}
