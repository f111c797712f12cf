package com.raltalor.purple.android.app.purple.about;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.commons.util.ActivityUtils;
import com.raltalor.purple.android.commons.util.AppUtils;
import com.raltalor.purple.android.commons.view.ViewUtils;

import de.psdev.licensesdialog.model.Notice;

public class NoticeViewHolder extends RecyclerView.ViewHolder {

    public static NoticeViewHolder create(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        return new NoticeViewHolder(inflater.inflate(LayoutIds.item_license, parent, false));
    }

    private final TextView nameView;
    private final TextView copyrightView;
    private final TextView urlView;

    NoticeViewHolder(View view) {
        super(view);
        nameView = ViewUtils.findView(view, ViewIds.notice_name);
        copyrightView = ViewUtils.findView(view, ViewIds.notice_copyright);

        urlView = ViewUtils.findView(view, ViewIds.notice_url);
        // OR-ing the flag adds an underline while keeping the paint flags already set.
        urlView.setPaintFlags(urlView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    void bind(Notice notice) {
        String name = notice.getName();
        String copyright = notice.getCopyright();
        final String url = notice.getUrl();

        nameView.setText(AppUtils.fromHtmlSafe(name));
        if (!TextUtils.isEmpty(copyright)) {
            copyrightView.setText(AppUtils.fromHtmlSafe(copyright));
            copyrightView.setVisibility(View.VISIBLE);
        } else {
            copyrightView.setVisibility(View.GONE);
        }
        urlView.setText(url);
        // The listener is replaced on each bind, so a recycled row opens the URL of its current
        // notice.
        urlView.setOnClickListener((v) -> openUrl(url, v));
    }

    void openUrl(String url, View v) {
        // The cast requires the row to have been inflated with an Activity context, which
        // NoticesAdapter gets from the hosting activity. Any other context throws
        // ClassCastException.
        ActivityUtils.openUrl((Activity) itemView.getContext(), url);
    }
}
