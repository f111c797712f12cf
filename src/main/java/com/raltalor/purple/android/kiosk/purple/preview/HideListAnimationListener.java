/*
 * When the list-hiding animation ends, switches the layout from a list beside the animated view to
 * the view alone and centred. It does nothing if the fragment is no longer added.
 */
package com.raltalor.purple.android.kiosk.purple.preview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.raltalor.purple.android.commons.view.ViewUtils;
import com.raltalor.purple.android.kiosk.purple.KioskIssueInfoView;

class HideListAnimationListener extends AnimatorListenerAdapter {

    final KioskIssuePreviewFragment fragment;

    final RecyclerView recyclerView;

    final View animatedView;

    final int mode;

    final View revealedView;

    final KioskIssueInfoView infoView;

    HideListAnimationListener(KioskIssuePreviewFragment fragment, RecyclerView recyclerView, View animatedView, int mode, View revealedView, KioskIssueInfoView infoView) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        this.animatedView = animatedView;
        this.mode = mode;
        this.revealedView = revealedView;
        this.infoView = infoView;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        super.onAnimationEnd(animation);
        // Skips the layout changes once the fragment is detached, because its views may be gone.
        if (!fragment.isAdded()) {
            return;
        }
        recyclerView.setVisibility(View.GONE);
        ViewUtils.setGravity(animatedView.getLayoutParams(), Gravity.CENTER);
        // Only mode 2 makes revealedView visible; other modes leave its visibility unchanged.
        if (mode == 2) {
            revealedView.setVisibility(View.VISIBLE);
        }
        infoView.requestLayout();
        // The centred gravity now positions the view, so leftover animation translation is reset
        // to keep it from being offset twice.
        animatedView.setTranslationX(0);
        animatedView.setTranslationY(0);
    }
}
