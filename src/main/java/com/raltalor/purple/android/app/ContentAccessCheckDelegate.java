package com.raltalor.purple.android.app;

/**
 * Interface for an {@link ContentAccessCheck} that may delegate checking access to an instance of {@link ContentAccessCheck}.
 */
public interface ContentAccessCheckDelegate extends ContentAccessCheck {

    /**
     * Sets an {@link ContentAccessCheck} as the target for checking access for the given url.
     *
     * @param accessCheck an {@link ContentAccessCheck}
     */
    void setAccessCheck(ContentAccessCheck accessCheck);

}
