/*
 * When the animation that opens an issue's preview ends, it hands that issue's navigation, bundle
 * and file to the fragment's adapter and refreshes the fragment. Before that it may record a view
 * event. It does nothing if the fragment is detached or the animation was cancelled. The animated
 * view's translation is reset at the end.
 */
package com.raltalor.purple.android.kiosk.purple.preview;

import android.animation.Animator;
import android.view.View;

import com.raltalor.purple.android.commons.bundle.ContentBundle;
import com.raltalor.purple.android.commons.bundle.Navigation;
import com.raltalor.purple.android.kiosk.purple.b.a.a.IssuePreviewTocOpenedEvent;
import com.raltalor.purple.android.kiosk.purple.b.a.a.IssueTocOpenedEvent;
import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.PreviewIssue;
import com.raltalor.purple.storytellingengine.android.widget.animation.AnimationCancelListener;

import java.io.File;

class PreviewTransitionListener extends AnimationCancelListener {

    final KioskIssuePreviewFragment fragment;

    final BaseIssue issue;

    final Navigation navigation;

    final ContentBundle bundle;

    final File file;

    final View view;

    PreviewTransitionListener(KioskIssuePreviewFragment fragment,
                              BaseIssue issue,
                              Navigation navigation,
                              ContentBundle bundle,
                              File file,
                              View view) {
        this.fragment = fragment;
        this.issue = issue;
        this.navigation = navigation;
        this.bundle = bundle;
        this.file = file;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        super.onAnimationEnd(animation);
        // Cancelled or detached transitions leave the adapter untouched, so the content is not
        // shown.
        if (!fragment.isAdded() || isCancelled()) {
            return;
        }
        // Tracking happens only when restoredState is null and a tracking service is present. A
        // PreviewIssue is reported with the issue from getIssue(), a plain Issue with itself, and
        // any other BaseIssue type with no event.
        if (fragment.restoredState == null && fragment.trackingService != null) {
            if (issue instanceof PreviewIssue) {
                fragment.trackingService.trackIssueView(new IssuePreviewTocOpenedEvent(((PreviewIssue) issue).getIssue()));
            } else if (issue instanceof Issue) {
                fragment.trackingService.trackIssueView(new IssueTocOpenedEvent(issue));
            }
        }
        // setContent renotifies the rows before fragment.updateViews() runs.
        fragment.tocAdapter.setContent(issue, navigation, bundle, file);
        fragment.updateViews();
        // The view's translation is cleared once the animated move is over.
        view.setTranslationX(0);
        view.setTranslationY(0);
    }
}
