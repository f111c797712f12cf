package com.raltalor.purple.android.commons.mvp;

import android.os.Bundle;

import javax.annotation.Nonnull;

/**
 * Saved state handed to {@link MvpPresenter#create(PresenterState)} when a presenter has to be
 * built anew for a host that was restored from saved instance state (e.g. after process death).
 * It wraps the host's saved bundle; a presenter created on a fresh start gets no state at all.
 */
public final class PresenterState {

    private final Bundle bundle;

    public PresenterState(@Nonnull final Bundle bundle) {
        // The bundle is kept as passed, not copied, so the presenter reads the same object the
        // host saved.
        this.bundle = bundle;
    }

    /**
     * @return the saved instance state of the host the presenter belongs to
     */
    @Nonnull
    public Bundle getBundle() {
        return bundle;
    }
}
