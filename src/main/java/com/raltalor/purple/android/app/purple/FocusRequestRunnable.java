/*
 * Wraps an EditText in a Runnable that requests focus for it, so the request can be handed to
 * anything that runs Runnables later.
 */
package com.raltalor.purple.android.app.purple;

import android.widget.EditText;

final class FocusRequestRunnable implements Runnable {

    private final EditText editText;

    private FocusRequestRunnable(EditText editText) {
        this.editText = editText;
    }

    public static Runnable create(EditText editText) {
        return new FocusRequestRunnable(editText);
    }

    @Override
    public void run() {
        editText.requestFocus();
    }

}
