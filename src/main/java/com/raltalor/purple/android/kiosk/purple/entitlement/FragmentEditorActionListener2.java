/*
 * Editor action listener for a text field that forwards every IME action, with its arguments
 * unchanged, to the fragment's onPasswordEditorAction, whose boolean result tells the TextView
 * whether the action was consumed.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

import android.view.KeyEvent;
import android.widget.TextView;

final class FragmentEditorActionListener2 implements TextView.OnEditorActionListener {
    private final BaseEntitlementFragment fragment;

    private FragmentEditorActionListener2(BaseEntitlementFragment kioskEntitlementFragment) {
        fragment = kioskEntitlementFragment;
    }

    /**
     * Each call returns a new listener bound to the given fragment.
     */
    public static TextView.OnEditorActionListener create(BaseEntitlementFragment kioskEntitlementFragment) {
        return new FragmentEditorActionListener2(kioskEntitlementFragment);
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return fragment.onPasswordEditorAction(textView, i, keyEvent);
    }
}
