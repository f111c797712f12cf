package com.raltalor.purple.android.app.purple.connect.manager;

import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import rx.functions.Action1;

/**
 * Class implementing {@link Action1}, forwarding a {@link Publication} to {@link PurpleManagerIssueVersionsFragment}
 */
final class IssueVersionsPublicationAction implements Action1<Publication> {

    /**
     * Stateless single instance; the action holds no fragment and calls a static method.
     */
    private static final IssueVersionsPublicationAction INSTANCE = new IssueVersionsPublicationAction();

    /**
     * Private constructor
     */
    private IssueVersionsPublicationAction() {
        // private constructor, use getInstance()
    }

    /**
     * Returns the only {@link IssueVersionsPublicationAction} instance
     * 
     * @return the only {@link IssueVersionsPublicationAction} instance
     */
    public static Action1<Publication> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Publication publication) {
        // Side effect per emitted publication, delegated to the issue versions fragment.
        PurpleManagerIssueVersionsFragment.loadPublication(publication);
    }

}
