/*
 * Fluent builder for log messages. The tag is fixed at construction, level and message are set by
 * chained calls, and build checks that all three are present before creating the message.
 */
package com.raltalor.purple.storytellingengine.android;

import android.text.TextUtils;

public class LogMessageBuilder {

    private final String tag;
    private StorytellingLog.LogMessage.LogLevel level;
    private String message;

    LogMessageBuilder(final String tag) {
        this.tag = tag;
    }

    public LogMessageBuilder setLevel(final StorytellingLog.LogMessage.LogLevel level) {
        this.level = level;
        return this;
    }

    public LogMessageBuilder setMessage(final String message) {
        this.message = message;
        return this;
    }

    public LogMessageBuilder setFormattedMessage(final String formatString, final Object... args) {
        // A format string that does not match the args throws here, when this method runs, not
        // later in build.
        this.message = String.format(formatString, args);
        return this;
    }

    public StorytellingLog.LogMessage build() {
        // An empty message counts as missing, so setMessage("") still makes build throw.
        if (tag == null || level == null || TextUtils.isEmpty(message)) {
            throw new IllegalStateException("Missing required params");
        }

        return new StorytellingLog.LogMessage(tag, level, message);
    }
}
