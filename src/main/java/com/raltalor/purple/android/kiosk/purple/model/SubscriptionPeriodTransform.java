/*
 * Simple XML transform that turns a subscription period code into a SubscriptionPeriod when
 * reading and back into its lower-case code when writing; it delegates parsing to
 * SubscriptionPeriod.fromValue, so unknown codes raise IllegalArgumentException while reading.
 */
package com.raltalor.purple.android.kiosk.purple.model;

import org.simpleframework.xml.transform.Transform;

public class SubscriptionPeriodTransform implements Transform<SubscriptionPeriod> {

    @Override
    public SubscriptionPeriod read(String value) throws Exception {
        return parsePeriod(value);
    }

    @Override
    public String write(SubscriptionPeriod value) throws Exception {
        return formatPeriod(value);
    }

    public SubscriptionPeriod parsePeriod(String value) throws Exception {
        return SubscriptionPeriod.fromValue(value);
    }

    public String formatPeriod(SubscriptionPeriod value) throws Exception {
        return value.getPeriod();
    }

}
