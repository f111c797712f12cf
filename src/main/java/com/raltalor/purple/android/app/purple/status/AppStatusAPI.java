/*
 * Retrofit endpoint that issues GET status/app and parses the response body as an AppConfig.
 */
package com.raltalor.purple.android.app.purple.status;

import com.raltalor.purple.android.app.config.AppConfig;

import retrofit2.Call;
import retrofit2.http.GET;

public interface AppStatusAPI {

    @GET("status/app")
    Call<AppConfig> checkAppStatus();
}
