/*
 * Declares the manager backend's HTTP endpoints for Retrofit, which builds the implementation;
 * each call returns an RxJava Observable that sends its request when subscribed. Paths are
 * relative to the Retrofit base URL. Every call except login passes a sessionID, as a query
 * parameter on GET requests or as a form field on POST requests marked FormUrlEncoded. Retrofit
 * leaves out a query or field whose value is null, so a null parentID omits parentId. Calls
 * returning Response<ResponseBody> give the caller the raw HTTP status and body instead of a
 * converted model.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import com.raltalor.purple.android.app.purple.connect.manager.model.Account;
import com.raltalor.purple.android.app.purple.connect.manager.model.AttachmentEntry;
import com.raltalor.purple.android.app.purple.connect.manager.model.IssueEntry;
import com.raltalor.purple.android.app.purple.connect.manager.model.IssueVersionEntry;
import com.raltalor.purple.android.app.purple.connect.manager.model.LoginInfo;
import com.raltalor.purple.android.app.purple.connect.manager.model.NoteEntry;
import com.raltalor.purple.android.app.purple.connect.manager.model.PublicationEntry;
import com.raltalor.purple.android.app.purple.connect.manager.model.WorkspacePage;
import com.raltalor.purple.android.app.purple.connect.manager.model.WorkspaceVersionHistory;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ManagerBackendAPI {

    /**
     * sessionID goes into the URL query, as on every GET here.
     */
    @GET("account/list")
    Observable<List<Account>> getAccounts(@Query("sessionID") String sessionID);

    @GET("account/publications")
    Observable<List<PublicationEntry>> getPublicationsForAccount(@Query("sessionID") String sessionID, @Query("id") String id);

    /**
     * The credentials travel as form fields in the POST body rather than in the URL, and permanent
     * is sent as true or false.
     */
    @POST("auth/login")
    @FormUrlEncoded
    Observable<LoginInfo> login(@Field("email") String email, @Field("password") String password, @Field("permanent") boolean permanent);

    /**
     * Parameter names are sent exactly as written. publicationId here and issueId in
     * getIssueVersions differ in case from the issueID used elsewhere, and renaming one changes
     * the request.
     */
    @GET("publication/listissues")
    Observable<List<IssueEntry>> getIssues(@Query("sessionID") String sessionID, @Query("publicationId") String publicationId);

    /**
     * Approve, forreview and revoke take the same issue and page fields, and each returns a
     * WorkspacePage.
     */
    @POST("collaboration/model/approve")
    @FormUrlEncoded
    Observable<WorkspacePage> approveWorkspacePage(@Field("sessionID") String sessionID,
                                                   @Field("issueID") String issueID,
                                                   @Field("id") String pageID);

    @POST("collaboration/model/forreview")
    @FormUrlEncoded
    Observable<WorkspacePage> workspacePageForReview(@Field("sessionID") String sessionID,
                                                     @Field("issueID") String issueID,
                                                     @Field("id") String pageID);

    @POST("collaboration/model/revoke")
    @FormUrlEncoded
    Observable<WorkspacePage> revokeWorkspacePage(@Field("sessionID") String sessionID,
                                                  @Field("issueID") String issueID,
                                                  @Field("id") String pageID);

    /**
     * Reads a WorkspacePage using the same three parameters as the POST calls above.
     */
    @GET("collaboration/model/status")
    Observable<WorkspacePage> getWorkspacePage(@Query("sessionID") String sessionID,
                                               @Query("issueID") String issueID,
                                               @Query("id") String pageID);

    /**
     * Returns the issue's tag history as a single WorkspaceVersionHistory rather than as a list.
     */
    @GET("collaboration/tags/list")
    Observable<WorkspaceVersionHistory> getIssueWorkspace(@Query("sessionID") String sessionID,
                                                          @Query("issueID") String issueID);

    @GET("issue/listversions")
    Observable<List<IssueVersionEntry>> getIssueVersions(@Query("sessionID") String sessionID,
                                                         @Query("issueId") String issueId);

    /**
     * Lists all notes for the given issue and (page reference and parent note ID).
     */
    @GET("collaboration/notes/list")
    Observable<List<NoteEntry>> getPageNotes(@Query("sessionID") String sessionID,
                                             @Query("issueID") String issueID,
                                             @Query("parentId") String parentID,
                                             @Query("reference") String pageRef);

    /**
     * Lists all attachments for the given issue and page reference.
     */
    @GET("collaboration/attachments/list")
    Observable<List<AttachmentEntry>> getPageAttachments(@Query("sessionID") String sessionID,
                                                         @Query("issueID") String issueID,
                                                         @Query("reference") String pageRef);

    /**
     * Returns the raw response so the caller can check the status and read the file body itself.
     * The attachment is identified by its issue, page reference and name.
     */
    @GET("collaboration/attachments/download")
    Observable<Response<ResponseBody>> viewAttachment(@Query("sessionID") String sesstionID,
                                        @Query("issueID") String issueID,
                                        @Query("reference") String reference,
                                        @Query("name") String name);

    /**
     * Updates a note for the given issue, note and page.
     */
    @POST("collaboration/notes/update")
    @FormUrlEncoded
    Observable<NoteEntry> updatePageNote(@Field("sessionID") String sessionID,
                                         @Field("issueID") String issueID,
                                         @Field("id") String noteID,
                                         @Field("content") String content,
                                         @Field("reference") String pageRef);

    /**
     * Deletes a note for the given issue and note ID.
     */
    @POST("collaboration/notes/delete")
    @FormUrlEncoded
    Observable<Response<ResponseBody>> deleteNote(@Field("sessionID") String sessionID,
                                    @Field("issueID") String issueID,
                                    @Field("id") String noteID);

    /**
     * Deletes an attachment to the given issue and page.
     */
    @POST("collaboration/attachments/delete")
    @FormUrlEncoded
    Observable<Response<ResponseBody>> deleteAttachment(@Field("sessionID") String sessionID,
                                          @Field("issueID") String issueID,
                                          @Field("reference") String pageRef,
                                          @Field("name") String name);

    /**
     * Creates a new Note for the given issue.
     */
    @POST("collaboration/notes/create")
    @FormUrlEncoded
    Observable<NoteEntry> createNewPageNote(@Field("sessionID") String sessionID,
                                            @Field("issueID") String issueID,
                                            @Field("content") String content,
                                            @Field("parentId") String parentID,
                                            @Field("reference") String pageRef);

}
