/*
 * Supplies an issue pager's object graph for one issue. The constructor captures that issue's id,
 * name, version and content bundle from an arguments Bundle, and the provider methods build on
 * those values. Content flows from the ContentManager into a file-based app ContentProvider, which
 * is wrapped for the storytelling engine and then fed, together with the script engine, into the
 * StorytellingConfig.
 */
package com.raltalor.purple.android.presenter.storytelling;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.google.common.base.Preconditions;
import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.app.bookmarks.BookmarkManager;
import com.raltalor.purple.android.app.config.ConfigurationManager;
import com.raltalor.purple.android.app.purple.FeatureFlagIds;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.commons.bundle.ContentBundle;
import com.raltalor.purple.android.commons.provider.FileContentProvider;
import com.raltalor.purple.android.content.ContentManager;
import com.raltalor.purple.android.content.ContentProvider;
import com.raltalor.purple.android.presenter.ContentId;
import com.raltalor.purple.android.presenter.PresenterContext;
import com.raltalor.purple.android.presenter.PresenterTrackingService;
import com.raltalor.purple.scriptingengine.android.NopScriptEngineImpl;
import com.raltalor.purple.scriptingengine.android.ScriptEngine;
import com.raltalor.purple.scriptingengine.android.ScriptEngineImpl;
import com.raltalor.purple.storytellingengine.android.ConfigBuilder;
import com.raltalor.purple.storytellingengine.android.StorytellingConfig;
import com.raltalor.purple.storytellingengine.android.layout.LayoutStrategy;
import com.raltalor.purple.storytellingengine.android.layout.MagazineLayout;
import com.raltalor.purple.storytellingengine.android.util.WidgetUtils;

import dagger.Module;
import dagger.Provides;

import de.psdev.asyncotto.EventBus;
import de.psdev.stabbedandroid.ForActivity;
import de.psdev.stabbedandroid.ForApplication;

import javax.annotation.Nonnull;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * addsTo means this module extends the graph built from MultiIssueContentPresenterModule; injects
 * lists the two classes whose members this graph injects.
 */
@Module(addsTo = MultiIssueContentPresenterModule.class, injects = {
        IssuePagerFragment.class,
        StorytellingFragment.class
})
public class IssuePagerModule {

    @Nonnull
    private final String contentId;

    @Nonnull
    private final String contentName;

    private final int contentVersion;

    @Nonnull
    private final ContentBundle contentBundle;

    // Both Strings and the bundle must be present: checkNotNull throws NullPointerException for a
    // missing ARG_CONTENT_ID, ARG_CONTENT_NAME or ARG_CONTENT_BUNDLE, so the module cannot be
    // built from those incomplete arguments.
    public IssuePagerModule(@Nonnull Bundle args) {
        contentId = Preconditions.checkNotNull(args.getString("ARG_CONTENT_ID"));
        contentName = Preconditions.checkNotNull(args.getString("ARG_CONTENT_NAME"));
        // Bundle.getInt yields 0 when ARG_CONTENT_VERSION is absent; the value then reaches both
        // the configuration and the file content provider.
        contentVersion = Preconditions.checkNotNull(args.getInt("ARG_CONTENT_VERSION"));
        // The parcelable is cast to ContentBundle, so a parcelable of another type under this key
        // fails with ClassCastException.
        contentBundle = Preconditions.checkNotNull((ContentBundle) args.getParcelable("ARG_CONTENT_BUNDLE"));
    }

    @Provides
    @Singleton
    public IssuePagerConfiguration provideIssuePagerConfiguration(Application application) {
        Resources resources = application.getResources();
        final boolean bookmarkMagazineToggle = resources.getBoolean(FeatureFlagIds.presenter_storytelling_magazine_bookmark_toggle_enabled);
        final boolean bookmarkingEnabled = resources.getBoolean(FeatureFlagIds.bookmarking_enabled);
        final boolean presenterTocEnabled = resources.getBoolean(FeatureFlagIds.presenter_toc_enabled);
        final String bookmarkImageType = resources.getString(PurpleResourceIds.bookmarks_image_type);
        // Argument order matters: bookmarkingEnabled comes before bookmarkMagazineToggle here, the
        // reverse of the order in which they are read above.
        return new IssuePagerConfiguration(
                contentId,
                contentName,
                contentVersion,
                contentBundle,
                bookmarkingEnabled,
                bookmarkMagazineToggle,
                presenterTocEnabled,
                bookmarkImageType);
    }

    // This method is not a singleton, so each injection gets a new presenter built around the
    // shared singleton configuration, content provider and script engine.
    @Provides
    public IssuePagerPresenter provideIssuePagerPresenter(IssuePagerConfiguration configuration,
                                                          PresenterContext presenterContext,
                                                          @Named("StorytellingPresenterEventBus") EventBus eventBus,
                                                          ContentProvider contentProvider,
                                                          ConfigurationManager configManager,
                                                          ActionUrlManager actionUrlManager,
                                                          ScriptEngine scriptEngine,
                                                          PresenterTrackingService trackingService,
                                                          BookmarkManager bookmarkManager) {
        return new IssuePagerPresenter(configuration,
                presenterContext,
                eventBus,
                contentProvider,
                configManager,
                actionUrlManager,
                scriptEngine,
                trackingService,
                bookmarkManager);
    }

    // Ties the app-level provider to this module's issue id and version. The engine-type provider
    // below wraps this same singleton instance.
    @Provides
    @Singleton
    public ContentProvider providePurpleContentProvider(ContentManager contentManager) {
        return new FileContentProvider(contentManager, contentId, contentVersion);
    }

    // Both ContentProvider types share a simple name, so the engine type is written fully
    // qualified here and in the next method.
    @Provides
    @Singleton
    public com.raltalor.purple.storytellingengine.android.provider.ContentProvider provideContentProvider(ContentProvider contentProvider) {
        return new ContentProviderAdapter(contentProvider);
    }

    @Provides
    @Singleton
    public StorytellingConfig provideStorytellingConfig(Activity activity,
                                                        com.raltalor.purple.storytellingengine.android.provider.ContentProvider contentProvider,
                                                        ScriptEngine scriptEngine,
                                                        @ForApplication Resources resources,
                                                        PresenterMode presenterMode) {
        ConfigBuilder configBuilder = new ConfigBuilder();
        configBuilder.setContentProvider(contentProvider);

        LayoutStrategy layoutStrategy;
        // CHANNEL always uses MagazineLayout. KIOSK builds a strategy from the
        // presenter_content_fit_strategy resource string. Any other value, null included, fails
        // both comparisons and throws IllegalStateException before build runs.
        if (presenterMode == PresenterMode.CHANNEL) {
            layoutStrategy = new MagazineLayout();
        } else if (presenterMode == PresenterMode.KIOSK) {
            String strategy = resources.getString(PurpleResourceIds.presenter_content_fit_strategy);
            layoutStrategy = WidgetUtils.createLayoutStrategy(strategy);
        } else {
            throw new IllegalStateException("Unknown presenterMode");
        }
        configBuilder.setLayoutStrategy(layoutStrategy);
        configBuilder.setLazyResourceLoading(resources.getBoolean(FeatureFlagIds.lazy_resource_loading_enabled));
        configBuilder.setScriptEngine(scriptEngine);
        configBuilder.setPdfCompanyName(resources.getString(PurpleResourceIds.androidpdf_company_name));
        configBuilder.setPdfCompanyEmail(resources.getString(PurpleResourceIds.androidpdf_company_email));
        configBuilder.setPdfSerial(resources.getString(PurpleResourceIds.androidpdf_serial));

        // When the launching intent carries no EXTRA_CONTENT_METADATA bundle, extras is null and
        // no metadata is added.
        Bundle extras = activity.getIntent().getBundleExtra("EXTRA_CONTENT_METADATA");

        // Hand the metadata passed with the launching intent on to the engine
        if (extras != null) {
            for (String key : extras.keySet()) {
                // Bundle.getString returns null for a value stored as another type, so such an
                // entry is added with a null value.
                String value = extras.getString(key);
                configBuilder.addMetadata(key, value);
            }
        }
        return configBuilder.build();
    }

    @Provides
    @Singleton
    public ScriptEngine providesScriptingEngine(@ForActivity Context context, @ContentId String contentId, @ForApplication Resources resources) {
        // The scripting_engine_enabled flag picks the engine: true builds ScriptEngineImpl for
        // this context and content id, and false builds a NopScriptEngineImpl. Because the binding
        // is a singleton, this choice is made once per graph.
        return resources.getBoolean(FeatureFlagIds.scripting_engine_enabled)
                ? new ScriptEngineImpl(context, contentId)
                : new NopScriptEngineImpl();
    }

    @Provides
    @Singleton
    @ContentId
    public String provideContentId(Activity activity) {
        // Returns the id captured by the constructor, bound under the ContentId qualifier that the
        // script engine provider requests.
        return contentId;
    }
}
