/*
 * Assigns a fixed int identifier to each named entry so it can be looked up by symbol. The class
 * has only public static final int fields set from literals, so their values are compile-time
 * constants inlined into referencing code. Entries are listed in ascending name order and their
 * values rise strictly in the same order, so no two names share a value. Every value here is above
 * 2131099648, clear of the dimension constants, which top out at 2131035028.
 */
package app.res;

/**
 * Each field is a constant expression, so callers can use these values directly as case labels in
 * a switch. Like any inlined constant, a changed value only reaches a caller once that caller is
 * recompiled.
 */
public final class DrawableRes {
    /**
     * The first run goes without a break from 2131099649 to 2131099734, 86 consecutive entries.
     * abc_vector_test sits at this base plus 85, and every abc_ name in between is exactly one
     * above its predecessor.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131099649;
    public static final int abc_action_bar_item_background_material = 2131099650;
    public static final int abc_btn_borderless_material = 2131099651;
    public static final int abc_btn_check_material = 2131099652;
    public static final int abc_btn_check_material_anim = 2131099653;
    /**
     * Numeric suffixes such as _000 and _015 are part of the name only. These two entries get
     * consecutive values, 2131099654 and 2131099655, not values 15 apart. Likewise _00001 sorts
     * before _00012 as text.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131099654;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131099655;
    public static final int abc_btn_colored_material = 2131099656;
    public static final int abc_btn_default_mtrl_shape = 2131099657;
    public static final int abc_btn_radio_material = 2131099658;
    public static final int abc_btn_radio_material_anim = 2131099659;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131099660;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131099661;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131099662;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131099663;
    public static final int abc_cab_background_internal_bg = 2131099664;
    public static final int abc_cab_background_top_material = 2131099665;
    public static final int abc_cab_background_top_mtrl_alpha = 2131099666;
    public static final int abc_control_background_material = 2131099667;
    public static final int abc_dialog_material_background = 2131099668;
    public static final int abc_edit_text_material = 2131099669;
    public static final int abc_ic_ab_back_material = 2131099670;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131099671;
    public static final int abc_ic_clear_material = 2131099672;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131099673;
    public static final int abc_ic_go_search_api_material = 2131099674;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131099675;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131099676;
    public static final int abc_ic_menu_overflow_material = 2131099677;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131099678;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131099679;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131099680;
    public static final int abc_ic_search_api_material = 2131099681;
    public static final int abc_ic_star_black_16dp = 2131099682;
    public static final int abc_ic_star_black_36dp = 2131099683;
    public static final int abc_ic_star_black_48dp = 2131099684;
    public static final int abc_ic_star_half_black_16dp = 2131099685;
    public static final int abc_ic_star_half_black_36dp = 2131099686;
    public static final int abc_ic_star_half_black_48dp = 2131099687;
    public static final int abc_ic_voice_search_api_material = 2131099688;
    /**
     * Many _dark and _light names come in adjacent pairs that differ by exactly 1, for example
     * 2131099695 and 2131099696 for the list pressed pair. The dark name comes first because 'd'
     * sorts before 'l'.
     */
    public static final int abc_item_background_holo_dark = 2131099689;
    public static final int abc_item_background_holo_light = 2131099690;
    public static final int abc_list_divider_material = 2131099691;
    public static final int abc_list_divider_mtrl_alpha = 2131099692;
    public static final int abc_list_focused_holo = 2131099693;
    public static final int abc_list_longpressed_holo = 2131099694;
    public static final int abc_list_pressed_holo_dark = 2131099695;
    public static final int abc_list_pressed_holo_light = 2131099696;
    public static final int abc_list_selector_background_transition_holo_dark = 2131099697;
    public static final int abc_list_selector_background_transition_holo_light = 2131099698;
    public static final int abc_list_selector_disabled_holo_dark = 2131099699;
    public static final int abc_list_selector_disabled_holo_light = 2131099700;
    public static final int abc_list_selector_holo_dark = 2131099701;
    public static final int abc_list_selector_holo_light = 2131099702;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131099703;
    public static final int abc_popup_background_mtrl_mult = 2131099704;
    public static final int abc_ratingbar_indicator_material = 2131099705;
    public static final int abc_ratingbar_material = 2131099706;
    public static final int abc_ratingbar_small_material = 2131099707;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131099708;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131099709;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131099710;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131099711;
    public static final int abc_scrubber_track_mtrl_alpha = 2131099712;
    public static final int abc_seekbar_thumb_material = 2131099713;
    public static final int abc_seekbar_tick_mark_material = 2131099714;
    public static final int abc_seekbar_track_material = 2131099715;
    public static final int abc_spinner_mtrl_am_alpha = 2131099716;
    public static final int abc_spinner_textfield_background_material = 2131099717;
    public static final int abc_switch_thumb_material = 2131099718;
    public static final int abc_switch_track_mtrl_alpha = 2131099719;
    public static final int abc_tab_indicator_material = 2131099720;
    public static final int abc_tab_indicator_mtrl_alpha = 2131099721;
    public static final int abc_text_cursor_material = 2131099722;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131099723;
    public static final int abc_text_select_handle_left_mtrl_light = 2131099724;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131099725;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131099726;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131099727;
    public static final int abc_text_select_handle_right_mtrl_light = 2131099728;
    public static final int abc_textfield_activated_mtrl_alpha = 2131099729;
    public static final int abc_textfield_default_mtrl_alpha = 2131099730;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131099731;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131099732;
    public static final int abc_textfield_search_material = 2131099733;
    public static final int abc_vector_test = 2131099734;
    /**
     * The btn_ checkbox group starts at 2131099840, 106 above the last abc_ value of 2131099734.
     * No value between those two is assigned in this class.
     */
    public static final int btn_checkbox_checked_mtrl = 2131099840;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131099841;
    public static final int btn_checkbox_unchecked_mtrl = 2131099842;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131099843;
    /**
     * The radio group, 2131099851 through 2131099854, begins 8 above the last checkbox value of
     * 2131099843. Names that sit side by side alphabetically can therefore still be separated by a
     * gap in value.
     */
    public static final int btn_radio_off_mtrl = 2131099851;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131099852;
    public static final int btn_radio_on_mtrl = 2131099853;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131099854;
    /**
     * This run holds 12 entries, 2131099950 through 2131099961. It ends with
     * notify_panel_notification_icon_bg, which sorts after every notification_ name because 'y'
     * follows 'i' at the sixth character.
     */
    public static final int notification_action_background = 2131099950;
    public static final int notification_bg = 2131099951;
    public static final int notification_bg_low = 2131099952;
    public static final int notification_bg_low_normal = 2131099953;
    public static final int notification_bg_low_pressed = 2131099954;
    public static final int notification_bg_normal = 2131099955;
    public static final int notification_bg_normal_pressed = 2131099956;
    public static final int notification_icon_background = 2131099957;
    public static final int notification_template_icon_bg = 2131099958;
    public static final int notification_template_icon_low_bg = 2131099959;
    public static final int notification_tile_bg = 2131099960;
    public static final int notify_panel_notification_icon_bg = 2131099961;
    /**
     * The final pair, 2131100055 and 2131100056, are the largest values in the class. The pair
     * differs by exactly 1, in the same dark-then-light order as the earlier pairs.
     */
    public static final int tooltip_frame_dark = 2131100055;
    public static final int tooltip_frame_light = 2131100056;
}
