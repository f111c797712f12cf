package com.raltalor.purple.android.commons.mvp;

/**
 * Implemented by activities that keep the presenters of their fragments across configuration
 * changes. Each presenter is registered under an id that the fragment stores in its saved
 * instance state, so the recreated fragment finds the same presenter again.
 */
@SuppressWarnings("rawtypes")
public interface MvpHost {

    /**
     * @return a new id, not handed out before by this host
     */
    long nextPresenterId();

    /**
     * @return the presenter registered under the id, or null if there is none
     */
    <T extends MvpPresenter> T getPresenter(long presenterId);

    /**
     * Registers the presenter under the id; a null presenter clears the entry.
     */
    void putPresenter(long presenterId, MvpPresenter presenter);
}
