/*
 * Parcelable creator for ChannelConfig: createFromParcel delegates to the ChannelConfig(Parcel)
 * constructor, and newArray returns a plain array of the given size with every slot null.
 */
package com.raltalor.purple.android.kiosk.purple.channels;

import android.os.Parcel;
import android.os.Parcelable;

final class ChannelConfigCreator implements Parcelable.Creator<ChannelConfig> {

    @Override
    public ChannelConfig createFromParcel(Parcel source) {
        return newChannelConfig(source);
    }

    @Override
    public ChannelConfig[] newArray(int size) {
        return newChannelConfigArray(size);
    }

    public ChannelConfig newChannelConfig(Parcel source) {
        return new ChannelConfig(source);
    }

    public ChannelConfig[] newChannelConfigArray(int size) {
        return new ChannelConfig[size];
    }
}
