package com.raltalor.purple.android.kiosk.purple.channels.article;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.raltalor.purple.android.app.ads.AbstractChannelAdContainer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Row of a channel that shows an ad. When the ad view is an {@link AbstractChannelAdContainer},
 * binding loads and shows the ad for the configured values (its tag) and recycling removes it
 * again; the content fit ({@code center}, {@code left} or {@code right}) places the ad in the row.
 */
public class BannerViewHolder extends RecyclerView.ViewHolder {

    private static final Logger logger = LoggerFactory.getLogger(BannerViewHolder.class);

    /** Tag of the ad shown now, or null while none is. */
    private String shownTag;

    public BannerViewHolder(final View itemView, final String values, final String contentFit) {
        super(itemView);
        logger.debug("BannerViewHolder[values={}, contentFit={}]", values, contentFit);
        // Any other view gets no gravity, and bind and recycle leave it alone.
        if (itemView instanceof AbstractChannelAdContainer) {
            ((AbstractChannelAdContainer) itemView).setGravity(gravityOf(contentFit));
        }
    }

    /**
     * Shows the ad for the given values, replacing an ad shown for other values.
     */
    public void bind(final String values) {
        if (!(itemView instanceof AbstractChannelAdContainer)) {
            return;
        }
        final AbstractChannelAdContainer container = (AbstractChannelAdContainer) itemView;
        // Binding again with the same values keeps the shown ad and loads nothing.
        if (shownTag != null && !shownTag.equals(values)) {
            container.removeAd(shownTag);
            shownTag = null;
        }
        if (shownTag == null) {
            // The ad is loaded before it is shown for the values.
            container.loadAd();
            container.showAd(values);
            shownTag = values;
        }
    }

    /**
     * Hides and removes the ad shown, as the row is about to be reused.
     */
    public void recycle() {
        // Does nothing when no ad is shown, so recycling twice does no harm.
        if (itemView instanceof AbstractChannelAdContainer && shownTag != null) {
            final AbstractChannelAdContainer container = (AbstractChannelAdContainer) itemView;
            // The ad is hidden before it is removed.
            container.hideAd();
            container.removeAd(shownTag);
            shownTag = null;
        }
    }

    /**
     * Null and unknown fits are centered. START and END follow the layout direction, so "left" is
     * mirrored in right-to-left layouts.
     */
    private static int gravityOf(final String contentFit) {
        if ("left".equals(contentFit)) {
            return Gravity.START | Gravity.CENTER_VERTICAL;
        } else if ("right".equals(contentFit)) {
            return Gravity.END | Gravity.CENTER_VERTICAL;
        }
        return Gravity.CENTER;
    }
}
