/*
 * Shows a login error as a dialog with a title, a message and an OK button that dismisses it.
 * newInstance stores both strings in the fragment arguments and onCreateDialog reads them back, so
 * the framework can rebuild the dialog from its arguments alone.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.raltalor.purple.android.commons.PurpleBaseDialogFragment;

import javax.annotation.Nonnull;

public class KioskEntitlementLoginErrorDialogFragment extends PurpleBaseDialogFragment {

    public static final String TAG = KioskEntitlementLoginErrorDialogFragment.class.getSimpleName();

    private static final String ARG_TITLE = "ARG_TITLE";

    private static final String ARG_MESSAGE = "ARG_MESSAGE";

    /**
     * Both strings go under the fixed argument keys that onCreateDialog reads.
     */
    public static KioskEntitlementLoginErrorDialogFragment newInstance(@Nonnull final String title, @Nonnull final String message) {
        final KioskEntitlementLoginErrorDialogFragment fragment = new KioskEntitlementLoginErrorDialogFragment();
        final Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Bundle arguments = getArguments();
        final String title = arguments.getString(ARG_TITLE);
        final String msg = arguments.getString(ARG_MESSAGE);
        // The OK handler only dismisses; no result is reported to the caller.
        final android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss());
        return alertDialogBuilder.create();
    }

}
