package com.raltalor.purple.storytellingengine.android;

public class StorytellingLog$LogMessage {

    private final long timestamp;

    private final StorytellingLog$LogMessage$LogLevel level;

    private final String tag;

    private final String message;


    public static LogMessageBuilder createBuilder(String tag) {
        return new LogMessageBuilder(tag);
    }

    StorytellingLog$LogMessage(String tag, StorytellingLog$LogMessage$LogLevel level, String message) {
        // The timestamp is taken at construction, in milliseconds since the epoch, and not when
        // the message is added to a log.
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
        // Output looks like "[time][WARN][tag] text", with the timestamp formatted first.
        return String.format("[%s][%s][%s] %s", org.apache.commons.lang3.time.DateFormatUtils.ISO_TIME_TIME_ZONE_FORMAT.format(timestamp), level, tag, message);
    }
}
