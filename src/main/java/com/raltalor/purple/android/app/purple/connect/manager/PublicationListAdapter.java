/*
 * Supplies publication rows to the publications list, using the list_item_publication layout. Each
 * row's views are held by a PublicationViewHolder.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.connect.manager.model.PublicationEntry;
import com.raltalor.purple.android.commons.adapter.ViewHolder;
import com.raltalor.purple.android.commons.adapter.ViewHolderArrayAdapter;

class PublicationListAdapter extends ViewHolderArrayAdapter<PublicationEntry> {

    PublicationListAdapter(final Context context) {
        super(context);
    }

    @Override
    protected View createView(final int position, final ViewGroup parent) {
        // Passing false keeps the inflated row out of the parent, because the list adds rows
        // itself.
        return inflater.inflate(LayoutIds.list_item_publication, parent, false);
    }

    @Override
    protected ViewHolder<PublicationEntry> createViewHolder(View view, int position) {
        // Each new row gets its own holder. The base adapter binds it to the current entry.
        return new PublicationViewHolder((view));
    }

}
