package com.raltalor.purple.android.app;

import java.util.List;

import javax.annotation.Nullable;

import com.raltalor.purple.android.app.menu.AppMenuEntryFilter;

/**
 * User information.
 */
public interface UserManager extends AppMenuEntryFilter {

    /**
     * Sets the groups of the current user.
     *
     * @param groups the unique names of the groups, or {@code null}
     */
    void setUserGroups(@Nullable List<String> groups);

    /**
     * The listener receives the new group names whenever they change.
     */
    void addGroupListener(StringListListener groupListener);

    /**
     * Pass the same instance given to addGroupListener.
     */
    void removeGroupListener(StringListListener groupListener);
}
