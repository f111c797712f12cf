/*
 * Turns a widget's keyframe animations into Android ObjectAnimators and drives them as one group.
 * attachTo builds the animators for a view: the keyframes of the first animation are grouped into
 * one Keyframe list per property, each list with at least two entries becomes a
 * PropertyValuesHolder, and each animation yields at most one ObjectAnimator with its own repeat,
 * interpolator and duration. start, stop, pause, resume, setDelay and setSpeed then act on every
 * built animator, so attachTo must run before them to have any effect. The class listens to its
 * own animators and notifies its WidgetAnimationListeners once every animator has ended without
 * being cancelled.
 */
package com.raltalor.purple.storytellingengine.android.widget.animation;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Interpolator;

import com.raltalor.purple.storytellingengine.android.StorytellingEngine;
import com.raltalor.purple.storytellingengine.android.util.AnimationHelper;
import com.raltalor.purple.storytellingengine.android.util.ColorParser;
import com.raltalor.purple.storytellingengine.android.widget.LayoutMode;
import com.raltalor.purple.storytellingengine.android.widget.STAbstractWidget;
import com.raltalor.purple.storytellingengine.android.widget.style.STStyle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nonnull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Widget animation, which uses {@link android.animation.Keyframe} to build
 * the correct animation
 */
public class KeyframeAnimator implements Animator.AnimatorListener, AnimationController {

    private static final Logger LOG = LoggerFactory.getLogger(KeyframeAnimator.class);

    private final StorytellingEngine engine;

    private final STAbstractWidget widget;

    /**
     * Private copy of the animations given to the constructor; only the first one supplies
     * keyframes, while every entry supplies repeat, timing function and duration for its own
     * animator.
     */
    private final List<STKeyFrameAnimation> keyFrameAnimations;

    /**
     * Filled by buildAnimators and empty until attachTo runs; its size is the number of
     * uncancelled ends that onAnimationEnd waits for.
     */
    private final ArrayList<ObjectAnimator> animators;

    /**
     * Listeners notified of group events; each notification loops over a copy, so a listener that
     * changes this set does not disturb the loop in progress.
     */
    private final Set<WidgetAnimationListener> callbacks;

    /**
     * Counts animators that ended without a cancel since the last completed round; it is reset to
     * 0 when the count reaches animators.size() and by stop.
     */
    private final AtomicInteger endedCount = new AtomicInteger();

    /**
     * Shared property instances, so that setSpeed can change the scale of the very objects the
     * holders animate.
     */
    private final TranslationXProperty translationX = new TranslationXProperty();

    private final TranslationYProperty translationY = new TranslationYProperty();

    private final PivotXProperty pivotX = new PivotXProperty();

    private final PivotYProperty pivotY = new PivotYProperty();

    /**
     * Set by any animator's cancel and cleared by any animator's start, so one flag covers the
     * whole group.
     */
    private boolean cancelled;

    private boolean finished;

    private boolean running;

    /**
     * Largest duration in milliseconds among the built animators; it is only ever raised, never
     * reset.
     */
    private long maxDuration;

    /**
     * Creates new {@link KeyframeAnimator} instance from provided widget.
     *
     * @param engine             engine instance
     * @param widget             widget to be animated
     * @param keyFrameAnimations animations to be applied to the widget
     */
    public KeyframeAnimator(@Nonnull final StorytellingEngine engine,
                            @Nonnull final STAbstractWidget widget,
                            @Nonnull final List<STKeyFrameAnimation> keyFrameAnimations) {
        this.engine = engine;
        this.widget = widget;
        // Copied so that later changes to the caller's list do not alter what attachTo builds.
        this.keyFrameAnimations = new ArrayList<>(keyFrameAnimations);
        this.animators = new ArrayList<>();
        this.callbacks = new HashSet<>();
    }

    @Override
    public void attachTo(final View view) {
        // Builds and replaces the animator list for this view; every later control call works on
        // the animators created here.
        buildAnimators(view);
    }

    @Override
    public void start() {
        running = true;
        finished = false;
        // Each animator starts at the same moment, so animators built from different animations
        // run side by side rather than one after another.
        for (final ObjectAnimator animator : animators) {
            animator.start();
        }
        // Listeners are told about the start only when at least one animator exists, that is after
        // attachTo produced a holder with two or more keyframes.
        if (!animators.isEmpty()) {
            final Set<WidgetAnimationListener> listeners = new HashSet<>(callbacks);
            for (final WidgetAnimationListener listener : listeners) {
                listener.onEnter(widget);
            }
        }
    }

    @Override
    public void stop() {
        for (final ObjectAnimator animator : animators) {
            // Android's cancel also reports an end; since onAnimationCancel sets cancelled first,
            // that end is not counted toward completion.
            animator.cancel();
            // Rewinds each animator so the view shows its values at fraction 0 after stopping.
            animator.setCurrentPlayTime(0);
        }
        // Clears partial progress so the next start counts ends from zero.
        endedCount.set(0);
        running = false;
        finished = true;
    }

    @Override
    public void pause() {
        for (final ObjectAnimator animator : animators) {
            // From KITKAT on, the animators are paused so resume can resume them. Older levels can
            // only cancel, so resume restarts them and restores the saved play time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                animator.pause();
            } else {
                animator.cancel();
            }
        }
        final Set<WidgetAnimationListener> listeners = new HashSet<>(callbacks);
        for (final WidgetAnimationListener listener : listeners) {
            listener.onStart(widget);
        }
    }

    @Override
    public void resume() {
        for (final ObjectAnimator animator : animators) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                animator.resume();
            } else {
                // Saved before start because start rewinds the animator to time 0; setting it back
                // afterwards continues from where pause cancelled it.
                long current = animator.getCurrentPlayTime();
                animator.start();
                animator.setCurrentPlayTime(current);
            }
        }
        final Set<WidgetAnimationListener> listeners = new HashSet<>(callbacks);
        for (final WidgetAnimationListener listener : listeners) {
            listener.onExit(widget);
        }
    }

    @Override
    public void setDelay(final long millis) {
        for (final ObjectAnimator animator : animators) {
            // Seeks every animator to the given time rather than postponing its start; for example
            // 500 moves a 2000 ms animator to a quarter of its run.
            animator.setCurrentPlayTime(millis);
        }
    }

    @Override
    public void setSpeed(final float speed) {
        // Only the four custom properties receive the speed; holders animated by name, such as
        // alpha, scale and colors, are unaffected.
        translationX.setScale(speed);
        translationY.setScale(speed);
        pivotX.setScale(speed);
        pivotY.setScale(speed);
        // Re-applies each animator's play time so the new scale is reflected in the view at once
        // instead of on the next frame.
        updateAnimatorTimes();
    }

    @Override
    public boolean isRunning() {
        return !keyFrameAnimations.isEmpty();
    }

    @Override
    public void onAnimationStart(final Animator animation) {
        cancelled = false;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        // Ends that follow a cancel are ignored, so only animators that ran out on their own count
        // toward completion.
        if (!cancelled) {
            int counter = endedCount.incrementAndGet();
            // With three animators, the third uncancelled end marks the group finished, notifies
            // listeners once and resets the counter for the next round.
            if (counter == animators.size()) {
                finished = true;
                final Set<WidgetAnimationListener> listeners = new HashSet<>(callbacks);
                for (final WidgetAnimationListener listener : listeners) {
                    listener.onStop(widget);
                }
                endedCount.set(0);
            }
        }
    }

    @Override
    public void onAnimationCancel(final Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationRepeat(final Animator animation) {
        // Any single animator repeating triggers this notification, so with several looping
        // animators listeners may hear it several times per cycle.
        final Set<WidgetAnimationListener> listeners = new HashSet<>(callbacks);
        for (final WidgetAnimationListener listener : listeners) {
            listener.onReset(widget);
        }
    }

    private void buildAnimators(final View view) {
        final List<STKeyFrameAnimation> keyFrameAnimations = this.keyFrameAnimations;
        final List<ObjectAnimator> animators = new ArrayList<>();
        for (final STKeyFrameAnimation keyFrameAnimation : keyFrameAnimations) {
            // Each animation contributes zero or one animator; zero when no property has at least
            // two keyframes.
            animators.addAll(createAnimatorsFor(view, keyFrameAnimation));
        }
        for (final ObjectAnimator animator : animators) {
            // Registering this class is what makes the end counting and repeat notifications work.
            animator.addListener(this);
            maxDuration = Math.max(maxDuration, animator.getDuration());
        }
        // The old animators are dropped and replaced, so calling attachTo again does not add
        // duplicates.
        this.animators.clear();
        this.animators.addAll(animators);
    }

    private List<ObjectAnimator> createAnimatorsFor(final View view,
                                                    final STKeyFrameAnimation keyFrameAnimation) {
        // The loop value is mapped by AnimationHelper; a result of 2 is handled below as endless
        // back-and-forth playback rather than two repeats.
        final int repeatCount = AnimationHelper.repeatCountFor(keyFrameAnimation.getLoop());
        // The holders always come from the first animation's keyframes, whichever animation is
        // being processed here.
        final ArrayList<PropertyValuesHolder> propertyValueHolders = buildPropertyValuesHolders();
        final List<ObjectAnimator> animators = new ArrayList<>(1);
        if (!propertyValueHolders.isEmpty()) {
            PropertyValuesHolder[] valuesHolders = new PropertyValuesHolder[propertyValueHolders.size()];
            propertyValueHolders.toArray(valuesHolders);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, valuesHolders);
            if (repeatCount == 2) {
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setRepeatMode(ValueAnimator.REVERSE);
            } else {
                animator.setRepeatCount(repeatCount);
            }
            animator.setInterpolator(AnimationHelper.interpolatorFor(keyFrameAnimation.getTimingFunction()));
            // Duration is given in seconds and converted to milliseconds, so 1.5 becomes 1500; any
            // fraction of a millisecond is truncated.
            animator.setDuration((long) (Float.valueOf(keyFrameAnimation.getDuration() * 1000).longValue()));
            animators.add(animator);
        }
        return animators;
    }

    private STKeyFrameAnimation firstKeyFrameAnimation() {
        return !keyFrameAnimations.isEmpty() ? keyFrameAnimations.get(0) : null;
    }

    private ArrayList<PropertyValuesHolder> buildPropertyValuesHolders() {
        final ArrayList<PropertyValuesHolder> holders = new ArrayList<>(16);
        Set<Map.Entry<String, List<Keyframe>>> entries = buildKeyframeMap().entrySet();
        for (Map.Entry<String, List<Keyframe>> entry : entries) {
            String name = entry.getKey();
            List<Keyframe> keyframes = entry.getValue();
            // A property needs at least two keyframes to animate; lists left empty, for example
            // the pivot, rotation, translation and scale lists outside ABSOLUTE layout, are
            // skipped here.
            if (keyframes.size() > 1) {
                LayoutMode layoutMode = widget.getLayoutMode();
                if ("backgroundColor".equals(name)) {
                    // Colors are ints, so ArgbEvaluator is set to blend each channel separately; a
                    // plain int evaluator would interpolate the packed value as one number.
                    PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe(new BackgroundColorProperty(), toKeyframeArray(keyframes));
                    holder.setEvaluator(new ArgbEvaluator());
                    holders.add(holder);
                } else if ("borderColor".equals(name)) {
                    PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe(new BorderColorProperty(), toKeyframeArray(keyframes));
                    holder.setEvaluator(new ArgbEvaluator());
                    holders.add(holder);
                } else if (View.TRANSLATION_X.getName().equals(name) && layoutMode != LayoutMode.MATCH_PARENT) {
                    holders.add(PropertyValuesHolder.ofKeyframe(translationX, toKeyframeArray(keyframes)));
                } else if (View.TRANSLATION_Y.getName().equals(name) && layoutMode != LayoutMode.MATCH_PARENT) {
                    holders.add(PropertyValuesHolder.ofKeyframe(translationY, toKeyframeArray(keyframes)));
                } else if ("pivotX".equals(name) && layoutMode != LayoutMode.MATCH_PARENT) {
                    holders.add(PropertyValuesHolder.ofKeyframe(pivotX, toKeyframeArray(keyframes)));
                } else if ("pivotY".equals(name) && layoutMode != LayoutMode.MATCH_PARENT) {
                    holders.add(PropertyValuesHolder.ofKeyframe(pivotY, toKeyframeArray(keyframes)));
                } else {
                    // Any other name, such as alpha or scaleX, is animated through the view setter
                    // that ObjectAnimator looks up from the property name.
                    holders.add(PropertyValuesHolder.ofKeyframe(name, toKeyframeArray(keyframes)));
                }
            }
        }
        return holders;
    }

    private Map<String, List<Keyframe>> buildKeyframeMap() {
        final STKeyFrameAnimation first = firstKeyFrameAnimation();
        final Map<String, List<Keyframe>> keyframeMap;
        if (first == null) {
            keyframeMap = Collections.emptyMap();
        } else {
            // Only the first animation's keyframes are read; a null list yields an empty map and
            // therefore no animators.
            final List<STKeyFrame> keyFrames = first.getKeyFrames();
            if (keyFrames == null) {
                keyframeMap = Collections.emptyMap();
            } else {
                int keyframeCount = keyFrames.size();
                // Keyframe offsets and the duration are both converted from seconds to
                // milliseconds so progressRatio can turn an offset into a fraction.
                long totalTime = Float.valueOf((first.getDuration() * 1000)).longValue();
                keyframeMap = createKeyframeMap(keyframeCount);
                final LayoutMode layoutMode = widget.getLayoutMode();
                for (int i = 0; i < keyframeCount; i++) {
                    STKeyFrame keyFrame = keyFrames.get(i);
                    long currentTime = Float.valueOf(keyFrame.getOffset() * 1000).longValue();
                    // For example an offset of 0.5 in a 2 second animation gives 500 over 2000, a
                    // fraction of 0.25.
                    float fraction = progressRatio(currentTime, totalTime);
                    STTransformation transformation = keyFrame.getTransformation();
                    // The keyframe's own interpolator wins; the animation's timing function is
                    // used only when the keyframe has none.
                    Interpolator interpolator = interpolatorFor(keyFrame.getInterpolator(), first.getTimingFunction());
                    // A synthetic keyframe at fraction 0 is added when the first keyframe starts
                    // later, so the value holds from the start (first offset 0.25 gives keyframes
                    // at 0 and 0.25 with the same value), and also when a single keyframe sits at
                    // 0, giving the two entries that buildPropertyValuesHolders requires.
                    boolean addSyntheticKeyframe = (i == 0 && currentTime != 0) ||
                            (keyframeCount == 1 && currentTime == 0);
                    // Pivot, rotation, translation and scale keyframes are collected only in
                    // ABSOLUTE layout; the other modes animate only alpha and colors.
                    if (layoutMode == LayoutMode.ABSOLUTE) {
                        List<Keyframe> pivotXKeyframes = keyframeMap.get("pivotX");
                        // The keyframe pivot is scaled by the widget width, so 0.5 on a 200 wide
                        // widget gives a pivot of 100.
                        float frameValueX = keyFrame.getPivotX() * widget.getWidth();
                        if (addSyntheticKeyframe) {
                            pivotXKeyframes.add(keyframeWithInterpolator(interpolator, frameValueX));
                        }
                        pivotXKeyframes.add(createKeyframe(fraction, interpolator, frameValueX));
                        List<Keyframe> pivotYKeyframes = keyframeMap.get("pivotY");
                        float frameValueY = keyFrame.getPivotY() * widget.getHeight();
                        if (addSyntheticKeyframe) {
                            pivotYKeyframes.add(keyframeWithInterpolator(interpolator, frameValueY));
                        }
                        pivotYKeyframes.add(createKeyframe(fraction, interpolator, frameValueY));
                        // Without a transformation, a keyframe adds nothing to the rotation,
                        // translation and scale lists, so those lists can end up shorter than the
                        // pivot lists.
                        if (transformation != null) {
                            List<Keyframe> rotationXKeyframes = keyframeMap.get(View.ROTATION_X.getName());
                            float rotationX = transformation.getRotateX();
                            if (addSyntheticKeyframe) {
                                rotationXKeyframes.add(keyframeWithInterpolator(interpolator, add(widget.getPivotX(), rotationX)));
                            }
                            rotationXKeyframes.add(createKeyframe(fraction, interpolator, add(widget.getPivotX(), rotationX)));
                            List<Keyframe> rotationYKeyframes = keyframeMap.get(View.ROTATION_Y.getName());
                            float rotationY = transformation.getRotateY();
                            if (addSyntheticKeyframe) {
                                rotationYKeyframes.add(keyframeWithInterpolator(interpolator, add(widget.getPivotY(), rotationY)));
                            }
                            rotationYKeyframes.add(createKeyframe(fraction, interpolator, add(widget.getPivotY(), rotationY)));
                            List<Keyframe> rotationKeyframes = keyframeMap.get(View.ROTATION.getName());
                            float rotation = transformation.getRotateZ();
                            if (addSyntheticKeyframe) {
                                // The rotation is added to the widget's current rotation, so a
                                // widget at 10 with a keyframe rotateZ of 30 animates to 40.
                                rotationKeyframes.add(keyframeWithInterpolator(interpolator, add(widget.getRotation(), rotation)));
                            }
                            rotationKeyframes.add(createKeyframe(fraction, interpolator, add(widget.getRotation(), rotation)));
                            List<Keyframe> translationXKeyframes = keyframeMap.get(View.TRANSLATION_X.getName());
                            float translateX = transformation.getTranslateX();
                            if (addSyntheticKeyframe) {
                                translationXKeyframes.add(keyframeWithInterpolator(interpolator, translateX));
                            }
                            translationXKeyframes.add(createKeyframe(fraction, interpolator, translateX));
                            List<Keyframe> translationYKeyframes = keyframeMap.get(View.TRANSLATION_Y.getName());
                            float translateY = transformation.getTranslateY();
                            if (addSyntheticKeyframe) {
                                translationYKeyframes.add(keyframeWithInterpolator(interpolator, translateY));
                            }
                            translationYKeyframes.add(createKeyframe(fraction, interpolator, translateY));
                            List<Keyframe> scaleXKeyframes = keyframeMap.get(View.SCALE_X.getName());
                            float scaleX = transformation.getScaleX();
                            if (addSyntheticKeyframe) {
                                scaleXKeyframes.add(keyframeWithInterpolator(interpolator, scaleX));
                            }
                            scaleXKeyframes.add(createKeyframe(fraction, interpolator, scaleX));
                            List<Keyframe> scaleYKeyframes = keyframeMap.get(View.SCALE_Y.getName());
                            float scaleY = transformation.getScaleY();
                            if (addSyntheticKeyframe) {
                                scaleYKeyframes.add(keyframeWithInterpolator(interpolator, scaleY));
                            }
                            scaleYKeyframes.add(createKeyframe(fraction, interpolator, scaleY));
                        }
                    }
                    // Alpha is recorded for every keyframe in every layout mode.
                    List<Keyframe> alphaKeyframes = keyframeMap.get(View.ALPHA.getName());
                    float alpha = keyFrame.getAlpha();
                    if (addSyntheticKeyframe) {
                        alphaKeyframes.add(keyframeWithInterpolator(interpolator, alpha));
                    }
                    alphaKeyframes.add(createKeyframe(fraction, interpolator, alpha));
                    final STStyle keyFrameStyle = keyFrame.getStyle();
                    final int backgroundColor;
                    final int borderColor;
                    // A keyframe with its own style has its colors parsed directly; without one,
                    // the widget's style colors are used, and an empty or missing color becomes 0.
                    if (keyFrameStyle != null) {
                        backgroundColor = ColorParser.parseColor(keyFrameStyle.getBackgroundColor());
                        borderColor = ColorParser.parseColor(keyFrameStyle.getBorderColor());
                    } else {
                        if (widget.getStyle() != null) {
                            final STStyle elementStyle = widget.getStyle();
                            final String stringBackgroundColor = elementStyle.getBackgroundColor();
                            if (TextUtils.isEmpty(stringBackgroundColor)) {
                                backgroundColor = 0;
                            } else {
                                backgroundColor = ColorParser.parseColor(stringBackgroundColor);
                            }
                            final String stringBorderColor = elementStyle.getBorderColor();
                            if (TextUtils.isEmpty(stringBorderColor)) {
                                borderColor = 0;
                            } else {
                                borderColor = ColorParser.parseColor(stringBorderColor);
                            }
                        } else {
                            backgroundColor = 0;
                            borderColor = 0;
                        }
                    }
                    List<Keyframe> backgroundColorKeyframes = keyframeMap.get("backgroundColor");
                    if (addSyntheticKeyframe) {
                        // Colors use int keyframes so the ArgbEvaluator set in
                        // buildPropertyValuesHolders receives ints.
                        backgroundColorKeyframes.add(keyframeWithIntValue(interpolator, backgroundColor));
                    }
                    backgroundColorKeyframes.add(createIntKeyframe(fraction, interpolator, backgroundColor));
                    List<Keyframe> borderColorKeyframes = keyframeMap.get("borderColor");
                    if (addSyntheticKeyframe) {
                        borderColorKeyframes.add(keyframeWithIntValue(interpolator, borderColor));
                    }
                    borderColorKeyframes.add(createIntKeyframe(fraction, interpolator, borderColor));
                }
            }
        }
        return keyframeMap;
    }

    private static float add(float left, float right) {
        return left + right;
    }

    private void updateAnimatorTimes() {
        // Play time is re-applied only to animators of a group that is running and not finished.
        final boolean valid = running && !finished;
        for (int i = 0; i < animators.size(); i++) {
            ObjectAnimator animator = animators.get(i);
            if ((animator.isRunning() || animator.isStarted()) && valid) {
                animator.setCurrentPlayTime(animator.getCurrentPlayTime());
            } else {
                // When the group counts as running yet finished, each animator is moved to its end
                // so the view shows the final values.
                if (running && finished) {
                    animator.setCurrentPlayTime(animator.getDuration());
                }
            }
        }
    }

    private static Keyframe keyframeWithInterpolator(Interpolator interpolator, float fraction) {
        // Places the given value at fraction 0; used for the synthetic start keyframes.
        return createKeyframe(0f, interpolator, fraction);
    }

    private static Keyframe keyframeWithIntValue(Interpolator interpolator, int fraction) {
        return createIntKeyframe(0f, interpolator, fraction);
    }

    private static Keyframe createKeyframe(float fraction, Interpolator interpolator, float value) {
        final Keyframe keyframe = Keyframe.ofFloat(fraction, value);
        // Per-keyframe interpolators are only set from API level M; on older levels these
        // keyframes use the animator's interpolator alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            keyframe.setInterpolator(interpolator);
        }
        return keyframe;
    }

    private static Keyframe createIntKeyframe(float fraction, Interpolator interpolator, int value) {
        final Keyframe keyframe = Keyframe.ofInt(fraction, value);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            keyframe.setInterpolator(interpolator);
        }
        return keyframe;
    }

    private static Keyframe[] toKeyframeArray(List<Keyframe> keyframes) {
        return keyframes.toArray(new Keyframe[keyframes.size()]);
    }

    /**
     * The literal keys must match the property names looked up in buildKeyframeMap and tested in
     * buildPropertyValuesHolders, or get returns null there.
     */
    private static Map<String, List<Keyframe>> createKeyframeMap(int size) {
        final Map<String, List<Keyframe>> result = new HashMap<>();
        result.put("pivotX", createKeyframeList(size));
        result.put("pivotY", createKeyframeList(size));
        result.put("rotationX", createKeyframeList(size));
        result.put("rotationY", createKeyframeList(size));
        result.put(View.ROTATION.getName(), createKeyframeList(size));
        result.put("translationX", createKeyframeList(size));
        result.put("translationY", createKeyframeList(size));
        result.put(View.SCALE_X.getName(), createKeyframeList(size));
        result.put(View.SCALE_Y.getName(), createKeyframeList(size));
        result.put(View.ALPHA.getName(), createKeyframeList(size));
        result.put("backgroundColor", createKeyframeList(size));
        result.put("borderColor", createKeyframeList(size));
        return result;
    }

    private static List<Keyframe> createKeyframeList(int initialCapacity) {
        return new ArrayList<>(initialCapacity);
    }

    /**
     * Divides with 20 decimal places and clamps to 1, so an offset of 3000 in a 2000 ms animation
     * gives 1.0; a total of 0 returns 0 instead of dividing.
     */
    public static float progressRatio(float currentTime, float totalTime) {
        if (totalTime != 0) {
            BigDecimal current = BigDecimal.valueOf(currentTime);
            BigDecimal total = BigDecimal.valueOf(totalTime);
            float result = current.divide(total, 20, BigDecimal.ROUND_HALF_UP).floatValue();
            return Math.min(result, 1.0f);
        }
        return 0.0f;
    }

    /**
     * Returns the interpolator for the first non-null key; when all keys are null, AnimationHelper
     * receives null and decides the default.
     */
    private static Interpolator interpolatorFor(String... keys) {
        for (String key : keys) {
            if (key != null) {
                return AnimationHelper.interpolatorFor(key);
            }
        }
        return AnimationHelper.interpolatorFor(null);
    }
}
