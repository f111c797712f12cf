package com.raltalor.purple.android.app.purple;

/**
 * Crash listener subclass whose a() always returns true.
 */
class HockeyAppCrashListener extends net.hockeyapp.android.i {

    @Override
    public boolean a() {
        return true;
    }
}
