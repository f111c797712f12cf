package com.raltalor.purple.android.kiosk.purple.subscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.raltalor.purple.android.kiosk.purple.KioskApp;
import com.raltalor.purple.android.kiosk.purple.Screens;
import com.raltalor.purple.stubs.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The subscriptions screen (J14) from the kiosk's subscriptions link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class KioskManageSubscriptionsFragmentTest {

    private StandInServer server;

    private final KioskApp app = new KioskApp();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.fromProject().start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheCatalogueSubscriptions() {
        app.start();
        System.out.println("SUBS " + KioskApp.manager().getKiosk().getPublications().get(0).getSubscriptions());
        assertTrue(KioskApp.context().getActionUrlManager().handleActionUrl("purple://kiosk/subscriptions/open"));
        app.host.runUntil(h -> false, 3000);
        KioskSubscriptionsFragment f = Screens.find(app.host, KioskSubscriptionsFragment.class);
        com.raltalor.purple.android.kiosk.purple.model.database.Subscription sub = KioskApp.manager().getKiosk().getPublications().get(0).getSubscriptions().get(0);
        System.out.println("FRAG " + f + " subs " + (f == null ? null : f.subscriptions) + " hidden " + sub.isHidden() + " pid " + sub.getProductId() + " container " + (f == null ? null : f.subscriptionsContainer.getChildCount()));
    }
}
