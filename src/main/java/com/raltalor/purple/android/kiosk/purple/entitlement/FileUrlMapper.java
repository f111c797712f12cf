package com.raltalor.purple.android.kiosk.purple.entitlement;

import java.io.File;

public class FileUrlMapper implements rx.functions.Func1 {
    private static final FileUrlMapper INSTANCE = new FileUrlMapper();

    @Override
    public Object call(Object file) {
        return toFileUrl((File) file);
    }

    public static FileUrlMapper getInstance() {
        return INSTANCE;
    }

    private FileUrlMapper() {
    }

    public String toFileUrl(File file) {
        return String.format("%s%s", new Object[]{"file://", file.getAbsolutePath()});
    }
}
