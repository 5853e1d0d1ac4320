/*
 * Maps each drawable name to a fixed int and holds nothing else: there are no methods, no state
 * that changes, and no call order to respect. Every field is public, static, final and set from an
 * int literal, so each one is a compile-time constant that javac copies into any class that reads
 * it. A changed value therefore reaches those readers only when they are recompiled. The values
 * run from 2131230792 at the top to 2131233064 at the end, so 1544 fields lie within a span of
 * 2273 integers, and at least 2273 − 1544 = 729 integers in that span carry no name here.
 */
package com.soltator.activityfeed;

/**
 * The class is final, so it cannot be subclassed, and with no constructor declared javac supplies
 * a public no-argument one; an instance would carry no state, because every member is static.
 * Reading any of these fields does not initialize the class, since a static final int set from a
 * constant expression is a constant variable in the language. There is also no static initializer
 * that could run. Each field can serve as a switch case label or an annotation element value,
 * because all of them are constant expressions.
 */
public final class R$drawable {
  /**
   * Starts a run of 86 abc_ names whose values fill 2131230792 through 2131230877 with no gap
   * (2131230877 − 2131230792 + 1 = 86). Nothing in this class keeps the run consecutive, so code
   * should name the field it wants. A range test from the first name to the last, or any
   * arithmetic on a neighbour's value, relies on literals that no rule here preserves.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230792;
  
  public static final int abc_action_bar_item_background_material = 2131230793;
  
  public static final int abc_btn_borderless_material = 2131230794;
  
  /**
   * Names that share a stem are still separate ints. abc_btn_check_material is 2131230795 and
   * abc_btn_check_material_anim is 2131230796, so an equality test or a switch case on one never
   * matches the other. A case list that names both compiles, because the two values differ.
   */
  public static final int abc_btn_check_material = 2131230795;
  
  public static final int abc_btn_check_material_anim = 2131230796;
  
  /**
   * The digits at the end of a name do not compute its value. abc_btn_check_to_on_mtrl_000 is
   * 2131230797 and the _015 name below it is 2131230798, a step of 1 and not 15. The same holds
   * for the _00001 and _00012 pair further down (2131230805 and 2131230806).
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230797;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230798;
  
  public static final int abc_btn_colored_material = 2131230799;
  
  public static final int abc_btn_default_mtrl_shape = 2131230800;
  
  public static final int abc_btn_radio_material = 2131230801;
  
  public static final int abc_btn_radio_material_anim = 2131230802;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230803;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230804;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230805;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230806;
  
  public static final int abc_cab_background_internal_bg = 2131230807;
  
  public static final int abc_cab_background_top_material = 2131230808;
  
  public static final int abc_cab_background_top_mtrl_alpha = 2131230809;
  
  public static final int abc_control_background_material = 2131230810;
  
  public static final int abc_dialog_material_background = 2131230811;
  
  public static final int abc_edit_text_material = 2131230812;
  
  public static final int abc_ic_ab_back_material = 2131230813;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230814;
  
  public static final int abc_ic_clear_material = 2131230815;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230816;
  
  public static final int abc_ic_go_search_api_material = 2131230817;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230818;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230819;
  
  public static final int abc_ic_menu_overflow_material = 2131230820;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230821;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230822;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230823;
  
  public static final int abc_ic_search_api_material = 2131230824;
  
  /**
   * The size in these names does not map onto the values either. The 16dp, 36dp and 48dp star
   * names take 2131230825, 2131230826 and 2131230827, and the three half-star names continue at
   * 2131230828 to 2131230830. A size cannot be recovered from the int, and the int cannot be built
   * from a size.
   */
  public static final int abc_ic_star_black_16dp = 2131230825;
  
  public static final int abc_ic_star_black_36dp = 2131230826;
  
  public static final int abc_ic_star_black_48dp = 2131230827;
  
  public static final int abc_ic_star_half_black_16dp = 2131230828;
  
  public static final int abc_ic_star_half_black_36dp = 2131230829;
  
  public static final int abc_ic_star_half_black_48dp = 2131230830;
  
  public static final int abc_ic_voice_search_api_material = 2131230831;
  
  public static final int abc_item_background_holo_dark = 2131230832;
  
  public static final int abc_item_background_holo_light = 2131230833;
  
  public static final int abc_list_divider_material = 2131230834;
  
  public static final int abc_list_divider_mtrl_alpha = 2131230835;
  
  public static final int abc_list_focused_holo = 2131230836;
  
  public static final int abc_list_longpressed_holo = 2131230837;
  
  public static final int abc_list_pressed_holo_dark = 2131230838;
  
  public static final int abc_list_pressed_holo_light = 2131230839;
  
  public static final int abc_list_selector_background_transition_holo_dark = 2131230840;
  
  public static final int abc_list_selector_background_transition_holo_light = 2131230841;
  
  public static final int abc_list_selector_disabled_holo_dark = 2131230842;
  
  public static final int abc_list_selector_disabled_holo_light = 2131230843;
  
  public static final int abc_list_selector_holo_dark = 2131230844;
  
  public static final int abc_list_selector_holo_light = 2131230845;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230846;
  
  public static final int abc_popup_background_mtrl_mult = 2131230847;
  
  public static final int abc_ratingbar_indicator_material = 2131230848;
  
  public static final int abc_ratingbar_material = 2131230849;
  
  public static final int abc_ratingbar_small_material = 2131230850;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230851;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230852;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230853;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230854;
  
  public static final int abc_scrubber_track_mtrl_alpha = 2131230855;
  
  public static final int abc_seekbar_thumb_material = 2131230856;
  
  public static final int abc_seekbar_tick_mark_material = 2131230857;
  
  public static final int abc_seekbar_track_material = 2131230858;
  
  public static final int abc_spinner_mtrl_am_alpha = 2131230859;
  
  public static final int abc_spinner_textfield_background_material = 2131230860;
  
  public static final int abc_switch_thumb_material = 2131230861;
  
  public static final int abc_switch_track_mtrl_alpha = 2131230862;
  
  public static final int abc_tab_indicator_material = 2131230863;
  
  public static final int abc_tab_indicator_mtrl_alpha = 2131230864;
  
  public static final int abc_text_cursor_material = 2131230865;
  
  public static final int abc_text_select_handle_left_mtrl_dark = 2131230866;
  
  public static final int abc_text_select_handle_left_mtrl_light = 2131230867;
  
  public static final int abc_text_select_handle_middle_mtrl_dark = 2131230868;
  
  public static final int abc_text_select_handle_middle_mtrl_light = 2131230869;
  
  public static final int abc_text_select_handle_right_mtrl_dark = 2131230870;
  
  public static final int abc_text_select_handle_right_mtrl_light = 2131230871;
  
  public static final int abc_textfield_activated_mtrl_alpha = 2131230872;
  
  public static final int abc_textfield_default_mtrl_alpha = 2131230873;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230874;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230875;
  
  public static final int abc_textfield_search_material = 2131230876;
  
  /**
   * Closes the consecutive abc_ run at 2131230877. The next declaration is 2131230881, so
   * 2131230878, 2131230879 and 2131230880 belong to no name in this class, and a step of one from
   * here does not land on a declared field.
   */
  public static final int abc_vector_test = 2131230877;
  
  /**
   * Values from here on keep rising but skip integers. For example, action_background at
   * 2131230881 and actionbar_notification_badge at 2131230884 leave two values between them
   * unnamed. How far apart two names sit in this list says nothing about the difference between
   * their values.
   */
  public static final int action_background = 2131230881;
  
  public static final int actionbar_notification_badge = 2131230884;
  
  public static final int adventure_item_new_indicator = 2131230887;
  
  /**
   * ageing is 2131230889 and the next name is 2131230892, so 2131230890 and 2131230891 are unused
   * here. Before it, 2131230888 is also skipped. Three of the four values from 2131230888 to
   * 2131230891 therefore carry no name, even though the declarations are adjacent.
   */
  public static final int ageing = 2131230889;
  
  public static final int auto_stabilise_icon = 2131230892;
  
  public static final int auto_stabilise_icon_red = 2131230893;
  
  /**
   * The four available_vintage_item_ names take 2131230894 through 2131230897 in a row:
   * background, selected_background, state_default and state_pressed. Their value order follows
   * the order in which their names are declared here, which in this block is also the text order
   * of the names.
   */
  public static final int available_vintage_item_background = 2131230894;
  
  public static final int available_vintage_item_selected_background = 2131230895;
  
  public static final int available_vintage_item_state_default = 2131230896;
  
  public static final int available_vintage_item_state_pressed = 2131230897;
  
  public static final int avd_hide_password = 2131230898;
  
  public static final int avd_show_password = 2131230899;
  
  public static final int avg_ratingstars_red = 2131230900;
  
  public static final int award_winning = 2131230902;
  
  public static final int background_item_profile_adventure = 2131230903;
  
  public static final int background_profile_adventure_item = 2131230904;
  
  public static final int background_profile_adventure_new = 2131230905;
  
  public static final int background_profile_adventure_shape = 2131230906;
  
  /**
   * These three badge_ declarations are not in value order. badge_small_featured is 2131230911 and
   * badge_small_premium is 2131230912, yet badge_huge_premium, declared after them, is 2131230909.
   * Code that assumes declaration order equals value order, such as a binary search over fields
   * read by reflection in declaration order, breaks here.
   */
  public static final int badge_small_featured = 2131230911;
  
  public static final int badge_small_premium = 2131230912;
  
  /**
   * With background_profile_adventure_shape at 2131230906 just above and
   * baseline_bluetooth_white_48 at 2131230913 below, the values 2131230907, 2131230908 and
   * 2131230910 carry no name. The out-of-order value 2131230909 fills one of the slots between
   * them.
   */
  public static final int badge_huge_premium = 2131230909;
  
  /**
   * Starts a run of 14 baseline_ names with consecutive values, 2131230913 through 2131230926
   * (2131230926 − 2131230913 + 1 = 14). The two text_fields entries at its end differ only in red
   * versus white and sit at 2131230925 and 2131230926.
   */
  public static final int baseline_bluetooth_white_48 = 2131230913;
  
  public static final int baseline_check_white_48 = 2131230914;
  
  public static final int baseline_close_white_48 = 2131230915;
  
  public static final int baseline_filter_vintage_white_48 = 2131230916;
  
  public static final int baseline_folder_open_white_48 = 2131230917;
  
  public static final int baseline_highlight_white_48 = 2131230918;
  
  public static final int baseline_panorama_horizontal_white_48 = 2131230919;
  
  public static final int baseline_photo_library_white_48 = 2131230920;
  
  public static final int baseline_remove_red_eye_white_48 = 2131230921;
  
  public static final int baseline_rotate_left_white_48 = 2131230922;
  
  public static final int baseline_rotate_right_white_48 = 2131230923;
  
  public static final int baseline_shutter_speed_white_48 = 2131230924;
  
  public static final int baseline_text_fields_red_48 = 2131230925;
  
  public static final int baseline_text_fields_white_48 = 2131230926;
  
  public static final int best_user_rated = 2131230927;
  
  public static final int bestvintageicon = 2131230928;
  
  /**
   * blackberries is 2131230932, and border_top below jumps to 2131230956. That leaves 2131230933
   * through 2131230955, 23 integers, unnamed, which is one of the wider breaks among the early
   * declarations.
   */
  public static final int blackberries = 2131230932;
  
  public static final int border_top = 2131230956;
  
  public static final int bottle_generic_1 = 2131230957;
  
  public static final int bottle_generic_2 = 2131230958;
  
  /**
   * The values follow the text order of the names, not the number in them. bottle_generic_2 is
   * 2131230958, bottle_generic_24 is 2131230959 and bottle_generic_3 is 2131230960, because the
   * text "24" sorts between "2" and "3". Code that expects _24 after _7 (2131230962) gets the
   * order wrong.
   */
  public static final int bottle_generic_24 = 2131230959;
  
  public static final int bottle_generic_3 = 2131230960;
  
  public static final int bottle_generic_4 = 2131230961;
  
  public static final int bottle_generic_7 = 2131230962;
  
  public static final int bottle_placeholder = 2131230963;
  
  public static final int bottle_shadown = 2131230964;
  
  public static final int bottles_icon = 2131230965;
  
  /**
   * btn_actions and btn_actions_active are 2131230966 and 2131230967. The next name,
   * btn_checkbox_checked_mtrl, is 2131230974, so six integers, 2131230968 through 2131230973, sit
   * unnamed between the two groups.
   */
  public static final int btn_actions = 2131230966;
  
  public static final int btn_actions_active = 2131230967;
  
  /**
   * The four checkbox names run 2131230974 to 2131230977. The two _animation names alternate with
   * the two plain ones rather than following them, again matching the text order of the full
   * names.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230974;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230975;
  
  public static final int btn_checkbox_unchecked_mtrl = 2131230976;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230977;
  
  public static final int btn_comment = 2131230978;
  
  public static final int btn_comment_down = 2131230979;
  
  public static final int btn_edit_small = 2131230981;
  
  /**
   * btn_edit_small is 2131230981 and btn_like jumps to 2131230987, leaving 2131230982 to
   * 2131230986 (five values) unnamed. The radio group below then starts at 2131230995, after
   * another six unnamed values following btn_like_active at 2131230988.
   */
  public static final int btn_like = 2131230987;
  
  public static final int btn_like_active = 2131230988;
  
  public static final int btn_radio_off_mtrl = 2131230995;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 2131230996;
  
  public static final int btn_radio_on_mtrl = 2131230997;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 2131230998;
  
  /**
   * btn_recommend is 2131230999 and btn_recommend_down is 2131231000. The decimal digits roll
   * over, but the difference is still 1. btn_share then skips 2131231001 and takes 2131231002.
   */
  public static final int btn_recommend = 2131230999;
  
  public static final int btn_recommend_down = 2131231000;
  
  public static final int btn_share = 2131231002;
  
  public static final int btn_share_down = 2131231003;
  
  /**
   * After btn_share_down at 2131231003 this jumps to 2131231014, so ten integers, 2131231004
   * through 2131231013, carry no name here. The four names from here on run consecutively up to
   * 2131231017.
   */
  public static final int btn_white_rounded_nocorners = 2131231014;
  
  public static final int btn_wishlist = 2131231015;
  
  public static final int btn_wishlist_active = 2131231016;
  
  public static final int btn_wishlist_selector = 2131231017;
  
  public static final int bubble_rating = 2131231018;
  
  public static final int buy_button = 2131231019;
  
  public static final int buy_button_non_inset = 2131231020;
  
  public static final int buy_button_non_inset_shape = 2131231021;
  
  public static final int buy_button_shape = 2131231022;
  
  public static final int buy_with_googlepay_button_content = 2131231023;
  
  public static final int buying_option_buy_button = 2131231024;
  
  public static final int buying_option_buy_button_shape = 2131231025;
  
  public static final int buying_option_tab_state = 2131231026;
  
  public static final int camera_button = 2131231030;
  
  public static final int camera_guide_off = 2131231031;
  
  public static final int camera_rings = 2131231032;
  
  public static final int camera_torch_off = 2131231033;
  
  public static final int camera_torch_on = 2131231034;
  
  public static final int cancelled_icon = 2131231035;
  
  /**
   * Starts 14 card_img_ names with consecutive values 2131231037 through 2131231050. A name with a
   * letter suffix, such as rank2b at 2131231041, sits right after its plain form rank2 at
   * 2131231040 and before rank3 at 2131231042.
   */
  public static final int card_img_friends = 2131231037;
  
  public static final int card_img_quickcompare = 2131231038;
  
  public static final int card_img_rank1 = 2131231039;
  
  public static final int card_img_rank2 = 2131231040;
  
  public static final int card_img_rank2b = 2131231041;
  
  public static final int card_img_rank3 = 2131231042;
  
  public static final int card_img_rank3b = 2131231043;
  
  public static final int card_img_rank4 = 2131231044;
  
  public static final int card_img_rating1 = 2131231045;
  
  public static final int card_img_rating2 = 2131231046;
  
  public static final int card_img_rating3 = 2131231047;
  
  public static final int card_img_toplists = 2131231048;
  
  public static final int card_img_vivinocheckout = 2131231049;
  
  public static final int card_img_winelist = 2131231050;
  
  /**
   * chapter_default_circle_indicator_shape is 2131231061, ten past the last card_img_ value of
   * 2131231050. Its partner chapter_selected_circle_indicator_shape, although declared right
   * below, is 2131231065, so 2131231062 to 2131231064 lie unnamed between two names that differ by
   * one word.
   */
  public static final int chapter_default_circle_indicator_shape = 2131231061;
  
  public static final int chapter_selected_circle_indicator_shape = 2131231065;
  
  public static final int cheapest_available = 2131231066;
  
  public static final int check_disabled_32dp = 2131231067;
  
  public static final int check_enabled_32dp = 2131231068;
  
  public static final int checkmark = 2131231074;
  
  public static final int checkmark_badge = 2131231075;
  
  public static final int checkmark_red_vector = 2131231076;
  
  public static final int circle_background = 2131231087;
  
  public static final int citrus = 2131231089;
  
  public static final int close_background = 2131231090;
  
  public static final int close_background_dark = 2131231091;
  
  public static final int close_cross = 2131231092;
  
  public static final int close_disabled_32dp = 2131231093;
  
  public static final int close_enabled_32dp = 2131231094;
  
  /**
   * Starts a stretch of 53 declarations whose values are consecutive, 2131231102 through
   * 2131231154 (2131231154 − 2131231102 + 1 = 53). The name prefix changes several times inside
   * the stretch, and nothing in the values marks where one prefix ends and the next begins.
   */
  public static final int com_facebook_auth_dialog_background = 2131231102;
  
  public static final int com_facebook_auth_dialog_cancel_background = 2131231103;
  
  public static final int com_facebook_auth_dialog_header_background = 2131231104;
  
  public static final int com_facebook_button_background = 2131231105;
  
  public static final int com_facebook_button_icon = 2131231106;
  
  public static final int com_facebook_button_icon_white = 2131231107;
  
  public static final int com_facebook_button_like_background = 2131231108;
  
  public static final int com_facebook_button_like_icon_selected = 2131231109;
  
  public static final int com_facebook_button_send_background = 2131231110;
  
  public static final int com_facebook_button_send_icon_blue = 2131231111;
  
  public static final int com_facebook_button_send_icon_white = 2131231112;
  
  public static final int com_facebook_close = 2131231113;
  
  public static final int com_facebook_favicon_blue = 2131231114;
  
  public static final int com_facebook_profile_picture_blank_portrait = 2131231115;
  
  public static final int com_facebook_profile_picture_blank_square = 2131231116;
  
  public static final int com_facebook_send_button_icon = 2131231117;
  
  public static final int com_facebook_tooltip_black_background = 2131231118;
  
  public static final int com_facebook_tooltip_black_bottomnub = 2131231119;
  
  public static final int com_facebook_tooltip_black_topnub = 2131231120;
  
  public static final int com_facebook_tooltip_black_xout = 2131231121;
  
  public static final int com_facebook_tooltip_blue_background = 2131231122;
  
  public static final int com_facebook_tooltip_blue_bottomnub = 2131231123;
  
  public static final int com_facebook_tooltip_blue_topnub = 2131231124;
  
  public static final int com_facebook_tooltip_blue_xout = 2131231125;
  
  /**
   * These three names continue the count directly, at 2131231126, 2131231127 and 2131231128, even
   * though their prefix differs from the 24 names just above. Grouping by value range therefore
   * cannot stand in for grouping by prefix.
   */
  public static final int com_mixpanel_android_close_new = 2131231126;
  
  public static final int com_mixpanel_android_logo = 2131231127;
  
  public static final int com_mixpanel_android_mini_inapp_rounded = 2131231128;
  
  public static final int comment = 2131231129;
  
  public static final int comment_item_background = 2131231130;
  
  public static final int common_full_open_on_phone = 2131231131;
  
  /**
   * Starts 18 names sharing one long prefix, at 2131231132 through 2131231149 with no gap. Within
   * it, dark names come before light ones and the _focused, _normal and _normal_background forms
   * follow their base name, as text order would put them.
   */
  public static final int common_google_signin_btn_icon_dark = 2131231132;
  
  public static final int common_google_signin_btn_icon_dark_focused = 2131231133;
  
  public static final int common_google_signin_btn_icon_dark_normal = 2131231134;
  
  public static final int common_google_signin_btn_icon_dark_normal_background = 2131231135;
  
  public static final int common_google_signin_btn_icon_disabled = 2131231136;
  
  public static final int common_google_signin_btn_icon_light = 2131231137;
  
  public static final int common_google_signin_btn_icon_light_focused = 2131231138;
  
  public static final int common_google_signin_btn_icon_light_normal = 2131231139;
  
  public static final int common_google_signin_btn_icon_light_normal_background = 2131231140;
  
  public static final int common_google_signin_btn_text_dark = 2131231141;
  
  public static final int common_google_signin_btn_text_dark_focused = 2131231142;
  
  public static final int common_google_signin_btn_text_dark_normal = 2131231143;
  
  public static final int common_google_signin_btn_text_dark_normal_background = 2131231144;
  
  public static final int common_google_signin_btn_text_disabled = 2131231145;
  
  public static final int common_google_signin_btn_text_light = 2131231146;
  
  public static final int common_google_signin_btn_text_light_focused = 2131231147;
  
  public static final int common_google_signin_btn_text_light_normal = 2131231148;
  
  public static final int common_google_signin_btn_text_light_normal_background = 2131231149;
  
  public static final int confirmed_icon = 2131231150;
  
  public static final int continue_next_question = 2131231151;
  
  public static final int continue_wine_adventure_background = 2131231152;
  
  public static final int control_background_multi_material = 2131231153;
  
  public static final int corner_background = 2131231154;
  
  /**
   * coupon_clippy is 2131231160, after corner_background at 2131231154, so five integers,
   * 2131231155 to 2131231159, are unnamed. This ends the 53-value consecutive stretch that began
   * at 2131231102.
   */
  public static final int coupon_clippy = 2131231160;
  
  public static final int critic_circle_indicator_shape = 2131231161;
  
  public static final int critic_favorite = 2131231162;
  
  public static final int critic_glass_icon = 2131231163;
  
  public static final int critic_glass_off = 2131231164;
  
  public static final int critic_star_icon = 2131231165;
  
  public static final int critic_star_off = 2131231166;
  
  public static final int cross_and_bottle_gray = 2131231167;
  
  public static final int deals_badge_border = 2131231168;
  
  public static final int deals_badge_round = 2131231169;
  
  public static final int deals_badge_round_icon = 2131231170;
  
  /**
   * Here the trailing digit happens to track the value: _1 through _5 take 2131231171 through
   * 2131231175, an offset of 2131231170 for each. The bottle_generic_ names above show that this
   * is not a rule, so the offset must not be used to build a value from a number.
   */
  public static final int deals_gradient_with_transparency_1 = 2131231171;
  
  public static final int deals_gradient_with_transparency_2 = 2131231172;
  
  public static final int deals_gradient_with_transparency_3 = 2131231173;
  
  public static final int deals_gradient_with_transparency_4 = 2131231174;
  
  public static final int deals_gradient_with_transparency_5 = 2131231175;
  
  public static final int default_button = 2131231176;
  
  public static final int default_button_shape = 2131231177;
  
  public static final int default_circle_indicator_shape = 2131231178;
  
  public static final int delivered_icon = 2131231180;
  
  public static final int design_bottom_navigation_item_background = 2131231181;
  
  public static final int design_fab_background = 2131231182;
  
  public static final int design_ic_visibility = 2131231183;
  
  public static final int design_ic_visibility_off = 2131231184;
  
  public static final int design_password_eye = 2131231185;
  
  public static final int design_snackbar_background = 2131231186;
  
  public static final int dialog_checkmark = 2131231187;
  
  public static final int discount_expired_background = 2131231188;
  
  public static final int dried_fruit = 2131231191;
  
  public static final int dro_icon = 2131231192;
  
  public static final int drop_shadow = 2131231194;
  
  public static final int dummy_oval = 2131231195;
  
  public static final int earthy = 2131231196;
  
  /**
   * editor_pick_background is 2131231197 and expand_arrow is 2131231200, leaving 2131231198 and
   * 2131231199 unnamed. Further on, expert_rating_badge at 2131231201 and expertratingicon at
   * 2131231205 leave three more values, 2131231202 to 2131231204, without a name.
   */
  public static final int editor_pick_background = 2131231197;
  
  public static final int expand_arrow = 2131231200;
  
  public static final int expert_rating_badge = 2131231201;
  
  public static final int expertratingicon = 2131231205;
  
  public static final int explain_popup_bg = 2131231206;
  
  public static final int expo_icon = 2131231207;
  
  public static final int exposure_locked = 2131231208;
  
  public static final int exposure_unlocked = 2131231209;
  
  public static final int extended_info_default_circle_shape = 2131231210;
  
  public static final int extended_info_selected_circle_shape = 2131231211;
  
  public static final int facebook_button = 2131231215;
  
  public static final int facebook_button_shape = 2131231217;
  
  public static final int feed_item_image_overlay = 2131231220;
  
  /**
   * Starts 23 filter_ names spread over 24 values, 2131231221 through 2131231244. The one unnamed
   * value is 2131231236, between filter_search_bar_background at 2131231235 and filter_style at
   * 2131231237, so 23 names plus one gap account for all 24.
   */
  public static final int filter_background_checkbox = 2131231221;
  
  public static final int filter_chip_background = 2131231222;
  
  public static final int filter_chip_selected_background = 2131231223;
  
  public static final int filter_clear_all_background = 2131231224;
  
  public static final int filter_country = 2131231225;
  
  public static final int filter_country_basic = 2131231226;
  
  public static final int filter_done_background = 2131231227;
  
  public static final int filter_grape = 2131231228;
  
  public static final int filter_grape_basic = 2131231229;
  
  public static final int filter_item_count = 2131231230;
  
  public static final int filter_item_count_basic = 2131231231;
  
  public static final int filter_item_count_selected = 2131231232;
  
  public static final int filter_pairing = 2131231233;
  
  public static final int filter_pairing_basic = 2131231234;
  
  public static final int filter_search_bar_background = 2131231235;
  
  /**
   * From filter_style at 2131231237 down to focus_mode_manual at 2131231522, 286 declarations take
   * consecutive values with no gap (2131231522 − 2131231237 + 1 = 286). This is the longest
   * unbroken stretch among the declarations near it.
   */
  public static final int filter_style = 2131231237;
  
  public static final int filter_style_basic = 2131231238;
  
  public static final int filter_taste = 2131231239;
  
  public static final int filter_taste_basic = 2131231240;
  
  public static final int filter_type = 2131231241;
  
  public static final int filter_type_basic = 2131231242;
  
  public static final int filter_vintage = 2131231243;
  
  public static final int filter_vintage_basic = 2131231244;
  
  public static final int find_wines = 2131231245;
  
  public static final int find_wines_shape = 2131231246;
  
  /**
   * Starts 260 flag_ names at 2131231247 through 2131231506, all consecutive (2131231506 −
   * 2131231247 + 1 = 260). flag_00 opens the run and flag_zz closes it, matching the text order of
   * their suffixes, since digits sort before letters.
   */
  public static final int flag_00 = 2131231247;
  
  public static final int flag_ad = 2131231248;
  
  public static final int flag_ae = 2131231249;
  
  public static final int flag_af = 2131231250;
  
  public static final int flag_ag = 2131231251;
  
  public static final int flag_ai = 2131231252;
  
  public static final int flag_al = 2131231253;
  
  public static final int flag_am = 2131231254;
  
  public static final int flag_an = 2131231255;
  
  public static final int flag_ao = 2131231256;
  
  public static final int flag_aq = 2131231257;
  
  public static final int flag_ar = 2131231258;
  
  public static final int flag_as = 2131231259;
  
  public static final int flag_at = 2131231260;
  
  public static final int flag_au = 2131231261;
  
  public static final int flag_aw = 2131231262;
  
  public static final int flag_ax = 2131231263;
  
  public static final int flag_az = 2131231264;
  
  public static final int flag_ba = 2131231265;
  
  public static final int flag_bb = 2131231266;
  
  public static final int flag_bd = 2131231267;
  
  public static final int flag_be = 2131231268;
  
  public static final int flag_bf = 2131231269;
  
  public static final int flag_bg = 2131231270;
  
  public static final int flag_bh = 2131231271;
  
  public static final int flag_bi = 2131231272;
  
  public static final int flag_bj = 2131231273;
  
  public static final int flag_bl = 2131231274;
  
  public static final int flag_bm = 2131231275;
  
  public static final int flag_bn = 2131231276;
  
  public static final int flag_bo = 2131231277;
  
  public static final int flag_bq = 2131231278;
  
  public static final int flag_br = 2131231279;
  
  public static final int flag_bs = 2131231280;
  
  public static final int flag_bt = 2131231281;
  
  public static final int flag_bv = 2131231282;
  
  public static final int flag_bw = 2131231283;
  
  public static final int flag_by = 2131231284;
  
  public static final int flag_bz = 2131231285;
  
  public static final int flag_ca = 2131231286;
  
  public static final int flag_cc = 2131231287;
  
  public static final int flag_cd = 2131231288;
  
  public static final int flag_cf = 2131231289;
  
  public static final int flag_cg = 2131231290;
  
  public static final int flag_ch = 2131231291;
  
  public static final int flag_ci = 2131231292;
  
  public static final int flag_ck = 2131231293;
  
  public static final int flag_cl = 2131231294;
  
  public static final int flag_cm = 2131231295;
  
  public static final int flag_cn = 2131231296;
  
  public static final int flag_co = 2131231297;
  
  public static final int flag_cr = 2131231298;
  
  public static final int flag_cu = 2131231299;
  
  public static final int flag_cv = 2131231300;
  
  public static final int flag_cw = 2131231301;
  
  public static final int flag_cx = 2131231302;
  
  public static final int flag_cy = 2131231303;
  
  public static final int flag_cz = 2131231304;
  
  public static final int flag_de = 2131231305;
  
  public static final int flag_dj = 2131231306;
  
  public static final int flag_dk = 2131231307;
  
  public static final int flag_dm = 2131231308;
  
  public static final int flag_do = 2131231309;
  
  public static final int flag_dz = 2131231310;
  
  public static final int flag_ec = 2131231311;
  
  public static final int flag_ee = 2131231312;
  
  public static final int flag_eg = 2131231313;
  
  public static final int flag_eh = 2131231314;
  
  public static final int flag_er = 2131231315;
  
  public static final int flag_es = 2131231316;
  
  public static final int flag_et = 2131231317;
  
  public static final int flag_eu = 2131231318;
  
  public static final int flag_fi = 2131231319;
  
  public static final int flag_fj = 2131231320;
  
  public static final int flag_fk = 2131231321;
  
  public static final int flag_fm = 2131231322;
  
  public static final int flag_fo = 2131231323;
  
  public static final int flag_fr = 2131231324;
  
  public static final int flag_ga = 2131231325;
  
  public static final int flag_gb = 2131231326;
  
  /**
   * Longer names sort right after their shorter prefix. flag_gb is 2131231326, the four flag_gb_
   * names take 2131231327 to 2131231330, and flag_gd resumes at 2131231331. The text "gb_" sorts
   * before "gd", which explains the placement.
   */
  public static final int flag_gb_eng = 2131231327;
  
  public static final int flag_gb_nir = 2131231328;
  
  public static final int flag_gb_sct = 2131231329;
  
  public static final int flag_gb_wls = 2131231330;
  
  public static final int flag_gd = 2131231331;
  
  public static final int flag_ge = 2131231332;
  
  public static final int flag_gf = 2131231333;
  
  public static final int flag_gg = 2131231334;
  
  public static final int flag_gh = 2131231335;
  
  public static final int flag_gi = 2131231336;
  
  public static final int flag_gl = 2131231337;
  
  public static final int flag_gm = 2131231338;
  
  public static final int flag_gn = 2131231339;
  
  public static final int flag_gp = 2131231340;
  
  public static final int flag_gq = 2131231341;
  
  public static final int flag_gr = 2131231342;
  
  public static final int flag_gs = 2131231343;
  
  public static final int flag_gt = 2131231344;
  
  public static final int flag_gu = 2131231345;
  
  public static final int flag_gw = 2131231346;
  
  public static final int flag_gy = 2131231347;
  
  public static final int flag_hk = 2131231348;
  
  public static final int flag_hm = 2131231349;
  
  public static final int flag_hn = 2131231350;
  
  public static final int flag_hr = 2131231351;
  
  public static final int flag_ht = 2131231352;
  
  public static final int flag_hu = 2131231353;
  
  public static final int flag_id = 2131231354;
  
  public static final int flag_ie = 2131231355;
  
  public static final int flag_il = 2131231356;
  
  public static final int flag_im = 2131231357;
  
  public static final int flag_in = 2131231358;
  
  public static final int flag_io = 2131231359;
  
  public static final int flag_iq = 2131231360;
  
  public static final int flag_ir = 2131231361;
  
  public static final int flag_is = 2131231362;
  
  public static final int flag_it = 2131231363;
  
  public static final int flag_je = 2131231364;
  
  public static final int flag_jm = 2131231365;
  
  public static final int flag_jo = 2131231366;
  
  public static final int flag_jp = 2131231367;
  
  public static final int flag_ke = 2131231368;
  
  public static final int flag_kg = 2131231369;
  
  public static final int flag_kh = 2131231370;
  
  public static final int flag_ki = 2131231371;
  
  public static final int flag_km = 2131231372;
  
  public static final int flag_kn = 2131231373;
  
  public static final int flag_kp = 2131231374;
  
  public static final int flag_kr = 2131231375;
  
  public static final int flag_kw = 2131231376;
  
  public static final int flag_ky = 2131231377;
  
  public static final int flag_kz = 2131231378;
  
  public static final int flag_la = 2131231379;
  
  public static final int flag_lb = 2131231380;
  
  public static final int flag_lc = 2131231381;
  
  public static final int flag_li = 2131231382;
  
  public static final int flag_lk = 2131231383;
  
  public static final int flag_lr = 2131231384;
  
  public static final int flag_ls = 2131231385;
  
  public static final int flag_lt = 2131231386;
  
  public static final int flag_lu = 2131231387;
  
  public static final int flag_lv = 2131231388;
  
  public static final int flag_ly = 2131231389;
  
  public static final int flag_ma = 2131231390;
  
  public static final int flag_mc = 2131231391;
  
  public static final int flag_md = 2131231392;
  
  public static final int flag_me = 2131231393;
  
  public static final int flag_mf = 2131231394;
  
  public static final int flag_mg = 2131231395;
  
  public static final int flag_mh = 2131231396;
  
  public static final int flag_mk = 2131231397;
  
  public static final int flag_ml = 2131231398;
  
  public static final int flag_mm = 2131231399;
  
  public static final int flag_mn = 2131231400;
  
  public static final int flag_mo = 2131231401;
  
  public static final int flag_mp = 2131231402;
  
  public static final int flag_mq = 2131231403;
  
  public static final int flag_mr = 2131231404;
  
  public static final int flag_ms = 2131231405;
  
  public static final int flag_mt = 2131231406;
  
  public static final int flag_mu = 2131231407;
  
  public static final int flag_mv = 2131231408;
  
  public static final int flag_mw = 2131231409;
  
  public static final int flag_mx = 2131231410;
  
  public static final int flag_my = 2131231411;
  
  public static final int flag_mz = 2131231412;
  
  public static final int flag_na = 2131231413;
  
  public static final int flag_nc = 2131231414;
  
  public static final int flag_ne = 2131231415;
  
  public static final int flag_nf = 2131231416;
  
  public static final int flag_ng = 2131231417;
  
  public static final int flag_ni = 2131231418;
  
  public static final int flag_nl = 2131231419;
  
  public static final int flag_no = 2131231420;
  
  public static final int flag_np = 2131231421;
  
  public static final int flag_nr = 2131231422;
  
  public static final int flag_nu = 2131231423;
  
  public static final int flag_nz = 2131231424;
  
  public static final int flag_om = 2131231425;
  
  public static final int flag_pa = 2131231426;
  
  public static final int flag_pe = 2131231427;
  
  public static final int flag_pf = 2131231428;
  
  public static final int flag_pg = 2131231429;
  
  public static final int flag_ph = 2131231430;
  
  public static final int flag_pk = 2131231431;
  
  public static final int flag_pl = 2131231432;
  
  public static final int flag_pm = 2131231433;
  
  public static final int flag_pn = 2131231434;
  
  public static final int flag_pr = 2131231435;
  
  public static final int flag_ps = 2131231436;
  
  public static final int flag_pt = 2131231437;
  
  public static final int flag_pw = 2131231438;
  
  public static final int flag_py = 2131231439;
  
  public static final int flag_qa = 2131231440;
  
  public static final int flag_re = 2131231441;
  
  public static final int flag_ro = 2131231442;
  
  public static final int flag_rs = 2131231443;
  
  public static final int flag_ru = 2131231444;
  
  public static final int flag_rw = 2131231445;
  
  public static final int flag_sa = 2131231446;
  
  public static final int flag_sb = 2131231447;
  
  public static final int flag_sc = 2131231448;
  
  public static final int flag_sd = 2131231449;
  
  public static final int flag_se = 2131231450;
  
  public static final int flag_sg = 2131231451;
  
  public static final int flag_sh = 2131231452;
  
  public static final int flag_si = 2131231453;
  
  public static final int flag_sj = 2131231454;
  
  public static final int flag_sk = 2131231455;
  
  public static final int flag_sl = 2131231456;
  
  public static final int flag_sm = 2131231457;
  
  public static final int flag_sn = 2131231458;
  
  public static final int flag_so = 2131231459;
  
  public static final int flag_sr = 2131231460;
  
  public static final int flag_ss = 2131231461;
  
  public static final int flag_st = 2131231462;
  
  public static final int flag_sv = 2131231463;
  
  public static final int flag_sx = 2131231464;
  
  public static final int flag_sy = 2131231465;
  
  public static final int flag_sz = 2131231466;
  
  public static final int flag_tc = 2131231467;
  
  public static final int flag_td = 2131231468;
  
  public static final int flag_tf = 2131231469;
  
  public static final int flag_tg = 2131231470;
  
  public static final int flag_th = 2131231471;
  
  public static final int flag_tj = 2131231472;
  
  public static final int flag_tk = 2131231473;
  
  public static final int flag_tl = 2131231474;
  
  public static final int flag_tm = 2131231475;
  
  public static final int flag_tn = 2131231476;
  
  public static final int flag_to = 2131231477;
  
  public static final int flag_tr = 2131231478;
  
  public static final int flag_tt = 2131231479;
  
  public static final int flag_tv = 2131231480;
  
  public static final int flag_tw = 2131231481;
  
  public static final int flag_tz = 2131231482;
  
  public static final int flag_ua = 2131231483;
  
  public static final int flag_ug = 2131231484;
  
  public static final int flag_um = 2131231485;
  
  public static final int flag_un = 2131231486;
  
  public static final int flag_us = 2131231487;
  
  public static final int flag_uy = 2131231488;
  
  public static final int flag_uz = 2131231489;
  
  public static final int flag_va = 2131231490;
  
  public static final int flag_vc = 2131231491;
  
  public static final int flag_ve = 2131231492;
  
  public static final int flag_vg = 2131231493;
  
  public static final int flag_vi = 2131231494;
  
  public static final int flag_vn = 2131231495;
  
  public static final int flag_vu = 2131231496;
  
  public static final int flag_we = 2131231497;
  
  public static final int flag_wf = 2131231498;
  
  public static final int flag_ws = 2131231499;
  
  public static final int flag_xk = 2131231500;
  
  public static final int flag_ye = 2131231501;
  
  public static final int flag_yt = 2131231502;
  
  public static final int flag_za = 2131231503;
  
  public static final int flag_zm = 2131231504;
  
  public static final int flag_zw = 2131231505;
  
  /**
   * flag_zz ends the flag run at 2131231506, and flare below is 2131231507 with no gap. Nothing in
   * the values marks the boundary, so a flag-versus-other test must use the field names, not a
   * value cut-off.
   */
  public static final int flag_zz = 2131231506;
  
  public static final int flare = 2131231507;
  
  /**
   * flash_auto, flash_off and flash_on take 2131231508, 2131231509 and 2131231510 in text order.
   * The order is not the order of any setting cycle, so stepping by one through these ints yields
   * the names in text order only.
   */
  public static final int flash_auto = 2131231508;
  
  public static final int flash_off = 2131231509;
  
  public static final int flash_on = 2131231510;
  
  public static final int flashradio_btn = 2131231511;
  
  public static final int floral = 2131231512;
  
  public static final int flurp_button = 2131231513;
  
  public static final int focus_bracket_icon = 2131231514;
  
  /**
   * Starts eight focus_mode_ names at 2131231515 through 2131231522. The consecutive stretch that
   * began at filter_style ends here; follow_button below is 2131231524, leaving 2131231523
   * unnamed.
   */
  public static final int focus_mode_auto = 2131231515;
  
  public static final int focus_mode_continuous_picture = 2131231516;
  
  public static final int focus_mode_continuous_video = 2131231517;
  
  public static final int focus_mode_edof = 2131231518;
  
  public static final int focus_mode_fixed = 2131231519;
  
  public static final int focus_mode_infinity = 2131231520;
  
  public static final int focus_mode_locked = 2131231521;
  
  public static final int focus_mode_manual = 2131231522;
  
  /**
   * Starts 54 names, from follow_button at 2131231524 to food_9_med at 2131231577, that are
   * consecutive (2131231577 − 2131231524 + 1 = 54). The eight follow_ entries take the first eight
   * values, and each _shape form sits one above its button.
   */
  public static final int follow_button = 2131231524;
  
  public static final int follow_button_shape = 2131231525;
  
  public static final int follow_grey_button = 2131231526;
  
  public static final int follow_grey_button_shape = 2131231527;
  
  public static final int follow_grey_hollow_button = 2131231528;
  
  public static final int follow_grey_hollow_button_shape = 2131231529;
  
  public static final int follow_hollow_button = 2131231530;
  
  public static final int follow_hollow_button_shape = 2131231531;
  
  /**
   * Starts 46 food_ names at 2131231532 through 2131231577, in pairs where each _large value sits
   * one below its _med partner. The numbers in the names run from 4 to 41 but are ordered as text,
   * so food_10_large comes first.
   */
  public static final int food_10_large = 2131231532;
  
  public static final int food_10_med = 2131231533;
  
  public static final int food_11_large = 2131231534;
  
  public static final int food_11_med = 2131231535;
  
  public static final int food_12_large = 2131231536;
  
  public static final int food_12_med = 2131231537;
  
  public static final int food_13_large = 2131231538;
  
  public static final int food_13_med = 2131231539;
  
  public static final int food_15_large = 2131231540;
  
  public static final int food_15_med = 2131231541;
  
  public static final int food_16_large = 2131231542;
  
  public static final int food_16_med = 2131231543;
  
  public static final int food_17_large = 2131231544;
  
  public static final int food_17_med = 2131231545;
  
  public static final int food_19_large = 2131231546;
  
  public static final int food_19_med = 2131231547;
  
  public static final int food_20_large = 2131231548;
  
  public static final int food_20_med = 2131231549;
  
  public static final int food_21_large = 2131231550;
  
  public static final int food_21_med = 2131231551;
  
  public static final int food_27_large = 2131231552;
  
  public static final int food_27_med = 2131231553;
  
  public static final int food_28_large = 2131231554;
  
  public static final int food_28_med = 2131231555;
  
  public static final int food_34_large = 2131231556;
  
  public static final int food_34_med = 2131231557;
  
  public static final int food_35_large = 2131231558;
  
  public static final int food_35_med = 2131231559;
  
  public static final int food_37_large = 2131231560;
  
  public static final int food_37_med = 2131231561;
  
  public static final int food_38_large = 2131231562;
  
  public static final int food_38_med = 2131231563;
  
  public static final int food_39_large = 2131231564;
  
  public static final int food_39_med = 2131231565;
  
  public static final int food_40_large = 2131231566;
  
  public static final int food_40_med = 2131231567;
  
  public static final int food_41_large = 2131231568;
  
  public static final int food_41_med = 2131231569;
  
  /**
   * food_4_large is 2131231570, above food_41_med at 2131231569. The text "4_" sorts after "41"
   * because the underscore character ranks above the digit 1. So a loop over the numbers 4, 5, 8,
   * 9, 10 and so on cannot walk these values in ascending order.
   */
  public static final int food_4_large = 2131231570;
  
  public static final int food_4_med = 2131231571;
  
  public static final int food_5_large = 2131231572;
  
  public static final int food_5_med = 2131231573;
  
  public static final int food_8_large = 2131231574;
  
  public static final int food_8_med = 2131231575;
  
  public static final int food_9_large = 2131231576;
  
  public static final int food_9_med = 2131231577;
  
  /**
   * frame_blend is 2131231579, one past food_9_med at 2131231577, leaving 2131231578 unnamed. The
   * six frame_ names then run without a gap up to 2131231584.
   */
  public static final int frame_blend = 2131231579;
  
  public static final int frame_line = 2131231580;
  
  public static final int frame_outer = 2131231581;
  
  public static final int frame_winelist_line = 2131231582;
  
  public static final int frame_winelist_outer = 2131231583;
  
  public static final int frame_winelist_outer_guide = 2131231584;
  
  /**
   * friends is 2131231587, after frame_winelist_outer_guide at 2131231584, so 2131231585 and
   * 2131231586 carry no name. The four friends entries then run consecutively to 2131231590.
   */
  public static final int friends = 2131231587;
  
  public static final int friends_review_collage = 2131231588;
  
  public static final int friends_toggle_selector = 2131231589;
  
  public static final int friendslikeicon = 2131231590;
  
  public static final int googleg_disabled_color_18 = 2131231593;
  
  public static final int googleg_standard_color_18 = 2131231594;
  
  public static final int googlepay_button_background = 2131231595;
  
  public static final int googlepay_button_background_image = 2131231596;
  
  public static final int googlepay_button_background_image_focused = 2131231597;
  
  public static final int googlepay_button_background_image_pressed = 2131231598;
  
  public static final int googlepay_button_content = 2131231599;
  
  public static final int googlepay_button_no_shadow_background = 2131231600;
  
  public static final int googlepay_button_no_shadow_background_image = 2131231601;
  
  public static final int googlepay_button_no_shadow_background_image_focused = 2131231602;
  
  public static final int googlepay_button_no_shadow_background_image_pressed = 2131231603;
  
  public static final int googlepay_button_overlay = 2131231604;
  
  public static final int great_value = 2131231605;
  
  public static final int great_value_icon = 2131231606;
  
  public static final int green_button = 2131231608;
  
  public static final int green_button_shape = 2131231609;
  
  public static final int grey_chip_background = 2131231610;
  
  public static final int grey_outline_button = 2131231611;
  
  public static final int grey_outline_button_shape = 2131231612;
  
  public static final int grey_outline_white_circle = 2131231613;
  
  public static final int group_item_star_grey = 2131231614;
  
  public static final int guide_android = 2131231615;
  
  public static final int guide_arrow = 2131231616;
  
  public static final int guide_arrow_up = 2131231617;
  
  public static final int guide_background = 2131231618;
  
  public static final int guide_btn_white = 2131231619;
  
  public static final int guide_close = 2131231620;
  
  public static final int guide_compare = 2131231621;
  
  /**
   * guide_hr_wide is 2131231624 and the next guide_ name jumps to 2131231634, so nine integers,
   * 2131231625 to 2131231633, are unnamed. Just above, guide_compare at 2131231621 also leaves
   * 2131231622 and 2131231623 without a name.
   */
  public static final int guide_hr_wide = 2131231624;
  
  public static final int guide_image_med_listscanner = 2131231634;
  
  public static final int guide_winelist = 2131231635;
  
  /**
   * helloguy is 2131231637 and ic_add below is 2131231688, so 50 integers, 2131231638 through
   * 2131231687, carry no name. That is the widest break between adjacent declarations in this part
   * of the list.
   */
  public static final int helloguy = 2131231637;
  
  public static final int ic_add = 2131231688;
  
  /**
   * ic_add_thin is 2131231690, one value past 2131231689, which carries no name, even though
   * ic_add at 2131231688 is declared right above. The white 24dp variant follows at 2131231691.
   */
  public static final int ic_add_thin = 2131231690;
  
  public static final int ic_add_white_24dp = 2131231691;
  
  public static final int ic_adventure_24dp = 2131231692;
  
  public static final int ic_adventure_28dp = 2131231693;
  
  public static final int ic_adventure_white_24dp = 2131231694;
  
  public static final int ic_aperitif_20 = 2131231698;
  
  public static final int ic_aperitif_white_20 = 2131231699;
  
  public static final int ic_aperitif_white_48 = 2131231700;
  
  /**
   * From ic_arrow_down_24dp at 2131231702 to ic_badge_yourstyle_36dp at 2131231727, 26 names are
   * consecutive. The 23 ic_badge_ names among them take 2131231705 through 2131231727.
   */
  public static final int ic_arrow_down_24dp = 2131231702;
  
  public static final int ic_arrow_left = 2131231703;
  
  public static final int ic_arrow_up_grey_24dp = 2131231704;
  
  public static final int ic_badge_buyagain_36dp = 2131231705;
  
  public static final int ic_badge_comment_20dp = 2131231706;
  
  public static final int ic_badge_comment_border_20dp = 2131231707;
  
  public static final int ic_badge_expertrating_36dp = 2131231708;
  
  public static final int ic_badge_explorer_36dp = 2131231709;
  
  public static final int ic_badge_friendslikethis_36dp = 2131231710;
  
  public static final int ic_badge_latestvintage_28dp = 2131231711;
  
  public static final int ic_badge_latestvintage_48dp = 2131231712;
  
  public static final int ic_badge_merchant_36dp = 2131231713;
  
  public static final int ic_badge_priceagent_36dp = 2131231714;
  
  public static final int ic_badge_rate_20dp = 2131231715;
  
  public static final int ic_badge_rate_border_20dp = 2131231716;
  
  public static final int ic_badge_scan_36dp = 2131231717;
  
  public static final int ic_badge_social_rating_36dp = 2131231718;
  
  public static final int ic_badge_toprated_28dp = 2131231719;
  
  public static final int ic_badge_toprated_48dp = 2131231720;
  
  public static final int ic_badge_topselling_24pt = 2131231721;
  
  public static final int ic_badge_wa_adventure_36dp = 2131231722;
  
  public static final int ic_badge_wa_locked_36dp = 2131231723;
  
  public static final int ic_badge_wa_unlocked_36dp = 2131231724;
  
  public static final int ic_badge_warning = 2131231725;
  
  public static final int ic_badge_wishlisted_36dp = 2131231726;
  
  public static final int ic_badge_yourstyle_36dp = 2131231727;
  
  /**
   * ic_banner_star_grey is 2131231746, so 18 integers, 2131231728 to 2131231745, are unnamed after
   * the badge run. From here the values carry on without a gap through the beef and bluecheese
   * groups.
   */
  public static final int ic_banner_star_grey = 2131231746;
  
  /**
   * Many food names come as three consecutive values: _20, _white_20 and _white_48. For example,
   * ic_beef_ takes 2131231747 to 2131231749 and ic_bluecheese_ 2131231750 to 2131231752. The
   * three-value pattern holds only where shown, since ic_fruity_ below has four names.
   */
  public static final int ic_beef_20 = 2131231747;
  
  public static final int ic_beef_white_20 = 2131231748;
  
  public static final int ic_beef_white_48 = 2131231749;
  
  public static final int ic_bluecheese_20 = 2131231750;
  
  public static final int ic_bluecheese_white_20 = 2131231751;
  
  public static final int ic_bluecheese_white_48 = 2131231752;
  
  public static final int ic_bottles_16dp = 2131231753;
  
  public static final int ic_bottles_20dp = 2131231754;
  
  public static final int ic_bottles_24dp = 2131231755;
  
  public static final int ic_burst_mode_white_48dp = 2131231756;
  
  public static final int ic_buy_again_badge = 2131231757;
  
  public static final int ic_buying_option_star_grey = 2131231759;
  
  public static final int ic_camera_rings = 2131231760;
  
  public static final int ic_camera_rings_pressed = 2131231761;
  
  public static final int ic_camera_white_24dp = 2131231762;
  
  public static final int ic_cart_16dp = 2131231763;
  
  public static final int ic_cart_48 = 2131231764;
  
  public static final int ic_category_20dp = 2131231765;
  
  public static final int ic_cellar = 2131231766;
  
  public static final int ic_cellar_front_16dp = 2131231767;
  
  public static final int ic_cellar_front_24dp = 2131231768;
  
  public static final int ic_cellar_front_28dp = 2131231769;
  
  public static final int ic_cellar_pi = 2131231770;
  
  public static final int ic_challenge = 2131231771;
  
  public static final int ic_challenge_complete = 2131231772;
  
  public static final int ic_chat_28dp = 2131231773;
  
  public static final int ic_cheap_small = 2131231774;
  
  public static final int ic_check_challenge_complete = 2131231775;
  
  public static final int ic_checkmark_thin = 2131231777;
  
  public static final int ic_circle_check_incomplete = 2131231780;
  
  public static final int ic_close_filter_clear_all = 2131231781;
  
  public static final int ic_close_gray_18dp = 2131231782;
  
  public static final int ic_close_gray_24dp = 2131231783;
  
  public static final int ic_close_white_18dp = 2131231784;
  
  public static final int ic_close_white_24dp = 2131231785;
  
  public static final int ic_collapse = 2131231786;
  
  public static final int ic_colorize_white_48dp = 2131231787;
  
  public static final int ic_comment_20dp = 2131231788;
  
  public static final int ic_comment_selected_16dp = 2131231789;
  
  public static final int ic_comment_selected_20dp = 2131231790;
  
  public static final int ic_curedmeat_20 = 2131231791;
  
  public static final int ic_curedmeat_white_20 = 2131231792;
  
  public static final int ic_curedmeat_white_48 = 2131231793;
  
  public static final int ic_date_20dp = 2131231796;
  
  public static final int ic_date_24 = 2131231797;
  
  public static final int ic_date_28 = 2131231798;
  
  public static final int ic_delivery_48 = 2131231800;
  
  public static final int ic_delivery_time_28dp = 2131231801;
  
  public static final int ic_dessert_20 = 2131231802;
  
  public static final int ic_dessert_white_20 = 2131231803;
  
  public static final int ic_dessert_white_48 = 2131231804;
  
  public static final int ic_ding = 2131231807;
  
  public static final int ic_document_28 = 2131231810;
  
  public static final int ic_done_black_24dp = 2131231811;
  
  public static final int ic_edit = 2131231812;
  
  public static final int ic_edit_red = 2131231813;
  
  public static final int ic_envelope_back = 2131231814;
  
  public static final int ic_envelope_closed = 2131231815;
  
  public static final int ic_envelope_front = 2131231816;
  
  public static final int ic_expand = 2131231819;
  
  public static final int ic_exposure_white_48dp = 2131231820;
  
  public static final int ic_face_red_48dp = 2131231821;
  
  public static final int ic_face_white_48dp = 2131231822;
  
  public static final int ic_facebook_24dp = 2131231823;
  
  public static final int ic_facebook_selected_24dp = 2131231824;
  
  public static final int ic_facebook_toggle_24dp = 2131231825;
  
  public static final int ic_fast_and_easy = 2131231826;
  
  public static final int ic_fast_forward_white_48dp = 2131231827;
  
  /**
   * ic_filter is 2131231828, and the 28 names that follow form seven groups of four. Each group is
   * in the order base, _disabled, _fill and _selected, at offsets 0 to 3 from its base. For
   * example, the country group takes 2131231829 to 2131231832.
   */
  public static final int ic_filter = 2131231828;
  
  public static final int ic_filter_country_24dp = 2131231829;
  
  public static final int ic_filter_country_disabled_24dp = 2131231830;
  
  public static final int ic_filter_country_fill_24dp = 2131231831;
  
  public static final int ic_filter_country_selected_24dp = 2131231832;
  
  public static final int ic_filter_food_pairing_24dp = 2131231833;
  
  public static final int ic_filter_food_pairing_disabled_24dp = 2131231834;
  
  public static final int ic_filter_food_pairing_fill_24dp = 2131231835;
  
  public static final int ic_filter_food_pairing_selected_24dp = 2131231836;
  
  public static final int ic_filter_grape_24dp = 2131231837;
  
  public static final int ic_filter_grape_disabled_24dp = 2131231838;
  
  public static final int ic_filter_grape_fill_24dp = 2131231839;
  
  public static final int ic_filter_grape_selected_24dp = 2131231840;
  
  /**
   * ic_filter_taste_24dp is 2131231842, two above ic_filter_grape_selected_24dp at 2131231840, so
   * 2131231841 is unnamed. The offset-of-four step between groups therefore breaks once here, and
   * a group's base cannot be computed from ic_filter plus a multiple of four.
   */
  public static final int ic_filter_taste_24dp = 2131231842;
  
  public static final int ic_filter_taste_disabled_24dp = 2131231843;
  
  public static final int ic_filter_taste_fill_24dp = 2131231844;
  
  public static final int ic_filter_taste_selected_24dp = 2131231845;
  
  public static final int ic_filter_vintage_24dp = 2131231846;
  
  public static final int ic_filter_vintage_disabled_24dp = 2131231847;
  
  public static final int ic_filter_vintage_fill_24dp = 2131231848;
  
  public static final int ic_filter_vintage_selected_24dp = 2131231849;
  
  public static final int ic_filter_wine_style_24dp = 2131231850;
  
  public static final int ic_filter_wine_style_disabled_24dp = 2131231851;
  
  public static final int ic_filter_wine_style_fill_24dp = 2131231852;
  
  public static final int ic_filter_wine_style_selected_24dp = 2131231853;
  
  public static final int ic_filter_wine_type_24dp = 2131231854;
  
  public static final int ic_filter_wine_type_disabled_24dp = 2131231855;
  
  public static final int ic_filter_wine_type_fill_24dp = 2131231856;
  
  public static final int ic_filter_wine_type_selected_24dp = 2131231857;
  
  public static final int ic_find_friends_24pt = 2131231858;
  
  public static final int ic_flavor_cherry_24dp = 2131231859;
  
  public static final int ic_flavor_cherry_selected_24dp = 2131231860;
  
  public static final int ic_flavor_cherry_toggle_24dp = 2131231861;
  
  public static final int ic_food_20dp = 2131231862;
  
  public static final int ic_fortified_20 = 2131231863;
  
  public static final int ic_fortified_white_20 = 2131231864;
  
  public static final int ic_fortified_white_48 = 2131231865;
  
  public static final int ic_foryou_24dp = 2131231866;
  
  public static final int ic_foryou_active_24dp = 2131231867;
  
  public static final int ic_foryou_inactive_24dp = 2131231868;
  
  public static final int ic_friend_20dp = 2131231869;
  
  public static final int ic_friend_border_20dp = 2131231870;
  
  public static final int ic_friends_28dp = 2131231871;
  
  public static final int ic_friends_like_this = 2131231872;
  
  /**
   * This food group has four names, not three. ic_fruity_20 is 2131231873, ic_fruity_20dp is
   * 2131231874, and the two white forms are 2131231875 and 2131231876, so an offset of one from
   * _20 lands on _20dp, not on _white_20.
   */
  public static final int ic_fruity_20 = 2131231873;
  
  public static final int ic_fruity_20dp = 2131231874;
  
  public static final int ic_fruity_white_20 = 2131231875;
  
  public static final int ic_fruity_white_48 = 2131231876;
  
  public static final int ic_g_plus_24dp = 2131231877;
  
  public static final int ic_g_plus_selected_24dp = 2131231878;
  
  public static final int ic_g_plus_toggle_24dp = 2131231879;
  
  public static final int ic_gallery_20pt = 2131231880;
  
  public static final int ic_gallery_24dp = 2131231881;
  
  public static final int ic_ghost = 2131231882;
  
  public static final int ic_gmail_16pt = 2131231883;
  
  public static final int ic_gmail_selected_24pt = 2131231884;
  
  public static final int ic_goatcheese_20 = 2131231885;
  
  public static final int ic_goatcheese_white_20 = 2131231886;
  
  public static final int ic_goatcheese_white_48 = 2131231887;
  
  public static final int ic_gps_fixed_red_48dp = 2131231888;
  
  public static final int ic_gps_fixed_white_48dp = 2131231889;
  
  public static final int ic_gps_off_white_48dp = 2131231890;
  
  public static final int ic_grape_20dp = 2131231891;
  
  public static final int ic_handpicked_20 = 2131231892;
  
  public static final int ic_hardcheese_20 = 2131231893;
  
  public static final int ic_hardcheese_white_20 = 2131231894;
  
  public static final int ic_hardcheese_white_48 = 2131231895;
  
  public static final int ic_hdr_on_white_48dp = 2131231896;
  
  public static final int ic_help_outline_white_48dp = 2131231899;
  
  public static final int ic_honour = 2131231900;
  
  public static final int ic_honour_16 = 2131231901;
  
  public static final int ic_ice_28dp = 2131231902;
  
  public static final int ic_icon_notifications = 2131231903;
  
  public static final int ic_icon_trash_24dp = 2131231904;
  
  public static final int ic_info_16dp = 2131231906;
  
  public static final int ic_info_outline_white_48dp = 2131231907;
  
  public static final int ic_instagram_24dp = 2131231908;
  
  public static final int ic_instagram_selected_24dp = 2131231909;
  
  public static final int ic_instagram_toggle_24dp = 2131231910;
  
  public static final int ic_junkfood_20 = 2131231913;
  
  public static final int ic_junkfood_white_20 = 2131231914;
  
  public static final int ic_junkfood_white_48 = 2131231915;
  
  public static final int ic_kraken_icon = 2131231916;
  
  public static final int ic_lamb_20 = 2131231917;
  
  public static final int ic_lamb_white_20 = 2131231918;
  
  public static final int ic_lamb_white_48 = 2131231919;
  
  public static final int ic_launcher_take_photo = 2131231920;
  
  public static final int ic_leanfish_20 = 2131231921;
  
  public static final int ic_leanfish_white_20 = 2131231922;
  
  public static final int ic_leanfish_white_48 = 2131231923;
  
  /**
   * The five ic_like_ names run 2131231924 to 2131231928, and the six ic_location_ names that
   * follow continue without a gap, 2131231929 to 2131231934. There, the sizes 12, 16, 20, 24 and
   * 28 rise with the values only because their text order matches their numeric order.
   */
  public static final int ic_like_20dp = 2131231924;
  
  public static final int ic_like_pressed_20dp = 2131231925;
  
  public static final int ic_like_selected_16dp = 2131231926;
  
  public static final int ic_like_selected_20dp = 2131231927;
  
  public static final int ic_like_toggle_20dp = 2131231928;
  
  public static final int ic_location = 2131231929;
  
  public static final int ic_location_12dp = 2131231930;
  
  public static final int ic_location_16dp = 2131231931;
  
  public static final int ic_location_20dp = 2131231932;
  
  public static final int ic_location_24dp = 2131231933;
  
  public static final int ic_location_28dp = 2131231934;
  
  public static final int ic_locked = 2131231936;
  
  public static final int ic_market_section_rated = 2131231937;
  
  public static final int ic_market_section_recommended_merchants = 2131231938;
  
  public static final int ic_market_section_recommended_merchants_grey = 2131231939;
  
  public static final int ic_market_star_grey = 2131231940;
  
  public static final int ic_mention_24dp = 2131231943;
  
  public static final int ic_mentions_24dp = 2131231944;
  
  public static final int ic_mentions_selected_24dp = 2131231945;
  
  public static final int ic_mentions_toggle_24dp = 2131231946;
  
  public static final int ic_mic_off_white_48dp = 2131231947;
  
  public static final int ic_mic_red_48dp = 2131231948;
  
  public static final int ic_mic_white_48dp = 2131231949;
  
  public static final int ic_more_20dp = 2131231950;
  
  public static final int ic_more_horiz_white_48dp = 2131231951;
  
  public static final int ic_more_vert_grey_21dp = 2131231952;
  
  public static final int ic_more_vert_light_grey_21dp = 2131231953;
  
  public static final int ic_mtrl_chip_checked_black = 2131231954;
  
  public static final int ic_mtrl_chip_checked_circle = 2131231955;
  
  public static final int ic_mtrl_chip_close_circle = 2131231956;
  
  public static final int ic_mushrooms_20 = 2131231957;
  
  public static final int ic_mushrooms_white_20 = 2131231958;
  
  public static final int ic_mushrooms_white_48 = 2131231959;
  
  public static final int ic_mywines = 2131231960;
  
  public static final int ic_navbar_icon_history = 2131231961;
  
  public static final int ic_no_registration = 2131231963;
  
  public static final int ic_notification = 2131231964;
  
  public static final int ic_offer = 2131231965;
  
  public static final int ic_orders = 2131231966;
  
  public static final int ic_orders_24dp = 2131231967;
  
  public static final int ic_overflow = 2131231968;
  
  public static final int ic_paperclip_16dp = 2131231969;
  
  public static final int ic_paperclip_28 = 2131231970;
  
  public static final int ic_pasta_20 = 2131231971;
  
  public static final int ic_pasta_white_20 = 2131231972;
  
  public static final int ic_pasta_white_48 = 2131231973;
  
  public static final int ic_pause_circle_outline_white_48dp = 2131231974;
  
  /**
   * The payment names from here run 2131231975 to 2131231980, then skip 2131231981 to 2131231983
   * and resume at 2131231984. A further gap at 2131231986 falls between 2131231985 and 2131231987,
   * so six consecutive values are followed by two separate breaks.
   */
  public static final int ic_payment_amex = 2131231975;
  
  public static final int ic_payment_card_error = 2131231976;
  
  public static final int ic_payment_creditcard = 2131231977;
  
  public static final int ic_payment_cvc = 2131231978;
  
  public static final int ic_payment_dinersclub = 2131231979;
  
  public static final int ic_payment_discover = 2131231980;
  
  public static final int ic_payment_jcb = 2131231984;
  
  public static final int ic_payment_mastercard = 2131231985;
  
  public static final int ic_payment_unknown_card = 2131231987;
  
  public static final int ic_payment_visa = 2131231988;
  
  public static final int ic_photo_camera_white_48dp = 2131231989;
  
  public static final int ic_photo_size_select_large_white_48dp = 2131231990;
  
  public static final int ic_play_48dp = 2131231991;
  
  public static final int ic_play_circle_outline_white_48dp = 2131231992;
  
  public static final int ic_plus_24dp = 2131231993;
  
  public static final int ic_popular_16 = 2131231994;
  
  public static final int ic_pork_20 = 2131231995;
  
  public static final int ic_pork_white_20 = 2131231996;
  
  public static final int ic_pork_white_48 = 2131231997;
  
  public static final int ic_poultry_20 = 2131231998;
  
  public static final int ic_poultry_white_20 = 2131231999;
  
  /**
   * ic_poultry_white_48 is 2131232000, a round-looking number that follows ic_poultry_white_20 at
   * 2131231999 by one. A round value carries no meaning here, and it must not be read as the start
   * of a new block.
   */
  public static final int ic_poultry_white_48 = 2131232000;
  
  public static final int ic_power_settings_new_white_48dp = 2131232001;
  
  public static final int ic_price_16dp = 2131232002;
  
  public static final int ic_price_24dp = 2131232003;
  
  public static final int ic_price_28dp = 2131232004;
  
  public static final int ic_price_markup = 2131232005;
  
  public static final int ic_price_selected_16dp = 2131232006;
  
  public static final int ic_priceagent_60 = 2131232007;
  
  public static final int ic_profile_48 = 2131232008;
  
  public static final int ic_query_builder_black_24dp = 2131232012;
  
  public static final int ic_rating_star = 2131232016;
  
  public static final int ic_rating_star_small = 2131232017;
  
  public static final int ic_ratings = 2131232018;
  
  public static final int ic_ratingstar_36dp = 2131232019;
  
  public static final int ic_ratingstar_yellow_36dp = 2131232020;
  
  public static final int ic_receipt_48 = 2131232021;
  
  public static final int ic_red_20 = 2131232022;
  
  public static final int ic_red_white_20 = 2131232023;
  
  public static final int ic_red_white_48 = 2131232024;
  
  public static final int ic_remove = 2131232025;
  
  public static final int ic_remove_thin = 2131232026;
  
  public static final int ic_richfish_20 = 2131232027;
  
  public static final int ic_richfish_white_20 = 2131232028;
  
  public static final int ic_richfish_white_48 = 2131232029;
  
  public static final int ic_rose_20 = 2131232030;
  
  public static final int ic_rose_white_20 = 2131232031;
  
  public static final int ic_rose_white_48 = 2131232032;
  
  public static final int ic_save_white_48dp = 2131232034;
  
  public static final int ic_scan_badge = 2131232035;
  
  public static final int ic_search_white_24dp = 2131232037;
  
  public static final int ic_secure_payment = 2131232038;
  
  public static final int ic_share_20dp = 2131232039;
  
  public static final int ic_share_white_24dp = 2131232040;
  
  public static final int ic_shellfish_20 = 2131232041;
  
  public static final int ic_shellfish_white_20 = 2131232042;
  
  public static final int ic_shellfish_white_48 = 2131232043;
  
  public static final int ic_shop_28dp = 2131232044;
  
  public static final int ic_shopping_cart_white_24dp = 2131232045;
  
  public static final int ic_slow_motion_video_white_48dp = 2131232046;
  
  public static final int ic_snacks_20 = 2131232047;
  
  public static final int ic_snacks_white_20 = 2131232048;
  
  public static final int ic_snacks_white_48 = 2131232049;
  
  public static final int ic_softcheese_20 = 2131232050;
  
  public static final int ic_softcheese_white_20 = 2131232051;
  
  public static final int ic_softcheese_white_48 = 2131232052;
  
  /**
   * Starts eight ic_sort_ names at 2131232053 through 2131232060, in text order: alphabetical,
   * avg_rating, latest, my_rating, popularity, the two price names and year. A sort option cannot
   * be mapped to a value by its position in any menu.
   */
  public static final int ic_sort_alphabetical = 2131232053;
  
  public static final int ic_sort_avg_rating = 2131232054;
  
  public static final int ic_sort_latest = 2131232055;
  
  public static final int ic_sort_my_rating = 2131232056;
  
  public static final int ic_sort_popularity = 2131232057;
  
  public static final int ic_sort_price_highest = 2131232058;
  
  public static final int ic_sort_price_lowest = 2131232059;
  
  public static final int ic_sort_year = 2131232060;
  
  public static final int ic_sparkling_20 = 2131232061;
  
  public static final int ic_sparkling_white_20 = 2131232062;
  
  public static final int ic_sparkling_white_48 = 2131232063;
  
  public static final int ic_spicy_20 = 2131232064;
  
  public static final int ic_spicy_white_20 = 2131232065;
  
  public static final int ic_spicy_white_48 = 2131232066;
  
  public static final int ic_star_28dp = 2131232067;
  
  public static final int ic_star_actions = 2131232068;
  
  public static final int ic_star_grey = 2131232069;
  
  public static final int ic_star_grey_14dp = 2131232070;
  
  public static final int ic_star_grey_24dp = 2131232071;
  
  public static final int ic_star_red = 2131232072;
  
  public static final int ic_star_selected_28dp = 2131232073;
  
  public static final int ic_star_toggle_28dp = 2131232074;
  
  public static final int ic_star_vintage_comparison = 2131232075;
  
  public static final int ic_star_yellow_24dp = 2131232076;
  
  public static final int ic_stars_20pt = 2131232077;
  
  public static final int ic_stars_24dp = 2131232078;
  
  public static final int ic_stars_white_24dp = 2131232079;
  
  public static final int ic_stat_notify_take_photo = 2131232080;
  
  public static final int ic_supercard_mask = 2131232081;
  
  public static final int ic_sweet_20 = 2131232082;
  
  public static final int ic_sweet_white_20 = 2131232083;
  
  public static final int ic_sweet_white_48 = 2131232084;
  
  public static final int ic_tastestructure_16 = 2131232085;
  
  public static final int ic_tastestructure_20 = 2131232086;
  
  public static final int ic_temparature_16dp = 2131232087;
  
  public static final int ic_text_format_red_48dp = 2131232088;
  
  public static final int ic_text_format_white_48dp = 2131232089;
  
  public static final int ic_timelapse_white_48dp = 2131232090;
  
  public static final int ic_timer_24 = 2131232091;
  
  public static final int ic_timer_white_48dp = 2131232092;
  
  public static final int ic_touch_app_white_48dp = 2131232093;
  
  public static final int ic_trash_10dp = 2131232095;
  
  public static final int ic_trash_16dp = 2131232096;
  
  public static final int ic_trynewstyle_16 = 2131232097;
  
  public static final int ic_twitter_24dp = 2131232098;
  
  public static final int ic_twitter_selected_24dp = 2131232099;
  
  public static final int ic_twitter_toggle_24dp = 2131232100;
  
  public static final int ic_user_icon = 2131232104;
  
  public static final int ic_user_location = 2131232105;
  
  public static final int ic_user_placeholder_round = 2131232106;
  
  public static final int ic_veal_20 = 2131232107;
  
  public static final int ic_veal_white_20 = 2131232108;
  
  public static final int ic_veal_white_48 = 2131232109;
  
  public static final int ic_vegetarian_20 = 2131232110;
  
  public static final int ic_vegetarian_white_20 = 2131232111;
  
  public static final int ic_vegetarian_white_48 = 2131232112;
  
  public static final int ic_venison_20 = 2131232113;
  
  public static final int ic_venison_white_20 = 2131232114;
  
  public static final int ic_venison_white_48 = 2131232115;
  
  public static final int ic_videocam_white_48dp = 2131232116;
  
  public static final int ic_wa_badge_adventure = 2131232119;
  
  public static final int ic_wa_badge_locked_28pt = 2131232120;
  
  public static final int ic_wa_badge_unlocked = 2131232121;
  
  public static final int ic_wave = 2131232122;
  
  public static final int ic_web_content_28dp = 2131232123;
  
  public static final int ic_white_20 = 2131232124;
  
  public static final int ic_white_white_20 = 2131232125;
  
  public static final int ic_white_white_48 = 2131232126;
  
  public static final int ic_winemaker_16 = 2131232127;
  
  public static final int ic_winery_32dp = 2131232128;
  
  public static final int ic_winner_48dp = 2131232129;
  
  /**
   * Starts twelve wishlist names, 2131232130 through 2131232141, all consecutive. The _selected_
   * and _toggle_ forms come after the plain size forms, and ic_wishlisted and ic_wishlisted_badge
   * end the run.
   */
  public static final int ic_wishlist_16dp = 2131232130;
  
  public static final int ic_wishlist_20dp = 2131232131;
  
  public static final int ic_wishlist_24dp = 2131232132;
  
  public static final int ic_wishlist_28dp = 2131232133;
  
  public static final int ic_wishlist_fill_24dp = 2131232134;
  
  public static final int ic_wishlist_pi = 2131232135;
  
  public static final int ic_wishlist_selected_20dp = 2131232136;
  
  public static final int ic_wishlist_selected_28dp = 2131232137;
  
  public static final int ic_wishlist_toggle_20dp = 2131232138;
  
  public static final int ic_wishlist_toggle_28dp = 2131232139;
  
  public static final int ic_wishlisted = 2131232140;
  
  public static final int ic_wishlisted_badge = 2131232141;
  
  public static final int ic_you_16dp = 2131232142;
  
  public static final int ic_zoom_in_white_24dp = 2131232143;
  
  /**
   * icon_add_wine is 2131232146, and ic_zoom_in_white_24dp above is 2131232143, so 2131232144 and
   * 2131232145 are unnamed where the ic_ names give way to icon_ names.
   */
  public static final int icon_add_wine = 2131232146;
  
  public static final int icon_append = 2131232149;
  
  public static final int icon_back_android_24pt = 2131232150;
  
  public static final int icon_back_white_android_24pt = 2131232151;
  
  public static final int icon_bottle_single = 2131232154;
  
  public static final int icon_comments = 2131232161;
  
  public static final int icon_critic_award = 2131232163;
  
  public static final int icon_explorer = 2131232166;
  
  public static final int icon_explorer_wrapper = 2131232167;
  
  public static final int icon_facebook_fill_16pt = 2131232169;
  
  public static final int icon_facebook_fill_selected_16pt = 2131232170;
  
  public static final int icon_flag = 2131232173;
  
  public static final int icon_grape = 2131232178;
  
  public static final int icon_history = 2131232182;
  
  public static final int icon_honour_28dp = 2131232183;
  
  public static final int icon_honour_48pt = 2131232184;
  
  public static final int icon_large_article = 2131232186;
  
  public static final int icon_large_winery = 2131232189;
  
  public static final int icon_likes_big = 2131232191;
  
  public static final int icon_medium_style = 2131232193;
  
  public static final int icon_myorders = 2131232194;
  
  public static final int icon_no_connection = 2131232195;
  
  public static final int icon_offline = 2131232198;
  
  public static final int icon_price_16pt = 2131232206;
  
  public static final int icon_retake_28pt = 2131232225;
  
  public static final int icon_rosette_28dp = 2131232227;
  
  public static final int icon_rosette_48pt = 2131232228;
  
  public static final int icon_scan_20pt = 2131232229;
  
  public static final int icon_scan_48pt = 2131232230;
  
  public static final int icon_scan_fill_24pt = 2131232231;
  
  public static final int icon_scan_fill_red_24pt = 2131232232;
  
  public static final int icon_search = 2131232233;
  
  public static final int icon_search_my_wines = 2131232234;
  
  public static final int icon_search_suggestion = 2131232235;
  
  public static final int icon_selfie_24pt = 2131232236;
  
  public static final int icon_selfie_white_24pt = 2131232237;
  
  public static final int icon_shop = 2131232239;
  
  public static final int icon_shop_grey = 2131232240;
  
  public static final int icon_small_price_grey = 2131232241;
  
  public static final int icon_small_star_grey = 2131232242;
  
  public static final int icon_star_fill_16pt = 2131232243;
  
  public static final int icon_time = 2131232246;
  
  public static final int icon_tiny_price = 2131232247;
  
  public static final int icon_tiny_star = 2131232248;
  
  public static final int icon_twitter_fill_16pt = 2131232251;
  
  public static final int icon_twitter_fill_selected_16pt = 2131232252;
  
  /**
   * This value breaks the text order. icon_soltator_rounded is 2131232256, above
   * icon_twitter_fill_selected_16pt at 2131232252, although "icon_s" sorts before "icon_t". It
   * also sits below icon_winestyle at 2131232259. The declaration order here agrees with the
   * values but not with the names, so a search over names in text order fails at this entry.
   */
  public static final int icon_soltator_rounded = 2131232256;
  
  public static final int icon_winestyle = 2131232259;
  
  public static final int icon_winestyle_wrapper = 2131232261;
  
  public static final int iconbadge_priceagent = 2131232264;
  
  public static final int illus_rate_wine = 2131232266;
  
  public static final int image_dimmer = 2131232267;
  
  public static final int imgsocial = 2131232283;
  
  public static final int in_progress_icon = 2131232287;
  
  public static final int input_zip_code_background = 2131232289;
  
  public static final int input_zip_code_ripple = 2131232290;
  
  public static final int input_zip_code_transparent = 2131232291;
  
  public static final int input_zip_code_transparent_circle_background_light = 2131232292;
  
  public static final int input_zip_code_white = 2131232293;
  
  public static final int iso_icon = 2131232300;
  
  public static final int keyword_item_background = 2131232301;
  
  public static final int keyword_item_default = 2131232302;
  
  public static final int keyword_item_pressed = 2131232303;
  
  public static final int label_text_view_icon = 2131232304;
  
  public static final int label_view_icon = 2131232305;
  
  public static final int latest_available = 2131232313;
  
  public static final int laurel = 2131232315;
  
  public static final int line = 2131232317;
  
  public static final int loading_review = 2131232328;
  
  public static final int low_inventory_count_background = 2131232341;
  
  public static final int market_close_background_dark = 2131232343;
  
  public static final int market_ic_close_gray_24dp = 2131232349;
  
  public static final int market_loading_top = 2131232355;
  
  public static final int market_section_friends = 2131232367;
  
  public static final int messenger_bubble_large_blue = 2131232373;
  
  public static final int messenger_bubble_large_white = 2131232374;
  
  public static final int messenger_bubble_small_blue = 2131232375;
  
  public static final int messenger_bubble_small_white = 2131232376;
  
  public static final int messenger_button_blue_bg_round = 2131232377;
  
  public static final int messenger_button_blue_bg_selector = 2131232378;
  
  public static final int messenger_button_send_round_shadow = 2131232379;
  
  public static final int messenger_button_white_bg_round = 2131232380;
  
  public static final int messenger_button_white_bg_selector = 2131232381;
  
  public static final int microbio = 2131232382;
  
  public static final int mixed_case_banner_background = 2131232383;
  
  public static final int mixed_case_price_shape = 2131232385;
  
  public static final int mixed_case_type_1_button = 2131232386;
  
  public static final int mixed_case_type_1_shape = 2131232387;
  
  public static final int mode_compare = 2131232389;
  
  public static final int mode_compare_down = 2131232390;
  
  public static final int mode_label = 2131232391;
  
  public static final int mode_label_down = 2131232392;
  
  public static final int mode_winelist = 2131232393;
  
  public static final int mode_winelist_down = 2131232394;
  
  public static final int more_filters = 2131232395;
  
  public static final int more_filters_shape = 2131232396;
  
  public static final int most_user_rated = 2131232398;
  
  public static final int moved_icon = 2131232399;
  
  public static final int mtrl_snackbar_background = 2131232400;
  
  public static final int mtrl_tabs_default_indicator = 2131232401;
  
  /**
   * Starts 14 multislider_ names, 2131232402 through 2131232415, with no gap. The four
   * pressed/unpressed names alternate between a plain and an _animation form, at 2131232409 to
   * 2131232412.
   */
  public static final int multislider_control_off_mtrl_alpha = 2131232402;
  
  public static final int multislider_control_to_pressed_mtrl_000 = 2131232403;
  
  public static final int multislider_control_to_pressed_mtrl_005 = 2131232404;
  
  public static final int multislider_primary_mtrl_alpha = 2131232405;
  
  public static final int multislider_range_material = 2131232406;
  
  public static final int multislider_thumb_material = 2131232407;
  
  public static final int multislider_thumb_material_anim = 2131232408;
  
  public static final int multislider_thumb_pressed_to_unpressed = 2131232409;
  
  public static final int multislider_thumb_pressed_to_unpressed_animation = 2131232410;
  
  public static final int multislider_thumb_unpressed_to_pressed = 2131232411;
  
  public static final int multislider_thumb_unpressed_to_pressed_animation = 2131232412;
  
  public static final int multislider_tick_mark_material = 2131232413;
  
  public static final int multislider_track_material = 2131232414;
  
  public static final int multislider_track_mtrl_alpha = 2131232415;
  
  public static final int navbar_icon_cart = 2131232418;
  
  public static final int navbar_icon_delete = 2131232419;
  
  public static final int navigation_empty_icon = 2131232423;
  
  public static final int newregionalstyleicon = 2131232424;
  
  /**
   * The nine notification names from here run 2131232425 to 2131232433.
   * notification_template_icon_bg then jumps to 2131232441, leaving seven integers, 2131232434 to
   * 2131232440, unnamed.
   */
  public static final int notification_action_background = 2131232425;
  
  public static final int notification_badge = 2131232426;
  
  public static final int notification_bg = 2131232427;
  
  public static final int notification_bg_low = 2131232428;
  
  public static final int notification_bg_low_normal = 2131232429;
  
  public static final int notification_bg_low_pressed = 2131232430;
  
  public static final int notification_bg_normal = 2131232431;
  
  public static final int notification_bg_normal_pressed = 2131232432;
  
  public static final int notification_icon_background = 2131232433;
  
  public static final int notification_template_icon_bg = 2131232441;
  
  public static final int notification_template_icon_low_bg = 2131232442;
  
  public static final int notification_tile_bg = 2131232443;
  
  public static final int notify_panel_notification_icon_bg = 2131232444;
  
  public static final int nr_icon = 2131232445;
  
  public static final int oaky = 2131232446;
  
  public static final int oldest_available = 2131232447;
  
  public static final int on_boarding_camera = 2131232448;
  
  public static final int onhold_icon = 2131232449;
  
  public static final int outline_button_bg_shape = 2131232453;
  
  public static final int outline_button_shape = 2131232454;
  
  public static final int outline_default_bg_button = 2131232455;
  
  public static final int outline_default_button = 2131232456;
  
  public static final int particle_badge = 2131232458;
  
  public static final int particle_circle = 2131232459;
  
  public static final int particle_ribbon = 2131232460;
  
  public static final int payment_creditcards = 2131232461;
  
  public static final int popular_search_background = 2131232473;
  
  public static final int popularicon = 2131232474;
  
  public static final int popup = 2131232475;
  
  /**
   * The five popup_flash_ names take 2131232476 to 2131232480, directly after popup at 2131232475.
   * Like the flash_ names above, they follow text order: auto, off, on, red_eye, torch.
   */
  public static final int popup_flash_auto = 2131232476;
  
  public static final int popup_flash_off = 2131232477;
  
  public static final int popup_flash_on = 2131232478;
  
  public static final int popup_flash_red_eye = 2131232479;
  
  public static final int popup_flash_torch = 2131232480;
  
  public static final int post_user_story_background = 2131232481;
  
  public static final int preference_list_divider_material = 2131232485;
  
  public static final int premium_footer_popup_bg = 2131232487;
  
  public static final int premium_illus_welcome = 2131232490;
  
  public static final int premium_landing_circle = 2131232491;
  
  public static final int premium_logo_huge = 2131232492;
  
  public static final int premium_logo_huge_white = 2131232493;
  
  public static final int price_agent_badge = 2131232495;
  
  public static final int price_agent_special_background = 2131232496;
  
  public static final int price_agent_svg = 2131232497;
  
  public static final int price_qpr = 2131232498;
  
  public static final int primary_keyword_mention = 2131232499;
  
  public static final int progress_medium_dark = 2131232503;
  
  public static final int progress_medium_white = 2131232504;
  
  public static final int progressbar_progress_clip = 2131232508;
  
  public static final int qty_icon_dropdown = 2131232516;
  
  public static final int quantity_picker_background = 2131232517;
  
  public static final int quickcompare_item_placeholder = 2131232525;
  
  public static final int quickcompare_item_placeholder_dark_overlay = 2131232526;
  
  public static final int quotation_mark = 2131232529;
  
  /**
   * Starts seven rank_ names at 2131232530 through 2131232536, consecutive.
   * ranks_color_gradient_compressed closes the run because "ranks" sorts after every "rank_" name.
   */
  public static final int rank_badge_color_gradient = 2131232530;
  
  public static final int rank_badge_fill = 2131232531;
  
  public static final int rank_badge_mask = 2131232532;
  
  public static final int rank_badge_overlay = 2131232533;
  
  public static final int rank_bar_overlay = 2131232534;
  
  public static final int rank_color_gradient_vertical = 2131232535;
  
  public static final int ranks_color_gradient_compressed = 2131232536;
  
  public static final int rate_button = 2131232537;
  
  public static final int rate_button_shape = 2131232538;
  
  public static final int rating_popup = 2131232539;
  
  public static final int ratings_bar_bg = 2131232540;
  
  public static final int ratings_bar_fill = 2131232541;
  
  public static final int raw_icon = 2131232542;
  
  public static final int raw_off_icon = 2131232543;
  
  public static final int raw_only_icon = 2131232544;
  
  public static final int recommendatoin_user_ratingstars = 2131232547;
  
  public static final int recommendedicon = 2131232549;
  
  public static final int red_button = 2131232551;
  
  public static final int red_button_shape = 2131232552;
  
  public static final int red_white_button = 2131232554;
  
  public static final int red_white_button_shape = 2131232555;
  
  public static final int red_white_button_shape_selected = 2131232556;
  
  public static final int redberries = 2131232557;
  
  public static final int refunded_icon = 2131232559;
  
  public static final int regionalstyleicon = 2131232560;
  
  public static final int related_style_average_rating_star = 2131232561;
  
  /**
   * The six review_ names run 2131232562 to 2131232567, and the three reviews_like_button names
   * continue at 2131232568 to 2131232570 without a gap. The extra "s" places those three after all
   * review_ names.
   */
  public static final int review_comment = 2131232562;
  
  public static final int review_container = 2131232563;
  
  public static final int review_like_active = 2131232564;
  
  public static final int review_like_checkbox = 2131232565;
  
  public static final int review_like_inactive = 2131232566;
  
  public static final int review_tab_selector = 2131232567;
  
  public static final int reviews_like_button = 2131232568;
  
  public static final int reviews_like_button_normal = 2131232569;
  
  public static final int reviews_like_button_pressed = 2131232570;
  
  public static final int ribbon = 2131232571;
  
  public static final int rounded_gray_background = 2131232575;
  
  public static final int scan_guid_ok_btn = 2131232576;
  
  public static final int scan_guide_frame = 2131232577;
  
  public static final int scrubber_control_on_mtrl_alpha = 2131232579;
  
  public static final int scrubber_control_on_pressed_mtrl_alpha = 2131232580;
  
  public static final int search_filter_item_background = 2131232582;
  
  public static final int search_filter_item_selected_background = 2131232583;
  
  public static final int search_ic_arrow_back_black_24dp = 2131232587;
  
  public static final int search_ic_clear_black_24dp = 2131232588;
  
  public static final int search_ic_history_black_24dp = 2131232589;
  
  public static final int search_ic_mic_black_24dp = 2131232590;
  
  public static final int search_ic_search_black_24dp = 2131232591;
  
  public static final int search_my_wines_button = 2131232592;
  
  public static final int search_my_wines_button_shape = 2131232593;
  
  public static final int segment_tab = 2131232597;
  
  public static final int selected_circle_indicator_shape = 2131232599;
  
  public static final int settings = 2131232601;
  
  public static final int share = 2131232602;
  
  public static final int shimmer_effect = 2131232603;
  
  public static final int shimmer_effect_simple = 2131232604;
  
  public static final int ship_to_ripple = 2131232605;
  
  public static final int ship_to_transparent = 2131232606;
  
  public static final int ship_to_transparent_circle_background_light = 2131232607;
  
  public static final int ship_to_white = 2131232608;
  
  public static final int shipping_state_icon = 2131232612;
  
  public static final int shops_linked = 2131232613;
  
  public static final int shops_selling_small = 2131232615;
  
  public static final int shortcut_gallery = 2131232616;
  
  public static final int shortcut_ic_face_white_48dp = 2131232617;
  
  public static final int shortcut_ic_photo_camera_white_48dp = 2131232618;
  
  public static final int shortcut_ic_videocam_white_48dp = 2131232619;
  
  public static final int shortcut_settings = 2131232620;
  
  /**
   * Starts twelve social_pill_ names at 2131232629 through 2131232640, consecutive. The three
   * _selected_background filter names come first, and the nine item names follow in groups of
   * background, state_default and state_pressed.
   */
  public static final int social_pill_filter_item_facebook_selected_background = 2131232629;
  
  public static final int social_pill_filter_item_google_selected_background = 2131232630;
  
  public static final int social_pill_filter_item_twitter_selected_background = 2131232631;
  
  public static final int social_pill_item_facebook_background = 2131232632;
  
  public static final int social_pill_item_facebook_state_default = 2131232633;
  
  public static final int social_pill_item_facebook_state_pressed = 2131232634;
  
  public static final int social_pill_item_google_background = 2131232635;
  
  public static final int social_pill_item_google_state_default = 2131232636;
  
  public static final int social_pill_item_google_state_pressed = 2131232637;
  
  public static final int social_pill_item_twitter_background = 2131232638;
  
  public static final int social_pill_item_twitter_state_default = 2131232639;
  
  public static final int social_pill_item_twitter_state_pressed = 2131232640;
  
  public static final int spices = 2131232649;
  
  public static final int spinner_dark = 2131232650;
  
  public static final int spinner_light = 2131232651;
  
  /**
   * star_avg_empty and star_avg_full are 2131232655 and 2131232656, but star_empty jumps to
   * 2131232662, leaving five unnamed values. Later, star_mask_grey at 2131232671 and
   * star_small_full at 2131232675 leave 2131232672 to 2131232674 unnamed.
   */
  public static final int star_avg_empty = 2131232655;
  
  public static final int star_avg_full = 2131232656;
  
  public static final int star_empty = 2131232662;
  
  public static final int star_fill_grey = 2131232663;
  
  public static final int star_fill_yellow = 2131232664;
  
  public static final int star_full = 2131232665;
  
  public static final int star_half = 2131232666;
  
  public static final int star_inline_empty = 2131232667;
  
  public static final int star_inline_full = 2131232668;
  
  public static final int star_inline_half = 2131232669;
  
  public static final int star_mask = 2131232670;
  
  public static final int star_mask_grey = 2131232671;
  
  public static final int star_small_full = 2131232675;
  
  public static final int star_small_half = 2131232676;
  
  public static final int structure_dimension_progress = 2131232682;
  
  public static final int structure_dimension_thumb = 2131232683;
  
  public static final int subscribe_button = 2131232684;
  
  public static final int subscribe_button_shape = 2131232685;
  
  public static final int super_card_buy_button = 2131232688;
  
  public static final int super_card_buy_button_shape = 2131232689;
  
  public static final int supercard_pattern_bold = 2131232692;
  
  public static final int supercard_review_background = 2131232693;
  
  public static final int switch_camera = 2131232694;
  
  public static final int tab_bottom_line = 2131232706;
  
  public static final int tab_compare = 2131232707;
  
  public static final int tab_icon_friends = 2131232712;
  
  public static final int tab_icon_friends_24dp = 2131232713;
  
  public static final int tab_icon_friends_active = 2131232714;
  
  public static final int tab_icon_friends_active_24dp = 2131232715;
  
  public static final int tab_icon_friends_new = 2131232716;
  
  public static final int tab_label = 2131232727;
  
  public static final int tab_layout_divider = 2131232728;
  
  public static final int tab_search_text = 2131232735;
  
  public static final int tab_winelist = 2131232736;
  
  public static final int tab_winetype_text = 2131232737;
  
  /**
   * Starts eleven tabbar_btn_ names at 2131232739 through 2131232749, with each disabled or _state
   * form right after its base. tabbar_btn_scan_camera then jumps to 2131232753, leaving 2131232750
   * to 2131232752 unnamed.
   */
  public static final int tabbar_btn_cancel = 2131232739;
  
  public static final int tabbar_btn_cancel_disabled = 2131232740;
  
  public static final int tabbar_btn_continue = 2131232741;
  
  public static final int tabbar_btn_continue_disabled = 2131232742;
  
  public static final int tabbar_btn_continue_state = 2131232743;
  
  public static final int tabbar_btn_gallery = 2131232744;
  
  public static final int tabbar_btn_gallery_disabled = 2131232745;
  
  public static final int tabbar_btn_gallery_state = 2131232746;
  
  public static final int tabbar_btn_retake = 2131232747;
  
  public static final int tabbar_btn_retake_disabled = 2131232748;
  
  public static final int tabbar_btn_retake_state = 2131232749;
  
  public static final int tabbar_btn_scan_camera = 2131232753;
  
  public static final int tabbar_btn_scan_camera_down = 2131232754;
  
  public static final int tabbar_camera = 2131232755;
  
  public static final int tabbar_cancel_button = 2131232756;
  
  /**
   * The twelve names from take_photo to take_video_selector run 2131232757 to 2131232768 without a
   * gap. take_quiz_button and its shape, at 2131232762 and 2131232763, sit inside the run because
   * of text order.
   */
  public static final int take_photo = 2131232757;
  
  public static final int take_photo_pref = 2131232758;
  
  public static final int take_photo_pressed = 2131232759;
  
  public static final int take_photo_selector = 2131232760;
  
  public static final int take_photo_when_video_recording = 2131232761;
  
  public static final int take_quiz_button = 2131232762;
  
  public static final int take_quiz_button_shape = 2131232763;
  
  public static final int take_video = 2131232764;
  
  public static final int take_video_pref = 2131232765;
  
  public static final int take_video_pressed = 2131232766;
  
  public static final int take_video_recording = 2131232767;
  
  public static final int take_video_selector = 2131232768;
  
  public static final int temperature_control_background = 2131232772;
  
  public static final int text_view_icon = 2131232773;
  
  public static final int thumb_retry = 2131232777;
  
  public static final int thumbnail_placeholder = 2131232778;
  
  public static final int thumbnail_placeholder_square = 2131232779;
  
  public static final int thumbs_up = 2131232780;
  
  public static final int thumbs_up_black = 2131232781;
  
  public static final int thumbs_up_selector = 2131232782;
  
  public static final int timer_icon = 2131232783;
  
  public static final int toggle_pill = 2131232786;
  
  public static final int toggle_pill_active = 2131232787;
  
  public static final int toning = 2131232788;
  
  public static final int toning_square = 2131232789;
  
  public static final int toning_top_dark_to_light = 2131232790;
  
  public static final int toning_top_rounded = 2131232791;
  
  public static final int tooltip_frame_dark = 2131232792;
  
  public static final int tooltip_frame_light = 2131232793;
  
  public static final int top_corners_white = 2131232794;
  
  public static final int top_listed = 2131232795;
  
  public static final int top_ranked = 2131232796;
  
  public static final int toplistsicon = 2131232802;
  
  public static final int topratedicon = 2131232803;
  
  public static final int transparent_background = 2131232805;
  
  public static final int transparent_circle_background = 2131232806;
  
  public static final int transparent_circle_background_light = 2131232807;
  
  public static final int transparent_rounded_background = 2131232808;
  
  public static final int transparent_white_gradient = 2131232809;
  
  public static final int trash = 2131232810;
  
  public static final int tree_fruit = 2131232811;
  
  public static final int triangle_down_white = 2131232817;
  
  public static final int tropical = 2131232819;
  
  public static final int truck_grey = 2131232821;
  
  public static final int true_white_circle_background = 2131232822;
  
  /**
   * tw__ic_logo_white is 2131232896, after true_white_circle_background at 2131232822, so 73
   * integers, 2131232823 to 2131232895, are unnamed. The next name, at 2131232928, leaves a
   * further 31 unnamed.
   */
  public static final int tw__ic_logo_white = 2131232896;
  
  public static final int tweak_override_button_reset = 2131232928;
  
  public static final int tweak_override_button_set = 2131232929;
  
  public static final int tweet_button = 2131232930;
  
  public static final int tweet_button_shape = 2131232931;
  
  /**
   * Starts 19 ucrop_ names at 2131232933 through 2131232951, consecutive. The value 2131232932,
   * between tweet_button_shape at 2131232931 and this run, carries no name.
   */
  public static final int ucrop_crop = 2131232933;
  
  public static final int ucrop_ic_angle = 2131232934;
  
  public static final int ucrop_ic_crop = 2131232935;
  
  public static final int ucrop_ic_crop_unselected = 2131232936;
  
  public static final int ucrop_ic_cross = 2131232937;
  
  public static final int ucrop_ic_done = 2131232938;
  
  public static final int ucrop_ic_next = 2131232939;
  
  public static final int ucrop_ic_reset = 2131232940;
  
  public static final int ucrop_ic_rotate = 2131232941;
  
  public static final int ucrop_ic_rotate_unselected = 2131232942;
  
  public static final int ucrop_ic_scale = 2131232943;
  
  public static final int ucrop_ic_scale_unselected = 2131232944;
  
  public static final int ucrop_rotate = 2131232945;
  
  public static final int ucrop_scale = 2131232946;
  
  public static final int ucrop_shadow_upside = 2131232947;
  
  public static final int ucrop_vector_ic_crop = 2131232948;
  
  public static final int ucrop_vector_loader = 2131232949;
  
  public static final int ucrop_vector_loader_animated = 2131232950;
  
  public static final int ucrop_wrapper_controls_shape = 2131232951;
  
  public static final int un_follow_button = 2131232952;
  
  public static final int un_follow_button_shape = 2131232953;
  
  public static final int userrated_groupwines_ratingbar = 2131232955;
  
  public static final int vc_card_shopping_card_bg = 2131232957;
  
  public static final int vc_img_checkout = 2131232959;
  
  public static final int vc_img_checkout_android = 2131232960;
  
  public static final int vc_img_prices = 2131232961;
  
  public static final int vc_img_selection = 2131232962;
  
  public static final int vc_img_shipping_1cent = 2131232963;
  
  public static final int vc_img_shipping_promo = 2131232964;
  
  public static final int vegetal = 2131232965;
  
  public static final int vintage_comparison_tab_text = 2131232966;
  
  /**
   * soltator_special_offer_background is 2131232968, between vintage_comparison_tab_text at
   * 2131232966 and vpi__tab_indicator at 2131232971, though by text order its name would sit near
   * the social_ names. 2131232967, 2131232969 and 2131232970 are unnamed around it.
   */
  public static final int soltator_special_offer_background = 2131232968;
  
  /**
   * Starts seven vpi__ names at 2131232971 through 2131232977, consecutive. The double underscore
   * sorts after every single-letter name starting with "vp", which places the run right before
   * vsaicon at 2131232978.
   */
  public static final int vpi__tab_indicator = 2131232971;
  
  public static final int vpi__tab_selected_focused_holo = 2131232972;
  
  public static final int vpi__tab_selected_holo = 2131232973;
  
  public static final int vpi__tab_selected_pressed_holo = 2131232974;
  
  public static final int vpi__tab_unselected_focused_holo = 2131232975;
  
  public static final int vpi__tab_unselected_holo = 2131232976;
  
  public static final int vpi__tab_unselected_pressed_holo = 2131232977;
  
  public static final int vsaicon = 2131232978;
  
  public static final int white_background = 2131232979;
  
  public static final int white_balance_locked = 2131232981;
  
  public static final int white_balance_unlocked = 2131232982;
  
  public static final int white_button = 2131232983;
  
  public static final int white_button_shape = 2131232984;
  
  public static final int white_circle_background = 2131232985;
  
  public static final int white_circle_background_with_border = 2131232986;
  
  public static final int white_red_background = 2131232987;
  
  public static final int wine_critic_glass_off = 2131232990;
  
  public static final int wine_critic_star_off = 2131232991;
  
  /**
   * In each wine_ pair shown here the _grey_vector name is one below its _vector partner: dessert
   * 2131232993 and 2131232994, fortified 2131232997 and 2131232998, and likewise for red, rose,
   * sparkling and white. Nothing in this class enforces that offset, so code should name both
   * fields.
   */
  public static final int wine_dessert_grey_vector = 2131232993;
  
  public static final int wine_dessert_vector = 2131232994;
  
  public static final int wine_fortified_grey_vector = 2131232997;
  
  public static final int wine_fortified_vector = 2131232998;
  
  public static final int wine_page_default_action_button = 2131233000;
  
  public static final int wine_page_default_button_shape = 2131233001;
  
  public static final int wine_red_grey_vector = 2131233003;
  
  public static final int wine_red_vector = 2131233004;
  
  public static final int wine_rose_grey_vector = 2131233006;
  
  public static final int wine_rose_vector = 2131233007;
  
  public static final int wine_shelf_background = 2131233008;
  
  public static final int wine_shelf_buying_from_phone = 2131233009;
  
  public static final int wine_shelf_list_scan = 2131233010;
  
  public static final int wine_shelf_ratings = 2131233011;
  
  public static final int wine_shelf_signup = 2131233012;
  
  public static final int wine_shelf_supermarket_scan = 2131233013;
  
  public static final int wine_shelf_welcome = 2131233014;
  
  public static final int wine_sparkling_grey_vector = 2131233016;
  
  public static final int wine_sparkling_vector = 2131233017;
  
  /**
   * The seven wine_type_ selector names are not consecutive. wine_type_icon at 2131233021 sits
   * between fortified at 2131233020 and red at 2131233022, and 2131233025 is unnamed between
   * sparkling at 2131233024 and unknown at 2131233026.
   */
  public static final int wine_type_dessert_selector = 2131233019;
  
  public static final int wine_type_fortified_selector = 2131233020;
  
  public static final int wine_type_icon = 2131233021;
  
  public static final int wine_type_red_selector = 2131233022;
  
  public static final int wine_type_rose_selector = 2131233023;
  
  public static final int wine_type_sparkling_selector = 2131233024;
  
  public static final int wine_type_unknown_selector = 2131233026;
  
  public static final int wine_type_white_selector = 2131233027;
  
  public static final int wine_white_grey_vector = 2131233029;
  
  public static final int wine_white_vector = 2131233030;
  
  public static final int winecard_loading_android = 2131233031;
  
  public static final int wineranking = 2131233032;
  
  public static final int wineratingstars = 2131233033;
  
  public static final int winery_tab_search_text = 2131233035;
  
  public static final int wineryicon = 2131233036;
  
  public static final int winerypin = 2131233037;
  
  /**
   * Starts seven winetype_ pairs in which each _active name is one above its base: dessert
   * 2131233042 and 2131233043, through white 2131233056 and 2131233057. 2131233046 and 2131233047
   * are unnamed between fortified and other, and 2131233038 to 2131233041 are unnamed before the
   * first pair.
   */
  public static final int winetype_dessert = 2131233042;
  
  public static final int winetype_dessert_active = 2131233043;
  
  public static final int winetype_fortified = 2131233044;
  
  public static final int winetype_fortified_active = 2131233045;
  
  public static final int winetype_other = 2131233048;
  
  public static final int winetype_other_active = 2131233049;
  
  public static final int winetype_red = 2131233050;
  
  public static final int winetype_red_active = 2131233051;
  
  public static final int winetype_rose = 2131233052;
  
  public static final int winetype_rose_active = 2131233053;
  
  public static final int winetype_sparkling = 2131233054;
  
  public static final int winetype_sparkling_active = 2131233055;
  
  public static final int winetype_white = 2131233056;
  
  public static final int winetype_white_active = 2131233057;
  
  /**
   * wsa_winning is the largest value here, 2131233064, six past winetype_white_active at
   * 2131233057. The unused values 2131233058 to 2131233063 lie between them. It is positive and
   * leaves 2147483647 − 2131233064 = 16250583 below the int maximum, so adding more than that to
   * it overflows an int.
   */
  public static final int wsa_winning = 2131233064;
}
