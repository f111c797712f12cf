/*
 * Wraps WebChromeClient so that a PurpleWebView can keep its own handling while an optional
 * caller-supplied delegate still receives the other callbacks. Most callbacks go to the delegate
 * when one is set. Without one, void callbacks do nothing and callbacks that return a value use
 * the platform default. A request to open a new window becomes a link lookup instead: the web view
 * replies with a message to a main-thread handler, and handleMessage opens the reported url
 * through the hosting activity rather than creating a window.
 */
package com.raltalor.purple.android.commons.view.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.raltalor.purple.android.app.ContentNavigator;
import com.raltalor.purple.android.commons.util.ActivityUtils;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PurpleChromeClient extends WebChromeClient implements Handler.Callback {

    private static final Logger logger = LoggerFactory.getLogger(PurpleChromeClient.class);

    private final PurpleWebView webView;
    /**
     * The handler is bound to the main looper with this class as its callback, so the link reply
     * from requestFocusNodeHref is handled on the main thread by handleMessage.
     */
    private final Handler handler;

    /**
     * Set through PurpleWebView.setWebChromeClient; while it is null, forwarded callbacks either
     * do nothing or return the platform default.
     */
    @Nullable
    private WebChromeClient delegate;

    public PurpleChromeClient(PurpleWebView webView) {
        this.webView = webView;

        this.handler = new Handler(Looper.getMainLooper(), this);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (delegate != null) {
            delegate.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (delegate != null) {
            delegate.onReceivedTitle(view, title);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        if (delegate != null) {
            delegate.onReceivedIcon(view, icon);
        }
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        if (delegate != null) {
            delegate.onReceivedTouchIconUrl(view, url, precomposed);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (delegate != null) {
            // Full-screen custom views are shown only if the delegate handles them; without a
            // delegate the call is dropped and this code never invokes the callback.
            delegate.onShowCustomView(view, callback);
        }
    }

    @Deprecated
    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        if (delegate != null) {
            delegate.onShowCustomView(view, requestedOrientation, callback);
        }
    }

    @Override
    public void onHideCustomView() {
        if (delegate != null) {
            delegate.onHideCustomView();
        }
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // Ask the web view for the link's url; the reply is opened in handleMessage
        Message messageToPostToWebViewClient = handler.obtainMessage(10);
        // requestFocusNodeHref fills the message's data bundle with details of the focused link,
        // including the "url" key, and sends it to the handler; the message id 10 is the value
        // handleMessage checks for.
        view.requestFocusNodeHref(messageToPostToWebViewClient);
        // Returning false tells the WebView that no new window was created, so resultMsg is never
        // sent; the link is opened only through the handler path.
        return false;
    }

    @Override
    public void onRequestFocus(WebView view) {
        if (delegate != null) {
            delegate.onRequestFocus(view);
        }
    }

    @Override
    public void onCloseWindow(WebView window) {
        if (delegate != null) {
            delegate.onCloseWindow(window);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Without a delegate the default result is false, which leaves the WebView to show its own
        // built-in alert dialog.
        return delegate != null ? delegate.onJsAlert(view, url, message, result) :
                super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return delegate != null ? delegate.onJsConfirm(view, url, message, result) :
                super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return delegate != null ? delegate.onJsPrompt(view, url, message, defaultValue, result) :
                super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return delegate != null ? delegate.onJsBeforeUnload(view, url, message, result) :
                super.onJsBeforeUnload(view, url, message, result);
    }

    @Deprecated
    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize,
                                        long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        if (delegate != null) {
            delegate.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota,
                    quotaUpdater);
        }
    }

    @Deprecated
    @Override
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        if (delegate != null) {
            delegate.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (delegate != null) {
            delegate.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        if (delegate != null) {
            delegate.onGeolocationPermissionsHidePrompt();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onPermissionRequest(PermissionRequest request) {
        if (delegate != null) {
            delegate.onPermissionRequest(request);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        if (delegate != null) {
            delegate.onPermissionRequestCanceled(request);
        }
    }

    @Deprecated
    @Override
    public boolean onJsTimeout() {
        return delegate != null ? delegate.onJsTimeout() : super.onJsTimeout();
    }

    @Deprecated
    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        if (delegate != null) {
            delegate.onConsoleMessage(message, lineNumber, sourceID);
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        logger.debug("onConsoleMessage[consoleMessage={}] -> {} [{}:{}]", consoleMessage,
                consoleMessage.message(), consoleMessage.sourceId(), consoleMessage.lineNumber());
        // Every console message is logged here. With no delegate the method returns true, marking
        // the message as handled; with a delegate, the delegate's own answer is returned.
        return delegate == null || delegate.onConsoleMessage(consoleMessage);
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        return delegate != null ? delegate.getDefaultVideoPoster() : super.getDefaultVideoPoster();
    }

    @Override
    public View getVideoLoadingProgressView() {
        return delegate != null ? delegate.getVideoLoadingProgressView() : super
                .getVideoLoadingProgressView();
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> callback) {
        if (delegate != null) {
            delegate.getVisitedHistory(callback);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        // Without a delegate the platform default is returned, and that default does not open a
        // chooser.
        return delegate != null ? delegate.onShowFileChooser(webView, callback, fileChooserParams) : super
                .onShowFileChooser(webView, callback, fileChooserParams);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only the reply to onCreateWindow's request carries id 10. An empty or missing url, a
        // context that is not an Activity, or any other message falls through to the log line and
        // returns false.
        if (msg.what == 10) {
            String url = msg.getData().getString("url");
            if (!TextUtils.isEmpty(url)) {
                Context context = webView.getContext();
                // An Activity is required both to open the url and, when that activity is a
                // ContentNavigator, to pass the url to showMessage.
                if (context instanceof Activity) {
                    final Activity activity = (Activity) context;
                    if (activity instanceof ContentNavigator) {
                        logger.debug("Open external url in in-app browser: {}", url);
                        ((ContentNavigator) activity).showMessage(url);
                    } else {
                        logger.debug("Open external url in chrome tab: {}", url);
                        ActivityUtils.openUrl(activity, url);
                    }
                    // Returning true marks the message as consumed by this callback.
                    return true;
                }
            }
        }
        logger.debug("unhandled message: {}", msg);
        return false;
    }

    /**
     * Replaces any previous delegate; passing null turns forwarding off, so callbacks fall back to
     * the defaults again.
     */
    public void setDelegate(WebChromeClient delegate) {
        this.delegate = delegate;
    }
}
