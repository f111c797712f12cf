package com.raltalor.purple.android.kiosk.purple.service;

import com.raltalor.purple.android.kiosk.purple.model.network.SubscriptionStatusResponse;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Single;

public interface SubscriptionAPI {

    /**
     * Queries the remote subscription status.
     *
     * @param params query parameters of the request
     */
    @GET("v3/subscription")
    Single<Response<SubscriptionStatusResponse>> checkSubscriptionStatus(
            @QueryMap() Map<String, String> params);
}
