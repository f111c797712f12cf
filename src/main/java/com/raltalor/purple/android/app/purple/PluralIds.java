/*
 * Two int constants with the consecutive values 2131755008 and 2131755009.
 */
package com.raltalor.purple.android.app.purple;

public final class PluralIds
{

    public static final int pages = 2131755008;

    public static final int purchase_subscription_months = 2131755009;

}
