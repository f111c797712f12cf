// Stand-in written for this project: the in-app billing helper (pay-me) is not served by any registry. No store is behind it: it answers "unpaid".
package com.github.jberkel.pay.me.listener;

import com.github.jberkel.pay.me.IabResult;
import com.github.jberkel.pay.me.model.Purchase;

/**
 * Told when a purchase flow has finished; the purchase is null unless it succeeded.
 */
public interface OnIabPurchaseFinishedListener {

    void onIabPurchaseFinished(IabResult result, Purchase info);
}
