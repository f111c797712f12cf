package com.raltalor.purple.storytellingengine.android.widget.action;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every action a widget, an event, a marker or a script can trigger. The name addresses
 * the widget that executes the action (a stage, a popup, an audio widget); navigation actions
 * leave the engine and go to the host through the config's ActionHandler.
 */
public abstract class StorytellingAction implements Parcelable {

    /**
     * Id of the widget that executes this action; subclasses keep it in step with their target id.
     */
    protected String name;

    /**
     * Enabled by default. The Parcel constructor overwrites it with the stored flag.
     */
    private boolean enabled = true;

    /**
     * Listeners are runtime state only and are not parcelled.
     */
    private final List<Listener> listeners = new ArrayList<>();

    protected StorytellingAction() {
    }

    /**
     * Reads name then the enabled flag, in the order writeToParcel writes them; subclasses read
     * their own fields afterwards.
     */
    protected StorytellingAction(Parcel in) {
        name = in.readString();
        enabled = in.readByte() != 0;
    }

    /**
     * Navigation actions leave the page (open a URL, jump to another page) and are handed to the
     * host; all others are executed inside the engine.
     */
    public abstract boolean isNavigation();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A disabled action is not executed and counts as not handled.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void addListener(Listener listener) {
        // The list is guarded by its own lock, so listeners may be added or removed from other
        // threads. Duplicates are kept once.
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(Listener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Tells every listener that this action has been performed; iterates over a copy, so a
     * listener may remove itself in its callback.
     */
    public void notifyListeners() {
        final List<Listener> copy;
        synchronized (listeners) {
            // Copies under the lock and calls outside it, so a callback can add or remove
            // listeners without holding the lock.
            copy = new ArrayList<>(listeners);
        }
        for (Listener listener : copy) {
            listener.onActionPerformed(this);
        }
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Subclasses call this first and append their own fields, so name and enabled always lead
        // the parcel.
        dest.writeString(name);
        dest.writeByte((byte) (enabled ? 1 : 0));
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{name='" + name + "', enabled=" + enabled + '}';
    }

    /**
     * Receives a callback once an action has been performed.
     */
    public interface Listener {

        void onActionPerformed(StorytellingAction action);
    }
}
