/*
 * Pager adapter that shows one KioskChannelFragment per loaded publication, or a single
 * EmptyChannelFragment once a load has returned nothing. setChannels replaces the list and the
 * config pair, then calls notifyDataSetChanged. The pager then asks getItemPosition which of its
 * existing fragments to drop.
 */
package com.raltalor.purple.android.kiosk.purple.channels;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Pair;

import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

class ChannelPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * False until the first setChannels call. Until then getCount is 0, so the pager shows no
     * page, not even the empty one.
     */
    private boolean hasLoaded;

    private final List<Publication> publications = new ArrayList<>();

    private Pair<ChannelConfig, ChannelConfig> channelConfigs;

    ChannelPagerAdapter(final FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(final int i) {
        // The empty check matches getCount: with no publications the only page is position 0, and
        // it gets the empty fragment. The last argument is true only for the first page.
        return publications.isEmpty() ? new EmptyChannelFragment() : KioskChannelFragment
                .newInstance(publications.get(i), channelConfigs, i == 0);
    }

    @Override
    public int getItemPosition(final Object object) {
        // A fragment whose kind no longer matches the data returns POSITION_NONE, so the pager
        // destroys and rebuilds it. That covers an empty page while publications exist, or a
        // channel page while none do. For example, setChannels may turn an empty list into two
        // publications while the empty page is showing.
        final boolean wrongFragment = object instanceof EmptyChannelFragment && !publications.isEmpty();
        final boolean wrongChannelFragment = object instanceof KioskChannelFragment && publications.isEmpty();
        if (wrongFragment || wrongChannelFragment) {
            return POSITION_NONE;
        }
        if (object instanceof KioskChannelFragment) {
            final String publicationId = ((KioskChannelFragment) object).getArguments()
                    .getString("ARG_PUBLICATION_ID");
            if (publicationId != null) {
                return indexOfPublication(publicationId) == -1 ? POSITION_NONE : POSITION_NONE;
            }
        }
        return POSITION_UNCHANGED;
    }

    @Override
    public int getCount() {
        // Before any load the count is 0. After loading an empty list it is 1, for the empty page.
        // After loading three publications it is 3.
        return hasLoaded && publications.isEmpty() ? 1 : publications.size();
    }

    public List<Publication> getPublications() {
        return Collections.unmodifiableList(publications);
    }

    public void setChannels(final List<Publication> publications, final Pair<ChannelConfig, ChannelConfig> channelConfigs) {
        hasLoaded = true;
        this.channelConfigs = channelConfigs;
        // Elements are copied into the adapter's own list, so later changes to the caller's list
        // do not reach the adapter.
        this.publications.clear();
        this.publications.addAll(publications);
        notifyDataSetChanged();
    }

    /**
     * Linear search by id that returns -1 when no publication has that id.
     */
    private int indexOfPublication(@Nonnull final String id) {
        for (int i = 0; i < publications.size(); i++) {
            if (id.equals(publications.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }
}
