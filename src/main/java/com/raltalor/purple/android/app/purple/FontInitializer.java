/*
 * Installs the app-wide Calligraphy default: a Roboto Regular font file from assets, plus the
 * attribute that Calligraphy reads for per-view font overrides. The step then finishes
 * synchronously.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.purple.initialization.InitializationTask;
import com.raltalor.purple.android.app.purple.initialization.TaskCallback;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class FontInitializer extends InitializationTask {
    @Override
    protected void run(final TaskCallback initialization) {
        // set up fonts
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder().setDefaultFontPath("fonts/Roboto-Regular.ttf").setFontAttrId(R.attr.fontPath).build());
        initialization.onFinished();
    }
}
