package com.raltalor.purple.android.app.purple.connect.manager;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.ColorIds;
import com.raltalor.purple.android.app.purple.DrawableIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.app.purple.connect.manager.model.IssueVersionEntry;
import com.raltalor.purple.android.commons.adapter.ViewHolder;
import com.raltalor.purple.android.commons.view.ViewUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Binds one issue version row: number, creation date, release and review markers, and a view
 * button.
 */
class IssueVersionViewHolder extends ViewHolder<IssueVersionEntry> {

    private final PurpleManagerIssueVersionsFragment fragment;

    private final TextView numberText;

    private final TextView dateText;

    private final ImageView releaseImage;

    private final ImageView reviewImage;

    private final ImageButton viewButton;

    /**
     * Constructor
     * 
     * @param itemView
     *            the {@link android.view.View} of the new {@link ViewHolder}
     * @param fragment
     *            the ancestor fragment
     */
    protected IssueVersionViewHolder(View itemView, PurpleManagerIssueVersionsFragment fragment) {
        super(itemView);
        this.fragment = fragment;
        numberText = ViewUtils.findView(itemView, ViewIds.txt_version_number);
        dateText = ViewUtils.findView(itemView, ViewIds.txt_version_date);
        releaseImage = ViewUtils.findView(itemView, ViewIds.img_is_version_published_release);
        reviewImage = ViewUtils.findView(itemView, ViewIds.img_is_version_published_review);
        viewButton = ViewUtils.findView(itemView, ViewIds.btn_view_version);
    }

    @Override
    public void bind(IssueVersionEntry entry, int position) {
        // Even rows gray, odd rows white, the reverse of the workspace version rows.
        if (position % 2 == 0) {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), ColorIds.gray_80));
        }
        else {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), ColorIds.white));
        }
        numberText.setText(String.valueOf(entry.getNumber()));

        // Fixed German pattern, so dates print as for example 05.03.2016 on any device; a version
        // without a creation date shows no date.
        DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN);
        final Date created = entry.getCreated();
        dateText.setText(created != null ? dateFormat.format(created) : "");
        // The checkmark is set when true and cleared when false, so a recycled row keeps no mark
        // from an earlier entry.
        if (entry.isActive()) {
            releaseImage.setImageResource(DrawableIds.ic_action_checked);
        }
        else {
            releaseImage.setImageDrawable(null);
        }
        // Same rule for the preview marker: set when true, reset when false.
        if (entry.isPreview()) {
            reviewImage.setImageResource(DrawableIds.ic_action_checked);
        }
        else {
            reviewImage.setImageDrawable(null);
        }
        // A new listener per bind captures the entry now shown in this recycled row.
        viewButton.setOnClickListener(IssueVersionClickListener.create(this, entry));
    }

    void onViewClick(IssueVersionEntry entry, View v) {
        // Opens the preview for the clicked version; the view argument is not used.
        fragment.openPreview(entry);
    }

}
