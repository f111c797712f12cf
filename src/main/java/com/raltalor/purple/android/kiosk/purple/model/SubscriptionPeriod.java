/*
 * Enumerates the supported subscription lengths, each pairing its lower-case text code with its
 * length as a fraction of a year, for example seven days as 1/52.
 */
package com.raltalor.purple.android.kiosk.purple.model;

import java.util.Locale;

import javax.annotation.Nonnull;

public enum SubscriptionPeriod {

    SEVEN_DAYS("seven_days", 1f / 52f),
    ONE_MONTH("one_month", 1f / 12f),
    TWO_MONTHS("two_months", 1f / 6f),
    THREE_MONTHS("three_months", 1f / 4f),
    SIX_MONTHS("six_months", 1f / 2f),
    ONE_YEAR("one_year", 1f);

    private final String period;

    private final float fractionOfYear;

    /**
     * Matches codes case-insensitively under English casing, so "ONE_MONTH" resolves to ONE_MONTH;
     * an unknown code throws IllegalArgumentException carrying the given text.
     */
    public static SubscriptionPeriod fromValue(@Nonnull String value) {
        for (SubscriptionPeriod p : SubscriptionPeriod.values()) {
            if (p.period.toUpperCase(Locale.ENGLISH).equals(value.toUpperCase(Locale.ENGLISH))) {
                return p;
            }
        }
        throw new IllegalArgumentException(value);
    }

    SubscriptionPeriod(String period, float fractionOfYear) {
        this.period = period;
        this.fractionOfYear = fractionOfYear;
    }

    @Override
    public String toString() {
        return String.format("SubscriptionPeriod{mPeriod='%s', mFractionOfYear=%s}", period, fractionOfYear);
    }

    public String getPeriod() {
        return period;
    }

    public float getFractionOfYear() {
        return fractionOfYear;
    }

}
