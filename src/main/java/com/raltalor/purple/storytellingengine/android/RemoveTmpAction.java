/*
 * Stateless singleton Action0 whose call runs the PDF library's Global.RemoveTmp; getInstance
 * always returns the same shared instance.
 */
package com.raltalor.purple.storytellingengine.android;

import com.radaee.pdf.Global;

import rx.functions.Action0;

final class RemoveTmpAction implements Action0 {

    private static final RemoveTmpAction INSTANCE = new RemoveTmpAction();

    private RemoveTmpAction() {
    }

    public static Action0 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call() {
        Global.RemoveTmp();
    }
}
