/*
 * Places kiosk fragments into one container by replace transactions, with a shared-element
 * transition on Lollipop and newer and fade animations before it. showFragment and
 * showFragmentWithSharedElements both end in showFragmentInContainer. showFragmentIfNotCurrent
 * skips the replace when the container already holds an equivalent fragment. Dialogs are attached
 * to the child fragment manager of a fragment picked from the manager's list rather than to the
 * activity.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.View;

import com.google.common.base.Objects;
import com.google.common.collect.Collections2;
import com.raltalor.purple.android.app.purple.R;
import com.raltalor.purple.android.commons.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KioskFragmentManager {

    private static final Logger LOG = LoggerFactory.getLogger(KioskFragmentManager.class);

    private final FragmentActivity activity;
    private final FragmentManager fragmentManager;

    public KioskFragmentManager(FragmentActivity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    public void showFragment(Fragment fragment, boolean addToBackStack) {
        // An empty list still sets the enter transition on newer platforms; it only adds no shared
        // views.
        showFragmentWithSharedElements(fragment, addToBackStack, Collections.<View>emptyList());
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void showFragmentWithSharedElements(Fragment fragment, boolean addToBackStack, List<View> sharedElements) {
        showFragmentInContainer(fragment, addToBackStack, sharedElements, getContainerId());
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void showFragmentInContainer(Fragment fragment, boolean addToBackStack, List<View> sharedElements,
            int containerViewId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // @TargetApi only silences lint, so this runtime check keeps the Transition calls off
        // older platforms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TransitionInflater inflater = TransitionInflater.from(activity);
            Transition transition = inflater.inflateTransition(R.transition.change_image_transform);
            fragment.setSharedElementEnterTransition(transition);
            // With overlap off the enter transition waits for the exit transition to finish.
            fragment.setAllowEnterTransitionOverlap(false);
            for (View sharedElement : sharedElements) {
                // Each view is registered under its own transition name, so the incoming
                // fragment's views need the same names for the pairing to happen.
                transaction.addSharedElement(sharedElement, sharedElement.getTransitionName());
            }
        } else {
            // Enter, exit, pop-enter and pop-exit all fade, so back navigation looks the same as
            // forward.
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in,
                    android.R.anim.fade_out);
        }
        transaction.replace(containerViewId, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transaction.commit();
        // Rebuilds the options menu so it reflects the fragment just committed.
        activity.supportInvalidateOptionsMenu();
    }

    public void showFragmentIfNotCurrent(Fragment fragment, boolean addToBackStack) {
        Fragment current = fragmentManager.findFragmentById(getContainerId());
        boolean hasCurrent = current != null;
        // Class equality is exact, so a subclass counts as different. The fragment is replaced
        // unless there is a current one of the same class whose arguments AppUtils.areBundlesEqual
        // reports equal.
        boolean sameClass = hasCurrent && Objects.equal(current.getClass(), fragment.getClass());
        boolean sameArguments = AppUtils.areBundlesEqual(hasCurrent ? current.getArguments() : null,
                fragment.getArguments());
        boolean replaceCurrentFragment = !(hasCurrent && sameClass && sameArguments);
        if (replaceCurrentFragment) {
            showFragment(fragment, addToBackStack);
        } else {
            LOG.debug("Not replacing current fragment");
        }
    }

    public void showDialog(DialogFragment fragment) {
        List<Fragment> resumedFragments = fragmentManager.getFragments();
        // Collections2.filter gives a filtered view without index access, so it is copied into a
        // list to take the first match; if nothing passes the predicate, the dialog is not shown
        // and only a warning is logged.
        List<Fragment> fragments = new ArrayList<>(Collections2.filter(resumedFragments,
                FragmentPredicate.getInstance()));
        if (!fragments.isEmpty()) {
            fragment.show(fragments.get(0).getChildFragmentManager(), fragment.getClass().getSimpleName());
        } else {
            LOG.warn("No resumed fragment to show dialog in, got: {}", resumedFragments);
        }
    }

    /**
     * Only fragments that exist and are resumed can host a dialog.
     */
    static boolean shouldKeepFragmentLoaded(Fragment candidate) {
        // Rejects null entries before asking isResumed.
        return candidate != null && candidate.isResumed();
    }

    public int getContainerId() {
        return R.id.container_fragment;
    }
}
