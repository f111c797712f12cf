/*
 * Serves files of one cached package from local storage, addressed by URL-encoded paths relative
 * to a cache directory. exists, open and getPath go through resolveFile, which decodes the path,
 * joins it to the cache directory and rejects anything whose canonical form lies outside it. The
 * cache directory is fetched from the ContentManager on each call, either the package file or a
 * versioned file depending on cacheVersion.
 */
package com.raltalor.purple.android.commons.provider;

import com.raltalor.purple.android.content.ContentManager;
import com.raltalor.purple.android.content.ContentProvider;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.io.filefilter.FileFilterUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.TrueFileFilter;
import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileContentProvider implements ContentProvider {

    private static final Logger logger = LoggerFactory.getLogger(FileContentProvider.class);

    private final String cacheName;

    /**
     * -1 selects the unversioned package file in getCacheDir; getCacheDir passes any other value
     * as the version.
     */
    private int cacheVersion;

    private ContentManager contentManager;

    public FileContentProvider(ContentManager contentManager, String cacheName, int cacheVersion) {
        this.contentManager = contentManager;
        this.cacheName = cacheName;
        this.cacheVersion = cacheVersion;
    }

    @Override
    public boolean exists(String relativePath) {
        File file;
        try {
            // A path that escapes the cache directory is reported as absent instead of thrown.
            file = resolveFile(relativePath);
        }
        catch (FileNotFoundException e) {
            return false;
        }
        return file.exists();
    }

    @Override
    public InputStream open(String relativePath) throws IOException {
        // The caller owns the returned stream and must close it; a missing file surfaces as
        // FileNotFoundException from FileInputStream.
        File file = resolveFile(relativePath);
        return new BufferedInputStream(new FileInputStream(file));
    }

    @Override
    public String getPath(String relativePath) throws FileNotFoundException {
        File file = resolveFile(relativePath);
        return file.getAbsolutePath();
    }

    @Override
    public String[] list(FilenameFilter filter) {
        IOFileFilter iofilter = FileFilterUtils.asFileFilter(filter);
        // TrueFileFilter as the directory filter makes the listing recurse into every
        // subdirectory, while filter decides which files are returned.
        Collection<File> files = FileUtils.listFiles(getCacheDir(), iofilter, TrueFileFilter.TRUE);
        List<String> result = new ArrayList<String>(files.size());
        URI baseUri = getCacheDir().toURI();
        for (File file : files) {
            // Turns absolute files into cache-relative paths, e.g. base .../c/ and file
            // .../c/pages/p1.xml give pages/p1.xml; getPath returns it in decoded form.
            URI relativeUri = baseUri.relativize(file.toURI());
            String relativeFile = relativeUri.getPath();
            result.add(relativeFile);
        }
        return result.toArray(new String[result.size()]);
    }

    @Override
    public File getDirectory() {
        File directory = new File(getCacheDir(), "__cached__");
        directory.mkdirs();
        return directory;
    }

    public File getBaseDir() {
        return getCacheDir();
    }

    private File resolveFile(String relativePath) throws FileNotFoundException {
        String filePath = decodeName(relativePath);
        File baseDir = getCacheDir();
        File file = new File(baseDir, filePath);
        if (!isInsideDir(baseDir, file)) {
            throw new FileNotFoundException(relativePath);
        }
        return file;
    }

    private static boolean isInsideDir(File baseDir, File file) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // The separator is appended so a sibling such as /data/cache2 is not taken for a child
            // of /data/cache, and the base itself is also accepted; e.g. a relative path of ../x
            // canonicalizes outside the base and is rejected.
            String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return filePath.equals(basePath) || filePath.startsWith(basePrefix);
        }
        catch (IOException e) {
            return false;
        }
    }

    private File getCacheDir() {
        return cacheVersion == -1 ? contentManager.getPackageFile(cacheName) : contentManager.getVersionFile(cacheName, cacheVersion);
    }

    private static String decodeName(String relativePath) {
        String fileName;
        try {
            fileName = URLDecoder.decode(relativePath, "UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            // Falls back to the platform default encoding.
            fileName = URLDecoder.decode(relativePath);
        }
        return fileName;
    }
}
