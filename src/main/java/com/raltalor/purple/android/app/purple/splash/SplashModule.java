/*
 * Declares the Dagger 1 module that SplashActivity adds to its object graph. It extends
 * ActivityModule's graph so the splash activity and its five dialog fragments can receive field
 * injection, and provides no bindings of its own.
 */
package com.raltalor.purple.android.app.purple.splash;

import com.raltalor.purple.android.app.purple.ActivityModule;
import com.raltalor.purple.android.app.purple.status.AppAccessPermissionDeniedDialogFragment;
import com.raltalor.purple.android.app.purple.status.AppStatusErrorDialogFragment;
import com.raltalor.purple.android.app.purple.status.AppUpdateDialogFragment;

import dagger.Module;

@Module(addsTo = ActivityModule.class,
        injects = {SplashActivity.class, TestAppNoteDialogFragment.class, AppUpdateDialogFragment.class, AppAccessPermissionDeniedDialogFragment.class, AppStatusErrorDialogFragment.class,
                AppNotSuitableForPlatformDialogFragment.class}
)
public class SplashModule {

}
