/*
 * Registers HockeyApp crash reporting with the configured API key and a listener that ignores the
 * default handler, but only when the configuration enables it. Errors never fail this step: an
 * exception is logged as a warning, and the finally block finishes the task on every path,
 * including when reporting is disabled.
 */
package com.raltalor.purple.android.app.purple;

import android.app.Application;

import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.app.purple.initialization.InitializationTask;
import com.raltalor.purple.android.app.purple.initialization.TaskCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HockeyAppInitializer extends InitializationTask {

    private static final Logger logger = LoggerFactory.getLogger(HockeyAppInitializer.class);

    private final Application application;

    private final AppConfigurationManager configurationManager;

    public HockeyAppInitializer(Application app, AppConfigurationManager configurationManager) {
        this.application = app;
        this.configurationManager = configurationManager;
    }

    @Override
    protected void run(final TaskCallback initialization) {
        try {
            // set up hockey
            if (configurationManager.isHockeyReportingEnabled()) {
                net.hockeyapp.android.CrashManager.register(application, configurationManager.getHockeyApiKey(), new HockeyAppCrashListener());
            }
        } catch (Exception e) {
            // Only the message is logged, without the stack trace.
            logger.warn("Error initializing hockey: {}", e.getMessage());
        } finally {
            initialization.onFinished();
        }
    }
}
