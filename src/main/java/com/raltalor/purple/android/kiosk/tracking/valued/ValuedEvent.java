package com.raltalor.purple.android.kiosk.tracking.valued;

import com.raltalor.purple.android.app.tracking.purchase.PurchaseEvent;
import com.raltalor.purple.android.kiosk.tracking.issueview.IssueViewEvent;

/**
 * A kiosk event that carries a value (a completed purchase with its price and currency),
 * trackable both as a purchase and as a kiosk event.
 */
public interface ValuedEvent extends IssueViewEvent, PurchaseEvent {

}
