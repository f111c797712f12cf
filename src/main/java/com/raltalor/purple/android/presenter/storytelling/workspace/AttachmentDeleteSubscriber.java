/*
 * Reacts to an attachment delete request by updating the attachment screen. Each emitted response
 * removes the entry from the fragment's list and from its adapter, and completion refreshes the
 * list view. An error is only logged, so both collections keep the entry.
 */
package com.raltalor.purple.android.presenter.storytelling.workspace;

import com.raltalor.purple.android.app.purple.connect.manager.model.AttachmentEntry;

import retrofit2.Response;

import rx.Subscriber;

/**
 * Deletes an attachment from a page.
 */
class AttachmentDeleteSubscriber extends Subscriber<Response> {

    final PurpleManagerAttachmentFragment fragment;

    final AttachmentEntry entry;

    AttachmentDeleteSubscriber(PurpleManagerAttachmentFragment fragment, AttachmentEntry entry) {
        this.fragment = fragment;
        this.entry = entry;
    }

    @Override public void onNext(Response response) {
        removeEntry(response);
    }

    @Override public void onCompleted() {
        fragment.adapter.notifyDataSetChanged();
    }

    @Override public void onError(Throwable throwable) {
        PurpleManagerAttachmentFragment.logger.error("Could not delete the attachment: {}", throwable.getMessage(), throwable);
    }

    /**
     * The response is not inspected, so any emitted response removes the entry, whatever its
     * status.
     */
    public void removeEntry(Response response) {
        fragment.attachments.remove(entry);
        fragment.adapter.remove(entry);
    }
}
