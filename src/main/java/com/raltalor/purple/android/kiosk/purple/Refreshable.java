/*
 * Declares one no-argument refresh method for implementers to supply.
 */
package com.raltalor.purple.android.kiosk.purple;

public interface Refreshable {
    void refresh();
}
