/*
 * Ties a set of property animations of an issue info view and its child views to the scroll
 * position of a RecyclerView beside it. attachToRecyclerView registers for scroll events and for
 * one layout pass of the info view. That layout pass builds the animators from measured sizes,
 * since those sizes are only known after layout. Each scroll then turns the far edge of list item
 * 0 into a play time between 0 and 1000 ms and seeks every animator to it rather than running
 * them. Portrait moves parts vertically; landscape moves them horizontally and also fades the
 * page-info part of list items that pass under the info view.
 */
package com.raltalor.purple.android.kiosk.purple.preview;

import static android.view.View.ALPHA;
import static android.view.View.SCALE_X;
import static android.view.View.SCALE_Y;
import static android.view.View.TRANSLATION_X;
import static android.view.View.TRANSLATION_Y;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.kiosk.purple.KioskIssueInfoView;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

class InfoViewParallaxController extends RecyclerView.OnScrollListener
        implements View.OnLayoutChangeListener {

    /**
     * Linear, so play time maps proportionally to each property: 500 of 1000 ms gives the value
     * halfway between start and end.
     */
    public static final LinearInterpolator interpolator = new LinearInterpolator();

    private final KioskIssueInfoView infoView;

    private final View buttonsContainer;

    private final View thumbContainer;

    private final View titleView;

    private final View descriptionView;

    private final View ratioContainer;

    /**
     * Built in setupAnimations and only ever seeked through setCurrentPlayTime in
     * updateAnimations; the shown code never starts them.
     */
    private final List<ValueAnimator> animators;

    /**
     * Set by attachToRecyclerView and cleared by detachFromRecyclerView. onLayoutChange hands it
     * to updateAnimations, so attach has to happen before the info view's layout.
     */
    @Nullable
    private RecyclerView recyclerView;

    /**
     * The info view must already hold these children; findViewById returns null for any it lacks.
     */
    InfoViewParallaxController(KioskIssueInfoView infoView) {
        this.infoView = infoView;
        buttonsContainer = this.infoView.findViewById(ViewIds.container_buttons);
        thumbContainer = this.infoView.findViewById(ViewIds.container_issue_thumb);
        titleView = this.infoView.findViewById(ViewIds.txt_issue_title);
        descriptionView = this.infoView.findViewById(ViewIds.txt_issue_description);
        ratioContainer = this.infoView.findViewById(ViewIds.container_ratio);
        animators = new ArrayList<>(10);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Recomputes from absolute child positions instead of adding up dx and dy, so repeated
        // scrolls cannot drift.
        updateAnimations(recyclerView);
    }

    @Override
    public void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
        // Removed first so setup runs once per attach; otherwise each later layout would add
        // another full set of animators to the list.
        v.removeOnLayoutChangeListener(this);
        setupAnimations(v);
        updateAnimations(recyclerView);
    }

    public void attachToRecyclerView(final RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // updateAnimations depends on the first and last visible positions that
        // LinearLayoutManager provides, so other managers are rejected up front.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            throw new IllegalArgumentException("Unsupported layout manager");
        }
        this.recyclerView = recyclerView;
        this.recyclerView.addOnScrollListener(this);
        // Setup waits for this layout because the animator end values need measured sizes and
        // child offsets.
        this.infoView.addOnLayoutChangeListener(this);
    }

    public void detachFromRecyclerView(final RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(this);
        }
        // Removed here as well, in case detach happens before the info view was ever laid out.
        infoView.removeOnLayoutChangeListener(this);
        this.recyclerView = null;
    }

    private void setupAnimations(final View v) {
        Context context = v.getContext();
        Configuration config = context.getResources().getConfiguration();
        // Portrait animates along Y using height; any other orientation animates along X using
        // width.
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            int infoViewHeight = infoView.getMeasuredHeight();
            int halfInfoViewHeight = infoViewHeight / 2;

            int buttonsContainerHeight = buttonsContainer.getMeasuredHeight();
            int ratioPaddingTop = ratioContainer.getPaddingTop();
            // Aims the buttons' centre at three quarters of the info view height, the middle of
            // its lower half. For example, height 800, buttons 100 high at top 200, with ratio
            // padding 20: 600 - 50 - 220 = 330.
            float translationButtons = infoViewHeight * 0.75f - buttonsContainerHeight / 2f - (buttonsContainer.getTop() + ratioPaddingTop);

            int titleViewTop = titleView.getTop();
            int titleViewHeight = titleView.getMeasuredHeight();
            float titleTranslationY = infoViewHeight * 0.75f - titleViewHeight / 2f - (titleViewTop + ratioPaddingTop);

            addAnimator(ObjectAnimator.ofFloat(infoView, TRANSLATION_Y, 0, -halfInfoViewHeight));
            addAnimator(ObjectAnimator.ofFloat(infoView, TRANSLATION_Y, 0, -halfInfoViewHeight));
            addAnimator(ObjectAnimator.ofFloat(infoView, TRANSLATION_Y, 0, -halfInfoViewHeight));
            addAnimator(ObjectAnimator.ofFloat(buttonsContainer, TRANSLATION_Y, 0, translationButtons));
            addAnimator(ObjectAnimator.ofFloat(thumbContainer, TRANSLATION_Y, 0, halfInfoViewHeight));
            addAnimator(ObjectAnimator.ofFloat(thumbContainer, SCALE_X, 1, 0));
            addAnimator(ObjectAnimator.ofFloat(thumbContainer, SCALE_Y, 1, 0));
            addAnimator(ObjectAnimator.ofFloat(thumbContainer, ALPHA, 1, 0));
            addAnimator(ObjectAnimator.ofFloat(titleView, TRANSLATION_Y, 0, titleTranslationY));
            // Moves the title by minus its own left, so it ends flush with the info view's left
            // edge; the description does the same below.
            addAnimator(ObjectAnimator.ofFloat(titleView, TRANSLATION_X, 0, -titleView.getLeft()));
            addAnimator(ObjectAnimator.ofFloat(descriptionView, TRANSLATION_Y, 0, halfInfoViewHeight));
            addAnimator(ObjectAnimator.ofFloat(descriptionView, TRANSLATION_X, 0, -descriptionView.getLeft()));
            addAnimator(ObjectAnimator.ofFloat(descriptionView, ALPHA, 1, 0));

            // A top-left pivot makes the thumb shrink toward that corner instead of toward its
            // centre.
            thumbContainer.setPivotX(0);
            thumbContainer.setPivotY(0);
        } else {
            int infoViewWidth = infoView.getMeasuredWidth();
            float halfInfoViewWidth = infoViewWidth / 2f;
            addAnimator(ObjectAnimator.ofFloat(infoView, TRANSLATION_X, 0, -halfInfoViewWidth));
            addAnimator(ObjectAnimator.ofFloat(thumbContainer, ALPHA, 1, 0));
            addAnimator(ObjectAnimator.ofFloat(descriptionView, ALPHA, 1, 0));
            // This cancels the info view's leftward shift for the thumb, so the thumb holds its
            // place on screen while it fades.
            addAnimator(ObjectAnimator.ofFloat(thumbContainer, TRANSLATION_X, 0, halfInfoViewWidth));
        }
    }

    private void addAnimator(ValueAnimator a) {
        // The 1000 ms duration matches the 1000 factor in the play-time formula, so play time
        // spans the full animation.
        a.setDuration(1000);
        a.setInterpolator(interpolator);
        animators.add(a);
    }

    private void updateAnimations(@Nullable final RecyclerView recyclerView) {
        Configuration config = recyclerView.getContext().getResources().getConfiguration();
        int orientation = config.orientation;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            final int firstVisibleItem = llm.findFirstVisibleItemPosition();
            final int travelDistance = getTravelDistance();
            final int halfTravelDistance = travelDistance / 2;
            // Get current offset of the info view
            int infoViewOffsetBefore = getInfoViewOffset();

            // Calculate new needed offset of the info view
            int infoViewOffsetAfter;
            // While item 0 is visible, its far edge sets the progress. After it scrolls off, the
            // offset stays at half the travel distance, which means the end state.
            if (firstVisibleItem == 0) {
                View firstItem = recyclerView.getChildAt(0);
                if (firstItem == null) {
                    // A first visible position of 0 implies at least one attached child.
                    throw new AssertionError("Should never happen");
                }
                int offset;
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    offset = firstItem.getBottom();
                } else {
                    offset = firstItem.getRight();
                }
                // The edge is clamped between half and all of the travel distance. With travel
                // 800, an edge at 1000 gives 800, one at 600 stays 600, and one at 300 becomes
                // 400.
                infoViewOffsetAfter = infoViewOffsetBefore + Math.max(halfTravelDistance, Math.min(travelDistance, offset));
            } else {
                infoViewOffsetAfter = infoViewOffsetBefore + halfTravelDistance;
            }
            // The before offset cancels out, so animationDiff is just the clamped edge. playTime =
            // (travel - diff) / halfTravel * 1000. With travel 800: diff 800 gives 0 ms, diff 600
            // gives 500 ms, and diff 400 gives 1000 ms.
            int animationDiff = infoViewOffsetAfter - infoViewOffsetBefore;

            // Apply
            long playTime = (long) (((float) (travelDistance - animationDiff) / halfTravelDistance) * 1000);
            for (ValueAnimator animator : animators) {
                if (animator != null) {
                    animator.setCurrentPlayTime(playTime);
                }
            }

            // In landscape, list items slide under the widened info view, so their page-info parts
            // are faded to match.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                final int firstCompletelyVisibleItemPosition = llm.findFirstCompletelyVisibleItemPosition();
                final int lastVisibleItem = llm.findLastVisibleItemPosition();
                for (int position = firstVisibleItem; position < lastVisibleItem + 1; position++) {
                    // Position 0 is skipped. So is everything when no item is completely visible,
                    // because the comparisons below need a valid position.
                    if (position <= 0 || firstCompletelyVisibleItemPosition < 0) {
                        continue;
                    }
                    View child = llm.findViewByPosition(position);
                    if (child == null) {
                        continue;
                    }
                    View pageInfo = child.findViewById(ViewIds.container_page_info);
                    if (pageInfo == null) {
                        continue;
                    }
                    // Partly hidden items before the first fully visible one are hidden and later
                    // ones are fully shown. The first fully visible item is left to the block
                    // below.
                    if (position < firstCompletelyVisibleItemPosition) {
                        pageInfo.setAlpha(0);
                    }
                    if (position > firstCompletelyVisibleItemPosition) {
                        pageInfo.setAlpha(1);
                    }
                }
                // The first fully visible item fades in proportion to how far the info view's
                // current right edge, including its translation, overlaps it.
                if (firstCompletelyVisibleItemPosition > 0 || firstVisibleItem > 0) {
                    View child = llm.findViewByPosition(firstCompletelyVisibleItemPosition);
                    if (child != null) {
                        final int childLeft = child.getLeft() + 1;
                        final float infoViewRight = infoView.getRight() + infoView.getTranslationX();
                        View pageInfo = child.findViewById(ViewIds.container_page_info);
                        if (childLeft < infoViewRight) {
                            // For example, a half travel of 300, an info view right edge of 500
                            // and a child left of 350 give childLeft 351. The overlap of 149 gives
                            // an alpha of about 0.50; with no overlap the alpha is left unchanged.
                            pageInfo.setAlpha(1 - (infoViewRight - (float) childLeft) / (float) halfTravelDistance);
                        }
                    }
                }
            }
        }
    }

    /**
     * The full distance the info view can travel: its measured height in portrait and its width
     * otherwise.
     */
    private int getTravelDistance() {
        int result;
        Configuration config = infoView.getContext().getResources().getConfiguration();
        int orientation = config.orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            result = infoView.getMeasuredHeight();
        } else {
            result = infoView.getMeasuredWidth();
        }
        return result;
    }

    /**
     * Reads the layout position without translation, so animating the info view does not change
     * this value.
     */
    private int getInfoViewOffset() {
        int result;
        Configuration config = infoView.getContext().getResources().getConfiguration();
        int orientation = config.orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            result = infoView.getTop();
        } else {
            result = infoView.getLeft();
        }
        return result;
    }
}
