package com.raltalor.purple.android.kiosk.purple.billing.google;

/**
 * Type of requests send to {@link GoogleBillingService}.
 * <p/>
 * Priority to fire is defined by the order of types:
 * {@link RequestType#PRICE_SINGLE} > {@link RequestType#PURCHASE} >
 * {@link RequestType#RESTORE} > {@link RequestType#PRICE_MULTIPLE}
 */
enum RequestType {
    PRICE_SINGLE,
    PURCHASE,
    RESTORE,
    PRICE_MULTIPLE
}
