/*
 * Login form fragment that binds its views once the view is ready and answers view callbacks from
 * an EntitlementPresenter. User input flows back the other way: clicks and IME send actions go to
 * the presenter through getCurrentPresenter. All view references are set in onViewReady and
 * cleared in onReleaseViews, and most callbacks dereference them without null checks, so calls are
 * expected only between those two points. Logout confirmation and error dialogs are shown on the
 * child fragment manager, and their outcomes are handled in onDialogResult.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.ColorIds;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.commons.OnDialogFragmentListener;
import com.raltalor.purple.android.commons.util.ActivityUtils;
import com.raltalor.purple.android.commons.util.ColorUtils2;
import com.raltalor.purple.android.commons.view.ViewUtils;
import com.raltalor.purple.android.kiosk.KioskTrackingService;
import com.raltalor.purple.android.kiosk.purple.BasePresenterFragment;
import com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseEntitlementFragment<V extends EntitlementView2, T extends EntitlementPresenter<V>> extends BasePresenterFragment<V, T> implements View.OnClickListener, OnDialogFragmentListener, EntitlementView2 {

    /**
     * Shared empty filter array used when a length limit is zero or negative, so setFilters
     * removes any earlier cap.
     */
    private static final InputFilter[] NO_FILTERS = new InputFilter[0];
    private static final Logger LOG = LoggerFactory.getLogger(BaseEntitlementFragment.class);
    /**
     * Filled by BaseEntitlementFragment$$InjectAdapter.injectMembers, together with
     * trackingService.
     */
    @Inject
    KioskConfigurationManager configurationManager;
    @Inject
    KioskTrackingService trackingService;
    protected View linksContainer;
    protected EditText usernameField;
    protected EditText passwordField;
    protected TextView registerLink;
    protected TextView recoveryLink;
    protected TextView moreLink;
    protected TextView description;
    protected TextView usernameText;
    protected View loadingOverlay;
    protected ImageView icon;
    protected Button loginLogoutButton;

    @Override
    public void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);
        linksContainer = ViewUtils.findView(view, ViewIds.container_entitlement_links);
        description = ViewUtils.findView(view, ViewIds.txt_entitlement_description);
        usernameField = ViewUtils.findView(view, ViewIds.edit_username);
        passwordField = ViewUtils.findView(view, ViewIds.edit_password);
        registerLink = ViewUtils.findView(view, ViewIds.txt_entitlement_link_register);
        // OR-ing in the underline flag keeps the existing paint flags while drawing the three
        // links as underlined text.
        registerLink.setPaintFlags(registerLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        registerLink.setOnClickListener(this);
        recoveryLink = ViewUtils.findView(view, ViewIds.txt_entitlement_link_recovery);
        recoveryLink.setPaintFlags(recoveryLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        recoveryLink.setOnClickListener(this);
        moreLink = ViewUtils.findView(view, ViewIds.txt_entitlement_link_more);
        moreLink.setPaintFlags(moreLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        moreLink.setOnClickListener(this);
        usernameText = ViewUtils.findView(view, ViewIds.txt_entitlement_username);
        loadingOverlay = ViewUtils.findView(view, ViewIds.overlay_loading);
        icon = ViewUtils.findView(view, ViewIds.img_entitlement_icon);
        // Tints the drawable the icon already holds from the layout with the kiosk icon foreground
        // color, then swaps it in.
        final Drawable tintedIcon = ColorUtils2.tintDrawable(getContext(), icon.getDrawable(), ColorIds.kiosk_entitlement_icon_foreground_color);
        icon.setImageDrawable(tintedIcon);
        loginLogoutButton = ViewUtils.findView(view, ViewIds.btn_entitlement_login_logout);
        loginLogoutButton.setOnClickListener(this);
    }

    @Override
    protected void saveState(Bundle outState) {
        // nothing to do
    }

    @Override
    protected void onReleaseViews() {
        // Drops every view reference and detaches this fragment as click listener from the four
        // clickable views, so views that outlive this call keep no link back to the fragment.
        linksContainer = null;
        description = null;
        usernameField = null;
        passwordField = null;
        if (registerLink != null) {
            registerLink.setOnClickListener(null);
        }
        registerLink = null;
        if (recoveryLink != null) {
            recoveryLink.setOnClickListener(null);
        }
        recoveryLink = null;
        if (moreLink != null) {
            moreLink.setOnClickListener(null);
        }
        moreLink = null;
        usernameText = null;
        loadingOverlay = null;
        icon = null;
        if (loginLogoutButton != null) {
            loginLogoutButton.setOnClickListener(null);
        }
        loginLogoutButton = null;
    }

    @Override
    public void setLoading(final boolean enabled) {
        // Resets to the logged-out form: login description, username text hidden, button labelled
        // login and username field shown; the flag only controls the password field.
        showLoginDescription();
        // Only usernameText is null-checked; the other views are dereferenced directly.
        if (this.usernameText != null) {
            this.usernameText.setVisibility(View.GONE);
        }
        this.loginLogoutButton.setText(PurpleResourceIds.entitlement_login);
        this.setUsernameVisible(true);
        this.setPasswordVisible(enabled);
    }

    @Override
    public void showMessage(String message) {
        // Switches to the logged-in look: the button reads logout, the description shows the
        // logged-in text, the message appears in usernameText and both input fields are hidden.
        this.loginLogoutButton.setText(PurpleResourceIds.entitlement_logout);
        this.description.setText(PurpleResourceIds.entitlement_logged_in_description);
        if (this.usernameText != null) {
            this.usernameText.setText(message);
            this.usernameText.setVisibility(View.VISIBLE);
        }
        this.setUsernameVisible(false);
        this.setPasswordVisible(false);
    }

    public void setUsernameVisible(final boolean visible) {
        this.usernameField.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setPasswordVisible(final boolean visible) {
        this.passwordField.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void clearInput() {
        // Shows the loading overlay; while it is visible, onClick ignores every click.
        loadingOverlay.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLogin() {
        // Hiding the overlay re-enables clicks; onDialogResult calls this when the login error
        // dialog reports back.
        this.loadingOverlay.setVisibility(View.GONE);
    }

    @Override
    public void setLoginEnabled(final boolean enabled) {
        loginLogoutButton.setEnabled(enabled);
    }

    @Override
    public void showLoginError() {
        // Only hides the soft keyboard; it needs both the activity and the root view, which are
        // null when the fragment is detached or has no view.
        FragmentActivity context = this.getActivity();
        View view = this.getView();
        if (context != null && view != null) {
            ActivityUtils.hideKeyboard(context, view);
        }
    }

    @Override
    public void clearCredentials() {
        // Shows the logout confirmation dialog; a positive result handled in onDialogResult calls
        // the presenter's logout.
        KioskEntitlementLogoutDialogFragment.newInstance().show(getChildFragmentManager(), KioskEntitlementLogoutDialogFragment.TAG);
    }

    @Override
    public void showError(EntitlementError error) {
        // Uses the same error dialog and fixed title as clearLoginState; only the message differs,
        // here the error's localized text.
        showErrorDialog(error.toLocalizedString(getContext()));
    }

    @Override
    public void clearLoginState() {
        // Fixed connection-error message in the shared error dialog.
        showErrorDialog(getString(PurpleResourceIds.entitlement_error_dialog_message_connection));
    }

    @Override
    public String getUsername() {
        return usernameField.getText().toString();
    }

    @Override
    public String getPassword() {
        return passwordField.getText().toString();
    }

    @Override
    public void setTextType(final KioskEntitlementTextType type) {
        // The password variation masks input and the text variant turns off suggestions; any other
        // value, DISABLED included, leaves the username input type unchanged.
        switch (type) {
            case TEXT:
                this.usernameField.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_CLASS_TEXT);
                break;

            case PASSWORD:
                this.usernameField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                break;

            default:
                break;
        }
    }

    @Override
    public void setSecondaryTextType(final KioskEntitlementTextType type) {

        switch (type) {
            // DISABLED hides the password field and gives the username field a send action with
            // its own handler, so login can start from that field alone.
            case DISABLED:
                this.passwordField.setVisibility(View.GONE);
                this.usernameField.setImeOptions(EditorInfo.IME_ACTION_SEND);
                this.usernameField.setOnEditorActionListener(this::onUsernameEditorAction);
                break;

            case TEXT:
                this.passwordField.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_CLASS_TEXT);
                break;

            case PASSWORD:
                this.passwordField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                break;

            default:
                break;
        }
        // Set for every type, including DISABLED, where the password field is hidden.
        this.passwordField.setOnEditorActionListener(this::onPasswordEditorAction);
    }

    /**
     * Returns true for send even when the field is empty, so the action is consumed, but login
     * runs only with non-empty text; other action ids return false and keep default handling.
     */
    boolean onUsernameEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (!this.usernameField.getText().toString().isEmpty()) {
                this.getCurrentPresenter().login();
            }
            handled = true;
        }
        return handled;
    }

    /**
     * Like onUsernameEditorAction but requires both fields non-empty; for example, username "a"
     * with an empty password consumes send without calling login.
     */
    boolean onPasswordEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (!this.passwordField.getText().toString().isEmpty() && !this.usernameField.getText().toString().isEmpty()) {
                this.getCurrentPresenter().login();
            }
            handled = true;
        }
        return handled;
    }

    @Override
    public void setProgressVisible(final boolean enabled) {
        // Shows or hides the entitlement icon according to the flag.
        this.icon.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitleResource(final int length) {
        // A positive value caps username length: 20 installs a single LengthFilter of 20, while 0
        // or a negative value installs NO_FILTERS and removes any earlier cap.
        final InputFilter[] filters = length > 0 ? new InputFilter[]{new InputFilter.LengthFilter(length)} : NO_FILTERS;
        this.usernameField.setFilters(filters);
    }

    @Override
    public void setMessageResource(final int length) {
        // Same rule as setTitleResource, applied to the password field.
        final InputFilter[] filters = length > 0 ? new InputFilter[]{new InputFilter.LengthFilter(length)} : NO_FILTERS;
        this.passwordField.setFilters(filters);
    }

    @Override
    public void setFormState(final boolean enableRegister, final boolean enableRecovery, final boolean enableMore) {
        // If any link is enabled, each link is shown or hidden on its own; if none is, the whole
        // container is hidden instead. Nothing here sets the container visible, so once hidden it
        // stays hidden across later calls.
        if (enableRegister || enableRecovery || enableMore) {
            registerLink.setVisibility(enableRegister ? View.VISIBLE : View.GONE);
            recoveryLink.setVisibility(enableRecovery ? View.VISIBLE : View.GONE);
            moreLink.setVisibility(enableMore ? View.VISIBLE : View.GONE);
        } else {
            linksContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRememberLogin(boolean remember) {
        // The flag controls only the visibility of the description text.
        description.setVisibility(remember ? View.VISIBLE : View.GONE);
    }

    @Override
    public void dismissDialog() {
        // Empties both input fields.
        this.usernameField.setText("");
        this.passwordField.setText("");
    }

    @Override
    public boolean validate(String url) {
        FragmentActivity activity = this.getActivity();
        // Returns whatever ActivityUtils.openUrl reports for this URL; the activity passed in is
        // null if the fragment is detached.
        return ActivityUtils.openUrl(activity, url);
    }

    @Override
    public void onClick(View v) {
        // Ignore clicks while the loading overlay is showing
        if (loadingOverlay.getVisibility() == View.VISIBLE) {
            return;
        }
        final int id = v.getId();
        // Dispatches by view id: the button calls onLoginClicked, and each link passes its own
        // displayed text to a presenter tracking call (register to trackLoginEvent, recovery to
        // trackRegisterEvent, more to trackForgotPasswordEvent).
        if (id == ViewIds.btn_entitlement_login_logout) {
            this.getCurrentPresenter().onLoginClicked();
        } else {
            if (id == ViewIds.txt_entitlement_link_register) {
                // The URL is the link's displayed text, not a separately stored value.
                final String url = registerLink.getText().toString();
                this.getCurrentPresenter().trackLoginEvent(url);
            } else {
                if (id == ViewIds.txt_entitlement_link_recovery) {
                    final String url = recoveryLink.getText().toString();
                    this.getCurrentPresenter().trackRegisterEvent(url);
                } else {
                    if (id == ViewIds.txt_entitlement_link_more) {
                        final String url = moreLink.getText().toString();
                        this.getCurrentPresenter().trackForgotPasswordEvent(url);
                    }
                }
            }
        }
    }
    @Override
    public void onDialogResult(final DialogFragment fragment, @OnDialogFragmentListener.DialogResult final int result) {
        // Logout happens only on the positive button of the logout dialog; any result from the
        // login error dialog hides the loading overlay; results from other dialogs are ignored.
        if (fragment instanceof KioskEntitlementLogoutDialogFragment) {
            if (result == DialogInterface.BUTTON_POSITIVE) {
                this.getCurrentPresenter().logout();
            }
        } else if (fragment instanceof KioskEntitlementLoginErrorDialogFragment) {
            this.showLogin();
        }
    }

    protected void showLoginDescription() {
        // Protected, so subclasses may override it; setLoading calls it before changing the other
        // views.
        this.description.setText(PurpleResourceIds.entitlement_login_description);

    }

    private void showErrorDialog(final String error) {
        // Uses the shared error title with the given message and shows the dialog under its TAG on
        // this fragment's child fragment manager.
        KioskEntitlementLoginErrorDialogFragment.newInstance(getString(PurpleResourceIds.entitlement_error_dialog_title), error).show(getChildFragmentManager(), KioskEntitlementLoginErrorDialogFragment.TAG);
    }
}
