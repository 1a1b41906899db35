/*
 * Maps each drawable name to the int id that Android resource calls such as Resources.getDrawable
 * or View.setBackgroundResource accept, so an image is named by a fixed constant rather than a
 * file path. The class holds only static final int fields: it has no methods and no state that
 * changes, so nothing has to be called first and any thread may read a value. Each value follows
 * the Android resource id layout 0xPPTTEEEE, with a package byte, a type byte and a 16-bit entry
 * index. Fields are listed by name, not by id, so neighbouring lines do not always hold
 * neighbouring values.
 */
package com.dorderix.supads;

/**
 * Final with no instance members, so it is used only through its static fields and cannot be
 * subclassed; the dollar sign is a legal Java identifier character and is taken as it stands.
 */
public final class R$drawable {
    /**
     * Every field is a compile-time constant, so javac copies its value into each class that reads
     * it. If a value here changes, a class compiled against the old value keeps the old number
     * until it is recompiled too.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;
    public static final int abc_action_bar_item_background_material = 0x7f080007;
    public static final int abc_btn_borderless_material = 0x7f080008;
    public static final int abc_btn_check_material = 0x7f080009;
    /**
     * The _000 and _015 suffixes belong to the names only. The two entries simply hold consecutive
     * ids, 0x7f08000a and 0x7f08000b, and nothing here gives the suffix a numeric use.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000a;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000b;
    public static final int abc_btn_colored_material = 0x7f08000c;
    public static final int abc_btn_default_mtrl_shape = 0x7f08000d;
    public static final int abc_btn_radio_material = 0x7f08000e;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080010;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080011;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080012;
    public static final int abc_cab_background_internal_bg = 0x7f080013;
    public static final int abc_cab_background_top_material = 0x7f080014;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080015;
    public static final int abc_control_background_material = 0x7f080016;
    public static final int abc_dialog_material_background = 0x7f080017;
    public static final int abc_edit_text_material = 0x7f080018;
    public static final int abc_ic_ab_back_material = 0x7f080019;
    /**
     * The 24dp in the name does not reach the id. The int carries no size, so a different size
     * needs a different field.
     */
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001a;
    public static final int abc_ic_clear_material = 0x7f08001b;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001c;
    public static final int abc_ic_go_search_api_material = 0x7f08001d;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001e;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001f;
    public static final int abc_ic_menu_overflow_material = 0x7f080020;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080021;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080022;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080023;
    public static final int abc_ic_search_api_material = 0x7f080024;
    /**
     * The three star sizes are three separate ids, 0x7f080025, 0x7f080026 and 0x7f080027, so
     * choosing a size means choosing a field rather than passing a parameter.
     */
    public static final int abc_ic_star_black_16dp = 0x7f080025;
    public static final int abc_ic_star_black_36dp = 0x7f080026;
    public static final int abc_ic_star_black_48dp = 0x7f080027;
    public static final int abc_ic_star_half_black_16dp = 0x7f080028;
    public static final int abc_ic_star_half_black_36dp = 0x7f080029;
    public static final int abc_ic_star_half_black_48dp = 0x7f08002a;
    public static final int abc_ic_voice_search_api_material = 0x7f08002b;
    public static final int abc_item_background_holo_dark = 0x7f08002c;
    public static final int abc_item_background_holo_light = 0x7f08002d;
    public static final int abc_list_divider_material = 0x7f08002e;
    public static final int abc_list_divider_mtrl_alpha = 0x7f08002f;
    public static final int abc_list_focused_holo = 0x7f080030;
    public static final int abc_list_longpressed_holo = 0x7f080031;
    public static final int abc_list_pressed_holo_dark = 0x7f080032;
    public static final int abc_list_pressed_holo_light = 0x7f080033;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080034;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080035;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080036;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080037;
    public static final int abc_list_selector_holo_dark = 0x7f080038;
    public static final int abc_list_selector_holo_light = 0x7f080039;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003a;
    public static final int abc_popup_background_mtrl_mult = 0x7f08003b;
    public static final int abc_ratingbar_indicator_material = 0x7f08003c;
    public static final int abc_ratingbar_material = 0x7f08003d;
    public static final int abc_ratingbar_small_material = 0x7f08003e;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003f;
    /**
     * The scrubber pair again uses suffixes in the name only, with consecutive ids 0x7f080040 and
     * 0x7f080041.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080040;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080041;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080042;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080043;
    public static final int abc_seekbar_thumb_material = 0x7f080044;
    public static final int abc_seekbar_tick_mark_material = 0x7f080045;
    public static final int abc_seekbar_track_material = 0x7f080046;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080047;
    public static final int abc_spinner_textfield_background_material = 0x7f080048;
    public static final int abc_switch_thumb_material = 0x7f080049;
    public static final int abc_switch_track_mtrl_alpha = 0x7f08004a;
    public static final int abc_tab_indicator_material = 0x7f08004b;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004c;
    public static final int abc_text_cursor_material = 0x7f08004d;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004e;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004f;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080050;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080051;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080052;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f080053;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080054;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080055;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080056;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080057;
    public static final int abc_textfield_search_material = 0x7f080058;
    /**
     * Closes a gap-free run: the 84 fields from abc_ab_share_pack_mtrl_alpha at 0x7f080006 to here
     * at 0x7f080059 rise by one per line, since 0x59 - 0x06 = 83 steps.
     */
    public static final int abc_vector_test = 0x7f080059;
    /**
     * The ids jump from the 0x7f080059 run to 0x7f0803e3 and 0x7f0803e4, because name order places
     * these fields here while their entry indexes sit near the top of the 0x7f0803xx range.
     */
    public static final int gdt_ic_express_pause = 0x7f0803e3;
    public static final int gdt_ic_express_play = 0x7f0803e4;
    /**
     * These two break the pattern, with type byte 0x06 instead of the 0x08 most fields use.
     * 0x7f060057 therefore lies in a different type table, and code that expects every id in this
     * class to start with 0x7f08 would misread them.
     */
    public static final int ic_launcher_background = 0x7f060057;
    public static final int ic_launcher_foreground = 0x7f060058;
    /**
     * Holds 0x7f080389 and 0x7f08038a. The supads_ entries continue straight on at 0x7f08038b, so
     * the sequence crosses the change of prefix without a gap.
     */
    public static final int live_loading_anim = 0x7f080389;
    public static final int live_loading_background = 0x7f08038a;
    /**
     * Starts a run of twelve consecutive ids, 0x7f080121 to 0x7f08012c, since 0x12c - 0x121 = 11.
     */
    public static final int notification_action_background = 0x7f080121;
    public static final int notification_bg = 0x7f080122;
    public static final int notification_bg_low = 0x7f080123;
    public static final int notification_bg_low_normal = 0x7f080124;
    public static final int notification_bg_low_pressed = 0x7f080125;
    public static final int notification_bg_normal = 0x7f080126;
    public static final int notification_bg_normal_pressed = 0x7f080127;
    public static final int notification_icon_background = 0x7f080128;
    public static final int notification_template_icon_bg = 0x7f080129;
    public static final int notification_template_icon_low_bg = 0x7f08012a;
    public static final int notification_tile_bg = 0x7f08012b;
    public static final int notify_panel_notification_icon_bg = 0x7f08012c;
    public static final int supads_check_agree_pp_ua_selector = 0x7f08038b;
    /**
     * The eight header variants hold 0x7f08038c to 0x7f080393, in the same suffix order as the
     * eight round_button_5star variants below.
     */
    public static final int supads_comment_header = 0x7f08038c;
    public static final int supads_comment_header_bird = 0x7f08038d;
    public static final int supads_comment_header_dots = 0x7f08038e;
    public static final int supads_comment_header_niuniu = 0x7f08038f;
    public static final int supads_comment_header_noya = 0x7f080390;
    public static final int supads_comment_header_rain = 0x7f080391;
    public static final int supads_comment_header_show = 0x7f080392;
    public static final int supads_comment_header_snowy = 0x7f080393;
    public static final int supads_edittext_bottom_line = 0x7f080394;
    public static final int supads_enjoy_vip_open = 0x7f080395;
    public static final int supads_ic_about = 0x7f080396;
    public static final int supads_ic_adscore = 0x7f080397;
    public static final int supads_ic_backward = 0x7f080398;
    public static final int supads_ic_check_circle = 0x7f080399;
    public static final int supads_ic_check_circle_blue_checked = 0x7f08039a;
    public static final int supads_ic_check_circle_blue_unchecked = 0x7f08039b;
    public static final int supads_ic_check_circle_green = 0x7f08039c;
    public static final int supads_ic_close = 0x7f08039d;
    /**
     * Out of sequence: 0x7f0803de sits between supads_ic_close at 0x7f08039d and supads_ic_comment
     * at 0x7f08039e. Adding 1 to supads_ic_close gives 0x7f08039e, which is supads_ic_comment, so
     * neighbouring ids cannot be found by arithmetic.
     */
    public static final int supads_ic_close_circle = 0x7f0803de;
    public static final int supads_ic_comment = 0x7f08039e;
    public static final int supads_ic_crown = 0x7f08039f;
    public static final int supads_ic_crown_black_16 = 0x7f0803a0;
    public static final int supads_ic_crown_gold_16 = 0x7f0803a1;
    public static final int supads_ic_del_account = 0x7f0803a2;
    /**
     * The four exchange ids run from 0x7f0803e5 for _1 to 0x7f0803e8 for _4 and follow the gdt_
     * pair. They are still four separate constants, and nothing in the class maps an index to
     * them.
     */
    public static final int supads_ic_exchange_1 = 0x7f0803e5;
    public static final int supads_ic_exchange_2 = 0x7f0803e6;
    public static final int supads_ic_exchange_3 = 0x7f0803e7;
    public static final int supads_ic_exchange_4 = 0x7f0803e8;
    public static final int supads_ic_feedback = 0x7f0803a3;
    public static final int supads_ic_permission = 0x7f0803a4;
    /**
     * Also out of line. At 0x7f0803df it falls between supads_ic_permission at 0x7f0803a4 and
     * supads_ic_pp at 0x7f0803a5.
     */
    public static final int supads_ic_personalize = 0x7f0803df;
    public static final int supads_ic_pp = 0x7f0803a5;
    public static final int supads_ic_sdk_collect = 0x7f0803a6;
    public static final int supads_ic_ua = 0x7f0803a7;
    public static final int supads_ic_user = 0x7f0803a8;
    public static final int supads_ic_user_collect = 0x7f0803a9;
    public static final int supads_ic_vertical_block = 0x7f0803aa;
    public static final int supads_ic_wxpay = 0x7f0803ab;
    public static final int supads_image_account_avatar = 0x7f0803ac;
    public static final int supads_image_account_fit_avatar = 0x7f0803ad;
    public static final int supads_image_account_header = 0x7f0803ae;
    public static final int supads_image_account_header2 = 0x7f0803af;
    public static final int supads_image_vip_right_items = 0x7f0803b0;
    public static final int supads_pic_vipicon = 0x7f0803b1;
    public static final int supads_radio_vip_selector = 0x7f0803b2;
    /**
     * Each 5star variant is 0x27 above the header variant with the same suffix. For example, bird
     * is 0x7f0803b4 - 0x7f08038d = 0x27, and snowy is 0x7f0803ba - 0x7f080393 = 0x27. That holds
     * for these values only and is not a rule the class keeps.
     */
    public static final int supads_round_button_5star = 0x7f0803b3;
    public static final int supads_round_button_5star_bird = 0x7f0803b4;
    public static final int supads_round_button_5star_dots = 0x7f0803b5;
    public static final int supads_round_button_5star_niuniu = 0x7f0803b6;
    public static final int supads_round_button_5star_noya = 0x7f0803b7;
    public static final int supads_round_button_5star_rain = 0x7f0803b8;
    public static final int supads_round_button_5star_show = 0x7f0803b9;
    public static final int supads_round_button_5star_snowy = 0x7f0803ba;
    /**
     * Shares the adscore name part with supads_ic_adscore at 0x7f080397 and the dialog pair at
     * 0x7f0803c2 and 0x7f0803c3, yet every one of these has its own id, so a shared name part
     * links nothing.
     */
    public static final int supads_round_button_adscore = 0x7f0803bb;
    public static final int supads_round_button_agree = 0x7f0803bc;
    public static final int supads_round_button_commit = 0x7f0803bd;
    public static final int supads_round_button_disagree = 0x7f0803be;
    public static final int supads_round_button_pay = 0x7f0803bf;
    public static final int supads_round_button_prime = 0x7f0803c0;
    public static final int supads_round_button_white = 0x7f0803c1;
    /**
     * The round_dialog ids run on from 0x7f0803c2 to 0x7f0803c6 and hold one entry per dialog
     * name.
     */
    public static final int supads_round_dialog_adscore = 0x7f0803c2;
    public static final int supads_round_dialog_adscore_item = 0x7f0803c3;
    public static final int supads_round_dialog_comment = 0x7f0803c4;
    public static final int supads_round_dialog_exit = 0x7f0803c5;
    public static final int supads_round_dialog_login = 0x7f0803c6;
    /**
     * The _10 and _20 suffixes on these shape names appear in the names only. Their ids,
     * 0x7f0803c7 through 0x7f0803cd, carry no such number.
     */
    public static final int supads_round_gray_10 = 0x7f0803c7;
    public static final int supads_round_logout = 0x7f0803c8;
    public static final int supads_round_orange = 0x7f0803c9;
    public static final int supads_round_transparent = 0x7f0803ca;
    public static final int supads_round_transparent_20 = 0x7f0803cb;
    public static final int supads_round_yellow_10 = 0x7f0803cc;
    public static final int supads_round_yellow_20 = 0x7f0803cd;
    public static final int supads_vip_header = 0x7f0803ce;
    /**
     * Holds 0x7f080143 and 0x7f080144, a separate run that does not follow on from the
     * notification ids ending at 0x7f08012c.
     */
    public static final int tooltip_frame_dark = 0x7f080143;
    public static final int tooltip_frame_light = 0x7f080144;
    /**
     * Starts seven consecutive ids from 0x7f0803cf to 0x7f0803d5, continuing directly after
     * supads_vip_header at 0x7f0803ce.
     */
    public static final int tt_appdownloader_action_bg = 0x7f0803cf;
    public static final int tt_appdownloader_action_new_bg = 0x7f0803d0;
    public static final int tt_appdownloader_ad_detail_download_progress = 0x7f0803d1;
    public static final int tt_appdownloader_detail_download_success_bg = 0x7f0803d2;
    public static final int tt_appdownloader_download_progress_bar_horizontal = 0x7f0803d3;
    public static final int tt_appdownloader_download_progress_bar_horizontal_new = 0x7f0803d4;
    public static final int tt_appdownloader_download_progress_bar_horizontal_night = 0x7f0803d5;
    /**
     * Runs on from the block above with eight consecutive ids, 0x7f0803d6 to 0x7f0803dd.
     */
    public static final int ttdownloader_bg_appinfo_btn = 0x7f0803d6;
    public static final int ttdownloader_bg_appinfo_dialog = 0x7f0803d7;
    public static final int ttdownloader_bg_button_blue_corner = 0x7f0803d8;
    public static final int ttdownloader_bg_kllk_btn1 = 0x7f0803d9;
    public static final int ttdownloader_bg_kllk_btn2 = 0x7f0803da;
    public static final int ttdownloader_bg_transparent = 0x7f0803db;
    public static final int ttdownloader_bg_white_corner = 0x7f0803dc;
    public static final int ttdownloader_dash_line = 0x7f0803dd;
    /**
     * Jumps to 0x7f0803e0 because 0x7f0803de and 0x7f0803df belong to supads_ic_close_circle and
     * supads_ic_personalize, which are listed earlier by name.
     */
    public static final int ttdownloader_icon_back_arrow = 0x7f0803e0;
    public static final int ttdownloader_icon_download = 0x7f0803e1;
    /**
     * Counting from live_loading_anim, the 96 fields whose ids lie between 0x7f080389 and
     * 0x7f0803e8 fill that span exactly, since 0x3e8 - 0x389 = 95. Each entry index in it is
     * therefore taken once here.
     */
    public static final int ttdownloader_icon_yes = 0x7f0803e2;
}
