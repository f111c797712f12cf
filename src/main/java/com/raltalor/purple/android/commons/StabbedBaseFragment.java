/*
 * Base fragment that builds its own dependency graph on top of a parent fragment's or activity's
 * and keeps subclass state across loss of its view. onCreate sets up the holder before the
 * framework's create, and onActivityCreated runs a one-time hook whose super call is enforced.
 * onDestroyView snapshots saveState so that a later onSaveInstanceState can reuse it while no view
 * exists. The fragment also forwards permission results to its children, maps the home item to a
 * back-stack pop and tracks whether it is started.
 */
package com.raltalor.purple.android.commons;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import dagger.ObjectGraph;

import de.psdev.stabbedandroid.Injector;

import com.raltalor.purple.android.commons.inject.InjectorHolder;
import com.raltalor.purple.android.commons.util.ActivityUtils;
import com.raltalor.purple.android.commons.util.FragmentUtils;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nonnull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class StabbedBaseFragment extends Fragment implements Injector {

    private static final Logger logger = LoggerFactory.getLogger(StabbedBaseFragment.class);

    /**
     * Backs inject and getObjectGraph. It is initialised in onCreate and reset in onDestroy.
     */
    private final InjectorHolder injector = new InjectorHolder();

    /**
     * Set by the base onFirstActivityCreated. It is cleared just before the hook runs, so an
     * override that skips super leaves it false.
     */
    private boolean firstActivityCreated;

    /**
     * Snapshot from saveState taken when the view is destroyed while the fragment stays. It is
     * null otherwise.
     */
    private Bundle savedState;

    /**
     * Makes onFirstActivityCreated run once per instance, even when onActivityCreated is called
     * again for the same fragment object.
     */
    private final AtomicBoolean activityCreatedOnce = new AtomicBoolean();

    private boolean started;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        final Injector parentInjector = getParentInjector();
        final List<Object> modules = getInjectionModules();
        // The graph is set up before super.onCreate, so anything that runs inside the framework's
        // create can already inject through this fragment.
        injector.init(parentInjector, modules, this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view exists again, so a snapshot taken when it was destroyed is out of date.
        savedState = null;
        if (activityCreatedOnce.compareAndSet(false, true)) {
            firstActivityCreated = false;
            onFirstActivityCreated(savedInstanceState);
            // Example: an override of onFirstActivityCreated that never calls super leaves the
            // flag false and throws here.
            if (!firstActivityCreated) {
                throw new IllegalStateException("onFirstActivityCreated: super not called");
            }
        }
    }

    public void onFirstActivityCreated(Bundle savedInstanceState) {
        firstActivityCreated = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    public void onStop() {
        started = false;
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The home (up) item pops the back stack through navigateUp and counts as handled. Other
        // items go to the framework.
        if (item.getItemId() == android.R.id.home) {
            navigateUp();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @Nonnull String[] permissions, @Nonnull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passes the same result to each non-null child. A null list from the child manager skips
        // the loop.
        List<Fragment> childFragments = getChildFragmentManager().getFragments();
        if (childFragments != null) {
            for (Fragment childFragment : childFragments) {
                if (childFragment != null) {
                    childFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // keep a snapshot of the state if the view goes away without a configuration change or removal
        if (!getActivity().isChangingConfigurations() && !isRemoving()) {
            final Bundle bundle = new Bundle();
            saveState(bundle);
            savedState = bundle;
        }
        // Subclasses release their views while the view still exists, before super destroys it.
        onReleaseViews();
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Prefers the snapshot from onDestroyView. With none, saveState is called now. Either way
        // its keys are merged into outState after the framework's own entries.
        if (savedState != null) {
            outState.putAll(savedState);
        } else {
            Bundle bundle = new Bundle();
            saveState(bundle);
            outState.putAll(bundle);
        }
    }

    @Override
    public void onDestroy() {
        // The holder is reset before super.onDestroy, just as it is set up before super.onCreate.
        injector.reset();
        super.onDestroy();
    }

    /**
     * Called from {@link #onDestroyView()} before the view is actually destroyed.
     */
    protected abstract void onReleaseViews();

    /**
     * A parent fragment is preferred over the activity. The method returns null when neither
     * implements Injector, and the value is passed to injector.init.
     */
    protected Injector getParentInjector() {
        Fragment parentFragment = getParentFragment();
        FragmentActivity activity = getActivity();
        if (parentFragment instanceof Injector) {
            return (Injector) parentFragment;
        } else if (activity instanceof Injector) {
            return (Injector) activity;
        } else {
            return null;
        }
    }

    /**
     * The default adds no modules. Subclasses return the extra modules for their graph.
     */
    protected List<Object> getInjectionModules() {
        return Collections.emptyList();
    }

    @Override
    public void inject(Object target) {
        injector.inject(target);
    }

    @Override
    public ObjectGraph getObjectGraph() {
        return injector.getGraph();
    }

    /**
     * Writes the state of the fragment into the given bundle; used by {@link #onDestroyView()} and
     * {@link #onSaveInstanceState(Bundle)}.
     */
    protected abstract void saveState(Bundle bundle);

    public void navigateUp() {
        FragmentUtils.popFragmentBackStack(this);
    }

    protected void setActionBarTitle(String title) {
        // Sets the activity title and, when the activity has a support action bar, that bar's
        // title too.
        AppCompatActivity appCompatActivity = ActivityUtils.getAppCompatActivity(this);
        appCompatActivity.setTitle(title);
        ActionBar actionBar = appCompatActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /**
     * Same as setActionBarTitle, but takes a string resource id.
     */
    protected void setActionBarTitleRes(@StringRes int id) {
        AppCompatActivity appCompatActivity = ActivityUtils.getAppCompatActivity(this);
        appCompatActivity.setTitle(id);
        ActionBar actionBar = appCompatActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(id);
        }
    }

    /**
     * @return true if the fragment is currently between {@link #onStart} and {@link #onStop}
     */
    protected boolean isStarted() {
        return started;
    }
}
