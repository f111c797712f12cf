package com.raltalor.purple.android.kiosk.purple.preview;

import com.raltalor.purple.android.commons.provider.FileContentProvider;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Stateless, so one shared instance; maps a file content provider to its content bundle.
 */
final class FragmentBundleFunction implements rx.functions.Func1 {
    private static final FragmentBundleFunction INSTANCE = new FragmentBundleFunction();

    private FragmentBundleFunction() {
        // NOP
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    @LambdaForm$Hidden
    public Object call(Object o) {
        return KioskIssuePreviewFragment.bundleFromProvider((FileContentProvider) o);
    }
}
