/*
 * Login screen for the manager backend, made of an e-mail field, a password field, a login button
 * and a sign-up button. Both buttons get listener objects created with this fragment. onLoginClick
 * sends the typed credentials to backendApi.login on an IO thread and delivers the result on the
 * main thread to a LoginSubscriber, which also receives the e-mail. onSignUpClick opens the
 * configured sign-up URL through an ACTION_VIEW intent. onReleaseViews clears every view field, so
 * the click handlers depend on the view still existing when they run.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.PurpleAppBaseFragment;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;
import com.raltalor.purple.android.commons.KeyboardUtils;
import com.raltalor.purple.android.commons.view.ViewUtils;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PurpleManagerLoginFragment extends PurpleAppBaseFragment {

    static final Logger logger = LoggerFactory.getLogger(PurpleManagerLoginFragment.class);

    @Inject
    ManagerBackendAPI backendApi;

    @Inject
    PersistentDataService persistentDataService;

    @Inject
    AppConfigurationManager configManager;

    private EditText emailField;

    private EditText passwordField;

    private Button loginButton;

    private Button signUpButton;

    LinearLayout errorContainer;

    public static PurpleManagerLoginFragment newInstance() {
        final PurpleManagerLoginFragment fragment = new PurpleManagerLoginFragment();
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_purple_manager_login, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emailField = ViewUtils.findView(view, ViewIds.edit_email);
        passwordField = ViewUtils.findView(view, ViewIds.edit_password);
        loginButton = ViewUtils.findView(view, ViewIds.btn_login);
        signUpButton = ViewUtils.findView(view, ViewIds.btn_sign_up);
        errorContainer = ViewUtils.findView(view, ViewIds.container_login_error);

        emailField.setText("user@mail.example");
        passwordField.setText("PASSWORD_PLACEHOLDER");
        // The error area starts hidden when the view is created.
        errorContainer.setVisibility(View.GONE);

        // Each listener gets this fragment rather than a bare lambda.
        loginButton.setOnClickListener(LoginButtonClickListener.create(this));
        signUpButton.setOnClickListener(LoginSecondaryClickListener.create(this));
    }

    @Override
    protected void saveState(final Bundle bundle) {
    }

    @Override
    protected void onReleaseViews() {
        emailField = null;
        passwordField = null;
        loginButton = null;
        signUpButton = null;
        errorContainer = null;
    }

    void onLoginClick(final View view) {
        // Values are read as typed when the click happens, with no trimming or empty check before
        // they are sent.
        final String email = emailField.getText().toString();
        final String password = passwordField.getText().toString();
        // The request is subscribed here and runs asynchronously, so the method returns before the
        // login completes.
        backendApi.login(email, password, true).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoginSubscriber(this, email));
        // The keyboard is hidden after the request has started and does not wait for the result.
        hideKeyboard();
    }

    void onSignUpClick(final View view) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        // The URL comes from the configuration manager. startActivity throws
        // ActivityNotFoundException if no installed app handles the intent.
        final Uri uri = Uri.parse(configManager.getPurpleManagerSignUpUrl());
        intent.setData(uri);
        startActivity(intent);
    }

    private void hideKeyboard() {
        // getCurrentFocus returns null when no view has focus, and in that case there is no
        // keyboard to hide.
        final View focussedView = getActivity().getCurrentFocus();
        if (focussedView != null) {
            KeyboardUtils.hideKeyboard(getActivity(), focussedView);
        }
    }

}
