package com.raltalor.purple.host;

import com.raltalor.purple.android.content.manager.AndroidContentManager;
import com.raltalor.purple.app.Main;

/**
 * The app's application as the tests run it (robolectric.properties names it). Each test's app is
 * a new process on the device, but Robolectric keeps the app's static fields from one test to the
 * next: the content manager singleton an earlier test's app made (that app, its deleted folders
 * and the states of its packages) goes before this app starts and makes its own.
 */
public class HostApplication extends Main {

    @Override
    public void onCreate() {
        try {
            final java.lang.reflect.Field instance = AndroidContentManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (final ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
