/*
 * Supplies the look of an ordinary teaser card for ArticleViewHolder. Colours come from the
 * feed-article colour resources, while fonts, line limits, gradient values, text sizes, aspect
 * size and thumbnail kind come from the teaser fields of ChannelConfig.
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

import de.psdev.asyncotto.EventBus;

public class FeedArticleViewHolder extends ArticleViewHolder {

    public FeedArticleViewHolder(final View view,
                                 final PurpleManagerRequestUrlBuilder urlBuilder,
                                 final EventBus eventBus,
                                 final AppResourcesManager appResourcesManager,
                                 final ChannelConfig config,
                                 final float scale,
                                 final int columnCount,
                                 final ChannelPlaceholderDrawableManager placeholderDrawableManager) {
        super(view, urlBuilder, eventBus, appResourcesManager, config, scale, columnCount, placeholderDrawableManager);
    }

    @Override
    protected void initFromConfig () {
        // itemView is already set by RecyclerView.ViewHolder, so its context can resolve colour
        // resources even though this runs inside the super constructor.
        final Context context = itemView.getContext();
        backgroundColor = ContextCompat.getColor(context,
                ColorIds.kiosk_channel_feed_article_info_background_color);
        titleColor = ContextCompat.getColor(context,
                ColorIds.kiosk_channel_feed_article_info_title_color);
        headlineColor = ContextCompat.getColor(context,
                ColorIds.kiosk_channel_feed_article_info_headline_color);
        // Font names are only looked up later in the constructor; a name the resources manager
        // cannot resolve keeps the default typeface.
        titleFontName = channelConfig.teaserTitleFont;
        headlineFontName = channelConfig.teaserHeadlineFont;
        titleMaxLines = channelConfig.teaserTitleMaxLines;
        headlineMaxLines = channelConfig.teaserHeadlineMaxLines;
        gradientStart = channelConfig.teaserGradientAlphaStart;
        gradientEnd = channelConfig.teaserGradientAlphaEnd;
        // gradientAngle takes teaserGradientHeight as it stands and is passed as the third
        // GradientShaderFactory argument.
        gradientAngle = channelConfig.teaserGradientHeight;
        // Raw sizes; the base constructor multiplies them by scale before applying them.
        titleTextSize = channelConfig.teaserTitleFontSize;
        headlineTextSize = channelConfig.teaserHeadlineFontSize;
        // The card's aspect ratio is the configured teaser width to teaser height.
        aspectWidth = channelConfig.teaserWidth;
        aspectHeight = channelConfig.teaserHeight;
        // A teaser always occupies exactly one grid column.
        span = 1;
        thumbnailKind = channelConfig.teaserThumbnailKind;
    }
}
