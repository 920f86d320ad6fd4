/*
 * Assigns a fixed int ID to each of 434 names so other code can refer to an entry by a
 * compile-time constant. The class holds only public static final int fields, with no methods and
 * no mutable state, so reads have no side effects and there is no call order to respect. Values
 * climb by exactly one per field from 2131099649 to 2131100082. Their order follows the names
 * sorted by character code, so a field's position depends on how its name is spelled, not on which
 * family it belongs to.
 */
package app.resources.drawable;

/**
 * Because the class is final it cannot be subclassed. It declares no constructor, so Java supplies
 * a public no-argument one, but an instance carries no data because every field is static. Each
 * field is a constant variable in the Java sense, so javac copies its value into every class that
 * reads it. If a number here changes, every reader must be recompiled, or it keeps the old value.
 */
public final class DrawableIds {
  /**
   * The sequence starts here, and each following field is one higher, so the field count is last
   * minus first plus one: 2131100082 - 2131099649 + 1 = 434. No two fields share a value, so any
   * set of them can serve as case labels in one switch without a duplicate-label compile error.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131099649;
  public static final int abc_action_bar_item_background_material = 2131099650;
  public static final int abc_btn_borderless_material = 2131099651;
  public static final int abc_btn_check_material = 2131099652;
  public static final int abc_btn_check_material_anim = 2131099653;
  public static final int abc_btn_check_to_on_mtrl_000 = 2131099654;
  public static final int abc_btn_check_to_on_mtrl_015 = 2131099655;
  public static final int abc_btn_colored_material = 2131099656;
  public static final int abc_btn_default_mtrl_shape = 2131099657;
  public static final int abc_btn_radio_material = 2131099658;
  public static final int abc_btn_radio_material_anim = 2131099659;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131099660;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131099661;
  /**
   * The suffixes 00001 and 00012 are compared as text, character by character. They agree with
   * numeric order here only because both have the same width of five digits.
   */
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
  /**
   * Within the abc_list_ and abc_menu_ names, order is decided at the first differing character,
   * so abc_list_selector_holo_light precedes abc_menu_hardkey_panel_mtrl_mult because l sorts
   * before m.
   */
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
   * The abc_ block ends just above, because adjust_button's second letter d sorts after b. That
   * block therefore takes 2131099649 through 2131099734, which is 86 consecutive values.
   */
  public static final int adjust_button = 2131099735;
  public static final int alert = 2131099736;
  /**
   * Seven ambilwarna_ fields run from 2131099737 to 2131099743. The shorter name
   * ambilwarna_alphacheckered sorts before ambilwarna_alphacheckered_tiled, because a name always
   * sorts before any longer name it begins.
   */
  public static final int ambilwarna_alphacheckered = 2131099737;
  public static final int ambilwarna_alphacheckered_tiled = 2131099738;
  public static final int ambilwarna_arrow_down = 2131099739;
  public static final int ambilwarna_arrow_right = 2131099740;
  public static final int ambilwarna_cursor = 2131099741;
  public static final int ambilwarna_hue = 2131099742;
  public static final int ambilwarna_target = 2131099743;
  public static final int arrow_right_bold = 2131099744;
  /**
   * The ashape fields carry the numbers 0, 2, 9, 25, 51, 53, 54, 60, 65 and 68. These are exactly
   * the numbers from 0 to 71 that have no shapeN field below, so each number in that range appears
   * in one family and only one. Their IDs run from 2131099745 to 2131099754 in text order, which
   * puts ashape9 last, after ashape68.
   */
  public static final int ashape0 = 2131099745;
  public static final int ashape2 = 2131099746;
  public static final int ashape25 = 2131099747;
  public static final int ashape51 = 2131099748;
  public static final int ashape53 = 2131099749;
  public static final int ashape54 = 2131099750;
  public static final int ashape60 = 2131099751;
  public static final int ashape65 = 2131099752;
  public static final int ashape68 = 2131099753;
  public static final int ashape9 = 2131099754;
  public static final int autorenew = 2131099755;
  /**
   * The 28 b_w_lookup fields cover indexes 0 to 27 but are numbered in text order, so an ID is not
   * a base plus the index. Worked case: b_w_lookup0 + 2 gives 2131099758, which is b_w_lookup10,
   * while b_w_lookup2 is 2131099768. Code that selects one of these by index needs an explicit
   * table of field references rather than arithmetic on the IDs.
   */
  public static final int b_w_lookup0 = 2131099756;
  public static final int b_w_lookup1 = 2131099757;
  public static final int b_w_lookup10 = 2131099758;
  public static final int b_w_lookup11 = 2131099759;
  public static final int b_w_lookup12 = 2131099760;
  public static final int b_w_lookup13 = 2131099761;
  public static final int b_w_lookup14 = 2131099762;
  public static final int b_w_lookup15 = 2131099763;
  public static final int b_w_lookup16 = 2131099764;
  public static final int b_w_lookup17 = 2131099765;
  public static final int b_w_lookup18 = 2131099766;
  public static final int b_w_lookup19 = 2131099767;
  /**
   * This field sorts after b_w_lookup1 and the ten names b_w_lookup10 to b_w_lookup19, so its ID
   * is 12 above b_w_lookup0 (2131099756 + 12 = 2131099768), not 2 above.
   */
  public static final int b_w_lookup2 = 2131099768;
  public static final int b_w_lookup20 = 2131099769;
  public static final int b_w_lookup21 = 2131099770;
  public static final int b_w_lookup22 = 2131099771;
  public static final int b_w_lookup23 = 2131099772;
  public static final int b_w_lookup24 = 2131099773;
  public static final int b_w_lookup25 = 2131099774;
  public static final int b_w_lookup26 = 2131099775;
  public static final int b_w_lookup27 = 2131099776;
  public static final int b_w_lookup3 = 2131099777;
  public static final int b_w_lookup4 = 2131099778;
  public static final int b_w_lookup5 = 2131099779;
  public static final int b_w_lookup6 = 2131099780;
  public static final int b_w_lookup7 = 2131099781;
  public static final int b_w_lookup8 = 2131099782;
  public static final int b_w_lookup9 = 2131099783;
  /**
   * back_app and back_pressed_app differ by one (2131099784 and 2131099785) only because no name
   * sorts between them. Nothing in the class ties one to the other, so code should name both
   * fields rather than add one to the first.
   */
  public static final int back_app = 2131099784;
  public static final int back_pressed_app = 2131099785;
  public static final int background_ib = 2131099786;
  public static final int background_splash = 2131099787;
  /**
   * There are 23 basic_lookup fields for indexes 0 to 22, numbered the same way as b_w_lookup.
   * basic_lookup2 is 2131099800, which is 12 above basic_lookup0 at 2131099788, because
   * basic_lookup1 and basic_lookup10 through basic_lookup19 come between them.
   */
  public static final int basic_lookup0 = 2131099788;
  public static final int basic_lookup1 = 2131099789;
  public static final int basic_lookup10 = 2131099790;
  public static final int basic_lookup11 = 2131099791;
  public static final int basic_lookup12 = 2131099792;
  public static final int basic_lookup13 = 2131099793;
  public static final int basic_lookup14 = 2131099794;
  public static final int basic_lookup15 = 2131099795;
  public static final int basic_lookup16 = 2131099796;
  public static final int basic_lookup17 = 2131099797;
  public static final int basic_lookup18 = 2131099798;
  public static final int basic_lookup19 = 2131099799;
  public static final int basic_lookup2 = 2131099800;
  public static final int basic_lookup20 = 2131099801;
  public static final int basic_lookup21 = 2131099802;
  public static final int basic_lookup22 = 2131099803;
  public static final int basic_lookup3 = 2131099804;
  public static final int basic_lookup4 = 2131099805;
  public static final int basic_lookup5 = 2131099806;
  public static final int basic_lookup6 = 2131099807;
  public static final int basic_lookup7 = 2131099808;
  public static final int basic_lookup8 = 2131099809;
  public static final int basic_lookup9 = 2131099810;
  /**
   * bg sorts before bg1, and bg1 before bg_border_check. A digit's character code is lower than
   * the underscore's, and the underscore's is lower than any lowercase letter. This rule fixes the
   * order of every name in the class.
   */
  public static final int bg = 2131099811;
  public static final int bg1 = 2131099812;
  public static final int bg_border_check = 2131099813;
  public static final int bg_bottom = 2131099814;
  public static final int bg_cat = 2131099815;
  public static final int bg_cat_nonselected = 2131099816;
  public static final int bg_cat_selected = 2131099817;
  public static final int bg_dialog = 2131099818;
  public static final int bg_dialog_action_btn = 2131099819;
  public static final int bg_dialog_negative_btn = 2131099820;
  public static final int bg_dialog_neutral_btn = 2131099821;
  public static final int bg_dialog_positive_btn = 2131099822;
  /**
   * In the bg_dialog_ run, bg_dialog comes first by the prefix rule. Its four _btn variants then
   * follow in the order action, negative, neutral, positive, each taking the next value from
   * 2131099819 to 2131099822.
   */
  public static final int bg_facebook = 2131099823;
  public static final int bg_instagram = 2131099824;
  public static final int bg_overlay = 2131099825;
  public static final int bg_placeholder_ad = 2131099826;
  public static final int bg_rate = 2131099827;
  public static final int bg_reset_progress_no = 2131099828;
  public static final int bg_reset_progress_yes = 2131099829;
  public static final int bg_selected_filter = 2131099830;
  public static final int bg_shape = 2131099831;
  public static final int bg_shape_locked = 2131099832;
  public static final int bg_twitter = 2131099833;
  public static final int bg_upper = 2131099834;
  public static final int bg_view_repeat = 2131099835;
  public static final int border = 2131099836;
  public static final int border_checked = 2131099837;
  public static final int border_checked_pressed = 2131099838;
  public static final int border_pressed = 2131099839;
  /**
   * Within btn_, a name that differs only later in its spelling still sorts by its first differing
   * character. For example, btn_radio_off_mtrl is 2131099851 and
   * btn_radio_off_to_on_mtrl_animation is 2131099852, because m precedes t.
   */
  public static final int btn_checkbox_checked_mtrl = 2131099840;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131099841;
  public static final int btn_checkbox_unchecked_mtrl = 2131099842;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131099843;
  public static final int btn_facebook = 2131099844;
  public static final int btn_fullscreen = 2131099845;
  public static final int btn_g_plus = 2131099846;
  public static final int btn_instagram = 2131099847;
  public static final int btn_new_file = 2131099848;
  public static final int btn_next = 2131099849;
  public static final int btn_open = 2131099850;
  public static final int btn_radio_off_mtrl = 2131099851;
  public static final int btn_radio_off_to_on_mtrl_animation = 2131099852;
  public static final int btn_radio_on_mtrl = 2131099853;
  public static final int btn_radio_on_to_off_mtrl_animation = 2131099854;
  public static final int btn_redo = 2131099855;
  public static final int btn_save = 2131099856;
  public static final int btn_share = 2131099857;
  public static final int btn_twitter = 2131099858;
  public static final int btn_undo = 2131099859;
  /**
   * check4 precedes checked because the digit 4 sorts before the letter e, and both precede the
   * common_ names that follow.
   */
  public static final int check4 = 2131099860;
  public static final int checked = 2131099861;
  /**
   * The common_google_signin_btn_ run below has 18 fields, from 2131099863 to 2131099880. Icon
   * names precede text names, and each colour name comes before its _focused, _normal and
   * _normal_background variants by the prefix rule.
   */
  public static final int common_full_open_on_phone = 2131099862;
  public static final int common_google_signin_btn_icon_dark = 2131099863;
  public static final int common_google_signin_btn_icon_dark_focused = 2131099864;
  public static final int common_google_signin_btn_icon_dark_normal = 2131099865;
  public static final int common_google_signin_btn_icon_dark_normal_background = 2131099866;
  public static final int common_google_signin_btn_icon_disabled = 2131099867;
  public static final int common_google_signin_btn_icon_light = 2131099868;
  public static final int common_google_signin_btn_icon_light_focused = 2131099869;
  public static final int common_google_signin_btn_icon_light_normal = 2131099870;
  public static final int common_google_signin_btn_icon_light_normal_background = 2131099871;
  public static final int common_google_signin_btn_text_dark = 2131099872;
  public static final int common_google_signin_btn_text_dark_focused = 2131099873;
  public static final int common_google_signin_btn_text_dark_normal = 2131099874;
  public static final int common_google_signin_btn_text_dark_normal_background = 2131099875;
  public static final int common_google_signin_btn_text_disabled = 2131099876;
  public static final int common_google_signin_btn_text_light = 2131099877;
  public static final int common_google_signin_btn_text_light_focused = 2131099878;
  public static final int common_google_signin_btn_text_light_normal = 2131099879;
  public static final int common_google_signin_btn_text_light_normal_background = 2131099880;
  /**
   * There are 24 duotone_lookup fields for indexes 0 to 23, from 2131099881 to 2131099904.
   * Visiting them in ID order gives the indexes 0, 1, 10 to 19, 2, 20 to 23, then 3 to 9, so
   * duotone_lookup9 holds the highest ID of the family.
   */
  public static final int duotone_lookup0 = 2131099881;
  public static final int duotone_lookup1 = 2131099882;
  public static final int duotone_lookup10 = 2131099883;
  public static final int duotone_lookup11 = 2131099884;
  public static final int duotone_lookup12 = 2131099885;
  public static final int duotone_lookup13 = 2131099886;
  public static final int duotone_lookup14 = 2131099887;
  public static final int duotone_lookup15 = 2131099888;
  public static final int duotone_lookup16 = 2131099889;
  public static final int duotone_lookup17 = 2131099890;
  public static final int duotone_lookup18 = 2131099891;
  public static final int duotone_lookup19 = 2131099892;
  public static final int duotone_lookup2 = 2131099893;
  public static final int duotone_lookup20 = 2131099894;
  public static final int duotone_lookup21 = 2131099895;
  public static final int duotone_lookup22 = 2131099896;
  public static final int duotone_lookup23 = 2131099897;
  public static final int duotone_lookup3 = 2131099898;
  public static final int duotone_lookup4 = 2131099899;
  public static final int duotone_lookup5 = 2131099900;
  public static final int duotone_lookup6 = 2131099901;
  public static final int duotone_lookup7 = 2131099902;
  public static final int duotone_lookup8 = 2131099903;
  public static final int duotone_lookup9 = 2131099904;
  /**
   * facebook (2131099905) and facebook_pressed (2131099906) are one apart, and the same holds for
   * fullscreen, g_plus, instagram, open, pan, rate_us, redo, save, share, twitter and undo with
   * their _pressed names. Each gap of one comes from sort order alone, not from any link declared
   * in the class.
   */
  public static final int facebook = 2131099905;
  public static final int facebook_pressed = 2131099906;
  public static final int fit_to_page_outline = 2131099907;
  public static final int fullscreen = 2131099908;
  public static final int fullscreen_pressed = 2131099909;
  public static final int g_plus = 2131099910;
  public static final int g_plus_pressed = 2131099911;
  public static final int gnt_outline_shape = 2131099912;
  public static final int gnt_rounded_corners_shape = 2131099913;
  public static final int googleg_disabled_color_18 = 2131099914;
  public static final int googleg_standard_color_18 = 2131099915;
  public static final int grey = 2131099916;
  /**
   * The ic_ block runs from 2131099917 to 2131099942, which is 26 fields. By the prefix rule,
   * ic_check precedes ic_check_circle and ic_check_white_18dp, and ic_share precedes ic_share_app.
   */
  public static final int ic_add = 2131099917;
  public static final int ic_arrow_drop_down_white_24dp = 2131099918;
  public static final int ic_check = 2131099919;
  public static final int ic_check_circle = 2131099920;
  public static final int ic_check_white_18dp = 2131099921;
  public static final int ic_empty_dracula = 2131099922;
  public static final int ic_empty_zhihu = 2131099923;
  public static final int ic_file_add = 2131099924;
  public static final int ic_file_save = 2131099925;
  public static final int ic_fit = 2131099926;
  public static final int ic_gif = 2131099927;
  public static final int ic_launcher_background = 2131099928;
  public static final int ic_launcher_foreground = 2131099929;
  public static final int ic_lock = 2131099930;
  public static final int ic_navigate_next_black_24dp = 2131099931;
  public static final int ic_photo_camera_white_24dp = 2131099932;
  public static final int ic_play_circle_outline_white_48dp = 2131099933;
  public static final int ic_preview_radio_off = 2131099934;
  public static final int ic_preview_radio_on = 2131099935;
  public static final int ic_radio_button_unchecked = 2131099936;
  public static final int ic_rate = 2131099937;
  public static final int ic_reset = 2131099938;
  public static final int ic_share = 2131099939;
  public static final int ic_share_app = 2131099940;
  public static final int ic_splash = 2131099941;
  public static final int ic_undo = 2131099942;
  /**
   * image_plus follows every ic_ name because its second character m sorts after c. For the same
   * reason it precedes instagram, since m sorts before n.
   */
  public static final int image_plus = 2131099943;
  public static final int instagram = 2131099944;
  public static final int instagram_pressed = 2131099945;
  public static final int logo = 2131099946;
  public static final int next_app = 2131099947;
  public static final int next_pressed_app = 2131099948;
  public static final int nonselecteditem_dot = 2131099949;
  /**
   * The 11 notification_ names run from 2131099950 to 2131099960.
   * notify_panel_notification_icon_bg follows at 2131099961, because at the sixth character i
   * sorts before y.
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
   * open is 2131099962 and open_pressed is 2131099963. oval_white comes after them because p sorts
   * before v at the second character.
   */
  public static final int open = 2131099962;
  public static final int open_pressed = 2131099963;
  public static final int oval_white = 2131099964;
  public static final int pan = 2131099965;
  public static final int pan_pressed = 2131099966;
  public static final int pointer = 2131099967;
  public static final int pointer_ring = 2131099968;
  public static final int progress_bar = 2131099969;
  public static final int rate_us = 2131099970;
  public static final int rate_us_pressed = 2131099971;
  public static final int recolor = 2131099972;
  public static final int redo = 2131099973;
  public static final int redo_pressed = 2131099974;
  /**
   * Four remove_watermark_ names sit in a row from 2131099975 to 2131099978, in the order btn, ic,
   * normal, pressed, decided by their first differing letter.
   */
  public static final int remove_watermark_btn = 2131099975;
  public static final int remove_watermark_ic = 2131099976;
  public static final int remove_watermark_normal = 2131099977;
  public static final int remove_watermark_pressed = 2131099978;
  public static final int rounded_holder_border = 2131099979;
  public static final int sample = 2131099980;
  public static final int save = 2131099981;
  public static final int save_pressed = 2131099982;
  public static final int screen_background = 2131099983;
  public static final int seekbar_bg = 2131099984;
  public static final int selecteditem_dot = 2131099985;
  /**
   * The shape fields cover 62 of the numbers from 1 to 71 and run from 2131099986 to 2131100047.
   * Together with the ten ashape fields this makes 72, one for each number from 0 to 71. In text
   * order shape3 falls between shape29 and shape30, so the ID of shapeN cannot be got by adding N
   * to a base.
   */
  public static final int shape1 = 2131099986;
  public static final int shape10 = 2131099987;
  public static final int shape11 = 2131099988;
  public static final int shape12 = 2131099989;
  public static final int shape13 = 2131099990;
  public static final int shape14 = 2131099991;
  public static final int shape15 = 2131099992;
  public static final int shape16 = 2131099993;
  public static final int shape17 = 2131099994;
  public static final int shape18 = 2131099995;
  public static final int shape19 = 2131099996;
  public static final int shape20 = 2131099997;
  public static final int shape21 = 2131099998;
  public static final int shape22 = 2131099999;
  /**
   * The values keep rising by exactly one across the decimal carry from 2131099999 to 2131100000.
   * No value is skipped, and the sequence stays contiguous.
   */
  public static final int shape23 = 2131100000;
  public static final int shape24 = 2131100001;
  public static final int shape26 = 2131100002;
  public static final int shape27 = 2131100003;
  public static final int shape28 = 2131100004;
  public static final int shape29 = 2131100005;
  public static final int shape3 = 2131100006;
  public static final int shape30 = 2131100007;
  public static final int shape31 = 2131100008;
  public static final int shape32 = 2131100009;
  public static final int shape33 = 2131100010;
  public static final int shape34 = 2131100011;
  public static final int shape35 = 2131100012;
  public static final int shape36 = 2131100013;
  public static final int shape37 = 2131100014;
  public static final int shape38 = 2131100015;
  public static final int shape39 = 2131100016;
  public static final int shape4 = 2131100017;
  public static final int shape40 = 2131100018;
  public static final int shape41 = 2131100019;
  public static final int shape42 = 2131100020;
  public static final int shape43 = 2131100021;
  public static final int shape44 = 2131100022;
  public static final int shape45 = 2131100023;
  public static final int shape46 = 2131100024;
  public static final int shape47 = 2131100025;
  public static final int shape48 = 2131100026;
  public static final int shape49 = 2131100027;
  public static final int shape5 = 2131100028;
  public static final int shape50 = 2131100029;
  public static final int shape52 = 2131100030;
  public static final int shape55 = 2131100031;
  public static final int shape56 = 2131100032;
  public static final int shape57 = 2131100033;
  public static final int shape58 = 2131100034;
  public static final int shape59 = 2131100035;
  public static final int shape6 = 2131100036;
  public static final int shape61 = 2131100037;
  public static final int shape62 = 2131100038;
  public static final int shape63 = 2131100039;
  public static final int shape64 = 2131100040;
  public static final int shape66 = 2131100041;
  public static final int shape67 = 2131100042;
  public static final int shape69 = 2131100043;
  public static final int shape7 = 2131100044;
  public static final int shape70 = 2131100045;
  public static final int shape71 = 2131100046;
  public static final int shape8 = 2131100047;
  /**
   * share and share_pressed are adjacent at 2131100048 and 2131100049. slide follows them because
   * h sorts before l at the second character.
   */
  public static final int share = 2131100048;
  public static final int share_pressed = 2131100049;
  public static final int slide = 2131100050;
  public static final int start = 2131100051;
  public static final int start_btn_bg = 2131100052;
  public static final int texture2 = 2131100053;
  public static final int thumb = 2131100054;
  public static final int tooltip_frame_dark = 2131100055;
  public static final int tooltip_frame_light = 2131100056;
  public static final int twitter = 2131100057;
  public static final int twitter_pressed = 2131100058;
  public static final int undo = 2131100059;
  public static final int undo_pressed = 2131100060;
  public static final int undo_variant = 2131100061;
  /**
   * There are 19 vintage_lookup fields for indexes 0 to 18, from 2131100062 to 2131100080.
   * vintage_lookup2 comes straight after vintage_lookup18 at 2131100073, which is 11 above
   * vintage_lookup0, because only vintage_lookup1 and vintage_lookup10 to vintage_lookup18 sort
   * between them.
   */
  public static final int vintage_lookup0 = 2131100062;
  public static final int vintage_lookup1 = 2131100063;
  public static final int vintage_lookup10 = 2131100064;
  public static final int vintage_lookup11 = 2131100065;
  public static final int vintage_lookup12 = 2131100066;
  public static final int vintage_lookup13 = 2131100067;
  public static final int vintage_lookup14 = 2131100068;
  public static final int vintage_lookup15 = 2131100069;
  public static final int vintage_lookup16 = 2131100070;
  public static final int vintage_lookup17 = 2131100071;
  public static final int vintage_lookup18 = 2131100072;
  public static final int vintage_lookup2 = 2131100073;
  public static final int vintage_lookup3 = 2131100074;
  public static final int vintage_lookup4 = 2131100075;
  public static final int vintage_lookup5 = 2131100076;
  public static final int vintage_lookup6 = 2131100077;
  public static final int vintage_lookup7 = 2131100078;
  public static final int vintage_lookup8 = 2131100079;
  public static final int vintage_lookup9 = 2131100080;
  public static final int watermark = 2131100081;
  /**
   * zoom closes the sequence with the largest value, 2131100082. That is 16383565 below
   * Integer.MAX_VALUE (2147483647), so every ID here fits in an int and is positive.
   */
  public static final int zoom = 2131100082;
}
