package com.raltalor.purple.android.kiosk.purple.preview;

import com.raltalor.purple.android.commons.ResultListener;


/**
 * ResultListener that passes every result straight to the fragment's inject method.
 * PreviewDownloadHolder calls it with itself at the very start of its constructor, so the fragment
 * receives the holder before the holder looks up its views.
 */
final class FragmentResultCallback implements ResultListener {
    private final KioskIssuePreviewFragment fragment;

    private FragmentResultCallback(KioskIssuePreviewFragment fragment) {
        this.fragment = fragment;
    }

    public static ResultListener create(KioskIssuePreviewFragment fragment) {
        return new FragmentResultCallback(fragment);
    }

    @Override
    public void onResult(Object o) {
        fragment.inject(o);
    }
}
