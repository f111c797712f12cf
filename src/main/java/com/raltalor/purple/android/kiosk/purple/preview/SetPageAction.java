package com.raltalor.purple.android.kiosk.purple.preview;


/**
 * Rx callback at the end of the thumbnail chain. It takes the file URL string produced by
 * FileUrlFunction and passes it to the holder's loadThumbnail, which there runs on the main
 * thread.
 */
final class SetPageAction implements rx.functions.Action1 {
    private final PagePreviewHolder page;

    private SetPageAction(PagePreviewHolder page) {
        this.page = page;
    }

    public static rx.functions.Action1 create(PagePreviewHolder page) {
        return new SetPageAction(page);
    }

    @Override
    public void call(Object o) {
        page.loadThumbnail((String) o);
    }
}
