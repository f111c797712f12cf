package com.raltalor.purple.android.app.purple;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.raltalor.purple.android.app.metadata.MetadataManager;
import com.raltalor.purple.android.commons.OnDialogFragmentListener;
import com.raltalor.purple.android.commons.util.ActivityUtils;
import com.raltalor.purple.android.commons.util.AppUtils;
import com.raltalor.purple.android.commons.util.ColorUtils2;
import com.raltalor.purple.android.commons.view.ViewUtils;
import com.raltalor.purple.android.commons.view.webview.PurpleWebView;
import com.raltalor.purple.android.kiosk.KioskContext;

import javax.annotation.Nullable;
import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Activity for an in app browser. The given URL is opened in a webview.
 */
public class InAppBrowserActivity extends PurpleBaseActivity implements Toolbar.OnMenuItemClickListener, OnDialogFragmentListener {

    static final Logger LOGGER = LoggerFactory.getLogger(InAppBrowserActivity.class);

    @Inject
    MetadataManager metadataManager;

    @Inject
    KioskContext kioskContext;

    /**
     * Top toolbar, used as action bar; holds the menu on tablets or in landscape mode
     */
    @Nullable
    Toolbar topToolbar;

    /**
     * Bottom toolbar, only visible in portrait mode on devices that are no tablets
     */
    private Toolbar bottomToolbar;

    /**
     * Horizontal progress bar above the Toolbar that indicates the progress when loading new URLs
     */
    ProgressBar progressBar;

    /**
     * Webview in which the requested URL is loaded
     */
    private PurpleWebView webView;

    /**
     * TRUE, if the menu item for opening the page externally should be visible
     */
    private boolean allowOpenExternal;

    /**
     * TRUE, if both toolbars should be hidden
     */
    private boolean immersiveMode;

    /**
     * Height of the toolbar(s). Used to position the {@link ProgressBar} correctly.
     */
    int toolbarHeight;

    /**
     * Generates a new intent based on the given parameters.
     *
     * @param context            The context in which this intent will be executed
     * @param target             The target URL
     * @param allowOpenExternal  Flag allowing the user to open in an external browser
     * @param enableImmersiveMode Flag for hiding both toolbars
     * @return an intent to start the in-app browser
     */
    public static Intent createIntent(Context context, Uri target, boolean allowOpenExternal, boolean enableImmersiveMode) {
        // The URI travels as the intent data and is read back with getData() when the page is
        // loaded; the two flags use the extra keys that onCreate reads, so the key strings must
        // match in both places.
        final Intent intent = new Intent(context, InAppBrowserActivity.class);
        intent.setData(target);
        intent.putExtra("allowOpenExternal", allowOpenExternal);
        intent.putExtra("immersiveMode", enableImmersiveMode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_inapp_browser);

        ActivityUtils.setStatusBarColor2(this, ColorUtils2.withAlpha(ContextCompat.getColor(this,
                R.color.app_actionbar_background_color), 1.00f));

        topToolbar = ViewUtils.findView(this, R.id.toolbar_inapp_browser_top);
        bottomToolbar = ViewUtils.findView(this, R.id.toolbar_inapp_browser_bottom);
        setSupportActionBar(topToolbar);

        final Intent intent = getIntent();
        allowOpenExternal = intent.getBooleanExtra("allowOpenExternal", false);
        immersiveMode = intent.getBooleanExtra("immersiveMode", false);

        // Runs before the web view is set up, so the progress bar exists before any page load can
        // report progress to it.
        setupProgressBar();
        // Order matters: the web view must exist before updateToolbars and before onResume, which
        // calls webView.onResume() and would fail on a null field.
        onActivityResumed();
        updateToolbars();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        kioskContext.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Takes transient audio focus while pausing so that media playing in the page is stopped
        // by the focus change; webView.onPause() alone may leave audio running.
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only layouts with a top toolbar reposition the progress bar; its height is re-read
        // because it can change with the new configuration.
        if (topToolbar != null) {
            toolbarHeight = topToolbar.getHeight();
            progressBar.setY(toolbarHeight);

            updateToolbars();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // In portrait on phones the menu lives in the bottom toolbar instead, so the options menu
        // stays empty here.
        if (isTabletOrLandscape()) {
            // the menu goes into the top toolbar only in landscape mode or on tablet devices
            getMenuInflater().inflate(R.menu.menu_inapp_browser, menu);

            if (!allowOpenExternal) {
                MenuItem item = menu.findItem(R.id.action_open_external);
                item.setVisible(false);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        boolean success = true;
        final int itemId = menuItem.getItemId();
        // Handles clicks from both toolbars and the options menu; returning false for unknown ids
        // lets them be handled elsewhere.
        if (R.id.action_open_external == itemId) {
            ActivityUtils.openUrl(this, webView.getUrl());
        } else if (R.id.action_forward == itemId) {
            webView.goForward();
        } else if (R.id.action_back == itemId) {
            webView.goBack();
        } else if (R.id.action_reload == itemId) {
            webView.reload();
        } else if (android.R.id.home == itemId) {
            finish();
        } else {
            success = false;
        }
        return success;
    }

    @Override
    public void onDialogResult(DialogFragment dialog, @DialogResult int dialogResult) {
        // A load error dialog closes the browser whatever button was chosen.
        if (dialog instanceof WebViewLoadErrorDialogFragment) {
            finish();
        }
    }

    /**
     * Initializes the progress bar needed to indicate the current loading progress.
     */
    private void setupProgressBar() {
        // requesting toolbar properties from the current theme
        final TypedArray actionbarSizeTypedArray = getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.actionBarSize});
        // Falls back to 0 pixels if the theme has no action bar size; the progress bar then starts
        // at the top edge until a real height is known.
        toolbarHeight = actionbarSizeTypedArray.getDimensionPixelSize(0, 0);
        actionbarSizeTypedArray.recycle();

        // progress bar is set up programmatically
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toolbarHeight));

        final FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        // Added to the decor view rather than the content layout so it can be placed over the
        // toolbar by its Y coordinate.
        decorView.addView(progressBar);

        onActivityStarted();

        progressBar.setProgressDrawable(ContextCompat.getDrawable(this,
                R.drawable.progress_horizontal_holo_no_background_light));
        progressBar.setMax(100);
        progressBar.setIndeterminate(false);
    }

    private void onActivityStarted() {
        // The listener is added once and positions the bar after layout, when the toolbar height
        // is known.
        progressBar.getViewTreeObserver().addOnGlobalLayoutListener(new InAppBrowserLayoutListener(this));
    }

    /**
     * Sets up the WebView. At the end the requested URL will be loaded.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResumed() {
        // webView
        webView = ViewUtils.findView(this, R.id.webview_inapp_browser);

        webView.initSettings();
        webView.setActionUrlManager(actionUrlManager);
        webView.setMetadataManager(metadataManager);

        final WebChromeClient chromeClient = new InAppBrowserChromeClient(this);
        webView.setWebChromeClient(chromeClient);

        final WebViewClient webViewClient = new InAppBrowserWebViewClient(this);
        webView.setWebViewClient(webViewClient);

        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setSupportMultipleWindows(false);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // File URLs may not read other files or other origins even though file access itself is
        // enabled above.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This setting only exists from Lollipop on; older versions keep the web view default.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // loading url
        final Uri target = getIntent().getData();
        // Throws if the intent carries no data URI; createIntent always sets one.
        webView.loadUrl(target.toString());
    }

    /**
     * If immersive is enabled, we hide both toolbars. Otherwise we make sure to show the toolbar
     * that suits the current configuration. This usually means we only show the bottom toolbar on
     * smaller devices in portrait mode.
     */
    private void updateToolbars() {
        // Layouts lacking either toolbar are left untouched, including their listeners.
        if (topToolbar == null || bottomToolbar == null) {
            // only layouts containing both toolbars are handled
            return;
        }

        final Menu topMenu = topToolbar.getMenu();
        final Menu bottomMenu = bottomToolbar.getMenu();
        // Both menus are cleared first so that repeated calls on configuration changes do not add
        // the items twice.
        topMenu.clear();
        bottomMenu.clear();

        if (isTabletOrLandscape()) {
            bottomToolbar.setVisibility(View.GONE);
            // adding menu items to the top toolbar
            invalidateOptionsMenu();
        } else {
            bottomToolbar.inflateMenu(R.menu.menu_inapp_browser);
            bottomToolbar.setVisibility(View.VISIBLE);
        }

        // listeners for toolbars
        topToolbar.setOnMenuItemClickListener(this);
        bottomToolbar.setOnMenuItemClickListener(this);

        if (!allowOpenExternal) {
            final MenuItem item = bottomMenu.findItem(R.id.action_open_external);
            // The bottom menu is empty in tablet or landscape mode, so the item can be missing.
            if (item != null) {
                item.setVisible(false);
            }
        }

        topToolbar.setNavigationOnClickListener(InAppBrowserClickListener.create(this));

        // hide action bar and bottom toolbar if immersive mode is enabled
        if (immersiveMode) {
            // Applied last so it overrides the visibility chosen above for either orientation.
            topToolbar.setVisibility(View.GONE);
            bottomToolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Decision method for telling if the menu should be visible on the top or at the bottom of the
     * screen.
     *
     * @return True if the device is a tablet or screen orientation is landscape.
     */
    private boolean isTabletOrLandscape() {
        return AppUtils.isTablet(getApplicationContext()) || getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    void onNavigationClick(View v) {
        finish();
    }
}
