/*
 * Dagger module that extends the PurpleKioskModule graph with a provider for
 * KioskHtmlEntitlementPresenter. It keeps the HTML login fragment it serves, and when a presenter
 * is requested it reads the login mode from that fragment's arguments. It then passes the mode to
 * the presenter together with eight graph-supplied services.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

import android.app.Application;
import android.os.Bundle;

import com.raltalor.purple.android.app.AppResourcesManager;
import com.raltalor.purple.android.app.bookmarks.BookmarkManager;
import com.raltalor.purple.android.app.metadata.MetadataManager;
import com.raltalor.purple.android.kiosk.IssueContentManager;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.entitlement.LoginMode;
import com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager;
import com.raltalor.purple.android.kiosk.purple.PurpleKioskManager;
import com.raltalor.purple.android.kiosk.purple.PurpleKioskModule;

import dagger.Provides;

@dagger.Module(addsTo = PurpleKioskModule.class, injects = KioskHtmlEntitlementLoginFragment.class)
public class KioskHtmlEntitlementModule {

    /**
     * Fragment whose arguments hold the login-mode ordinal written by newInstance.
     */
    private final KioskHtmlEntitlementLoginFragment fragment;

    public KioskHtmlEntitlementModule(KioskHtmlEntitlementLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    public KioskHtmlEntitlementPresenter providePresenter(Application application,
            KioskConfigurationManager configurationManager,
            AppResourcesManager resourcesManager,
            MetadataManager metadataManager,
            PurpleKioskManager kioskManager,
            KioskPurchasesManager purchasesManager,
            IssueContentManager issueContentManager,
            BookmarkManager bookmarkManager) {
        // Precondition: the fragment must have arguments set, as newInstance does; a fragment
        // built with only its constructor has none.
        Bundle arguments = this.fragment.getArguments();
        // Missing key gives 0, the first LoginMode. newInstance(mode) stores mode.ordinal(), so
        // this restores the same constant, and an out-of-range value throws
        // ArrayIndexOutOfBoundsException.
        LoginMode mode = LoginMode.values()[arguments.getInt("loginMode", 0)];

        // Unlike the non-HTML presenter, this constructor takes the mode as its last argument, so
        // keep the order when editing either side.
        return new KioskHtmlEntitlementPresenter(application, configurationManager, resourcesManager,
                metadataManager, kioskManager, purchasesManager, issueContentManager,
                bookmarkManager, mode);
    }
}
