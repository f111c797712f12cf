package com.raltalor.purple.android.content;

/**
 * Thrown by a {@link ContentFileProcessor} when the downloaded files of a package could not be
 * processed; the cause tells why (e.g. an {@link InsufficientSpaceException}).
 */
public class ContentProcessingException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * @param message A description of the failed processing step.
     * @param cause   The error behind it.
     */
    public ContentProcessingException(final String message, final Throwable cause) {
        // Message and cause are both kept. Callers read the cause to learn why processing failed.
        super(message, cause);
    }
}
