// Replacement written for this project: a plain stand-in for the Radaee PDF library, which is not served.
package com.radaee.pdf;

/**
 * Stand-in for a PDF document. There is no renderer, so opening a document always fails with
 * {@link #ERROR_NO_RENDERER} and a document has no pages.
 */
public class Document {

    /**
     * Result of Open when the document cannot be rendered because no renderer is available.
     */
    public static final int ERROR_NO_RENDERER = -10;

    /**
     * Returns 0 on success, a negative error code otherwise; here always ERROR_NO_RENDERER.
     */
    public int Open(String path, String password) {
        return ERROR_NO_RENDERER;
    }

    public int GetPageCount() {
        return 0;
    }

    public void Close() {
    }
}
