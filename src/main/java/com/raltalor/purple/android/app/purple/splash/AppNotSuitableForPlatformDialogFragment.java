/*
 * Tells the user that the app cannot run on the current platform, and closes the hosting activity
 * when they press OK. The platform string goes from newInstance into the fragment arguments.
 * onCreate reads it back, and onCreateDialog formats it into the message. Because the value lives
 * in the arguments, the framework can re-create the fragment with the same value.
 */
package com.raltalor.purple.android.app.purple.splash;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.commons.PurpleBaseDialogFragment;

import org.apache.commons.lang3.StringUtils;

/**
 * Dialog informing the user that the app cannot be used due to its platform.
 *
 */
public class AppNotSuitableForPlatformDialogFragment extends PurpleBaseDialogFragment {

    public static final String TAG = AppNotSuitableForPlatformDialogFragment.class.getSimpleName();

    /**
     * Key shared by newInstance, which writes the platform into the arguments, and onCreate, which
     * reads it back.
     */
    private static final String PLATFORM = "PLATFORM";

    private String platform;

    public static AppNotSuitableForPlatformDialogFragment newInstance(final String platform) {
        final AppNotSuitableForPlatformDialogFragment dialogFragment = new AppNotSuitableForPlatformDialogFragment();
        final Bundle bundle = new Bundle();
        bundle.putString(PLATFORM, platform);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance must have been built through newInstance, since that is where the arguments
        // bundle is set.
        platform = getArguments().getString(PLATFORM);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        // The platform name is passed through StringUtils.capitalize before being formatted into the message.
        dialogBuilder.setMessage(getString(PurpleResourceIds.app_unsuitable_android, StringUtils.capitalize(platform)));
        dialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                onOkClicked(dialog, which);
            }
        });
        return dialogBuilder.create();
    }

    /**
     * Finishing the host activity, rather than only dismissing the dialog, is what ends the splash
     * flow on an unsupported platform.
     */
    void onOkClicked(final DialogInterface dialog, final int which) {
        getActivity().finish();
    }

}
