/*
 * Named event with a string parameter map filled by putParameter; getParameters returns a
 * read-only view that still reflects later puts, and putting an existing key replaces its value.
 */
package com.raltalor.purple.android.app.tracking;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class BaseTrackingEvent implements TrackingEvent {

    private final Map<String, String> parameters = new HashMap<String, String>();

    private final String name;

    public BaseTrackingEvent(String name) {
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
