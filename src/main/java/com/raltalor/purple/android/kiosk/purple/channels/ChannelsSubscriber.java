/*
 * Collects the results of the channel load stream and hands them to the feed fragment when the
 * stream completes. Each onNext appends its publications but replaces the channel configs and the
 * tutorial config. After several emissions the fragment therefore gets every publication but only
 * the last configs. On error the failure is only logged, and onChannelsLoaded is not called.
 */
package com.raltalor.purple.android.kiosk.purple.channels;

import android.util.Pair;

import com.raltalor.purple.android.kiosk.purple.model.database.Publication;
import com.raltalor.purple.android.kiosk.purple.tutorial.TutorialConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.Subscriber;

class ChannelsSubscriber extends Subscriber {

    final KioskChannelFeedFragment fragment;

    private final List<Publication> publications = new ArrayList<>();

    private Pair<ChannelConfig, ChannelConfig> channelConfigs;

    private TutorialConfig tutorialConfig;

    ChannelsSubscriber(final KioskChannelFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(final Object t) {
        // The raw cast assumes the nested shape built by ChannelPairFunction and then
        // TutorialPairFunction. Any other value fails here with ClassCastException.
        addResult((Pair<Pair<List<Publication>, Pair<ChannelConfig, ChannelConfig>>, TutorialConfig>) t);
    }

    @Override
    public void onCompleted() {
        fragment.onChannelsLoaded(publications, channelConfigs, tutorialConfig);
    }

    @Override
    public void onError(final Throwable e) {
        KioskChannelFeedFragment.LOG.warn("Failed to load channels: {}", (Object) e);
    }

    public void addResult(final Pair<Pair<List<Publication>, Pair<ChannelConfig, ChannelConfig>>, TutorialConfig> publications) {
        this.publications.addAll((Collection<? extends Publication>) publications.first.first);
        this.channelConfigs = publications.first.second;
        this.tutorialConfig = publications.second;
    }
}
