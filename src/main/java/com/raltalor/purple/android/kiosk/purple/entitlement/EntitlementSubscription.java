package com.raltalor.purple.android.kiosk.purple.entitlement;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;

/**
 * The subscription that an entitlement login stands for: its status is checked with the access
 * token as receipt, and the issues it unlocks are marked as granted by the login.
 */
public class EntitlementSubscription extends Subscription {

    /**
     * The subclass needs its own public CREATOR; the inherited one would unparcel a plain
     * Subscription instead.
     */
    public static final Parcelable.Creator<EntitlementSubscription> CREATOR = new EntitlementSubscriptionCreator();

    public EntitlementSubscription() {
        super();
    }

    /**
     * Reads the fields in the order {@link Subscription} writes them.
     */
    EntitlementSubscription(final Parcel in) {
        super(in);
    }
}
