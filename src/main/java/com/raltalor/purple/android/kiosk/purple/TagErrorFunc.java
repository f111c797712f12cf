/*
 * Function holding one fixed tag; each Throwable it receives is passed with that tag to the static
 * tagError helper, and the helper's result is returned.
 */
package com.raltalor.purple.android.kiosk.purple;

import rx.functions.Func1;

final class TagErrorFunc implements Func1 {

    private final String tag;

    private TagErrorFunc(String pTag) {
        tag = pTag;
    }

    public static Func1 create(String pTag) {
        return new TagErrorFunc(pTag);
    }

    @Override
    public Object call(Object pThrowable) {
        return KioskPurchasesManagerImpl.tagError(tag, (Throwable) pThrowable);
    }
}
