/*
 * Keeps one registry per activity, holding that activity's bitmap and font caches, its thread
 * services and the engines created for it, keyed by app name. forActivity creates the registry on
 * first request and returns the same one afterwards; getOrCreateEngine then builds an engine the
 * first time an app name is seen. The registry listens to the application's activity lifecycle, so
 * when its own activity is destroyed it unregisters, empties its caches and engine map, shuts down
 * the services and removes itself from the shared map.
 */
package com.raltalor.purple.storytellingengine.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;

import com.bluejamesbond.text.DocumentView;
import com.raltalor.purple.storytellingengine.android.cache.BitmapLruCache;
import com.raltalor.purple.storytellingengine.android.cache.KeyedStore;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ActivityEngineRegistry implements Application.ActivityLifecycleCallbacks {
    /**
     * Shared by all activities and guarded by its own monitor in both forActivity and destroy;
     * destroy removes the entry.
     */
    private static final Map<Context, ActivityEngineRegistry> instances = new WeakHashMap();
    /**
     * Starts at 1024 and is replaced once by the static initializer unless running under
     * Robolectric.
     */
    public static int maxTextureSize = 1024;
    private final Context context;
    private final BitmapLruCache bitmapCache;
    private final KeyedStore<Typeface> fontCache;
    private final Map<String, StorytellingEngine> engines;
    private final ThreadManager services;
    private final AtomicBoolean destroyed = new AtomicBoolean();

    private ActivityEngineRegistry(Activity context) {
        super();
        this.context = context;
        // This registration is what lets onActivityDestroyed tear the registry down; context must
        // be assigned first because computeBitmapCacheSize reads it.
        context.getApplication().registerActivityLifecycleCallbacks(this);
        this.bitmapCache = new BitmapLruCache(this.computeBitmapCacheSize());
        this.fontCache = new KeyedStore();
        this.engines = new HashMap();
        this.services = new ThreadManager();
    }

    public static ActivityEngineRegistry forActivity(Activity context) {
        synchronized (instances) {
            // The check and the insert happen under the map lock, so concurrent calls for one
            // activity receive the same registry.
            if (!instances.containsKey(context)) {
                instances.put(context, new ActivityEngineRegistry(context));
            }

            return instances.get(context);
        }
    }

    public synchronized StorytellingEngine getOrCreateEngine(StorytellingConfig config) {
        String name = config.getAppName();
        // If a later config has an app name that is already known, the existing engine is returned
        // and the new config is ignored.
        if (!this.engines.containsKey(name)) {
            this.engines.put(name, new StorytellingEngineImpl(this, config));
        }

        return this.engines.get(name);
    }

    /**
     * Synchronized read; returns null for an unknown name.
     */
    public synchronized StorytellingEngine getEngine(String name) {
        return this.engines.get(name);
    }

    public Context getContext() {
        return this.context;
    }

    public ThreadManager getServices() {
        return this.services;
    }

    public void destroy() {
        checkNotDestroyed();
        // compareAndSet lets only the first caller run the cleanup, even across threads.
        if (destroyed.compareAndSet(false, true)) {
            bitmapCache.evictAll();
            fontCache.clear();
            synchronized (this) {
                engines.clear();
            }
            services.shutdownAll();
        }

        // Runs under the same map lock that forActivity holds.
        synchronized (instances) {
            instances.remove(context);
        }
    }

    private void checkNotDestroyed() {
        if (destroyed.get()) {
            throw new IllegalStateException("Engine has already been destroyed.");
        }
    }

    // One eighth of the large memory class, capped at 16 MiB.
    private int computeBitmapCacheSize() {
        ActivityManager am = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
        // For example, a large memory class of 512 gives 536870912 bytes, and an eighth of that is
        // 67108864, so the 16777216 cap applies; a class of 96 gives 12582912 bytes, which stays
        // under the cap.
        int memoryClassBytes = am.getLargeMemoryClass() * 1048576;
        int bytes = memoryClassBytes / 8;
        return Math.min(bytes, 16777216);
    }

    KeyedStore<Typeface> getFontCache() {
        checkNotDestroyed();
        return this.fontCache;
    }

    BitmapLruCache getBitmapCache() {
        checkNotDestroyed();
        return this.bitmapCache;
    }

    synchronized void removeEngine(String appName) {
        this.engines.remove(appName);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Callbacks arrive for every activity of the application, and only the activity this
        // registry was made for triggers teardown.
        if (this.context == activity) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            this.destroy();
        }

    }

    static {
        // When Build.FINGERPRINT is exactly robolectric, the DocumentView query is skipped and
        // 1024 stays.
        if (!"robolectric".equals(Build.FINGERPRINT)) {
            maxTextureSize = DocumentView.getMaxTextureSize();
        }

    }
}
