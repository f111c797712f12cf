/*
 * Holds fixed int identifiers for color entries, one public static final int field per color, for
 * other code to read by name. Most fields are constant expressions set where they are declared.
 * app_actionbar_background_color, photo_crop_dim_color and photo_crop_highlight_color are blank
 * finals that the static initializer at the end fills in, so their values exist only once the
 * class has been initialized. The class has no methods and keeps no per-instance state.
 */
package com.raltalor.purple.android.commons;

/**
 * Final, so it cannot be subclassed. Every member is static, so readers refer to the fields
 * through the class name.
 */
public final class ColorResources {

    /**
     * The values do not follow declaration order. For example, solid_black and the material_ and
     * abc_ fields further down hold values lower than black. Java copies constant-expression
     * fields like this one into every class that reads them at compile time, so changing a value
     * here also requires recompiling those readers.
     */
    public static final int black = 2131427438;

    public static final int purple = 2131427439;

    public static final int purple_transparent = 2131427440;

    public static final int divider = 2131427441;

    public static final int white = 2131427442;

    public static final int gray_20 = 2131427443;

    public static final int gray = 2131427444;

    public static final int gray_60 = 2131427445;

    public static final int gray_80 = 2131427446;

    public static final int disabled = 2131427447;

    /**
     * Blank final, assigned in the static block below rather than here. Unlike its neighbours it
     * is not a constant expression. Other classes read it at run time, after this class is
     * initialized, and it cannot serve as a switch case label or an annotation value.
     */
    public static final int app_actionbar_background_color;

    public static final int app_actionbar_text_color = 2131427449;

    public static final int app_actionbar_icon_color = 2131427450;

    public static final int base_primary_text_color = 2131427451;

    public static final int base_background_color = 2131427452;

    public static final int base_progress_color = 2131427453;

    public static final int base_thumbnail_fallback_color = 2131427454;

    public static final int base_button_normal_background_color = 2131427455;

    public static final int base_button_normal_border_color = 2131427456;

    public static final int base_button_normal_text_color = 2131427457;

    public static final int base_button_pressed_background_color = 2131427458;

    public static final int base_button_pressed_border_color = 2131427459;

    public static final int base_button_pressed_text_color = 2131427460;

    public static final int base_button_disabled_background_color = 2131427461;

    public static final int base_button_disabled_border_color = 2131427462;

    public static final int base_button_disabled_text_color = 2131427463;

    public static final int splash_background_color = 2131427464;

    public static final int presenter_background_color = 2131427465;

    public static final int presenter_progress_color = 2131427466;

    public static final int kiosk_primary_text_color = 2131427467;

    /**
     * Another blank final set in the static block, with the same run-time read and the same
     * switch-label restriction as app_actionbar_background_color.
     */
    public static final int photo_crop_dim_color;

    /**
     * Blank final paired with photo_crop_dim_color and assigned right after it in the static
     * block.
     */
    public static final int photo_crop_highlight_color;

    public static final int solid_black = 2131427434;

    /**
     * material_deep_teal_500 is declared before material_deep_teal_200 but holds the higher value.
     * Declaration order says nothing about the values.
     */
    public static final int material_deep_teal_500 = 2131427408;

    public static final int material_deep_teal_200 = 2131427407;

    public static final int material_grey_100 = 2131427409;

    public static final int material_grey_300 = 2131427410;

    public static final int material_grey_50 = 2131427411;

    public static final int material_grey_600 = 2131427412;

    public static final int material_grey_800 = 2131427413;

    public static final int material_grey_850 = 2131427414;

    public static final int material_grey_900 = 2131427415;

    public static final int transparent = 2131427437;

    public static final int bright_foreground_disabled_material_dark = 2131427386;

    public static final int bright_foreground_disabled_material_light = 2131427387;

    public static final int bright_foreground_inverse_material_dark = 2131427388;

    public static final int bright_foreground_inverse_material_light = 2131427389;

    public static final int bright_foreground_material_dark = 2131427390;

    public static final int bright_foreground_material_light = 2131427391;

    public static final int button_material_dark = 2131427392;

    public static final int button_material_light = 2131427393;

    public static final int dim_foreground_disabled_material_dark = 2131427394;

    public static final int dim_foreground_disabled_material_light = 2131427395;

    public static final int dim_foreground_material_dark = 2131427396;

    public static final int dim_foreground_material_light = 2131427397;

    public static final int foreground_material_dark = 2131427398;

    public static final int foreground_material_light = 2131427399;

    public static final int highlighted_text_material_dark = 2131427400;

    public static final int highlighted_text_material_light = 2131427401;

    public static final int hint_foreground_material_dark = 2131427402;

    public static final int hint_foreground_material_light = 2131427403;

    public static final int material_blue_grey_800 = 2131427404;

    public static final int material_blue_grey_900 = 2131427405;

    public static final int material_blue_grey_950 = 2131427406;

    public static final int primary_dark_material_dark = 2131427416;

    public static final int primary_dark_material_light = 2131427417;

    public static final int primary_material_dark = 2131427418;

    public static final int primary_material_light = 2131427419;

    public static final int primary_text_default_material_dark = 2131427420;

    public static final int primary_text_default_material_light = 2131427421;

    public static final int primary_text_disabled_material_dark = 2131427422;

    public static final int primary_text_disabled_material_light = 2131427423;

    public static final int ripple_material_dark = 2131427424;

    public static final int ripple_material_light = 2131427425;

    public static final int secondary_text_default_material_dark = 2131427426;

    public static final int secondary_text_default_material_light = 2131427427;

    public static final int secondary_text_disabled_material_dark = 2131427428;

    public static final int secondary_text_disabled_material_light = 2131427429;

    public static final int switch_thumb_disabled_material_dark = 2131427430;

    public static final int switch_thumb_disabled_material_light = 2131427431;

    public static final int switch_thumb_normal_material_dark = 2131427432;

    public static final int switch_thumb_normal_material_light = 2131427433;

    public static final int abc_input_method_navigation_guard = 2131427376;

    public static final int abc_search_url_text_normal = 2131427377;

    public static final int abc_search_url_text_pressed = 2131427378;

    public static final int abc_search_url_text_selected = 2131427379;

    public static final int accent_material_dark = 2131427380;

    public static final int accent_material_light = 2131427381;

    public static final int background_floating_material_dark = 2131427382;

    public static final int background_floating_material_light = 2131427383;

    public static final int background_material_dark = 2131427384;

    public static final int background_material_light = 2131427385;

    /**
     * From here on the abc_ selector and text entries hold values well above every field declared
     * earlier. Each field keeps its own literal; nothing in the class computes one value from
     * another.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131427695;

    public static final int abc_background_cache_hint_selector_material_light = 2131427696;

    public static final int abc_color_highlight_material = 2131427697;

    public static final int abc_primary_text_disable_only_material_dark = 2131427698;

    public static final int abc_primary_text_disable_only_material_light = 2131427699;

    public static final int abc_primary_text_material_dark = 2131427700;

    public static final int abc_primary_text_material_light = 2131427701;

    public static final int abc_search_url_text = 2131427702;

    public static final int abc_secondary_text_material_dark = 2131427703;

    public static final int abc_secondary_text_material_light = 2131427704;

    public static final int switch_thumb_material_light = 2131427716;

    public static final int switch_thumb_material_dark = 2131427715;

    static {
        // Runs once, when the class is initialized on first active use such as reading one of
        // these three fields. Java requires each blank final to be assigned exactly once on this
        // path, so dropping any of these lines stops the class from compiling.
        app_actionbar_background_color = 2131427448;
        photo_crop_dim_color = 2131427435;
        photo_crop_highlight_color = 2131427436;
    }

}
