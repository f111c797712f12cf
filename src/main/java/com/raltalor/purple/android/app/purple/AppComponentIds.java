/*
 * Integer identifiers for three app component groups: tracking services, template presenters and
 * ad factories.
 */
package com.raltalor.purple.android.app.purple;

public final class AppComponentIds {

    public static final int
        app_tracking_services = 2131623937,
        app_template_presenters = 2131623936,
        app_ads_factories = 2131623938;

}
