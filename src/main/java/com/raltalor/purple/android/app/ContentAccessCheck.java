package com.raltalor.purple.android.app;

/**
 * Interface for checking if the users are allowed to access a given url, e.g. online content.
 */
public interface ContentAccessCheck {

    /**
     * Checks if the user is allowed to access the given url, such as an online content.
     *
     * @param url the url of the online content
     * @return {@code true} if the online content can be loaded, {@code false} otherwise
     */
    boolean checkAccess(String url);

    /**
     * Reports a failed access check for a given url, such as an online content.
     *
     * @param url the url of the online content
     */
    void denyAccess(String url);

}
