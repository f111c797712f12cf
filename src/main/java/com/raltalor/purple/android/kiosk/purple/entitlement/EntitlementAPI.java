/*
 * Retrofit declaration of the entitlement web endpoints, each returning an RxJava Observable. Both
 * login overloads post form fields to the same path, one with and one without a password.
 * verifyLogin sends the token as a query parameter, while logout posts it as a form field to a v2
 * path.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface EntitlementAPI {

    @FormUrlEncoded
    @POST("v3/entitlement/login")
    Observable<LoginResponse> login(@Field("username") String username, @Field("password") String password);

    /**
     * Username-only variant: no password field is sent.
     */
    @FormUrlEncoded
    @POST("v3/entitlement/login")
    Observable<LoginResponse> login(@Field("username") String username);

    @GET("v3/entitlement/verifyLogin")
    Observable<LoginResponse> verifyLogin(@Query("accessToken") String accessToken);

    @FormUrlEncoded
    @POST("v2/entitlement/logout")
    Observable<ResponseBody> logout(@Field("accessToken") String accessToken);

}
