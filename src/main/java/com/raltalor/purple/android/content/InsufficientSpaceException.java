package com.raltalor.purple.android.content;

/**
 * Thrown when there is not enough free storage to download or extract a content package. It keeps
 * both sizes, so a dialog can show them; being serializable it can travel in fragment arguments.
 */
public class InsufficientSpaceException extends Exception {

    private static final long serialVersionUID = 1L;

    private final long requiredSize;

    private final long availableSize;

    /**
     * @param requiredSize  The number of bytes needed.
     * @param availableSize The number of bytes free.
     */
    public InsufficientSpaceException(final long requiredSize, final long availableSize) {
        // For example, 2048 required and 1024 available give "Insufficient space: 2048 bytes
        // required, 1024 bytes available". Both numbers are also kept in fields, so callers need
        // not parse the message.
        super(String.format("Insufficient space: %d bytes required, %d bytes available", requiredSize, availableSize));
        this.requiredSize = requiredSize;
        this.availableSize = availableSize;
    }

    /**
     * @return The number of bytes needed.
     */
    public long getRequiredSize() {
        return this.requiredSize;
    }

    /**
     * @return The number of bytes that were free.
     */
    public long getAvailableSize() {
        return this.availableSize;
    }
}
