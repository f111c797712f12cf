/*
 * Receives a copy of the system-window insets whenever ScrimInsetsFrameLayout applies them.
 */
package com.raltalor.purple.android.app.purple.layout;

import android.graphics.Rect;

public interface InsetsCallback {

    void onInsetsChanged(Rect rect);
}
