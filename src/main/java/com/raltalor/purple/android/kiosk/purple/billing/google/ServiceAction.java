/*
 * Adapts GoogleBillingService to BillingAction, so that running the action reports a finished
 * request back to the service; PendingRequest creates one of these each time it runs.
 */
package com.raltalor.purple.android.kiosk.purple.billing.google;

/**
 * Basic implementation of {@link #execute()} to call {@link GoogleBillingService#onRequestFinished()}.
 */
final class ServiceAction implements BillingAction {

    private final GoogleBillingService service;

    private ServiceAction(final GoogleBillingService googleBillingService) {
        service = googleBillingService;
    }

    /**
     * Returns a new instance on every call; nothing is cached.
     */
    public static BillingAction create(final GoogleBillingService googleBillingService) {
        return new ServiceAction(googleBillingService);
    }

    @Override
    public void execute() {
        service.onRequestFinished();
    }
}
