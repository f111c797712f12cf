package com.raltalor.purple.android.content;

import java.io.IOException;

/**
 * Thrown when the server asks for payment before a file of a content package may be read (HTTP 402
 * Payment Required).
 */
public class ContentReadException extends IOException {

    private static final long serialVersionUID = 1L;

    /**
     * There are no arguments and the message is fixed, so it only ever reports the 402 case.
     */
    public ContentReadException() {
        super("The content may not be read without payment (402)");
    }
}
