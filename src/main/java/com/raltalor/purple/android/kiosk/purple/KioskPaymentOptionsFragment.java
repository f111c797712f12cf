/*
 * Builds a screen of access options by putting child fragments into containers of one layout. The
 * factory methods store the issue and its publication as separate arguments, and onCreate reads
 * them back and sets the publication on the issue again. When the view is created, the
 * configuration manager decides which containers are visible. The store-subscription list is
 * always added; the print-code and login fragments are added only when their option is on. All of
 * them are added in one transaction, and only on a first creation.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.kiosk.KioskFragmentFactory;
import com.raltalor.purple.android.kiosk.entitlement.LoginMode;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;
import com.raltalor.purple.android.kiosk.purple.subscriptions.KioskSubscriptionsFragment;
import com.raltalor.purple.android.kiosk.purple.subscriptions.print.KioskSubscriptionCodesFragment;

import javax.inject.Inject;

/**
 * The ways to get access, for one issue or for the kiosk as a whole: the store subscriptions, the
 * print-subscription codes and the entitlement login, each shown when the app offers it.
 */
public class KioskPaymentOptionsFragment extends PurpleKioskBaseFragment {

    /**
     * Argument key of the issue; when the key is absent, the screen covers the kiosk as a whole.
     */
    private static final String ARG_ISSUE = "ARG_ISSUE";

    private static final String ARG_PUBLICATION = "ARG_PUBLICATION";

    @Inject
    KioskConfigurationManager configurationManager;

    @Inject
    KioskFragmentFactory fragmentFactory;

    @Nullable
    private Issue issue;

    /**
     * The options for buying access to the given issue.
     */
    public static KioskPaymentOptionsFragment newInstance(Issue issue) {
        final KioskPaymentOptionsFragment fragment = new KioskPaymentOptionsFragment();
        final Bundle args = new Bundle();
        args.putParcelable(ARG_ISSUE, issue);
        // The publication is stored as its own argument, and onCreate sets it back on the issue
        // after reading the issue.
        args.putParcelable(ARG_PUBLICATION, issue.getPublication());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The options for the kiosk as a whole, without an issue.
     */
    public static KioskPaymentOptionsFragment newEmptyInstance() {
        final KioskPaymentOptionsFragment fragment = new KioskPaymentOptionsFragment();
        // An empty bundle, not null, so getArguments returns a bundle and issue reads as null,
        // which the child fragments then receive.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        // Without arguments or without the issue key, issue stays null and no publication is set.
        issue = args != null ? (Issue) args.getParcelable(ARG_ISSUE) : null;
        if (issue != null) {
            issue.setPublication((Publication) args.getParcelable(ARG_PUBLICATION));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_kiosk_payment_options, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Login is offered only when entitlement is enabled and not hidden on the subscriptions
        // screen; if either check fails, its container is set to GONE and no login fragment is
        // added.
        final boolean entitlement = configurationManager.isEntitlementEnabled()
                && !configurationManager.isSubscriptionsEntitlementHidden();
        final boolean printSubscription = configurationManager.isPrintSubscriptionEnabled();
        setVisible(view, ViewIds.container_entitlement_fragment, entitlement);
        setVisible(view, ViewIds.container_print_subscription_fragment, printSubscription);

        // After a re-creation the child fragments are restored by the fragment manager.
        if (savedInstanceState == null) {
            final FragmentManager fragmentManager = getChildFragmentManager();
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Added with every first creation, even when no other option is on and even with a
            // null issue.
            transaction.replace(ViewIds.container_subscriptions_fragment, KioskSubscriptionsFragment.newInstance(issue));
            if (printSubscription) {
                transaction.replace(ViewIds.container_print_subscription_fragment, KioskSubscriptionCodesFragment.newInstance(issue));
            }
            if (entitlement) {
                transaction.replace(ViewIds.container_entitlement_fragment, fragmentFactory.createLoginFragment(LoginMode.MANUAL_LOGIN));
            }
            // The subscriptions fragment and any optional fragments are added in this single
            // transaction.
            transaction.commit();
        }
    }

    @Override
    protected void onReleaseViews() {
        // the options are child fragments, which load themselves
    }

    @Override
    protected void saveState(Bundle bundle) {
        // nothing to save, the arguments hold the issue
    }

    private static void setVisible(View root, int id, boolean visible) {
        // A layout without this container is skipped, so a variant may leave out the entitlement
        // or print container.
        final View container = root.findViewById(id);
        if (container != null) {
            container.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
