/*
 * Looks up ad providers by channel name. The constructor reads a string-array resource of class
 * names, instantiates each one reflectively and keeps the ones that succeed. getAd then scans them
 * linearly and returns the first whose channel name matches, or null if none does.
 */
package com.raltalor.purple.android.app.purple.ads;

import android.app.Application;

import com.raltalor.purple.android.app.ads.AdsManager;
import com.raltalor.purple.android.app.ads.ChannelAd;
import com.raltalor.purple.android.app.purple.AppComponentIds;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdsFactoryManager implements AdsManager {

    private static final Logger LOG = LoggerFactory.getLogger(AdsFactoryManager.class);

    private final Application application;

    /**
     * Set once by loadFactories in the constructor and only read afterwards.
     */
    private List<ChannelAd> factories;

    public AdsFactoryManager(Application application) {
        super();

        this.application = application;

        loadFactories();
    }

    @Override
    public ChannelAd getAd(String channelName) {
        for (ChannelAd factory : factories) {
            // A null channelName throws NullPointerException here. If two factories report the
            // same channel, the match depends on HashSet iteration order, not on the order in the
            // resource.
            if (channelName.equals(factory.getChannelName())) {
                return factory;
            }
        }
        return null;
    }

    // Instantiates every configured factory class through its no-arg constructor; failures are only logged.
    private void loadFactories() {
        String[] factoryClasses = application.getResources().getStringArray(AppComponentIds.app_ads_factories);
        // The set drops instances that are equal by their own equals, and it loses the configured
        // order.
        Set<ChannelAd> factorySet = new HashSet<>(factoryClasses.length);
        ClassLoader classLoader = application.getClassLoader();
        for (String factoryClass : factoryClasses) {
            try {
                // Each class needs a public no-arg constructor and must be a ChannelAd subtype.
                // Otherwise asSubclass or getConstructor throws, and the catch below handles it.
                Constructor<? extends ChannelAd> constructor = classLoader.loadClass(factoryClass).asSubclass(ChannelAd.class).getConstructor();
                factorySet.add(constructor.newInstance());
            } catch (Exception e) {
                // Only the exception message is logged, not the stack trace, and that class is
                // skipped.
                LOG.warn("Failed to load ads factory {}: {}", factoryClass, e.getMessage());
            }
        }
        factories = new ArrayList<>(factorySet);
    }

}
