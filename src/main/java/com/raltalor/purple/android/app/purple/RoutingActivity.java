/*
 * Trampoline activity that receives an incoming link, rewrites its URI through three UriUtils
 * helpers and hands it to SplashActivity, then finishes at once.
 */
package com.raltalor.purple.android.app.purple;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.raltalor.purple.android.app.purple.splash.SplashActivity;
import com.raltalor.purple.android.commons.util.UriUtils;

public class RoutingActivity extends Activity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();

        Intent newIntent = new Intent(RoutingActivity.this, SplashActivity.class);
        // The order matters: the dash suffix tied to this package name is removed first, then the
        // URI is normalized to a string, then its scheme is adjusted before parsing it back.
        final Uri newData = Uri.parse(UriUtils.fixPkappScheme(UriUtils.uriToNormalizedString(UriUtils.removeDashSuffixFromUri(intent.getData(), this.getPackageName()))));
        newIntent.setData(newData);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(newIntent);
        // Finishing right away keeps this activity out of the back stack.
        finish();
    }
}
