package com.raltalor.purple.android.kiosk.purple.search;

import com.raltalor.purple.android.kiosk.purple.model.network.NetworkModel;

/**
 * Marker item for the channel header row in the search results.
 * It does not contain any data.
 */
public class ChannelHeaderItem implements NetworkModel {
    // this item is intentionally left empty
}
