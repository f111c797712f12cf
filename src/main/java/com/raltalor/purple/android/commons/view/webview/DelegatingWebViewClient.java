/*
 * Routes a PurpleWebView's page callbacks. Mailto links go to an email chooser, and non-HTTP links
 * may be claimed by the view's ActionUrlManager. Everything else, like every other callback, goes
 * to an optional delegate client that setDelegate can replace at any time. Page finish also
 * injects the app's JavaScript before the delegate hears of it. With no delegate, the other void
 * callbacks do nothing and the value-returning ones fall back to WebViewClient defaults.
 */
package com.raltalor.purple.android.commons.view.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.support.v4.app.ShareCompat;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.commons.util.UriUtils;

import javax.annotation.Nullable;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * {@link WebViewClient} that handles mail and action URLs itself and forwards the other calls to an optional
 * delegate client.
 */
public class DelegatingWebViewClient extends WebViewClient {

    private static final Logger LOG = LoggerFactory.getLogger(DelegatingWebViewClient.class);

    /**
     * The owning view supplies the ActionUrlManager, the Activity context used when sending mail,
     * and the target for app JavaScript injection after each page load.
     */
    private final PurpleWebView webView;

    @Nullable
    private WebViewClient delegate;

    public DelegatingWebViewClient(PurpleWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // True means the URL was handled here or by the delegate, so the WebView does not load it.
        // False lets the WebView load it, including a mailto link when no email app was found.
        final boolean result;
        if (MailTo.isMailTo(url)) {
            result = sendMail(url);
        } else {
            ActionUrlManager actionUrlManager = webView.getActionUrlManager();
            // URLs that UriUtils.isHttpUrl accepts never reach the action manager because the
            // check short-circuits. A custom-scheme link that the manager handles returns true at
            // once and the delegate is never asked, while an https link goes straight to the
            // delegate.
            if (UriUtils.isHttpUrl(url) || actionUrlManager == null || !actionUrlManager.handleActionUrl(url)) {
                if (delegate == null || !delegate.shouldOverrideUrlLoading(view, url)) {
                    // Neither the manager nor the delegate claimed the URL, so the base class
                    // decides; by default it lets the WebView load it.
                    result = super.shouldOverrideUrlLoading(view, url);
                } else {
                    result = true;
                }
            } else {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (delegate != null) {
            delegate.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The base call comes first, then app script injection, then the delegate. A delegate
        // reacting to page finish therefore runs after the injection has been requested.
        super.onPageFinished(view, url);
        webView.loadAppJavascript(view, url);
        if (delegate != null) {
            delegate.onPageFinished(view, url);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        if (delegate != null) {
            delegate.onLoadResource(view, url);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onPageCommitVisible(WebView view, String url) {
        if (delegate != null) {
            delegate.onPageCommitVisible(view, url);
        }
    }

    @Deprecated
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Without a delegate the base class answers, which by default returns null so the WebView
        // fetches the resource itself.
        return delegate != null ? delegate.shouldInterceptRequest(view, url) : super.shouldInterceptRequest(view, url);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Same rule as the deprecated overload: the delegate answers if set, otherwise the base
        // class default applies.
        return delegate != null ? delegate.shouldInterceptRequest(view, request) : super.shouldInterceptRequest(view, request);
    }

    @Deprecated
    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        if (delegate != null) {
            delegate.onTooManyRedirects(view, cancelMsg, continueMsg);
        }
    }

    @Deprecated
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (delegate != null) {
            delegate.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (delegate != null) {
            delegate.onReceivedError(view, request, error);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (delegate != null) {
            delegate.onReceivedHttpError(view, request, errorResponse);
        }
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        if (delegate != null) {
            delegate.onFormResubmission(view, dontResend, resend);
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        if (delegate != null) {
            delegate.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (delegate != null) {
            delegate.onReceivedSslError(view, handler, error);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        if (delegate != null) {
            delegate.onReceivedClientCertRequest(view, request);
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        if (delegate != null) {
            delegate.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        // The delegate decides whether the WebView skips the key event; without one, the base
        // class default is used.
        return delegate != null ? delegate.shouldOverrideKeyEvent(view, event) : super.shouldOverrideKeyEvent(view, event);
    }

    @Deprecated
    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        if (delegate != null) {
            delegate.onUnhandledKeyEvent(view, event);
        }
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        if (delegate != null) {
            delegate.onScaleChanged(view, oldScale, newScale);
        }
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        if (delegate != null) {
            delegate.onReceivedLoginRequest(view, realm, account, args);
        }
    }

    /**
     * Sets the delegate {@link WebViewClient} instance that receives the forwarded calls.
     *
     * @param delegate The delegate's {@link WebViewClient} instance. Can be {@code null}.
     */
    public void setDelegate(@Nullable WebViewClient delegate) {
        // Takes effect on the next callback; passing null restores the fallback behaviour.
        this.delegate = delegate;
    }

    /**
     * Opens an email app chooser pre-filled from the mailto URL and returns true. Returns false
     * after a toast when no app is found. The view's context must be an Activity, or the cast
     * throws ClassCastException before anything is parsed.
     */
    private boolean sendMail(String email) {
        boolean result;
        Activity context = (Activity) webView.getContext();
        try {
            MailTo mailTo = MailTo.parse(email);
            ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(context);
            // The message/rfc822 type makes the chooser offer apps that accept email messages.
            builder.setType("message/rfc822");
            String to = mailTo.getTo();
            // isEmpty is true for both null and "", so absent mailto fields are left off the
            // intent. For example, a mailto link with only a recipient sets just the To address.
            if (!StringUtils.isEmpty((CharSequence) to)) {
                builder.addEmailTo(to);
            }
            String cc = mailTo.getCc();
            if (!StringUtils.isEmpty((CharSequence) cc)) {
                builder.addEmailCc(cc);
            }
            String subject = mailTo.getSubject();
            if (!StringUtils.isEmpty((CharSequence) subject)) {
                builder.setSubject(subject);
            }
            String text = mailTo.getBody();
            if (!StringUtils.isEmpty((CharSequence) text)) {
                text = text.replaceAll("\\n", "\n");
                builder.setText(text);
            }
            builder.startChooser();
            result = true;
        } catch (ActivityNotFoundException e) {
            String errorMessage = "No email app found";
            LOG.warn(errorMessage, e);
            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
            result = false;
        }
        return result;
    }

}
