/*
 * Simple alert dialog telling the user that an in-app browser page failed to load, with a title, a
 * message and an OK button that only dismisses it.
 */
package com.raltalor.purple.android.app.purple;

import android.app.Dialog;
import android.os.Bundle;

import com.raltalor.purple.android.commons.PurpleBaseDialogFragment;

public class WebViewLoadErrorDialogFragment extends PurpleBaseDialogFragment {

    /**
     * The simple class name, for use as the fragment tag when showing or finding this dialog.
     */
    public static final String TAG = WebViewLoadErrorDialogFragment.class.getSimpleName();

    public static WebViewLoadErrorDialogFragment newInstance() {
        return new WebViewLoadErrorDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Built from getActivity(), so the fragment must be attached when the dialog is created.
        return new android.support.v7.app.AlertDialog.Builder(getActivity()).setTitle(PurpleResourceIds.hint).setMessage(PurpleResourceIds.inapp_browser_load_failed_error).setPositiveButton(PurpleResourceIds.ok, (dialog, which) -> dialog.dismiss()).create();
    }

}
