/*
 * Runs the ContentFileProcessor on a downloaded package's version directory as a SafeAsyncTask and
 * reports the result to the service's content listener. PackageDownloadTask puts the task into
 * queuedPostProcessing before executing it. onPreExecute moves it to activePostProcessing, and
 * onFinally removes it again. The service's wake lock is held from onPreExecute and released in
 * onFinally.
 */
package com.raltalor.purple.android.content.manager;

import com.raltalor.purple.android.commons.SafeAsyncTask;
import com.raltalor.purple.android.content.ContentFileProcessor;
import com.raltalor.purple.android.content.ContentPackage;

import java.io.File;

/**
 * Instance of AsyncTask to handle the execution of a the ContentFileProcessor on a downloaded
 * ContentPackage.
 */
class PackageSuccessTask extends SafeAsyncTask<Void> {

    final AndroidDownloadService downloadService;

    final ContentPackage contentPackage;

    private final ContentFileProcessor callback;

    /**
     * @param downloadService instance of downloadService
     * @param contentPackage  downloaded package
     * @param callback        processor
     */
    PackageSuccessTask(AndroidDownloadService downloadService, ContentPackage contentPackage, ContentFileProcessor callback) {
        super();
        this.downloadService = downloadService;
        this.contentPackage = contentPackage;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() throws Exception {
        AndroidDownloadService.logger.debug("onPreExecute contentPackage={}", contentPackage);
        // The wake lock taken here is released in onFinally.
        downloadService.acquireWakeLock();

        final String mId = contentPackage.getIdentifier();
        PackageSuccessTask latest = downloadService.queuedPostProcessing.get(mId);
        // Only the task most recently put into queuedPostProcessing for this id may proceed; an
        // older one throws here and is never moved to activePostProcessing.
        if (latest != this) {
            throw new IllegalStateException("Queued task is not the current task");
        }
        downloadService.queuedPostProcessing.remove(mId);
        downloadService.activePostProcessing.put(mId, latest);
        downloadService.contentListener.onPostProcessingStarted(contentPackage);
    }

    @Override
    public Void call() throws Exception {
        return deliverFile();
    }

    /**
     * Runs the ContentFileProcessor on the version directory of the downloaded package.
     *
     * @return null
     * @throws Exception if processing fails
     */
    public Void deliverFile() throws Exception {
        AndroidDownloadService.logger.debug("call contentPackage={}", contentPackage);
        // With no processor, nothing is done and the task still succeeds with null.
        if (callback != null) {
            final String mId = contentPackage.getIdentifier();
            final int mVersion = contentPackage.getVersion();
            // The processor gets the same version directory that PackageDownloadTask wrote the
            // package contents into.
            final File contentFile = downloadService.contentManager.getVersionFile(mId, mVersion);
            callback.processFile(contentPackage, contentFile);
        }
        return null;
    }

    @Override
    protected void onSuccess(Void aVoid) throws Exception {
        AndroidDownloadService.logger.debug("onSuccess contentPackage={}", contentPackage);
        downloadService.contentListener.onPostProcessingSucceeded(contentPackage);
    }

    @Override
    protected void onError(Exception e) throws RuntimeException {
        // notify listener
        AndroidDownloadService.logger.warn("onException[e={}] contentPackage={}", e, contentPackage, e);
        // Processing errors go through the same onDownloadFailed callback as download errors, but
        // with the original exception rather than a ContentException wrapper.
        downloadService.contentListener.onDownloadFailed(contentPackage, e);
    }

    @Override
    protected void onFinally() throws RuntimeException {
        AndroidDownloadService.logger.debug("onFinally contentPackage={}", contentPackage);
        downloadService.releaseWakeLock();
        // Only this task's own entry is removed, so a newer task already active for the same id
        // stays registered.
        if (downloadService.activePostProcessing.get(contentPackage.getIdentifier()) == this) {
            downloadService.activePostProcessing.remove(contentPackage.getIdentifier());
        }
    }
}
