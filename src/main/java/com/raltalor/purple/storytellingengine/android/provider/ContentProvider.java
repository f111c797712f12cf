/*
 * Read access to story content addressed by path: checking that it exists, opening a stream,
 * resolving an absolute path, and supplying a cache directory.
 */
package com.raltalor.purple.storytellingengine.android.provider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public interface ContentProvider {

    boolean exists(String path);

    InputStream openStream(String path) throws IOException;

    String getAbsolutePath(String path) throws FileNotFoundException;

    File getCacheDir() throws IOException;
}
