package com.raltalor.purple.android.presenter.storytelling.workspace;

/**
 * Statuses available for workspace pages.
 */
public enum WorkspacePresenterPageStatus {

    /**
     * The constant names must match the backend status strings once upper-cased, because
     * selectPageStatus uses valueOf.
     */
    FREE, APPROVED, REVIEW, LOCKED

}
