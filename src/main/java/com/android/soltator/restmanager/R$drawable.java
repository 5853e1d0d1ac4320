/*
 * Holds the integer identifiers that the Android resource build assigns to drawable resources.
 * Code can then pass a compile-time int such as R$drawable.ic_beef_20 to resource-loading calls
 * instead of looking a resource up by its name string. Every member is a public static final int
 * set from a literal, so each is a compile-time constant that javac copies into any class that
 * reads it. A class compiled against these values keeps the old number until it is itself
 * recompiled. The numbers are resolved at run time against the resource table packaged with the
 * same build, so a value from here is only meaningful inside that build.
 */
package com.android.soltator.restmanager;

/**
 * Every numbered line from the first field to the last declares one constant, 265 in all. Nothing
 * here is instance state, so the class is used only through its static fields.
 */
public final class R$drawable {
    /**
     * Android resource IDs pack a package byte, a type byte and a 16-bit entry index. Here
     * 2131230792 is 0x7F080048: package 0x7F, type 0x08, entry 0x48, which is 72. Every value in
     * this class lies between 0x7F080048 and 0x7F080928, so all of them share the upper half
     * 0x7F08 and differ only in the entry index.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230792;
    public static final int abc_action_bar_item_background_material = 2131230793;
    public static final int abc_btn_borderless_material = 2131230794;
    public static final int abc_btn_check_material = 2131230795;
    /**
     * The value 2131230796 is skipped between abc_btn_check_material and this field, so the values
     * do not form a dense range. A loop from the first ID to the last must not assume that each
     * integer in between names one of these drawables.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230797;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230798;
    public static final int abc_btn_colored_material = 2131230799;
    public static final int abc_btn_default_mtrl_shape = 2131230800;
    public static final int abc_btn_radio_material = 2131230801;
    /**
     * Here 2131230802 is skipped, giving the same kind of hole as beside the check-button entries.
     * The radio and check groups each step by one only within their run.
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230803;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230804;
    /**
     * The two switch entries take 2131230805 and 2131230806, the next values after the radio
     * entries, with no hole. Whether two neighbours are adjacent can only be read from the
     * literals, not predicted from the names.
     */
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
    public static final int abc_vector_test = 2131230877;
    /**
     * From the first field to the last, each value is larger than the one before, matching the
     * alphabetical order of the names. The step between neighbours varies, though: abc_vector_test
     * is 2131230877 and this is 2131230889, a jump of 12.
     */
    public static final int ageing = 2131230889;
    public static final int avd_hide_password = 2131230898;
    public static final int avd_show_password = 2131230899;
    public static final int award_winning = 2131230902;
    public static final int best_user_rated = 2131230927;
    public static final int blackberries = 2131230932;
    public static final int cheapest_available = 2131231066;
    public static final int citrus = 2131231089;
    /**
     * The com_facebook_ entries run from 2131231102 to 2131231125 with one hole at 2131231107.
     * Nothing in an int marks which prefix group it belongs to, so group membership must be tested
     * against the named fields rather than inferred from a numeric range. IDs can change between
     * builds when resources are added or removed, so persisted data should store resource names,
     * not these ints.
     */
    public static final int com_facebook_auth_dialog_background = 2131231102;
    public static final int com_facebook_auth_dialog_cancel_background = 2131231103;
    public static final int com_facebook_auth_dialog_header_background = 2131231104;
    public static final int com_facebook_button_background = 2131231105;
    public static final int com_facebook_button_icon = 2131231106;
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
     * The three com_mixpanel_android_ values, 2131231126 to 2131231128, follow the last
     * com_facebook_ value, 2131231125, directly. Prefix groups can therefore sit back to back with
     * no separating gap.
     */
    public static final int com_mixpanel_android_close_new = 2131231126;
    public static final int com_mixpanel_android_logo = 2131231127;
    public static final int com_mixpanel_android_mini_inapp_rounded = 2131231128;
    public static final int common_full_open_on_phone = 2131231131;
    /**
     * The 18 common_google_signin_ fields take 2131231132 through 2131231149, exactly 18
     * consecutive values. Each dark or light, icon or text, focused, normal or background
     * combination has its own constant, so choosing a state means choosing a field.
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
    public static final int critic_favorite = 2131231162;
    public static final int design_bottom_navigation_item_background = 2131231181;
    public static final int design_fab_background = 2131231182;
    public static final int design_ic_visibility = 2131231183;
    public static final int design_ic_visibility_off = 2131231184;
    public static final int design_password_eye = 2131231185;
    public static final int design_snackbar_background = 2131231186;
    public static final int dried_fruit = 2131231191;
    public static final int earthy = 2131231196;
    /**
     * floral jumps from earthy's 2131231196 to 2131231512, a step of 316. Such wide steps are
     * ordinary here and carry no meaning for code that uses these constants.
     */
    public static final int floral = 2131231512;
    public static final int googleg_disabled_color_18 = 2131231593;
    public static final int googleg_standard_color_18 = 2131231594;
    /**
     * Each ic_ food name appears in three sizes or colours, _20, _white_20 and _white_48, and each
     * has its own constant. A caller switching variant must reference the other field.
     */
    public static final int ic_aperitif_20 = 2131231698;
    public static final int ic_aperitif_white_20 = 2131231699;
    public static final int ic_aperitif_white_48 = 2131231700;
    public static final int ic_arrow_down_24dp = 2131231702;
    /**
     * For beef the three variants happen to be consecutive: ic_beef_20 is 2131231747,
     * ic_beef_white_20 is 2131231748 and ic_beef_white_48 is 2131231749.
     */
    public static final int ic_beef_20 = 2131231747;
    public static final int ic_beef_white_20 = 2131231748;
    public static final int ic_beef_white_48 = 2131231749;
    public static final int ic_bluecheese_20 = 2131231750;
    public static final int ic_bluecheese_white_20 = 2131231751;
    public static final int ic_bluecheese_white_48 = 2131231752;
    public static final int ic_curedmeat_20 = 2131231791;
    public static final int ic_curedmeat_white_20 = 2131231792;
    public static final int ic_curedmeat_white_48 = 2131231793;
    public static final int ic_fruity_20 = 2131231873;
    /**
     * ic_fruity_white_20 is 2131231875, two above ic_fruity_20 at 2131231873 rather than one as in
     * the beef triple. Deriving a white variant by adding 1 to the base ID would give 2131231874,
     * which no field here holds.
     */
    public static final int ic_fruity_white_20 = 2131231875;
    public static final int ic_fruity_white_48 = 2131231876;
    public static final int ic_goatcheese_20 = 2131231885;
    public static final int ic_goatcheese_white_20 = 2131231886;
    public static final int ic_goatcheese_white_48 = 2131231887;
    public static final int ic_hardcheese_20 = 2131231893;
    public static final int ic_hardcheese_white_20 = 2131231894;
    public static final int ic_hardcheese_white_48 = 2131231895;
    public static final int ic_junkfood_20 = 2131231913;
    public static final int ic_junkfood_white_20 = 2131231914;
    public static final int ic_junkfood_white_48 = 2131231915;
    public static final int ic_lamb_20 = 2131231917;
    public static final int ic_lamb_white_20 = 2131231918;
    public static final int ic_lamb_white_48 = 2131231919;
    public static final int ic_leanfish_20 = 2131231921;
    public static final int ic_leanfish_white_20 = 2131231922;
    public static final int ic_leanfish_white_48 = 2131231923;
    /**
     * The three ic_mtrl_chip_ values, 2131231954 to 2131231956, fall between the leanfish and
     * mushrooms triples only because the ordering follows the names. Position in the sequence says
     * nothing about how a drawable is used.
     */
    public static final int ic_mtrl_chip_checked_black = 2131231954;
    public static final int ic_mtrl_chip_checked_circle = 2131231955;
    public static final int ic_mtrl_chip_close_circle = 2131231956;
    public static final int ic_mushrooms_20 = 2131231957;
    public static final int ic_mushrooms_white_20 = 2131231958;
    public static final int ic_mushrooms_white_48 = 2131231959;
    public static final int ic_pasta_20 = 2131231971;
    public static final int ic_pasta_white_20 = 2131231972;
    public static final int ic_pasta_white_48 = 2131231973;
    public static final int ic_pork_20 = 2131231995;
    public static final int ic_pork_white_20 = 2131231996;
    public static final int ic_pork_white_48 = 2131231997;
    public static final int ic_poultry_20 = 2131231998;
    public static final int ic_poultry_white_20 = 2131231999;
    public static final int ic_poultry_white_48 = 2131232000;
    public static final int ic_richfish_20 = 2131232027;
    public static final int ic_richfish_white_20 = 2131232028;
    public static final int ic_richfish_white_48 = 2131232029;
    public static final int ic_shellfish_20 = 2131232041;
    public static final int ic_shellfish_white_20 = 2131232042;
    public static final int ic_shellfish_white_48 = 2131232043;
    public static final int ic_snacks_20 = 2131232047;
    public static final int ic_snacks_white_20 = 2131232048;
    public static final int ic_snacks_white_48 = 2131232049;
    public static final int ic_softcheese_20 = 2131232050;
    public static final int ic_softcheese_white_20 = 2131232051;
    public static final int ic_softcheese_white_48 = 2131232052;
    public static final int ic_spicy_20 = 2131232064;
    public static final int ic_spicy_white_20 = 2131232065;
    public static final int ic_spicy_white_48 = 2131232066;
    public static final int ic_sweet_20 = 2131232082;
    public static final int ic_sweet_white_20 = 2131232083;
    public static final int ic_sweet_white_48 = 2131232084;
    public static final int ic_veal_20 = 2131232107;
    public static final int ic_veal_white_20 = 2131232108;
    public static final int ic_veal_white_48 = 2131232109;
    public static final int ic_vegetarian_20 = 2131232110;
    public static final int ic_vegetarian_white_20 = 2131232111;
    public static final int ic_vegetarian_white_48 = 2131232112;
    public static final int ic_venison_20 = 2131232113;
    public static final int ic_venison_white_20 = 2131232114;
    public static final int ic_venison_white_48 = 2131232115;
    /**
     * latest_available follows ic_venison_white_48 (2131232115) with 2131232313, a step of 198.
     * Code cannot count entries between two names by subtracting their IDs.
     */
    public static final int latest_available = 2131232313;
    public static final int line = 2131232317;
    /**
     * The messenger_ run covers nine consecutive values, 2131232373 through 2131232381. Blue and
     * white, small and large, round and selector variants are separate constants, picked by field.
     */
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
    public static final int most_user_rated = 2131232398;
    public static final int mtrl_snackbar_background = 2131232400;
    public static final int mtrl_tabs_default_indicator = 2131232401;
    public static final int navigation_empty_icon = 2131232423;
    /**
     * The notification_ entries are not contiguous: 2131232425 is followed by 2131232427, and
     * 2131232433 by 2131232441. Iterating over them requires listing the fields explicitly.
     */
    public static final int notification_action_background = 2131232425;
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
    public static final int oaky = 2131232446;
    public static final int oldest_available = 2131232447;
    public static final int preference_list_divider_material = 2131232485;
    /**
     * price_agent_badge (2131232495) and price_qpr (2131232498) share a prefix but are three
     * apart. As elsewhere, a related pair cannot be reached from one another by arithmetic.
     */
    public static final int price_agent_badge = 2131232495;
    public static final int price_qpr = 2131232498;
    public static final int redberries = 2131232557;
    public static final int spices = 2131232649;
    /**
     * tooltip_frame_dark and tooltip_frame_light are 2131232792 and 2131232793. This is a dark or
     * light pair whose values happen to be adjacent, like the text-select-handle pairs near the
     * top.
     */
    public static final int tooltip_frame_dark = 2131232792;
    public static final int tooltip_frame_light = 2131232793;
    public static final int top_listed = 2131232795;
    public static final int top_ranked = 2131232796;
    public static final int tree_fruit = 2131232811;
    public static final int tropical = 2131232819;
    public static final int vegetal = 2131232965;
    /**
     * At 2131233064, which is 0x7F080928 or entry 2344, this is the highest value in the class. A
     * sorted array built from these constants in declaration order is already in ascending order.
     */
    public static final int wsa_winning = 2131233064;

    /**
     * The public no-argument constructor gives an instance no data, because every member is
     * static. References such as R$drawable.line reach the values without creating an object.
     */
    public R$drawable() {
    }
}
