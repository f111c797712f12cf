package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.purple.initialization.InitializationTask;
import com.raltalor.purple.android.app.purple.initialization.TaskCallback;

import uk.co.a.a.b;

/**
 * Sets the default font path and the font attribute, then finishes.
 */
public class FontInitializer extends InitializationTask {
    @Override
    protected void run(final TaskCallback initialization) {
        // set up fonts
        uk.co.a.a.a_2.a(new b().a("fonts/Roboto-Regular.ttf").a(R.attr.fontPath).a());
        initialization.onFinished();
    }
}
