/*
 * Callbacks through which PurpleAppMenuManager reports entry changes, selection, expansion changes
 * and menu opening.
 */
package com.raltalor.purple.android.app.purple.menu;

import com.raltalor.purple.android.app.menu.AppMenuEntry;

public interface AppMenuListener {

    void onEntriesChanged();

    void onEntrySelected(AppMenuEntry entry);

    void onExpandedChanged(boolean enabled);

    void onMenuOpened();
}
