/*
 * A subscriber that puts each emitted title text into the info view's description view.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.commons.UnhandledErrorSubscriber;

class TitleTextSubscriber extends UnhandledErrorSubscriber<CharSequence> {

    final KioskIssueInfoView view;

    TitleTextSubscriber(KioskIssueInfoView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(CharSequence titleText) {
        // Each new emission replaces the previous text.
        view.descriptionView.setText(titleText);
    }
}
