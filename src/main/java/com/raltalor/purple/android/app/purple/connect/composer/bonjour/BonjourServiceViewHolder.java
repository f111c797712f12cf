/*
 * Fills one list row for a BonjourServiceEntry: the background alternates by position, and the
 * label is built from the service name plus its TXT project property.
 */
package com.raltalor.purple.android.app.purple.connect.composer.bonjour;

import android.view.View;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.DrawableIds;
import com.raltalor.purple.android.commons.adapter.ViewHolder;
import com.raltalor.purple.android.commons.view.ViewUtils;

/**
 * {@link ViewHolder} for a Bonjour service.
 */
class BonjourServiceViewHolder extends ViewHolder<BonjourServiceEntry> {

    protected final TextView nameView;

    /**
     * Constructs a new {@link BonjourServiceViewHolder} based on the given view.
     *
     * @param itemView The view to be used.
     */
    BonjourServiceViewHolder(final View itemView) {
        super(itemView);
        nameView = ViewUtils.findView(itemView, android.R.id.text1);
    }

    @Override
    public void bind(final BonjourServiceEntry object, final int position) {
        // Even rows get the gray selector and odd rows the white one, so positions 0 and 2 are
        // gray and 1 and 3 are white. Both branches set a background because recycled rows keep
        // their last one.
        if (position % 2 == 0) {
            itemView.setBackgroundResource(DrawableIds.list_item_selector_connect_gray);
        } else {
            itemView.setBackgroundResource(DrawableIds.list_item_selector_connect_white);
        }

        final StringBuilder nameBuilder = new StringBuilder(object.getServiceInfo().getName());

        // The project is added in parentheses only when the TXT record has that property. For
        // example, name Studio with project Spring gives Studio (Spring); without the property
        // only Studio is shown.
        final String project = object.getServiceInfo().getPropertyString("project");
        if (project != null) {
            nameBuilder.append(" (").append(project).append(')');
        }

        final String name = nameBuilder.toString();
        nameView.setText(name);
    }
}
