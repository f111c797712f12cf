package com.raltalor.purple.android.kiosk.purple.preview;

import com.raltalor.purple.android.kiosk.purple.Releasable;


/**
 * Releasable that calls the fragment's loadIssue with an expand flag fixed at creation. The reload
 * runs only when whoever holds this object calls release.
 */
final class ToggleAction implements Releasable {
    private final KioskIssuePreviewFragment fragment;
    private final boolean forExpand;

    private ToggleAction(KioskIssuePreviewFragment fragment, boolean forExpand) {
        this.fragment = fragment;
        this.forExpand = forExpand;
    }

    public static Releasable create(KioskIssuePreviewFragment fragment, boolean forExpand) {
        return new ToggleAction(fragment, forExpand);
    }

    @Override
    public void release() {
        fragment.loadIssue(forExpand);
    }
}
