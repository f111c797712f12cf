/*
 * Opens an attachment once its backend request has finished. onNext stores the response on the
 * view holder. onCompleted then builds an ACTION_VIEW intent from that response's request URL and
 * the entry's type and starts it from the row's context. Errors are only logged and no activity is
 * started.
 */
package com.raltalor.purple.android.presenter.storytelling.workspace;

import android.content.Intent;
import android.net.Uri;

import com.raltalor.purple.android.app.purple.connect.manager.model.AttachmentEntry;

import retrofit2.Response;

import rx.Subscriber;

class AttachmentViewSubscriber extends Subscriber<Response> {

    final AttachmentViewHolder holder;

    final AttachmentEntry item;

    AttachmentViewSubscriber(AttachmentViewHolder holder, AttachmentEntry item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onNext(Response response) {
        setResponse(response);
    }

    @Override
    public void onCompleted() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The entry's type lets the system pick an app that handles that type of data.
        intent.setDataAndType(Uri.parse(holder.response.raw().request().url().toString()), item.getType());
        holder.itemView.getContext().startActivity(intent);
    }

    @Override
    public void onError(Throwable throwable) {
        PurpleManagerAttachmentFragment.logger.error("Could not load the attachment: {}", throwable.getMessage(), throwable);
    }

    public void setResponse(Response response) {
        holder.response = response;
    }
}
