/*
 * A ResultListener that hands any result object to the fragment's onIssueInfoViewCreated.
 * IssueViewHolder calls it with each new info view.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.commons.ResultListener;

final class KioskFragmentConsumer implements ResultListener {

    private final KioskFragment fragment;

    private KioskFragmentConsumer(KioskFragment fragment) {
        this.fragment = fragment;
    }

    public static ResultListener create(KioskFragment fragment) {
        return new KioskFragmentConsumer(fragment);
    }

    @Override
    public void onResult(Object object) {
        fragment.onIssueInfoViewCreated(object);
    }
}
