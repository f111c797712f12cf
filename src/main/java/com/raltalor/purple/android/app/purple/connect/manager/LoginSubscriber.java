/*
 * Rx subscriber for one login attempt. Each LoginInfo it receives stores that response's session
 * id and the email used to sign in. On completion, the activity switches to a publications
 * fragment built from the stored session id and refreshes its options menu. On error, the failure
 * is logged and the login fragment's error container is shown.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import android.view.View;

import com.raltalor.purple.android.app.purple.connect.manager.model.LoginInfo;

import rx.Subscriber;

class LoginSubscriber extends Subscriber<LoginInfo> {

    final PurpleManagerLoginFragment loginFragment;

    final String email;

    LoginSubscriber(PurpleManagerLoginFragment loginFragment, String email) {
        this.loginFragment = loginFragment;
        this.email = email;
    }

    @Override
    public void onNext(LoginInfo loginInfo) {
        saveSession(loginInfo);
    }

    @Override
    public void onCompleted() {
        PurpleManagerConnectActivity purpleManagerConnectActivity = (PurpleManagerConnectActivity) loginFragment.getActivity();
        // The session id is read back from storage with an empty-string default, so if onNext
        // never ran, an empty string is passed to the publications fragment.
        PurpleManagerPublicationsFragment purpleManagerPublicationsFragment = PurpleManagerPublicationsFragment.newInstance(loginFragment.persistentDataService.getString("manager_session_id", ""));
        purpleManagerConnectActivity.showFragment(purpleManagerPublicationsFragment);
        loginFragment.getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public void onError(Throwable e) {
        PurpleManagerLoginFragment.logger.error("Login to Purple Manager failed: {}", e.getMessage(), e);
        loginFragment.errorContainer.setVisibility(View.VISIBLE);
    }

    public void saveSession(LoginInfo loginInfo) {
        loginFragment.persistentDataService.putString("manager_session_id", loginInfo.getSessionId());
        loginFragment.persistentDataService.putString("manager_email", email);
    }
}
