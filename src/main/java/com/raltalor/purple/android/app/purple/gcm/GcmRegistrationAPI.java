package com.raltalor.purple.android.app.purple.gcm;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Call the device registration API.
 */
public interface GcmRegistrationAPI {

    /**
     * Register this device to receive push messages
     *
     * @param gcmRegistrationId The GCM Registration ID token to identify this recipient of push
     * @param fcmRegistrationId the request body
     */
    @POST("deviceregistration")
    Call<ResponseBody> registerDevice(@Query("token") String gcmRegistrationId, @Body String fcmRegistrationId);
}
