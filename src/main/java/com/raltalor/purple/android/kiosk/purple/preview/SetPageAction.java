package com.raltalor.purple.android.kiosk.purple.preview;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Final step of the thumbnail pipeline: passes the file URL to the holder for display.
 */
final class SetPageAction implements rx.c.b {
    private final PagePreviewHolder page;

    private SetPageAction(PagePreviewHolder page) {
        this.page = page;
    }

    public static rx.c.b create(PagePreviewHolder page) {
        return new SetPageAction(page);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object o) {
        page.loadThumbnail((String) o);
    }
}
