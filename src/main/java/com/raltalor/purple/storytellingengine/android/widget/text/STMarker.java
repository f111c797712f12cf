/*
 * Tracks a named span of positions, its midpoint and a list of typed events, and can be parcelled
 * and sorted by midpoint. Callers reset the span, widen it with extendStart and extendEnd, then
 * call computeCenter before relying on getCenter or compareTo. findEvent returns the first
 * attached event of a given type. Only the name, start, end and events cross a parcel.
 */
package com.raltalor.purple.storytellingengine.android.widget.text;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class STMarker implements Parcelable, Comparable {

    private String name;
    private int start;
    private int end;
    /**
     * Stays zero until computeCenter runs. Position and length do not depend on start and end and
     * are set only through their setters.
     */
    private int center;
    private int position;
    private int length;
    private List<STMarkerEvent> events = new ArrayList<>();

    /**
     * Casts without a check, so comparing with anything that is not an STMarker throws
     * ClassCastException. Two markers with the same center compare as 0 whatever their other
     * fields hold.
     */
    @Override
    public int compareTo(final Object another) {
        return compareByCenter((STMarker) another);
    }

    public STMarker() {
        // reset leaves an empty span, so the first extendStart or extendEnd call always takes its
        // argument.
        reset();
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final STMarker stMarker = (STMarker) obj;

        if (start != stMarker.start) {
            return false;
        }
        if (end != stMarker.end) {
            return false;
        }
        if (center != stMarker.center) {
            return false;
        }
        if (position != stMarker.position) {
            return false;
        }
        if (length != stMarker.length) {
            return false;
        }
        if (name != null ? !name.equals(stMarker.name) : stMarker.name != null) {
            return false;
        }
        return events != null ? events.equals(stMarker.events) : stMarker.events == null;
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + start;
        result = 31 * result + end;
        result = 31 * result + center;
        result = 31 * result + position;
        result = 31 * result + length;
        result = 31 * result + (events != null ? events.hashCode() : 0);
        return result;
    }

    public int compareByCenter(final STMarker other) {
        return Integer.compare(this.center, other.center);
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    /**
     * Only ever lowers start: after reset, extendStart(40) sets 40, and a later extendStart(50)
     * leaves it at 40.
     */
    public void extendStart(final int start) {
        if (this.start > start) {
            this.start = start;
        }
    }

    public void extendEnd(final int end) {
        if (this.end < end) {
            this.end = end;
        }
    }

    public int getCenter() {
        return center;
    }

    public void computeCenter() {
        // Integer division truncates toward zero, so start 10 and end 31 give 20. On a span still
        // in its reset state, MAX_VALUE plus MIN_VALUE is -1, so the center comes out as 0.
        this.center = (start + end) / 2;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(final int position) {
        this.position = position;
    }

    public int getLength() {
        return length;
    }

    public void setLength(final int length) {
        this.length = length;
    }

    public STMarkerEvent findEvent(final STMarkerEvent.MarkerEventType type) {
        // Scans in insertion order and returns the first match, so when several events share a
        // type only the earliest one added is found. Returns null when none matches.
        for (final STMarkerEvent event : events) {
            if (event.getType().equals(type)) {
                return event;
            }
        }
        return null;
    }

    public void addEvent(final STMarkerEvent event) {
        events.add(event);
    }

    public void reset() {
        start = Integer.MAX_VALUE;
        end = Integer.MIN_VALUE;
    }

    public static final Parcelable.Creator<STMarker> CREATOR = new STMarkerCreator();

    /**
     * Reads the name, start, end and then the event list, mirroring writeToParcel. The list is
     * read with STMarkerEvent's class loader so its entries can be rebuilt.
     */
    protected STMarker(Parcel in) {
        name = in.readString();
        start = in.readInt();
        end = in.readInt();
        events = new ArrayList<>();
        in.readList(events, STMarkerEvent.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(name);
        dest.writeInt(start);
        dest.writeInt(end);
        dest.writeList(events);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
