/*
 * Wraps a Func0 and a Func1 into a single no-argument RxJava function. Nothing runs until call,
 * which hands both to a KioskSynchronizationStrategy static method.
 */
package com.raltalor.purple.android.kiosk.purple;

final class CallableChain implements rx.functions.Func0 {

    private final rx.functions.Func0 first;
    private final rx.functions.Func1 second;

    private CallableChain(final rx.functions.Func0 first, final rx.functions.Func1 second) {
        this.first = first;
        this.second = second;
    }

    public static rx.functions.Func0 create(final rx.functions.Func0 first, final rx.functions.Func1 second) {
        return new CallableChain(first, second);
    }

    /**
     * @see rx.functions.Func0#call()
     */
    @Override
    public Object call() {
        // Both stored functions go over unchanged, in the order first then second. Each invocation
        // repeats the work, and the result comes back untyped.
        return KioskSynchronizationStrategy.lambda$getPromoContentIssueId$1(first, second);
    }
}
