/*
 * Contract for a component that takes action, view and purchase events without any EventConfig,
 * holds boolean preferences and reports whether tracking is enabled.
 */
package com.raltalor.purple.android.app.tracking.base;

import com.raltalor.purple.android.app.tracking.action.ActionEvent;
import com.raltalor.purple.android.app.tracking.purchase.PurchaseEvent;
import com.raltalor.purple.android.app.tracking.view.ErrorEvent;

public interface TrackingManager {

    void trackAction(ActionEvent event);

    void trackView(ErrorEvent event);

    void trackPurchase(PurchaseEvent purchaseEvent);

    void setBooleanPreference(String key, boolean value);

    boolean isTrackingEnabled();

}
