/*
 * Packages a prompt request as a Runnable: the factory captures the API object, title, message, an
 * EditText, option labels and a latch, and run passes all but the API object to
 * ScriptAPI.showPrompt.
 */
package com.raltalor.purple.scriptingengine.android;

import android.widget.EditText;

import java.util.concurrent.CountDownLatch;

final class PromptRunnable implements Runnable {

    private final ScriptAPI api;
    private final String title;
    private final String message;
    /**
     * A caller-supplied text field, passed through by reference rather than created here.
     */
    private final EditText input;
    private final String[] options;
    private final CountDownLatch latch;

    private PromptRunnable(final ScriptAPI api, final String title, final String message, final EditText input, final String[] options, final CountDownLatch latch) {
        this.api = api;
        this.title = title;
        this.message = message;
        this.input = input;
        this.options = options;
        this.latch = latch;
    }

    /**
     * The only way to build one; the constructor is private.
     */
    public static Runnable create(final ScriptAPI api, final String title, final String message, final EditText input, final String[] options, final CountDownLatch latch) {
        return new PromptRunnable(api, title, message, input, options, latch);
    }

    @Override
    public void run() {
        api.showPrompt(title, message, input, options, latch);
    }
}
