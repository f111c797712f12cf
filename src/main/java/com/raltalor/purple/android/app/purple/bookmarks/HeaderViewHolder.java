/*
 * Holds the title text view of a bookmark list header, looked up once when the header is inflated,
 * so setTitle can update it on every rebind without another lookup.
 */
package com.raltalor.purple.android.app.purple.bookmarks;

import android.view.View;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.ViewIds;

class HeaderViewHolder {

    final BookmarkListAdapter adapter;

    private final TextView titleView;

    HeaderViewHolder(BookmarkListAdapter adapter, final View view) {
        this.adapter = adapter;
        titleView = (TextView) view.findViewById(ViewIds.txt_header);
    }

    public void setTitle(final String text) {
        titleView.setText(text);
    }

}
