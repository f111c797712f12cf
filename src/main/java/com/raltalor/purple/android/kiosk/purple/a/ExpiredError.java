/*
 * Singleton IssuePurchase value; the private constructor leaves INSTANCE as the only object.
 */
package com.raltalor.purple.android.kiosk.purple.a;

import com.raltalor.purple.android.kiosk.IssuePurchase;

public class ExpiredError extends IssuePurchase {

    public static final ExpiredError INSTANCE = new ExpiredError();

    private ExpiredError() {
    }
}
