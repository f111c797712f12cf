/*
 * Creates the app's kiosk context by reflection from a class name held in the app configuration.
 * The class is loaded through the application's class loader and must be a KioskContext subtype
 * with a public constructor taking an Application. The context is built anew on each call. Any
 * failure along the way is logged and rethrown unchecked, so a caller either gets a new instance
 * or an exception.
 */
package com.raltalor.purple.android.app.purple.kiosk;

import android.app.Application;

import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.kiosk.KioskContext;

import java.lang.reflect.Constructor;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KioskContextLoader implements KioskContextManager {

    private static final Logger LOG = LoggerFactory.getLogger(KioskContextLoader.class);

    private final Application application;
    private final AppConfigurationManager configurationManager;

    /**
     * Creates a new instance
     *
     * @param application          Application
     * @param configurationManager App configuration manager
     */
    public KioskContextLoader(final Application application, final AppConfigurationManager configurationManager) {
        this.application = application;
        this.configurationManager = configurationManager;
    }

    /**
     * @return Custom kiosk context
     */
    @Override
    @Nullable
    public KioskContext getKioskContext() {
        KioskContext result;
        // The configured string is used as a fully qualified class name.
        final String kioskModuleClassString = configurationManager.getKioskTemplatePresenter();
        try {
            final Class<?> kioskModuleClass = application.getClassLoader().loadClass(kioskModuleClassString);
            // asSubclass throws ClassCastException when the loaded class does not extend or
            // implement KioskContext.
            final Class<? extends KioskContext> kioskModuleSubClass = kioskModuleClass.asSubclass(KioskContext.class);
            // Only a public single-argument constructor of type Application qualifies;
            // getConstructor fails for any other signature.
            final Constructor<? extends KioskContext> constructor = kioskModuleSubClass.getConstructor(Application.class);
            result = constructor.newInstance(application);
            LOG.warn("Created kiosk module: {} with versions: {}", result.getAppName(), result.getProperties());
        } catch (final Exception e) {
            LOG.warn("Failed to load kiosk context {}: ", kioskModuleClassString, e);
            throw new RuntimeException(e);
        }
        return result;
    }
}
