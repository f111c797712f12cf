/*
 * Feeds a view pager with one fragment per issue. setIssues replaces the adapter's own list and
 * refreshes the pager, and getItem asks the factory for a loader fragment for the issue at that
 * position. setPrimaryItem records which fragment the pager currently shows.
 */
package com.raltalor.purple.android.presenter.storytelling;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class IssuePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Owned by the adapter and filled only by copying in setIssues.
     */
    private final List<BaseIssue> issues;

    private final StorytellingFragmentFactory factory;

    /**
     * Null until the pager reports a primary item, and again whenever that item is not a Fragment.
     */
    @Nullable
    private Fragment currentFragment;

    IssuePagerAdapter(FragmentManager fragmentManager, StorytellingFragmentFactory factory) {
        super(fragmentManager);
        this.factory = factory;
        issues = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        BaseIssue issue = issues.get(position);
        Fragment fragment = factory.createLoaderFragment(issue);
        return fragment;
    }

    @Override
    public int getCount() {
        return issues.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (object instanceof Fragment) {
            currentFragment = (Fragment) object;
        } else {
            currentFragment = null;
        }
    }

    /**
     * Copies the given issues, so the caller may change its own list afterwards; duplicates are
     * kept and a null list throws.
     */
    public void setIssues(List<BaseIssue> issues) {
        this.issues.clear();
        this.issues.addAll(issues);
        notifyDataSetChanged();
    }

    /**
     * A read-only view of the live list, so it reflects later setIssues calls.
     */
    public List<BaseIssue> getIssues() {
        return Collections.unmodifiableList(issues);
    }

    @Nullable
    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
