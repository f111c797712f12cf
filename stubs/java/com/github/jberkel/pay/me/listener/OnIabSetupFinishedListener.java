// Stand-in written for this project: the in-app billing helper (pay-me) is not served by any registry. No store is behind it: it answers "unpaid".
package com.github.jberkel.pay.me.listener;

import com.github.jberkel.pay.me.IabResult;

/**
 * Told when the helper's setup has finished.
 */
public interface OnIabSetupFinishedListener {

    void onIabSetupFinished(IabResult result);
}
