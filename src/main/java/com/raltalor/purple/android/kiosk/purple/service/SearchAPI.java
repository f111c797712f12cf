/*
 * Retrofit definition of the search call: a GET on the relative path search, with the phrase sent
 * as a query parameter.
 */
package com.raltalor.purple.android.kiosk.purple.service;

import com.raltalor.purple.android.kiosk.purple.model.network.SearchResults;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * API for the search service
 */
public interface SearchAPI {

    @GET("search")
    Call<SearchResults> search(@Query("phrase") String phrase);
}
