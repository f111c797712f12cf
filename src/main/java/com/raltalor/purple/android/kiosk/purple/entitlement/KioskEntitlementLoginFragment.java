/*
 * A login screen whose behaviour follows a LoginMode passed in its arguments: MANUAL_LOGIN,
 * APP_START_LOGIN or RELOGIN. The mode is read in onCreate. It decides what resume and stop do to
 * the host activity's loading state, navigation and action bar, what cancel and key events do, and
 * which description is shown. The presenter comes from an injected provider. The presenter drives
 * setCancelButtonEnabled, setButtonsEnabled and showRetry.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.raltalor.purple.android.app.ContentNavigator;
import com.raltalor.purple.android.app.menu.AppMenuManager;
import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.commons.LoadListener;
import com.raltalor.purple.android.commons.mvp.MvpPresenter;
import com.raltalor.purple.android.commons.util.ActivityUtils;
import com.raltalor.purple.android.commons.util.AppUtils;
import com.raltalor.purple.android.commons.view.ViewUtils;
import com.raltalor.purple.android.kiosk.entitlement.LoginMode;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Fragment to inject {@link KioskEntitlementLoginPresenter}
 */
public class KioskEntitlementLoginFragment extends BaseEntitlementFragment implements View.OnKeyListener, EntitlementView {

    @Inject
    Provider<KioskEntitlementLoginPresenter> mPresenterProvider;

    @Inject
    AppMenuManager menuManager;

    private Button mCancelButton;

    private LoginMode mLoginMode;

    @NonNull
    @Override
    public MvpPresenter getPresenter() {
        // Delegates to createPresenter, so every call asks the provider again.
        return createPresenter();
    }

    public static KioskEntitlementLoginFragment newInstance(LoginMode loginMode) {
        Bundle args = new Bundle();
        // The mode is stored as its ordinal and turned back into the enum in onCreate.
        args.putInt("loginMode", loginMode.ordinal());
        KioskEntitlementLoginFragment fragment = new KioskEntitlementLoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the mode is set before the base class's create steps run;
        // a missing argument falls back to MANUAL_LOGIN.
        mLoginMode = LoginMode.values()[getArguments().getInt("loginMode", LoginMode.MANUAL_LOGIN.ordinal())];
        super.onCreate(savedInstanceState);
    }

    @NonNull
    public KioskEntitlementLoginPresenter createPresenter() {
        return mPresenterProvider.get();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_kiosk_entitlement_app_start, container, false);
    }

    @Override
    public void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);
        // Key events on the root view go to onKey. The cancel button, when the layout has one,
        // shares onClick with the base class.
        view.setOnKeyListener(this);
        mCancelButton = ViewUtils.findView(view, ViewIds.btn_entitlement_login_cancel);
        if (mCancelButton != null) {
            mCancelButton.setText(PurpleResourceIds.entitlement_cancel);
            mCancelButton.setOnClickListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removes the menu entry with this login URI each time the screen resumes.
        menuManager.removeEntry("purple://kiosk/entitlement/login/open");
        // Outside manual mode the host's load is finished and retried, navigation is shown and the
        // action bar hidden; onStop shows the action bar again and reports the load as failed and
        // cancelled. Manual mode only hides progress and shows navigation.
        if (mLoginMode != LoginMode.MANUAL_LOGIN) {
            final FragmentActivity activity = getActivity();
            if (activity instanceof LoadListener) {
                LoadListener loadListener = (LoadListener) activity;
                loadListener.onLoadFinished();
                loadListener.onRetry();
            }
            if (activity instanceof ContentNavigator) {
                ((ContentNavigator) activity).setNavigationVisible(true, false);
            }
            ActionBar supportActionBar = ActivityUtils.getAppCompatActivity(this).getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.hide();
            }
        } else {
            final FragmentActivity activity = getActivity();
            if (activity instanceof ContentNavigator) {
                final ContentNavigator contentNavigator = (ContentNavigator) activity;
                contentNavigator.hideProgress();
                contentNavigator.setNavigationVisible(true, false);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mLoginMode != LoginMode.MANUAL_LOGIN) {
            final FragmentActivity activity = getActivity();
            if (activity instanceof LoadListener) {
                final LoadListener loadListener = (LoadListener) activity;
                loadListener.onLoadFailed();
                loadListener.onLoadCancelled();
            }
            if (activity instanceof ContentNavigator) {
                ((ContentNavigator) activity).setNavigationVisible(true, false);
            }
            ActionBar supportActionBar = ActivityUtils.getAppCompatActivity(this).getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.show();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Listeners are unset before the view is torn down, so the view and button no longer
        // reference this fragment.
        final View view = getView();
        if (view != null) {
            view.setOnKeyListener(null);
        }
        if (mCancelButton != null) {
            mCancelButton.setOnClickListener(null);
            mCancelButton = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while the loading overlay is visible.
        final boolean loading = loadingOverlay.getVisibility() == View.VISIBLE;
        if (!loading) {
            if (v.getId() == ViewIds.btn_entitlement_login_cancel) {
                // Cancel pops the back stack in manual mode, notifies a parent LoginStateListener
                // in app-start mode, and asks the presenter to cancel in relogin mode; other
                // clicks go to the base class.
                switch (mLoginMode) {
                    case MANUAL_LOGIN:
                        getFragmentManager().popBackStack();
                        break;
                    case APP_START_LOGIN:
                        final Fragment parentFragment = getParentFragment();
                        if (parentFragment instanceof LoginStateListener) {
                            ((LoginStateListener) parentFragment).onLoginStateChanged();
                        }
                        break;
                    case RELOGIN:
                        ((KioskEntitlementLoginPresenter) getCurrentPresenter()).cancelLogin();
                        break;
                }
            } else {
                super.onClick(v);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected List<Object> getInjectionModules() {
        // Appends a module built around this fragment to the base class's modules.
        return AppUtils.appendAllToList(super.getInjectionModules(),
                new KioskEntitlementModule(this));
    }

    @Override
    protected void showLoginDescription() {
        // Only relogin mode uses the auto-logout description; other modes keep the base text.
        if (mLoginMode == LoginMode.RELOGIN) {
            description.setText(PurpleResourceIds.entitlement_auto_logout_description);
        } else {
            super.showLoginDescription();
        }
    }

    @Override
    public void setCancelButtonEnabled(boolean enabled) {
        // Both setters do nothing when the layout has no cancel button.
        if (mCancelButton != null) {
            mCancelButton.setEnabled(enabled);
        }
    }

    @Override
    public void setButtonsEnabled(boolean enabled) {
        if (mCancelButton != null) {
            // Here enabling means visibility: false hides the button entirely.
            mCancelButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showRetry() {
        // Hands control to a parent LoginStateListener; with no such parent nothing happens.
        final Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof LoginStateListener) {
            ((LoginStateListener) parentFragment).onLoginStateChanged();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        //noinspection SwitchStatementWithoutDefaultBranch
        switch (mLoginMode) {
            // Only relogin mode consumes key events, cancelling login for any key; other modes
            // return false so default handling continues.
            case RELOGIN:
                ((KioskEntitlementLoginPresenter) getCurrentPresenter()).cancelLogin();
                return true;
        }
        return false;
    }

}
