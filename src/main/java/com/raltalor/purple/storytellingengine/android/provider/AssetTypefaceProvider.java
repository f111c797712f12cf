/*
 * Resolves a font name to a Typeface from the app's "fonts" asset folder and memoizes each outcome
 * in the KeyedStore passed to the constructor. getTypeface consults the store first. On a miss it
 * tries the ".ttf" file and then the ".otf" file through loadTypeface. If neither loads, the name
 * is stored with a null value and one warning goes to the engine's log, so later lookups read the
 * store instead of touching the assets again, as long as the store reports that key as present.
 */
package com.raltalor.purple.storytellingengine.android.provider;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.raltalor.purple.storytellingengine.android.StorytellingEngine;
import com.raltalor.purple.storytellingengine.android.StorytellingLog.LogMessage;
import com.raltalor.purple.storytellingengine.android.StorytellingLog.LogMessage.LogLevel;
import com.raltalor.purple.storytellingengine.android.cache.KeyedStore;

import java.io.File;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AssetTypefaceProvider implements TypefaceProvider {
    private static final Logger LOG = LoggerFactory.getLogger(AssetTypefaceProvider.class);
    private final AssetManager assets;
    private final StorytellingEngine engine;
    private final KeyedStore<Typeface> fontCache;

    public AssetTypefaceProvider(StorytellingEngine engine, KeyedStore<Typeface> fontCache) {
        this.engine = engine;
        this.fontCache = fontCache;
        // The AssetManager is taken once from the engine's context, so the engine core must be
        // ready when this provider is built.
        this.assets = engine.getEngineCore().getContext().getAssets();
    }

    @Override
    @Nullable
    public Typeface getTypeface(String fontName) {
        if (!this.fontCache.containsKey(fontName)) {
            // For fontName "Serif" this gives "fonts/Serif" on Android, and the lookups try
            // "fonts/Serif.ttf" and then "fonts/Serif.otf".
            String fontDir = "fonts" + File.separator + fontName;
            Typeface typeface = loadTypeface(fontDir + ".ttf");
            if (typeface == null) {
                typeface = loadTypeface(fontDir + ".otf");
            }
            if (typeface == null) {
                // Remember the miss so the lookup is not repeated
                this.fontCache.put(fontName, null);
                this.engine.getLog().addMessage(LogMessage.createBuilder("Font").setLevel(LogLevel.WARN).setMessage(String.format("Unknown font '%s'", fontName)).build());
                return null;
            }
            this.fontCache.put(fontName, typeface);
        }
        return this.fontCache.get(fontName);
    }

    private Typeface loadTypeface(String fontName) {
        Typeface typeface = null;
        try {
            typeface = Typeface.createFromAsset(this.assets, fontName);
        } catch (Exception e) {
            // Only the message is logged, with no stack trace; the caller just sees null and moves
            // on to the next extension.
            LOG.warn("getTypeface error ({}) {}", fontName, e.getMessage());
        }
        return typeface;
    }
}
