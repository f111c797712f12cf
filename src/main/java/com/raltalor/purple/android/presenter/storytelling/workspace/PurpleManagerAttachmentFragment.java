/*
 * Fragment that lists the attachments of one issue page and lets the user delete them. It follows
 * the hook order of PurpleManagerContentFragment. onCreateView inflates the layout, initViews
 * looks up the views, and bindData fills the header texts and attaches the adapter. On first
 * activity creation the base class creates the adapter, restores any saved list, shows the
 * progress bar and loads the list from the backend. Backend work runs on the io scheduler, and
 * results arrive on the main thread at a dedicated subscriber. The current list is saved under
 * "state_attachments" and read back from there.
 */
package com.raltalor.purple.android.presenter.storytelling.workspace;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.app.purple.connect.manager.ManagerBackendAPI;
import com.raltalor.purple.android.app.purple.connect.manager.PurpleManagerDeleteDialogFragment;
import com.raltalor.purple.android.app.purple.connect.manager.model.AttachmentEntry;
import com.raltalor.purple.android.commons.OnDialogFragmentListener;
import com.raltalor.purple.android.commons.view.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.android.schedulers.AndroidSchedulers;

public class PurpleManagerAttachmentFragment extends PurpleManagerContentFragment implements OnDialogFragmentListener {

    static final Logger logger = LoggerFactory.getLogger(PurpleManagerAttachmentFragment.class);

    private TextView titleView;

    private TextView numberView;

    /**
     * Null between onReleaseViews and the next initViews call.
     */
    ListView listView;

    /**
     * Filled by the inject adapter; createAdapter and loadData both use it, so injection has to
     * happen before the first activity creation.
     */
    @Inject
    ManagerBackendAPI backendApi;

    /**
     * Created once in createAdapter and kept while the views are recreated; bindData attaches it
     * to each new ListView.
     */
    AttachmentListAdapter adapter;

    /**
     * bindData attaches the adapter and saveContentState writes the list only while this is
     * non-null; restoreState sets it from a saved bundle.
     */
    List<AttachmentEntry> attachments;

    /**
     * The identifiers travel in the arguments bundle, so the system can rebuild the fragment with
     * them; the base onCreate reads them back.
     */
    public static PurpleManagerAttachmentFragment newInstance(String sessionId, String issueId, String issuePageId, String issuePageTitle, int issuePageNumber, int issueTotalPages) {
        Bundle args = createArguments(sessionId, issueId, issuePageId, issuePageTitle, issuePageNumber, issueTotalPages);

        PurpleManagerAttachmentFragment fragment = new PurpleManagerAttachmentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.fragment_purple_manager_attachments, container, false);
    }

    @Override
    protected void initViews(View view) {
        titleView = ViewUtils.findView(view, ViewIds.txt_attachment_page_title);
        numberView = ViewUtils.findView(view, ViewIds.txt_attachment_page_number);
        listView = ViewUtils.findView(view, ViewIds.list_issue_page_attachments);
        emptyView = ViewUtils.findView(view, ViewIds.emptyElement);
        // The ListView shows or hides the empty view once an adapter is set, so it is hidden
        // first; otherwise the empty text would show while the list is still loading.
        listView.setEmptyView(emptyView);
        emptyView.setVisibility(View.GONE);
        progressBar = ViewUtils.findView(view, ViewIds.progress_list_loading);
    }

    @Override
    protected void bindData() {
        titleView.setText(getString(PurpleResourceIds.manager_connect_attachments_title_android, issuePageTitle));
        // issuePageNumber is shown plus one, so a stored 0 with 5 total pages passes 1 and 5 to
        // the format string.
        numberView.setText(getString(PurpleResourceIds.manager_connect_number_of_pages_android, issuePageNumber + 1, issueTotalPages));
        // Without a known list the ListView gets no adapter, so neither rows nor the empty view
        // appear yet.
        if (attachments != null) {
            listView.setAdapter(adapter);
        }
    }

    @Override
    protected void saveState(Bundle savedInstanceState) {

    }

    @Override
    protected void onReleaseViews() {
        // Dropping the view references lets the destroyed hierarchy be collected, because the
        // fragment instance can outlive its views.
        titleView = null;
        numberView = null;
        listView = null;
        emptyView = null;
        progressBar = null;
    }

    @Override
    public void onDialogResult(DialogFragment dialog, @OnDialogFragmentListener.DialogResult int result) {
        // Only the positive button of the delete dialog acts here; every other dialog or button is
        // ignored.
        if (dialog instanceof PurpleManagerDeleteDialogFragment && result == DialogInterface.BUTTON_POSITIVE) {
            deleteAttachment(dialog);
        }
    }

    @Override
    protected void createAdapter() {
        // The adapter receives the same session, issue and page identifiers the fragment uses,
        // plus the child fragment manager and the backend API.
        adapter = new AttachmentListAdapter(getActivity(), getChildFragmentManager(), backendApi, sessionId, issueId, issuePage);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        // Runs right after createAdapter, so the adapter exists. A first creation has a null
        // bundle and restores nothing.
        if (savedInstanceState != null && savedInstanceState.containsKey("state_attachments")) {
            attachments = savedInstanceState.getParcelableArrayList("state_attachments");
            // The base class still calls loadData after this, so restored rows are fetched again
            // from the backend.
            adapter.addAll(attachments);
        }
    }

    @Override
    protected void loadData() {
        // Adding the subscription to the shared composite lets onDestroy cancel it. Observing on
        // the main thread lets the subscriber touch the views.
        subscriptions.add(backendApi.getPageAttachments(sessionId, issueId, issuePage)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AttachmentListSubscriber(this)));
    }

    @Override
    protected void saveContentState(Bundle outState) {
        if (attachments != null) {
            // Copied into an ArrayList because putParcelableArrayList accepts only that type.
            outState.putParcelableArrayList("state_attachments", new ArrayList<AttachmentEntry>(attachments));
        }
    }

    private void deleteAttachment(DialogFragment dialog) {
        Bundle arguments = dialog.getArguments();
        // The dialog carries the entry to delete under "attachment_entry"; the backend call
        // identifies it by name, and the subscriber is given the same entry.
        final AttachmentEntry entry = arguments.getParcelable("attachment_entry");
        backendApi.deleteAttachment(sessionId, issueId, issuePage, entry.getName())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AttachmentDeleteSubscriber(this, entry));
    }

}
