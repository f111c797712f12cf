package com.raltalor.purple.android.commons.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentUtils {

    /**
     * Pops the back stack (if possible).
     *
     * @param fragment an attached fragment
     *
     */
    public static void popFragmentBackStack(Fragment fragment) {
        // Fails with an exception if the fragment is detached, because getActivity is then null.
        FragmentManager fm = fragment.getActivity().getSupportFragmentManager();
        if (fm.getBackStackEntryCount() != 0) {
            fm.popBackStack();
        }
    }

    /**
     * Pops all entries of the back stack until there is no entry left.
     *
     * @param fragmentManager the fragment manager to clear.
     *
     */
    public static void popAllBackStack(FragmentManager fragmentManager) {
        // The count is read again on every pass, but popBackStack is asynchronous, so the count
        // does not drop during the loop and the loop runs once per entry. The pending pops then
        // run at once.
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            fragmentManager.popBackStack();
        }
        fragmentManager.executePendingTransactions();
    }

    /**
     * Replaces the {@link Fragment} with the given id and optionally adds it to the back stack.
     *
     * @param fragmentManager The FragmentManager to use
     * @param containerId     The id of the container the Fragment should be added to
     * @param fragment        The Fragment to add
     * @param addToBackStack  Whether the Fragment ment be added to the back stack
     */
    public static void replaceFragment(FragmentManager fragmentManager, int containerId, Fragment fragment, boolean addToBackStack) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(containerId, fragment);
        if (addToBackStack) {
            // The back stack entry is named after the fragment's simple class name, so different
            // instances of one class share that name.
            fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        fragmentTransaction.commit();
    }

    /**
     * Checks if a fragment and its parents are visible.
     *
     * @param fragment fragment to check for visibility.
     *
     * @return true if the fragment and all its ancestors are visible.
     */
    public static boolean isFragmentVisible(Fragment fragment) {
        // Walks up through every parent fragment, so a single hidden ancestor makes the whole
        // chain count as not visible. A null fragment returns true.
        while (fragment != null) {
            if (!fragment.getUserVisibleHint()) {
                return false;
            }
            fragment = fragment.getParentFragment();
        }
        return true;
    }
}
