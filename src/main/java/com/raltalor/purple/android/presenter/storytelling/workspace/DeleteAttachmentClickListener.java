/*
 * Shows a delete confirmation dialog for one attachment row, with a localized message and the
 * entry stored in the dialog's arguments under "attachment_entry".
 */
package com.raltalor.purple.android.presenter.storytelling.workspace;

import android.view.View;

import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.connect.manager.PurpleManagerDeleteDialogFragment;
import com.raltalor.purple.android.app.purple.connect.manager.model.AttachmentEntry;

class DeleteAttachmentClickListener implements View.OnClickListener {

    final AttachmentViewHolder holder;

    final AttachmentEntry item;

    DeleteAttachmentClickListener(AttachmentViewHolder holder, AttachmentEntry item) {
        this.holder = holder;
        this.item = item;
    }

    @Override public void onClick(View view) {
        PurpleManagerDeleteDialogFragment fragment = PurpleManagerDeleteDialogFragment
                .newInstance(holder.itemView.getContext().getString(PurpleResourceIds.manager_connect_attachments_delete_message_android));
        // The arguments bundle must already exist after newInstance, because getArguments would
        // otherwise return null here.
        fragment.getArguments().putParcelable("attachment_entry", item);
        fragment.show(holder.fragmentManager, PurpleManagerDeleteDialogFragment.TAG);
    }
}
