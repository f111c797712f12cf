/*
 * WebView that hosts pages with four JavaScript bridges and wraps both client types so it can keep
 * its own hooks. Each constructor builds the bridges, the wrapping clients, a script loader and
 * the close-listener set. The bridges are exposed to page script only while the view is attached
 * to a window. inject fills the managers and passes them to the bridges, then initSettings
 * installs the wrapping clients and enables JavaScript, so inject must run before pages rely on
 * either. The setters can swap managers later and update the bridges to match.
 */
package com.raltalor.purple.android.commons.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.app.metadata.MetadataManager;
import com.raltalor.purple.android.commons.RawResources;
import com.raltalor.purple.android.kiosk.KioskManager;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PurpleWebView extends WebView {

    private static final Logger logger = LoggerFactory.getLogger(PurpleWebView.class);

    @Inject
    ActionUrlManager actionUrlManager;

    @Inject
    MetadataManager metadataManager;

    @Inject
    KioskManager kioskManager;

    @Inject
    KioskPurchasesManager kioskPurchasesManager;

    private final MetadataBridge metadataInterface;

    private final PurpleJsBridge purpleInterface;

    private final SubscriptionsBridge kioskInterface;

    private final StoreJavascriptBridge storeInterface;

    /**
     * initSettings installs this wrapper as the real WebViewClient; a client passed to
     * setWebViewClient is only stored inside it as its delegate.
     */
    private final DelegatingWebViewClient webViewClientDelegate;

    private final PurpleChromeClient chromeClientDelegate;

    private final JavascriptLoader scriptLoader;

    private final rx.subscriptions.CompositeSubscription subscriptions;

    /**
     * The set ignores a listener added twice and can be modified while notifyCloseListeners is
     * running.
     */
    private final Set<CloseListener> closeListeners;

    public PurpleWebView(Context context) {
        super(context);
        metadataInterface = new MetadataBridge();
        purpleInterface = new PurpleJsBridge(this);
        kioskInterface = new SubscriptionsBridge(this);
        storeInterface = new StoreJavascriptBridge(this);
        webViewClientDelegate = new DelegatingWebViewClient(this);
        chromeClientDelegate = new PurpleChromeClient(this);
        scriptLoader = new JavascriptLoader(getContext());
        subscriptions = new rx.subscriptions.CompositeSubscription();
        closeListeners = new CopyOnWriteArraySet<>();
    }

    public PurpleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        metadataInterface = new MetadataBridge();
        purpleInterface = new PurpleJsBridge(this);
        kioskInterface = new SubscriptionsBridge(this);
        storeInterface = new StoreJavascriptBridge(this);
        webViewClientDelegate = new DelegatingWebViewClient(this);
        chromeClientDelegate = new PurpleChromeClient(this);
        scriptLoader = new JavascriptLoader(getContext());
        subscriptions = new rx.subscriptions.CompositeSubscription();
        closeListeners = new CopyOnWriteArraySet<>();
    }

    public PurpleWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        metadataInterface = new MetadataBridge();
        purpleInterface = new PurpleJsBridge(this);
        kioskInterface = new SubscriptionsBridge(this);
        storeInterface = new StoreJavascriptBridge(this);
        webViewClientDelegate = new DelegatingWebViewClient(this);
        chromeClientDelegate = new PurpleChromeClient(this);
        scriptLoader = new JavascriptLoader(getContext());
        subscriptions = new rx.subscriptions.CompositeSubscription();
        closeListeners = new CopyOnWriteArraySet<>();
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Page script sees each bridge as a global under these names, such as window._purple,
        // starting with the next page load; registering on attach pairs with the removal on
        // detach.
        addJavascriptInterface(metadataInterface, "_metadata");
        addJavascriptInterface(purpleInterface, "_purple");
        addJavascriptInterface(kioskInterface, "_kiosk");
        addJavascriptInterface(storeInterface, "_store");
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unsubscribing a CompositeSubscription is permanent: after a detach, any subscription
        // added to it is unsubscribed at once.
        subscriptions.unsubscribe();
        removeJavascriptInterface("_purple");
        removeJavascriptInterface("_metadata");
        removeJavascriptInterface("_kiosk");
        removeJavascriptInterface("_store");
        super.onDetachedFromWindow();
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // Storing the client as the wrapper's delegate, instead of replacing the wrapper, keeps
        // the view's own handling in place.
        webViewClientDelegate.setDelegate(client);
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        chromeClientDelegate.setDelegate(client);
    }

    public void inject(@NonNull de.psdev.stabbedandroid.Injector injectionHelper) {
        // The four @Inject fields must be filled first, because the lines that follow copy their
        // values into the bridges.
        injectionHelper.inject(this);
        metadataInterface.setMetadataManager(metadataManager);
        kioskInterface.setKioskManager(kioskManager);
        kioskInterface.setKioskPurchasesManager(kioskPurchasesManager);
        storeInterface.setPurchasesManager(kioskPurchasesManager);
        initSettings();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initSettings() {
        // super is called directly because this class's own overrides would only store each
        // wrapper as a delegate of itself.
        super.setWebViewClient(webViewClientDelegate);
        super.setWebChromeClient(chromeClientDelegate);
        final WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        // With multiple-window support on, the WebView calls onCreateWindow for links that open a
        // new window, and PurpleChromeClient turns that call into a url lookup.
        webSettings.setSupportMultipleWindows(true);
    }

    public void runJavascript(final String script) {
        // evaluateJavascript exists only from KitKat onward; on older versions the script runs by
        // loading it as a javascript: url.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(script, null);
        } else {
            loadUrl(String.format("javascript:%s", script));
        }
    }

    /**
     * Returns the ActionUrlManager associated with this
     * WebView instance.
     *
     * @return the current ActionUrlManager or {@code null} if
     * there is none
     */
    public ActionUrlManager getActionUrlManager() {
        return actionUrlManager;
    }

    /**
     * Loads the app javascript interface resource and runs
     * it in this WebView instance
     */
    protected void loadAppJavascript(WebView webView, String path) {
        // The resource is read on the io scheduler and delivered on the main thread, where
        // ScriptSubscriber runs it; a failed read yields an empty script.
        scriptLoader.load(RawResources.purple_app_js_interface)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ScriptSubscriber(this));
    }

    /**
     * Registers a MetadataManager to access metadata or
     * removes the managers if {@code null} was passed
     *
     * @param metadataManager to get metadata from or null
     *                        to remove the current installed manager
     */
    public void setMetadataManager(@Nullable MetadataManager metadataManager) {
        metadataInterface.setMetadataManager(metadataManager);
    }

    /**
     * Registers a ActionUrlManager to handle actions or
     * removes the managers if {@code null} was passed
     *
     * @param actionUrlManager to handle actions or null
     *                         to remove the current installed manager
     */
    public void setActionUrlManager(@Nullable ActionUrlManager actionUrlManager) {
        // No bridge is updated here, unlike in the kiosk setters; the new manager is returned by
        // getActionUrlManager.
        this.actionUrlManager = actionUrlManager;
    }

    /**
     * Registers a KioskManager to handle kiosk actions
     * removes the manager if {@code null} was passed
     *
     * @param kioskManager to get data and perform operations from or null
     *                     to remove the current installed manager
     */
    public void setKioskManager(@Nullable KioskManager kioskManager) {
        this.kioskManager = kioskManager;
        kioskInterface.setKioskManager(kioskManager);
    }

    /**
     * Registers a {@link KioskPurchasesManager} to handle kiosk actions
     * removes the manager if {@code null} was passed
     *
     * @param kioskPurchasesManager to get data and perform operations from or null
     *                              to remove the current installed manager
     */
    public void setKioskPurchasesManager(@Nullable KioskPurchasesManager kioskPurchasesManager) {
        this.kioskPurchasesManager = kioskPurchasesManager;
        // The same manager goes to both the kiosk bridge and the store bridge, so the two stay
        // consistent.
        this.kioskInterface.setKioskPurchasesManager(this.kioskPurchasesManager);
        this.storeInterface.setPurchasesManager(this.kioskPurchasesManager);
    }

    public void addCloseListener(CloseListener listener) {
        closeListeners.add(listener);
    }

    public void removeCloseListener(CloseListener listener) {
        closeListeners.remove(listener);
    }

    public void notifyCloseListeners() {
        // Iterating over a copy means a listener that removes itself or another listener inside
        // onClose does not change which listeners this call notifies; PurpleJsBridge.closeView
        // posts this call to the main thread.
        final Set<CloseListener> clone = new HashSet<>(closeListeners);
        for (CloseListener listener : clone) {
            listener.onClose();
        }
    }
}
