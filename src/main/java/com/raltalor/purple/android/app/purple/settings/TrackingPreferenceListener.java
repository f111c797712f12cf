/*
 * Connects a preference row to the settings screen, passing each switch change on to the
 * activity's tracking setting.
 */
package com.raltalor.purple.android.app.purple.settings;

final class TrackingPreferenceListener implements PreferenceChangeListener {

    private final SettingsActivity activity;

    private TrackingPreferenceListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the constructor private; each call returns a new listener.
     */
    public static PreferenceChangeListener create(final SettingsActivity activity) {
        return new TrackingPreferenceListener(activity);
    }

    @Override
    public void onValueChanged(final boolean enabled) {
        activity.setTrackingEnabled(enabled);
    }

}
