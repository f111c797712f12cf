package com.raltalor.purple.android.presenter.storytelling.toc;

import java.io.File;

import rx.functions.Func1;

final class FileUriMapper implements Func1 {

    private static final FileUriMapper INSTANCE = new FileUriMapper();

    private FileUriMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object file) {
        // The input must be a File, or the cast throws ClassCastException.
        return String.format("file://%s", ((File) file).toString());
    }

}
