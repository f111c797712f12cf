/*
 * Abstract storytelling content presenter that builds its own injection graph once attached to the
 * application, then configures the shared image loader with a disk cache. It reports the engine
 * version as metadata, collects license notices from three raw resources, and names
 * MultiIssueContentPresenterFragment as the fragment to show. Subclasses supply the presenter
 * mode, which getModules passes into StorytellingContentPresenterModule. inject and getObjectGraph
 * rely on the graph that onAttachApplication builds.
 */
package com.raltalor.purple.android.presenter.storytelling;

import android.app.Application;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.RawIds;
import com.raltalor.purple.android.commons.DefaultAndroidApplicationModule;
import com.raltalor.purple.android.commons.inject.InjectorHolder;
import com.raltalor.purple.android.commons.util.DisplayOptions;
import com.raltalor.purple.android.presenter.BasePresenterFragment;
import com.raltalor.purple.android.presenter.ContentPresenter;

import dagger.ObjectGraph;

import de.psdev.licensesdialog.model.Notice;
import de.psdev.stabbedandroid.Injector;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class StorytellingContentPresenter extends ContentPresenter implements Injector {

    private static final Logger logger = LoggerFactory.getLogger(StorytellingContentPresenter.class);

    private final InjectorHolder injectionHelper = new InjectorHolder();

    private Collection<Notice> notices;

    protected StorytellingContentPresenter(Application application) {
        super(application);
    }

    @Override
    public void onAttachApplication(Application application) {
        super.onAttachApplication(application);
        // The graph is built before the image cache is set up, and before anything can be
        // injected.
        injectionHelper.init(getParentInjector(), getModules(), this);
        initImageCache();
    }

    @Override
    public Map<String, String> getMetadata() {
        Map<String, String> metadata = new HashMap<>();
        // Single entry whose value reads as the version followed by the SCM version in
        // parentheses.
        metadata.put("Engine (Storytelling)", String.format("%s (%s)",
                application.getString(PurpleResourceIds.storytelling_version),
                application.getString(PurpleResourceIds.storytelling_scm_version)));
        return metadata;
    }

    @Override
    public Collection<Notice> getNotices() {
        // Built on the first call and kept; later calls return the same list, wrapped so callers
        // cannot modify it.
        if (notices == null) {
            Resources resources = application.getResources();
            // Notices keep resource order: base presenter first, then the storytelling engine,
            // then the storytelling presenter.
            notices = com.google.common.collect.Lists.newArrayList(com.google.common.collect.Iterables.concat(
                    loadNotices(resources, RawIds.licenses_presenter_base),
                    loadNotices(resources, RawIds.licenses_storytelling_engine),
                    loadNotices(resources, RawIds.licenses_storytelling_presenter)
            ));
        }
        return Collections.unmodifiableCollection(notices);
    }

    @Override
    public Class<? extends BasePresenterFragment> getFragmentClass() {
        return MultiIssueContentPresenterFragment.class;
    }

    @Override
    public void inject(Object object) {
        injectionHelper.inject(object);
    }

    @Override
    public ObjectGraph getObjectGraph() {
        return injectionHelper.getGraph();
    }

    /**
     * The injector whose graph the presenter's graph extends; none by default.
     */
    @Nullable
    protected Injector getParentInjector() {
        // Subclasses override this to extend another graph.
        return null;
    }

    @NonNull
    protected List<Object> getModules() {
        // Application bindings plus the storytelling bindings, the latter carrying this
        // presenter's mode.
        return Arrays.asList(
                new DefaultAndroidApplicationModule(application),
                new StorytellingContentPresenterModule(getPresenterMode())
        );
    }

    protected abstract PresenterMode getPresenterMode();

    private void initImageCache() {
        DisplayImageOptions options = DisplayOptions.defaultDisplayOptions().build();
        File cacheDir = application.getCacheDir();
        // All cached images go under a fixed subdirectory of the app cache directory.
        File imageCacheDirectory = new File(cacheDir, "storytellingPresenterImageCache");
        if (!imageCacheDirectory.exists()) {
            boolean result = imageCacheDirectory.mkdirs();
            // A failed mkdirs is only logged; the disk cache is still built on that directory.
            if (!result) {
                StorytellingContentPresenter.logger.warn("Could not create cacheDirectory: {}", imageCacheDirectory);
            }
        }
        // UnlimitedDiskCache applies no size limit, so the directory keeps growing until it is
        // cleared.
        com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache diskCache =
                new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(imageCacheDirectory);
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration config =
                new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(application).defaultDisplayImageOptions(options).diskCache(diskCache).build();
        SharedImageLoader.getInstance().init(config);
    }
}
