/*
 * Dagger module added to the application graph so BonjourAndroidServiceImpl can receive injected
 * members.
 */
package com.raltalor.purple.android.app.purple.connect.composer;

import com.raltalor.purple.android.app.purple.ApplicationModule;
import com.raltalor.purple.android.app.purple.connect.composer.bonjour.BonjourAndroidServiceImpl;

import dagger.Module;

@Module(
        addsTo = ApplicationModule.class,
        injects = BonjourAndroidServiceImpl.class
)
public class ComposerConnectApplicationModule {}
