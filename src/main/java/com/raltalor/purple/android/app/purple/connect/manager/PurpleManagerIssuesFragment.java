/*
 * Shows the issues of one publication for a manager session and lets the user move on to an
 * issue's versions or workspace. newInstance packs the session id, publication id and publication
 * name into the arguments, and onCreate reads them back, so the fragment must be built through
 * newInstance or getArguments returns null and onCreate fails. onViewCreated binds the views.
 * onFirstActivityCreated builds the adapter, restores a saved issue list and starts the backend
 * request, whose results reach an IssuesSubscriber on the main thread. onSaveInstanceState writes
 * the list to the bundle so a recreated fragment can refill its adapter.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.PurpleAppBaseFragment;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.app.purple.connect.manager.model.IssueEntry;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;
import com.raltalor.purple.android.commons.view.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fragment that displays a list of all Issues in a Publication.
 */
public class PurpleManagerIssuesFragment extends PurpleAppBaseFragment {

    static final Logger logger = LoggerFactory.getLogger(PurpleManagerIssuesFragment.class);

    private static final String ARG_SESSION_ID = "manager_session_id";

    private static final String ARG_PUBLICATION_ID = "manager_publication_id";

    private static final String ARG_PUBLICATION_NAME = "manager_publication_name";

    /**
     * Bundle key for the issue list; it is written only when issues is non-null.
     */
    private static final String STATE_ISSUES = "state_issues";

    @Inject
    ManagerBackendAPI backendApi;

    @Inject
    PersistentDataService persistentDataService;

    private String sessionId;

    private String publicationId;

    private String publicationName;

    private TextView emailView;

    private TextView titleView;

    ListView issuesList;

    private View emptyView;

    ProgressBar progressBar;

    IssueListAdapter issueAdapter;

    /**
     * In this class it is set only when restoring from saved state; null means nothing is loaded,
     * and both onActivityCreated and onSaveInstanceState check for it.
     */
    List<IssueEntry> issues;

    /**
     * Returns a new instance of this fragment for the given parameters.
     *
     * @param sessionId The session id to use for authentication
     * @param publicationId The id of the Publication for which Issues are displayed
     * @param publicationName The name of the Publication for which Issues are displayed
     */
    public static PurpleManagerIssuesFragment newInstance(final String sessionId, final String publicationId,
            final String publicationName) {
        final Bundle args = new Bundle();
        args.putString(ARG_SESSION_ID, sessionId);
        args.putString(ARG_PUBLICATION_ID, publicationId);
        args.putString(ARG_PUBLICATION_NAME, publicationName);

        final PurpleManagerIssuesFragment fragment = new PurpleManagerIssuesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        sessionId = args.getString(ARG_SESSION_ID);
        publicationId = args.getString(ARG_PUBLICATION_ID);
        publicationName = args.getString(ARG_PUBLICATION_NAME);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_purple_manager_issues, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emailView = ViewUtils.findView(view, ViewIds.txt_user_email);
        titleView = ViewUtils.findView(view, ViewIds.txt_issues_title);
        issuesList = ViewUtils.findView(view, ViewIds.list_issues);
        emptyView = ViewUtils.findView(view, ViewIds.emptyElement);

        // setEmptyView shows the empty view at once because no adapter is set yet. The next line
        // hides it again until an adapter is attached.
        issuesList.setEmptyView(emptyView);
        emptyView.setVisibility(View.GONE);
        progressBar = ViewUtils.findView(view, ViewIds.progress_list_loading);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The publication name from the arguments is formatted into the localized title string.
        titleView.setText(getString(PurpleResourceIds.manager_connect_issues_title_android, publicationName));
        // The e-mail is read from persistent storage under a fixed key, with an empty string as
        // the default when none is stored.
        emailView.setText(persistentDataService.getString("manager_email", ""));

        // The adapter is attached only once a list exists; otherwise the list keeps no adapter and
        // its empty view stays hidden.
        if (issues != null) {
            issuesList.setAdapter(issueAdapter);
        }
    }

    @Override
    public void onFirstActivityCreated(final Bundle savedInstanceState) {
        super.onFirstActivityCreated(savedInstanceState);

        issueAdapter = new IssueListAdapter(getActivity(), this);

        // containsKey is needed because onSaveInstanceState omits the key when there was no list
        // to save.
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_ISSUES)) {
            issues = savedInstanceState.getParcelableArrayList(STATE_ISSUES);
            issueAdapter.addAll(issues);
        }

        // The request runs even when a list was restored, so restored issues are shown while a
        // fresh copy is fetched.
        progressBar.setVisibility(View.VISIBLE);
        // The call runs on an IO scheduler and delivers its result on the Android main thread, so
        // the subscriber can update views.
        backendApi.getIssues(sessionId, publicationId).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new IssuesSubscriber(this));
    }

    @Override
    protected void saveState(final Bundle bundle) {
    }

    /**
     * Clears view references so the fragment does not keep a destroyed view hierarchy; the lists
     * and adapter are kept for the next view.
     */
    @Override
    protected void onReleaseViews() {
        emailView = null;
        titleView = null;
        issuesList = null;
        emptyView = null;
        progressBar = null;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        if (issues != null) {
            // The list is copied into an ArrayList because putParcelableArrayList takes that type,
            // which also requires IssueEntry to be Parcelable.
            outState.putParcelableArrayList(STATE_ISSUES, new ArrayList<Parcelable>(issues));
        }
    }

    /**
     * Opens a fragment for viewing all versions for the issue entry.
     *
     * @param issue The issue entry for which the version should be displayed
     */
    void openVersions(final IssueEntry issue) {
        // The host must be a PurpleManagerConnectActivity, or this cast throws ClassCastException;
        // openWorkspace has the same requirement.
        final PurpleManagerConnectActivity parentActivity = (PurpleManagerConnectActivity) getActivity();
        // The new fragment receives only the session id and the chosen entry, not the publication
        // data held here.
        final PurpleManagerIssueVersionsFragment fragment = PurpleManagerIssueVersionsFragment.newInstance(sessionId, issue);
        parentActivity.replaceFragment(fragment, true);
    }

    /**
     * Opens a fragment for opening the workspace for the issue entry.
     *
     * @param issue The issue entry for which the workspace should be displayed
     */
    void openWorkspace(final IssueEntry issue) {
        final PurpleManagerConnectActivity parentActivity = (PurpleManagerConnectActivity) getActivity();
        final PurpleManagerWorkspaceFragment fragment = PurpleManagerWorkspaceFragment.newInstance(sessionId, issue);
        parentActivity.replaceFragment(fragment, true);
    }

}
