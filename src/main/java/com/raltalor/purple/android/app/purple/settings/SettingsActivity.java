/*
 * A settings screen that adds a tracking opt-out switch to its container only while tracking is
 * enabled, and writes each change of that switch to the settings manager. The layout must be set
 * before the row is built, because the container field is filled in the content-changed callback
 * that setting the layout triggers.
 */
package com.raltalor.purple.android.app.purple.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.raltalor.purple.android.app.SettingsManager;
import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.PurpleBaseActivity;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.app.tracking.base.TrackingManager;
import com.raltalor.purple.android.commons.view.ViewUtils;

import de.psdev.asyncotto.EventBus;

import javax.inject.Inject;

/**
 * Shows a list of application wide changeable settings.
 */
public class SettingsActivity extends PurpleBaseActivity {

    public static Intent createIntent(final Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    /**
     * Package-private so the injection adapter in this package can assign it.
     */
    @Inject
    SettingsManager settingsManager;

    @Inject
    AppConfigurationManager configurationManager;

    @Inject
    EventBus eventBus;

    @Inject
    TrackingManager trackingManager;

    private LayoutInflater inflater;
    private ViewGroup container;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_settings);
        this.inflater = LayoutInflater.from(this);

        // When tracking is disabled, the screen shows no rows.
        if (trackingManager.isTrackingEnabled()) {
            onActivityCreated();
        }
        setActionBarTitle(PurpleResourceIds.settings);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Called by setContentView, so it runs before the tracking row is built in onCreate.
        this.container = ViewUtils.findView(this, ViewIds.container_settings);
    }

    private void onActivityCreated() {
        final BooleanPreferenceView trackingPreference = inflatePreferenceView();
        trackingPreference.setTitle(getString(PurpleResourceIds.setting_tracking_title_android));
        trackingPreference.setDescription(getString(PurpleResourceIds.setting_tracking_description_android));
        // With no stored value the switch starts on. The value is set before the listener is
        // added, so this initial state is not written back.
        trackingPreference.setPreferenceValue(settingsManager.getBoolean(getString(PurpleResourceIds.pref_tracking_enabled), true));
        trackingPreference.addListener(TrackingPreferenceListener.create(this));
        this.container.addView(trackingPreference);
    }

    void setTrackingEnabled(final boolean enabled) {
        settingsManager.setBoolean(getString(PurpleResourceIds.pref_tracking_enabled), enabled);
    }

    private BooleanPreferenceView inflatePreferenceView() {
        // Passing the container gives the row its layout parameters, and not attaching it lets the
        // caller configure the row before adding it.
        return (BooleanPreferenceView) this.inflater.inflate(LayoutIds.boolean_preference, this.container, false);
    }

}
