package com.raltalor.purple.android.content.manager;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.raltalor.purple.android.commons.SafeAsyncTask2;
import com.raltalor.purple.android.content.ContentException;
import com.raltalor.purple.android.content.ContentFileProcessor;
import com.raltalor.purple.android.content.ContentIOException;
import com.raltalor.purple.android.content.ContentPackage;
import com.raltalor.purple.android.content.ContentReadException;
import com.raltalor.purple.android.content.DownloadState;
import com.raltalor.purple.android.content.InsufficientSpaceException;
import com.raltalor.purple.android.content.PackageContent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * Instance of a {@link SafeAsyncTask2} for downloading a single {@link ContentPackage} as
 * specified by its identifier.
 */
class PackageDownloadTask extends SafeAsyncTask2<Void, Void, Long> {

    /**
     * Service whose maps, locks and listener this task reads and writes; shared with the progress
     * listener.
     */
    final AndroidDownloadService service;

    final ContentPackage contentPackage;

    /**
     * Expected package size read once at construction; the progress listener computes percent and
     * remaining bytes against it.
     */
    protected final long totalBytes;

    private final ContentFileProcessor callback;

    private final Context context;

    private final Handler handler;

    /**
     * Number of bytes downloaded.
     */
    long downloadedBytes;

    /**
     * @param context        context
     * @param cp      content package
     * @param callback processor
     */
    protected PackageDownloadTask(AndroidDownloadService service, Context context, ContentPackage cp, ContentFileProcessor callback) {
        super();
        this.service = service;
        this.context = context;
        this.contentPackage = cp;
        this.callback = callback;
        // Bound to the main looper, so anything posted through it runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        totalBytes = cp.getExpectedSize();
    }

    @Override
    protected void onPreExecute() {
        AndroidDownloadService.logger.debug("onPreExecute contentPackage={}", contentPackage);
        // Both locks are taken here and released in onFinally, so every path through the task
        // pairs them.
        service.acquireWakeLock();
        service.acquireWifiLock();
    }

    @Override
    public Long call() throws Exception {
        return download();
    }

    /**
     * Downloads all {@link PackageContent}s of this package to the version directory of the package.
     *
     * @return count of downloaded bytes
     * @throws IllegalStateException    if the queued task is not the current task
     * @throws InsufficientSpaceException if there is not enough space available on disk
     * @throws IOException
     */
    public Long download() throws Exception {
        if (!isCancelled()) {
            final String mId = contentPackage.getIdentifier();
            // Moving the entry from activeDownloads to pendingDownloads marks this task as
            // running; a stale task whose id was replaced fails here instead of downloading twice.
            PackageDownloadTask latest = service.activeDownloads.get(mId);
            if (latest != this) {
                throw new IllegalStateException("Queued task is not the current task");
            }
            service.activeDownloads.remove(mId);
            service.pendingDownloads.put(mId, latest);

            service.downloadStates.put(mId, DownloadState.IN_PROGRESS);
            service.contentListener.onDownloadStarted(contentPackage);
            // Requires 2.1 times the expected size to be free, e.g. a 100 MB package needs 210 MB
            // available before any byte is fetched.
            long requiredStorageSpace = (long) ((double) contentPackage.getExpectedSize() * 2.1);
            long freeSpace = service.contentManager.getAvailableStorage();
            if (requiredStorageSpace > freeSpace) {
                throw new InsufficientSpaceException(requiredStorageSpace, freeSpace);
            } else {
                AndroidDownloadService.logger.debug("call contentPackage={}", contentPackage);
                // Reset before the loop; downloadContent and the progress listener both add to
                // this running total.
                downloadedBytes = 0;
                for (PackageContent content : contentPackage.getContents()) {
                    AndroidDownloadService.logger.debug("PackageContent download started for {}", content);
                    downloadContent(contentPackage, content);
                    // Checked after each content item, so a cancel takes effect at item boundaries
                    // as well as inside the read loop.
                    if (isCancelled()) {
                        AndroidDownloadService.logger.debug("PackageContent download cancelled for {}", content);
                        break;
                    }
                    AndroidDownloadService.logger.debug("PackageContent download finished for {}", content);
                }
                AndroidDownloadService.logger.debug("call returns");
                return downloadedBytes;
            }
        }
        // Reached only when the task was cancelled before starting; the count is then whatever the
        // field held.
        return downloadedBytes;
    }

    @Override
    protected void onSuccess(Long downloadedByteCount) {
        AndroidDownloadService.logger.debug("onSuccess[downloadedBytesCount={}] contentPackage={}", downloadedByteCount, contentPackage);
        final PackageSuccessTask successTask = new PackageSuccessTask(service, contentPackage, callback);
        // Registered before execute2 so PackageSuccessTask.onPreExecute can find and remove itself
        // from queuedPostProcessing.
        service.queuedPostProcessing.put(contentPackage.getIdentifier(), successTask);
        successTask.setExecutor(service.postProcessingExecutor).execute2();
    }

    @Override
    protected void onException(Exception e) throws RuntimeException {
        // notify listener
        AndroidDownloadService.logger.error("Error during download of contentPackage {}: {}", contentPackage, e.getMessage(), e);
        service.downloadStates.put(contentPackage.getIdentifier(), DownloadState.FAILED);
        service.contentListener.onDownloadFailed(contentPackage, new ContentException(e));
    }

    @Override
    protected void onCancelled() {
        AndroidDownloadService.logger.debug("onCancelled[mDownloadedByteCount={}] mContentPackage={}", downloadedBytes, contentPackage);

        // Uses the package's current expected size rather than the value captured at construction.
        final long totalBytes = contentPackage.getExpectedSize();
        final int progress = calculatePercent(downloadedBytes, totalBytes);
        service.contentListener.onDownloadCanceled(contentPackage, progress);
        service.downloadStates.put(contentPackage.getIdentifier(), DownloadState.CANCELED);
        // AsyncTask calls onCancelled instead of onPostExecute, so the locks and the pending
        // entry are released here for a cancelled task.
        onFinally();
    }

    @Override
    protected void onFinally() throws RuntimeException {
        AndroidDownloadService.logger.debug("onFinally contentPackage={}", contentPackage);
        service.releaseWakeLock();
        service.releaseWifiLock();
        // Runs on every outcome; only this task's own entry is removed, not a newer task's.
        if (service.pendingDownloads.get(contentPackage.getIdentifier()) == this) {
            service.pendingDownloads.remove(contentPackage.getIdentifier());
        }
    }

    /**
     * Cancel this task. This method schedules the cancellation of a running task for later
     * execution on the main thread.
     */
    public void cancelDownload() {
        // Passing false does not interrupt the worker thread; the download loops stop when they
        // next poll isCancelled.
        cancel(false);
    }

    /**
     * Calculate percent progress from downloaded bytes the total size of the content.
     *
     * @param downloadedBytesCount downloaded bytes
     * @param totalBytes           total bytes
     * @return percent
     */
    int calculatePercent(long downloadedBytesCount, long totalBytes) {
        // A zero total would divide by zero; an unknown total is reported as 0 percent.
        if (totalBytes == 0) {
            return 0;
        }
        // Multiplies before dividing so integer math keeps precision, e.g. 512 of 2048 bytes gives
        // 25.
        return (int) (100 * downloadedBytesCount / totalBytes);
    }

    /**
     * Download a {@link PackageContent} item for a {@link ContentPackage} to the scoped storage
     * directory of the package.
     *
     * @param cp the content package
     * @return count of downloaded bytes
     * @throws ContentReadException if the server responds with code {@code 402}
     * @throws ContentIOException   if the server responds with code {@code 403}
     * @throws IOException
     */
    private long downloadContent(ContentPackage cp, PackageContent content) throws IOException {
        Uri uri = content.getUri();
        String packageIdentifier = cp.getIdentifier();
        File versionDirectory = service.contentManager.getVersionFile(packageIdentifier, cp.getVersion());
        // The return value is ignored; an existing directory is fine and a failure surfaces when
        // the file is opened.
        versionDirectory.mkdirs();
        File cpc = resolveContentFile(versionDirectory, content.getFileName());

        // length() is 0 for a missing file, so a first download falls through to a fresh request.
        final long currentlyDownloadedBytes = cpc.length();
        final long expectedBytes = content.getExpectedSize();
        final boolean unknownSize = expectedBytes == -1;
        final boolean hasAlreadyBytes = currentlyDownloadedBytes > 0;
        final boolean isComplete = currentlyDownloadedBytes == expectedBytes;
        // An item with a known size that is already complete is counted without any network
        // request.
        if (cpc.exists() && hasAlreadyBytes && isComplete && !unknownSize) {
            // file exists in complete size and is not empty. no need to retry
            downloadedBytes += currentlyDownloadedBytes;
            return downloadedBytes;
        }

        HttpURLConnection connection = null;
        InputStream is = null;
        OutputStream os = null;
        try {
            connection = (HttpURLConnection) URI.create(uri.toString()).toURL().openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            connection.setRequestProperty("Connection", "close");

            boolean append = false;
            // A partial file with a known size resumes with a Range request and is appended to
            // instead of overwritten.
            if (cpc.exists() && hasAlreadyBytes && currentlyDownloadedBytes < expectedBytes && !unknownSize) {
                // already in progress and supports ranges
                AndroidDownloadService.logger.debug("Resuming download of package content {} from byte count {}", content, currentlyDownloadedBytes);
                append = true;
                //noinspection HardCodedStringLiteral
                final String range = String.format("bytes=%d-", currentlyDownloadedBytes);
                connection.addRequestProperty("Range", range);

                // Bytes already on disk are counted up front; the progress listener adds only
                // bytes newly read.
                downloadedBytes += currentlyDownloadedBytes;
            }

            connection.connect();

            final int responseCode = connection.getResponseCode();
            switch (responseCode) {
                // 402 and 403 map to distinct content exceptions so callers can tell payment and
                // access failures apart.
                case HttpURLConnection.HTTP_PAYMENT_REQUIRED:
                    throw new ContentReadException();
                case HttpURLConnection.HTTP_FORBIDDEN:
                    throw new ContentIOException();
                case HttpURLConnection.HTTP_NOT_FOUND:
                    //noinspection HardCodedStringLiteral
                    throw new FileNotFoundException(String.format("%s %s", responseCode, connection.getResponseMessage()));
                case HttpURLConnection.HTTP_OK:
                    if (append) {
                        append = false;
                        downloadedBytes -= currentlyDownloadedBytes;
                    }
                // 206 is accepted for resumed requests; a plain 200 is also accepted, and the body
                // then overwrites the existing partial file.
                case HttpURLConnection.HTTP_PARTIAL:
                    // ok
                    break;
                default:
                    throw new IOException(String.format("Unknown response code: %s %s", responseCode, connection.getResponseMessage()));
            }

            is = new ProgressInputStream(connection.getInputStream(), new DownloadProgressListener(this));
            os = new BufferedOutputStream(new FileOutputStream(cpc, append));
            byte[] buffer = new byte[4096];
            int bufferCount;
            while (-1 != (bufferCount = is.read(buffer))) {
                os.write(buffer, 0, bufferCount);
                // Cancellation is polled after each 4096-byte chunk is written, so the partial
                // file stays valid for a later resume.
                if (isCancelled()) {
                    // stop reading stream if the task has been cancelled
                    break;
                }
            }
        } catch (IOException e) {
            // Only files of unknown size are removed on failure, since without a size they cannot
            // be resumed.
            if (unknownSize) {
                FileUtils.deleteQuietly(cpc);
            }
            throw e;
        } finally {
            if (os != null) {
                // Flushed before closing so buffered bytes of a cancelled or failed transfer still
                // reach the file.
                os.flush();
            }

            IOUtils.closeQuietly(os);
            // On KitKat the input stream and connection are left open; on every other version both
            // are closed here.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT) {
                IOUtils.closeQuietly(is);
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return downloadedBytes;
    }

    /**
     * Rejects names such as "../x" whose canonical path falls outside the directory; the trailing
     * separator also stops a sibling like "dir2" from matching "dir".
     */
    private static File resolveContentFile(File directory, String fileName) throws IOException {
        final File file = new File(directory, fileName);
        final String directoryPath = directory.getCanonicalPath();
        final String filePath = file.getCanonicalPath();
        if (!filePath.startsWith(directoryPath + File.separator)) {
            throw new IOException("Content file name outside of version directory: " + fileName);
        }
        return file;
    }

}
