/*
 * Builds a plain-text share intent from the app's sharing configuration. The body comes from the
 * configured app text and the subject from a localized string resource. If the configuration
 * manager has no config yet, no intent is built, a warning is logged and null is returned.
 */
package com.raltalor.purple.android.app.purple.kiosk;

import android.content.Context;
import android.content.Intent;

import com.raltalor.purple.android.app.SharingService;
import com.raltalor.purple.android.app.config.AppConfig;
import com.raltalor.purple.android.app.config.SharingConfig;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of the {@link com.raltalor.purple.android.app.SharingService}.
 */
public class AppSharingService implements SharingService {

    /**
     * Logger for this class
     */
	private static final Logger LOG = LoggerFactory.getLogger(AppSharingService.class);

    /**
     * Used only to resolve the subject string resource.
     */
    private final Context context;
    /**
     * Queried on each call, so a config that is loaded later is picked up by the next share
     * request.
     */
    private final AppConfigurationManager configurationManager;

    /**
     * Creates a new instance
     *
     * @param context              Context
     * @param configurationManager App configuration manager
     */
    public AppSharingService(final Context context, final AppConfigurationManager configurationManager) {
        this.context = context;
        this.configurationManager = configurationManager;
    }

    /**
     * @return App sharing intent or null
     */
    @Override
    @Nullable
    public Intent createShareIntent() {
        // A null config is the only condition that leads to the null return.
        final AppConfig appConfig = configurationManager.getConfig();
        Intent createShareIntent = null;
        if (appConfig != null) {
            final SharingConfig sharingConfig = appConfig.getSharing();
            final String shareBody = sharingConfig.getAppText();
            // ACTION_SEND with the "text/plain" type lets the system offer any app that accepts
            // shared text.
            createShareIntent = new Intent(Intent.ACTION_SEND);
            createShareIntent.setType("text/plain");
            createShareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            // The subject is the localized recommendation string, independent of the sharing
            // config.
            final String shareTitle = context.getString(PurpleResourceIds.recommendation);
            createShareIntent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
        } else {
            LOG.warn("There is no app config");
        }
        return createShareIntent;
    }

}
