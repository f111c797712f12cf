/*
 * Holds no state: both constructors keep nothing, and createBundle returns a new empty Bundle on
 * each call.
 */
package com.raltalor.purple.storytellingengine.android;

import android.os.Bundle;

public class BundleWrapper {

    public BundleWrapper() {
    }

    public BundleWrapper(Bundle bundle) {
    }

    public Bundle createBundle() { return new Bundle(); }
}
