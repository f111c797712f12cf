/*
 * Forwards a click on the current-version button to the workspace fragment's
 * onCurrentVersionClicked.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import android.view.View;

final class CurrentVersionClickListener implements View.OnClickListener {

    private final PurpleManagerWorkspaceFragment fragment;

    private CurrentVersionClickListener(PurpleManagerWorkspaceFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final PurpleManagerWorkspaceFragment fragment) {
        return new CurrentVersionClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        // The clicked view is passed through unchanged.
        fragment.onCurrentVersionClicked(view);
    }
}
