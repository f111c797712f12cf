package com.raltalor.purple.android.kiosk.purple;

import java.util.concurrent.Callable;

/**
 * Callable wrapper passing a callable and a function to lambda$queryApi$3; call() declares
 * Exception so checked failures can propagate.
 */
final class ChainedCallableTask implements Callable {

    private final rx.c.i first;
    private final rx.c.j second;

    private ChainedCallableTask(final rx.c.i first, final rx.c.j second) {
        this.first = first;
        this.second = second;
    }

    public static Callable create(final rx.c.i first, final rx.c.j second) {
        return new ChainedCallableTask(first, second);
    }

    /**
     * @see Callable#call()
     */
    @Override
    public Object call() throws Exception {
        return KioskSynchronizationStrategy.lambda$queryApi$3(first, second);
    }
}
