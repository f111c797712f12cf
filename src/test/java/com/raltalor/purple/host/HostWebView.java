package com.raltalor.purple.host;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * Robolectric's WebView with the part of a browser the app's screens rely on: a loaded http(s) or
 * file URL is fetched for real, off the main thread, and the page's clients then hear of it on the
 * main thread as a browser tells them (page started, an HTTP error of the page, its title, full
 * progress, page finished), and the page goes into the back-forward history. No script runs. A missing saved state restores nothing, as on the
 * platform.
 */
@Implements(WebView.class)
public class HostWebView extends ShadowWebView {

    /**
     * Non-greedy and DOTALL: the first title is taken, even when it spans lines or has upper-case
     * tags.
     */
    private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    @RealObject
    private WebView webView;

    private final List<String> evaluatedJavascript = new ArrayList<>();

    @Implementation
    @Override
    protected void evaluateJavascript(final String script, final ValueCallback<String> callback) {
        evaluatedJavascript.add(script);
        super.evaluateJavascript(script, callback);
    }

    /** Every script the app evaluated in the page, in order (the app's own interface script comes when the page has loaded). */
    public List<String> getEvaluatedJavascript() {
        // A copy, so callers cannot change the record.
        return new ArrayList<>(evaluatedJavascript);
    }

    @Implementation
    @Override
    protected WebBackForwardList restoreState(final Bundle inState) {
        // A null state gives null without reaching Robolectric's restoreState.
        return inState == null ? null : super.restoreState(inState);
    }

    @Implementation
    @Override
    protected void loadUrl(final String url, final Map<String, String> additionalHttpHeaders) {
        // Robolectric records the URL first, so getLastLoadedUrl is this URL when its page is
        // delivered; any other scheme goes no further than this call.
        super.loadUrl(url, additionalHttpHeaders);
        final String scheme = Uri.parse(url).getScheme();
        if ("http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme)) {
            // The history entry is added at load time, before the page is fetched or found
            // missing.
            pushEntryToHistory(url);
            final Handler main = new Handler(Looper.getMainLooper());
            // The fetch blocks, so it runs on its own thread; its result is posted back so every
            // client callback runs on the main looper.
            new Thread(() -> {
                final Page page = fetch(url);
                main.post(() -> deliver(url, page));
            }, "HostWebView").start();
        }
    }

    private void deliver(final String url, final Page page) {
        // A page whose URL was followed by another load is dropped without callbacks; two loads of
        // the same URL both deliver.
        if (!url.equals(getLastLoadedUrl())) {
            return;
        }
        // Default clients, whose callbacks do nothing, spare the null checks below.
        final WebViewClient client = getWebViewClient() != null ? getWebViewClient() : new WebViewClient();
        final WebChromeClient chrome = getWebChromeClient() != null ? getWebChromeClient() : new WebChromeClient();
        client.onPageStarted(webView, url, null);
        // Any status of 400 or more, including the 599 of a failed fetch, is reported before the
        // title, and the page still finishes.
        if (page.status >= 400) {
            client.onReceivedHttpError(webView, new MainFrameRequest(url), new WebResourceResponse("text/html", "utf-8",
                    page.status, "Error", Collections.<String, String>emptyMap(), new ByteArrayInputStream(page.body)));
        }
        final Matcher title = TITLE.matcher(new String(page.body, StandardCharsets.UTF_8));
        // Without a title element the URL is reported as the title.
        chrome.onReceivedTitle(webView, title.find() ? title.group(1).trim() : url);
        chrome.onProgressChanged(webView, 100);
        client.onPageFinished(webView, url);
    }

    private static Page fetch(final String url) {
        try {
            if (url.startsWith("file:")) {
                final File file = new File(Uri.parse(url).getPath());
                // A missing file or a directory gives 404 with an empty body.
                return file.isFile() ? new Page(200, Files.readAllBytes(file.toPath())) : new Page(404, new byte[0]);
            }
            final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            final int status = connection.getResponseCode();
            // An error status's body is read from the error stream, which may be null and then
            // gives an empty body.
            try (InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
                return new Page(status, in == null ? new byte[0] : IOUtils.toByteArray(in));
            }
        } catch (final IOException e) {
            // Any I/O failure becomes status 599 with an empty body, so deliver reports it as an
            // HTTP error.
            return new Page(599, new byte[0]);
        }
    }

    /** A fetched page: its HTTP status and body. */
    private static final class Page {

        final int status;

        final byte[] body;

        Page(final int status, final byte[] body) {
            this.status = status;
            this.body = body;
        }
    }

    /** The request of a page's main frame. */
    private static final class MainFrameRequest implements WebResourceRequest {

        private final Uri url;

        MainFrameRequest(final String url) {
            this.url = Uri.parse(url);
        }

        @Override
        public Uri getUrl() {
            return url;
        }

        @Override
        public boolean isForMainFrame() {
            return true;
        }

        @Override
        public boolean isRedirect() {
            return false;
        }

        @Override
        public boolean hasGesture() {
            return false;
        }

        @Override
        public String getMethod() {
            return "GET";
        }

        @Override
        public Map<String, String> getRequestHeaders() {
            return Collections.emptyMap();
        }
    }
}
