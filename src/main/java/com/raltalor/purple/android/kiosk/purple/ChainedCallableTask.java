/*
 * Holds a Func0 and a Func1 as a java.util.concurrent.Callable. Any API that accepts a Callable
 * can then defer the KioskSynchronizationStrategy work they feed.
 */
package com.raltalor.purple.android.kiosk.purple;

import java.util.concurrent.Callable;

final class ChainedCallableTask implements Callable {

    private final rx.functions.Func0 first;
    private final rx.functions.Func1 second;

    private ChainedCallableTask(final rx.functions.Func0 first, final rx.functions.Func1 second) {
        this.first = first;
        this.second = second;
    }

    public static Callable create(final rx.functions.Func0 first, final rx.functions.Func1 second) {
        return new ChainedCallableTask(first, second);
    }

    /**
     * @see Callable#call()
     */
    @Override
    public Object call() throws Exception {
        // This call declares throws Exception, unlike the Func0 variant, so a checked exception
        // from the strategy method reaches whoever runs the task.
        return KioskSynchronizationStrategy.lambda$queryApi$3(first, second);
    }
}
