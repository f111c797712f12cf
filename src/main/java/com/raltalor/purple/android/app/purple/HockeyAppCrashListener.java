package com.raltalor.purple.android.app.purple;

/**
 * Crash listener subclass whose ignoreDefaultHandler() always returns true.
 */
class HockeyAppCrashListener extends net.hockeyapp.android.CrashManagerListener {

    @Override
    public boolean ignoreDefaultHandler() {
        return true;
    }
}
