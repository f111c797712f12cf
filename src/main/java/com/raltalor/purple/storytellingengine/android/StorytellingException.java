/*
 * Checked exception for engine failures, with constructors for a message, a message plus cause, or
 * a cause alone.
 */
package com.raltalor.purple.storytellingengine.android;

public class StorytellingException extends Exception {

    public StorytellingException(final String detailMessage) {
        super(detailMessage);
    }

    public StorytellingException(final String detailMessage, final Throwable throwable) {
        super(detailMessage, throwable);
    }

    public StorytellingException(final Throwable throwable) {
        super(throwable);
    }
}
