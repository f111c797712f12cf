/*
 * Hosts a single content presenter fragment, tagged presenterFragment, inside
 * ViewIds.container_content and routes activity events to it. The static createIntent helpers all
 * delegate to createIntentFull, which writes the extras that onCreate and addPresenterFragment
 * read back to choose a presenter class from PresenterManager and instantiate it. onNewIntent,
 * showFragment and shareContent find that fragment again by its tag; onActivityResult forwards to
 * every attached fragment. Bookmarks are opened by rewriting this activity's intent, while other
 * content starts a new activity. The injected fields depend on PurplePresenterModule, which
 * getModules adds to the module list.
 */
package com.raltalor.purple.android.app.purple.presenter;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.MenuItem;

import com.raltalor.purple.android.app.ContentAccessCheckDelegate;
import com.raltalor.purple.android.app.TransitionType;
import com.raltalor.purple.android.app.UserManager;
import com.raltalor.purple.android.app.exceptions.NullValueException;
import com.raltalor.purple.android.app.bookmarks.Bookmark;
import com.raltalor.purple.android.app.config.AppConfig;
import com.raltalor.purple.android.app.config.SharingConfig;
import com.raltalor.purple.android.app.menu.AppMenuEntry;
import com.raltalor.purple.android.app.purple.FeatureFlagIds;
import com.raltalor.purple.android.app.purple.PurpleAppMenuBaseActivity;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.app.purple.events.lifecycle.lifecycleevents.ContentSharedEvent;
import com.raltalor.purple.android.commons.util.ActivityUtils;
import com.raltalor.purple.android.commons.util.AppUtils;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.purple.model.SlashPathUtils;
import com.raltalor.purple.android.presenter.BasePresenterFragment;
import com.raltalor.purple.android.presenter.PresenterActivity;
import com.raltalor.purple.android.presenter.PresenterContext;
import com.raltalor.purple.android.presenter.PresenterManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import javax.annotation.Nullable;
import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation for {@link android.app.Activity} that hosts a {@link BasePresenterFragment} in order to show content.
 */
public class PurplePresenterActivity extends PurpleAppMenuBaseActivity implements FragmentManager.OnBackStackChangedListener, PresenterActivity {

    private static final Logger logger = LoggerFactory.getLogger(PurplePresenterActivity.class);

    @Inject
    PresenterContext presenterContext;

    @Inject
    PresenterManager presenterManager;

    @Inject
    ContentAccessCheckDelegate contentAccessCheckDelegate;

    @Inject
    KioskContext kioskContext;

    /**
     * Read from the presenter_menu_enabled flag in onCreate; refreshDrawerState combines it with
     * the drawer lock mode and navigationEnabled.
     */
    private boolean menuEnabled;

    /**
     * Transition used by onBackPressed; stays FADE unless the launching intent carried a non-null
     * extra_exit_transition.
     */
    private TransitionType transitionType = TransitionType.FADE;

    public static Intent createIntent(Context context, String contentId, Integer contentVersion, String contentName) {
        // Passes no presenter name and no bundle, so addPresenterFragment falls back to
        // PresenterManager's default presenter and the exit transition is FADE.
        return createIntentFull(context, contentId, contentVersion, contentName, null, null, TransitionType.FADE);
    }

    public static Intent createIntentWithPresenter(Context context, String contentId, Integer contentVersion, String contentName, String presenterName) {
        return createIntentFull(context, contentId, contentVersion, contentName, presenterName, null, TransitionType.FADE);
    }

    public static Intent createIntentWithBundle(Context context, String contentId, Integer contentVersion, String contentName, @Nullable Bundle bundle, TransitionType transitionType) {
        return createIntentFull(context, contentId, contentVersion, contentName, null, bundle, transitionType);
    }

    /**
     * Writes the keys that onCreate and addPresenterFragment read. The bundle is merged last with
     * putExtras, so a bundle that holds the same key, for example EXTRA_CONTENT_ID, replaces the
     * explicit argument. EXTRA_CONTENT_PRESENTER is written only for a non-null presenterName,
     * which keeps the default lookup active. An Integer version resolves to the Serializable
     * overload of putExtra, so a null version is stored without unboxing.
     */
    public static Intent createIntentFull(Context context, String contentId, Integer contentVersion, String contentName, String presenterName, @Nullable Bundle bundle, TransitionType transitionType) {
        Intent intent = new Intent(context, PurplePresenterActivity.class);
        intent.putExtra("EXTRA_CONTENT_ID", contentId);
        intent.putExtra("EXTRA_CONTENT_VERSION", contentVersion);
        intent.putExtra("EXTRA_CONTENT_NAME", contentName);
        intent.putExtra("extra_exit_transition", transitionType);
        if (presenterName != null) {
            intent.putExtra("EXTRA_CONTENT_PRESENTER", presenterName);
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateLifecycleSkip();
        // The presenter fragment is added only when needsInitialSetUp says so. When it is not
        // added, the code below must cope with having no presenter fragment.
        if (needsInitialSetUp(savedInstanceState)) {
            addPresenterFragment();
        }
        menuEnabled = getResources().getBoolean(FeatureFlagIds.presenter_menu_enabled);
        refreshDrawerState();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(menuEnabled);
        }
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // From here on, every change to the support fragment manager's back stack calls
        // onBackStackChanged.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        if (getIntent() != null) {
            // A missing or null extra keeps the FADE default; otherwise the serializable extra is
            // cast back to TransitionType.
            Object extraTransition = getIntent().getSerializableExtra("extra_exit_transition");
            if (extraTransition != null) {
                transitionType = (TransitionType)extraTransition;
            }
        }
    }

    @Override
    protected void onStart() {
        // Progress visibility is set from the app_overlay_actionbar flag before super.onStart
        // runs.
        setProgressVisible(getResources().getBoolean(FeatureFlagIds.app_overlay_actionbar));
        super.onStart();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        onActivityStopped();
        setupActionBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The home button is consumed here by calling onActivityDestroyed; every other item is
        // left to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onActivityDestroyed();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the default back handling never runs; back always
        // finishes the activity with the stored transition.
        finishWithTransition(this.transitionType);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Does nothing while no fragment is found under the presenterFragment tag. openBookmark
        // also reaches this path after storing EXTRA_BOOKMARK.
        BasePresenterFragment basePresenterFragment = getPresenterFragment();
        if (basePresenterFragment != null) {
            basePresenterFragment.handleNewIntent(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to every attached fragment, skipping null entries in the list, and
        // then to the kiosk context, so each receiver can match its own request code.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if(fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
        this.kioskContext.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean handleActionUrl(Uri url) {
        boolean result;
        // Both patterns are matched against the whole URL string. A URL matching the first pattern
        // shares only when presenter content sharing is enabled; if sharing is disabled, it is
        // tested against the second pattern. A match on the second pattern runs shareContent
        // unless sharing is enabled and actionUrlManager handled ACTION_SHARE_CURRENT_PAGE. Either
        // way that branch returns true.
        Matcher m = PATTERN_SHARE_APP_OR_ISSUE.matcher(url.toString());
        Matcher m2 = PATTERN_SHARE_APP_OR_ISSUE_OR_PAGE.matcher(url.toString());
        if (m.matches() && appConfigurationManager.isPresenterContentShareEnabled()) {
            shareContent();
            result = true;
        } else if (m2.matches()) {
            if (appConfigurationManager.isPresenterContentShareEnabled() && actionUrlManager.handleActionUrl(ACTION_SHARE_CURRENT_PAGE)) {
                result = true;
            } else {
                shareContent();
                result = true;
            }
        } else {
            result = super.handleActionUrl(url);
        }
        return result;
    }

    @Override
    public boolean accept(AppMenuEntry appMenuEntry) {
        // The share app-or-issue menu entry is rejected whenever presenter content sharing is
        // enabled and accepted when it is disabled; other entries go to the superclass.
        if ("purple://app/share_app_or_issue".equals(appMenuEntry.getKey())) {
            return !appConfigurationManager.isPresenterContentShareEnabled();
        }
        return super.accept(appMenuEntry);
    }

    @Nullable
    @Override
    protected UserManager onActivityPaused() {
        // Reads through the injected presenterContext, so it depends on injection having run.
        return presenterContext.getUserManager();
    }

    @Override
    protected List<Object> getModules() {
        // Appends a module built around this activity; it supplies the PresenterContext and
        // PresenterTrackingService that this activity's injection requests.
        return AppUtils.appendToList(super.getModules(), new PurplePresenterModule(this));
    }

    @Override
    public PresenterContext getPresenterContext() {
        return presenterContext;
    }

    @Override
    public void showFragment(Fragment fragment) {
        // Delegates to the fragment found by tag, so it relies on addPresenterFragment's
        // transaction having been committed and executed.
        BasePresenterFragment presenterFragment = getPresenterFragment();
        presenterFragment.showFragment(fragment);
    }

    @Override
    public void openBookmark(Bookmark bookmark) {
        final String url = bookmark.getUrl();
        // The bookmark URL goes through the access check. On success, the current intent gets
        // EXTRA_BOOKMARK and is passed to onNewIntent, so the existing presenter fragment handles
        // it without starting a new activity. setIntent keeps later getIntent calls in step.
        if (contentAccessCheckDelegate.checkAccess(url)) {
            final Intent intent = getIntent();
            intent.putExtra("EXTRA_BOOKMARK", bookmark);
            setIntent(intent);
            onNewIntent(intent);
        } else {
            contentAccessCheckDelegate.denyAccess(url);
        }
    }

    @Override
    public void openContent(String contentId, Integer contentVersion, String contentName, Bundle data, TransitionType type) {
        // Unlike bookmarks, other content opens in a new activity. The same transition type serves
        // as its start animation and as the new activity's exit transition.
        if (contentAccessCheckDelegate.checkAccess(contentId)) {
            final Intent intent = createIntentWithBundle(this, contentId, contentVersion, contentName, data, type);
            ActivityUtils.startActivityWithTransition(this, intent, type);
        } else {
            contentAccessCheckDelegate.denyAccess(contentId);
        }
    }

    @Override
    public void onBackStackChanged() {
        // Any non-empty back stack, for example one pushed fragment, calls onActivityStarted;
        // popping back to zero entries calls onActivityResumed.
        final int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        if (backStackEntryCount > 0) {
            onActivityStarted();
        } else {
            onActivityResumed();
        }
    }

    @Override
    protected void refreshDrawerState() {
        // The drawer indicator shows only when the menu flag is set, the start drawer is unlocked
        // and navigationEnabled holds.
        boolean unlocked = drawerLayout.getDrawerLockMode(Gravity.START) == DrawerLayout.LOCK_MODE_UNLOCKED;
        drawerToggle.setDrawerIndicatorEnabled(menuEnabled && unlocked && navigationEnabled);
    }
     
    protected void addPresenterFragment() {
        // Throws NullValueException when the launching intent has no extras, since the presenter
        // name and the fragment arguments are read from them.
        checkIntentExtras();
        // Uses EXTRA_CONTENT_PRESENTER when present and PresenterManager's default name otherwise;
        // the chosen presenter's fragment class name drives Fragment.instantiate.
        String presenterName = getIntent().getExtras().getString("EXTRA_CONTENT_PRESENTER", presenterManager.getPresenterName());
        String fragmentClassName = presenterManager.getPresenter(presenterName).getFragmentClass().getName();

        // Arguments start as a copy of the intent extras. EXTRA_SHARE_PREFIX is added only when an
        // app config exists, so the fragment may receive no prefix.
        final Bundle fragmentArguments = BasePresenterFragment.copyIntentExtras(getIntent());
        final AppConfig appConfig = appConfigurationManager.getConfig();
        if (appConfig != null) {
            fragmentArguments.putString("EXTRA_SHARE_PREFIX", appConfig.getIssueUrlPrefix());
        }

        Fragment fragment = Fragment.instantiate(this, fragmentClassName, fragmentArguments);
        // getPresenterFragment looks the fragment up under this tag. commit only schedules the
        // transaction, so the lookup finds nothing until the transaction has executed.
        getSupportFragmentManager().beginTransaction().add(ViewIds.container_content, fragment, "presenterFragment").commit();
    }

    private void checkIntentExtras() {
        boolean hasExtras = getIntent().getExtras() != null;
        if (!hasExtras) {
            throw new NullValueException("Intent that launched this activity should contain EXTRA_CONTENT_PRESENTER Extra");
        }
    }

    private void shareContent() {
        try {
            // Any exception from building the intent, starting the chooser or tracking is caught
            // and logged as a warning. Tracking follows startActivity, so a failed start sends no
            // ContentSharedEvent.
            startActivity(Intent.createChooser(createShareIntent(), getString(PurpleResourceIds.share)));
            // Track sharing of Content details
            final String issueId = getIntent().getStringExtra("EXTRA_CONTENT_ID");
            final String issueName = getIntent().getStringExtra("EXTRA_CONTENT_NAME");
            final Map<String, String> parameters = new HashMap<>();
            final BasePresenterFragment presenterFragment = getPresenterFragment();
            if (presenterFragment != null) {
                // Fragment parameters are copied only when a presenter fragment exists. Each key
                // is upper-cased before it is added to the event, so pageNumber becomes
                // PAGENUMBER.
                parameters.putAll(presenterFragment.getParameters());
            }
            final ContentSharedEvent event = new ContentSharedEvent(issueId, issueName);
            for (Map.Entry<String, String> stringStringEntry : parameters.entrySet()) {
                event.putParameter(StringUtils.upperCase(stringStringEntry.getKey()), stringStringEntry.getValue());
            }
            trackingManager.trackAction(event);
        } catch (Exception e) {
            logger.warn("No activity to handle the share intent");
        }
    }

    @Nullable
    private BasePresenterFragment getPresenterFragment() {
        // Returns null before the add transaction has executed, or when onCreate did not add the
        // fragment.
        return (BasePresenterFragment) getSupportFragmentManager().findFragmentByTag("presenterFragment");
    }

    private Intent createShareIntent() {
        // Stays null when no app config is available.
        Intent intent = null;
        AppConfig appConfig = appConfigurationManager.getConfig();
        if (appConfig != null) {
            SharingConfig sharing = appConfig.getSharing();
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The issue URL is the configured prefix with one path segment appended, taken from
            // the content id suffix and encoded by appendPath. replaceAll then substitutes that
            // URL for every {issueUrl} placeholder in the sharing issue text.
            String issuePath = SlashPathUtils.suffix(getIntent().getStringExtra("EXTRA_CONTENT_ID"));
            String issueUrl = Uri.parse(appConfig.getIssueUrlPrefix()).buildUpon().appendPath(issuePath).toString();
            intent.putExtra(Intent.EXTRA_TEXT, sharing.getIssueText().replaceAll("\\{issueUrl\\}", issueUrl));
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(PurpleResourceIds.recommendation));
        } else {
            logger.warn("There is no app config");
        }
        return intent;
    }
}
