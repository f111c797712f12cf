/*
 * Supplies the pair of channel configs, portrait first and landscape second. loadConfigs emits the
 * cached pair if one is set. Otherwise, on subscription, it reads channel_configs.json from the
 * app resources, parses it for the device type and caches the result, falling back to default
 * configs on any error. saveState and restoreState carry the cached pair through a Bundle, so a
 * recreated screen skips the file read.
 */
package com.raltalor.purple.android.kiosk.purple.channels;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import com.raltalor.purple.android.app.AppResourcesManager;
import com.raltalor.purple.android.commons.util.AppUtils;

import java.io.File;
import java.io.FileInputStream;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;

public class ChannelConfigLoader {
    private static final Logger logger = LoggerFactory.getLogger(ChannelConfigLoader.class);

    private static final String STATE_CONFIG_PORTRAIT = "state_config_portrait";

    private static final String STATE_CONFIG_LANDSCAPE = "state_config_landscape";

    private static final String CONFIG_FILENAME = "channel_configs.json";

    private final Context context;

    private final AppResourcesManager appResourcesManager;

    private Pair<ChannelConfig, ChannelConfig> cachedConfigs;

    public ChannelConfigLoader(Context context, AppResourcesManager appResourcesManager) {
        this.context = context;
        this.appResourcesManager = appResourcesManager;
    }

    public Observable<Pair<ChannelConfig, ChannelConfig>> loadConfigs() {
        // The cache is checked when loadConfigs is called, not on subscribe. concatWith subscribes
        // to the file load only after the cached source completes, and take(1) stops after the
        // cached pair, so a cache hit never touches the file.
        return cachedOrEmpty().concatWith(loadFromFileOrDefault()).take(1);
    }

    public void restoreState(@Nullable Bundle state) {
        if (state == null) {
            return;
        }

        boolean containsPortrait = state.containsKey(STATE_CONFIG_PORTRAIT);
        boolean containsLandscape = state.containsKey(STATE_CONFIG_LANDSCAPE);

        // Both configs must be present; a Bundle holding only one leaves the cache unchanged.
        if (containsPortrait && containsLandscape) {
            cachedConfigs = Pair.create(state.<ChannelConfig>getParcelable(STATE_CONFIG_PORTRAIT), state.<ChannelConfig>getParcelable(STATE_CONFIG_LANDSCAPE));
        }
    }

    public void saveState(@Nonnull Bundle state) {
        if (cachedConfigs != null) {
            state.putParcelable(STATE_CONFIG_PORTRAIT, cachedConfigs.first);
            state.putParcelable(STATE_CONFIG_LANDSCAPE, cachedConfigs.second);
        }
    }

    private Observable<Pair<ChannelConfig, ChannelConfig>> cachedOrEmpty() {
        return cachedConfigs != null ? Observable.just(cachedConfigs) : Observable.empty();
    }

    private Observable<Pair<ChannelConfig, ChannelConfig>> loadFromFileOrDefault() {
        final boolean isTablet = AppUtils.isTablet(context);

        // doOnNext sits before onErrorReturn, so only configs read from the file are cached, and
        // after a fallback pair a later call tries the file again.
        return Observable.fromCallable(ConfigLoadCallable.of(this, isTablet)).doOnNext(CachedConfigAction.of(this)).onErrorReturn(ConfigFallbackFunction.of(isTablet));
    }

    Pair readConfigFile(boolean isTablet) throws Exception {
        File configFile;
        String json;
        FileInputStream pis = null;
        try {
            configFile = appResourcesManager.getFile(CONFIG_FILENAME);
            pis = new FileInputStream(configFile);
            json = IOUtils.toString(pis);
            return ChannelConfig.parseConfigs(json, isTablet);
        } catch (Exception e) {
            logger.warn("Error loading config file: {}", e.getMessage());
            throw e;
        } finally {
            // closeQuietly also copes with the stream being null when the file could not be
            // opened.
            IOUtils.closeQuietly(pis);
        }
    }

    void setCachedConfigs(Pair cachedConfigs) {
        this.cachedConfigs = cachedConfigs;
    }

}
