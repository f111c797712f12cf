package com.raltalor.purple.android.kiosk.purple;

/**
 * Holds a callable and a function and passes both, uninvoked, to lambda$getPromoContentIssueId$1,
 * which decides how they combine.
 */
final class CallableChain implements rx.c.i {

    private final rx.c.i first;
    private final rx.c.j second;

    private CallableChain(final rx.c.i first, final rx.c.j second) {
        this.first = first;
        this.second = second;
    }

    public static rx.c.i create(final rx.c.i first, final rx.c.j second) {
        return new CallableChain(first, second);
    }

    /**
     * @see rx.c.i#call()
     */
    @Override
    public Object call() {
        return KioskSynchronizationStrategy.lambda$getPromoContentIssueId$1(first, second);
    }
}
