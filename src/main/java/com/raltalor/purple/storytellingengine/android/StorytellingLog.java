package com.raltalor.purple.storytellingengine.android;

import com.bluejamesbond.text.ConcurrentModifiableLinkedList;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Simple app log which keeps track of {@link StorytellingLog$LogMessage LogMessages}.
 */
@SuppressWarnings("WeakerAccess")
public class StorytellingLog {

    private final List<StorytellingLog$LogMessage> messages;

    private final Set<LogListener> listeners;

    public StorytellingLog() {
        // A concurrently modifiable list, so adding messages while another thread iterates over
        // getMessages does not fail.
        this.messages = new ConcurrentModifiableLinkedList<>();
        this.listeners = new HashSet<>();
    }

    public void addMessage(final StorytellingLog$LogMessage message) {
        this.messages.add(message);

        notifyListeners(message);
    }

    public List<StorytellingLog$LogMessage> getMessages() {
        // A read-only view over the live list, so callers see later messages but cannot add their
        // own.
        return Collections.unmodifiableList(this.messages);
    }

    private void notifyListeners(final StorytellingLog$LogMessage message) {
        // Iterates over a copy, so a listener may add or remove listeners during the callback
        // without a ConcurrentModifiableException.
        final Set<LogListener> copyOfListeners = new HashSet<>(this.listeners);
        for (final LogListener listener : copyOfListeners) {
            listener.onLogMessage(message);
        }
    }
}
