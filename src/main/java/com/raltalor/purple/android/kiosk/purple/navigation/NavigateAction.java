package com.raltalor.purple.android.kiosk.purple.navigation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A parcelable navigation step, optionally started by a parent action.
 */
public abstract class NavigateAction implements Parcelable {

    /**
     * The parent action, may be null.
     */
    private final NavigateAction parent;

    /**
     * Constructor without parent action.
     */
    protected NavigateAction() {
        // The cast picks the parent-action constructor rather than the Parcel one.
        this((NavigateAction) null);
    }

    /**
     * Constructor with parent action.
     *
     * @param parent the parent action, if available.
     */
    protected NavigateAction(NavigateAction parent) {
        this.parent = parent;
    }

    /**
     * Constructs action from parcel.
     *
     * @param in the parcel for deserialization.
     */
    protected NavigateAction(Parcel in) {
        // The parent is read first, so subclasses must read their own fields after calling this
        // constructor.
        this.parent = in.readParcelable(NavigateAction.class.getClassLoader());
    }

    /**
     * Executes the navigation.
     *
     * @param navigationHost the navigation host.
     */
    public abstract void navigate(NavigationHost navigationHost);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay the first write, matching the parcel constructor's read order; a null parent
        // is written as null.
        dest.writeParcelable(parent, flags);
    }
}
