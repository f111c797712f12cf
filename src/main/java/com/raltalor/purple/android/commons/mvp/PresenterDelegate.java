package com.raltalor.purple.android.commons.mvp;

import android.app.Activity;
import android.os.Bundle;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs a presenter's lifecycle for a fragment and keeps the presenter across configuration
 * changes. The presenter lives in the host's registry under an id that is saved with the
 * fragment's state: a fragment recreated after a configuration change gets the same presenter
 * back, one recreated after process death gets a new presenter created with the saved state.
 */
public class PresenterDelegate<V, T extends MvpPresenter<V>> {

    private static final Logger LOG = LoggerFactory.getLogger(PresenterDelegate.class);

    /**
     * This key is written into the fragment's own saved bundle. A presenter created with that
     * bundle sees the key in its PresenterState too.
     */
    static final String KEY_PRESENTER_ID = "presenter-id";

    @Nullable
    private T presenter;

    private long presenterId;

    /**
     * Takes the presenter registered under the id saved in {@code savedInstanceState}, or creates
     * one with the provider, registers it with the host and calls
     * {@link MvpPresenter#create(PresenterState)} on it.
     */
    public void attach(@Nonnull final MvpHost host, @Nullable final Bundle savedInstanceState, @Nonnull final PresenterProvider<T> provider) {
        T retained = null;
        // The saved id is only used if the host still holds a presenter under it. After process
        // death the registry is empty, so a new presenter and a new id replace the saved one.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_PRESENTER_ID)) {
            presenterId = savedInstanceState.getLong(KEY_PRESENTER_ID);
            retained = host.getPresenter(presenterId);
        }
        if (retained != null) {
            LOG.debug("reusing presenter {}: {}", presenterId, retained);
            presenter = retained;
        } else {
            final T created = provider.createPresenter();
            // A null presenter cannot be registered, because putPresenter(id, null) clears the
            // entry instead.
            if (created == null) {
                throw new IllegalStateException("No presenter created by " + provider);
            }
            presenterId = host.nextPresenterId();
            host.putPresenter(presenterId, created);
            presenter = created;
            LOG.debug("created presenter {}: {}", presenterId, created);
            // create runs only for a new presenter. A reused presenter keeps its state and is not
            // created again.
            created.create(savedInstanceState == null ? null : new PresenterState(savedInstanceState));
        }
    }

    public void attachView(final V view) {
        requirePresenter().attachView(view);
    }

    public void resume() {
        requirePresenter().start();
    }

    public void pause() {
        requirePresenter().stop();
    }

    /**
     * Saves the presenter's id so that {@link #attach} finds it again in the recreated fragment.
     */
    public void saveState(@Nonnull final Bundle outState) {
        // Before attach or after release nothing is saved, so the recreated fragment builds a new
        // presenter.
        if (presenter != null) {
            outState.putLong(KEY_PRESENTER_ID, presenterId);
        }
    }

    public void detachView() {
        requirePresenter().detachView();
    }

    /**
     * Lets go of the presenter. While the host activity is changing its configuration the
     * presenter stays registered for the recreated fragment; otherwise it is destroyed and removed
     * from the host.
     */
    public void release(@Nonnull final MvpHost host) {
        final T current = presenter;
        if (current == null) {
            return;
        }
        // Cleared first, so a second release returns early instead of destroying twice.
        presenter = null;
        // Hosts that are not an Activity never count as changing configuration, so their
        // presenters are always destroyed here.
        final boolean changingConfigurations = host instanceof Activity && ((Activity) host).isChangingConfigurations();
        if (!changingConfigurations) {
            LOG.debug("destroying presenter {}: {}", presenterId, current);
            host.putPresenter(presenterId, null);
            current.destroy();
        }
    }

    /**
     * @return the presenter from {@link #attach}, or null before attach and after release
     */
    @Nullable
    public T getPresenter() {
        return presenter;
    }

    @Nonnull
    private T requirePresenter() {
        // Lifecycle calls made before attach or after release fail here instead of being ignored.
        if (presenter == null) {
            throw new IllegalStateException("No presenter attached");
        }
        return presenter;
    }
}
