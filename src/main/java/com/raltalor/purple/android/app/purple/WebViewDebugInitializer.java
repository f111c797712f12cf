/*
 * Turns on WebView remote content debugging for debuggable builds on KitKat or later, then
 * finishes the step; other builds are left unchanged.
 */
package com.raltalor.purple.android.app.purple;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.webkit.WebView;

import com.raltalor.purple.android.app.purple.initialization.InitializationTask;
import com.raltalor.purple.android.app.purple.initialization.TaskCallback;

public class WebViewDebugInitializer extends InitializationTask {

    private final Application app;

    public WebViewDebugInitializer(Application app) {
        this.app = app;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void run(final TaskCallback initialization) {

        // FLAG_DEBUGGABLE is the bit with value 2, so the masked flags equal 2 only when the app
        // is marked debuggable.
        if ((((app.getApplicationInfo().flags) & (ApplicationInfo.FLAG_DEBUGGABLE)) == 2) &&
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        initialization.onFinished();
    }
}
