package com.raltalor.purple.android.content;

/**
 * Receives the events of a {@link ContentManager}: download progress and state changes of content
 * packages, and deleted content.
 */
public interface ContentManagerListener {

    /**
     * @param contentPackage The package being downloaded.
     * @param percentage     The percentage of the expected bytes downloaded so far.
     * @param bytesPerSecond The average transfer speed.
     * @param remainingTime  The estimated seconds left, or -1 if unknown.
     */
    void onDownloadProgress(ContentPackage contentPackage, int percentage, long bytesPerSecond, long remainingTime);

    /**
     * @param contentPackage The package whose download state changed.
     * @param oldState       The state before.
     * @param newState       The state now.
     * @param extra          Additional data, e.g. the exception of a {@link DownloadState#FAILED} state; may be
     *                       {@code null}.
     */
    void onDownloadStateChanged(ContentPackage contentPackage, DownloadState oldState, DownloadState newState, Object extra);

    /**
     * @param contentId The id of the content whose versions were all deleted.
     */
    void onContentDeleted(String contentId);

    /**
     * @param contentId The id of the content.
     * @param version   The deleted version.
     */
    void onContentVersionDeleted(String contentId, int version);
}
