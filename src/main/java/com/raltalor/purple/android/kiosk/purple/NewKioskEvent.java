/*
 * Event carrying one string value; the no-argument constructor stores an empty string instead of
 * null.
 */
package com.raltalor.purple.android.kiosk.purple;

public class NewKioskEvent {

    private final String value;

    public NewKioskEvent() {
        this("");
    }

    public NewKioskEvent(String value) {
        this.value = value;
    }
}
