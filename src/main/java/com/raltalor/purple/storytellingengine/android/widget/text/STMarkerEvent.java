/*
 * Pairs a marker event type with the list of storytelling actions it carries, and can be compared,
 * hashed and parcelled. STMarker looks these up by type through findEvent. The nested enum maps
 * short lowercase strings to types through fromValue.
 */
package com.raltalor.purple.storytellingengine.android.widget.text;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltalor.purple.storytellingengine.android.widget.action.StorytellingAction;

import java.util.ArrayList;
import java.util.List;

public class STMarkerEvent implements Parcelable {

    private List<StorytellingAction> actions;
    private MarkerEventType type;

    public STMarkerEvent() {
        actions = new ArrayList<>();
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final STMarkerEvent that = (STMarkerEvent) obj;

        // The type is an enum, so == is an identity check that also handles null on both sides.
        return type == that.type && (actions != null ? actions.equals(that.actions) : that.actions == null);
    }

    @Override
    public int hashCode() {
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (actions != null ? actions.hashCode() : 0);
        return result;
    }

    public MarkerEventType getType() {
        return type;
    }

    public void setType(final MarkerEventType type) {
        this.type = type;
    }

    /**
     * Returns the live list, so a caller that adds actions changes this event, including its
     * equals and hashCode results.
     */
    public List<StorytellingAction> getActions() {
        return actions;
    }

    public void setActions(final List<StorytellingAction> actions) {
        this.actions = actions;
    }

    public static final Parcelable.Creator<STMarkerEvent> CREATOR = new STMarkerEventCreator();

    protected STMarkerEvent(Parcel in) {
        // The type is carried as its ordinal, with -1 for null. Reordering or inserting enum
        // constants changes which type a stored ordinal maps to: ordinal 1 is SCROLL_DOWN only
        // while that constant is declared second.
        final int tmpType = in.readInt();
        type = tmpType == -1 ? null : MarkerEventType.values()[tmpType];
        actions = new ArrayList<>();
        in.readList(actions, StorytellingAction.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeList(actions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public enum MarkerEventType {

        SCROLL_UP("scroll_up"),
        SCROLL_DOWN("scroll_down");

        private final String value;

        private MarkerEventType(final String value) {
            this.value = value;
        }

        /**
         * Matches the string value exactly and with case, so "scroll_up" gives SCROLL_UP. Any
         * other input, including null, throws IllegalArgumentException.
         */
        public static MarkerEventType fromValue(final String stringValue) {
            for (final MarkerEventType enumValue : values()) {
                if (enumValue.value.equals(stringValue)) {
                    return enumValue;
                }
            }

            throw new IllegalArgumentException("Unknown value " + stringValue);
        }

    }
}
