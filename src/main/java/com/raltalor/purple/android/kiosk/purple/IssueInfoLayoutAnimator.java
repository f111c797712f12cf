/*
 * Ties the scroll position to a set of intro animations on a KioskIssueInfoView. As the nested
 * scroll view scrolls down by up to half the info view's height, the title, description, control
 * button and thumbnail are moved, faded and scaled in proportion. The animators are not started
 * here: each has a 1000 ms duration and is seeked with setCurrentPlayTime, so scroll progress 0..1
 * maps to play time 0..1000. Each global layout pass also checks whether the soft keyboard seems
 * open and may hide the info view and footer. It then creates animations from the current
 * measurements and reapplies the scroll position.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;

import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.kiosk.purple.tutorial.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

class IssueInfoLayoutAnimator implements NestedScrollView.OnScrollChangeListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Shared linear interpolator, so play time maps straight to the fraction of each animation.
     */
    public static final LinearInterpolator interpolator = new LinearInterpolator();

    private final FragmentActivity activity;
    /**
     * Filled by createIntroAnimations; seekAnimators moves all of them together.
     */
    private final List<ValueAnimator> animators;

    protected final Context context;

    private final KioskIssueInfoView issueInfoView;
    private final View footerView;

    private final NestedScrollView scrollView;
    /**
     * Reused buffer that receives the window's visible display frame on each layout pass.
     */
    private final Rect visibleFrame;
    /**
     * The activity's android.R.id.content view, whose tree observer reports global layouts.
     */
    private final View contentView;

    IssueInfoLayoutAnimator(final FragmentActivity activity, final KioskIssueInfoView issueInfoView, final View footerView, final NestedScrollView scrollView) {
        this.activity = activity;

        this.context = issueInfoView.getContext();
        this.issueInfoView = issueInfoView;
        this.footerView = footerView;

        this.scrollView = scrollView;
        // Replaces any scroll listener already set on the scroll view.
        this.scrollView.setOnScrollChangeListener(this);

        this.animators = new ArrayList<ValueAnimator>();

        visibleFrame = new Rect();
        contentView = this.activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Removed only in detach. Until then, each layout of the content tree calls
        // onGlobalLayout.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onScrollChange(final NestedScrollView v, final int scrollX, final int scrollY, final int oldScrollX,
                               final int oldScrollY) {
        updateScrollProgress(scrollX, scrollY);
    }

    @Override
    public void onGlobalLayout() {
        // hide info view and footer if keyboard gets opened
        contentView.getWindowVisibleDisplayFrame(visibleFrame);
        final int screenHeight = contentView.getRootView().getHeight();

        // check if height of contentView with visible display frame and statusBarHeight is bigger the screenHeight.
        // it's bigger if the keyboard is presented
        final int statusBarHeight = DisplayUtils.getSystemBarSize(activity).y;
        // Space below the visible frame minus the height from DisplayUtils.getSystemBarSize. For
        // example, screen 1920, frame bottom 1200 and bar 72 give 648, which is above 0, so the
        // keyboard is treated as open.
        final int heightDiff = (screenHeight - visibleFrame.bottom) - statusBarHeight;
        final boolean isOpen = heightDiff > 0;

        if (!isOpen) {
            issueInfoView.setVisibility(View.VISIBLE);
            footerView.setVisibility(View.VISIBLE);
        } else if (scrollView.getHeight() == issueInfoView.getHeight()) {
            issueInfoView.setVisibility(View.GONE);
            footerView.setVisibility(View.GONE);
        }

        // Runs after layout, so the end values read measured positions and sizes; the current
        // scroll offset is then reapplied to the animators.
        createIntroAnimations();
        refreshScrollProgress();
    }

    public void detach() {
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    private void createIntroAnimations() {
        final View txtTitle = issueInfoView.findViewById(ViewIds.txt_issue_title);
        final View txtDescription = issueInfoView.findViewById(ViewIds.txt_issue_description);
        final View containerThumb = issueInfoView.findViewById(ViewIds.container_issue_thumb);
        final View btnControl = issueInfoView.findViewById(ViewIds.btn_issue_control);
        final View containerRatio = issueInfoView.findViewById(ViewIds.container_ratio);

        // Half the measured info-view height. It is both the scroll distance that covers the whole
        // animation and how far the container moves up.
        final float height = issueInfoView.getMeasuredHeight() / 2f;

        // container => move up by half its height
        addAnimator(ObjectAnimator.ofFloat(issueInfoView, View.TRANSLATION_Y, 0, -height));

        final int containerPaddingTop = issueInfoView.getPaddingTop();

        // title
        final float titleTranslationYMax = -txtTitle.getTop() + height + (height / 2f - txtTitle.getMeasuredHeight() / 2f) - containerPaddingTop;
        // Translating by -left plus this value puts the view's left edge at the ratio container's
        // left padding.
        final float txtTitleTranslationXMax = containerRatio.getPaddingLeft();
        addAnimator(ObjectAnimator.ofFloat(txtTitle, View.TRANSLATION_Y, 0, titleTranslationYMax));
        addAnimator(ObjectAnimator.ofFloat(txtTitle, View.TRANSLATION_X, 0, -txtTitle.getLeft() + txtTitleTranslationXMax));

        // issue description
        addAnimator(ObjectAnimator.ofFloat(txtDescription, View.ALPHA, 1, 0));
        // Moving down by height cancels the container's upward move, so the description stays in
        // place on screen while it fades out.
        addAnimator(ObjectAnimator.ofFloat(txtDescription, View.TRANSLATION_Y, 0, +height));
        addAnimator(ObjectAnimator.ofFloat(txtDescription, View.TRANSLATION_X, 0, +txtTitleTranslationXMax + -txtDescription.getLeft()));

        // control button => vertical center in the area of half the info view height
        final float controlTranslationYMax = (-btnControl.getTop() + height) + (height / 2f - btnControl.getMeasuredHeight() / 2f) - containerPaddingTop;
        addAnimator(ObjectAnimator.ofFloat(btnControl, View.TRANSLATION_Y, 0, controlTranslationYMax));

        // thumb => fade out and shrink towards its bottom left corner
        addAnimator(ObjectAnimator.ofFloat(containerThumb, View.ALPHA, 1, 0));
        addAnimator(ObjectAnimator.ofFloat(containerThumb, View.SCALE_X, 1, 0.5f));
        addAnimator(ObjectAnimator.ofFloat(containerThumb, View.SCALE_Y, 1, 0.5f));
        // Pivot at the bottom-left corner, so scaling to half size keeps that corner fixed.
        containerThumb.setPivotX(0);
        containerThumb.setPivotY(containerThumb.getMeasuredHeight());
    }

    private void addAnimator(final ValueAnimator animator) {
        // Each animator spans 1000 ms, matching the 0..1000 range that updateScrollProgress
        // produces.
        animator.setDuration(1000);
        animator.setInterpolator(interpolator);

        animators.add(animator);
    }

    private void refreshScrollProgress() {
        updateScrollProgress(scrollView.getScrollX(), scrollView.getScrollY());
    }

    private void updateScrollProgress(final int scrollX, final int scrollY) {
        // if the content can scroll further than half the info view height, seek the animation
        if (scrollView.computeVerticalScrollRange() - scrollView.getHeight() > issueInfoView.getHeight() / 2) {
            // Scrolled distance as a fraction of half the measured height, clamped to 0..1 and
            // scaled to milliseconds. Example: measured height 400 and scrollY 50 give 50 / 200 =
            // 0.25, so 250 ms.
            final long progress = (long) (Math.min(1, Math.max(0, ((float) scrollY) / (issueInfoView.getMeasuredHeight() / 2))) * 1000f);
            seekAnimators(progress);

        } else {
            // else set progress to beginning
            seekAnimators(0);
        }
    }

    private void seekAnimators(final long progress) {
        for (final ValueAnimator animator : animators) {
            // Seeking sets each animated property directly, without starting the animator.
            animator.setCurrentPlayTime(progress);
        }
    }
}
