package com.raltalor.purple.storytellingengine.android.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.raltalor.purple.storytellingengine.android.StorytellingEngine;
import com.raltalor.purple.storytellingengine.android.cache.BitmapLruCache;
import com.raltalor.purple.storytellingengine.android.provider.ContentProvider;
import com.raltalor.purple.storytellingengine.android.util.HashUtils;
import com.raltalor.purple.storytellingengine.android.util.NetworkUtils;
import com.raltalor.purple.storytellingengine.android.util.UrlUtils;
import com.raltalor.purple.storytellingengine.android.widget.image.ImageDrawable;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Caches and Loads Bitmaps.
 */
public final class AssetBitmapLoader {

    private static final Logger logger = LoggerFactory.getLogger(AssetBitmapLoader.class);

    private final BitmapLruCache cache;
    private final StorytellingEngine engine;
    private final Bitmap emptyBitmap;

    public AssetBitmapLoader(BitmapLruCache cache, StorytellingEngine engine) {
        this.engine = engine;
        this.cache = cache;

        // A 1x1 ALPHA_8 bitmap is returned in place of any asset that fails to open or decode, so
        // callers never receive null.
        emptyBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
    }

    /**
     * Loads the {@link Drawable} which is linked by the given asset url.
     *
     * @param assetUrl the url pointing to the asset to be loaded
     * @return the loaded {@link Drawable}
     * @throws IllegalArgumentException if {@code assetUrl} is null
     */
	public Drawable loadDrawable(String assetUrl) {
        return loadDrawable(assetUrl, 0, 0);
    }
    
    /**
     * A zero for either maxWidth or maxHeight disables bounds reading, subsampling and rescaling;
     * the asset is decoded at full size.
     */
    public Drawable loadDrawable(String assetUrl, int maxWidth, int maxHeight) {
        checkAssetUrl(assetUrl);
        Bitmap bitmap = decodeBitmap(assetUrl, maxWidth, maxHeight);
        return new ImageDrawable(engine.getEngineCore().getContext().getResources(), bitmap);
    }

    private void checkAssetUrl(String assetUrl) {
        if (assetUrl == null) {
            throw new IllegalArgumentException("assetUrl can not be null");
        }
    }

    /**
     * Loads the {@link Bitmap} which is linked by the given url.
     *
     * @param url the url pointing to the asset to be loaded
     * @return the loaded {@link Bitmap}
     * @throws NullPointerException if {@code url} is null
     */
    private Bitmap decodeBitmap(String url, int maxWidth, int maxHeight) {
        Bitmap bitmap = null;

        // The key includes both limits, so the same url requested at different sizes is cached as
        // separate bitmaps.
        final String cacheKey = buildCacheKey(url, maxWidth, maxHeight);

        bitmap = getCachedBitmap(cacheKey);
        if (bitmap == null) {
            final Context context = engine.getEngineCore().getContext();
            // Remote assets are always read from the local cache file, so the file must be fetched
            // or refreshed before openStream is called.
            if (UrlUtils.isHttpUrl(url)) {
                downloadToCache(url);
            }
            InputStream is = null;
            try {
                final BitmapFactory.Options options = new BitmapFactory.Options();
                // inDensity is set to the screen density so the decoder applies no density scaling
                // of its own.
                options.inDensity = context.getResources().getDisplayMetrics().densityDpi;

                Rect bounds = null;
                // Bounds are read in a separate pass because the sample size must be known before
                // the real decode starts.
                if (maxHeight != 0 && maxWidth != 0) {
                    bounds = readBitmapBounds(url);
                    if (bounds != null) {
                        configureOptions(options, bounds, maxHeight, maxWidth);
                    }
                }
                is = openStream(url);
                bitmap = BitmapFactory.decodeStream(is, null, options);
                if (bitmap == null) {
                    return emptyBitmap;
                }

                // Rescaling is skipped only when the image already has exactly the requested size;
                // the factor of at most 1 keeps it from being enlarged.
                if (maxHeight != 0 && maxWidth != 0  && (bounds == null || maxHeight != bounds.height() || maxWidth != bounds.width())) {
                    // resize the decoded bitmap by one factor to fit the max dimensions, keeping its aspect ratio
                    final float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
                    bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);

                }
                // A decode that returns null exits early above, so the empty placeholder is never
                // stored in the cache.
                putCachedBitmap(buildCacheKey(url, maxWidth, maxHeight), bitmap);
            } catch (IOException e) {
                logger.error(e.getMessage(), e.toString());
                return emptyBitmap;
            } finally {
                IOUtils.closeQuietly(is);
            }
        }
        return bitmap;
    }

    private void downloadToCache(String url) {
        final ContentProvider provider = getContentProvider();

        final File cacheDir;
        try {
            cacheDir = provider.getCacheDir();
        } catch (IOException e) {
            logger.warn("Could not cache remote file: {}", e);
            return;
        }

        final String assetName = cacheFileName(url);

        final File cacheFile = new File(cacheDir, assetName);

        boolean shouldDownload = false;

        final Context context = engine.getEngineCore().getContext();
        // Without a network the method does nothing and any existing cache file is used as it is.
        if (NetworkUtils.isNetworkAvailable(context)) {
            final OkHttpClient client = new OkHttpClient();
            // An existing cache file is checked with a HEAD request and downloaded again only when
            // the server reports a newer Last-Modified time.
            if (cacheFile.exists()) {
                // we should only check if we already have a cached version
                final Request.Builder requestBuilder = new Request.Builder();
                final Request request = requestBuilder.head().cacheControl(CacheControl.FORCE_NETWORK).url(url).build();

                try {
                    final Response response = client.newCall(request).execute();
                    if (response.isSuccessful()) {
                        final String lastModifiedString = response.header("Last-Modified");
                        if (!TextUtils.isEmpty(lastModifiedString)) {
                            // time stamps in format like Sat, 17 Jan 2015 20:19:31 GMT
                            final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);
                            final Date lastModified = dateFormat.parse(lastModifiedString);
                            if (cacheFile.lastModified() < lastModified.getTime()) {
                                shouldDownload = true;
                            }
                        }
                    }
                } catch (IOException e) {
                    // A failed HEAD request leaves shouldDownload false and the existing cached
                    // file is kept.
                    logger.warn("Error during HEAD request: {}", e);
                } catch (ParseException e) {
                    // A date that cannot be parsed forces a new download instead of keeping a file
                    // that may be stale.
                    logger.warn("Could not parse remote modification date, force update");
                    shouldDownload = true;
                }
            } else {
                // shouldDownload is false, but we have no cached file version to query for last-modified header
                shouldDownload = true;
            }

            if (shouldDownload) {
                final Request.Builder requestBuilder = new Request.Builder();
                final Request request = requestBuilder.get().url(url).build();
                BufferedSink sink = null;
                try {
                    final Response response = client.newCall(request).execute();
                    // An unsuccessful response leaves an existing cache file untouched.
                    if (response.isSuccessful()) {
                        sink = Okio.buffer(Okio.sink(cacheFile));
                        sink.writeAll(response.body().source());
                    }
                } catch (IOException e) {
                    logger.warn("Error during download request: {}", e);
                    // delete the incomplete file so the next attempt downloads it again
                    if (!cacheFile.delete()) {
                        logger.warn("Could not delete cached remote file: {}", cacheFile);
                    }
                } finally {
                    IOUtils.closeQuietly(sink);
                }
            }
        }
    }

    private String cacheFileName(String uri) {
        final HttpUrl httpUrl = HttpUrl.parse(uri);
        // The url is passed through HttpUrl before hashing, so equivalent spellings of one url map
        // to the same file name.
        return String.format("image_%s", HashUtils.md5(httpUrl.toString()));
    }

    /**
     * Reads and returns the {@link Rect} which specifies the size of the given url to be read.
     *
     * @param url the url of the given asset
     * @return a Rect encapsulating the size of the asset
     */
    private Rect readBitmapBounds(String url) {
        Rect bounds = null;
        if (url == null) {
            logger.debug("contentUri == null");
            return null;
        }

        InputStream is = null;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            // With inJustDecodeBounds only outWidth and outHeight are filled and no pixels are
            // allocated.
            options.inJustDecodeBounds = true;

            is = openStream(url);
            BitmapFactory.decodeStream(is, null, options);

            bounds = new Rect(0, 0, options.outWidth, options.outHeight);
        } catch (IOException e) {
            logger.error(e.getMessage(), e.toString());
        } finally {
            IOUtils.closeQuietly(is);
            options.inJustDecodeBounds = false;
        }
        return bounds;
    }

    private InputStream openStream(String url) throws IOException {
        return UrlUtils.isHttpUrl(url) ?
                new BufferedInputStream(new FileInputStream(new File(getContentProvider().getCacheDir(), cacheFileName(url)))) :
                getContentProvider().openStream(url);

    }

    /**
     * RGB_565 halves memory compared with ARGB_8888 but drops alpha, so downscaled images lose
     * transparency.
     */
    private void configureOptions(BitmapFactory.Options options, Rect bounds, int maxHeight, int maxWidth) {
        options.inSampleSize = calculateSampleSize(bounds, maxHeight, maxWidth);
        options.inPreferQualityOverSpeed = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inDither = true;
    }

    private String buildCacheKey(String assetId, int maxWidth, int maxHeight) {
        return assetId.concat(String.format("_w%s_h%s", maxWidth, maxHeight));
    }

    /**
     * The sample size doubles per halving, e.g. 2000x2000 into 400x400 halves twice and returns
     * 4, a power of two the decoder uses as it is.
     */
    private int calculateSampleSize(Rect bounds, int maxHeight, int maxWidth) {
        int inSampleSize = 1;
        int height = bounds.height();
        int width = bounds.width();

        if (height > maxHeight || width > maxWidth) {
            while (maxHeight <= height / 2 && maxWidth <= width / 2) {
                height /= 2;
                width /= 2;
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    private void putCachedBitmap(String cacheKey, Bitmap bitmap) {
        // An existing entry is never overwritten, so the first bitmap stored under a key is kept.
        if (cacheKey != null && getCachedBitmap(cacheKey) == null && bitmap != null) {
            cache.put(cacheKey, bitmap);
        }
    }

    private Bitmap getCachedBitmap(String cacheKey) {
        return cache.get(cacheKey);
    }

    private ContentProvider getContentProvider() {
        return engine.getConfig().getContentProvider();
    }
}
