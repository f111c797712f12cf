/*
 * Abstract base for the manager list fragments. It turns the page identifiers from the arguments
 * bundle into fields, and it fixes the order in which subclass hooks run. onViewCreated calls
 * initViews and onActivityCreated calls bindData. onFirstActivityCreated calls createAdapter,
 * restoreState, showLoading and loadData, in that order. onSaveInstanceState appends
 * saveContentState, and onDestroy cancels every request held in subscriptions.
 */
package com.raltalor.purple.android.presenter.storytelling.workspace;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raltalor.purple.android.commons.StabbedBaseFragment;

import rx.subscriptions.CompositeSubscription;

public abstract class PurpleManagerContentFragment extends StabbedBaseFragment {

    /**
     * The identifiers are copied from the arguments in onCreate and stay null until then.
     */
    protected String sessionId;
    protected String issueId;
    protected String issuePage;
    protected String issuePageTitle;
    /**
     * Subclasses display this value plus one.
     */
    protected int issuePageNumber;
    protected int issueTotalPages;

    /**
     * Set by the subclass in initViews; the base class never looks it up.
     */
    protected TextView emptyView;

    /**
     * Must be set in initViews, because showLoading dereferences it.
     */
    protected ProgressBar progressBar;

    /**
     * The list requests, released at destroy so their results no longer reach the gone views.
     */
    protected final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * These keys must match the ones read back in onCreate.
     */
    protected static Bundle createArguments(String sessionId, String issueId, String issuePageId, String pageTitle, int pageNumber, int numberOfPages) {
        Bundle args = new Bundle();
        args.putString("manager_session_id", sessionId);
        args.putString("manager_issue_id", issueId);
        args.putString("manager_issue_page", issuePageId);
        args.putString("manager_issue_page_title", pageTitle);
        args.putInt("manager_issue_page_number", pageNumber);
        args.putInt("manager_issue_total_pages", numberOfPages);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created without createArguments has null arguments, and the next line throws
        // a NullPointerException.
        Bundle args = getArguments();
        sessionId = args.getString("manager_session_id");
        issueId = args.getString("manager_issue_id");
        issuePage = args.getString("manager_issue_page");
        issuePageTitle = args.getString("manager_issue_page_title");
        // getInt returns 0 for a missing key.
        issuePageNumber = args.getInt("manager_issue_page_number");
        issueTotalPages = args.getInt("manager_issue_total_pages");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs each time a view hierarchy is created, so views are looked up again after every
        // release.
        initViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindData();
    }

    @Override
    public void onFirstActivityCreated(Bundle savedInstanceState) {
        super.onFirstActivityCreated(savedInstanceState);
        // The adapter has to exist before restoreState, which adds restored rows to it.
        // showLoading goes before loadData so the spinner is up before results can arrive.
        createAdapter();
        restoreState(savedInstanceState);
        showLoading();
        loadData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super, so subclass content goes into the same bundle.
        saveContentState(outState);
    }

    @Override
    public void onDestroy() {
        // clear unsubscribes every held request but leaves the composite usable.
        subscriptions.clear();
        super.onDestroy();
    }

    protected void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    protected abstract void initViews(View view);
    protected abstract void bindData();
    protected abstract void restoreState(Bundle savedInstanceState);
    protected abstract void createAdapter();
    protected abstract void saveContentState(Bundle outState);
    protected abstract void loadData();
}
