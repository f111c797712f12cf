package com.raltalor.purple.android.kiosk.purple.billing.google;

/**
 * Default implementation of {@link Comparable} and {@link Runnable}.
 * <p>
 * Default priority is established via {@link RequestType}.
 * If two requests have given the same {@link #type} they will be sorted by
 * {@link #createdNanos}.
 */
abstract class PendingRequest implements Comparable<PendingRequest>, Runnable {

    private final GoogleBillingService service;
    private final RequestType type;
    private final long createdNanos;

    PendingRequest(final GoogleBillingService googleBillingService, final RequestType type) {
        this.service = googleBillingService;
        this.type = type;
        this.createdNanos = System.nanoTime();
    }

    @Override
    public int compareTo(final PendingRequest that) {
        return comparePriority(that);
    }

    protected abstract void perform(final BillingAction action);

    @Override
    public final void run() {
        perform(ServiceAction.create(service));
    }

    /**
     * Sorts by type first, lower ordinal first, so PURCHASE (1) before RESTORE (2) gives -1.
     * Requests of the same type sort by creation time, oldest first.
     */
    public int comparePriority(final PendingRequest that) {
        if (that.type == type) {
            // Same type: the earlier createdNanos comes first. Requests created in the same
            // nanosecond compare as equal.
            return (int) Math.signum(createdNanos - that.createdNanos);
        }
        return (int) Math.signum(type.ordinal() - that.type.ordinal());
    }
}
