/*
 * Supplies the issue version list rows: each is inflated from the version item layout and wrapped
 * in an IssueVersionViewHolder holding the versions fragment, through which row clicks reach it.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.connect.manager.model.IssueVersionEntry;
import com.raltalor.purple.android.commons.adapter.ViewHolder;
import com.raltalor.purple.android.commons.adapter.ViewHolderArrayAdapter;

class IssueVersionAdapter extends ViewHolderArrayAdapter<IssueVersionEntry> {

    private final PurpleManagerIssueVersionsFragment fragment;

    IssueVersionAdapter(Context context, PurpleManagerIssueVersionsFragment fragment) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected View createView(int position, ViewGroup parent) {
        // Passing false for attachToRoot lets the parent supply layout parameters while the list
        // itself adds the row.
        return inflater.inflate(LayoutIds.list_item_version, parent, false);
    }

    @Override
    protected ViewHolder<IssueVersionEntry> createViewHolder(View view, int viewType) {
        return new IssueVersionViewHolder(view, fragment);
    }

}
