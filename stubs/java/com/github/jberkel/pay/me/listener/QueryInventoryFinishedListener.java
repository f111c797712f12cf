// Stand-in written for this project: the in-app billing helper (pay-me) is not served by any registry. No store is behind it: it answers "unpaid".
package com.github.jberkel.pay.me.listener;

import com.github.jberkel.pay.me.IabResult;
import com.github.jberkel.pay.me.model.Inventory;

/**
 * Told when an inventory query has finished; the inventory is null if it failed.
 */
public interface QueryInventoryFinishedListener {

    void onQueryInventoryFinished(IabResult result, Inventory inv);
}
