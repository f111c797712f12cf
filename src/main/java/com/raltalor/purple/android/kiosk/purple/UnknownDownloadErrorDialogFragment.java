/*
 * A dialog fragment that tells the user an unknown download error happened. Its single OK button
 * is wired to a shared listener that calls back into onOkClicked.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.raltalor.purple.android.app.purple.ResourceIds;
import com.raltalor.purple.android.commons.PurpleBaseDialogFragment;

public class UnknownDownloadErrorDialogFragment extends PurpleBaseDialogFragment {

    public static UnknownDownloadErrorDialogFragment newInstance() {
        return new UnknownDownloadErrorDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is rebuilt from string resources each time it is created, so it needs no
        // saved state.
        return new AlertDialog.Builder(getActivity())
                .setTitle(ResourceIds.hint)
                .setMessage(ResourceIds.dialog_download_unknown_error_message)
                .setPositiveButton(ResourceIds.ok, UnknownDownloadErrorDismissListener.getInstance())
                .create();
    }

    /**
     * Called from the OK listener. It only dismisses the dialog, and the button id is not used.
     */
    static void onOkClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
