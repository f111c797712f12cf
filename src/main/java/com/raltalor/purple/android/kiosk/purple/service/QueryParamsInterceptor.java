package com.raltalor.purple.android.kiosk.purple.service;

import com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.aq;
import okhttp3.as;
import okhttp3.bd;
import okhttp3.bk;

public class QueryParamsInterceptor implements Interceptor {

    private final KioskConfigurationManager configManager;

    public QueryParamsInterceptor(KioskConfigurationManager configManager) {
        this.configManager = configManager;
    }

    /**
     * Appends the fuzzy, sortPages and findAll flags from configuration to every request passing
     * through this interceptor, as "true" or "false" strings, read fresh on each call so
     * configuration changes apply at once.
     */
    @Override
    public bk a(as chain) throws IOException {
        bd original = chain.a();
        aq originalHttpUrl = original.a().n();

        originalHttpUrl.a("fuzzy", String.valueOf(configManager.isSearchFuzzyEnabled()));
        originalHttpUrl.a("sortPages", String.valueOf(configManager.isSearchSortPagesEnabled()));
        originalHttpUrl.a("findAll", String.valueOf(configManager.isSearchFindAllEnabled()));

        // The original request is copied with the extended URL, leaving its other parts unchanged.
        bd.a requestBuilder = original.e().a(originalHttpUrl.c());
        bd request = requestBuilder.c();
        return chain.a(request);
    }
}
