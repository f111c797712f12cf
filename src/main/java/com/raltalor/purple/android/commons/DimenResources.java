/*
 * Holds fixed int identifiers for dimension entries as public static final int fields, with no
 * methods. Nearly all are constant expressions given in place. photo_crop_width and
 * photo_crop_stroke_width are blank finals that the static initializer assigns, so they are read
 * at run time after class initialization instead of being copied into reading classes at compile
 * time.
 */
package com.raltalor.purple.android.commons;

/**
 * Final and all-static, so its only use is reading fields through the class name.
 */
public final class DimenResources {

    /**
     * Declaration order does not follow value order. disabled_alpha_material_light comes first but
     * holds the higher value of the pair. Because these are constant expressions, classes that
     * read them carry a compiled-in copy, and changing a value means recompiling those readers.
     */
    public static final int disabled_alpha_material_light = 2131492988;

    public static final int disabled_alpha_material_dark = 2131492987;

    /**
     * The abc_ fields jump around in value. abc_action_bar_default_height_material sits below the
     * abc_action_bar_icon_vertical_padding_material that follows it, and the later abc_dialog_
     * entries interleave with these.
     */
    public static final int abc_action_bar_default_height_material = 2131492921;

    public static final int abc_action_bar_icon_vertical_padding_material = 2131492937;

    public static final int abc_action_bar_overflow_padding_end_material = 2131492938;

    public static final int abc_action_bar_overflow_padding_start_material = 2131492939;

    public static final int abc_action_bar_stacked_max_height = 2131492940;

    public static final int abc_action_bar_stacked_tab_max_width = 2131492941;

    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131492942;

    public static final int abc_action_bar_subtitle_top_margin_material = 2131492943;

    public static final int abc_action_button_min_height_material = 2131492944;

    public static final int abc_action_button_min_width_material = 2131492945;

    public static final int abc_action_button_min_width_overflow_material = 2131492946;

    public static final int abc_action_bar_default_padding_end_material = 2131492934;

    public static final int abc_action_bar_default_padding_start_material = 2131492935;

    public static final int abc_action_bar_progress_bar_size = 2131492922;

    public static final int abc_text_size_title_material_toolbar = 2131492924;

    public static final int abc_action_bar_content_inset_material = 2131492933;

    public static final int abc_dialog_padding_material = 2131492955;

    public static final int abc_dialog_min_width_minor = 2131492931;

    public static final int abc_dialog_padding_top_material = 2131492956;

    public static final int abc_dialog_fixed_width_major = 2131492928;

    public static final int abc_dialog_min_width_major = 2131492930;

    public static final int abc_dialog_fixed_width_minor = 2131492929;

    public static final int abc_alert_dialog_button_bar_height = 2131492920;

    public static final int abc_button_inset_horizontal_material = 2131492947;

    public static final int abc_button_inset_vertical_material = 2131492948;

    public static final int abc_button_padding_horizontal_material = 2131492949;

    public static final int abc_button_padding_vertical_material = 2131492950;

    public static final int abc_config_prefDialogWidth = 2131492925;

    public static final int abc_control_corner_material = 2131492951;

    public static final int abc_control_inset_material = 2131492952;

    public static final int abc_control_padding_material = 2131492953;

    public static final int abc_dialog_list_padding_vertical_material = 2131492954;

    public static final int abc_dialog_fixed_height_minor = 2131492927;

    public static final int abc_dialog_fixed_height_major = 2131492926;

    public static final int abc_disabled_alpha_material_dark = 2131492957;

    public static final int abc_disabled_alpha_material_light = 2131492958;

    public static final int abc_dropdownitem_icon_width = 2131492959;

    public static final int abc_dropdownitem_text_padding_left = 2131492960;

    public static final int abc_dropdownitem_text_padding_right = 2131492961;

    public static final int abc_edit_text_inset_bottom_material = 2131492962;

    public static final int abc_edit_text_inset_horizontal_material = 2131492963;

    public static final int abc_edit_text_inset_top_material = 2131492964;

    public static final int abc_floating_window_z = 2131492965;

    public static final int abc_list_item_padding_horizontal_material = 2131492966;

    public static final int abc_panel_menu_list_width = 2131492967;

    public static final int abc_search_view_preferred_width = 2131492968;

    public static final int abc_search_view_text_min_width = 2131492932;

    public static final int abc_seekbar_track_background_height_material = 2131492969;

    public static final int abc_seekbar_track_progress_height_material = 2131492970;

    public static final int abc_select_dialog_padding_start_material = 2131492971;

    public static final int abc_switch_padding = 2131492936;

    public static final int abc_text_size_body_1_material = 2131492972;

    public static final int abc_text_size_body_2_material = 2131492973;

    public static final int abc_text_size_button_material = 2131492974;

    public static final int abc_text_size_caption_material = 2131492975;

    public static final int abc_text_size_display_1_material = 2131492976;

    public static final int abc_text_size_display_2_material = 2131492977;

    public static final int abc_text_size_display_3_material = 2131492978;

    public static final int abc_text_size_display_4_material = 2131492979;

    public static final int abc_text_size_headline_material = 2131492980;

    public static final int abc_text_size_large_material = 2131492981;

    public static final int abc_text_size_medium_material = 2131492982;

    public static final int abc_text_size_menu_material = 2131492983;

    public static final int abc_text_size_small_material = 2131492984;

    public static final int abc_text_size_subhead_material = 2131492985;

    public static final int abc_text_size_subtitle_material_toolbar = 2131492923;

    public static final int abc_text_size_title_material = 2131492986;

    public static final int highlight_alpha_material_colored = 2131492989;

    public static final int highlight_alpha_material_dark = 2131492990;

    public static final int highlight_alpha_material_light = 2131492991;

    /**
     * Blank final assigned in the static block. It is not a constant expression, so it cannot be a
     * switch case label or an annotation value.
     */
    public static final int photo_crop_width;

    /**
     * Also assigned in the static block, where it is set before photo_crop_width.
     */
    public static final int photo_crop_stroke_width;

    public static final int notification_subtext_size = 2131492994;

    public static final int notification_large_icon_width = 2131492993;

    public static final int notification_large_icon_height = 2131492992;

    public static final int retry_button_size = 2131493000;

    public static final int photo_preview_size = 2131492999;

    /**
     * The material_text_ values are not in declaration order either. material_text_button holds
     * the lowest of them even though material_text_body1 is declared first.
     */
    public static final int material_text_body1 = 2131493004;

    public static final int material_text_body2 = 2131493005;

    public static final int material_text_button = 2131493001;

    public static final int material_text_caption = 2131493003;

    public static final int material_text_display1 = 2131493009;

    public static final int material_text_display2 = 2131493010;

    public static final int material_text_display3 = 2131493011;

    public static final int material_text_display4 = 2131493012;

    public static final int material_text_headline = 2131493008;

    public static final int material_text_menu = 2131493002;

    public static final int material_text_subhead = 2131493006;

    public static final int material_text_title = 2131493007;

    static {
        // Assigns the two blank finals in the reverse of their declaration order. Either order
        // works because neither assignment reads the other field. Each must be assigned exactly
        // once here or the class fails to compile.
        photo_crop_stroke_width = 2131492998;
        photo_crop_width = 2131492997;
    }

}
