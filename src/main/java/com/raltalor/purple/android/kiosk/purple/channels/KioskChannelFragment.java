/*
 * Shows one publication's issues as a staggered grid of articles and ads driven by ChannelAdapter.
 * newInstance stores the publication id, the portrait and landscape configs and the first-channel
 * flag in the arguments, and the adapter is built once in onFirstActivityCreated. The fragment
 * listens to the kiosk manager from onActivityCreated until onReleaseViews. Each onProgress call
 * picks the config for the current orientation, finds the publication in the current kiosk,
 * derives the column count and scale, updates the adapter and sets a fresh layout manager. The
 * other kiosk callbacks do nothing.
 */
package com.raltalor.purple.android.kiosk.purple.channels;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.base.Preconditions;
import com.raltalor.purple.android.app.AppResourcesManager;
import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.PurpleManagerRequestUrlBuilder;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.commons.view.ViewUtils;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.KioskListener;
import com.raltalor.purple.android.kiosk.KioskManager;
import com.raltalor.purple.android.kiosk.purple.IssueUtils;
import com.raltalor.purple.android.kiosk.purple.PurpleKioskBaseFragment;
import com.raltalor.purple.android.kiosk.purple.PurpleKioskManager;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import javax.inject.Inject;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.StaggeredGridLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KioskChannelFragment extends PurpleKioskBaseFragment implements KioskListener {

    private static final Logger logger = LoggerFactory.getLogger(KioskChannelFragment.class);

    private static final String ARG_PUBLICATION_ID = "ARG_PUBLICATION_ID";

    private static final String ARG_CHANNEL_CONFIG_PORTRAIT = "ARG_CHANNEL_CONFIG_PORTRAIT";

    private static final String ARG_CHANNEL_CONFIG_LANDSCAPE = "ARG_CHANNEL_CONFIG_LANDSCAPE";

    private static final String ARGS_IS_FIRST_CHANNEL = "ARGS_IS_FIRST_CHANNEL";

    @Inject
    AppResourcesManager appResourcesManager;

    @Inject
    PurpleManagerRequestUrlBuilder purpleManagerRequestUrlBuilder;

    @Inject
    KioskContext kioskContext;

    @Inject
    ChannelPlaceholderDrawableManager channelPlaceholderDrawableManager;

    @Inject
    PurpleKioskManager purpleKioskManager;

    /**
     * Created once in onFirstActivityCreated and reused; each onProgress updates it in place.
     */
    private ChannelAdapter adapter;

    /**
     * Null after onReleaseViews until onViewCreated finds it again.
     */
    private TwoWayView channelArticlesView;

    /**
     * Stores only the publication id, so onProgress looks the publication up in the current kiosk
     * each time; configs.first is the portrait config and configs.second the landscape one.
     */
    public static KioskChannelFragment newInstance(Publication publication, Pair<ChannelConfig, ChannelConfig> configs, boolean isFirstChannel) {
        KioskChannelFragment fragment = new KioskChannelFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PUBLICATION_ID, publication.getId());
        args.putParcelable(ARG_CHANNEL_CONFIG_PORTRAIT, configs.first);
        args.putParcelable(ARG_CHANNEL_CONFIG_LANDSCAPE, configs.second);
        args.putBoolean(ARGS_IS_FIRST_CHANNEL, isFirstChannel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_channel, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        channelArticlesView = ViewUtils.findView(view, ViewIds.recylcer_channel_articles);
    }

    @Override
    public void onFirstActivityCreated(Bundle savedInstanceState) {
        super.onFirstActivityCreated(savedInstanceState);
        // Decides whether header article rows get the any_channel_article view id.
        boolean isFirstChannel = getArguments().getBoolean(ARGS_IS_FIRST_CHANNEL);
        adapter = new ChannelAdapter(getContext(), purpleManagerRequestUrlBuilder, eventBus, appResourcesManager, channelPlaceholderDrawableManager, kioskContext.getAdsManager(), isFirstChannel);
    }

    /**
     * Everything this fragment needs lives in its arguments, which persist with the fragment.
     */
    @Override
    protected void saveState(Bundle args) {
        // Empty
    }

    @Override
    protected void onReleaseViews() {
        // Removing the listener here keeps onProgress from running after the view reference is
        // cleared.
        purpleKioskManager.removeKioskListener(this);
        channelArticlesView = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and removed in onReleaseViews, so each activity creation adds the
        // listener once.
        purpleKioskManager.addKioskListener(this);
    }

    @Override
    public void onStarted() {
        // Empty
    }

    @Override
    public void onFinished() {
        // Empty
    }

    @Override
    public void onFailed(KioskManager.ErrorType errorType, Exception e) {
        // Empty
    }

    @Override
    public void onCancelled() {
        // Empty
    }

    @Override
    public void onProgress() {
        // Orientation is read on each call, so a rotated screen picks the other config from the
        // arguments.
        Configuration configuration = getResources().getConfiguration();
        boolean landscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        String configKey = landscape ? ARG_CHANNEL_CONFIG_LANDSCAPE : ARG_CHANNEL_CONFIG_PORTRAIT;

        Bundle args = getArguments();
        String publicationId = args.getString(ARG_PUBLICATION_ID);
        Publication publication = IssueUtils.findPublication(purpleKioskManager.getKiosk(), publicationId);
        // Throws NullPointerException when the arguments lack the config for this orientation.
        ChannelConfig channelConfig = Preconditions.checkNotNull(args.<ChannelConfig>getParcelable(configKey));

        // Set on every call; the update below then refreshes its rows.
        channelArticlesView.setAdapter(adapter);

        int span = 1;
        if (channelConfig.multiColumn) {
            // Integer division, at least 1: screenWidthDp 800 and teaserWidth 300 give 2 columns.
            span = Math.max(span, configuration.screenWidthDp / channelConfig.teaserWidth);

            if (channelConfig.topTeaserSpanX <= span) {
                // That's okay
            } else {
                // This is an invalid configuration
            }
        }

        // Stretches the teasers to fill the width: 800 / (300 * 2) ≈ 1.33; in one column, 360 /
        // 300 = 1.2.
        float scale = ((float) configuration.screenWidthDp) / (channelConfig.teaserWidth * span);

        // When the publication is not in the kiosk, the adapter keeps its previous rows.
        if (publication != null) {
            adapter.update(publication, channelConfig, scale, span);
        }
        // A new layout manager with the computed column count is set after the update on each
        // call.
        channelArticlesView.setLayoutManager(new StaggeredGridLayoutManager(TwoWayLayoutManager.Orientation.VERTICAL, span, 1));
    }

    @Override
    public void onRetry() {
        // Empty
    }
}
