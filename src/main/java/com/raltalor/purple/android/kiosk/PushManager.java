/*
 * Contract for receiving push intents and handing them to registered listeners; @Keep stops code
 * shrinking from removing or renaming it.
 */
package com.raltalor.purple.android.kiosk;

import android.content.Intent;
import android.support.annotation.Keep;

@Keep
public interface PushManager {

    String KEY_MESSAGE = "msg";
    String KEY_TYPE = "type";
    String PUSH_TYPE_MESSAGE = "1";

    void onPushIntentReceived(Intent intent);

    void unregisterPushListener(PushListener pushListener);

    void registerPushListener(PushListener pushListener);
}
