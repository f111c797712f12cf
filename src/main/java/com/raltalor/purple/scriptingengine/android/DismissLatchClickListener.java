/*
 * Dialog button listener that holds one latch and, on any click, forwards that latch with the
 * dialog and button index to ScriptAPI.cancelPrompt.
 */
package com.raltalor.purple.scriptingengine.android;

import android.content.DialogInterface;

import java.util.concurrent.CountDownLatch;

final class DismissLatchClickListener implements DialogInterface.OnClickListener {

    private final CountDownLatch latch;

    private DismissLatchClickListener(final CountDownLatch latch) {
        this.latch = latch;
    }

    /**
     * The constructor is private; this factory is the sole way in.
     */
    public static DialogInterface.OnClickListener create(final CountDownLatch latch) {
        return new DismissLatchClickListener(latch);
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        ScriptAPI.cancelPrompt(latch, dialog, which);
    }
}
