/*
 * Callbacks raised when a navigation node or an issue is chosen in the preview list.
 */
package com.raltalor.purple.android.kiosk.purple.preview;

import com.raltalor.purple.android.commons.bundle.NavigationNode;
import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;

public interface PreviewListener {
    void onNavigationNodeSelected(NavigationNode node);

    void onIssueSelected(BaseIssue issue);
}
