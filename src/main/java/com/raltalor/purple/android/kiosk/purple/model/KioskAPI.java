/*
 * Declares the Retrofit endpoint that fetches the kiosk.xml document, either plainly or with each
 * map entry sent as a query parameter.
 */
package com.raltalor.purple.android.kiosk.purple.model;

import com.raltalor.purple.android.kiosk.purple.model.network.KioskDto;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Retrofit compatible interface for {@link KioskDto} model class.
 */
public interface KioskAPI {

    @GET("kiosk.xml")
    Call<KioskDto> getKiosk();

    @GET("kiosk.xml")
    Call<KioskDto> getKiosk(@QueryMap Map<String, String> eTags);

}
