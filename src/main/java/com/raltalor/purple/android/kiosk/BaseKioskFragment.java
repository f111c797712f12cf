/*
 * Base fragment for kiosk screens: it refuses to attach to a host that does not implement
 * KioskActivity, and forwards intents, activity results and permission results to its child
 * fragments. Subclasses supply saveState and releaseResources. When the view is destroyed but the
 * fragment stays added, state is read once into savedState, and onSaveInstanceState writes that
 * copy while no view exists. getKioskContext reaches the shared KioskContext through the host
 * activity.
 */
package com.raltalor.purple.android.kiosk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.v4.app.Fragment;

import com.raltalor.purple.android.app.IntentHandler;

import java.util.List;

import javax.annotation.Nonnull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base class for kiosk fragments; the hosting Activity has to implement {@link KioskActivity}.
 */
public abstract class BaseKioskFragment extends Fragment {

    /**
     * Copies every extra into a new Bundle and returns an empty Bundle when the intent has none,
     * so the result is never null; the intent itself must not be null.
     */
    public static Bundle extrasFromIntent(Intent intent) {
        Bundle data = new Bundle();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            data.putAll(extras);
        }
        return data;
    }

    private static final Logger logger = LoggerFactory.getLogger(BaseKioskFragment.class);

    private Bundle savedState;

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails at attach time, so a wrong host shows up at once rather than at the first
        // getKioskActivity call.
        if (!(context instanceof KioskActivity)) {
            throw new IllegalStateException("This fragment can only be used in Activities which implement the " +
                    "KioskActivity interface.");
        }
    }

    public void handleIntent(Intent intent) {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                // Only children implementing IntentHandler receive the intent; null slots in the
                // list fail instanceof and are skipped.
                if (fragment instanceof IntentHandler) {
                    ((IntentHandler) fragment).handleIntent(intent);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // propagate activity result to child fragments
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            // The child list can hold null slots, so each entry is checked before forwarding.
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @CallSuper
    @Override
    public void onRequestPermissionsResult(int requestCode, @Nonnull String[] permissions, @Nonnull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // propagate permissions result to child fragments
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // State captured in onDestroyView while the fragment stayed added is used while the view
        // is gone, since saveState could no longer read it.
        if (savedState != null && getView() == null) {
            outState.putAll(savedState);
        } else {
            // Runs when a view exists or nothing was cached, so the subclass reads its state
            // fresh. savedState is never cleared, but once a new view exists this branch wins
            // again.
            Bundle fragmentState = new Bundle();
            saveState(fragmentState);
            outState.putAll(fragmentState);
        }
    }

    @Override
    public void onDestroyView() {
        // The cache is only filled when the fragment stays added and the activity is not being
        // recreated; on removal or a configuration change nothing is cached.
        if (!getActivity().isChangingConfigurations() && !isRemoving()) {
            Bundle state = new Bundle();
            saveState(state);
            savedState = state;
        }
        // Runs after saveState, so the subclass can still read its views while saving, and before
        // super tears the view down.
        releaseResources();
        super.onDestroyView();
    }

    /**
     * Called both from onSaveInstanceState with a live view and from onDestroyView just before
     * releaseResources.
     */
    protected abstract void saveState(Bundle outState);

    protected abstract void releaseResources();

    /**
     * Also throws when the fragment is detached, since getActivity is then null.
     */
    public KioskActivity getKioskActivity() {
        if (getActivity() instanceof KioskActivity) {
            return (KioskActivity) getActivity();
        }
        throw new IllegalStateException("This fragment can only be used in Activities which implement the KioskActivity interface.");
    }

    public KioskContext getKioskContext() {
        return getKioskActivity().getKioskContext();
    }

    public abstract void openFragment(Fragment fragment);

}
