package com.raltalor.purple.storytellingengine.android.widget.webview;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.raltalor.purple.storytellingengine.android.StorytellingEngine;
import com.raltalor.purple.storytellingengine.android.StorytellingState;
import com.raltalor.purple.storytellingengine.android.util.UrlUtils;
import com.raltalor.purple.storytellingengine.android.widget.AbstractWidgetController;
import com.raltalor.purple.storytellingengine.android.widget.ContentLoader;
import com.raltalor.purple.storytellingengine.android.widget.STAbstractWidget;
import com.raltalor.purple.storytellingengine.android.widget.action.STOpenAction;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Controller of a web view widget: shows a local HTML file of the content package or a remote
 * page. The page loads with the scene when preloading is enabled, otherwise when the widget
 * starts. Links to other than local files leave the widget as open actions.
 */
public class WebViewWidgetController extends AbstractWidgetController<STWebView, WebView> {

    private static final Logger logger = LoggerFactory.getLogger(WebViewWidgetController.class);

    private boolean pageLoaded;

    private boolean loadingInitialPage;

    public WebViewWidgetController(StorytellingEngine engine, STWebView widget,
                                   @Nullable AbstractWidgetController<? extends STAbstractWidget, ? extends View> parentController) {
        super(engine, widget, parentController);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected WebView createView(ViewGroup parent) {
        WebView view = new WebView(parent.getContext());
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        // A responsive page lays itself out for the widget width; any other page gets a desktop
        // viewport, zoomed out to fit when asked to.
        settings.setUseWideViewPort(!widget.isResponsiveContent());
        settings.setLoadWithOverviewMode(widget.isScaleContentToFit());
        settings.setBuiltInZoomControls(false);
        // Link handling goes through the client so links leave the widget as open actions.
        view.setWebViewClient(new WidgetWebViewClient());
        return view;
    }

    @Override
    protected void loadContent(@Nullable StorytellingState state, ContentLoader loader) {
        if (widget.isPreloadingEnabled()) {
            loadPage();
        }
        // The widget counts as loaded at once; the page keeps loading in the web view.
        loader.onContentLoaded();
    }

    @Override
    public void start() {
        super.start();
        // Preloaded pages are not loaded twice; after releaseResources the flag is clear and the
        // page loads again.
        if (!pageLoaded) {
            loadPage();
        }
        WebView view = getWidgetView();
        if (view != null) {
            // Started after super.start() and paused before super.pause() or super.stop(), so the
            // page runs only while the widget does.
            view.onResume();
        }
    }

    @Override
    public void pause() {
        WebView view = getWidgetView();
        if (view != null) {
            view.onPause();
        }
        super.pause();
    }

    @Override
    public void resume() {
        super.resume();
        WebView view = getWidgetView();
        if (view != null) {
            view.onResume();
        }
    }

    @Override
    public void stop() {
        WebView view = getWidgetView();
        if (view != null) {
            view.onPause();
        }
        super.stop();
    }

    private void loadPage() {
        WebView view = getWidgetView();
        String url = resolveUrl(widget.getContentUrl());
        // With no view or no resolvable URL the flag stays false, so start tries again.
        if (view == null || url == null) {
            return;
        }
        // Both flags are set before loadUrl, so redirects of this load already count as the
        // initial page.
        pageLoaded = true;
        loadingInitialPage = true;
        view.loadUrl(url);
    }

    /**
     * Remote URLs are used as they are; anything else is a file of the content package.
     */
    @Nullable
    private String resolveUrl(@Nullable String contentUrl) {
        if (TextUtils.isEmpty(contentUrl)) {
            return null;
        }
        // http(s) and file URLs are used as given; anything else is resolved as a content package
        // path.
        if (UrlUtils.isHttpUrl(contentUrl) || UrlUtils.isFileUrl(contentUrl)) {
            return contentUrl;
        }
        String resolved = UrlUtils.resolveLocalHtml(engine.getConfig().getContentProvider(), Uri.parse(contentUrl), true);
        if (resolved == null) {
            logger.warn("Could not resolve web view content {}", contentUrl);
        }
        return resolved;
    }

    @Override
    protected void releaseResources() {
        WebView view = getWidgetView();
        if (view != null) {
            view.stopLoading();
            // Loads a blank page so the old content stops running while the view is kept.
            view.loadUrl("about:blank");
        }
        pageLoaded = false;
    }

    @Override
    public void destroy() {
        // The view is fetched before super.destroy().
        WebView view = getWidgetView();
        super.destroy();
        if (view != null) {
            // The WebView is detached from its parent before it is destroyed.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.destroy();
        }
    }

    /**
     * Keeps the content page in the widget and sends every link the user follows to the page's
     * action handling.
     */
    private final class WidgetWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Redirects while the widget's own page is still loading stay inside the widget.
            if (loadingInitialPage) {
                return false;
            }
            // Local pages of the content package may link to each other inside the widget.
            if (UrlUtils.isFileUrl(url)) {
                return false;
            }
            STOpenAction action = new STOpenAction();
            action.setUrl(url);
            runAction(action);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // From here on, every link the page follows goes through the checks above.
            loadingInitialPage = false;
        }
    }
}
