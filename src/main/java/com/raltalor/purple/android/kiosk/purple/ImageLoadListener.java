/*
 * An image loader listener that makes the owning info view recompute its preview state once a
 * thumbnail load ends.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadListener extends SimpleImageLoadingListener {

    /**
     * The listener reaches the view through this subscriber's view field.
     */
    final ImageUrlSubscriber subscriber;

    ImageLoadListener(ImageUrlSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    /**
     * Failure, completion and cancellation all lead to the same refresh. The start of a load is
     * not overridden, so only the end of a load triggers it.
     */
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        subscriber.view.updatePreviewState();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        subscriber.view.updatePreviewState();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        subscriber.view.updatePreviewState();
    }
}
