/*
 * A stateless click listener for a dialog button. It passes each press, with the button id, to
 * ArticleUpdateAvailableDialogFragment's static negative-button handler.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.DialogInterface;

final class ArticleUpdateCancelListener implements DialogInterface.OnClickListener {

    /**
     * A single shared instance is enough because the listener keeps no fields.
     */
    private static final ArticleUpdateCancelListener INSTANCE = new ArticleUpdateCancelListener();

    private ArticleUpdateCancelListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ArticleUpdateAvailableDialogFragment.onNegativeClicked(dialog, which);
    }
}
