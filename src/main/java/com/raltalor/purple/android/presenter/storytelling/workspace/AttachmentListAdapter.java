/*
 * Turns a page's attachment entries into list rows: it inflates one row layout per item and binds
 * each row through an AttachmentViewHolder. It keeps the backend, the session, content and page
 * ids so row actions can send requests for the same page, and it keeps the fragment manager so
 * rows can show dialogs.
 */
package com.raltalor.purple.android.presenter.storytelling.workspace;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.connect.manager.ManagerBackendAPI;
import com.raltalor.purple.android.app.purple.connect.manager.model.AttachmentEntry;
import com.raltalor.purple.android.commons.adapter.ViewHolder;
import com.raltalor.purple.android.commons.adapter.ViewHolderArrayAdapter;

class AttachmentListAdapter extends ViewHolderArrayAdapter<AttachmentEntry> {

    private final FragmentManager fragmentManager;

    /**
     * Read by each view holder to request an attachment's file, together with the three ids below.
     */
    final ManagerBackendAPI backend;

    final String sessionId;

    final String contentId;

    final String pageId;

    AttachmentListAdapter(Context context, FragmentManager fragmentManager, ManagerBackendAPI backend, String sessionId, String contentId, String pageId) {
        super(context);

        this.fragmentManager = fragmentManager;
        this.backend = backend;
        this.sessionId = sessionId;
        this.contentId = contentId;
        this.pageId = pageId;
    }

    @Override protected View createView(int position, ViewGroup parent) {
        // Passing false keeps the inflater from attaching the row to parent; the list view adds it
        // itself.
        return inflater.inflate(LayoutIds.list_item_issue_attachment, parent, false);
    }

    @Override protected ViewHolder<AttachmentEntry> createViewHolder(View view, int position) {
        return new AttachmentViewHolder(this, view, fragmentManager);
    }
}
