/*
 * Binds an Issue to one card of a staggered channel grid. The constructor reads per-kind styling
 * through the abstract initFromConfig hook, then applies span, aspect ratio, gradient background
 * and text styles once. bindIssue is called for each issue shown: it picks a thumbnail URL and
 * cancels any earlier placeholder subscription. It then loads the channel placeholder drawable on
 * an IO thread and, on the main thread, either shows it directly or hands it with the URL to
 * ThumbnailLoadAction, which calls back into loadThumbnail. A click posts a ChannelArticleEvent
 * carrying the last bound issue to the event bus.
 */
package com.raltalor.purple.android.kiosk.purple.channels.article;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.raltalor.purple.android.app.AppResourcesManager;
import com.raltalor.purple.android.app.purple.PurpleManagerRequestUrlBuilder;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.commons.util.ColorUtils2;
import com.raltalor.purple.android.commons.util.DisplayOptions;
import com.raltalor.purple.android.commons.view.AspectRatioFrameLayout;
import com.raltalor.purple.android.commons.view.PercentageCropImageView;
import com.raltalor.purple.android.commons.view.ViewUtils;
import com.raltalor.purple.android.kiosk.purple.channels.ChannelArticleEvent;
import com.raltalor.purple.android.kiosk.purple.channels.ChannelConfig;
import com.raltalor.purple.android.kiosk.purple.channels.ChannelPlaceholderDrawableManager;
import com.raltalor.purple.android.kiosk.purple.channels.GradientShaderFactory;
import com.raltalor.purple.android.kiosk.purple.PurpleImageLoader;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.Thumbnail;

import de.psdev.asyncotto.EventBus;

import org.lucasr.twowayview.widget.StaggeredGridLayoutManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Subclasses only fill the protected style fields in initFromConfig; all view setup, loading and
 * binding happen here.
 */
public abstract class ArticleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Package-visible so PlaceholderErrorHandler can log through it.
     */
    static final Logger LOG = LoggerFactory.getLogger(ArticleViewHolder.class);

    protected final EventBus eventBus;

    protected final PercentageCropImageView thumbnailView;

    protected final PurpleManagerRequestUrlBuilder urlBuilder;

    /**
     * Multiplier for the configured title and headline sizes; TopArticleViewHolder also uses it to
     * rescale text on each bind.
     */
    protected final float scale;

    protected final View gradientView;

    protected final TextView titleView;

    protected final TextView headlineView;

    /**
     * Number of grid columns available; only TopArticleViewHolder reads it.
     */
    protected final int columnCount;

    protected final ChannelConfig channelConfig;

    private final ChannelPlaceholderDrawableManager placeholderManager;

    /**
     * The fields from here to aspectHeight are written by initFromConfig during construction and
     * read by the constructor right after that call.
     */
    protected int backgroundColor;

    protected int titleColor;

    protected int headlineColor;

    protected String titleFontName;

    protected String headlineFontName;

    protected int titleMaxLines;

    protected int headlineMaxLines;

    protected float gradientStart;

    protected float gradientEnd;

    protected float gradientAngle;

    /**
     * Kind matched against issue.getThumbnails(); it must be non-null because bindIssue calls
     * equals on it.
     */
    protected String thumbnailKind;

    protected int titleTextSize;

    protected int headlineTextSize;

    /**
     * Number of grid columns this card occupies, copied into the item's layout params.
     */
    protected int span;

    protected int aspectWidth;

    protected int aspectHeight;

    /**
     * Last issue passed to bindIssue; null until the first bind, so a click before that posts an
     * event with a null issue.
     */
    private Issue currentIssue;

    /**
     * Pending placeholder load of the current bind, cancelled before each new bind.
     */
    @Nullable
    private Subscription thumbnailSubscription;

    public ArticleViewHolder(final View itemView,
                             final PurpleManagerRequestUrlBuilder urlBuilder,
                             final EventBus eventBus,
                             final AppResourcesManager appResourcesManager,
                             final ChannelConfig config,
                             final float scale,
                             final int columnCount,
                             final ChannelPlaceholderDrawableManager placeholderDrawableManager) {
        super(itemView);
        this.eventBus = eventBus;
        this.channelConfig = config;
        this.scale = scale;
        this.columnCount = columnCount;
        this.placeholderManager = placeholderDrawableManager;
        itemView.setOnClickListener(this);

        this.urlBuilder = urlBuilder;

        thumbnailView = ViewUtils.findView(itemView, ViewIds.img_article_thumbnail);
        thumbnailView.setCropYCenterOffsetPct(0.5f);
        thumbnailView.setCropXCenterOffsetPct(0.5f);

        titleView = ViewUtils.findView(itemView, ViewIds.txt_article_title);
        headlineView = ViewUtils.findView(itemView, ViewIds.txt_article_headline);
        gradientView = ViewUtils.findView(itemView, ViewIds.img_article_gradient);

        // Must come after channelConfig is assigned because subclasses read it. It runs inside the
        // super constructor chain, so field initializers declared in a subclass have not run yet
        // and must not be relied on there.
        initFromConfig();

        // Requires itemView to already carry StaggeredGridLayoutManager.LayoutParams and to be an
        // AspectRatioFrameLayout, otherwise these casts throw ClassCastException.
        final ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        ((StaggeredGridLayoutManager.LayoutParams) layoutParams).span = span;
        ((AspectRatioFrameLayout) itemView).setAspectRatio(aspectWidth, aspectHeight);

        // Both gradient colours are the background colour combined with gradientStart and
        // gradientEnd respectively; GradientShaderFactory spreads them using gradientAngle.
        final int gradientStartColor = ColorUtils2.withAlpha(backgroundColor, gradientStart);
        final int gradientEndColor = ColorUtils2.withAlpha(backgroundColor, gradientEnd);
        final GradientShaderFactory gradientShaderFactory = new GradientShaderFactory(
                gradientStartColor, gradientEndColor, gradientAngle);
        // A ShapeDrawable asks its ShaderFactory for a new shader whenever its bounds change, so
        // the gradient always fits the view's actual size.
        final PaintDrawable paintDrawable = new PaintDrawable();
        paintDrawable.setShape(new RectShape());
        paintDrawable.setShaderFactory(gradientShaderFactory);
        gradientView.setBackground(paintDrawable);

        // A null typeface, such as for a font name the manager cannot resolve, leaves the
        // TextView's default typeface in place.
        final Typeface titleTypeFace = appResourcesManager.getTypeface(titleFontName);
        if (titleTypeFace != null) {
            titleView.setTypeface(titleTypeFace);
        }
        titleView.setTextColor(titleColor);
        titleView.setMaxLines(titleMaxLines);
        // TextView.setTextSize(float) takes scaled pixels, so a configured 16 with scale 1.5 gives
        // 24sp.
        titleView.setTextSize(titleTextSize * scale);

        final Typeface headlineTypeFace = appResourcesManager.getTypeface(headlineFontName);
        if (headlineTypeFace != null) {
            headlineView.setTypeface(headlineTypeFace);
        }
        headlineView.setTextColor(headlineColor);
        headlineView.setMaxLines(headlineMaxLines);
        headlineView.setTextSize(headlineTextSize * scale);
    }

    @Override
    public void onClick(final View v) {
        eventBus.post(new ChannelArticleEvent(currentIssue));
    }

    /**
     * Called once from the constructor before any field it sets is read; implementations must set
     * every style field, span, aspect size and thumbnailKind.
     */
    protected abstract void initFromConfig();

    /**
     * Called each time the holder shows an issue, including after recycling; text is set at once
     * while the thumbnail arrives asynchronously.
     */
    public void bindIssue(final Issue issue) {
        currentIssue = issue;

        // The issue's default thumbnail URL is the fallback; the first Thumbnail whose kind equals
        // thumbnailKind replaces it, and later matches are ignored.
        String thumbnailUrl = issue.getThumbnailUrl();

        for (final Thumbnail thumbnail : issue.getThumbnails()) {
            if (thumbnailKind.equals(thumbnail.getKind())) {
                thumbnailUrl = thumbnail.getUrl();
                break;
            }
        }

        // Unsubscribing the previous bind's placeholder load keeps a late result meant for an
        // earlier issue from reaching this view after a rebind.
        if (thumbnailSubscription != null) {
            thumbnailSubscription.unsubscribe();
            thumbnailSubscription = null;
        }

        // Null or empty URL: only the placeholder is fetched and set straight onto the image view
        // as the final image.
        if (TextUtils.isEmpty(thumbnailUrl)) {
            LOG.debug("No thumbnail url for issue {}", issue);

            final Observable<Drawable> placeholder = placeholderManager.getPlaceholder(itemView.getContext())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            thumbnailSubscription = placeholder.subscribe(DrawableSetter.create(thumbnailView));
        } else {
            // With a URL, the placeholder is fetched first and ThumbnailLoadAction then calls
            // loadThumbnail with it on the main thread; a placeholder failure is only logged and
            // leaves the image view unchanged.
            thumbnailSubscription = placeholderManager.getPlaceholder(itemView.getContext())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ThumbnailLoadAction.create(this, thumbnailUrl), new PlaceholderErrorHandler(this));
        }

        titleView.setText(issue.getDisplayName2());
        headlineView.setText(issue.getDisplayDescription());
    }

    /**
     * urlBuilder turns the thumbnail URL into the full request URL; the same placeholder is shown
     * while loading, on failure and for an empty URI.
     */
    void loadThumbnail(final String thumbnailUrl, final Drawable placeholder) {
        final String url = this.urlBuilder.buildUrl(thumbnailUrl).build().toString();

        final DisplayImageOptions displayOptions = DisplayOptions.defaultDisplayOptions()
                .showImageOnFail(placeholder).showImageOnLoading(placeholder).showImageForEmptyUri(placeholder).build();
        PurpleImageLoader.getInstance().displayImage(url, thumbnailView, displayOptions);
    }

    /**
     * Cancels the image loader's pending display task for thumbnailView; thumbnailSubscription is
     * left as it is.
     */
    public void cancelThumbnail() {
        PurpleImageLoader.getInstance().cancelDisplayTask(thumbnailView);
    }

}
