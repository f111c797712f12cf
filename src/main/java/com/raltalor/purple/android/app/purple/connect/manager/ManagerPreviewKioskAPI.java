/*
 * Fetches kiosk.xml previews from the manager as KioskDto objects through Retrofit and RxJava,
 * either for one workspace tag of an issue or for a stored issue version. The Retrofit instance
 * behind it needs a converter that can build a KioskDto from that XML body.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import com.raltalor.purple.android.kiosk.purple.model.network.KioskDto;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ManagerPreviewKioskAPI {

    @GET("collaboration/preview/kiosk.xml")
    Observable<KioskDto> getKioskPreviewWorkspace(@Query("sessionID") String sessionID,
                                                  @Query("issueID") String issueID,
                                                  @Query("versionTag") String tagID);

    @GET("version/kiosk.xml")
    Observable<KioskDto> getKioskPreviewIssueVersion(@Query("sessionID") String sessionID,
                                                     @Query("versionId") String versionID);

}
