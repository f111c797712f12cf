/*
 * Turns per-activity lifecycle callbacks into app-level ones using process-wide counters shared by
 * every subclass instance: created-but-not-destroyed, started and resumed activities. Subclasses
 * override the four empty onApp hooks. onAppCreated fires when the first activity is created, and
 * onAppStarted when one starts while none is started or resumed. onAppStopped fires when one stops
 * with none resumed, and onAppDestroyed when the last one finishes.
 */
package com.raltalor.purple.android.app.purple;

import android.os.Bundle;

import com.raltalor.purple.android.app.purple.splash.SplashActivity;

import de.psdev.stabbedandroid.StabbedAppCompatActivity;

import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class TrackingStabbedAppCompatActivity extends StabbedAppCompatActivity {

    private static final Logger LOG = LoggerFactory.getLogger(TrackingStabbedAppCompatActivity.class);

    /**
     * Static, so the counts cover every activity of this type in the process, not one instance.
     */
    private static final AtomicInteger activeCount = new AtomicInteger(0);

    private static final AtomicInteger resumedCount = new AtomicInteger(0);

    private static final AtomicInteger startedCount = new AtomicInteger(0);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        onActivityCreated();
    }

    @Override
    protected void onStart() {
        // Counted before super.onStart; when switching from A to B, A has not stopped yet, so B
        // finds one started activity and no foreground event fires.
        onActivityStarted();
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        onActivityResumed();
    }

    @Override
    protected void onPause() {
        // Decremented before super.onPause, so by the time the leaving activity stops, a newly
        // resumed one has already raised the count.
        onActivityPaused();

        super.onPause();
    }

    @Override
    protected void onStop() {
        onActivityStopped();

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        LOG.debug("onDestroy of {}", getClass().getSimpleName());

        onActivityDestroyed();

        super.onDestroy();
    }

    public void onAppCreated() {
    }

    public void onAppStarted() {
    }

    public void onAppStopped() {
    }

    public void onAppDestroyed() {
    }

    private void onActivityCreated() {
        if (activeCount.getAndIncrement() == 0) {
            onAppCreated();
        }
    }

    private void onActivityStarted() {
        final int activeActivityCount = activeCount.get();
        final int startedActivityCount = startedCount.getAndIncrement();
        final int resumedActivityCount = resumedCount.get();

        // SplashActivity is matched by exact class and never triggers onAppStarted.
        final boolean isSplashActivity = this.getClass().equals(SplashActivity.class);

        // the app returns to the foreground when the first activity starts while none is started or resumed
        if (activeActivityCount >= 1 && startedActivityCount == 0 && resumedActivityCount == 0 && !isSplashActivity) {
            onAppStarted();
        }
    }

    private void onActivityResumed() {
        resumedCount.incrementAndGet();
    }

    private void onActivityPaused() {
        resumedCount.decrementAndGet();
    }

    private void onActivityStopped() {
        final int resumedActivityCount = resumedCount.get();
        final int activeActiviyCount = activeCount.get();

        startedCount.decrementAndGet();

        // Trace: pressing home pauses A (resumed 1 to 0) and then stops it with resumed 0, firing
        // onAppStopped; moving from A to B stops A after B resumed, so resumed is 1 and nothing
        // fires; a finishing activity never fires it.
        if (resumedActivityCount == 0 && !isFinishing() && activeActiviyCount > 0) {
            onAppStopped();
        }
    }

    private void onActivityDestroyed() {
        // A configuration change destroys without finishing, so the isChangingConfigurations check
        // keeps rotation from counting as the app ending.
        if (activeCount.decrementAndGet() == 0 && isFinishing() && !isChangingConfigurations()) {
            onAppDestroyed();
        }
    }

}
