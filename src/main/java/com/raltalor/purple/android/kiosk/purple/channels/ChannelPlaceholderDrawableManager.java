/*
 * Supplies the channel placeholder drawable as an Observable, caching it in the instance after the
 * first successful load. getPlaceholder emits the cached drawable if there is one; otherwise it
 * loads channel_placeholder.png through the resources manager, or falls back to a transparent
 * color drawable. A load that throws emits the transparent fallback without caching it, so the
 * next call tries again.
 */
package com.raltalor.purple.android.kiosk.purple.channels;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.raltalor.purple.android.app.AppResourcesManager;
import com.raltalor.purple.android.commons.util.AppUtils;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;

public class ChannelPlaceholderDrawableManager {

    private static final Logger LOG = LoggerFactory.getLogger(ChannelPlaceholderDrawableManager.class);

    // Fallback used when no placeholder image is available
    private static final ColorDrawable placeholderDrawable = new ColorDrawable(Color.TRANSPARENT);

    private final AppResourcesManager resourcesManager;

    /**
     * Stays null until a load completes without error. A load that finds no file also stores the
     * transparent fallback here, so later calls stop looking for the file.
     */
    private Drawable cachedDrawable;

    public ChannelPlaceholderDrawableManager(final AppResourcesManager resourcesManager) {
        this.resourcesManager = resourcesManager;
    }

    public Observable<Drawable> getPlaceholder(final Context context) {
        // concatWith subscribes to the loader only after the cached source completes, and take(1)
        // unsubscribes after the first item, so with a cached drawable the file is never touched.
        return getCachedDrawable().concatWith(createPlaceholderObservable(context)).take(1);
    }

    private Observable<Drawable> getCachedDrawable() {
        return cachedDrawable != null ? Observable.just(cachedDrawable) : Observable.<Drawable>empty();
    }

    private Observable<Drawable> createPlaceholderObservable(final Context context) {
        // fromCallable defers the file lookup and decoding until subscription time.
        return Observable.fromCallable(() -> loadPlaceholderDrawable(context))
                .doOnNext(this::setCachedDrawable)
                .onErrorResumeNext(Observable.<Drawable>just(placeholderDrawable));
    }

    Drawable loadPlaceholderDrawable(final Context context) throws Exception {
        final Drawable result;
        final File scaledFile = AppUtils.findScaledFile(context, resourcesManager.getFile("channel_placeholder.png"));
        // A null from findScaledFile means no usable file, which yields the transparent
        // placeholder rather than an error.
        if (scaledFile != null) {
            final Bitmap bitmap = BitmapFactory.decodeFile(scaledFile.toString());
            result = new BitmapDrawable(context.getResources(), bitmap);
        } else {
            result = placeholderDrawable;
        }
        return result;
    }

    void setCachedDrawable(final Drawable drawable) {
        this.cachedDrawable = drawable;
    }
}
