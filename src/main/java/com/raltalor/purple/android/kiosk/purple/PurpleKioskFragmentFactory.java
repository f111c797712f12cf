/*
 * Chooses which kiosk fragments to create: purchase fragments from an issue identifier, and
 * subscription-management and login fragments whose HTML or native form is picked by flags from
 * the configuration manager. The flags are read on each call, so a changed configuration affects
 * the next fragment created.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.support.v4.app.Fragment;

import com.raltalor.purple.android.kiosk.KioskFragmentFactory;
import com.raltalor.purple.android.kiosk.entitlement.LoginMode;
import com.raltalor.purple.android.kiosk.purple.entitlement.KioskEntitlementLoginFragment;
import com.raltalor.purple.android.kiosk.purple.entitlement.KioskHtmlEntitlementLoginFragment;
import com.raltalor.purple.android.kiosk.purple.model.SlashPathUtils;
import com.raltalor.purple.android.kiosk.purple.subscriptions.KioskHtmlManageSubscriptionsFragment;
import com.raltalor.purple.android.kiosk.purple.subscriptions.KioskManageSubscriptionsFragment;

public class PurpleKioskFragmentFactory extends KioskFragmentFactory {

    private final KioskConfigurationManager configurationManager;

    public PurpleKioskFragmentFactory(KioskConfigurationManager configurationManager) {
        this.configurationManager = configurationManager;
    }

    @Override
    public Fragment createFragment(String identifier, boolean fragmentShown) {
        // Only SlashPathUtils.suffix of the identifier reaches the purchase fragment, together
        // with whether the fragment is already shown.
        String toUrl = SlashPathUtils.suffix(identifier);
        return KioskPurchaseIssueFragment.newInstance(toUrl, fragmentShown);
    }

    @Override
    public Fragment createDefaultFragment() {
        // With the subscription custom-UI flag on, the HTML manage-subscriptions fragment is
        // returned; otherwise the native one.
        if (configurationManager.isSubscriptionCustomUiEnabled()) {
            return KioskHtmlManageSubscriptionsFragment.newInstance();
        } else {

            return KioskManageSubscriptionsFragment.newInstance();
        }
    }

    @Override
    public Fragment createLoginFragment(final LoginMode loginMode) {
        // The login mode is passed unchanged to whichever login fragment the entitlement custom-UI
        // flag selects, HTML when it is on and native when it is off.
        if (configurationManager.isEntitlementCustomUiEnabled()) {
            return KioskHtmlEntitlementLoginFragment.newInstance(loginMode);
        } else {
            return KioskEntitlementLoginFragment.newInstance(loginMode);
        }
    }
}
