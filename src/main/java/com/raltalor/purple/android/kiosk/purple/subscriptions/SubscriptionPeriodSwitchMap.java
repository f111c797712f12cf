/*
 * Fills a table once, during class initialisation, that maps each SubscriptionPeriod ordinal to a
 * fixed case number from 1 to 6. Switch code can then branch on these stable numbers instead of on
 * ordinals, which change if the enum is reordered.
 */
package com.raltalor.purple.android.kiosk.purple.subscriptions;

import com.raltalor.purple.android.kiosk.purple.model.SubscriptionPeriod;

/**
 * Maps each {@link SubscriptionPeriod} to its case index for switch statements.
 */
class SubscriptionPeriodSwitchMap {
    /**
     * Sized to the number of enum constants at runtime. Any constant not assigned below keeps the
     * default 0, which matches no case.
     */
    static final int[] $SwitchMap$com$raltalor$purple$android$kiosk$purple$model$SubscriptionPeriod = new int[SubscriptionPeriod.values().length];

    static {
        // Each assignment has its own try, so a constant missing at runtime (NoSuchFieldError)
        // leaves only that slot at 0. For example, SEVEN_DAYS gets 1 whatever its ordinal is.
        try {
            $SwitchMap$com$raltalor$purple$android$kiosk$purple$model$SubscriptionPeriod[SubscriptionPeriod.SEVEN_DAYS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raltalor$purple$android$kiosk$purple$model$SubscriptionPeriod[SubscriptionPeriod.ONE_MONTH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raltalor$purple$android$kiosk$purple$model$SubscriptionPeriod[SubscriptionPeriod.TWO_MONTHS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raltalor$purple$android$kiosk$purple$model$SubscriptionPeriod[SubscriptionPeriod.THREE_MONTHS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raltalor$purple$android$kiosk$purple$model$SubscriptionPeriod[SubscriptionPeriod.SIX_MONTHS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raltalor$purple$android$kiosk$purple$model$SubscriptionPeriod[SubscriptionPeriod.ONE_YEAR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
    }
}
