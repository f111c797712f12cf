/*
 * List adapter that shows BonjourServiceEntry items in the list_item_composer_connect layout, with
 * one BonjourServiceViewHolder per row.
 */
package com.raltalor.purple.android.app.purple.connect.composer.bonjour;

import android.content.Context;
import android.view.View;

import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.commons.adapter.ViewHolder;
import com.raltalor.purple.android.commons.adapter.ViewHolderArrayAdapter;

public class BonjourServiceAdapter extends ViewHolderArrayAdapter<BonjourServiceEntry> {

    public BonjourServiceAdapter(final Context context) {
        super(context, LayoutIds.list_item_composer_connect);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    protected ViewHolder<BonjourServiceEntry> createViewHolder(final View view, final int position) {
        return new BonjourServiceViewHolder(view);
    }
}
