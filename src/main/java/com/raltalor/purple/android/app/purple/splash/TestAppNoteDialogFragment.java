package com.raltalor.purple.android.app.purple.splash;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.ae;

import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.commons.PurpleBaseDialogFragment;

/**
 * An informational dialog which shows a note if the app is a test app
 * 
 */
public class TestAppNoteDialogFragment extends PurpleBaseDialogFragment {

	public static final String TAG = TestAppNoteDialogFragment.class.getSimpleName();

	public static TestAppNoteDialogFragment newInstance() {
		return new TestAppNoteDialogFragment();
	}

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		final ae dialogBuilder = new ae(getActivity());
		// There is no onCreate override and no arguments, so the note looks the same after
		// recreation.
		dialogBuilder.b(PurpleResourceIds.test_app_message_android)
				.a(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, final int which) {
						// Dismissing the dialog is all this listener does. The host's
						// onDialogResult is what continues initialization.
						dialog.dismiss();
					}
				});
		return dialogBuilder.b();
	}

}
