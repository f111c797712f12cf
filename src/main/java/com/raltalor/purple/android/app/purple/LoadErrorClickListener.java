/*
 * A single shared dialog click listener that dismisses the dialog for any button, because onClick
 * ignores which.
 */
package com.raltalor.purple.android.app.purple;

import android.content.DialogInterface;

final class LoadErrorClickListener implements DialogInterface.OnClickListener
{
    /**
     * Holds no state, so this one instance can serve every dialog.
     */
    private static final LoadErrorClickListener INSTANCE = new LoadErrorClickListener();

    private LoadErrorClickListener()
    {
    }

    public static DialogInterface.OnClickListener getInstance()
    {
        return INSTANCE;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        dialog.dismiss();
    }
}
