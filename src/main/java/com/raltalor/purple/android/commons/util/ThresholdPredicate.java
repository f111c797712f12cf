/*
 * Guava predicate accepting Integer values no greater than its threshold; null is rejected and
 * non-Integer input throws ClassCastException. AppUtils.findScaledFile filters densities with it.
 */
package com.raltalor.purple.android.commons.util;

import com.google.common.base.Predicate;

final class ThresholdPredicate implements Predicate {

    private final int threshold;

    private ThresholdPredicate(int threshold) {
        this.threshold = threshold;
    }

    public static Predicate forThreshold(int threshold) {
        return new ThresholdPredicate(threshold);
    }

    @Override
    public boolean apply(Object object) {
        Integer density = (Integer) object;
        return density != null && density <= threshold;
    }
}
