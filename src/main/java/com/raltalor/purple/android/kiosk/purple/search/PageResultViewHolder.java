/*
 * Binds a page search hit to a cell with a title, a label and an excerpt. The three text views are
 * looked up once and refilled on every bind.
 */
package com.raltalor.purple.android.kiosk.purple.search;

import android.view.View;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.commons.adapter.ViewHolder;
import com.raltalor.purple.android.commons.util.AppUtils;
import com.raltalor.purple.android.commons.view.ViewUtils;
import com.raltalor.purple.android.kiosk.purple.IssueUtils;
import com.raltalor.purple.android.kiosk.purple.model.network.IssuePageResult;

class PageResultViewHolder extends ViewHolder<IssuePageResult> {

    private final TextView titleView;
    private final TextView labelView;
    private final TextView excerptView;

    PageResultViewHolder(View convertView) {
        super(convertView);

        this.titleView = ViewUtils.findView(convertView, ViewIds.txt_page_title);
        this.labelView = ViewUtils.findView(convertView, ViewIds.txt_page_label);
        this.excerptView = ViewUtils.findView(convertView, ViewIds.txt_excerpt);
    }

    @Override
    public void bind(IssuePageResult details, int position) {
        titleView.setText(details.getPageTitle());
        if (IssueUtils.isChannelIssue(details.getSearchResult().getIssue())) {
            // The label is cleared for channel issues rather than left alone, because a reused
            // holder would otherwise keep the previous hit's label.
            labelView.setText("");
        } else {
            labelView.setText(details.getPageLabel());
        }
        // The excerpt arrives as HTML and is converted with AppUtils.fromHtmlSafe before display.
        excerptView.setText(AppUtils.fromHtmlSafe(details.getExcerpt()));
    }
}
