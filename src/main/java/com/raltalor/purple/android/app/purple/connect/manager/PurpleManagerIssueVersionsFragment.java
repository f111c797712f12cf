/*
 * Lists the versions of one issue and turns a chosen version into a preview. The session id and
 * issue come from the arguments written by newInstance. On first setup, the version list is
 * restored from saved state if present and then requested from the backend off the main thread.
 * The results go to a subscriber on the main thread. openPreview fetches the preview kiosk for a
 * version, reduces it to the first issue of the first publication and passes that to a download
 * subscriber. When a download dialog reports its positive button, the downloaded package's
 * identifier, version and name start the presenter activity in preview mode.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.PurpleAppBaseFragment;
import com.raltalor.purple.android.app.purple.PurpleManagerRequestUrlBuilder;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.app.purple.connect.DownloadProgressDialogFragment;
import com.raltalor.purple.android.app.purple.connect.manager.model.IssueEntry;
import com.raltalor.purple.android.app.purple.connect.manager.model.IssueVersionEntry;
import com.raltalor.purple.android.app.purple.presenter.PurplePresenterActivity;
import com.raltalor.purple.android.commons.OnDialogFragmentListener;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;
import com.raltalor.purple.android.commons.view.ViewUtils;
import com.raltalor.purple.android.content.ContentManager;
import com.raltalor.purple.android.content.ContentPackage;
import com.raltalor.purple.android.content.ContentPackageState;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.Kiosk;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Fragment that displays the versions of a given issue. After selecting one of the versions, a preview of the picked version will be shown.
 */
public class PurpleManagerIssueVersionsFragment extends PurpleAppBaseFragment implements OnDialogFragmentListener {

    static final Logger LOG = LoggerFactory.getLogger(PurpleManagerIssueVersionsFragment.class);

    @Inject
    ManagerBackendAPI backendApi;

    @Inject
    ManagerPreviewKioskAPI previewKioskApi;

    @Inject
    PersistentDataService persistentDataService;

    @Inject
    PurpleManagerRequestUrlBuilder requestUrlBuilder;

    @Inject
    AppConfigurationManager appConfigurationManager;

    @Inject
    ContentManager contentManager;

    /**
     * The user's email
     */
    private TextView emailView;

    /**
     * Title to show the displayed issue
     */
    private TextView titleView;

    /**
     * List of the issue's versions
     */
    ListView versionsList;

    /**
     * Progressbar for loading indicating
     */
    ProgressBar loadingProgress;

    private String sessionId;

    /**
     * Read from the arguments in onCreate; its name fills the title and its id selects which
     * versions are loaded.
     */
    IssueEntry issue;

    /**
     * Null until versions are restored or loaded; only a non-null value lets onActivityCreated
     * reattach the adapter and onSaveInstanceState store the list.
     */
    List<IssueVersionEntry> versions;

    IssueVersionAdapter adapter;

    private View emptyView;

    /**
     * Groups the content package states that count as unavailable, exposed as a shared constant.
     */
    public static final EnumSet<ContentPackageState> unavailableStates = EnumSet.of( ContentPackageState.UNAVAILABLE, ContentPackageState.OUTDATED, ContentPackageState.INCOMPLETE );

    /**
     * Creates a new instance of this fragment using the provided parameters.
     *
     * @param sessionId the sessionId to be reused
     * @param issue     clicked issue
     * @return A new instance of fragment PurpleManagerIssueVersionsFragment
     */
    public static PurpleManagerIssueVersionsFragment newInstance(String sessionId, IssueEntry issue) {
        // The session id and issue are stored as arguments so onCreate can read them back,
        // including after the fragment is recreated.
        final Bundle arguments = new Bundle();
        arguments.putString("manager_session_id", sessionId);
        arguments.putParcelable("manager_issue", issue);

        final PurpleManagerIssueVersionsFragment fragment = new PurpleManagerIssueVersionsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void saveState(Bundle state) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = getArguments();
        // Arguments are read without a null check, so the fragment must be built through
        // newInstance.
        sessionId = arguments.getString("manager_session_id");
        issue = arguments.getParcelable("manager_issue");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_purple_manager_issue_versions, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        emailView = ViewUtils.findView(view, ViewIds.txt_user_email);
        titleView = ViewUtils.findView(view, ViewIds.txt_issue_versions_title);
        versionsList = ViewUtils.findView(view, ViewIds.list_versions);
        emptyView = ViewUtils.findView(view,ViewIds.emptyElement);
        // setEmptyView shows the empty view at once because no adapter is attached yet. Hiding it
        // right after keeps the empty message out of sight until an adapter is set.
        versionsList.setEmptyView(emptyView);
        emptyView.setVisibility(View.GONE);
        loadingProgress = ViewUtils.findView(view, ViewIds.progress_list_loading);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleView.setText(getString(PurpleResourceIds.manager_connect_versions_title_android, issue.getName()));

        // After the view is recreated, the existing adapter goes back on the new list only when a
        // version list is already held.
        if (versions != null) {
            versionsList.setAdapter(adapter);
        }
    }

    @Override
    public void onFirstActivityCreated(Bundle savedInstanceState) {
        super.onFirstActivityCreated(savedInstanceState);

        emailView.setText(persistentDataService.getString("manager_email", ""));

        // The adapter is given this fragment as its callback target.
        adapter = new IssueVersionAdapter(getActivity(), this);

        // Restored versions fill the adapter right away; the backend request below still runs and
        // its subscriber gets the result.
        if (savedInstanceState != null && savedInstanceState.containsKey("state_versions")) {
            versions = savedInstanceState.getParcelableArrayList("state_versions");
            adapter.addAll(versions);
        }

        loadingProgress.setVisibility(View.VISIBLE);
        // The request runs on the io scheduler and its result is observed on the main thread, so
        // the subscriber may touch views; the progress bar is shown just before the call.
        backendApi.getIssueVersions(sessionId, issue.getId()).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new IssueVersionsSubscriber(this));
    }

    @Override
    protected void onReleaseViews() {
        // The views are dropped here, so anything running after this point, such as late
        // subscriber callbacks, must not assume they are still set.
        emailView = null;
        titleView = null;
        versionsList = null;
        emptyView = null;
        loadingProgress = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (versions != null) {
            // putParcelableArrayList needs an ArrayList, so the list is copied whatever its
            // concrete type is.
            outState.putParcelableArrayList("state_versions", new ArrayList<>(versions));
        }
    }

    @Override
    public void onDialogResult(DialogFragment fragment, @OnDialogFragmentListener.DialogResult int result) {
        // Results that arrive while the fragment is not resumed are dropped without any action.
        if(!isResumed()) {
            return;
        }

        if (fragment instanceof DownloadProgressDialogFragment && result == DialogInterface.BUTTON_POSITIVE) {
            // The downloaded package is read back from the dialog's own arguments, and its
            // identifier, version and display name open the preview.
            final ContentPackage downloadedContentPackage = fragment.getArguments().getParcelable("download_content_package");
            final String packageIdentifier = downloadedContentPackage.getIdentifier();
            final String issueTitle = downloadedContentPackage.getDisplayName();
            startPreviewActivity(packageIdentifier, downloadedContentPackage.getVersion(), issueTitle);
        }

        if (fragment instanceof PurpleManagerEmptyContentDialogFragment && result == DialogInterface.BUTTON_POSITIVE) {
            fragment.dismiss();
        }
    }

    /**
     * Opens the preview of the given version.
     * @param issueVersion the version to preview
     */
    void openPreview(IssueVersionEntry issueVersion) {
        // Example: for a kiosk with two publications of three issues each, only the first
        // publication passes take(1), and its three issues are linked back to it. Then only the
        // first of those issues reaches IssueVersionDownloadSubscriber together with the chosen
        // version. Linking happens before the issues are emitted, so the subscriber always gets an
        // issue whose publication is set. The fetch runs on io, and only the subscriber runs on
        // the main thread.
        previewKioskApi.getKioskPreviewIssueVersion(sessionId, issueVersion.getId()).subscribeOn(rx.schedulers.Schedulers.io()).flatMap(KioskObservableFunction.getInstance())
                .flatMap((Kiosk kiosk) -> Observable.from(kiosk.getPublications())).take(1)
                .doOnNext((Publication publication) -> {
                    // link every issue back to its publication
                    for (Issue issue : publication.getIssues()) {
                        issue.setPublication(publication);
                    }
                })
                .flatMap((Publication publication) -> Observable.from(publication.getIssues())).take(1)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new IssueVersionDownloadSubscriber(this, issueVersion));
    }

    /**
     * Emits each publication of the preview kiosk.
     */
    static Observable<Publication> kioskToPublications(Kiosk kiosk) {
        return Observable.from(kiosk.getPublications());
    }

    /**
     * Links every issue of the publication back to it.
     */
    static void loadPublication(Publication publication) {
        // Does the same linking as the doOnNext step in openPreview, so each issue can reach its
        // publication.
        for (Issue issue : publication.getIssues()) {
            issue.setPublication(publication);
        }
    }

    /**
     * Emits each issue of the publication.
     */
    static Observable<Issue> getPublicationIssues(Publication publication) {
        return Observable.from(publication.getIssues());
    }

    /**
     * Starts the activity to view the preview of the given publication.
     *
     * @param publicationIdentifier Identifier of the publication to be displayed
     * @param publicationVersion    the version of the given publication
     * @param issueTitle            the issues title
     */
    final void startPreviewActivity(String publicationIdentifier, int publicationVersion, String issueTitle) {
        final Intent intent = PurplePresenterActivity.createIntent(getActivity(), publicationIdentifier, publicationVersion, issueTitle);
        // This extra marks the launched presenter as showing preview content.
        intent.putExtra("EXTRA_PREVIEW_CONTENT", true);
        startActivity(intent);
    }

}
