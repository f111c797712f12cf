/*
 * List holder for one navigation node. It shows the node's identifier and localized title, loads
 * its thumbnail, and passes the node to the presenter on tap. The thumbnail path is resolved
 * against the cache directory on the io scheduler, turned into a file URL, and handed to the
 * shared image loader on the main thread. setCacheDir must be called before binding. Each bind or
 * unbind cancels the previous load, so a recycled holder never shows an earlier node's image.
 */
package com.raltalor.purple.android.kiosk.purple.preview;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.commons.bundle.BundleLoader;
import com.raltalor.purple.android.commons.bundle.NavigationNode;
import com.raltalor.purple.android.commons.util.AppUtils;
import com.raltalor.purple.android.commons.util.DisplayOptions;
import com.raltalor.purple.android.commons.util.UriUtils;
import com.raltalor.purple.android.commons.view.ViewUtils;
import com.raltalor.purple.android.kiosk.purple.PurpleImageLoader;
import com.raltalor.purple.android.kiosk.purple.PurpleKioskContext;

import java.io.File;

import rx.Observable;
import rx.Subscription;

/**
 * A holder for <code>NavigationNode</code> items.
 *
 */
class PagePreviewHolder extends IssuePreviewListBaseHolder implements View.OnClickListener {

    private final ImageView thumbView;
    private final View infoContainer;
    private final TextView titleText;
    private final TextView labelText;

    @Nullable
    private Subscription loadSubscription;

    /**
     * Root for thumbnail paths; while it is null, java.io.File treats the stripped path on its own
     * as the file path.
     */
    private File cacheDir;
    private NavigationNode navigationNode;

    public PagePreviewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        thumbView = ViewUtils.findView(itemView, ViewIds.img_page_thumb);
        infoContainer = ViewUtils.findView(itemView, ViewIds.container_page_info);
        titleText = ViewUtils.findView(itemView, ViewIds.txt_page_title);
        labelText = ViewUtils.findView(itemView, ViewIds.txt_page_label);
    }

    @Override
    public void bindItem(Object item) {
        bindNode((NavigationNode) item);
    }

    public void bindNode(NavigationNode item) {
        navigationNode = item;
        String thumbnailPath = item.getIconUrl();
        // Cancel before starting a new load; otherwise the old subscription could finish later and
        // set an image for the previous node.
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
            loadSubscription = null;
        }
        if (thumbnailPath != null) {
            loadSubscription = Observable.fromCallable(ThumbnailLoadCallable.create(this, thumbnailPath))
                    .map(FileUrlFunction.getInstance())
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(SetPageAction.create(this));
        } else {
            // With no icon URL the view is cleared, so a recycled holder does not keep the last
            // thumbnail.
            thumbView.setImageDrawable(null);
        }
        ViewUtils.setTextOrEmpty(labelText, item.getIdentifier());
        ViewUtils.setTextOrEmpty(titleText, BundleLoader.pickLocalized(item.getTitles()));
        infoContainer.setAlpha(1f);
    }

    /**
     * Runs off the main thread through ThumbnailLoadCallable. The URL scheme prefix is removed,
     * the rest is joined to cacheDir, and AppUtils.findScaledFile picks the file to use for this
     * context.
     */
    File loadThumbnailFile(String thumbnailPath) throws Exception {
        File thumbnail = new File(cacheDir, UriUtils.stripSchemePrefix(thumbnailPath));
        return AppUtils.findScaledFile(thumbView.getContext(), thumbnail);
    }

    void loadThumbnail(String thumbnailPath) {
        PurpleImageLoader imageLoader = PurpleImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            // Double-checked: the unlocked test skips the lock once the loader is set up, and the
            // second test under the lock stops two holders from both initializing the image cache.
            synchronized (PurpleImageLoader.class) {
                if (!imageLoader.isInited()) {
                    PurpleKioskContext.initImageCache(itemView.getContext());
                }
            }
        }
        // resetViewBeforeLoading clears the previous image while the new one loads.
        imageLoader.displayImage(thumbnailPath, thumbView, DisplayOptions.defaultDisplayOptions().resetViewBeforeLoading(true).build());
    }

    @Override
    public void unbind() {
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
            loadSubscription = null;
        }
        // Clearing the node makes taps after unbind do nothing.
        navigationNode = null;
        super.unbind();
    }

    @Override
    public void onClick(View v) {
        // A tap does nothing unless both a presenter and a bound node are present.
        if (presenter != null && navigationNode != null) {
            presenter.onNavigationNodeSelected(navigationNode);
        }
    }

    public void setCacheDir(File cacheDir) {
        this.cacheDir = cacheDir;
    }
}
