package com.raltalor.purple.android.presenter.storytelling.channels;

import com.raltalor.purple.android.presenter.storytelling.ContentBundleCallback;

/**
 * View of a channel article that may have to be purchased or downloaded before its content can be
 * shown: download progress, download problems and the states of the stored article.
 */
public interface ContentLoadingView extends ContentBundleCallback {

    /**
     * The article's content could not be found.
     */
    void showArticleNotFound();

    /**
     * Downloading or loading the article failed; a retry is offered.
     */
    void showDownloadFailed();

    /**
     * There is not enough space to download or extract the article.
     */
    void showNotEnoughSpace();

    /**
     * The device is offline, so the article cannot be downloaded.
     */
    void showOffline();

    /**
     * A newer version of the stored article is available but is not downloaded automatically.
     */
    void showUpdateAvailable();

    /**
     * Hides the shown download problems.
     */
    void dismissSnackbar();

    /**
     * @param indeterminate true while no progress is known
     * @param percent       the download progress, used when not indeterminate
     */
    void setProgress(boolean indeterminate, int percent);

    /**
     * The article is paid and not purchased, so it cannot be shown.
     */
    void showPaidArticleError();
}
