/*
 * Registers two extra license types, BSD 2-clause and Creative Commons Attribution-ShareAlike 3.0,
 * with the licenses dialog library's global resolver so that license entries naming them can be
 * resolved. The step finishes synchronously.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.purple.initialization.InitializationTask;
import com.raltalor.purple.android.app.purple.initialization.TaskCallback;

import de.psdev.licensesdialog.licenses.BSD2ClauseLicense;

public class LicensesInitializer extends InitializationTask {
    @Override
    protected void run(final TaskCallback initialization) {
        de.psdev.licensesdialog.LicenseResolver.registerLicense(new BSD2ClauseLicense());
        de.psdev.licensesdialog.LicenseResolver.registerLicense(new de.psdev.licensesdialog.licenses.CreativeCommonsAttributionShareAlike30Unported());

        initialization.onFinished();
    }
}
