/*
 * Supplies the workspace version list rows: each is inflated from the workspace version item
 * layout and wrapped in a WorkspaceVersionViewHolder holding the workspace fragment, through which
 * row clicks reach it.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.connect.manager.model.WorkspaceVersionEntry;
import com.raltalor.purple.android.commons.adapter.ViewHolder;
import com.raltalor.purple.android.commons.adapter.ViewHolderArrayAdapter;

class WorkspaceVersionAdapter extends ViewHolderArrayAdapter<WorkspaceVersionEntry> {

    private final PurpleManagerWorkspaceFragment fragment;

    WorkspaceVersionAdapter(Context context, PurpleManagerWorkspaceFragment fragment) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected View createView(int position, ViewGroup parent) {
        // With attachToRoot false the parent only supplies layout parameters, and the list
        // attaches the row itself.
        return inflater.inflate(LayoutIds.list_item_workspace_version, parent, false);
    }

    @Override
    protected ViewHolder<WorkspaceVersionEntry> createViewHolder(View view, int viewType) {
        return new WorkspaceVersionViewHolder(view, fragment);
    }

}
