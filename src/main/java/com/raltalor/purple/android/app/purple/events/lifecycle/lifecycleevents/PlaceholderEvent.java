/*
 * Declares an empty class that extends no event type and carries no data.
 */
package com.raltalor.purple.android.app.purple.events.lifecycle.lifecycleevents;

public class PlaceholderEvent {
}
