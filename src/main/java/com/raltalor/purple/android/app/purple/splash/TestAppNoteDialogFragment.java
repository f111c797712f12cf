/*
 * Shows a note that the app is a test app, with an OK button that only dismisses it.
 * SplashActivity shows it non-cancelable, looks it up by TAG to avoid showing it twice, and
 * continues its startup flow from this dialog's result.
 */
package com.raltalor.purple.android.app.purple.splash;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.commons.PurpleBaseDialogFragment;

/**
 * An informational dialog which shows a note if the app is a test app
 * 
 */
public class TestAppNoteDialogFragment extends PurpleBaseDialogFragment {

	/**
	 * The simple class name, used as the fragment tag when SplashActivity shows this dialog and
	 * checks whether it is already present.
	 */
	public static final String TAG = TestAppNoteDialogFragment.class.getSimpleName();

	public static TestAppNoteDialogFragment newInstance() {
		return new TestAppNoteDialogFragment();
	}

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
		dialogBuilder.setMessage(PurpleResourceIds.test_app_message_android)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, final int which) {
						dialog.dismiss();
					}
				});
		return dialogBuilder.create();
	}

}
