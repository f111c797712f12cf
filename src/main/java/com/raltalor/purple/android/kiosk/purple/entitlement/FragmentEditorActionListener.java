/*
 * Forwards editor actions from a TextView to the fragment's onUsernameEditorAction. The boolean it
 * returns tells the TextView whether the action was consumed.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

import android.view.KeyEvent;
import android.widget.TextView;

final class FragmentEditorActionListener implements TextView.OnEditorActionListener {
    private final BaseEntitlementFragment fragment;

    private FragmentEditorActionListener(BaseEntitlementFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns a new listener bound to the given fragment on each call.
     */
    public static TextView.OnEditorActionListener create(BaseEntitlementFragment fragment) {
        return new FragmentEditorActionListener(fragment);
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return this.fragment.onUsernameEditorAction(view, actionId, event);
    }
}
