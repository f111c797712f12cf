/*
 * Shows the preview screen for one issue, passed in through intent extras that createIntent writes
 * and onCreate reads back, pairing the issue with a publication copy that lists only that issue.
 * onCreate builds the dependency graph from the application's kiosk context before calling the
 * superclass, then colours the status bar, sets up transitions and adds the preview fragment once.
 * Many interface callbacks are empty here; showFragment instead hands the request back to the
 * caller as a result and finishes, and openContent forwards to the application launcher. onResume
 * records a tracking event each time the screen comes to the front.
 */
package com.raltalor.purple.android.kiosk.purple.preview;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.transition.TransitionInflater;
import android.view.Window;

import com.raltalor.purple.android.app.TransitionType;
import com.raltalor.purple.android.app.bookmarks.Bookmark;
import com.raltalor.purple.android.app.purple.AnimIds;
import com.raltalor.purple.android.app.purple.Color2;
import com.raltalor.purple.android.app.purple.DrawableIds;
import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.app.purple.kiosk.KioskLauncher;
import com.raltalor.purple.android.commons.DefaultAndroidActivityModule;
import com.raltalor.purple.android.commons.inject.InjectorHolder;
import com.raltalor.purple.android.commons.util.ActivityUtils;
import com.raltalor.purple.android.commons.util.AppUtils;
import com.raltalor.purple.android.commons.util.ColorUtils2;
import com.raltalor.purple.android.kiosk.KioskActivity;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.purple.PurpleKioskContext;
import com.raltalor.purple.android.kiosk.purple.PurpleKioskModule;
import com.raltalor.purple.android.kiosk.purple.analytics.screen.IssuePreviewEvent;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import dagger.ObjectGraph;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements the Injector by delegating inject and getObjectGraph to the holder below, alongside
 * the KioskActivity callbacks further down.
 */
public class KioskIssuePreviewActivity extends AppCompatActivity implements KioskActivity, de.psdev.stabbedandroid.Injector {

    private static final Logger logger = LoggerFactory.getLogger(KioskIssuePreviewActivity.class);

    /**
     * Initialised in onCreate only when the application supplies a PurpleKioskContext, and reset
     * in onDestroy; inject and getObjectGraph read from it.
     */
    private final InjectorHolder injector = new InjectorHolder();

    /**
     * Set only when the application is a KioskLauncher whose kiosk context is a
     * PurpleKioskContext; onActivityResult, onResume and getKioskContext use it directly, so they
     * rely on that case holding.
     */
    private PurpleKioskContext kioskContext;

    /**
     * The currently presented issue.
     */
    private Issue issue;

    /**
     * Builds the launch intent: the publication copy is made from the original's content values
     * and given just this issue, and the issue is pointed at the copy, so the publication extra
     * lists only this issue. The caller's issue object stays linked to the copy after the call
     * returns.
     */
    public static Intent createIntent(Context context, Issue issue) {
        Intent intent = new Intent(context, KioskIssuePreviewActivity.class);
        // serialize a copy of the publication that only holds this issue
        Publication originalPublication = issue.getPublication();
        Publication copy = new Publication(originalPublication.toContentValues());
        copy.setIssues(Collections.singletonList(issue));
        issue.setPublication(copy);
        // These two keys must match the getParcelable lookups in onCreate.
        intent.putExtra("EXTRA_PUBLICATION", copy);
        intent.putExtra("EXTRA_ISSUE", issue);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AppUtils.enableStrictMode(this);

        Window window = getWindow();
        // enable content transitions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // requestFeature has to run before setContentView below, or Android throws because
            // content has already been added.
            window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();

        // Injection is set up before super.onCreate so fragments restored by the superclass can
        // find a ready graph; for any other application or kiosk context type no graph is built.
        if (getApplication() instanceof KioskLauncher) {
            KioskContext kioskContext = ((KioskLauncher) getApplication()).getKioskContext();
            if (kioskContext instanceof PurpleKioskContext) {
                this.kioskContext = (PurpleKioskContext) kioskContext;
                List<Object> modules = Arrays.<Object>asList(
                        new DefaultAndroidActivityModule(this),
                        new PurpleKioskModule(this, this, fragmentManager));
                injector.init(this.kioskContext, modules, this);
            }
        }
        super.onCreate(savedInstanceState);
        // The layout must contain the container_fragment view that the preview fragment is added
        // to below.
        setContentView(LayoutIds.activity_issue_preview);
        //retrieve extra
        Bundle extras = getIntent().getExtras();

        //load issue from intent
        Issue issue = extras.getParcelable("EXTRA_ISSUE");

        // Without an issue the activity logs a warning and finishes at once, skipping every piece
        // of UI setup.
        if (issue != null) {
            Publication publication = extras.getParcelable("EXTRA_PUBLICATION");
            // The publication travels as its own extra and is reattached here, mirroring how
            // createIntent split the two.
            issue.setPublication(publication);
            this.issue = issue;

            int color = ContextCompat.getColor(this, Color2.app_actionbar_background_color);
            // The action-bar colour is forced fully opaque (alpha 1.0) before being used for both
            // the status bar and the recents task description.
            color = ColorUtils2.withAlpha(color, 1.0F);

            ActivityUtils.setStatusBarColor2(this, color);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String label = getString(PurpleResourceIds.app_name);
                Bitmap icon = BitmapFactory.decodeResource(getResources(), DrawableIds.ic_launcher);
                setTaskDescription(new ActivityManager.TaskDescription(label, icon, color));
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                TransitionInflater transitionInflater = TransitionInflater.from(this);
                window.setSharedElementEnterTransition(
                    transitionInflater.inflateTransition(AnimIds.kiosk_to_preview_shared_elements_enter));
                window.setSharedElementReturnTransition(
                    transitionInflater.inflateTransition(AnimIds.kiosk_to_preview_shared_elements_return));
                window.setEnterTransition(transitionInflater
                    .inflateTransition(AnimIds.kiosk_to_preview_enter));
                window.setReturnTransition(transitionInflater
                    .inflateTransition(AnimIds.kiosk_to_preview_return));
                // The enter transition waits until supportStartPostponedEnterTransition is called;
                // until then the shared-element animation does not start.
                supportPostponeEnterTransition();
            }

            // add the fragment only if none is there yet
            if (fragmentManager.findFragmentById(ViewIds.container_fragment) == null) {
                //launch fragment for current item
                Fragment fragment = KioskIssuePreviewFragment.newInstance(issue);
                // After a recreation the fragment manager restores the earlier fragment into the
                // container, so the null check keeps a second copy from being stacked on top.
                fragmentManager.beginTransaction().
                    add(ViewIds.container_fragment, fragment)
                    .commit();
            }
            // Registration with ViewServer is paired with setFocusedWindow in onResume and
            // removeWindow in onDestroy.
            com.android.debug.hv.ViewServer.get((Context) this).addWindow(this);
        } else {
            logger.warn("No issue provided, exiting...");
            // Finishing after the transition plays any return transition rather than closing
            // abruptly.
            supportFinishAfterTransition();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The superclass routes fragment results first; every result is then passed on to the
        // kiosk context as well.
        kioskContext.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.android.debug.hv.ViewServer.get((Context) this).setFocusedWindow(this);
        // A fresh preview event is tracked on every resume, so returning from another screen
        // counts again.
        IssuePreviewEvent previewEvent = new IssuePreviewEvent(issue);
        kioskContext.getTrackingService().trackPlainEvent(previewEvent);
    }

    @Override
    protected void onDestroy() {
        com.android.debug.hv.ViewServer.get((Context) this).removeWindow(this);
        // The graph is reset before super.onDestroy, after the window has been unregistered.
        injector.reset();
        super.onDestroy();
    }

    @Override
    public void inject(Object instance) {
        injector.inject(instance);
    }

    @Override
    public ObjectGraph getObjectGraph() {
        return injector.getGraph();
    }

    @Override
    public KioskContext getKioskContext() {
        return kioskContext;
    }

    @Override
    public void showFragment(Fragment fragment) {
        // Instead of showing the fragment here, its class name and arguments go back to the caller
        // in an OPEN_FRAGMENT intent and the preview closes.
        String target = fragment.getClass().getName();
        Bundle args1 = fragment.getArguments();
        Intent intent = new Intent("OPEN_FRAGMENT");
        intent.putExtra("EXTRA_TARGET_FRAGMENT_CLASSNAME", target);
        intent.putExtra("EXTRA_TARGET_FRAGMENT_ARGS", args1);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The caller only receives this if it started the preview for a result and checks for code
        // 12.
        setResult(12, intent);
        supportFinishAfterTransition();
    }

    @Override
    public void setNavigationVisible(boolean visible, boolean animated) {
        // no implementation here
    }

    @Override
    public void openContent(String contentId, Integer pageIndex, String defaultImage, Bundle options, TransitionType transitionType) {
        // When the application is not a KioskLauncher the request is dropped without any message.
        if (getApplication() instanceof KioskLauncher) {
            ((KioskLauncher) getApplication())
                .openPresenter(this, contentId, pageIndex, defaultImage, options,
                    transitionType);
        }
    }

    @Override
    public void openContentWithOptions(@NonNull String issueId, boolean animated, boolean rooted) {
        // no implementation here
    }

    // toolbar is always null in preview
    @Nullable
    @Override
    public Toolbar getToolbar() {
        return null;
    }

    @Override
    public void showMessage(@NonNull String message) {
        // no implementation here
    }

    @Override
    public void setToolbarVisible(boolean visible) {
        // no implementation here
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // no implementation here
    }

    @Override
    public void showProgress() {
        // no implementation here
    }

    @Override
    public void hideProgress() {
        // no implementation here
    }

    /**
     * Cannot navigate to bookmarks from preview.
     *
     * @param bookmark the bookmark that CAN NOT be navigated to.
     */
    @Override
    public void openBookmark(Bookmark bookmark) {
        throw new UnsupportedOperationException("Bookmarks are not supported inside preview");
    }

    /**
     * URLs are ignored here, whereas openBookmark throws.
     */
    @Override
    public void openUrl(String url) {
        // noop
    }
}
