/*
 * Binds one attachment row: it stripes the background by position, shows the entry name and wires
 * two buttons. The view button requests the file on an io thread and delivers the result on the
 * main thread to an AttachmentViewSubscriber, which stores the response in this holder and then
 * opens it. The delete button shows a confirmation dialog through the holder's fragment manager.
 */
package com.raltalor.purple.android.presenter.storytelling.workspace;

import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.Color2;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.app.purple.connect.manager.model.AttachmentEntry;
import com.raltalor.purple.android.commons.adapter.ViewHolder;
import com.raltalor.purple.android.commons.view.ViewUtils;

import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class AttachmentViewHolder extends ViewHolder<AttachmentEntry> {

    final AttachmentListAdapter adapter;

    final FragmentManager fragmentManager;

    /**
     * Written by AttachmentViewSubscriber.onNext and read by its onCompleted to build the viewing
     * intent.
     */
    Response response;

    private final TextView nameView;

    private final ImageButton viewButton;

    private final ImageButton deleteButton;

    protected AttachmentViewHolder(AttachmentListAdapter adapter, View view, FragmentManager fragmentManager) {
        super(view);

        this.adapter = adapter;
        this.fragmentManager = fragmentManager;

        nameView = ViewUtils.findView(view, ViewIds.txt_attachment_name);
        viewButton = ViewUtils.findView(view, ViewIds.btn_view_attachment);
        deleteButton = ViewUtils.findView(view, ViewIds.btn_delete_attachment);
    }

    @Override
    public void bind(AttachmentEntry item, int position) {
        // Even positions get gray and odd ones white, e.g. rows 0 and 2 gray, row 1 white.
        if (position % 2 == 0) {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), Color2.gray_80));
        } else {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), Color2.white));
        }

        nameView.setText(item.getName());

        // Listeners are replaced on every bind, so they capture the item currently shown in this
        // row.
        viewButton.setOnClickListener((view) -> viewAttachment(item, view));

        deleteButton.setOnClickListener(new DeleteAttachmentClickListener(this, item));
    }

    void viewAttachment(AttachmentEntry item, View view) {
        // Sends the item's name together with the adapter's session, content and page ids.
        adapter.backend.viewAttachment(adapter.sessionId, adapter.contentId, adapter.pageId, item.getName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AttachmentViewSubscriber(this, item));
    }
}
