/*
 * Empty base type that KioskPurchasesManager.getIssuePurchase returns for an issue.
 */
package com.raltalor.purple.android.kiosk;

public abstract class IssuePurchase {

}
