/*
 * Names threads 'name #n', with n counting up from 1 for each factory instance; e.g. a factory
 * named ST-TP-io gives 'ST-TP-io #1', then 'ST-TP-io #2'.
 */
package com.raltalor.purple.storytellingengine.android;

import java.util.concurrent.atomic.AtomicInteger;

class NumberedThreadFactory extends NamedThreadFactory {

    /**
     * Atomic, so threads created at the same time still get distinct numbers.
     */
    private final AtomicInteger counter = new AtomicInteger();

    NumberedThreadFactory(String name) {
        super(name);
    }

    @Override
    protected String getName() {
        return String.format("%s #%d", super.getName(), counter.incrementAndGet());
    }
}
