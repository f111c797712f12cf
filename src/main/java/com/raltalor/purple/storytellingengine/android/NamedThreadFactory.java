/*
 * ThreadFactory that gives every thread the name from getName and the minimum priority; subclasses
 * change only the naming.
 */
package com.raltalor.purple.storytellingengine.android;

import java.util.concurrent.ThreadFactory;

import javax.annotation.Nonnull;

class NamedThreadFactory implements ThreadFactory {

    private final String name;

    NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(@Nonnull Runnable r) {
        // getName is called for each new thread, so a subclass can give each thread a different
        // name.
        Thread thread = new Thread(r, getName());
        thread.setPriority(Thread.MIN_PRIORITY);
        return thread;
    }

    protected String getName() { return this.name; }
}
