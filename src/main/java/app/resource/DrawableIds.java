/*
 * Maps drawable names to fixed int identifiers, gathered as public static final fields of one
 * class that cannot be extended, so other code can refer to a drawable by name instead of by
 * number. Every value shares the upper half 0x7f07. In the order listed, each value is strictly
 * larger than the one before, so no two fields share an id. All fields but ic_ad_small are
 * constant variables, which javac copies into any class that reads them. ic_ad_small is a blank
 * final set in the static initializer at the end, so it is read from this class at run time once
 * the class is initialized.
 */
package app.resource;

/**
 * Declared final so no subclass can add or hide ids, and it holds only static fields, so callers
 * write DrawableIds.name directly. Because each initialized field is a compile-time constant, a
 * caller compiled against an older copy keeps the old number until it is rebuilt, so changing a
 * value here means recompiling every user.
 */
public final class DrawableIds {
    /**
     * The lowest value in the class is 0x7f070006. From here the low 16 bits rise one step per
     * field, giving 0x0006, 0x0007 and 0x0008 for the first three names, up to the first gap
     * further down.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;

    public static final int abc_action_bar_item_background_material = 0x7f070007;

    public static final int abc_btn_borderless_material = 0x7f070008;

    public static final int abc_btn_check_material = 0x7f070009;

    public static final int abc_btn_check_material_anim = 0x7f07000a;

    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;

    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;

    public static final int abc_btn_colored_material = 0x7f07000d;

    public static final int abc_btn_default_mtrl_shape = 0x7f07000e;

    public static final int abc_btn_radio_material = 0x7f07000f;

    public static final int abc_btn_radio_material_anim = 0x7f070010;

    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;

    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;

    public static final int abc_cab_background_internal_bg = 0x7f070015;

    public static final int abc_cab_background_top_material = 0x7f070016;

    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;

    public static final int abc_control_background_material = 0x7f070018;

    public static final int abc_dialog_material_background = 0x7f070019;

    public static final int abc_edit_text_material = 0x7f07001a;

    /**
     * The low half jumps from 0x001a on abc_edit_text_material to 0x001c here, and no field holds
     * 0x7f07001b, so an id cannot be derived from the one before it by adding one.
     */
    public static final int abc_ic_ab_back_material = 0x7f07001c;

    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001d;

    public static final int abc_ic_clear_material = 0x7f07001e;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001f;

    public static final int abc_ic_go_search_api_material = 0x7f070020;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070021;

    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070022;

    public static final int abc_ic_menu_overflow_material = 0x7f070023;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070024;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070025;

    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070026;

    public static final int abc_ic_search_api_material = 0x7f070027;

    public static final int abc_ic_star_black_16dp = 0x7f070028;

    public static final int abc_ic_star_black_36dp = 0x7f070029;

    public static final int abc_ic_star_black_48dp = 0x7f07002a;

    public static final int abc_ic_star_half_black_16dp = 0x7f07002b;

    public static final int abc_ic_star_half_black_36dp = 0x7f07002c;

    public static final int abc_ic_star_half_black_48dp = 0x7f07002d;

    public static final int abc_ic_voice_search_api_material = 0x7f07002e;

    public static final int abc_item_background_holo_dark = 0x7f07002f;

    public static final int abc_item_background_holo_light = 0x7f070030;

    /**
     * Another skip: 0x0030 on abc_item_background_holo_light is followed by 0x0032, so no field in
     * this class holds 0x7f070031.
     */
    public static final int abc_list_divider_material = 0x7f070032;

    public static final int abc_list_divider_mtrl_alpha = 0x7f070033;

    public static final int abc_list_focused_holo = 0x7f070034;

    public static final int abc_list_longpressed_holo = 0x7f070035;

    public static final int abc_list_pressed_holo_dark = 0x7f070036;

    public static final int abc_list_pressed_holo_light = 0x7f070037;

    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070038;

    public static final int abc_list_selector_background_transition_holo_light = 0x7f070039;

    public static final int abc_list_selector_disabled_holo_dark = 0x7f07003a;

    public static final int abc_list_selector_disabled_holo_light = 0x7f07003b;

    public static final int abc_list_selector_holo_dark = 0x7f07003c;

    public static final int abc_list_selector_holo_light = 0x7f07003d;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003e;

    public static final int abc_popup_background_mtrl_mult = 0x7f07003f;

    public static final int abc_ratingbar_indicator_material = 0x7f070040;

    public static final int abc_ratingbar_material = 0x7f070041;

    public static final int abc_ratingbar_small_material = 0x7f070042;

    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070043;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070044;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070045;

    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070046;

    public static final int abc_scrubber_track_mtrl_alpha = 0x7f070047;

    public static final int abc_seekbar_thumb_material = 0x7f070048;

    public static final int abc_seekbar_tick_mark_material = 0x7f070049;

    public static final int abc_seekbar_track_material = 0x7f07004a;

    public static final int abc_spinner_mtrl_am_alpha = 0x7f07004b;

    public static final int abc_spinner_textfield_background_material = 0x7f07004c;

    public static final int abc_switch_thumb_material = 0x7f07004d;

    public static final int abc_switch_track_mtrl_alpha = 0x7f07004e;

    public static final int abc_tab_indicator_material = 0x7f07004f;

    public static final int abc_tab_indicator_mtrl_alpha = 0x7f070050;

    public static final int abc_text_cursor_material = 0x7f070051;

    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070052;

    public static final int abc_text_select_handle_left_mtrl_light = 0x7f070053;

    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070054;

    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070055;

    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070056;

    public static final int abc_text_select_handle_right_mtrl_light = 0x7f070057;

    public static final int abc_textfield_activated_mtrl_alpha = 0x7f070058;

    public static final int abc_textfield_default_mtrl_alpha = 0x7f070059;

    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f07005a;

    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f07005b;

    public static final int abc_textfield_search_material = 0x7f07005c;

    public static final int abc_vector_test = 0x7f07005d;

    /**
     * The name is kept with its trailing underscore, as is empty_drawable_. Renaming either
     * changes the Java identifier every caller uses, though not the value.
     */
    public static final int ads_rect_ = 0x7f07005e;

    /**
     * The value 0x7f070060 follows 0x7f07005e, so no field holds 0x7f07005f.
     */
    public static final int avd_hide_password = 0x7f070060;

    public static final int avd_show_password = 0x7f070061;

    /**
     * This is a gap of thirteen: values go from 0x0061 on avd_show_password to 0x006f here, so
     * 0x0062 through 0x006e are absent.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f07006f;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070070;

    public static final int btn_checkbox_unchecked_mtrl = 0x7f070071;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070072;

    public static final int btn_radio_off_mtrl = 0x7f070073;

    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070074;

    public static final int btn_radio_on_mtrl = 0x7f070075;

    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070076;

    public static final int btn_rect = 0x7f070077;

    /**
     * The values jump from 0x0077 on btn_rect to 0x007f. The eighteen common_google_signin_btn
     * entries that follow run without gaps from 0x0080 to 0x0091.
     */
    public static final int common_full_open_on_phone = 0x7f07007f;

    public static final int common_google_signin_btn_icon_dark = 0x7f070080;

    public static final int common_google_signin_btn_icon_dark_focused = 0x7f070081;

    public static final int common_google_signin_btn_icon_dark_normal = 0x7f070082;

    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f070083;

    public static final int common_google_signin_btn_icon_disabled = 0x7f070084;

    public static final int common_google_signin_btn_icon_light = 0x7f070085;

    public static final int common_google_signin_btn_icon_light_focused = 0x7f070086;

    public static final int common_google_signin_btn_icon_light_normal = 0x7f070087;

    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f070088;

    public static final int common_google_signin_btn_text_dark = 0x7f070089;

    public static final int common_google_signin_btn_text_dark_focused = 0x7f07008a;

    public static final int common_google_signin_btn_text_dark_normal = 0x7f07008b;

    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f07008c;

    public static final int common_google_signin_btn_text_disabled = 0x7f07008d;

    public static final int common_google_signin_btn_text_light = 0x7f07008e;

    public static final int common_google_signin_btn_text_light_focused = 0x7f07008f;

    public static final int common_google_signin_btn_text_light_normal = 0x7f070090;

    public static final int common_google_signin_btn_text_light_normal_background = 0x7f070091;

    /**
     * The values resume at 0x00a4 after 0x0091, skipping eighteen values, 0x0092 through 0x00a3.
     */
    public static final int design_bottom_navigation_item_background = 0x7f0700a4;

    public static final int design_fab_background = 0x7f0700a5;

    public static final int design_ic_visibility = 0x7f0700a6;

    public static final int design_ic_visibility_off = 0x7f0700a7;

    public static final int design_password_eye = 0x7f0700a8;

    public static final int design_snackbar_background = 0x7f0700a9;

    /**
     * This is the largest jump in the class, from 0x00a9 to 0x0407, so from here on the low half
     * no longer fits in one byte.
     */
    public static final int empty_drawable_ = 0x7f070407;

    public static final int googleg_disabled_color_18 = 0x7f07040b;

    public static final int googleg_standard_color_18 = 0x7f07040c;

    /**
     * Declared without an initializer, so this is a blank final rather than a constant variable.
     * The static block at the end must assign it exactly once, it cannot serve as a switch case
     * label or an annotation element, and readers in other classes fetch it at run time instead of
     * inlining it.
     */
    public static final int ic_ad_small;

    /**
     * The value 0x0413 comes after ic_ad_small's 0x040e, so the ascending order holds even though
     * that value is assigned in the static block.
     */
    public static final int ic_clock_black_24dp = 0x7f070413;

    public static final int ic_keyboard_black_24dp = 0x7f07042a;

    public static final int ic_mtrl_checked_circle = 0x7f07042e;

    public static final int ic_mtrl_chip_checked_black = 0x7f07042f;

    public static final int ic_mtrl_chip_checked_circle = 0x7f070430;

    public static final int ic_mtrl_chip_close_circle = 0x7f070431;

    public static final int material_cursor_drawable = 0x7f070459;

    public static final int material_ic_calendar_black_24dp = 0x7f07045a;

    public static final int material_ic_clear_black_24dp = 0x7f07045b;

    public static final int material_ic_edit_black_24dp = 0x7f07045c;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f07045d;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f07045e;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f07045f;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f070460;

    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f070461;

    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f070462;

    public static final int mtrl_dialog_background = 0x7f070467;

    public static final int mtrl_dropdown_arrow = 0x7f070468;

    public static final int mtrl_ic_arrow_drop_down = 0x7f070469;

    public static final int mtrl_ic_arrow_drop_up = 0x7f07046a;

    public static final int mtrl_ic_cancel = 0x7f07046b;

    public static final int mtrl_ic_error = 0x7f07046c;

    public static final int mtrl_popupmenu_background = 0x7f07046d;

    public static final int mtrl_popupmenu_background_dark = 0x7f07046e;

    public static final int mtrl_tabs_default_indicator = 0x7f07046f;

    public static final int navigation_empty_icon = 0x7f070470;

    /**
     * After navigation_empty_icon at 0x0470, the notification entries start at 0x0481 and run
     * without gaps through twelve values to 0x048c on notify_panel_notification_icon_bg.
     */
    public static final int notification_action_background = 0x7f070481;

    public static final int notification_bg = 0x7f070482;

    public static final int notification_bg_low = 0x7f070483;

    public static final int notification_bg_low_normal = 0x7f070484;

    public static final int notification_bg_low_pressed = 0x7f070485;

    public static final int notification_bg_normal = 0x7f070486;

    public static final int notification_bg_normal_pressed = 0x7f070487;

    public static final int notification_icon_background = 0x7f070488;

    public static final int notification_template_icon_bg = 0x7f070489;

    public static final int notification_template_icon_low_bg = 0x7f07048a;

    public static final int notification_tile_bg = 0x7f07048b;

    public static final int notify_panel_notification_icon_bg = 0x7f07048c;

    /**
     * The value 0x04bd follows 0x048c, skipping 48 values.
     */
    public static final int test_custom_background = 0x7f0704bd;

    public static final int tooltip_frame_dark = 0x7f0704d0;

    /**
     * This is the highest value in the class, one above tooltip_frame_dark, so the two tooltip
     * frames form a pair with no gap.
     */
    public static final int tooltip_frame_light = 0x7f0704d1;

    static {
        // This is the only statement run at class initialization. Java's definite-assignment rule
        // requires exactly this one write, so removing it fails compilation, and adding a second
        // one does too. The value 0x7f07040e sits between googleg_standard_color_18 (0x040c) and
        // ic_clock_black_24dp (0x0413), and no field holds 0x040d.
        ic_ad_small = 0x7f07040e;
    }
}
