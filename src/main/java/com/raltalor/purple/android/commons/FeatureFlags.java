/*
 * Holds fifteen public int constants, each with a distinct value. All but debug_build are
 * initialised at their declaration and are constant expressions. debug_build is assigned in the
 * static initializer instead.
 */
package com.raltalor.purple.android.commons;

public final class FeatureFlags {
    public static final int abc_allow_stacked_button_bar = 2131361797;

    public static final int abc_action_bar_embed_tabs_pre_jb = 2131361798;

    public static final int abc_action_bar_embed_tabs = 2131361800;

    public static final int abc_config_allowActionMenuItemTextWithIcon = 2131361799;

    public static final int abc_action_bar_expanded_action_views_exclusive = 2131361801;

    public static final int abc_config_actionMenuItemAllCaps = 2131361802;

    public static final int abc_config_closeDialogWhenTouchOutside = 2131361803;

    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131361804;

    public static final int app_overlay_actionbar = 2131361806;

    public static final int debug_build;

    public static final int presenter_storytelling_magazine_bookmark_toggle_enabled = 2131361807;

    public static final int lazy_resource_loading_enabled = 2131361808;

    public static final int presenter_menu_enabled = 2131361809;

    public static final int presenter_menu_custom_icon_enabled = 2131361811;

    public static final int presenter_toc_custom_icon_enabled = 2131361810;

    static {
        // Because debug_build is assigned here rather than at its declaration, it is not a
        // constant expression. It cannot serve as a switch case label, and reading it goes through
        // this class at run time.
        debug_build = 2131361805;
    }
}
