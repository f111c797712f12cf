/*
 * Rx callback that holds an issue, its navigation and its bundle until a File arrives, then passes
 * all four to the fragment's onTocLoaded. Instances come only from create, one for each load,
 * because the captured values differ every time.
 */
package com.raltalor.purple.android.kiosk.purple.preview;

import com.raltalor.purple.android.commons.bundle.ContentBundle;
import com.raltalor.purple.android.commons.bundle.Navigation;
import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;

import java.io.File;

final class ContentReadyAction implements rx.functions.Action1 {
    private final KioskIssuePreviewFragment fragment;
    private final BaseIssue issue;
    private final Navigation navigation;
    private final ContentBundle bundle;

    private ContentReadyAction(KioskIssuePreviewFragment fragment, BaseIssue issue, Navigation navigation, ContentBundle bundle) {
        this.fragment = fragment;
        this.issue = issue;
        this.navigation = navigation;
        this.bundle = bundle;
    }

    public static rx.functions.Action1 create(KioskIssuePreviewFragment fragment, BaseIssue issue, Navigation navigation, ContentBundle bundle) {
        return new ContentReadyAction(fragment, issue, navigation, bundle);
    }

    /**
     * The emitted value must be a File; any other type fails here with ClassCastException.
     */
    @Override
    public void call(Object o) {
        fragment.onTocLoaded(issue, navigation, bundle, (File) o);
    }
}
