package com.raltalor.purple.android.app.purple.kiosk;

import android.app.Activity;
import android.os.Bundle;

import com.raltalor.purple.android.app.TransitionType;
import com.raltalor.purple.android.kiosk.KioskContext;

/**
 * Opens presenter content from an activity and exposes the current kiosk context.
 */
public interface KioskLauncher {

	/**
	 * Opens the presenter for a certain location
	 *
	 * @param activity      The source activity
	 * @param id            The content ID
	 * @param index         The index
	 * @param location      The location
	 * @param offlineBundle An offline bundle
	 * @param transition    The transition animation style
	 */
	void openPresenter(
			Activity activity,
			String id,
			Integer index,
			String location,
			Bundle offlineBundle,
			TransitionType transition
	);

	/**
	 * Returns the kiosk context that this launcher uses.
	 */
	KioskContext getKioskContext();

}
