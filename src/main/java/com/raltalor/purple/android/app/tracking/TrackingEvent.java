package com.raltalor.purple.android.app.tracking;

import java.util.Map;

/**
 * A named event with string parameters, handed to the tracking backends; the parameters fill the
 * placeholders of the configured templates.
 */
public interface TrackingEvent {

    /**
     * Name under which the event is looked up in the tracking config.
     */
    String getName();

    /**
     * Values for the template placeholders, keyed by placeholder name.
     */
    Map<String, String> getParameters();

}
