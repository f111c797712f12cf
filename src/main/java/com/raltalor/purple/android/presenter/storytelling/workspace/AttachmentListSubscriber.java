/*
 * Fills the attachment screen from the page's attachment list. Each emitted list replaces both the
 * fragment's copy and the adapter contents, and completion hides the progress bar and sets the
 * adapter on the list view. On error it only logs, so the progress bar stays visible and no
 * adapter is set.
 */
package com.raltalor.purple.android.presenter.storytelling.workspace;

import android.view.View;

import com.raltalor.purple.android.app.purple.connect.manager.model.AttachmentEntry;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Retrieve the list of attachments for a workspace page.
 */
class AttachmentListSubscriber extends Subscriber<List<AttachmentEntry>> {

    final PurpleManagerAttachmentFragment fragment;

    AttachmentListSubscriber(PurpleManagerAttachmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onNext(List<AttachmentEntry> attachmentEntries) {
        setAttachments(attachmentEntries);
    }

    @Override public void onCompleted() {
        fragment.progressBar.setVisibility(View.GONE);

        fragment.listView.setAdapter(fragment.adapter);
    }

    @Override public void onError(Throwable throwable) {
        PurpleManagerAttachmentFragment.logger.error("Could not load attachments of page: {}", throwable.getMessage(), throwable);
    }

    public void setAttachments(List<AttachmentEntry> attachmentEntries) {
        fragment.adapter.clear();
        // A new list is built so that later removals by AttachmentDeleteSubscriber change the
        // fragment's own copy rather than the emitted list.
        fragment.attachments = new ArrayList<>(attachmentEntries);
        fragment.adapter.addAll(fragment.attachments);
    }
}
