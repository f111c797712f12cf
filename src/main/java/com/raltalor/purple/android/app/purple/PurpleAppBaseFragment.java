/*
 * Base class for the app's fragments. It receives an EventBus and a TrackingManager by injection
 * and implements both title hooks of StabbedBaseFragment by writing the title to the host activity
 * and to its support action bar. The string variant and the resource id variant follow the same
 * steps.
 */
package com.raltalor.purple.android.app.purple;

import android.support.annotation.StringRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import com.raltalor.purple.android.app.tracking.base.TrackingManager;
import com.raltalor.purple.android.commons.StabbedBaseFragment;
import com.raltalor.purple.android.commons.util.ActivityUtils;

import de.psdev.asyncotto.EventBus;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class PurpleAppBaseFragment extends StabbedBaseFragment {

    private static final Logger LOGGER = LoggerFactory.getLogger(PurpleAppBaseFragment.class);

    @Inject
    protected EventBus eventBus;

    @Inject
    protected TrackingManager trackingManager;

    @Override
    protected void setActionBarTitle(String title) {
        final AppCompatActivity activity = ActivityUtils.getAppCompatActivity(this);
        // When no AppCompatActivity is returned, the call does nothing. When the activity has no
        // support action bar, only the activity title changes.
        if (activity != null) {
            activity.setTitle(title);
            final ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(title);
            }
        }
    }

    @Override
    protected void setActionBarTitleRes(@StringRes int title) {
        final AppCompatActivity activity = ActivityUtils.getAppCompatActivity(this);
        if (activity != null) {
            activity.setTitle(title);
            final ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(title);
            }
        }
    }

}
