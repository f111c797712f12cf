/*
 * Forwards both preview callbacks to one replaceable target. While no target is set, events are
 * dropped instead of failing.
 */
package com.raltalor.purple.android.kiosk.purple.preview;

import com.raltalor.purple.android.commons.bundle.NavigationNode;
import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;

import javax.annotation.Nullable;

public class ForwardingPreviewListener implements PreviewListener {

    @Nullable
    private PreviewListener listener;

    @Override
    public void onIssueSelected(BaseIssue issue) {
        if (listener != null) {
            listener.onIssueSelected(issue);
        }
    }

    @Override
    public void onNavigationNodeSelected(NavigationNode navigationNode) {
        if (listener != null) {
            listener.onNavigationNodeSelected(navigationNode);
        }
    }

    /**
     * Holders keep this forwarder, so a new target takes effect on their next event without
     * rebinding.
     */
    public void setListener(@Nullable PreviewListener listener) {
        this.listener = listener;
    }

}
