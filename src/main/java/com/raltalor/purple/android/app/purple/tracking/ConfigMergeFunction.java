package com.raltalor.purple.android.app.purple.tracking;

import com.raltalor.purple.android.app.tracking.TrackingConfig;

import rx.functions.Func2;

/**
 * {@link Func2} implementation that merges the two {@link
 * com.raltalor.purple.android.app.tracking.TrackingConfig} objects provided by the given emissions and uses the
 * result as a new emission.
 */
@SuppressWarnings("Convert2MethodRef")
final class ConfigMergeFunction implements Func2<TrackingConfig, TrackingConfig, TrackingConfig> {

    private static final ConfigMergeFunction INSTANCE = new ConfigMergeFunction();

    private ConfigMergeFunction() {
        // NOP
    }

    /**
     * Stateless, so one shared instance serves every subscription.
     */
    public static Func2<TrackingConfig, TrackingConfig, TrackingConfig> getInstance() {
        return INSTANCE;
    }

    @Override
    public TrackingConfig call(final TrackingConfig defaultConfig, final TrackingConfig fileConfig) {
        // The default config is the first argument and the file config the second; the argument
        // order follows the zip order in subscribeConfig.
        return TrackingConfig.merge(defaultConfig, fileConfig);
    }
}
