/*
 * Shared stateless click handler that only dismisses the clicked dialog; the single instance
 * returned by getInstance serves every caller.
 */
package com.raltalor.purple.android.app.purple.splash;

import android.content.DialogInterface;

final class NoteDialogClickListener implements DialogInterface.OnClickListener {

    private static final NoteDialogClickListener instance = new NoteDialogClickListener();

    private NoteDialogClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int position) {
        dialogInterface.dismiss();
    }
}
