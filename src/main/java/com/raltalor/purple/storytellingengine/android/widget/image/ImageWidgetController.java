/*
 * Drives an image widget through load, start and release. loadContent either decodes at once or,
 * with lazy resource loading, reports the content as loaded and leaves the decode to start. The
 * decode runs on the engine's "ImageLoader" pool, and its result is posted to the main thread.
 * There it is set on the view only if the view exists and the widget is not unloaded. pendingLoad
 * and imageLoaded keep start from queuing a second decode, and releaseResources cancels a pending
 * task and resets both.
 */
package com.raltalor.purple.storytellingengine.android.widget.image;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raltalor.purple.storytellingengine.android.StorytellingEngine;
import com.raltalor.purple.storytellingengine.android.StorytellingState;
import com.raltalor.purple.storytellingengine.android.graphics.AssetBitmapLoader;
import com.raltalor.purple.storytellingengine.android.widget.AbstractWidgetController;
import com.raltalor.purple.storytellingengine.android.widget.ContentLoader;
import com.raltalor.purple.storytellingengine.android.widget.STAbstractWidget;

import java.util.concurrent.Future;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Controller of an image: the bitmap is decoded off the main thread by the engine's bitmap
 * loader and shown stretched to the widget frame. With lazy resource loading the decode waits
 * until the widget starts, so a page loads without all its images.
 */
public class ImageWidgetController extends AbstractWidgetController<STImage, ImageView> {

    private static final Logger logger = LoggerFactory.getLogger(ImageWidgetController.class);

    /**
     * Shared by all instances, it posts decode results to the main looper so the ImageView is
     * updated only on that thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Non-null from submit until the main-thread step runs. While it is set, start does not queue
     * another decode.
     */
    @Nullable
    private Future<?> pendingLoad;

    private boolean imageLoaded;

    public ImageWidgetController(StorytellingEngine engine, STImage widget,
                                 @Nullable AbstractWidgetController<? extends STAbstractWidget, ? extends View> parentController) {
        super(engine, widget, parentController);
    }

    @Override
    protected ImageView createView(ViewGroup parent) {
        ImageView view = new ImageView(parent.getContext());
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        return view;
    }

    @Override
    protected void loadContent(@Nullable StorytellingState state, final ContentLoader loader) {
        // With lazy loading the page is told the image is ready without any decode, so page load
        // does not wait for it; start triggers the decode later.
        if (engine.getConfig().isLazyResourceLoading()) {
            loader.onContentLoaded();
        } else {
            loadImage(loader);
        }
    }

    @Override
    public void start() {
        super.start();
        // Skips the load when the image is already shown or a decode queued by loadContent is
        // still pending.
        if (!imageLoaded && pendingLoad == null) {
            loadImage(null);
        }
    }

    private void loadImage(@Nullable final ContentLoader loader) {
        final String imageUrl = widget.getImageUrl();
        final AssetBitmapLoader bitmapLoader = engine.getWidget("bitmapLoadingService");
        // With no URL or no bitmap loader there is nothing to decode, but a waiting loader is
        // still released so the page load can finish.
        if (TextUtils.isEmpty(imageUrl) || bitmapLoader == null) {
            if (loader != null) {
                loader.onContentLoaded();
            }
            return;
        }
        pendingLoad = engine.getSceneManager().getThreadPoolExecutor("ImageLoader").submit(new Runnable() {
            @Override
            public void run() {
                Drawable drawable = null;
                try {
                    drawable = bitmapLoader.loadDrawable(imageUrl);
                } catch (RuntimeException e) {
                    logger.warn("Could not load image {}: {}", imageUrl, e.getMessage());
                }
                final Drawable result = drawable;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        pendingLoad = null;
                        ImageView view = getWidgetView();
                        // Drops the result if the view is gone or the widget was unloaded during
                        // the decode. imageLoaded stays false when nothing was set, so a later
                        // start tries again.
                        if (view != null && result != null && getState() != WidgetState.UNLOADED) {
                            view.setImageDrawable(result);
                            imageLoaded = true;
                        }
                        if (loader != null) {
                            loader.onContentLoaded();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void releaseResources() {
        if (pendingLoad != null) {
            // cancel(true) interrupts a running decode and keeps a queued one from starting.
            pendingLoad.cancel(true);
            pendingLoad = null;
        }
        ImageView view = getWidgetView();
        if (view != null) {
            // The bitmap belongs to the shared cache and is not recycled here.
            view.setImageDrawable(null);
        }
        // Reset so the next start decodes the image again.
        imageLoaded = false;
    }
}
