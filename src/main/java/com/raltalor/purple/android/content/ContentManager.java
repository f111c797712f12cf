package com.raltalor.purple.android.content;

import java.io.File;
import java.util.Set;

/**
 * Manages the content packages on the device: downloads them through the download service, keeps
 * their versions in content/&lt;contentId&gt;/&lt;version&gt; and reports package and download
 * states to {@link ContentManagerListener}s.
 */
public interface ContentManager {

    /**
     * @param contentId A content id.
     * @return The versions of the content found on disk.
     */
    Set<Integer> getVersions(String contentId);

    /**
     * Registers the package and hands it to the download service.
     *
     * @param contentPackage The package to download.
     */
    void download(ContentPackage contentPackage);

    /**
     * Asks the download service to drop a queued or running download of the content.
     *
     * @param contentId A content id.
     * @param version   The version whose download state is checked.
     */
    void startDownload(String contentId, int version);

    /**
     * Asks the download service to drop all its downloads.
     */
    void clear();

    /**
     * Deletes all versions of the content.
     *
     * @param contentId A content id.
     */
    void deleteContent(String contentId);

    /**
     * Deletes one version of the content.
     *
     * @param contentId A content id.
     * @param version   A version.
     */
    void deleteContentVersion(String contentId, int version);

    /**
     * @param contentId A content id.
     * @return The directory of the highest registered version, or {@code null} if the content is not
     * registered.
     */
    File getPackageFile(String contentId);

    /**
     * @param contentId A content id.
     * @param version   A version.
     * @return The directory of that version.
     */
    File getVersionFile(String contentId, int version);

    /**
     * @param contentId A content id.
     * @param version   A version.
     * @return The state of the files of that version.
     */
    ContentPackageState getPackageState(String contentId, int version);

    /**
     * @param contentId A content id.
     * @param version   A version.
     * @return The download state of that version.
     */
    DownloadState getDownloadState(String contentId, int version);

    /**
     * @param processor Processes the files of each downloaded package; may be {@code null}.
     */
    void setFileProcessor(ContentFileProcessor processor);

    /**
     * Moves the files of a directory into the version directory of the package and registers the
     * package as current.
     *
     * @param contentPackage The package the files belong to.
     * @param directory      The directory holding the files.
     * @return {@code false} if a file could not be moved.
     */
    boolean isValid(ContentPackage contentPackage, File directory);

    /**
     * Resets the download state of the version and marks its package unavailable.
     *
     * @param contentId A content id.
     * @param version   A version.
     */
    void cancelDownload(String contentId, int version);

    /**
     * @param listener A listener to remove.
     */
    void removeListener(ContentManagerListener listener);

    /**
     * @param listener A listener to add.
     */
    void addListener(ContentManagerListener listener);
}
