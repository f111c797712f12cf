/*
 * Holds the single header row of the channel section; its title is chosen once, when the holder is
 * built, from the menu entry for the feed link if one exists, and otherwise from the built-in
 * newsfeed text.
 */
package com.raltalor.purple.android.kiosk.purple.search;

import android.view.View;
import android.widget.TextView;

import com.raltalor.purple.android.app.menu.AppMenuEntry;
import com.raltalor.purple.android.app.menu.AppMenuManager;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.commons.adapter.ViewHolder;
import com.raltalor.purple.android.commons.view.ViewUtils;

class ChannelHeaderViewHolder extends ViewHolder<ChannelHeaderItem> {

    private final TextView titleView;

    protected ChannelHeaderViewHolder(View convertView, AppMenuManager menuManager) {
        super(convertView);

        this.titleView = ViewUtils.findView(convertView, ViewIds.txt_page_title);

        AppMenuEntry entry = menuManager.getEntry("purple://kiosk/feed/open");
        if (entry == null) {
            this.titleView.setText(PurpleResourceIds.newsfeed);
        } else {
            this.titleView.setText(entry.getTitle());
        }
    }

    /**
     * Nothing to bind: the item carries no data, and the title set in the constructor stays for
     * every reuse of this holder.
     */
    @Override
    public void bind(ChannelHeaderItem object, int position) {}
}
