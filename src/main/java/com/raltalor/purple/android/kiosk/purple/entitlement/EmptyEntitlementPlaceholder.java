/*
 * A class with no fields, methods or constructor of its own.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

public class EmptyEntitlementPlaceholder {
}
