/*
 * Dagger module that extends the PurpleKioskModule graph with a provider for
 * KioskEntitlementLoginPresenter. It holds the login fragment it serves, so that when the
 * presenter is requested it can read the login mode from that fragment's arguments and pass it in
 * alongside ten graph-supplied services.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

import android.os.Bundle;

import com.raltalor.purple.android.commons.ConnectivityService;
import com.raltalor.purple.android.kiosk.IssueContentManager;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.KioskFragmentFactory;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.KioskTrackingService;
import com.raltalor.purple.android.kiosk.entitlement.LoginMode;
import com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager;
import com.raltalor.purple.android.kiosk.purple.PurpleKioskManager;
import com.raltalor.purple.android.kiosk.purple.PurpleKioskModule;

import dagger.Provides;

import de.psdev.asyncotto.EventBus;

@dagger.Module(addsTo = PurpleKioskModule.class, injects = KioskEntitlementLoginFragment.class)
public class KioskEntitlementModule {

    /**
     * Fragment whose arguments carry the login mode, read each time a presenter is built.
     */
    private final KioskEntitlementLoginFragment fragment;

    public KioskEntitlementModule(KioskEntitlementLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    public KioskEntitlementLoginPresenter providePresenter(EventBus bus, KioskConfigurationManager configurationManager,
                                                           EntitlementManager entitlementManager, KioskPurchasesManager purchasesManager,
                                                           PurpleKioskManager kioskManager, ConnectivityService connectivityService,
                                                           IssueContentManager issueContentManager, KioskContext kioskContext,
                                                           KioskFragmentFactory fragmentFactory, KioskTrackingService trackingService) {
        // Precondition: the fragment must have its arguments set before the presenter is
        // requested, because getInt is called on the returned Bundle directly.
        Bundle arguments = this.fragment.getArguments();
        // The stored int is a LoginMode ordinal, and a missing key falls back to 0, the first
        // constant. For example, an argument of 1 picks LoginMode.values()[1]. A value outside the
        // array length throws ArrayIndexOutOfBoundsException here.
        LoginMode mode = LoginMode.values()[arguments.getInt("loginMode", 0)];
        return new KioskEntitlementLoginPresenter(mode, bus, configurationManager, entitlementManager, purchasesManager,
                kioskManager, connectivityService, issueContentManager, kioskContext, fragmentFactory, trackingService);
    }
}
