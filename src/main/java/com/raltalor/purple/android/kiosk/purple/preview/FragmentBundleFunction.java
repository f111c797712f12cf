/*
 * Stateless Rx mapping that takes a FileContentProvider and emits whatever the fragment's static
 * loadBundle builds from it; one shared instance serves every call. Input of any other type fails
 * with ClassCastException.
 */
package com.raltalor.purple.android.kiosk.purple.preview;

import com.raltalor.purple.android.commons.provider.FileContentProvider;


final class FragmentBundleFunction implements rx.functions.Func1 {
    private static final FragmentBundleFunction INSTANCE = new FragmentBundleFunction();

    private FragmentBundleFunction() {
        // NOP
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return KioskIssuePreviewFragment.loadBundle((FileContentProvider) o);
    }
}
