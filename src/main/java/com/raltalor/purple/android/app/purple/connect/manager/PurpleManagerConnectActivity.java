/*
 * Screen for connecting to the manager backend: it shows a publications list when a session ID is
 * stored, a login screen otherwise, and offers a logout action. Being logged in only means that
 * PersistentDataService contains manager_session_id. The menu is therefore rebuilt whenever the
 * fragment back stack changes, and onPrepareOptionsMenu shows logout only while that key exists.
 * Logging out through onActivityCreated deletes the stored session ID and e-mail and finishes the
 * activity. getModules adds PurpleManagerConnectModule to the base activity's injection modules.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;

import com.raltalor.purple.android.app.purple.DrawableIds;
import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.MenuIds;
import com.raltalor.purple.android.app.purple.PurpleBaseActivity;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;
import com.raltalor.purple.android.commons.util.AppUtils;

import java.util.List;

import javax.inject.Inject;

public class PurpleManagerConnectActivity extends PurpleBaseActivity implements FragmentManager.OnBackStackChangedListener {

    @Inject
    PersistentDataService dataService;

    public static Intent createIntent(final Context context) {
        return new Intent(context, PurpleManagerConnectActivity.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_purple_manager_connect);

        // Fragments are added only on a fresh start. After recreation the FragmentManager restores
        // them, and adding again would stack a second fragment in the container.
        if (savedInstanceState == null) {
            if (isLoggedIn()) {
                // The stored session ID is handed to the publications fragment when it is created.
                final String sessionID = dataService.getString("manager_session_id", "");
                getSupportFragmentManager().beginTransaction()
                        .add(ViewIds.container, PurpleManagerPublicationsFragment.newInstance(sessionID))
                        .commit();
            } else {
                getSupportFragmentManager().beginTransaction().add(ViewIds.container, PurpleManagerLoginFragment.newInstance()).commit();
            }
        }
        // Paired with the removal in onDestroy. Each back stack change calls onBackStackChanged,
        // which invalidates the menu.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(PurpleResourceIds.manager_connect_actionbar_title_android);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setLogo(DrawableIds.purple_manager_logo);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        // This menu must contain action_logout, because onPrepareOptionsMenu looks it up without a
        // null check.
        getMenuInflater().inflate(MenuIds.activity_preview, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == ViewIds.action_logout) {
            // The logout item is handled and consumed here, so the base class never sees it.
            onActivityCreated();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.findItem(ViewIds.action_logout).setVisible(isLoggedIn());
        return true;
    }

    @Override
    protected void onDestroy() {
        getSupportFragmentManager().removeOnBackStackChangedListener(this);
        super.onDestroy();
    }

    @Override
    public void onBackStackChanged() {
        supportInvalidateOptionsMenu();
    }

    private boolean isLoggedIn() {
        return dataService.contains("manager_session_id");
    }

    /**
     * Logs the user out by removing the stored session ID and e-mail, then finishes the activity.
     */
    public void onActivityCreated() {
        dataService.remove("manager_session_id");
        dataService.remove("manager_email");
        finish();
    }

    @Override
    protected List<Object> getModules() {
        return AppUtils.appendAllToList(super.getModules(), new PurpleManagerConnectModule());
    }
}
