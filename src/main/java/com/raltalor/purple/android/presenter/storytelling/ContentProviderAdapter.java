package com.raltalor.purple.android.presenter.storytelling;

import com.raltalor.purple.android.commons.util.UriUtils;
import com.raltalor.purple.android.content.ContentProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Lets the storytelling engine read an issue's files through the app's {@link ContentProvider}.
 * The engine passes URLs; their scheme prefix is stripped to get the path inside the content.
 */
class ContentProviderAdapter implements com.raltalor.purple.storytellingengine.android.provider.ContentProvider {

    private final ContentProvider contentProvider;

    ContentProviderAdapter(ContentProvider contentProvider) {
        this.contentProvider = contentProvider;
    }

    @Override
    public boolean exists(String path) {
        // Each method strips the scheme prefix first, so the provider only sees paths inside the
        // content.
        return contentProvider.exists(UriUtils.stripSchemePrefix(path));
    }

    @Override
    public InputStream openStream(String path) throws IOException {
        // The caller owns the returned stream and has to close it.
        return contentProvider.open(UriUtils.stripSchemePrefix(path));
    }

    @Override
    public String getAbsolutePath(String path) throws FileNotFoundException {
        return contentProvider.getPath(UriUtils.stripSchemePrefix(path));
    }

    @Override
    public File getCacheDir() throws IOException {
        // There is no separate cache: the engine gets the provider's own directory, so anything it
        // caches is written there.
        return contentProvider.getDirectory();
    }
}
