/*
 * Shows a no-connection screen with a try-again button. A tap shows a toast and asks the composer
 * activity to pick the screen to show again. The click listener is attached in onViewCreated and
 * detached in onReleaseViews, and saveState keeps nothing.
 */
package com.raltalor.purple.android.app.purple.connect.composer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.commons.view.ViewUtils;

public class ComposerNoConnectionFragment extends ComposerConnectBaseFragment implements View.OnClickListener {

	private Button tryAgainButton;

	public static ComposerNoConnectionFragment newInstance() {
		return new ComposerNoConnectionFragment();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(LayoutIds.fragment_composer_no_connection,
				container, false);
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		tryAgainButton = ViewUtils.findView(view, ViewIds.try_again_button);
		tryAgainButton.setOnClickListener(this);
	}

	@Override
	protected void saveState(final Bundle savedInstanceState) {
		// do nothing
	}

	@Override
	protected void onReleaseViews() {
		// The null check skips cleanup when the views were never created or have already been
		// released. The listener is also removed so the released button no longer calls back into
		// this fragment.
		if (tryAgainButton != null) {
			tryAgainButton.setOnClickListener(null);
			tryAgainButton = null;
		}
	}

	@Override
	public void onClick(final View view) {
		showToast(getResources().getString(
				PurpleResourceIds.composer_testing_wifi_connection));
		// Control goes back to the activity, whose showAppropriateFragment may replace this
		// fragment.
		getComposerActivity().showAppropriateFragment();
	}
}
