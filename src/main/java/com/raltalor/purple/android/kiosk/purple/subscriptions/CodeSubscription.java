/*
 * A Subscription subclass that adds no state of its own: it is built empty or rebuilt from a
 * Parcel by the parent constructor, and it exposes a CREATOR so Android can unparcel it.
 */
package com.raltalor.purple.android.kiosk.purple.subscriptions;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;

public class CodeSubscription extends Subscription {
	
	public CodeSubscription() {
		
	}
	
	CodeSubscription(final Parcel in) {
		super(in);
	}
	
	public static final Parcelable.Creator<CodeSubscription> CREATOR = new CodeSubscriptionCreator();
}
