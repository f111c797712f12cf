/*
 * Shows the workspace versions of one issue and opens a preview of a chosen version, or of the
 * current version. On first creation it hides the current-version area, shows the progress bar and
 * asks the backend for the workspace history. The history is flattened into a list of versions and
 * given to WorkspaceVersionsSubscriber. A preview fetches the kiosk for that label and reduces it
 * to its first publication. That publication goes to WorkspaceDownloadSubscriber. When the
 * download progress dialog reports back to onDialogResult, the presenter opens. The
 * popAfterPreview flag decides whether this screen leaves the back stack once the preview path
 * ends.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
import com.raltalor.purple.android.app.purple.connect.manager.model.WorkspaceVersionEntry;
import com.raltalor.purple.android.app.purple.presenter.PurplePresenterActivity;
import com.raltalor.purple.android.commons.OnDialogFragmentListener;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;
import com.raltalor.purple.android.commons.view.ViewUtils;
import com.raltalor.purple.android.content.ContentManager;
import com.raltalor.purple.android.content.ContentPackage;
import com.raltalor.purple.android.content.DownloadState;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;
import com.raltalor.purple.android.kiosk.purple.model.network.KioskDto;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;

/**
 * Displays workspace versions and possibility to open preview of latest version.
 */
public class PurpleManagerWorkspaceFragment extends PurpleAppBaseFragment implements OnDialogFragmentListener {

    /**
     * Used only in this class's file and the classes of its package.
     */
    static final Logger logger6 = LoggerFactory.getLogger(PurpleManagerWorkspaceFragment.class);

    @Inject
    ManagerBackendAPI backendApi;
    @Inject
    ManagerPreviewKioskAPI previewKioskApi;
    @Inject
    PersistentDataService dataService;
    @Inject
    PurpleManagerRequestUrlBuilder urlBuilder;
    @Inject
    AppConfigurationManager configManager;
    @Inject
    ContentManager contentManager;

    private TextView emailView;
    private TextView titleView;
    /**
     * Package-visible views and lists are shared with the subscribers and adapter of this package.
     * They are null between onReleaseViews and the next onViewCreated.
     */
    View currentVersionContainer;
    private ImageButton viewCurrentVersionButton;
    ListView workspaceList;
    ProgressBar loadingProgress;

    private String sessionId;
    private IssueEntry issueEntry;

    /**
     * The adapter is a field, so it survives the view being recreated. onActivityCreated
     * reattaches it to the new list.
     */
    WorkspaceVersionAdapter adapter;
    List<WorkspaceVersionEntry> versions;

    /**
     * When true, a failed download, a dialog result of 0, or an opened presenter all pop this
     * screen off the back stack.
     */
    boolean popAfterPreview;

    /**
     * Convenience constructor of the fragment.
     *
     * @param sessionId used session id for authorization
     * @param issueEntry issue to pick workspace on
     * @return initialized {@code PurpleManagerWorkspaceFragment} instance
     */
    public static PurpleManagerWorkspaceFragment newInstance(final String sessionId, final IssueEntry issueEntry) {
        // The same keys are read back in onCreate, so they must stay in step.
        final Bundle arguments = new Bundle();
        arguments.putString("manager_session_id", sessionId);
        arguments.putParcelable("manager_issue", issueEntry);
        final PurpleManagerWorkspaceFragment result = new PurpleManagerWorkspaceFragment();
        result.setArguments(arguments);
        return result;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = getArguments();
        // The arguments must have been set through newInstance. Otherwise getArguments returns
        // null and this line throws.
        sessionId = arguments.getString("manager_session_id");
        issueEntry = arguments.getParcelable("manager_issue");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_purple_manager_workspace_versions, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emailView = ViewUtils.findView(view, ViewIds.txt_user_email);
        titleView = ViewUtils.findView(view, ViewIds.txt_issue_workspace_title);
        currentVersionContainer = ViewUtils.findView(view, ViewIds.container_workspace_current_version);
        viewCurrentVersionButton = ViewUtils.findView(view, ViewIds.btn_view_workspace_current_version);
        workspaceList = ViewUtils.findView(view, ViewIds.list_workspace);
        loadingProgress = ViewUtils.findView(view, ViewIds.progress_list_loading);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title includes the issue name, so issueEntry must be present in the arguments.
        titleView.setText(getString(PurpleResourceIds.manager_connect_workspace_versions_title_android, issueEntry.getName()));

        // The views are new after a view recreation, so the list is given the adapter again if
        // versions were already loaded.
        if (null != versions) {
            workspaceList.setAdapter(adapter);
        }
    }

    @Override
    public void onFirstActivityCreated(Bundle savedInstanceState) {
        super.onFirstActivityCreated(savedInstanceState);

        // An empty email is shown if none is stored.
        emailView.setText(dataService.getString("manager_email", ""));

        adapter = new WorkspaceVersionAdapter(getActivity(), this);
        // Restoring saved versions fills the list at once. The backend request below still runs
        // and can replace them.
        if (savedInstanceState != null && savedInstanceState.containsKey("state_workspace")) {
            versions = savedInstanceState.getParcelableArrayList("state_workspace");
            adapter.addAll(versions);
        }

        // The current-version area stays hidden while the history loads.
        currentVersionContainer.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.VISIBLE);
        // The request runs on the io scheduler. flatMap turns each history into its versions, and
        // toList gathers them into one list. The list is delivered on the main thread to the
        // subscriber.
        backendApi
                .getIssueWorkspace(sessionId, issueEntry.getId())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .flatMap(WorkspaceHistoryToObservableFunc.getInstance())
                .toList()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new WorkspaceVersionsSubscriber(this));
        // The listener is set on the button found in onViewCreated.
        viewCurrentVersionButton.setOnClickListener(CurrentVersionClickListener.create(this));
    }

    /**
     * Previews the current version and stays on this screen afterwards.
     */
    void onCurrentVersionClicked(final View view) {
        // Previewing from the button keeps the user on this screen, whatever value the flag had
        // before.
        popAfterPreview = false;
        previewCurrentVersion();
    }

    @Override
    protected void saveState(final Bundle savedInstanceState) {

    }

    @Override
    protected void onReleaseViews() {
        // Nulling the views lets them be collected. Code that runs later, such as a subscriber
        // callback, must check for null.
        emailView = null;
        titleView = null;
        currentVersionContainer = null;
        viewCurrentVersionButton = null;
        workspaceList = null;
        loadingProgress = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putParcelableArrayList needs an ArrayList, so the versions are copied into one.
        if (null != versions) {
            outState.putParcelableArrayList("state_workspace", new ArrayList<>(versions));
        }
    }

    /**
     * Handle download progress dialog result, i.e. launch preview after download is finished with success.
     * @param dialog a progress dialog which result is to be processed
     * @param result dialog result (button pressed)
     */
    @Override
    public void onDialogResult(final DialogFragment dialog, @OnDialogFragmentListener.DialogResult int result) {
        // Results that arrive while the fragment is not resumed are ignored. That skips back-stack
        // changes and presenter launches in that state.
        if (!isResumed()) {
            return;
        }
        
        if (dialog instanceof DownloadProgressDialogFragment) {
            final Bundle arguments = dialog.getArguments();
            final DownloadProgressDialogFragment progressDialog = (DownloadProgressDialogFragment) dialog;
            // On a result of -1, a FAILED download only pops the screen when popAfterPreview is
            // set. Any other download state opens the presenter.
            if (result == -1) {
                final DownloadState downloadState = progressDialog.getDownloadState();
                if (DownloadState.FAILED.equals(downloadState)) {
                    if (popAfterPreview) {
                        getFragmentManager().popBackStack();
                    }
                } else {
                    // The content package comes from the dialog's arguments under
                    // "download_content_package". Its id, version and display name open the
                    // presenter.
                    final ContentPackage contentPackage = (ContentPackage) arguments.getParcelable("download_content_package");
                    openPresenter(contentPackage.getIdentifier(), contentPackage.getVersion(), contentPackage.getDisplayName());
                }
            }
            // A result of 0 pops the screen only when popAfterPreview is set.
            if (result == 0 && popAfterPreview) {
                getFragmentManager().popBackStack();
            }
        }
    }

    /**
     * Launches preview of the issue content using specified workspace.
     * @param entry workspace entry which contains the publication with information to open, i.e. its identifier and version
     */
    void loadPreview(final WorkspaceVersionEntry entry) {
        final Observable<KioskDto> kioskObservable;
        // A given entry previews its own label. A null entry, as from previewCurrentVersion, sends
        // an empty label.
        if (null != entry) {
            kioskObservable = previewKioskApi.getKioskPreviewWorkspace(sessionId, issueEntry.getId(), entry.getLabel());
        } else {
            kioskObservable = previewKioskApi.getKioskPreviewWorkspace(sessionId, issueEntry.getId(), "");
        }
        // The kiosk is fetched on the io scheduler, mapped to kiosks and flattened to
        // publications. take(1) keeps only the first publication. WorkspacePublicationAction then
        // sees it, and WorkspacePublicationFunction maps it, with take(1) keeping one result. That
        // result reaches WorkspaceDownloadSubscriber on the main thread.
        kioskObservable
                .subscribeOn(rx.schedulers.Schedulers.io())
                .flatMap(KioskDtoToKioskFunc.getInstance())
                .flatMap(KioskToObservableFunc.getInstance())
                .take(1)
                .doOnNext(WorkspacePublicationAction.getInstance())
                .flatMap(WorkspacePublicationFunction.getInstance())
                .take(1)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new WorkspaceDownloadSubscriber(this));

    }

    /**
     * Launches preview using current version of the issue.
     */
    final void previewCurrentVersion() {
        // Passing null makes loadPreview send an empty label.
        loadPreview(null);
    }

    /**
     * Links every issue of the preview publication back to it.
     */
    static void loadPublication(final Publication publication) {
        // Each issue is set to point at the publication it was read from. An empty issue list
        // leaves nothing to do.
        for (final Issue issue : publication.getIssues()) {
            issue.setPublication(publication);
        }
    }

    /**
     * Emits each issue of the preview publication.
     */
    static Observable<Issue> getPublicationIssues(final Publication publication) {
        // An empty issue list gives a stream that completes without emitting anything.
        return Observable.from(publication.getIssues());
    }

    /**
     * Opens presenter to view the publication.
     * @param id publication identifier of the content
     * @param version version of the publication to preview
     * @param title title of the publication to show in presenter
     */
    private void openPresenter(final String id, final int version, final String title) {
        final Intent launchPresenter = PurplePresenterActivity.createIntentWithPresenter(
                getActivity(),
                id,
                version,
                title,
                "WorkspacePresenter");
        // The extra marks the launched presenter as showing preview content.
        launchPresenter.putExtra("EXTRA_PREVIEW_CONTENT", true);
        startActivity(launchPresenter);
        // Popping happens after startActivity, so the presenter starts even if this screen then
        // leaves the back stack.
        if (popAfterPreview) {
            getFragmentManager().popBackStack();
        }
    }

}
