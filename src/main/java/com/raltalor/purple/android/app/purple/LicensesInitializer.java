package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.purple.initialization.InitializationTask;
import com.raltalor.purple.android.app.purple.initialization.TaskCallback;

import de.psdev.licensesdialog.a.b;

/**
 * Registers two license entries synchronously and finishes at once.
 */
public class LicensesInitializer extends InitializationTask {
    @Override
    protected void run(final TaskCallback initialization) {
        de.psdev.licensesdialog.a_2.a(new b());
        de.psdev.licensesdialog.a_2.a(new de.psdev.licensesdialog.a.f());

        initialization.onFinished();
    }
}
