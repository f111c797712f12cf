/*
 * Fragment that shows an HTML entitlement login page in a PurpleWebView and acts as the view for
 * KioskHtmlEntitlementPresenter. It receives its collaborators through Dagger and appends
 * KioskHtmlEntitlementModule to its injection modules, so the presenter can be built from this
 * fragment's arguments. Once the layout is ready it wires up the web view. When app-start forced
 * login is configured, onStart hides the action bar and reports load finished, and onStop reports
 * load failed and shows the bar again; otherwise onStart only makes navigation visible. Close
 * events from the web view reach onClose, which forwards them to the listener last given to
 * setCloseRequestListener.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.app.ContentNavigator;
import com.raltalor.purple.android.app.menu.AppMenuManager;
import com.raltalor.purple.android.app.metadata.MetadataManager;
import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.commons.LoadListener;
import com.raltalor.purple.android.commons.mvp.MvpPresenter;
import com.raltalor.purple.android.commons.util.ActivityUtils;
import com.raltalor.purple.android.commons.util.AppUtils;
import com.raltalor.purple.android.commons.view.ViewUtils;
import com.raltalor.purple.android.commons.view.webview.CloseListener;
import com.raltalor.purple.android.commons.view.webview.PurpleWebView;
import com.raltalor.purple.android.kiosk.entitlement.LoginMode;
import com.raltalor.purple.android.kiosk.purple.BasePresenterFragment;
import com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager;

import java.util.List;

import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KioskHtmlEntitlementLoginFragment extends BasePresenterFragment implements CloseListener, EntitlementLoginView {

    private static final Logger logger = LoggerFactory.getLogger(KioskHtmlEntitlementLoginFragment.class);

    @Inject
    ActionUrlManager actionUrlManager;

    @Inject
    MetadataManager metadataManager;

    @Inject
    KioskConfigurationManager configurationManager;

    @Inject
    Provider<KioskHtmlEntitlementPresenter> presenterProvider;

    @Inject
    AppMenuManager appMenuManager;

    /**
     * Null before onViewReady and again after onReleaseViews, so every use is guarded.
     */
    @Nullable
    private PurpleWebView webView;

    /**
     * Set in onViewReady; setProgressVisible needs it, so it must not be called before the view is
     * ready.
     */
    private ViewGroup progressContainer;

    /**
     * Receives close requests coming from the web view; it may be null, in which case closes are
     * dropped.
     */
    private CloseRequestListener callback;

    /**
     * Factory that stores the mode in the arguments, where KioskHtmlEntitlementModule reads it
     * back when the presenter is provided.
     */
    public static KioskHtmlEntitlementLoginFragment newInstance(LoginMode mode) {
        KioskHtmlEntitlementLoginFragment fragment = new KioskHtmlEntitlementLoginFragment();
        Bundle args = new Bundle();
        // Stored as an ordinal and restored with LoginMode.values()[...], so reordering the
        // LoginMode constants changes which mode an existing argument selects.
        args.putInt("loginMode", mode.ordinal());
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    public KioskHtmlEntitlementPresenter getEntitlementPresenter() {
        // Each call asks the provider again, and the presenter binding is not a singleton, so two
        // calls return two different presenters.
        return presenterProvider.get();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_kiosk_html_entitlement, container, false);
    }

    @Override
    public void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        // Base setup runs first, before the subviews are looked up and configured.
        super.onViewReady(view, savedInstanceState);
        this.webView = ViewUtils.findView(view, ViewIds.webview);
        // Registers this fragment so a close from the web page triggers onClose; onReleaseViews
        // removes the registration again.
        this.webView.addCloseListener((CloseListener) this);
        this.webView.initSettings();
        this.webView.setActionUrlManager(actionUrlManager);
        this.webView.setMetadataManager(metadataManager);
        this.progressContainer = ViewUtils.findView(view, ViewIds.container_progress);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Drops the menu entry for the login-open URL each time the fragment starts; nothing in
        // this class adds it back.
        this.appMenuManager.removeEntry("purple://kiosk/entitlement/login/open");
        boolean appStartLoginEnabled = configurationManager.isEntitlementAppStartLoginEnabled();
        boolean appStartForceEnabled = configurationManager.isEntitlementAppStartForcedLoginEnabled();
        // The bar-hiding and load-finished branch runs only when both app-start login and forced
        // login are enabled; any other combination takes the navigation branch.
        if (appStartLoginEnabled && appStartForceEnabled) {
            FragmentActivity activity = getActivity();
            if (activity instanceof LoadListener) {
                ((LoadListener) activity).onLoadFinished();
            }
            AppCompatActivity appCompatActivity = ActivityUtils.getAppCompatActivity(this);
            ActionBar supportActionBar = appCompatActivity.getSupportActionBar();
            // getSupportActionBar returns null when the activity has no action bar, so hiding is
            // skipped in that case.
            if (supportActionBar != null) {
                supportActionBar.hide();
            }
        } else {
            FragmentActivity activity = getActivity();
            if (activity instanceof ContentNavigator) {
                ((ContentNavigator) activity).setNavigationVisible(true, false);
            }
        }
    }

    @Override
    public void onStop() {
        boolean appStartLoginEnabled = configurationManager.isEntitlementAppStartLoginEnabled();
        boolean appStartForceEnabled = configurationManager.isEntitlementAppStartForcedLoginEnabled();
        // Repeats onStart's check so the forced-login case is undone: it reports onLoadFailed and
        // shows the action bar again, before super.onStop runs.
        if (appStartLoginEnabled && appStartForceEnabled) {
            FragmentActivity activity = getActivity();
            if (activity instanceof LoadListener) {
                ((LoadListener) activity).onLoadFailed();
            }
            AppCompatActivity appCompatActivity = ActivityUtils.getAppCompatActivity(this);
            ActionBar supportActionBar = appCompatActivity.getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.show();
            }
        }
        super.onStop();
    }

    @Override
    protected void saveState(Bundle outState) {

    }

    @Override
    protected void onReleaseViews() {
        // Removes the close listener and drops the reference, so a later loadUrl becomes a no-op
        // and repeated releases do no harm.
        if (this.webView != null) {
            this.webView.removeCloseListener(this);
            this.webView = null;
        }
    }

    @Override
    protected List<Object> getInjectionModules() {
        List<Object> objects = super.getInjectionModules();
        // Adds this fragment's module to the inherited list, so the child graph can provide
        // KioskHtmlEntitlementPresenter using this fragment's arguments.
        return AppUtils.appendAllToList(objects, new KioskHtmlEntitlementModule(this));
    }

    @NonNull
    @Override
    public MvpPresenter getPresenter() {
        return getEntitlementPresenter();
    }

    @Override
    public void loadUrl(String url) {
        // Ignored when there is no web view, that is before onViewReady or after onReleaseViews.
        if (this.webView != null) {
            this.webView.loadUrl(url);
        }
    }

    @Override
    public void showError(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // INVISIBLE hides the spinner but keeps its layout space, so the surrounding views do not
        // shift when progress toggles.
        progressContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setCloseRequestListener(@Nullable CloseRequestListener listener) {
        this.callback = listener;
    }

    @Override
    public void closeView() {
        // Asks this fragment's manager to pop its most recent back-stack entry; the pop runs
        // asynchronously, not before this method returns.
        getFragmentManager().popBackStack();
    }

    @Override
    public void closeApp() {
        // Only notifies a parent fragment that implements LoginStateListener; with no parent, or a
        // parent of another type, the call does nothing.
        Fragment compareWithFragment = getParentFragment();
        if (compareWithFragment instanceof LoginStateListener) {
            ((LoginStateListener) compareWithFragment).onLoginStateChanged();
        }
    }

    @Override
    public void onClose() {
        // Forwards the web view's close event to the registered listener, if one is set.
        if (this.callback != null) {
            this.callback.onCloseRequested();
        }
    }
}
