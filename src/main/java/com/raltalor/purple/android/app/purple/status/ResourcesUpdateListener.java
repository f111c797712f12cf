/*
 * Callback pair through which resource update tasks report success or an error.
 */
package com.raltalor.purple.android.app.purple.status;

public interface ResourcesUpdateListener {

    void onSuccess();

    void onError(Exception e);
}
