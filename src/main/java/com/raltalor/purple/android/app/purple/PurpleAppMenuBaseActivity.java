/*
 * Abstract base activity that owns the left navigation drawer and the app bar. It opens, closes
 * and locks the drawer in response to load events and action URLs, and switches the app bar
 * between a flat transparent overlay and an elevated colored bar. onActivityStopped must find and
 * wire the drawer first, since the open, close, toggle and lock methods dereference drawerLayout
 * and drawerToggle. Menu filters and the group listener are attached on create and resume and
 * detached on pause, while the action URL handler is registered from start to stop. Subclasses
 * supply the UserManager and refreshDrawerState, which reads navigationEnabled.
 */
package com.raltalor.purple.android.app.purple;

import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.raltalor.purple.android.app.ActionUrlHandler;
import com.raltalor.purple.android.app.ContentNavigator;
import com.raltalor.purple.android.app.StringListListener;
import com.raltalor.purple.android.app.TransitionType;
import com.raltalor.purple.android.app.UserManager;
import com.raltalor.purple.android.app.menu.AppMenuEntry;
import com.raltalor.purple.android.app.menu.AppMenuEntryFilter;
import com.raltalor.purple.android.app.menu.AppMenuManager;
import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.app.purple.layout.ScrimInsetsFrameLayout;
import com.raltalor.purple.android.commons.LoadListener;
import com.raltalor.purple.android.commons.util.ActivityUtils;
import com.raltalor.purple.android.commons.util.AppUtils;
import com.raltalor.purple.android.commons.util.ColorUtils2;
import com.raltalor.purple.android.commons.view.ViewUtils;

import java.util.List;
import java.util.regex.Matcher;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base activity that supports an app menu and can open or close it if needed.
 * <p>
 * It also handles the styling of the action bar depending on the presence of a logo.
 */
public abstract class PurpleAppMenuBaseActivity extends PurpleBaseActivity implements ActionUrlHandler,
        ContentNavigator, StringListListener, AppMenuEntryFilter, LoadListener {
    private static final Logger logger = LoggerFactory.getLogger(PurpleAppMenuBaseActivity.class);

    /**
     * Created in onActivityStopped; setupActionBar and onActivityDestroyed read it, so both depend
     * on that call having run.
     */
    protected ActionBarDrawerToggle drawerToggle;

    private AppBarLayout appBarLayout;

    private FrameLayout contentContainer;

    private ImageView logoView;

    private ScrimInsetsFrameLayout scrimInsetsLayout;

    @Inject
    protected AppMenuManager appMenuManager;

    @Inject
    protected AppConfigurationManager appConfigurationManager2;

    @Nullable
    protected DrawerLayout drawerLayout;

    /**
     * Starts true. onActivityStarted clears it and onActivityResumed sets it, each followed by
     * refreshDrawerState so the subclass sees the new value.
     */
    protected boolean navigationEnabled = true;

    /**
     * Read from a boolean resource in onCreate. When true, the navigation button gets
     * DrawableIds.btn_presenter_menu and setupActionBar skips drawerToggle.syncState.
     */
    boolean customIconEnabled;

    /**
     * Called on create, resume and pause. The pause call removes whatever it returns at that
     * moment, so it must return the same instance that was added, or the filter and group listener
     * are not detached. A null return skips both steps.
     */
    @Nullable
    protected abstract UserManager onActivityPaused();

    protected abstract void refreshDrawerState();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById lookups below, or they find nothing.
        setContentView(LayoutIds.activity_app_menu_base);

        appBarLayout = (AppBarLayout) findViewById(ViewIds.layout_appbar);
        contentContainer = (FrameLayout) findViewById(ViewIds.container_content);
        logoView = (ImageView) findViewById(ViewIds.img_actionbar_logo);
        scrimInsetsLayout = (ScrimInsetsFrameLayout) findViewById(ViewIds.container_scrim_inset);

        ActivityUtils.setStatusBarColor2(this, Color.TRANSPARENT);
        // ActivityManager.TaskDescription exists only from Lollipop (API 21), so older devices
        // keep the default recents entry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String title = getString(PurpleResourceIds.app_name);
            Bitmap icon = BitmapFactory.decodeResource(getResources(), DrawableIds.ic_launcher);
            int primaryColor = ContextCompat.getColor(this, Color2.app_actionbar_background_color);
            // The 1.0F alpha is applied because the platform expects an opaque primary color for a
            // task description.
            primaryColor = ColorUtils2.withAlpha(primaryColor, 1.0F);
            setTaskDescription(new ActivityManager.TaskDescription(title, icon,
                    primaryColor));
        }

        customIconEnabled = getResources().getBoolean(FeatureFlagIds.presenter_menu_custom_icon_enabled);

        // Registered here and again in onResume; both registries are sets, so the second add does
        // nothing and the single removal in onPause detaches the activity.
        appMenuManager.addFilter(this);
        UserManager userManager = onActivityPaused();
        if (userManager != null) {
            appMenuManager.addFilter(userManager);
            userManager.addGroupListener(this);
        }

        // The toolbar's navigation button is reached through the drawable callback of its icon.
        // Only when that callback is an ImageButton does the button get a stable id and, if
        // customIconEnabled, the custom image. Without a toolbar or a navigation icon this step is
        // skipped.
        if (toolbar != null && toolbar.getNavigationIcon() != null) {
            Drawable.Callback callback = toolbar.getNavigationIcon().getCallback();
            if (callback instanceof ImageButton) {
                ImageButton navigationButton = (ImageButton) callback;
                navigationButton.setId(ViewIds.left_side_panel_button);
                if (customIconEnabled) {
                    navigationButton.setImageResource(DrawableIds.btn_presenter_menu);
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the removal in onStop, so action URLs reach this activity only while it is
        // started.
        actionUrlManager.addActionUrlHandler(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        appMenuManager.addFilter(this);
        UserManager userManager = onActivityPaused();
        if (userManager != null) {
            appMenuManager.addFilter(userManager);
            userManager.addGroupListener(this);
        }
    }

    @Override
    protected void onPause() {
        appMenuManager.removeFilter(this);
        UserManager userManager = onActivityPaused();
        if (userManager != null) {
            appMenuManager.removeFilter(userManager);
            userManager.removeGroupListener(this);
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        actionUrlManager.removeActionUrlHandler(this);
        super.onStop();
    }

    /**
     * Acts only on the START-edge drawer and needs drawerLayout set by onActivityStopped;
     * onLoadStarted is the matching close.
     */
    public void onActivityCreated() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    @Override
    public void onLoadStarted() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Chooses by the current state: an open drawer is closed through onLoadStarted, and a closed
     * one is opened through onActivityCreated.
     */
    public void toggleDrawer() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            onLoadStarted();
        } else {
            onActivityCreated();
        }
    }

    public void onActivityStarted() {
        navigationEnabled = false;
        refreshDrawerState();
    }

    public void onActivityResumed() {
        navigationEnabled = true;
        refreshDrawerState();
    }

    @Override
    public void onLoadFinished() {
        // Locking closed stops the user from swiping the drawer open, and onLoadFailed undoes this
        // with LOCK_MODE_UNLOCKED. In both methods refreshDrawerState runs after the lock change,
        // so it sees the new mode.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.START);

        refreshDrawerState();
    }

    @Override
    public void onLoadFailed() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.START);

        refreshDrawerState();
    }

    @Override
    public void onRetry() {
        scrimInsetsLayout.hideScrim();
    }

    @Override
    public void onLoadCancelled() {
        scrimInsetsLayout.showScrim();
    }

    @Override
    public void setNavigationVisible(boolean visible, boolean hasLogo) {
        // Worked cases: visible with a logo sets the toolbar logo drawable and hides the logo
        // view. Visible without a logo clears the drawable and shows the view. Not visible clears
        // the drawable and hides the view, whatever hasLogo is.
        setLogoDrawable(visible && hasLogo);
        setLogoVisible(visible && !hasLogo);

        // The title is only ever turned off here; hiding navigation leaves the title setting as it
        // was.
        if (visible) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
            }
        }
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void showProgress() {
        // The action bar is hidden while progress shows and shown again by hideProgress; with no
        // support action bar, both methods do nothing.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    @Override
    public void hideProgress() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
        }
    }

    @Override
    public void setToolbarVisible(boolean visible) {
        // Returns early without a toolbar or when AppUtils.isPhone reports false, so there the
        // toolbar keeps its current scroll flags.
        if (toolbar == null || !AppUtils.isPhone(this)) {
            return;
        }
        // This local shadows the appBarLayout field and is taken from the toolbar's parent, so the
        // toolbar must sit directly in an AppBarLayout or the casts throw.
        AppBarLayout appBarLayout = (AppBarLayout) toolbar.getParent();
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        if (visible) {
            // Scroll, enter-always and snap let the toolbar scroll off with the content, come back
            // on any upward scroll, and settle either fully shown or fully hidden.
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                    AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS |
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        } else {
            // The bar is expanded before the flags are cleared, so the toolbar is not left partly
            // scrolled off once it stops moving with the content.
            appBarLayout.setExpanded(true);
            params.setScrollFlags(0);
        }
        // Setting the params back is what makes the changed scroll flags take effect.
        toolbar.setLayoutParams(params);
    }

    @Override
    public void setProgressVisible(boolean progressVisible) {
        // Only a ClickThroughToolbar gets click-through, set to match progressVisible; any other
        // toolbar is left as it is.
        if (toolbar instanceof ClickThroughToolbar) {
            ((ClickThroughToolbar) toolbar).setClickThrough(progressVisible);
        }
        View view = contentContainer;
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) view.getLayoutParams();
        if (progressVisible) {
            appBarLayout.setTargetElevation(0);
            ViewCompat.setElevation(appBarLayout, 0);
            // Removing the behavior stops the coordinator from laying the content out below the
            // app bar, so the content sits under the now flat, transparent bar.
            layoutParams.setBehavior(null);
            logoView.setVisibility(View.GONE);
            appBarLayout.setBackgroundColor(Color.TRANSPARENT);
            scrimInsetsLayout.hideScrim();
            // The drawer paints the status bar background, so that background is made transparent
            // and the drawer is invalidated to redraw it.
            drawerLayout.setStatusBarBackground(new ColorDrawable(Color.TRANSPARENT));
            drawerLayout.invalidate();
        } else {
            int color = ContextCompat
                    .getColor(this, Color2.app_actionbar_background_color);
            // Alpha 255 means fully opaque; a translucent color gets zero elevation instead of a
            // shadow.
            boolean isOpaque = Color.alpha(color) == 255; // true if 100% opaque
            float density = getResources().getDisplayMetrics().density;
            // Four density-independent pixels converted to pixels and truncated: density 2.0 gives
            // 8, while density 2.625 gives 10.5, which becomes 10.
            int elevation = (int) (4 * density);
            if (isOpaque) {
                appBarLayout.setTargetElevation(elevation);
                ViewCompat.setElevation(appBarLayout, elevation);
            } else {
                appBarLayout.setTargetElevation(0);
                ViewCompat.setElevation(appBarLayout, 0);
            }

            // A new ScrollingViewBehavior puts the content back below the app bar and ties it to
            // the bar's scrolling.
            layoutParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
            appBarLayout.setBackgroundColor(color);
            scrimInsetsLayout.showScrim();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // The message is opened as a URL in InAppBrowserActivity, with external links and the
        // close button both off.
        if (!TextUtils.isEmpty(message)) {
            openContentWithOptions(message, false, false);
        }
    }

    @Override
    public void openContentWithOptions(@Nonnull String url, boolean allowExternalLinks,
                                       boolean showCloseButton) {
        // TextUtils.isEmpty is also true for null, so a null or empty url starts no activity.
        if (!TextUtils.isEmpty(url)) {
            startActivity(InAppBrowserActivity.createIntent(this, Uri.parse(url), allowExternalLinks, showCloseButton));
        }
    }

    @Override
    public boolean handleActionUrl(Uri actionUrl) {
        boolean handled = true;
        String url = actionUrl.toString();
        // matches() must cover the whole URL, not just part of it. The checks run open, close,
        // then toggle, and the first match wins. A URL that matches none returns false, marking it
        // unhandled.
        Matcher openMenuMatcher = PATTERN_OPEN_APP_MENU.matcher(url);
        Matcher closeMenuMatcher = PATTERN_CLOSE_APP_MENU.matcher(url);
        Matcher toggleMenuMatcher = PATTERN_TOGGLE_APP_MENU.matcher(url);
        if (openMenuMatcher.matches()) {
            onActivityCreated();
        } else if (closeMenuMatcher.matches()) {
            onLoadStarted();
        } else if (toggleMenuMatcher.matches()) {
            toggleDrawer();
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public boolean accept(AppMenuEntry entry) {
        // Hides no entry; subclasses hide their own.
        return false;
    }

    @Override
    public void onStringsChanged(List<String> strings) {
        // The list contents are not read; any change closes the menu.
        appMenuManager.closeMenu();
    }

    protected void onActivityStopped() {
        // Must run before any drawer method, setupActionBar or onActivityDestroyed, since those
        // read drawerLayout or drawerToggle. setDrawerListener installs the toggle as the drawer's
        // single listener, replacing any earlier one.
        drawerLayout = ViewUtils.findView(this, ViewIds.drawer);
        drawerToggle = new MenuDrawerToggle(this, this, drawerLayout,
                PurpleResourceIds.open, PurpleResourceIds.close);
        drawerLayout.setDrawerListener(drawerToggle);
    }

    protected void onActivityDestroyed() {
        boolean indicatorEnabled = drawerToggle.isDrawerIndicatorEnabled();
        boolean drawerEnabled = drawerLayout.getDrawerLockMode(GravityCompat.START) ==
                DrawerLayout.LOCK_MODE_UNLOCKED;
        boolean drawerOpen = drawerLayout.isDrawerOpen(GravityCompat.START);
        // The drawer opens only if the indicator is enabled and the START drawer is both unlocked
        // and closed; otherwise the call falls back to onBackPressed. For example, after
        // onLoadFinished the drawer is locked closed, so this goes back.
        if (indicatorEnabled && drawerEnabled && !drawerOpen) {
            drawerLayout.openDrawer(GravityCompat.START);
        } else {
            onBackPressed();
        }
    }

    protected void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // Passes visible true and no logo, so the logo view is shown and the toolbar logo drawable
        // is cleared.
        setNavigationVisible(true, false);
        // show the default icon
        if (!customIconEnabled) {
            // Skipped when customIconEnabled, so syncState does not replace the custom navigation
            // image set in onCreate with the toggle's indicator.
            drawerToggle.syncState();
        }
    }

    protected void finishWithTransition(TransitionType transitionType) {
        // A null drawerLayout counts as no open drawer, so the back path runs.
        boolean hasDrawer = drawerLayout != null;
        boolean isUnlocked = hasDrawer && drawerLayout.getDrawerLockMode(GravityCompat.START) == DrawerLayout
                .LOCK_MODE_UNLOCKED;
        boolean isOpen = hasDrawer && drawerLayout.isDrawerOpen(GravityCompat.START);
        // An open, unlocked drawer is only closed and the activity stays. An open drawer that is
        // locked still takes the back path.
        if (isUnlocked && isOpen) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
            if (transitionType != TransitionType.NONE) {
                // Replaces the pending transition with a fade-in enter and the exit animation for
                // the type; TransitionType.NONE keeps the default animation.
                overridePendingTransition(android.R.anim.fade_in, ActivityUtils.getExitAnimation(transitionType));
            }
        }
    }

    private void setLogoDrawable(boolean visible) {
        if (toolbar != null) {
            if (visible) {
                toolbar.setLogo(DrawableIds.app_actionbar_logo);
            } else {
                // Passing null removes any logo from the toolbar.
                toolbar.setLogo(null);
            }
        }
    }

    private void setLogoVisible(boolean visible) {
        if (toolbar != null) {
            // Searches only inside the toolbar, and nothing changes if it has no view with this
            // id. This local shadows the logoView field found in onCreate.
            View logoView = toolbar.findViewById(ViewIds.img_actionbar_logo);
            if (logoView != null) {
                logoView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

}
