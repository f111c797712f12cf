package com.raltalor.purple.android.content;

/**
 * Wraps the error that made the download of a {@link ContentPackage} fail; the original error is
 * its cause, so callers can tell e.g. a missing file from a lack of space.
 */
public class ContentException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * @param cause The error that made the download fail.
     */
    public ContentException(final Throwable cause) {
        // Only the cause is kept; the message becomes the cause's toString(), or null without a
        // cause.
        super(cause);
    }
}
