package com.raltalor.purple.android.kiosk.purple.preview;

import java.io.File;

final class FileUrlFunction implements rx.functions.Func1 {

    private static final FileUrlFunction INSTANCE = new FileUrlFunction();

    private FileUrlFunction() {
        // NOP
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return String.format("file://%s", ((File) o).toString());
    }
}
