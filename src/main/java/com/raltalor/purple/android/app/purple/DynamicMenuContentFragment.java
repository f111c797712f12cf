/*
 * Shows a dynamic menu entry's content in a PurpleWebView. newInstance packs target URL, action
 * URL, optional label and display mode into arguments, which onCreate reads back. onViewCreated
 * either restores the web view history or loads the target file asynchronously and hands it to
 * DynamicMenuContentCallback. onStart adjusts the hosting activity by display mode, onReleaseViews
 * undoes the view setup, and the back key walks the web history.
 */
package com.raltalor.purple.android.app.purple;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;

import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.app.ContentNavigator;
import com.raltalor.purple.android.app.menu.AppMenuManager;
import com.raltalor.purple.android.app.metadata.MetadataManager;
import com.raltalor.purple.android.app.purple.kiosk.KioskContextManager;
import com.raltalor.purple.android.app.purple.status.PurpleAppResourcesManager;
import com.raltalor.purple.android.commons.LoadListener;
import com.raltalor.purple.android.commons.view.ViewUtils;
import com.raltalor.purple.android.commons.view.webview.PurpleWebView;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.presenter.PresenterManager;

import de.psdev.stabbedandroid.Injector;

import java.io.File;
import java.util.Locale;

import javax.annotation.Nullable;
import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Single;
import rx.subscriptions.CompositeSubscription;

public class DynamicMenuContentFragment extends PurpleAppBaseFragment implements View.OnKeyListener {

    private static final Logger LOG = LoggerFactory.getLogger(DynamicMenuContentFragment.class);

    private static final String ARG_TARGET_URL = "ARG_TARGET_URL";
    private static final String ARG_ACTION_URL = "ARG_ACTION_URL";
    private static final String ARG_LABEL = "ARG_LABEL";
    private static final String ARG_DISPLAY_MODE = "ARG_DISPLAY_MODE";

    @Inject
    PurpleAppResourcesManager purpleAppResourcesManager;
    @Inject
    PresenterManager presenterManager;
    @Inject
    KioskContextManager kioskContextManager;
    @Inject
    AppMenuManager appMenuManager;
    @Inject
    ActionUrlManager actionUrlManager;
    @Inject
    KioskContext kioskContext;
    @Inject
    MetadataManager metadataManager;

    PurpleWebView webView;

    private String label;
    private String targetUrl;
    private String actionUrl;
    private DisplayMode displayMode;

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Display mode is stored as its ordinal and read back through values(), so reordering the enum
     * constants changes what saved arguments mean. The label key is written only when the label is
     * non-null.
     */
    public static DynamicMenuContentFragment newInstance(String targetUrl, String actionUrl,
                                       @Nullable String label, DisplayMode displayMode) {
        DynamicMenuContentFragment fragment = new DynamicMenuContentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TARGET_URL, targetUrl);
        args.putString(ARG_ACTION_URL, actionUrl);
        args.putInt(ARG_DISPLAY_MODE, displayMode.ordinal());
        if (label != null) {
            args.putString(ARG_LABEL, label);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are expected to come from newInstance; without them getArguments returns null
        // and this line throws. label stays null when none was passed.
        Bundle arguments = getArguments();
        targetUrl = arguments.getString(ARG_TARGET_URL);
        actionUrl = arguments.getString(ARG_ACTION_URL);
        displayMode = DisplayMode.values()[arguments.getInt(ARG_DISPLAY_MODE)];
        if (arguments.containsKey(ARG_LABEL)) {
            label = arguments.getString(ARG_LABEL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dynamic_content, container, false);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnKeyListener(this);
        // Setup webview
        webView = ViewUtils.findView(view, R.id.webview);
        webView.inject(this);
        webView.setWebChromeClient(new DynamicMenuWebChromeClient(this, label));
        webView.setActionUrlManager(actionUrlManager);
        webView.setMetadataManager(metadataManager);
        WebBackForwardList wbfl = webView.restoreState(savedInstanceState);
        // Content loads only on first creation or when no web history could be restored; otherwise
        // the restored pages are kept.
        if (savedInstanceState == null || wbfl == null) {
            final String targetUrl = this.targetUrl;
            final Single<File> observable;
            // Paths starting with android_asset are wrapped as a File right away. Any other target
            // is resolved by the resources manager on the io scheduler and delivered on the main
            // thread.
            if (targetUrl.startsWith("android_asset")) {
                observable = Single.just(new File(targetUrl));
            } else {
                observable = purpleAppResourcesManager.observeFile(targetUrl)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).toSingle();
            }
            // The subscription is tracked so that onReleaseViews can release it along with the
            // view.
            subscriptions.add(observable.subscribe(new DynamicMenuContentCallback(this)));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The app menu entry for the action URL is removed each time the fragment starts.
        appMenuManager.removeEntry(actionUrl);
        FragmentActivity activity = getActivity();
        switch (displayMode) {
            // EMBEDDED hides the host's progress and navigation and reports onLoadFailed to a
            // LoadListener. When a label exists, it also becomes the action bar title and is
            // passed to openUrl. MODAL shows the host's progress and reports onLoadFinished. Hosts
            // that are neither ContentNavigator nor LoadListener are left alone.
            case EMBEDDED:
                if (activity instanceof ContentNavigator) {
                    ContentNavigator contentNavigator = (ContentNavigator) activity;
                    contentNavigator.hideProgress();
                    if (!TextUtils.isEmpty(label)) {
                        setActionBarTitle(label);
                        contentNavigator.openUrl(label);
                    }
                    contentNavigator.setNavigationVisible(false, false);
                    contentNavigator.setProgressVisible(false);
                }
                if (activity instanceof LoadListener) {
                    ((LoadListener) activity).onLoadFailed();
                }
                break;
            case MODAL:
                if (activity instanceof ContentNavigator) {
                    ((ContentNavigator) activity).showProgress();
                }
                if (activity instanceof LoadListener) {
                    ((LoadListener) activity).onLoadFinished();
                }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        FragmentActivity activity = getActivity();
        // Each stop reports onLoadFailed to a LoadListener host, whatever the display mode.
        if (activity instanceof LoadListener) {
            ((LoadListener) activity).onLoadFailed();
        }
    }

    @Override
    protected void saveState(Bundle outState) {
        // webView is null once views are released, so state is saved only while the view exists.
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    @Override
    protected void onReleaseViews() {
        // Clearing subscriptions stops a pending file load from reaching a released view. The key
        // listener is removed because onKey expects webView to be set.
        subscriptions.clear();
        View v = getView();
        if (v != null) {
            v.setOnKeyListener(null);
        }
        webView = null;
    }

    @Override
    protected Injector getParentInjector() {
        FragmentActivity activity = getActivity();
        // Hosts that are not an Injector yield null.
        return activity instanceof Injector ? (Injector) activity : null;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;
        // Back is consumed only when the web view has history to return to; returning false lets
        // the host handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                handled = true;
            }
        }
        return handled;
    }

    public enum DisplayMode {

        EMBEDDED, MODAL;

        public static DisplayMode parse(@Nullable String value) {
            // Null or empty input gives EMBEDDED. Other values are upper-cased with
            // Locale.ENGLISH, so "modal" maps to MODAL in any device locale; a Turkish locale
            // would otherwise turn the i in "embedded" into a dotted capital. Unknown names throw
            // IllegalArgumentException from valueOf.
            return TextUtils.isEmpty(value) ? EMBEDDED : valueOf(value.toUpperCase(Locale.ENGLISH));
        }

    }
}
