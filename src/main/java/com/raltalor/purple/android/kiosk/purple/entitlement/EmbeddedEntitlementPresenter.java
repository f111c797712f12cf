/*
 * Presenter for the embedded entitlement screen that adds nothing to EntitlementPresenter. Its
 * constructor forwards all ten collaborators unchanged. It is typed to the plain EntitlementView2
 * interface, which BaseEntitlementFragment implements. EmbeddedEntitlementFragment obtains
 * instances through an injected Provider.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

import com.raltalor.purple.android.commons.ConnectivityService;
import com.raltalor.purple.android.kiosk.IssueContentManager;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.KioskFragmentFactory;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.KioskTrackingService;
import com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager;
import com.raltalor.purple.android.kiosk.purple.PurpleKioskManager;

import de.psdev.asyncotto.EventBus;

/**
 * Entitlement presenter to be used in the embedded case.
 */
public class EmbeddedEntitlementPresenter extends EntitlementPresenter<EntitlementView2> {

    /**
     * Arguments are forwarded in the same order, so this signature has to track the superclass
     * constructor.
     */
    public EmbeddedEntitlementPresenter(EventBus eventBus, KioskConfigurationManager configurationManager, EntitlementManager entitlementManager, KioskPurchasesManager purchasesManager, PurpleKioskManager kioskManager, ConnectivityService connectivityService, IssueContentManager issueContentManager, KioskContext context, KioskFragmentFactory fragmentFactory, KioskTrackingService trackingService) {
        super(eventBus, configurationManager, entitlementManager, purchasesManager, kioskManager, connectivityService, issueContentManager, context, fragmentFactory, trackingService);
    }
}
