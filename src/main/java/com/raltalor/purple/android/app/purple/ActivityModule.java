/*
 * Dagger 1 module that extends the graph built from ApplicationModule and includes
 * DefaultAndroidActivityModule; its injects list names the activities, fragments, dialogs and web
 * view whose @Inject members this graph may fill. Adding an injectable class means updating both
 * this list and the INJECTS array in ActivityModule$$ModuleAdapter, or injection of that class
 * fails.
 */
package com.raltalor.purple.android.app.purple;

import android.support.v4.app.FragmentActivity;

import com.raltalor.purple.android.app.purple.about.AppInfoActivity;
import com.raltalor.purple.android.app.purple.bookmarks.BookmarksFragment;
import com.raltalor.purple.android.app.purple.bookmarks.DeleteBookmarkDialogFragment;
import com.raltalor.purple.android.app.purple.settings.SettingsActivity;
import com.raltalor.purple.android.app.purple.splash.PermissionRequiredRationaleDialogFragment;
import com.raltalor.purple.android.app.purple.status.AppAccessPermissionDeniedDialogFragment;
import com.raltalor.purple.android.app.purple.status.AppStatusErrorDialogFragment;
import com.raltalor.purple.android.app.purple.status.AppUpdateDialogFragment;
import com.raltalor.purple.android.commons.DefaultAndroidActivityModule;
import com.raltalor.purple.android.commons.view.webview.PurpleWebView;

import dagger.Module;

/**
 * A dagger module listing the activities, fragments and views that can be injected.
 */

@Module(addsTo = ApplicationModule.class,
    includes = DefaultAndroidActivityModule.class,
    injects = {
        AppInfoActivity.class,
        SettingsActivity.class,
        InAppBrowserActivity.class,
        DynamicMenuContentFragment.class,
        AppMenuFragment.class,
        BookmarksFragment.class,
        DeleteBookmarkDialogFragment.class,
        WebViewLoadErrorDialogFragment.class,
        AppUpdateDialogFragment.class,
        AppAccessPermissionDeniedDialogFragment.class,
        AppStatusErrorDialogFragment.class,
        PurpleWebView.class,
        PermissionRequiredRationaleDialogFragment.class
    })
public class ActivityModule {

    // The activity this module was built for, set once in the constructor.
    private final FragmentActivity activity;

    // Having no no-arg constructor, the module must be created by the caller with its activity and
    // handed to Dagger explicitly when extending the graph.
    public ActivityModule(FragmentActivity activity) {
        this.activity = activity;
    }
}
