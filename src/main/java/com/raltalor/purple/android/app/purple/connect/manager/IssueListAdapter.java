package com.raltalor.purple.android.app.purple.connect.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.connect.manager.model.IssueEntry;
import com.raltalor.purple.android.commons.adapter.ViewHolder;
import com.raltalor.purple.android.commons.adapter.ViewHolderArrayAdapter;

/**
 * Adapter used in the issue list view
 * 
 * @see PurpleManagerIssuesFragment
 * 
 */
class IssueListAdapter extends ViewHolderArrayAdapter<IssueEntry> {

    private final PurpleManagerIssuesFragment fragment;

    /**
     * Constructor
     * 
     * @param context
     *            the {@link Context} that uses the adapter
     * @param fragment
     *            the {@link PurpleManagerIssuesFragment} ancestor
     */
    IssueListAdapter(Context context, PurpleManagerIssuesFragment fragment) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected View createView(int position, ViewGroup parent) {
        // Inflated without attaching; the list attaches the row.
        return inflater.inflate(LayoutIds.list_item_issue, parent, false);
    }

    @Override
    protected ViewHolder<IssueEntry> createViewHolder(View view, int viewType) {
        // Each holder gets the fragment to forward row actions.
        return new IssueViewHolder(view, fragment);
    }

}
