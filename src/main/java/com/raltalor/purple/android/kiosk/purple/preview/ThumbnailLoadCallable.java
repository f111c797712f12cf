package com.raltalor.purple.android.kiosk.purple.preview;

import java.util.concurrent.Callable;

/**
 * Holds off the holder's loadThumbnailFile for one path until call runs. PagePreviewHolder wraps
 * it with Observable.fromCallable on the io scheduler, so the file lookup stays off the main
 * thread and any exception reaches the subscriber as an error.
 */
final class ThumbnailLoadCallable implements Callable {
    private final PagePreviewHolder page;
    private final String thumbnailPath;

    private ThumbnailLoadCallable(PagePreviewHolder page, String thumbnailPath) {
        this.page = page;
        this.thumbnailPath = thumbnailPath;
    }

    public static Callable create(PagePreviewHolder page, String thumbnailPath) {
        return new ThumbnailLoadCallable(page, thumbnailPath);
    }

    @Override
    public Object call() throws Exception {
        return page.loadThumbnailFile(thumbnailPath);
    }
}
