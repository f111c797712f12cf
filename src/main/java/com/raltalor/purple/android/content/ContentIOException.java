package com.raltalor.purple.android.content;

import java.io.IOException;

/**
 * Thrown when the server refuses access to a file of a content package (HTTP 403 Forbidden).
 */
public class ContentIOException extends IOException {

    private static final long serialVersionUID = 1L;

    public ContentIOException() {
        // The message is fixed and names neither the file nor the request.
        super("Access to the content was refused by the server (403)");
    }
}
