/*
 * Dialog click listener that forwards each click, with the dialog and the clicked button index, to
 * restartApp on the PurpleKioskContext given at creation; the private constructor leaves create as
 * the way to build one.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.DialogInterface;

final class KioskContextClickListener implements DialogInterface.OnClickListener {

    private final PurpleKioskContext context;

    private KioskContextClickListener(final PurpleKioskContext context) {
        this.context = context;
    }

    public static DialogInterface.OnClickListener create(final PurpleKioskContext context) {
        return new KioskContextClickListener(context);
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        context.restartApp(dialogInterface, i);
    }
}
