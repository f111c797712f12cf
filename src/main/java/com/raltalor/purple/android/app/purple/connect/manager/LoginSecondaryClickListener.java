/*
 * Click listener that passes a tap, with the tapped view, to the login fragment's onSignUpClick.
 * It is built through create because the constructor is private.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import android.view.View;

final class LoginSecondaryClickListener implements View.OnClickListener {

    private final PurpleManagerLoginFragment fragment;

    private LoginSecondaryClickListener(PurpleManagerLoginFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(PurpleManagerLoginFragment fragment) {
        return new LoginSecondaryClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        this.fragment.onSignUpClick(v);
    }

}
