/*
 * Forced-update dialog with a single Update button; clicking it opens an update destination and
 * finishes the hosting activity. The update URL comes from the fragment arguments, and the two
 * managers are filled in by the injection adapter.
 */
package com.raltalor.purple.android.app.purple.status;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.commons.PurpleBaseDialogFragment;

import javax.inject.Inject;

public class AppUpdateDialogFragment extends PurpleBaseDialogFragment {

    public static final String TAG = AppUpdateDialogFragment.class.getSimpleName();

    private static final String ARG_UPDATE_URL = "UPDATE_URL";

    /**
     * Package-private so the injection adapter can assign it; null until injection runs.
     */
    @Inject
    AppStatusManager appStatusManager;

    @Inject
    AppConfigurationManager appConfigurationManager;

    private String updateUrl;

    public static AppUpdateDialogFragment newInstance(String updateUrl) {
        AppUpdateDialogFragment fragment = new AppUpdateDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_UPDATE_URL, updateUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        updateUrl = getArguments().getString(ARG_UPDATE_URL);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(PurpleResourceIds.app_force_update_message_android)).setPositiveButton(PurpleResourceIds.app_force_update, AppUpdateClickListener.create(this));
        return builder.create();
    }

    void onUpdateClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Test mode takes precedence and opens the website resource. Otherwise a missing or empty
        // URL falls back to the store page from AppStatusManager, and any other value is opened as
        // given. The activity is finished in every case, after the new one is started.
        if (appConfigurationManager.isTestMode()) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(PurpleResourceIds.purple_manager_website))));
        } else if (TextUtils.isEmpty(updateUrl)) {
            startActivity(appStatusManager.createStoreIntent());
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl)));
        }
        getActivity().finish();
    }
}
