/*
 * Pairs an event name with the ordered list of actions it runs, and makes the pair parcelable,
 * comparable and printable. The action list is final and filled in place through getActions, so it
 * has no setter. Parcelling writes the name and then the list, and the parcel constructor reads
 * them back in that order.
 */
package com.raltalor.purple.storytellingengine.android.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltalor.purple.storytellingengine.android.widget.action.StorytellingAction;

import java.util.ArrayList;
import java.util.List;

/**
 * A named widget event ("enter", "tap", "swipe_left", ...) with the actions it runs. Key-frame
 * animations among the actions are played by the widget's animation for the event.
 */
public class STEvent implements Parcelable {

    public static final Parcelable.Creator<STEvent> CREATOR = new Parcelable.Creator<STEvent>() {
        @Override
        public STEvent createFromParcel(Parcel in) {
            return new STEvent(in);
        }

        @Override
        public STEvent[] newArray(int size) {
            return new STEvent[size];
        }
    };

    private String name;

    /**
     * Created once and never replaced, so every caller of getActions sees the same list; its order
     * counts in equals.
     */
    private final List<StorytellingAction> actions = new ArrayList<>();

    public STEvent() {
    }

    protected STEvent(Parcel in) {
        name = in.readString();
        in.readList(actions, StorytellingAction.class.getClassLoader());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The live list; the parser adds the parsed actions to it.
     */
    public List<StorytellingAction> getActions() {
        return actions;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        STEvent that = (STEvent) o;
        // Names are compared null-safely, with two null names counting as equal; actions must
        // match element by element and in order.
        return (name != null ? name.equals(that.name) : that.name == null) && actions.equals(that.actions);
    }

    @Override
    public int hashCode() {
        // Example: a null name with no actions hashes to 31 * 0 + 1 = 1, since an empty list
        // hashes to 1.
        return 31 * (name != null ? name.hashCode() : 0) + actions.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeList(actions);
    }

    @Override
    public String toString() {
        return "STEvent{name='" + name + "', actions=" + actions + '}';
    }
}
