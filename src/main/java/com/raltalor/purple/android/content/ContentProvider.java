package com.raltalor.purple.android.content;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;

/**
 * Gives access to the files of one content package by paths relative to its directory.
 */
public interface ContentProvider {

    /**
     * @param relativePath A path relative to the package directory.
     * @return {@code true} if the file exists.
     */
    boolean exists(String relativePath);

    /**
     * @param relativePath A path relative to the package directory.
     * @return A new stream on the file; the caller closes it.
     * @throws IOException If the file can't be opened.
     */
    InputStream open(String relativePath) throws IOException;

    /**
     * @param relativePath A path relative to the package directory.
     * @return The absolute path of the file.
     * @throws FileNotFoundException If the path lies outside the package directory.
     */
    String getPath(String relativePath) throws FileNotFoundException;

    /**
     * @param filter Selects the files.
     * @return The paths, relative to the package directory, of all files the filter accepts.
     */
    String[] list(FilenameFilter filter);

    /**
     * @return A directory for files derived from the package (e.g. scaled images).
     */
    File getDirectory();
}
