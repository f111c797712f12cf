/*
 * Keeps an in-memory list of log messages and tells each registered listener about every message
 * added. addMessage appends before it notifies, so a listener that reads getMessages already sees
 * the new entry.
 */
package com.raltalor.purple.storytellingengine.android;

import com.bluejamesbond.text.ConcurrentModifiableLinkedList;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Simple app log which keeps track of {@link LogMessage LogMessages}.
 */
@SuppressWarnings("WeakerAccess")
public class StorytellingLog {

    private final List<LogMessage> messages;

    private final Set<LogListener> listeners;

    public StorytellingLog() {
        this.messages = new ConcurrentModifiableLinkedList<>();
        this.listeners = new HashSet<>();
    }

    public void addMessage(final LogMessage message) {
        this.messages.add(message);

        notifyListeners(message);
    }

    public List<LogMessage> getMessages() {
        // Returns a read-only view, not a copy: callers see later messages but cannot add or
        // remove any.
        return Collections.unmodifiableList(this.messages);
    }

    private void notifyListeners(final LogMessage message) {
        // Looping over a copy lets a listener change the listener set from its callback without
        // breaking this loop.
        final Set<LogListener> copyOfListeners = new HashSet<>(this.listeners);
        for (final LogListener listener : copyOfListeners) {
            listener.onLogMessage(message);
        }
    }

    /**
     * One entry of the log: tag, level, message and the time it was created.
     */
    public static class LogMessage {
        private final long timestamp;

        private final LogLevel level;

        private final String tag;

        private final String message;


        public static LogMessageBuilder createBuilder(String tag) {
            return new LogMessageBuilder(tag);
        }

        LogMessage(String tag, LogLevel level, String message) {
            // The timestamp is taken when the message is built, in milliseconds since the epoch,
            // not when it is added to a log.
            this.timestamp = System.currentTimeMillis();
            this.tag = tag;
            this.level = level;
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        @Override
        public String toString() {
            // Prints time, level, tag and text, so a WARN message "low memory" tagged "Audio"
            // reads [time][WARN][Audio] low memory.
            return String.format("[%s][%s][%s] %s", org.apache.commons.lang3.time.DateFormatUtils.ISO_TIME_TIME_ZONE_FORMAT.format(timestamp), level, tag, message);
        }

        /**
         * Severity of a log message.
         */
        public enum LogLevel {
            DEBUG, INFO, WARN, ERROR
        }
    }
}
