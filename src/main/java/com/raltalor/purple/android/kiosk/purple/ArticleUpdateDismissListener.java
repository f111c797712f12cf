/*
 * A stateless click listener for a dialog button. It forwards each press, with its button id, to
 * ArticleUpdateAvailableDialogFragment's static neutral-button handler.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.DialogInterface;

final class ArticleUpdateDismissListener implements DialogInterface.OnClickListener {

    /**
     * It holds no state, so one shared instance serves every dialog that uses it.
     */
    private static final ArticleUpdateDismissListener INSTANCE = new ArticleUpdateDismissListener();

    private ArticleUpdateDismissListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ArticleUpdateAvailableDialogFragment.onNeutralClicked(dialog, which);
    }
}
