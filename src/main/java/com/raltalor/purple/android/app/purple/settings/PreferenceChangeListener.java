/*
 * Callback that receives the new on/off value of a boolean preference row.
 */
package com.raltalor.purple.android.app.purple.settings;

public interface PreferenceChangeListener {

    void onValueChanged(final boolean enabled);

}
