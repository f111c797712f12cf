/*
 * Styles the large top card of a channel from the top fields of ChannelConfig and sizes it to span
 * several grid columns. After each bind it rescales the title and headline when the grid offers
 * fewer columns than the card spans.
 */
package com.raltalor.purple.android.kiosk.purple.channels.article;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.raltalor.purple.android.app.AppResourcesManager;
import com.raltalor.purple.android.app.purple.ColorIds;
import com.raltalor.purple.android.app.purple.PurpleManagerRequestUrlBuilder;
import com.raltalor.purple.android.kiosk.purple.channels.ChannelConfig;
import com.raltalor.purple.android.kiosk.purple.channels.ChannelPlaceholderDrawableManager;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

import de.psdev.asyncotto.EventBus;

public class TopArticleViewHolder extends ArticleViewHolder {

    public TopArticleViewHolder(final View itemView,
                                final PurpleManagerRequestUrlBuilder urlBuilder,
                                final EventBus eventBus,
                                final AppResourcesManager appResourcesManager,
                                final ChannelConfig config,
                                final float scale,
                                final int columnCount,
                                final ChannelPlaceholderDrawableManager placeholderDrawableManager) {
        super(itemView, urlBuilder, eventBus, appResourcesManager, config, scale, columnCount,
                placeholderDrawableManager);
    }

    @Override
    protected void initFromConfig () {
        // Colours come from the top-article colour resources rather than the teaser ones.
        final Context context = itemView.getContext();
        backgroundColor = ContextCompat.getColor(context,
                ColorIds.kiosk_channel_feed_top_article_info_background_color);
        titleColor = ContextCompat.getColor(context,
                ColorIds.kiosk_channel_feed_top_article_info_title_color);
        headlineColor = ContextCompat.getColor(context,
                ColorIds.kiosk_channel_feed_top_article_info_headline_color);
        titleFontName = channelConfig.topTitleFont;
        headlineFontName = channelConfig.topHeadlineFont;
        titleMaxLines = channelConfig.topTitleMaxLines;
        headlineMaxLines = channelConfig.topHeadlineMaxLines;
        gradientStart = channelConfig.topGradientAlphaStart;
        gradientEnd = channelConfig.topGradientAlphaEnd;
        gradientAngle = channelConfig.topGradientHeight;
        titleTextSize = channelConfig.topTitleFontSize;
        headlineTextSize = channelConfig.topHeadlineFontSize;
        // In multi-column mode the aspect size is the teaser size multiplied by the spans, e.g. a
        // 300 by 200 teaser with spans 2 and 2 gives 600 by 400, the size of a two by two block of
        // teasers.
        if (channelConfig.multiColumn) {
            aspectWidth = channelConfig.teaserWidth * channelConfig.topTeaserSpanX;
            aspectHeight = channelConfig.teaserHeight * channelConfig.topTeaserSpanY;
        } else {
            aspectWidth = channelConfig.teaserWidth;
            aspectHeight = (int) (channelConfig.teaserHeight * channelConfig.topTeaserFactorY);
        }
        // The layout span is topTeaserSpanX in both modes.
        span = channelConfig.topTeaserSpanX;
        thumbnailKind = channelConfig.topThumbnailKind;
    }

    /**
     * Runs the base bind first, then replaces the text sizes the constructor set.
     */
    @Override
    public void bindIssue(final Issue issue) {
        super.bindIssue(issue);
        if (channelConfig.multiColumn) {
            // scale text down when fewer columns are available than the teaser spans
            final int cols = Math.min(columnCount, channelConfig.topTeaserSpanX);
            // This reduces to scale times cols divided by topTeaserSpanX: with scale 1.5, one
            // column and a span of 2 the factor is 0.75, so a title size of 20 becomes 15. Once
            // columnCount reaches the span the factor equals scale and the sizes match the
            // constructor's.
            final float spacing = cols * (scale * channelConfig.teaserWidth) / (channelConfig.teaserWidth * channelConfig.topTeaserSpanX);
            titleView.setTextSize(titleTextSize * spacing);
            headlineView.setTextSize(headlineTextSize * spacing);
        }
    }
}
