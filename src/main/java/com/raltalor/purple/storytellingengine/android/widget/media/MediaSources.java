/*
 * Turns a media URL into a Uri. Empty input gives null, and http or file URLs are parsed as they
 * are. Any other value is resolved to an absolute path by the config's content provider and
 * wrapped as a file Uri.
 */
package com.raltalor.purple.storytellingengine.android.widget.media;

import android.net.Uri;
import android.text.TextUtils;

import com.raltalor.purple.storytellingengine.android.StorytellingEngine;
import com.raltalor.purple.storytellingengine.android.util.UrlUtils;

import java.io.FileNotFoundException;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Resolves the URL of an audio or video widget: remote URLs are streamed, anything else is a
 * file of the content package.
 */
public final class MediaSources {

    private static final Logger logger = LoggerFactory.getLogger(MediaSources.class);

    private MediaSources() {
    }

    @Nullable
    public static Uri resolve(StorytellingEngine engine, @Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (UrlUtils.isHttpUrl(url) || UrlUtils.isFileUrl(url)) {
            return Uri.parse(url);
        }
        try {
            return Uri.fromFile(new java.io.File(engine.getConfig().getContentProvider().getAbsolutePath(url)));
        } catch (FileNotFoundException e) {
            logger.warn("Media file not found: {}", url);
            return null;
        }
    }
}
