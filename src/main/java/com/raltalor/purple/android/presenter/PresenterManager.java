package com.raltalor.purple.android.presenter;

import java.util.List;

import javax.annotation.Nullable;

/**
 * Knows the content presenters available in the app, keyed by their title, and which of them is
 * used when a content is opened without naming a presenter.
 */
public interface PresenterManager {

    /**
     * @param moduleId the title of the presenter
     * @return the presenter with this title, or null if no such presenter was loaded
     */
    @Nullable
    ContentPresenter getPresenter(String moduleId);

    /**
     * @return the title of the default presenter
     */
    String getPresenterName();

    /**
     * @return all loaded presenters
     */
    List<ContentPresenter> getPresenters();
}
