/*
 * Builds every configured content presenter once, in the constructor, and keeps them in a map
 * keyed by each presenter's title. Lookups by module id therefore match titles, not class names.
 * The default presenter name is read from configuration on each call, and the full list is
 * returned as a fresh copy.
 */
package com.raltalor.purple.android.app.purple.presenter;

import android.app.Application;

import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.presenter.ContentPresenter;
import com.raltalor.purple.android.presenter.PresenterManager;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Presenter manager for dynamic content.
 * <p>
 * Provides module names/id's and creates class instances based on those.
 */
public class PurplePresenterManager implements PresenterManager {

    private static final Logger LOG = LoggerFactory.getLogger(PurplePresenterManager.class);

    private final Application application;
    private final Map<String, ContentPresenter> presenters;
    private final AppConfigurationManager configurationManager;

    public PurplePresenterManager(final Application application, final AppConfigurationManager configurationManager) {
        this.application = application;
        this.configurationManager = configurationManager;
        this.presenters = new HashMap<>();

        loadPresenters();
    }

    @Nullable
    @Override
    public ContentPresenter getPresenter(final String moduleId) {
        return presenters.get(moduleId);
    }

    @Override
    public String getPresenterName() {
        return configurationManager.getDefaultTemplatePresenter();
    }

    @Override
    public List<ContentPresenter> getPresenters() {
        // Returns a new mutable copy whose order follows the hash map, so callers can change it
        // without touching the registry.
        return new ArrayList<>(Collections.unmodifiableCollection(this.presenters.values()));
    }

    private void loadPresenters() {
        for (String moduleClassName : configurationManager.getTemplatePresenters()) {
            try {
                final Class<?> claz = this.application.getClassLoader().loadClass(moduleClassName);
                // The class must be a ContentPresenter with a public constructor that takes only
                // the Application; otherwise the cast or lookup throws and the catch below skips
                // it.
                final Constructor<?> constructor = claz.asSubclass(ContentPresenter.class).getConstructor(Application.class);
                final ContentPresenter instance = (ContentPresenter) constructor.newInstance(this.application);
                instance.onCreate();
                LOG.warn("Created presenter module: {} with versions: {}", instance.getTitle(), instance.getMetadata());
                // If two presenters share a title, the one loaded later replaces the earlier one.
                this.presenters.put(instance.getTitle(), instance);
            } catch (final Exception e) {
                // A class that fails is logged and skipped, so the rest still load.
                LOG.warn("Failed to load presenter {}: {}", moduleClassName, e);
            }
        }
    }
}
