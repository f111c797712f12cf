/*
 * Asks the user to confirm logging out with a titled dialog. The positive button dismisses it and
 * the negative button cancels it. All texts come from resource ids, so the empty argument bundle
 * from newInstance carries nothing.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.commons.PurpleBaseDialogFragment;

/**
 * This class is used to display an option to the user to log out.
 */
public class KioskEntitlementLogoutDialogFragment extends PurpleBaseDialogFragment {

    public static final String TAG = KioskEntitlementLogoutDialogFragment.class.getSimpleName();

    public static KioskEntitlementLogoutDialogFragment newInstance() {
        Bundle args = new Bundle();
        KioskEntitlementLogoutDialogFragment fragment = new KioskEntitlementLogoutDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // The buttons differ only in closing by dismiss or by cancel, which the dialog's listeners
        // can tell apart.
        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(getActivity())
                .setTitle(PurpleResourceIds.entitlement_logout_dialog_title)
                .setMessage(PurpleResourceIds.entitlement_logout_dialog_message)
                .setPositiveButton(PurpleResourceIds.entitlement_logout_dialog_ok, (dialog, which) -> dialog.dismiss())
                .setNegativeButton(PurpleResourceIds.entitlement_logout_dialog_cancel, (dialog, which) -> dialog.cancel());
        return alertDialogBuilder.create();
    }
}
