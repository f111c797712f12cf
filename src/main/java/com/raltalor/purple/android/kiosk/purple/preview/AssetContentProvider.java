/*
 * Serves storytelling content from the app's bundled assets under a fixed base folder. Every
 * lookup joins that folder with the requested name, and both exists and openStream then go through
 * AssetManager.open. Absolute paths and a cache directory cannot be had from assets, so
 * getAbsolutePath and getCacheDir always throw UnsupportedOperationException.
 */
package com.raltalor.purple.android.kiosk.purple.preview;

import android.content.Context;
import android.content.res.AssetManager;

import com.raltalor.purple.storytellingengine.android.provider.ContentProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class AssetContentProvider implements ContentProvider {

    private final AssetManager assets;
    private final String basePath;

    public AssetContentProvider(Context context, String basePath) {
        this.basePath = basePath;
        this.assets = context.getAssets();
    }

    @Override
    public boolean exists(String filename) {
        try {
            // Existence is tested by opening the asset; IOException means it is missing. The
            // opened stream is closed straight away.
            InputStream stream = assets.open(resolvePath(filename));
            try {
                stream.close();
            } catch (IOException ignored) {
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public String getAbsolutePath(String filename) throws FileNotFoundException {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public InputStream openStream(String filename) throws IOException {
        // The caller owns the returned stream and must close it. A missing asset surfaces as
        // IOException.
        return assets.open(resolvePath(filename));
    }

    @Override
    public File getCacheDir() throws IOException {
        throw new UnsupportedOperationException("Not supported");
    }

    /**
     * Joins with a slash, so basePath "previews" and "page.stxml" give "previews/page.stxml".
     */
    private String resolvePath(String filename) {
        return String.format("%s/%s", basePath, filename);
    }
}
