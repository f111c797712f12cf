/*
 * Dialog button listener for a prompt: it holds the option labels, the text field and the latch,
 * and on each click hands them plus the dialog and button index to ScriptAPI.storePromptResult.
 */
package com.raltalor.purple.scriptingengine.android;

import android.content.DialogInterface;
import android.widget.EditText;

import java.util.concurrent.CountDownLatch;

final class PromptClickListener implements DialogInterface.OnClickListener {

    private final String[] options;
    private final EditText input;
    private final CountDownLatch latch;

    private PromptClickListener(final String[] options, final EditText input, final CountDownLatch latch) {
        this.options = options;
        this.input = input;
        this.latch = latch;
    }

    /**
     * The constructor is private, so this factory is the only way to build the listener.
     */
    public static DialogInterface.OnClickListener create(final String[] options, final EditText input, final CountDownLatch latch) {
        return new PromptClickListener(options, input, latch);
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        ScriptAPI.storePromptResult(options, input, latch, dialog, which);
    }
}
