/*
 * Stateless singleton Func2 that pairs the (publications, configs) pair from ChannelPairFunction
 * with a TutorialConfig. The result is the nested pair that ChannelsSubscriber casts each onNext
 * value to.
 */
package com.raltalor.purple.android.kiosk.purple.channels;

import android.util.Pair;

import com.raltalor.purple.android.kiosk.purple.tutorial.TutorialConfig;

final class TutorialPairFunction implements rx.functions.Func2 {

    private static final TutorialPairFunction instance = new TutorialPairFunction();

    private TutorialPairFunction() {
    }

    public static rx.functions.Func2 getInstance() {
        return instance;
    }

    @Override
    public Object call(final Object t1, final Object t2) {
        return Pair.create((Pair) t1, (TutorialConfig) t2);
    }
}
