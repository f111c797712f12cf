package com.raltalor.purple.host;

import com.raltalor.purple.android.content.manager.AndroidContentManager;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each test starts the app as in a new process: Robolectric keeps the app's classes, and with them
 * their process-wide singletons, from one test to the next, so before the application of a test is
 * created the content manager of the earlier test (with its registry of downloaded packages) is
 * dropped. Registered in META-INF/services.
 */
public class NewProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        ReflectionHelpers.setStaticField(AndroidContentManager.class, "instance", null);
    }
}
