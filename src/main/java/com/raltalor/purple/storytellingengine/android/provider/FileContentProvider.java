/*
 * Serves content from a directory tree on local storage. Every path has its URL scheme removed by
 * UrlUtils and is then resolved under the root returned by getRoot, which subclasses may override.
 * Cached files go into a "__cached__" folder under that root, which is created on first request.
 */
package com.raltalor.purple.storytellingengine.android.provider;

import android.text.TextUtils;

import com.raltalor.purple.storytellingengine.android.util.UrlUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FileContentProvider implements ContentProvider {
    protected final File rootDir;

    public FileContentProvider(String rootPath) {
        // A null or empty rootPath leaves rootDir null, and new File(null, child) then treats the
        // stripped path on its own, relative to the process working directory.
        if (!TextUtils.isEmpty(rootPath)) {
            this.rootDir = new File(rootPath);
        } else {
            this.rootDir = null;
        }
    }

    @Override
    public boolean exists(String url) {
        return resolve(url).exists();
    }

    @Override
    public InputStream openStream(String url) throws IOException {
        // The caller owns the returned stream and must close it; a missing file surfaces as
        // FileNotFoundException.
        return new BufferedInputStream(new FileInputStream(resolve(url)));
    }

    @Override
    public String getAbsolutePath(String url) throws FileNotFoundException {
        return resolve(url).getAbsolutePath();
    }

    @Override
    public File getCacheDir() throws IOException {
        File cacheDir = new File(getRoot(), "__cached__");
        // A folder that already exists is reused; an IOException is thrown only when the folder is
        // absent and mkdirs fails.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new IOException("Could not create cache folder");
        }
        return cacheDir;
    }

    private File resolve(String href) {
        return new File(getRoot(), UrlUtils.stripScheme(href));
    }

    protected File getRoot() {
        return this.rootDir;
    }
}
