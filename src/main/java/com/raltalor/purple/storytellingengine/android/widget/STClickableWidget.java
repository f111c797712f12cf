/*
 * Holds the activate and deactivate action lists of a tappable widget and carries them through
 * equality, hashing and parcelling on top of the STWidget fields. TapListener reads both lists on
 * each tap and keeps the toggle state itself, so the model holds no tap state. The parcel
 * constructor reads the lists in the same order writeToParcel writes them, after the superclass
 * part, so the two must change together.
 */
package com.raltalor.purple.storytellingengine.android.widget;

import android.os.Parcel;

import com.raltalor.purple.storytellingengine.android.widget.action.StorytellingAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Widget that reacts to taps: the first tap runs the primary ("activate") actions; when
 * secondary ("deactivate") actions exist, the next tap runs those and the widget toggles between
 * the two.
 */
public abstract class STClickableWidget extends STWidget {

    /**
     * Both lists start empty and are used below without a null check, so the setters must not
     * receive null.
     */
    protected List<StorytellingAction> primaryActions = new ArrayList<>();

    protected List<StorytellingAction> secondaryActions = new ArrayList<>();

    protected STClickableWidget() {
    }

    protected STClickableWidget(Parcel in) {
        super(in);
        // readList appends to the empty lists that the field initializers have already created.
        in.readList(primaryActions, StorytellingAction.class.getClassLoader());
        in.readList(secondaryActions, StorytellingAction.class.getClassLoader());
    }

    public List<StorytellingAction> getPrimaryActions() {
        return primaryActions;
    }

    public void setPrimaryActions(List<StorytellingAction> primaryActions) {
        this.primaryActions = primaryActions;
    }

    public List<StorytellingAction> getSecondaryActions() {
        return secondaryActions;
    }

    public void setSecondaryActions(List<StorytellingAction> secondaryActions) {
        this.secondaryActions = secondaryActions;
    }

    /**
     * Whether a tap on the widget has anything to do.
     */
    public boolean isClickable() {
        // True even with only deactivate actions: the first tap then runs the empty primary list
        // and the second tap runs the secondary one.
        return !primaryActions.isEmpty() || !secondaryActions.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        STClickableWidget that = (STClickableWidget) o;
        return primaryActions.equals(that.primaryActions) && secondaryActions.equals(that.secondaryActions);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + primaryActions.hashCode();
        result = 31 * result + secondaryActions.hashCode();
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(primaryActions);
        dest.writeList(secondaryActions);
    }
}
