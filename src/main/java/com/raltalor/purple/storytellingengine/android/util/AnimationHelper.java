package com.raltalor.purple.storytellingengine.android.util;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Contains common animation interpolators and parses Storytelling animation
 * types to their corresponding internal mapping.
 */
public final class AnimationHelper {

  private AnimationHelper() {
    // prevent instantiation
  }

  /**
   * Shared stateless instances, so every caller may reuse them. Ease-in starts slowly and
   * accelerates; ease-out decelerates to its end.
   */
  public static final DecelerateInterpolator easeOutInterpolator = new DecelerateInterpolator();
  public static final AccelerateInterpolator easeInInterpolator = new AccelerateInterpolator();
  public static final AccelerateDecelerateInterpolator easeInOutInterpolator = new AccelerateDecelerateInterpolator();
  public static final LinearInterpolator linearInterpolator = new LinearInterpolator();

  /**
   * Gets an interpolator for a given animation type.
   *
   * @param animationType The animation type.
   *
   * @return The interpolator corresponding to the animation type. If none is
   * found, a {@link LinearInterpolator} is returned.
   */
  public static Interpolator interpolatorFor(String animationType) {
    // Comparisons put the literal first, so a null type falls through to linear without an
    // exception.
    if ("linear".equals(animationType)) {
      return linearInterpolator;
    } else if ("ease-in-out".equals(animationType)) {
      return easeInOutInterpolator;
    } else if ("ease-in".equals(animationType)) {
      return easeInInterpolator;
    } else if ("ease-out".equals(animationType)) {
      return easeOutInterpolator;
    } else {
      return linearInterpolator;
    }
  }

  /**
   * Maps an iteration keyword to a repeat count; null or unknown values give 0, meaning a single
   * run.
   */
  public static int repeatCountFor(String animationIteration) {
    if ("endless".equals(animationIteration)) {
      return Animation.INFINITE;
    } else if ("pingpong".equals(animationIteration)) {
      // Two repeats, so the animation plays three times in all.
      return 2;
    }
    return 0;
  }
}
