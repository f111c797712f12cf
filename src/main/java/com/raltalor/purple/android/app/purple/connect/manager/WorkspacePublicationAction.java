package com.raltalor.purple.android.app.purple.connect.manager;

import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import rx.functions.Action1;

/**
 * Class implementing {@link Action1}, forwarding a {@link Publication} to {@link PurpleManagerWorkspaceFragment}
 */
final class WorkspacePublicationAction implements Action1<Publication> {

    /**
     * The single instance holds no state, so one shared object serves every subscription.
     */
    private static final WorkspacePublicationAction INSTANCE = new WorkspacePublicationAction();

    /**
     * Private constructor
     */
    private WorkspacePublicationAction() {
        // private constructor, use getInstance()
    }

    /**
     * Returns the only {@link WorkspacePublicationAction} instance
     * 
     * @return the only {@link WorkspacePublicationAction} instance
     */
    public static Action1<Publication> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Publication publication) {
        // Forwards to a static method of the fragment, so this action needs no fragment reference
        // and cannot keep one alive.
        PurpleManagerWorkspaceFragment.loadPublication(publication);
    }

}
