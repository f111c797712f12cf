package com.raltalor.purple.android.kiosk.purple;

import rx.c.j;

final class TagErrorFunc implements j {

    private final String tag;

    private TagErrorFunc(String pTag) {
        tag = pTag;
    }

    public static j create(String pTag) {
        return new TagErrorFunc(pTag);
    }

    @Override
    public Object call(Object pThrowable) {
        return KioskPurchasesManagerImpl.tagError(tag, (Throwable) pThrowable);
    }
}
