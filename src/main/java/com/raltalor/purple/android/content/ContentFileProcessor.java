package com.raltalor.purple.android.content;

import java.io.File;

/**
 * Processes the files of a downloaded {@link ContentPackage} (e.g. extracts its archives) before the
 * package counts as finished.
 */
public interface ContentFileProcessor {

    /**
     * @param contentPackage The downloaded package.
     * @param directory      The version directory holding the downloaded files.
     * @throws ContentProcessingException If the files could not be processed.
     */
    void processFile(ContentPackage contentPackage, File directory) throws ContentProcessingException;
}
