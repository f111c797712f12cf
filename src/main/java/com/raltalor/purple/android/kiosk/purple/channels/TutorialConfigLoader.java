/*
 * Supplies the tutorial config from memory or, failing that, from an onboarding JSON file obtained
 * from the resources manager. loadTutorialConfig emits the cached config if one is set. Otherwise
 * it reads the file through a Callable and caches the result with TutorialConfigConsumer.
 * saveState and restoreState carry the cached config through a Bundle, so a recreated screen can
 * skip the read.
 */
package com.raltalor.purple.android.kiosk.purple.channels;

import android.content.Context;
import android.os.Bundle;

import com.raltalor.purple.android.app.AppResourcesManager;
import com.raltalor.purple.android.commons.util.AppUtils;
import com.raltalor.purple.android.kiosk.purple.tutorial.TutorialConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;

public class TutorialConfigLoader {

    private static final Logger logger = LoggerFactory.getLogger(TutorialConfigLoader.class);

    private final Context context;

    private final AppResourcesManager resourcesManager;

    /**
     * Cache shared by the load stream, saveState and restoreState; it stays null until a load or
     * restore sets it.
     */
    private TutorialConfig tutorialConfig;

    public TutorialConfigLoader(final Context context, final AppResourcesManager resourcesManager) {
        this.context = context;
        this.resourcesManager = resourcesManager;
    }

    public Observable<TutorialConfig> loadTutorialConfig() {
        // take(1) stops after the first item, so when a cached config exists the file is never
        // read. concatWith subscribes to the file load only after the cache stream completes
        // empty.
        return getCachedConfig().concatWith(loadConfig()).take(1);
    }

    public void restoreState(@Nullable final Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("state_tutorial_config")) {
            tutorialConfig = savedInstanceState.getParcelable("state_tutorial_config");
        }
    }

    public void saveState(@Nonnull final Bundle outState) {
        if (tutorialConfig != null) {
            outState.putParcelable("state_tutorial_config", tutorialConfig);
        }
    }

    private Observable<TutorialConfig> getCachedConfig() {
        if (tutorialConfig != null) {
            return Observable.just(tutorialConfig);
        } else {
            return Observable.empty();
        }
    }

    private Observable<TutorialConfig> loadConfig() {
        return Observable.fromCallable(TutorialConfigLoadCallable.create(this, AppUtils.isTablet(context)))
                .doOnNext(TutorialConfigConsumer.create(this)).onErrorResumeNext(Observable.empty());
    }

    TutorialConfig readTutorialConfig(final boolean tablet) throws Exception {
        // A missing file and any read or parse exception both end in a logged warning and a null
        // result instead of a throw. The finally block still runs, and closeQuietly accepts the
        // null stream left when the file lookup fails.
        TutorialConfig config = null;
        InputStream inputStream = null;
        try {
            final File file = resourcesManager.getFile("onboarding_channel_overview.json");
            if (file == null) {
                logger.warn("No tutorial config found");
                return null;
            }
            inputStream = new FileInputStream(file);
            final String json = IOUtils.toString(inputStream);
            config = TutorialConfig.fromJson(json, tablet);
        } catch (final Exception e) {
            logger.warn("Error loading tutorial file: {}", e.getMessage());
        } finally {
            IOUtils.closeQuietly(inputStream);
        }
        return config;
    }

    void setTutorialConfig(final TutorialConfig tutorialConfig) {
        this.tutorialConfig = tutorialConfig;
    }
}
