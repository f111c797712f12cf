/*
 * Stateless RxJava Func2, shared as one instance, that combines a publication list and a channel
 * config pair into Pair(list, configs). That pair is the inner pair ChannelsSubscriber expects.
 */
package com.raltalor.purple.android.kiosk.purple.channels;

import android.util.Pair;

import java.util.List;

final class ChannelPairFunction implements rx.functions.Func2 {

    private static final ChannelPairFunction instance = new ChannelPairFunction();

    private ChannelPairFunction() {
    }

    public static rx.functions.Func2 getInstance() {
        return instance;
    }

    @Override
    public Object call(final Object t1, final Object t2) {
        return Pair.create((List) t1, (Pair) t2);
    }
}
