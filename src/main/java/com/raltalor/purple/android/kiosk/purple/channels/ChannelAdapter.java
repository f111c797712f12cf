/*
 * Turns a publication's issues into the rows of a staggered grid. The first issue becomes the
 * header article, the others placeholder articles, and full-width ad banners go in at rows taken
 * from the ads config. update sorts the issues, reads the ad setup for the device type and
 * orientation, and rebuilds itemTypes. itemTypes holds one view type per adapter row and drives
 * getItemCount, getItemViewType and onCreateViewHolder. Ad rows take no issue, so getIssue maps a
 * row to an issue by counting the non-ad rows before it. Until the first update the list has no
 * rows.
 */
package com.raltalor.purple.android.kiosk.purple.channels;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.collect.Lists;
import com.raltalor.purple.android.app.AppResourcesManager;
import com.raltalor.purple.android.app.ads.AdsManager;
import com.raltalor.purple.android.app.ads.ChannelAd;
import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.PurpleManagerRequestUrlBuilder;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.commons.util.AppUtils;
import com.raltalor.purple.android.kiosk.purple.IssueIdComparator;
import com.raltalor.purple.android.kiosk.purple.channels.article.ArticleViewHolder;
import com.raltalor.purple.android.kiosk.purple.channels.article.BannerViewHolder;
import com.raltalor.purple.android.kiosk.purple.channels.article.FeedArticleViewHolder;
import com.raltalor.purple.android.kiosk.purple.channels.article.TopArticleViewHolder;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import de.psdev.asyncotto.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

import org.lucasr.twowayview.widget.StaggeredGridLayoutManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final Logger logger = LoggerFactory.getLogger(ChannelAdapter.class);

    /**
     * View type codes kept in itemTypes and returned by getItemViewType.
     */
    private static final Integer TYPE_AD = 1;

    private static final Integer TYPE_ARTICLE = 2;

    private static final Integer TYPE_PLACEHOLDER = 3;

    /**
     * Read once from the context when constructed; together with tablet it picks which ads
     * property update reads.
     */
    private final boolean landscape;

    private final boolean tablet;

    /**
     * When set, header article rows get the any_channel_article view id; placeholder rows never
     * do.
     */
    private final boolean useAnyChannelId;

    /**
     * Rebuilt by buildLayout on each update; its size is the item count.
     */
    private final ArrayList<Integer> itemTypes = new ArrayList<>(100);

    private final PurpleManagerRequestUrlBuilder purpleManagerRequestUrlBuilder;

    private final EventBus eventBus;

    private final AppResourcesManager appResourcesManager;

    private final ChannelPlaceholderDrawableManager channelPlaceholderDrawableManager;

    private final AdsManager adsManager;

    /**
     * Sorted with IssueIdComparator; the n-th non-ad row shows the n-th issue.
     */
    private final List<Issue> issues;

    /**
     * Replaced on each update and reset to defaults when no ad exists for its provider.
     */
    private ChannelAdsConfig adsConfig;

    /**
     * Used only for TYPE_AD rows, which exist only when this lookup succeeded.
     */
    private ChannelAd adView;

    private ChannelConfig channelConfig;

    /**
     * Scale and column count from the last update, handed to each new article holder.
     */
    private float scale;

    private int span;

    public ChannelAdapter(Context context, PurpleManagerRequestUrlBuilder purpleManagerRequestUrlBuilder, EventBus eventBus, AppResourcesManager appResourcesManager, ChannelPlaceholderDrawableManager channelPlaceholderDrawableManager, AdsManager adsManager, boolean isFirstChannel) {
        this.purpleManagerRequestUrlBuilder = purpleManagerRequestUrlBuilder;
        this.eventBus = eventBus;
        this.appResourcesManager = appResourcesManager;
        this.channelPlaceholderDrawableManager = channelPlaceholderDrawableManager;
        this.adsManager = adsManager;

        this.useAnyChannelId = isFirstChannel;

        issues = new ArrayList<>();
        // getItemId returns the position itself, so a row's id is its index.
        setHasStableIds(true);

        landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        tablet = AppUtils.isTablet(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StaggeredGridLayoutManager.LayoutParams layoutParams;

        if (viewType == TYPE_AD) {
            View view = adView.createView(parent.getContext());
            // Ads span every column of the grid, so each one gets a row of its own.
            layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0);
            layoutParams.span = span;
            view.setLayoutParams(layoutParams);
            return new BannerViewHolder(view, adsConfig.values, adsConfig.contentFit);
        }

        ArticleViewHolder articleViewHolder;
        if (viewType == TYPE_ARTICLE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.list_item_channel_article, parent, false);
            if (useAnyChannelId) {
                v.setId(ViewIds.any_channel_article);
            }
            articleViewHolder = new TopArticleViewHolder(v, purpleManagerRequestUrlBuilder, eventBus, appResourcesManager, channelConfig, scale, span, channelPlaceholderDrawableManager);
        } else if (viewType == TYPE_PLACEHOLDER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.list_item_channel_article, parent, false);
            articleViewHolder = new FeedArticleViewHolder(v, purpleManagerRequestUrlBuilder, eventBus, appResourcesManager, channelConfig, scale, span, channelPlaceholderDrawableManager);
        } else {
            throw new RuntimeException("Invalid viewType");
        }

        return articleViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ArticleViewHolder) {
            ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
            // getIssue skips the ad rows above this position to find the issue index.
            Issue issue = getIssue(position);
            articleViewHolder.bindIssue(issue);
        } else if (holder instanceof BannerViewHolder) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            // Height goes back to 0 and width to the full row on each bind, before the banner
            // binds its values.
            holder.itemView.getLayoutParams().height = 0;
            holder.itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            bannerViewHolder.bind(adsConfig.values);
        }
    }

    @Override
    public int getItemCount() {
        return itemTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        return itemTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof ArticleViewHolder) {
            ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
            // Article rows cancel their thumbnail load and banners run their own recycle when the
            // holder is recycled.
            articleViewHolder.cancelThumbnail();
        } else if (holder instanceof BannerViewHolder) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            bannerViewHolder.recycle();
        }
    }

    public void update(@Nonnull Publication publication, ChannelConfig channelConfig, float scale, int span) {
        // Copies the issues so sorting leaves the publication's own list untouched.
        ArrayList<Issue> otherIssues = Lists.newArrayList(publication.getIssues());
        Collections.sort(otherIssues, IssueIdComparator.INSTANCE);

        // For example, a phone in portrait reads the property ads_android_phone_portrait.
        String adsConfigProperty = String.format("ads_%s_%s_%s", "android", tablet ? "tablet" : "phone", landscape ? "landscape" : "portrait");
        adsConfig = ChannelAdsConfig.fromJson(publication.getPropertyValue(adsConfigProperty));
        adView = adsManager.getAd(adsConfig.provider);
        this.channelConfig = channelConfig;
        this.scale = scale;
        this.span = span;

        // No ad for this provider: clearing the config empties positions, so buildLayout adds no
        // ad rows and onCreateViewHolder never reaches the null adView.
        if (adView == null) {
            adsConfig.reset();
        }

        // Changes in the ChannelConfig might require to recreate the itemTypes
        issues.clear();
        issues.addAll(otherIssues);
        buildLayout();
        // Full refresh, since the number and types of rows may all change.
        notifyDataSetChanged();
    }

    /**
     * Without ad positions there is one header article and one placeholder for each other issue;
     * an empty publication gets no entries.
     */
    private void buildLayout() {
        // Reads the positions update just set, so adsConfig must be assigned before this runs.
        int[] positions = adsConfig.positions;
        itemTypes.clear();
        if (issues.isEmpty()) {
            return;
        }
        if (positions.length > 0) {
            buildStaggeredLayout();
            return;
        }

        itemTypes.add(TYPE_ARTICLE);

        int count = issues.size();
        for (int i = 1; i < count; i++) {
            itemTypes.add(TYPE_PLACEHOLDER);
        }
    }

    /**
     * Creates the staggered layout, keeping in consideration ad positions and the header article span.
     */
    private void buildStaggeredLayout() {
        // Rows are counted from 0, and the header block is row 0 whatever its vertical span. With
        // positive values, each value is a row an ad is placed before, and rows after the last
        // value get no ad. With a negative first value, ads repeat every -positions[0] rows,
        // starting at the row given by the second value, which is 0 when absent.
        int[] positions = adsConfig.positions;
        // A negative first position means an ad after every that many rows
        int negativePosition = -positions[0];
        boolean isNegativePosition = negativePosition > 0;
        int nextPosition = 0;
        if (positions.length > 1) {
            nextPosition = positions[1];
        }

        int adNextPosition = 0;
        int issuesLeft = issues.size();
        // If the header article does not fill the whole row, the placeholders beside it use its vertical span
        int availableSpan = getSpan() == span ? 1 : channelConfig.topTeaserSpanY;

        // Add a default ad view if needed
        if (!isNegativePosition) {
            nextPosition = positions[0];
        }
        // A first ad row of 0 places an ad before the header and counts it as the first ad placed,
        // so the loop starts from the next value.
        if (nextPosition == 0) {
            itemTypes.add(TYPE_AD);
            adNextPosition = 1;
        }
        // Example: span 3 with topTeaserSpanX 2 and topTeaserSpanY 2 gives availableSpan 2, so the
        // header and 2 placeholders beside it use 3 issues; a full-width header uses 1.
        issuesLeft -= addLeadingAd(availableSpan);

        int id = 1;
        while (issuesLeft > 0) {

            if (!isNegativePosition && adNextPosition < positions.length) {
                nextPosition = positions[adNextPosition];
            } else if (!isNegativePosition) {
                // No values left, so the remaining issues are filled with no further ad.
                nextPosition = Integer.MAX_VALUE;
            }

            // Negative mode puts ad k before row interval*k + offset. Example: [-3] gives ads
            // before rows 0, 3 and 6; [-3, 1] gives rows 1, 4 and 7; positive [2, 5] gives rows 2
            // and 5 only.
            int fillLength = isNegativePosition ? negativePosition * adNextPosition + nextPosition : nextPosition;
            int filledItems = fillItems(id, fillLength, issuesLeft);
            issuesLeft -= filledItems;

            final float addedRatio = (float) filledItems / span;
            // A partly filled row counts as whole: 5 items with span 2 advance id by 3.
            id += (int) Math.ceil(addedRatio);

            // Stops before adding an ad, so no ad follows the last issue.
            if (issuesLeft == 0) {
                break;
            }

            itemTypes.add(TYPE_AD);
            adNextPosition++;
        }
    }

    /**
     * Adds the header article to the list of types and some placeholders in case of a header article with a span greater than 1.
     *
     * @param sizeY the vertical span of the header article
     * @return number of items created
     */
    private int addLeadingAd(int sizeY) {
        int offset = getSpan();
        itemTypes.add(TYPE_ARTICLE);
        // Fills the columns beside the header for sizeY rows, capped so the header plus these
        // never exceed the issues; a full-width header gets none, since span - offset is 0.
        int leadingItems = Math.min(sizeY * (span - offset), issues.size() - 1);
        for (int i = 0; i < leadingItems; i++) {
            itemTypes.add(TYPE_PLACEHOLDER);
        }
        return leadingItems + 1;
    }

    /**
     * Fills the list of types with place holders for issues, not filling more than the available issues.
     *
     * @param currentPosition  the current position
     * @param limitPosition    the end position
     * @param maxItemsToAdd    the remaining issues
     * @return the number of added items
     */
    private int fillItems(int currentPosition, int limitPosition, int maxItemsToAdd) {
        int itemsLeft = maxItemsToAdd;
        // Adds one row of up to span placeholders for each row from currentPosition up to, but not
        // including, limitPosition. For example, (1, 3, 9) with span 2 adds 4 and returns 4, and a
        // limit at or below currentPosition adds nothing.
        while (currentPosition < limitPosition) {
            // Don't add more items than availableItems, otherwise add a row of Placeholders
            if (itemsLeft > 0) {
                for (int i = 0; i < span; i++) {
                    itemTypes.add(TYPE_PLACEHOLDER);
                    itemsLeft--;
                    if (itemsLeft == 0) {
                        break;
                    }
                }
            } else {
                // Issues ran out before the limit row, so all maxItemsToAdd were added.
                return maxItemsToAdd;
            }
            currentPosition++;
        }
        return maxItemsToAdd - itemsLeft;
    }

    private Issue getIssue(int adapterPosition) {
        // Counts the non-ad rows before adapterPosition: for AD, ARTICLE, PLACEHOLDER, AD,
        // PLACEHOLDER, position 4 maps to issue 2.
        int listPosition = 0;
        for (int i = 0; i < adapterPosition; i++) {
            listPosition += TYPE_AD.equals(itemTypes.get(i)) ? 0 : 1;
        }
        return issues.get(listPosition);
    }

    private int getSpan() {
        // Header width in columns, clamped to the column count: topTeaserSpanX 4 with span 3 gives
        // 3.
        return Math.min(span, channelConfig.topTeaserSpanX);
    }
}
