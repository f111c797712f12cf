package com.raltalor.purple.android.kiosk.purple;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.raltalor.purple.host.AppHost;

/**
 * Finds the fragments the kiosk shows, nested in each other's child fragment managers.
 */
public final class Screens {

    private Screens() {
    }

    /** The added fragment of the given type on the current screen, or null. */
    public static <T extends Fragment> T find(final AppHost host, final Class<T> type) {
        // This gives null when the current activity has no support fragment manager.
        return host.current() instanceof FragmentActivity
                ? find(((FragmentActivity) host.current()).getSupportFragmentManager(), type) : null;
    }

    /**
     * The search is depth first in manager order. A fragment matching the type is returned before
     * its own children are searched.
     */
    private static <T extends Fragment> T find(final FragmentManager manager, final Class<T> type) {
        for (final Fragment fragment : manager.getFragments()) {
            // Null slots and fragments no longer added are skipped, so a removed fragment still
            // listed in the manager is never returned.
            if (fragment == null || !fragment.isAdded()) {
                continue;
            }
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            final T child = find(fragment.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
