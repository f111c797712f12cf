/*
 * Callback that receives an Intent passed on by a push manager.
 */
package com.raltalor.purple.android.kiosk;

import android.content.Intent;

public interface PushListener {

    void onIntentReceived(Intent intent);
}
