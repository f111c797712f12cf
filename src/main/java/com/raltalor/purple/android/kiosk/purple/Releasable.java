/*
 * Declares one no-argument release method for implementers to supply.
 */
package com.raltalor.purple.android.kiosk.purple;

public interface Releasable {
    void release();
}
