/*
 * Dialog button listener holding one latch; each click forwards latch, dialog and button index to
 * ScriptAPI.dismissAlert, whereas DismissLatchClickListener routes the same arguments to
 * cancelPrompt.
 */
package com.raltalor.purple.scriptingengine.android;

import android.content.DialogInterface;

import java.util.concurrent.CountDownLatch;

final class LatchClickListener implements DialogInterface.OnClickListener {

    private final CountDownLatch latch;

    private LatchClickListener(final CountDownLatch latch) {
        this.latch = latch;
    }

    /**
     * The only way to construct one.
     */
    public static DialogInterface.OnClickListener create(final CountDownLatch latch) {
        return new LatchClickListener(latch);
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        ScriptAPI.dismissAlert(latch, dialog, which);
    }
}
