/*
 * Page shown by ChannelPagerAdapter when channels have loaded but none exist. It only inflates its
 * layout, and does not attach it to the container because the pager adds the view itself.
 */
package com.raltalor.purple.android.kiosk.purple.channels;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltalor.purple.android.app.purple.LayoutIds;

public class EmptyChannelFragment extends Fragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_empty_channel, container, false);
    }
}
