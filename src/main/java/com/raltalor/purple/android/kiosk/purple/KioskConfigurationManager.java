/*
 * Holds the kiosk's feature switches, texts and links, read once from Android resources in the
 * constructor, and exposes them through getters, some of which combine several switches into one
 * answer. Four search switches (search, fuzzy, sort pages, find all) can be overridden by a
 * SettingsManager. loadSettings applies stored values right after the resource defaults are read
 * and registers this object as a listener. onMessage then reapplies a single value whenever its
 * key is announced. Changes to the search switch are also pushed to the AppMenuManager as menu
 * visibility, and without a SettingsManager every value stays as read from resources.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.Context;
import android.support.annotation.BoolRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

import com.raltalor.purple.android.app.MessageListener;
import com.raltalor.purple.android.app.SettingsManager;
import com.raltalor.purple.android.app.config.ReleaseMode;
import com.raltalor.purple.android.app.menu.AppMenuManager;
import com.raltalor.purple.android.app.purple.R;
import com.raltalor.purple.android.kiosk.purple.entitlement.KioskEntitlementTextType;

import java.util.Locale;

import javax.annotation.Nullable;

public class KioskConfigurationManager implements MessageListener {

    private final Context context;

    /**
     * May be null; then no listener is registered, loadSettings and onMessage return at once, and
     * the resource values hold for the whole lifetime.
     */
    @Nullable
    private final SettingsManager settingsManager;

    /**
     * Used only when a settingsManager exists, to mirror searchEnabled as menu visibility.
     */
    private final AppMenuManager appMenuManager;

    private final boolean debugBuild;
    private final AppType appType;

    private String appId;
    private String platform;
    private ReleaseMode releaseMode;

    private String appVersion;

    private String baseUrl;

    private boolean myIssuesTabEnabled;
    private boolean allIssuesTabEnabled;
    private boolean publicationTabsEnabled;

    /**
     * This field and the next three are the only fields changed after construction, by
     * loadSettings and onMessage; searchPageResultsEnabled keeps its resource value.
     */
    private boolean searchEnabled;
    private boolean searchFuzzyEnabled;
    private boolean searchSortPagesEnabled;
    private boolean searchFindAllEnabled;
    private boolean searchPageResultsEnabled;

    private boolean issueContentExtractionEnabled;

    private KioskPreviewType previewType;

    private boolean printSubscriptionEnabled;
    private boolean couponsEnabled;

    private boolean teaserSubscriptionButtonEnabled;

    private boolean channelsEnabled;
    private boolean categoriesEnabled;

    private boolean entitlementEnabled;
    private boolean entitlementCustomUiEnabled;
    private String entitlementCustomUiLoginUrl;
    private boolean entitlementAppStartLoginEnabled;
    private boolean entitlementAppStartForcedLoginEnabled;
    private boolean entitlementLoginLogoEnabled;
    private boolean entitlementLoginDescriptionEnabled;
    private KioskEntitlementTextType entitlementLoginTextFieldType;
    /**
     * Filled by getInteger, which boxes an int resource value, so it is never null once
     * constructed.
     */
    private Integer entitlementLoginTextMaxLength;
    private KioskEntitlementTextType entitlementLoginPasswordFieldType;
    private Integer entitlementLoginPasswordMaxLength;
    private boolean entitlementLoginLinkRegisterEnabled;
    private boolean entitlementLoginLinkRecoveryEnabled;
    private boolean entitlementLoginLinkMoreEnabled;
    private String entitlementLoginLinkRegister;
    private String entitlementLoginLinkRecovery;
    private String entitlementLoginLinkMore;

    private boolean subscriptionsEntitlementHidden;

    private boolean subscriptionCustomUiEnabled;
    private String subscriptionCustomUiUrl;

    /**
     * Every resource value is read before loadSettings runs; a resource id missing from the
     * context's resources makes Resources throw Resources.NotFoundException here.
     */
    public KioskConfigurationManager(Context context, @Nullable SettingsManager settingsManager,
                                     AppMenuManager appMenuManager) {
        this.context = context;
        this.settingsManager = settingsManager;
        this.appMenuManager = appMenuManager;

        debugBuild = getBoolean(R.bool.debug_build);
        appId = getString(R.string.app_id);
        platform = getString(R.string.platform);
        // getEnum upper-cases the resource text and looks it up by constant name, so a text such
        // as "abc" matches a constant ABC; a text with no matching constant makes Enum.valueOf
        // throw IllegalArgumentException and the constructor fails.
        releaseMode = getEnum(ReleaseMode.class, R.string.mode);
        // Parsed by AppType.fromString instead of getEnum, so the upper-casing done in getEnum
        // does not apply to this value.
        appType = AppType.fromString(context.getString(R.string.app_type));
        appVersion = getString(R.string.app_version);

        baseUrl = getString(R.string.base_url);

        myIssuesTabEnabled = getBoolean(R.bool.kiosk_my_issues_tab_enabled);
        allIssuesTabEnabled = getBoolean(R.bool.kiosk_all_issues_tab_enabled);
        publicationTabsEnabled = getBoolean(R.bool.kiosk_publication_tabs_enabled);

        searchEnabled = getBoolean(R.bool.kiosk_search_enabled);
        searchFuzzyEnabled = getBoolean(R.bool.kiosk_search_fuzzy_enabled);
        searchSortPagesEnabled = getBoolean(R.bool.kiosk_search_sort_pages_enabled);
        searchFindAllEnabled = getBoolean(R.bool.kiosk_search_find_all_enabled);
        searchPageResultsEnabled = getBoolean(R.bool.kiosk_search_page_results_enabled);

        issueContentExtractionEnabled = getBoolean(R.bool.kiosk_issue_content_extraction_enabled);

        previewType = getEnum(KioskPreviewType.class, R.string.kiosk_preview_type);

        printSubscriptionEnabled = getBoolean(R.bool.print_subscription_enabled);
        couponsEnabled = getBoolean(R.bool.kiosk_coupons_enabled);

        teaserSubscriptionButtonEnabled = getBoolean(R.bool.kiosk_teaser_subscription_button_enabled);

        channelsEnabled = getBoolean(R.bool.kiosk_channels_enabled);
        categoriesEnabled = getBoolean(R.bool.kiosk_categories_enabled);

        entitlementEnabled = getBoolean(R.bool.kiosk_entitlement_enabled);

        entitlementCustomUiEnabled = getBoolean(R.bool.kiosk_entitlement_custom_ui_enabled);
        entitlementCustomUiLoginUrl = getString(R.string.kiosk_entitlement_custom_ui_login_url);

        entitlementAppStartLoginEnabled = getBoolean(R.bool.kiosk_entitlement_app_start_login_enabled);
        entitlementAppStartForcedLoginEnabled = getBoolean(R.bool.kiosk_entitlement_app_start_forced_login_enabled);

        entitlementLoginLogoEnabled = getBoolean(R.bool.kiosk_entitlement_login_logo_enabled);
        entitlementLoginDescriptionEnabled = getBoolean(R.bool.kiosk_entitlement_login_description_enabled);

        // Both the text and password field types go through getEnum, so both resource texts must
        // name constants of KioskEntitlementTextType after upper-casing.
        entitlementLoginTextFieldType = getEnum(KioskEntitlementTextType.class,
                R.string.kiosk_entitlement_login_text_field_type);
        entitlementLoginTextMaxLength = getInteger(R.integer.kiosk_entitlement_login_text_max_length);
        entitlementLoginPasswordFieldType = getEnum(KioskEntitlementTextType.class,
                R.string.kiosk_entitlement_login_password_field_type);
        entitlementLoginPasswordMaxLength = getInteger(R.integer.kiosk_entitlement_login_password_max_length);

        entitlementLoginLinkRegisterEnabled = getBoolean(R.bool.kiosk_entitlement_login_link_register_enabled);
        entitlementLoginLinkRecoveryEnabled = getBoolean(R.bool.kiosk_entitlement_login_link_recovery_enabled);
        entitlementLoginLinkMoreEnabled = getBoolean(R.bool.kiosk_entitlement_login_link_more_enabled);
        entitlementLoginLinkRegister = getString(R.string.kiosk_entitlement_login_link_register);
        entitlementLoginLinkRecovery = getString(R.string.kiosk_entitlement_login_link_recovery);
        entitlementLoginLinkMore = getString(R.string.kiosk_entitlement_login_link_more);

        subscriptionsEntitlementHidden = getBoolean(R.bool.kiosk_subscriptions_entitlement_hidden);

        subscriptionCustomUiEnabled = getBoolean(R.bool.kiosk_subscription_custom_ui_enabled);
        subscriptionCustomUiUrl = getString(R.string.kiosk_subscription_custom_ui_url);

        // Must stay last: it overwrites the resource defaults just read with stored settings, and
        // it registers this object as a listener, so notifications can arrive from then on.
        loadSettings();
    }

    /**
     * Reacts only to the four search keys; any other key is ignored. Each branch re-reads the
     * stored value, and a null result (no stored setting) keeps the current value rather than
     * restoring the resource default.
     */
    @Override
    public void onMessage(String key) {
        if (settingsManager == null) {
            return;
        }
        // The constant is on the left of equals, so a null key simply matches no branch.
        if ("kiosk_search_enabled".equals(key)) {
            Boolean settingsValue = settingsManager.getBooleanOrNull("kiosk_search_enabled");
            if (settingsValue != null) {
                searchEnabled = settingsValue;
            }
            // Runs for every notification of this key, even when the stored value was null or
            // unchanged, so the menu always matches searchEnabled afterwards.
            appMenuManager.setMenuVisible(searchEnabled);
        } else if ("kiosk_search_fuzzy_enabled".equals(key)) {
            Boolean settingsValue = settingsManager.getBooleanOrNull("kiosk_search_fuzzy_enabled");
            if (settingsValue != null) {
                searchFuzzyEnabled = settingsValue;
            }
        } else if ("kiosk_search_sort_pages_enabled".equals(key)) {
            Boolean settingsValue = settingsManager.getBooleanOrNull("kiosk_search_sort_pages_enabled");
            if (settingsValue != null) {
                searchSortPagesEnabled = settingsValue;
            }
        } else if ("kiosk_search_find_all_enabled".equals(key)) {
            Boolean settingsValue = settingsManager.getBooleanOrNull("kiosk_search_find_all_enabled");
            if (settingsValue != null) {
                searchFindAllEnabled = settingsValue;
            }
        }
    }

    public boolean isDebugBuild() {
        return debugBuild;
    }

    public String getAppId() {
        return appId;
    }

    public String getPlatform() {
        return platform;
    }

    public ReleaseMode getReleaseMode() {
        return releaseMode;
    }

    public AppType getAppType() {
        return appType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public boolean isMyIssuesTabEnabled() {
        return myIssuesTabEnabled;
    }

    public boolean isAllIssuesTabEnabled() {
        return allIssuesTabEnabled;
    }

    public boolean isPublicationTabsEnabled() {
        return publicationTabsEnabled;
    }

    public boolean isSearchEnabled() {
        return searchEnabled;
    }

    public boolean isSearchFuzzyEnabled() {
        return searchFuzzyEnabled;
    }

    public boolean isSearchSortPagesEnabled() {
        return searchSortPagesEnabled;
    }

    public boolean isSearchFindAllEnabled() {
        return searchFindAllEnabled;
    }

    public boolean isSearchPageResultsEnabled() {
        return searchPageResultsEnabled;
    }

    public boolean isIssueContentExtractionEnabled() {
        return issueContentExtractionEnabled;
    }

    public boolean isChannelsEnabled() {
        return channelsEnabled;
    }

    public boolean isCategoriesEnabled() {
        return categoriesEnabled;
    }

    public boolean isEntitlementEnabled() {
        return entitlementEnabled;
    }

    public boolean isEntitlementAppStartLoginEnabled() {
        return entitlementAppStartLoginEnabled;
    }

    public boolean isEntitlementAppStartForcedLoginEnabled() {
        return entitlementAppStartForcedLoginEnabled;
    }

    public boolean isEntitlementLoginLogoEnabled() {
        return entitlementLoginLogoEnabled;
    }

    public boolean isEntitlementLoginDescriptionEnabled() {
        return entitlementLoginDescriptionEnabled;
    }

    public KioskEntitlementTextType getEntitlementLoginTextFieldType() {
        return entitlementLoginTextFieldType;
    }

    public Integer getEntitlementLoginTextMaxLength() {
        return entitlementLoginTextMaxLength;
    }

    public KioskEntitlementTextType getEntitlementLoginPasswordFieldType() {
        return entitlementLoginPasswordFieldType;
    }

    public Integer getEntitlementLoginPasswordMaxLength() {
        return entitlementLoginPasswordMaxLength;
    }

    public boolean isEntitlementLoginLinkRegisterEnabled() {
        return entitlementLoginLinkRegisterEnabled;
    }

    public boolean isEntitlementLoginLinkRecoveryEnabled() {
        return entitlementLoginLinkRecoveryEnabled;
    }

    public boolean isEntitlementLoginLinkMoreEnabled() {
        return entitlementLoginLinkMoreEnabled;
    }

    public String getEntitlementLoginLinkRegister() {
        return entitlementLoginLinkRegister;
    }

    public String getEntitlementLoginLinkRecovery() {
        return entitlementLoginLinkRecovery;
    }

    public String getEntitlementLoginLinkMore() {
        return entitlementLoginLinkMore;
    }

    public boolean isEntitlementCustomUiEnabled() {
        return entitlementCustomUiEnabled;
    }

    public String getEntitlementCustomUiLoginUrl() {
        return entitlementCustomUiLoginUrl;
    }

    public boolean isSubscriptionsEntitlementHidden() {
        return subscriptionsEntitlementHidden;
    }

    public KioskPreviewType getPreviewType() {
        return previewType;
    }

    /**
     * The entitlement login is asked for at app start.
     */
    public boolean isLoginRequired() {
        // Example: entitlement on, app-start login off, forced login on gives true; with
        // entitlement off the result is false whatever the two app-start switches say.
        return entitlementEnabled && (entitlementAppStartLoginEnabled || entitlementAppStartForcedLoginEnabled);
    }

    /**
     * The kiosk content is only available with the entitlement, so the login cannot be skipped.
     */
    public boolean isSubscriptionRequired() {
        // Reads only the forced-login switch, without entitlementEnabled, so it can be true while
        // isLoginRequired is false.
        return entitlementAppStartForcedLoginEnabled;
    }

    /**
     * Access can be gained through the entitlement login.
     */
    public boolean isPurchaseEnabled() {
        return entitlementEnabled;
    }

    public boolean isAppStartLoginEnabled() {
        return entitlementAppStartLoginEnabled;
    }

    public boolean isAppStartForcedLoginEnabled() {
        return entitlementAppStartForcedLoginEnabled;
    }

    /**
     * After a logout the login is shown again when the app cannot be used without it.
     */
    public boolean shouldAutoLogin() {
        // True only when entitlement and forced login are both on, since forced login alone
        // already satisfies the OR in isLoginRequired. Example: entitlement on, app-start login
        // on, forced login off gives true AND false, so false.
        return isLoginRequired() && isSubscriptionRequired();
    }

    /**
     * The kiosk starts with the channel feed instead of the issue grid.
     */
    public boolean isChannelModeEnabled() {
        return channelsEnabled;
    }

    /**
     * The first link of the login form (its register link, see BaseEntitlementFragment.onClick).
     */
    public String getEntitlementLoginLink() {
        return entitlementLoginLinkRegister;
    }

    /**
     * The second link of the login form (its recovery link).
     */
    public String getEntitlementRegisterLink() {
        return entitlementLoginLinkRecovery;
    }

    /**
     * The third link of the login form (its more link).
     */
    public String getEntitlementForgotPasswordLink() {
        return entitlementLoginLinkMore;
    }

    public boolean isEntitlementLoginLinkVisible() {
        return entitlementLoginLinkRegisterEnabled;
    }

    public boolean isEntitlementRegisterLinkVisible() {
        return entitlementLoginLinkRecoveryEnabled;
    }

    public boolean isEntitlementForgotPasswordLinkVisible() {
        return entitlementLoginLinkMoreEnabled;
    }

    /**
     * The logo on top of the login form.
     */
    public boolean isEntitlementProgressEnabled() {
        return entitlementLoginLogoEnabled;
    }

    /**
     * The description text of the login form.
     */
    public boolean isEntitlementLoginPromptVisible() {
        return entitlementLoginDescriptionEnabled;
    }

    /**
     * The second field of the login form, the password.
     */
    public KioskEntitlementTextType getEntitlementSecondaryTextFieldType() {
        return entitlementLoginPasswordFieldType;
    }

    public Integer getEntitlementSecondaryTextMaxLength() {
        return entitlementLoginPasswordMaxLength;
    }

    public boolean isSubscriptionEnabled() {
        // True when either coupons or the print subscription is on; both off gives false.
        return couponsEnabled || printSubscriptionEnabled;
    }

    public boolean isPrintSubscriptionEnabled() {
        return printSubscriptionEnabled;
    }

    public boolean isTeaserSubscriptionButtonEnabled() {
        return teaserSubscriptionButtonEnabled;
    }

    public boolean isSubscriptionCustomUiEnabled() {
        return subscriptionCustomUiEnabled;
    }

    public String getSubscriptionCustomUiUrl() {
        return subscriptionCustomUiUrl;
    }

    /**
     * Registers the listener before reading, then applies each stored search value over its
     * resource default, keeping the default when the stored value is null.
     */
    private void loadSettings() {
        if (settingsManager == null) {
            return;
        }

        settingsManager.addMessageListener(this);

        Boolean searchSetting = settingsManager.getBooleanOrNull("kiosk_search_enabled");
        if (searchSetting != null) {
            searchEnabled = searchSetting;
        }
        // Set even when no value is stored, so the menu starts out matching the resource default;
        // with no settingsManager the early return skips it and this class never sets menu
        // visibility.
        appMenuManager.setMenuVisible(searchEnabled);
        Boolean searchFuzzySetting = settingsManager.getBooleanOrNull("kiosk_search_fuzzy_enabled");
        if (searchFuzzySetting != null) {
            searchFuzzyEnabled = searchFuzzySetting;
        }
        Boolean searchSortPagesSetting = settingsManager.getBooleanOrNull("kiosk_search_sort_pages_enabled");
        if (searchSortPagesSetting != null) {
            searchSortPagesEnabled = searchSortPagesSetting;
        }
        Boolean searchFindAllSetting = settingsManager.getBooleanOrNull("kiosk_search_find_all_enabled");
        if (searchFindAllSetting != null) {
            searchFindAllEnabled = searchFindAllSetting;
        }
    }

    private String getString(@StringRes int resId) {
        // Values are read through the Context's resources, so they follow that Context's
        // configuration, such as its locale for strings.
        return context.getResources().getString(resId);
    }

    private boolean getBoolean(@BoolRes int resId) {
        return context.getResources().getBoolean(resId);
    }

    private Integer getInteger(@IntegerRes int resId) {
        return context.getResources().getInteger(resId);
    }

    private <T extends Enum<T>> T getEnum(Class<T> enumClass, int resId) {
        String string = getString(resId);
        // Locale.ENGLISH keeps the upper-casing independent of the device language; a
        // default-locale mapping such as Turkish would turn i into a dotted capital and miss the
        // constant name.
        return Enum.valueOf(enumClass, string.toUpperCase(Locale.ENGLISH));
    }
}
