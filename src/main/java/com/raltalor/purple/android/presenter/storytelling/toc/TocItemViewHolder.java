package com.raltalor.purple.android.presenter.storytelling.toc;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.commons.bundle.BundleLoader;
import com.raltalor.purple.android.commons.bundle.NavigationNode;
import com.raltalor.purple.android.commons.util.AppUtils;
import com.raltalor.purple.android.commons.util.DisplayOptions;
import com.raltalor.purple.android.commons.util.UriUtils;
import com.raltalor.purple.android.commons.view.ViewUtils;
import com.raltalor.purple.android.content.ContentProvider;
import com.raltalor.purple.android.presenter.storytelling.SharedImageLoader;

import java.io.File;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

class TocItemViewHolder {

    private final ContentProvider contentProvider;

    private final ImageView thumbnail;

    private final TextView section;

    private final TextView title;

    private final TextView teaser;

    private final TextView number;

    /**
     * Holds the load started by the latest bind, or null if that node had no icon.
     */
    private Subscription thumbnailSubscription;

    TocItemViewHolder(View view, ContentProvider contentProvider) {
        this.contentProvider = contentProvider;

        thumbnail = ViewUtils.findView(view, ViewIds.img_page_thumb);
        section = ViewUtils.findView(view, ViewIds.txt_page_section);
        title = ViewUtils.findView(view, ViewIds.txt_page_title);
        teaser = ViewUtils.findView(view, ViewIds.txt_page_teaser);
        number = ViewUtils.findView(view, ViewIds.txt_page_number);
    }

    /**
     * Thumbnail loading runs asynchronously; a pending load for an earlier node is unsubscribed
     * when the row is rebound.
     */
    public void bind(NavigationNode node) {
        String iconUrl = node.getIconUrl();
        if (thumbnailSubscription != null) {
            thumbnailSubscription.unsubscribe();
            thumbnailSubscription = null;
        }
        if (!TextUtils.isEmpty(iconUrl)) {
            // subscribeOn moves file resolution onto the io scheduler; observeOn delivers the URI
            // or the error to the main thread, where the ImageView may be touched.
            thumbnailSubscription = Observable.fromCallable(ThumbnailLoadCallable.create(this, iconUrl))
                .map(FileUriMapper.getInstance())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ThumbnailLoadAction.create(this), ThumbnailErrorAction.create(this));
        } else {
            // The image is cleared because a reused row may still show the previous node's
            // thumbnail.
            thumbnail.setImageDrawable(null);
        }

        // The section comes from the node's localized names and the teaser from its localized
        // hints; pickLocalized picks one string from each.
        ViewUtils.setTextOrEmpty(section, BundleLoader.pickLocalized(node.getLocalizedNames()));
        ViewUtils.setTextOrEmpty(title, BundleLoader.pickLocalized(node.getTitles()));
        ViewUtils.setTextOrEmpty(teaser, BundleLoader.pickLocalized(node.getLocalizedHints()));

        // Only the number view is null-checked before use.
        if (number != null) {
            ViewUtils.setTextOrEmpty(number, node.getIdentifier());
        }
    }

    /**
     * Runs on the io thread. It strips the URL scheme, maps what remains to a path through the
     * content provider, then asks AppUtils for the scaled variant of that file; any thrown
     * exception surfaces as an Rx error.
     */
    File resolveFile(String iconUrl) throws Exception {
        // resolve file of scaled image
        File iconFile =
            new File(this.contentProvider.getPath(UriUtils.stripSchemePrefix(iconUrl)));
        return AppUtils.findScaledFile(thumbnail.getContext(), iconFile);
    }

    void loadThumbnail(String thumbnailUri) {
        // load image url via universal image loader
        DisplayImageOptions displayOptions =
            DisplayOptions.defaultDisplayOptions().resetViewBeforeLoading(true).build();
        // resetViewBeforeLoading clears the old image while the new one loads.
        SharedImageLoader.getInstance().displayImage(thumbnailUri,
            thumbnail, displayOptions);
    }

    /**
     * Logs through the adapter's logger and leaves the thumbnail empty rather than showing a stale
     * image.
     */
    void showError(final Throwable error) {
        TocAdapter.log.error(error.getMessage(), error);
        thumbnail.setImageDrawable(null);
    }

}
