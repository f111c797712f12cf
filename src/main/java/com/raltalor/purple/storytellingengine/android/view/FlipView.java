/*
 * A FrameLayout that flips between two content views with a rotation about the Y axis. The
 * constructor adds a full-size overlay RelativeLayout as child 0. The next child becomes frontView
 * and the overlay becomes backView. A child added after that goes inside the overlay, next to a
 * back button at the top left and a forward button at the bottom right. frontAnimator turns to the
 * back and backAnimator turns to the front; their listeners change isForward and notify the
 * FlipListener only when a run ends unreversed.
 */
package com.raltalor.purple.storytellingengine.android.view;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.raltalor.purple.storytellingengine.android.Styleable;

import java.util.concurrent.atomic.AtomicBoolean;

public class FlipView extends FrameLayout {
    private ReversibleAnimatorSet backAnimator;
    private final ImageView backImage;
    private ReversibleAnimatorSet frontAnimator;
    private final ImageView forwardImage;
    private long flipDuration;
    private Interpolator interpolator;
    private RelativeLayout overlayContainer;
    /**
     * Guards flipListener between setOnViewFlippedListener and notifyFlipListener, which runs from
     * animator callbacks.
     */
    private final Object lock = new Object();
    /**
     * The first tap sets this and the corner tap that flips back clears it. Direct calls to flip()
     * leave it unchanged.
     */
    private boolean tapPending;
    private boolean reversable;
    private boolean initialized;
    private FlipListener flipListener;
    private boolean cameraDistanceApplied;
    /**
     * True while the front view is shown. Only the animator listeners change it, at the end of an
     * unreversed run, so during a run it still names the side the flip started from.
     */
    final AtomicBoolean isForward;
    /**
     * frontView and backView are set when the second direct child arrives; backView is the overlay
     * container.
     */
    View frontView;
    View backView;

    public FlipView(Context context) {
        this(context, null);
    }

    public FlipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.tapPending = false;
        this.isForward = new AtomicBoolean(true);
        this.reversable = true;
        this.initialized = false;
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.FlipView);
        // The duration attribute is in seconds; the default 1.0 becomes 1000 ms.
        setFlipDuration(ta.getFloat(Styleable.FlipView_duration, 1.0f));
        // The default is the platform linear interpolator. At this point initialized is false and
        // the animators do not exist yet, so setInterpolator only stores it.
        int interpolationId = ta.getResourceId(Styleable.FlipView_interpolation, android.R.anim.linear_interpolator);
        if (interpolationId > 0) {
            setInterpolator(interpolationId);
        }
        this.backImage = new ImageView(context);
        int buttonId = ta.getResourceId(Styleable.FlipView_back_image, 0);
        if (buttonId > 0) {
            this.backImage.setBackgroundResource(buttonId);
        }
        this.forwardImage = new ImageView(context);
        buttonId = ta.getResourceId(Styleable.FlipView_forward_image, 0);
        if (buttonId > 0) {
            this.forwardImage.setBackgroundResource(buttonId);
        }
        this.reversable = ta.getBoolean(Styleable.FlipView_reversable, this.reversable);
        ta.recycle();
        // Adds the overlay as child 0, so any children declared in layout XML arrive after it.
        initLayout();
        this.initialized = true;
    }

    private void initLayout() {
        initContainer();
        // -2 is WRAP_CONTENT. Rules 10 and 9 pin the back button to the parent's top and left, the
        // same corner that handleTouchUp treats as flip-back.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.addRule(10);
        layoutParams.addRule(9);
        this.backImage.setLayoutParams(layoutParams);
        layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        // Rules 12 and 11 pin the forward button to the bottom right.
        layoutParams.addRule(12);
        layoutParams.addRule(11);
        this.forwardImage.setLayoutParams(layoutParams);
        addView(this.overlayContainer);
        initBackAnimator();
        initFrontAnimator();
    }

    private void initBackAnimator() {
        this.backAnimator = new ReversibleAnimatorSet();
        this.backAnimator.addListener(new ForwardFlipListener(this));
    }

    private void initFrontAnimator() {
        this.frontAnimator = new ReversibleAnimatorSet();
        this.frontAnimator.addListener(new BackwardFlipListener(this));
    }

    private void initContainer() {
        this.overlayContainer = new RelativeLayout(getContext());
        // -1 is MATCH_PARENT on both axes, so the overlay covers the whole view.
        this.overlayContainer.setLayoutParams(new LayoutParams(-1, -1));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        int childs = getChildCount();
        if (childs >= 3) {
            throw new IllegalStateException("Only 2 child views are allowed");
        }
        // The second child goes into the overlay container together with the buttons
        if (!child.equals(this.overlayContainer) && childs != 1) {
            // Margin-bearing params are rebuilt as RelativeLayout params so the child keeps its
            // margins inside the overlay; other params are passed on as given.
            if (params instanceof MarginLayoutParams) {
                params = new RelativeLayout.LayoutParams((MarginLayoutParams) params);
            }
            this.overlayContainer.addView(child, params);
            // The overlay starts transparent, matching the start of its flip-in animation, so only
            // the front view shows until the first flip.
            this.overlayContainer.setAlpha(0.0f);
            showButtons();
            this.overlayContainer.addView(this.forwardImage);
            this.overlayContainer.addView(this.backImage);
            return;
        }
        super.addView(child, index, params);
        // This is reached when the first content child joins the overlay. That child becomes
        // frontView and is drawn above the overlay, and both animators are built.
        if (getChildCount() == 2) {
            this.frontView = getChildAt(1);
            this.backView = this.overlayContainer;
            bringChildToFront(this.frontView);
            prepareAnimators();
        }
    }

    private void prepareAnimators() {
        // Each animator reads flipDuration here, so a later setFlipDuration does not change the
        // flip length. The interpolator, by contrast, is reapplied by setInterpolator.
        this.frontAnimator.playTogether(createFlipOutAnimator(this.frontView), createReturnAnimator(this.backView));
        this.backAnimator.playTogether(createFlipInAnimator(this.frontView), createFlipBackAnimator(this.backView));
        applyInterpolators();
    }

    private ValueAnimator createReturnAnimator(View view) {
        view.setAlpha(0.0f);
        // The back side starts turned 180 degrees and invisible, and stays invisible up to
        // fraction 0.5, where two keyframes make alpha jump to 1. Both views are edge-on at that
        // moment (90 degrees), so the swap is not seen.
        ValueAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view, new PropertyValuesHolder[]{PropertyValuesHolder.ofKeyframe("rotationY", new Keyframe[]{Keyframe.ofFloat(0.0f, 180.0f), Keyframe.ofFloat(1.0f, 0.0f)}), PropertyValuesHolder.ofKeyframe("alpha", new Keyframe[]{Keyframe.ofFloat(0.0f, 0.0f), Keyframe.ofFloat(0.5f, 0.0f), Keyframe.ofFloat(0.5f, 1.0f)})});
        anim.setDuration(this.flipDuration);
        anim.setTarget(view);
        return anim;
    }

    private ValueAnimator createFlipOutAnimator(View view) {
        // The front stays opaque through the 0.5 mark and vanishes just after it, at 0.50001, as
        // it passes 90 degrees on the way to -180.
        ValueAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("rotationY", new float[]{0.0f, -180.0f}), PropertyValuesHolder.ofKeyframe("alpha", new Keyframe[]{Keyframe.ofFloat(0.0f, 1.0f), Keyframe.ofFloat(0.5f, 1.0f), Keyframe.ofFloat(0.50001f, 0.0f)})});
        anim.setDuration(this.flipDuration);
        anim.setTarget(view);
        return anim;
    }

    private ValueAnimator createFlipInAnimator(View view) {
        // The reverse of the flip-out: the front comes back from -180 to 0 and reappears at the
        // midpoint.
        ValueAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("rotationY", new float[]{-180.0f, 0.0f}), PropertyValuesHolder.ofKeyframe("alpha", new Keyframe[]{Keyframe.ofFloat(0.0f, 0.0f), Keyframe.ofFloat(0.5f, 0.0f), Keyframe.ofFloat(0.5f, 1.0f)})});
        anim.setDuration(this.flipDuration);
        anim.setTarget(view);
        return anim;
    }

    private ValueAnimator createFlipBackAnimator(View view) {
        // The overlay turns away to 180 degrees and disappears just after the midpoint, at 0.501.
        ValueAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("rotationY", new float[]{0.0f, 180.0f}), PropertyValuesHolder.ofKeyframe("alpha", new Keyframe[]{Keyframe.ofFloat(0.0f, 1.0f), Keyframe.ofFloat(0.5f, 1.0f), Keyframe.ofFloat(0.501f, 0.0f)})});
        anim.setDuration(this.flipDuration);
        anim.setTarget(view);
        return anim;
    }

    private void applyInterpolators() {
        // Without this guard the constructor's setInterpolator call would reach animators that are
        // still null, because initLayout creates them afterwards.
        if (this.initialized) {
            this.frontAnimator.setInterpolator(this.interpolator);
            this.backAnimator.setInterpolator(this.interpolator);
        }
    }

    public void flip() {
        checkChildCount();
        // Camera distance is applied once, on the first flip, by which time the views have been
        // measured.
        ensureCameraDistance();
        if (this.isForward.get()) {
            // A tap during a running forward flip reverses it when reversable is true; otherwise
            // the tap is ignored.
            if (this.frontAnimator.isRunning()) {
                cancelFrontAnimation();
            } else {
                // Hardware layers are switched on for the run, and the animator listener switches
                // them off when the run ends.
                enableLayers();
                showButtons();
                this.frontAnimator.start();
            }
        } else if (this.backAnimator.isRunning()) {
            reverseBackAnimation();
        } else {
            this.backAnimator.start();
            enableLayers();
        }
    }

    private void checkChildCount() {
        if (getChildCount() < 2) {
            throw new RuntimeException("Flipping only possible with two childviews");
        }
    }

    private void ensureCameraDistance() {
        if (!this.cameraDistanceApplied) {
            applyCameraDistance();
            this.cameraDistanceApplied = true;
        }
    }

    private void enableLayers() {
        // 2 is LAYER_TYPE_HARDWARE.
        this.frontView.setLayerType(2, null);
        this.backView.setLayerType(2, null);
    }

    private void cancelFrontAnimation() {
        if (this.reversable) {
            this.frontAnimator.reverse();
        }
    }

    private void reverseBackAnimation() {
        if (this.reversable) {
            this.backAnimator.reverse();
            // Stops any fade started by hideButtons and restores the buttons to 0.85 alpha while
            // the view turns back.
            cancelButtonAnimations();
            showButtons();
        }
    }

    private void applyCameraDistance() {
        View card1 = this.frontView;
        View card2 = this.backView;
        float scale = getContext().getResources().getDisplayMetrics().density;
        // The distance is 8 times the measured height scaled by density: a 400 px tall view at
        // density 2.0 gets 6400. A view measured 0 tall at the first flip gets 0, and it is never
        // updated afterwards.
        card2.setCameraDistance(((float) card2.getMeasuredHeight()) * scale * 8.0f);
        card1.setCameraDistance(((float) card1.getMeasuredHeight()) * scale * 8.0f);
    }

    final void hideButtons() {
        // Fades both buttons out over 1500 ms; the animator listeners call this at the end of a
        // flip.
        this.forwardImage.animate().setDuration(1500).alpha(0.0f);
        this.backImage.animate().setDuration(1500).alpha(0.0f);
    }

    private void showButtons() {
        this.forwardImage.setAlpha(0.85f);
        this.backImage.setAlpha(0.85f);
    }

    @TargetApi(14)
    final void cancelButtonAnimations() {
        // cancel is only called on API 14 and above.
        if (Build.VERSION.SDK_INT >= 14) {
            this.forwardImage.animate().cancel();
            this.backImage.animate().cancel();
        }
    }

    public void setInterpolator(int interpolationId) {
        setInterpolator(AnimationUtils.loadInterpolator(getContext(), interpolationId));
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        applyInterpolators();
    }

    public void setFlipDuration(float seconds) {
        // Math.round returns an int, and int-to-long is the more specific widening, so this calls
        // the long overload rather than itself; 0.25 s becomes 250 ms.
        setFlipDuration(Math.round(1000.0f * seconds));
    }

    public long getFlipDuration() {
        return this.flipDuration;
    }

    public void setFlipDuration(long millis) {
        this.flipDuration = millis;
    }

    public void setBackButtonImage(Bitmap bmp) {
        this.backImage.setImageBitmap(bmp);
    }

    public void setForwardButtonImage(Bitmap bmp) {
        this.forwardImage.setImageBitmap(bmp);
    }

    public void setReversable(boolean reversable) {
        this.reversable = reversable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // 1 is MotionEvent.ACTION_UP. Only a touch release is handled here, and handleTouchUp
        // returns true, so every release is consumed.
        if (event.getAction() != 1) {
            return super.onInterceptTouchEvent(event);
        }
        return handleTouchUp(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != 1) {
            return super.onTouchEvent(event);
        }
        return handleTouchUp(event);
    }

    // The first tap flips; after that only a tap in the top-left quarter flips back,
    // any other tap is passed on as a click.
    private boolean handleTouchUp(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int h = getHeight();
        int w = getWidth();
        boolean in_corner = false;
        // w / 4 and h / 4 are integer divisions. In an 800 by 600 view the corner is x below 200
        // and y below 150, so a tap at (100, 100) flips back and a tap at (300, 100) becomes a
        // click.
        if (this.tapPending && x < ((float) (w / 4)) && y < ((float) (h / 4))) {
            in_corner = true;
        }
        if (!this.tapPending || in_corner) {
            flip();
            this.tapPending = this.tapPending ? false : true;
        } else {
            performClick();
        }
        return true;
    }

    final void notifyFlipListener() {
        synchronized (this.lock) {
            // Passes the side now shown: true after returning to the front.
            if (this.flipListener != null) {
                this.flipListener.onFlipped(this.isForward.get());
            }
        }
    }

    public void setOnViewFlippedListener(FlipListener listener) {
        synchronized (this.lock) {
            this.flipListener = listener;
        }
    }
}
