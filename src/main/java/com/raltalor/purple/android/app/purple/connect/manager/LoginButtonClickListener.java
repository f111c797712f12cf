/*
 * Click listener that passes a tap on the login button, with the tapped view, to the login
 * fragment's onLoginClick.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import android.view.View;

final class LoginButtonClickListener implements View.OnClickListener {

    private final PurpleManagerLoginFragment fragment;

    /**
     * The constructor is private, so instances come only from create.
     */
    private LoginButtonClickListener(PurpleManagerLoginFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(PurpleManagerLoginFragment fragment) {
        return new LoginButtonClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        this.fragment.onLoginClick(v);
    }

}
