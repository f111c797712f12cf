/*
 * A drawer toggle that refreshes the options menu of the owning activity each time the drawer
 * opens or closes. It resyncs the indicator only when the activity has no custom icon, and it
 * reports a menu view to tracking on open. The constructor takes two activity references: the
 * plain one goes to the superclass, and the typed one is used for the callbacks.
 */
package com.raltalor.purple.android.app.purple;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

import com.raltalor.purple.android.app.purple.events.lifecycle.sectionevents.MenuSectionEvent;

class MenuDrawerToggle extends ActionBarDrawerToggle {

    final PurpleAppMenuBaseActivity activity;

    MenuDrawerToggle(PurpleAppMenuBaseActivity appCompatActivity, Activity activity,
                     DrawerLayout drawerLayout, int drawerImageRes, int openDrawerContentDescRes) {
        super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes);
        this.activity = appCompatActivity;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        activity.invalidateOptionsMenu();

        // syncState() runs only when no custom icon is set, so a custom icon is left untouched on close.
        if (!activity.customIconEnabled) {
            syncState();
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        activity.invalidateOptionsMenu();

        if (!activity.customIconEnabled) {
            syncState();
        }

        // Opening the drawer counts as a view of the menu section, while closing it records
        // nothing.
        activity.trackingManager.trackView(new MenuSectionEvent());
    }
}
