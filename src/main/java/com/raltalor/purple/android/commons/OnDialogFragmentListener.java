/*
 * Callback that receives a dialog fragment and an int result marked with the nested DialogResult
 * annotation.
 */
package com.raltalor.purple.android.commons;

import android.support.v4.app.DialogFragment;

public interface OnDialogFragmentListener {

    void onDialogResult(DialogFragment dialogFragment,  @DialogResult int dialogResult);

    @interface DialogResult {}
}
