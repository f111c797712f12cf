/*
 * Dagger module, added on top of the PurpleKioskModule graph, that supplies the storytelling setup
 * for one promo content item: its config, script engine, event bus and fragment factory. Each
 * module instance is built around a single PromoContent. That content feeds the config's content
 * provider and the script engine's storage key, so other content needs a new module. All four
 * providers are singletons within the graph that includes this module.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.raltalor.purple.android.app.metadata.MetadataManager;
import com.raltalor.purple.android.app.purple.FeatureFlagIds;
import com.raltalor.purple.android.app.purple.R;
import com.raltalor.purple.android.kiosk.IssueContentManager;
import com.raltalor.purple.android.kiosk.purple.entitlement.EntitlementManager;
import com.raltalor.purple.android.kiosk.purple.model.database.PromoContent;
import com.raltalor.purple.android.presenter.storytelling.DefaultStorytellingFragmentFactory;
import com.raltalor.purple.android.presenter.storytelling.StorytellingFragment;
import com.raltalor.purple.android.presenter.storytelling.StorytellingFragmentFactory;
import com.raltalor.purple.scriptingengine.android.NopScriptEngineImpl;
import com.raltalor.purple.scriptingengine.android.ScriptEngine;
import com.raltalor.purple.scriptingengine.android.ScriptEngineImpl;
import com.raltalor.purple.storytellingengine.android.ConfigBuilder;
import com.raltalor.purple.storytellingengine.android.StorytellingConfig;
import com.raltalor.purple.storytellingengine.android.layout.FitInsideLayout;

import dagger.Module;
import dagger.Provides;

import de.psdev.asyncotto.EventBus;
import de.psdev.stabbedandroid.ForActivity;
import de.psdev.stabbedandroid.ForApplication;

import java.util.Map;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * A module providing the Storytelling in the {@link KioskPromoFragment}.
 */
@Module(addsTo = PurpleKioskModule.class, injects = {KioskPromoFragment.class, StorytellingFragment.class})
public class PromoContentModule {

    // Fixed at construction; every provider that depends on the content reads it from here.
    private final PromoContent promoContent;

    public PromoContentModule(PromoContent promoContent) {
        this.promoContent = promoContent;
    }

    // Depends on the ScriptEngine from providesScriptingEngine, so the config carries whichever
    // engine the feature flag chose.
    @Provides
    @Singleton
    public StorytellingConfig provideStorytellingConfig(final Application application, final MetadataManager metadataManager, final EntitlementManager entitlementManager, final IssueContentManager issueContentManager, final ScriptEngine scriptEngine) {
        final ConfigBuilder builder = new ConfigBuilder();
        builder.setContentProvider(new PromoContentFileProvider(issueContentManager, promoContent));
        builder.setStylesheet("text.css");
        builder.setLayoutStrategy(new FitInsideLayout());
        builder.setDebugMode(false);
        builder.setScriptEngine(scriptEngine);
        builder.setAppName(application.getString(R.string.androidpdf_company_name));
        builder.setPdfCompanyEmail(application.getString(R.string.androidpdf_company_email));
        builder.setPdfSerial(application.getString(R.string.androidpdf_serial));
        // Every metadata entry becomes a builder option under its own key, passed through
        // unchanged; an empty map adds no options.
        Map<String, String> metaData = metadataManager.getAllMetadata();
        for (Map.Entry<String, String> entry : metaData.entrySet()) {
            builder.addOption(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    @Singleton
    @Provides
    public ScriptEngine providesScriptingEngine(@ForActivity Context context, @ForApplication Resources resources) {
        // A boolean feature-flag resource picks the engine. true gives a ScriptEngineImpl bound to
        // the activity context and the promo content's storage key, and false gives a
        // NopScriptEngineImpl.
        boolean scriptEngineEnabled = resources.getBoolean(FeatureFlagIds.scripting_engine_enabled);
        if (scriptEngineEnabled) {
            return new ScriptEngineImpl(context, promoContent.getStorageKey());
        }
        return new NopScriptEngineImpl();
    }

    @Provides
    @Named(value = "StorytellingPresenterEventBus")
    @Singleton
    public EventBus provideEventBus(EventBus globalEventBus) {
        // The storytelling presenter reuses the unqualified event bus.
        return globalEventBus;
    }

    @Provides
    @Singleton
    public StorytellingFragmentFactory provideStorytellingFragmentFactory() {
        // A new DefaultStorytellingFragmentFactory, kept as the graph's single instance through
        // @Singleton.
        return new DefaultStorytellingFragmentFactory();
    }

}
