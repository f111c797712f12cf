/*
 * Builds a confirmation dialog naming a subscription code. newInstance stores the code in the
 * arguments, and onCreate reads it back before onCreateDialog formats it into the message; the OK
 * and Cancel buttons are wired to shared listener instances.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.raltalor.purple.android.app.purple.R;
import com.raltalor.purple.android.commons.PurpleBaseDialogFragment;

public class KioskDeleteSubscriptionCodeDialogFragment extends PurpleBaseDialogFragment {

    public static final String TAG = KioskDeleteSubscriptionCodeDialogFragment.class.getSimpleName();

    private static final String ARG_SUBSCRIPTION_CODE = "ARG_SUBSCRIPTION_CODE";

    private String subscriptionCode;

    /**
     * The code travels in the arguments Bundle so it is restored when the framework recreates the
     * fragment through its no-argument constructor.
     */
    public static KioskDeleteSubscriptionCodeDialogFragment newInstance(String subscriptionCode) {
        KioskDeleteSubscriptionCodeDialogFragment fragment = new KioskDeleteSubscriptionCodeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_SUBSCRIPTION_CODE, subscriptionCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance; for any other instance getArguments() is null
        // here.
        subscriptionCode = getArguments().getString(ARG_SUBSCRIPTION_CODE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.delete_subscription_code, subscriptionCode));
        builder.setPositiveButton(android.R.string.ok, DeleteCodeConfirmListener.getInstance());
        builder.setNegativeButton(android.R.string.cancel, DeleteCodeCancelListener.getInstance());
        return builder.create();
    }

    /**
     * OK only dismisses; the observer of the dialog deletes the code.
     */
    static void onConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    static void onCancel(DialogInterface dialog, int which) {
        // cancel() rather than dismiss() also notifies any cancel listener before the dialog is
        // dismissed.
        dialog.cancel();
    }

    public String getSubscriptionCode() {
        return subscriptionCode;
    }
}
