/*
 * Same storage as BaseTrackingEvent: a name fixed at construction and a HashMap of string
 * parameters. getParameters returns a read-only view over that map, so it reflects later
 * putParameter calls, and a put through the view throws UnsupportedOperationException.
 */
package com.raltalor.purple.android.app.tracking.base.data;

import com.raltalor.purple.android.app.tracking.TrackingEvent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class EventData implements TrackingEvent {

    private final Map<String, String> parameters = new HashMap<String, String>();

    private final String name;

    public EventData(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Map<String, String> getParameters() {
        return Collections.unmodifiableMap(this.parameters);
    }

    public void putParameter(String key, String value) {
        this.parameters.put(key, value);
    }

}
