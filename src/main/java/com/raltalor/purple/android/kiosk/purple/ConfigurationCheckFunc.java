/*
 * Rx predicate that ignores its input and passes items only when the configuration manager reports
 * a debug build. call delegates to checkEnabled, which subclasses may override.
 */
package com.raltalor.purple.android.kiosk.purple;

import rx.functions.Func1;

public class ConfigurationCheckFunc<T> implements Func1<T, Boolean> {

    private final KioskConfigurationManager configurationManager;

    public ConfigurationCheckFunc(final KioskConfigurationManager configurationManager) {
        this.configurationManager = configurationManager;
    }

    @Override
    public Boolean call(final T t) {
        return checkEnabled(t);
    }

    public Boolean checkEnabled(final T t) {
        return configurationManager.isDebugBuild();
    }
}
