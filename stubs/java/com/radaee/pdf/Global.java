// Replacement written for this project: a plain stand-in for the Radaee PDF library, which is not served.
package com.radaee.pdf;

import android.app.Activity;

/**
 * Stand-in for the library's global setup. No renderer is built, so Init reports that no PDF
 * renderer is available.
 */
public final class Global {

    private Global() {
    }

    /**
     * Returns false: there is no renderer to initialise with the licence data.
     */
    public static boolean Init(Activity activity, String companyName, String companyEmail, String serial) {
        return false;
    }

    /**
     * Removes the library's temporary files; the stand-in writes none.
     */
    public static void RemoveTmp() {
    }
}
