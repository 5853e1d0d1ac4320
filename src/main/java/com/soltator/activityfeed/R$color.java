/*
 * Holds a table of named int constants for colors, gathered in one final class with no methods and
 * no mutable state. Callers read a field by name and pass its int wherever a color identifier is
 * expected; nothing in this class turns an identifier into an actual color. Values rise strictly
 * from top to bottom, so no two constants are equal. The numbers are not contiguous, though, and
 * related name families are laid out in different ways. Every field is a compile-time constant, so
 * javac copies its value into each class that reads it, and a changed number reaches those classes
 * only when they are recompiled.
 */
package com.soltator.activityfeed;

/**
 * The dollar sign is an ordinary identifier character here, so source refers to the class as
 * R$color and to a field as R$color.white. Because the fields are constant expressions, they can
 * serve as switch case labels and as annotation values. Since every value is different, a switch
 * over any subset of these constants cannot hit a duplicate-label compile error.
 */
public final class R$color {
    /**
     * This is the smallest value in the table, 2131099648. It heads the list because names are
     * ordered by character code, and uppercase T comes before lowercase a. Every constant here is
     * positive, so zero or any negative number can serve as a no-color marker without matching a
     * field.
     */
    public static final int TextView_color = 2131099648;
    /**
     * From here down to accent_material_light the values run without a break, from 2131099649 to
     * 2131099674, one per line. Adding one to any constant in this block lands on the next
     * declared field. That stops being true just below.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099649;
    public static final int abc_background_cache_hint_selector_material_light = 2131099650;
    public static final int abc_btn_colored_borderless_text_material = 2131099651;
    public static final int abc_btn_colored_text_material = 2131099652;
    public static final int abc_color_highlight_material = 2131099653;
    public static final int abc_hint_foreground_material_dark = 2131099654;
    public static final int abc_hint_foreground_material_light = 2131099655;
    public static final int abc_input_method_navigation_guard = 2131099656;
    public static final int abc_primary_text_disable_only_material_dark = 2131099657;
    public static final int abc_primary_text_disable_only_material_light = 2131099658;
    public static final int abc_primary_text_material_dark = 2131099659;
    public static final int abc_primary_text_material_light = 2131099660;
    public static final int abc_search_url_text = 2131099661;
    public static final int abc_search_url_text_normal = 2131099662;
    public static final int abc_search_url_text_pressed = 2131099663;
    public static final int abc_search_url_text_selected = 2131099664;
    public static final int abc_secondary_text_material_dark = 2131099665;
    public static final int abc_secondary_text_material_light = 2131099666;
    public static final int abc_tint_btn_checkable = 2131099667;
    public static final int abc_tint_default = 2131099668;
    public static final int abc_tint_edittext = 2131099669;
    public static final int abc_tint_seek_thumb = 2131099670;
    public static final int abc_tint_spinner = 2131099671;
    public static final int abc_tint_switch_track = 2131099672;
    public static final int accent_material_dark = 2131099673;
    public static final int accent_material_light = 2131099674;
    /**
     * action_footer is 2131099676, two above accent_material_light at 2131099674, so no field in
     * this class holds 2131099675. Stepping from one constant to the next by adding one can
     * therefore produce a number that names nothing here.
     */
    public static final int action_footer = 2131099676;
    public static final int actionbar_red = 2131099677;
    public static final int application_background_color = 2131099678;
    public static final int average_divider = 2131099679;
    public static final int backdrop = 2131099680;
    public static final int background_color = 2131099681;
    public static final int background_floating_material_dark = 2131099682;
    public static final int background_floating_material_light = 2131099683;
    public static final int background_grey = 2131099684;
    public static final int background_material_dark = 2131099685;
    public static final int background_material_light = 2131099686;
    /**
     * This is a five-member family: the base name, then _backdrop, _bold, _bright and _light at
     * base+1 through base+4, which is 2131099687 through 2131099691. casetta, cash, cork, glass,
     * golden, grapevine and smoke use the same five-step layout. ruby does not, so look up a
     * variant by its name rather than by an offset.
     */
    public static final int barrel = 2131099687;
    public static final int barrel_backdrop = 2131099688;
    public static final int barrel_bold = 2131099689;
    public static final int barrel_bright = 2131099690;
    public static final int barrel_light = 2131099691;
    public static final int black_text = 2131099694;
    public static final int blackberries = 2131099695;
    public static final int blackfruit = 2131099696;
    public static final int blue_teal = 2131099697;
    public static final int bright_foreground_disabled_material_dark = 2131099698;
    public static final int bright_foreground_disabled_material_light = 2131099699;
    public static final int bright_foreground_inverse_material_dark = 2131099700;
    public static final int bright_foreground_inverse_material_light = 2131099701;
    public static final int bright_foreground_material_dark = 2131099702;
    public static final int bright_foreground_material_light = 2131099703;
    public static final int browser_actions_bg_grey = 2131099704;
    public static final int browser_actions_divider_color = 2131099705;
    public static final int browser_actions_text_color = 2131099706;
    public static final int browser_actions_title_color = 2131099707;
    public static final int button_material_dark = 2131099710;
    public static final int button_material_light = 2131099711;
    public static final int camera_bg_color = 2131099712;
    public static final int caramel = 2131099713;
    public static final int cardview_dark_background = 2131099714;
    public static final int cardview_light_background = 2131099715;
    public static final int cardview_shadow_end_color = 2131099716;
    public static final int cardview_shadow_start_color = 2131099717;
    public static final int casetta = 2131099718;
    public static final int casetta_backdrop = 2131099719;
    public static final int casetta_bold = 2131099720;
    public static final int casetta_bright = 2131099721;
    public static final int casetta_light = 2131099722;
    /**
     * cash starts right after casetta_light, at 2131099723 against 2131099722. So the number just
     * below a family's base is the previous family's _light, not part of this family.
     */
    public static final int cash = 2131099723;
    public static final int cash_backdrop = 2131099724;
    public static final int cash_bold = 2131099725;
    public static final int cash_bright = 2131099726;
    public static final int cash_light = 2131099727;
    public static final int change_year = 2131099728;
    public static final int chapter_number_border_color = 2131099729;
    public static final int checkbox_text = 2131099730;
    public static final int chocolate = 2131099731;
    public static final int citrus = 2131099732;
    /**
     * colorPrimary and colorPrimaryDark are adjacent, at 2131099734 and 2131099735. They sort
     * ahead of color_B0ADAB because uppercase P has a lower character code than the underscore.
     * The mixed case in these names only affects where they fall in the list, not how they are
     * used.
     */
    public static final int colorPrimary = 2131099734;
    public static final int colorPrimaryDark = 2131099735;
    public static final int color_B0ADAB = 2131099736;
    public static final int color_bottom_blue = 2131099737;
    /**
     * com_facebook_blue (2131099738), facebook_blue (2131099841) and fb_blue (2131099842) are
     * three separate constants with different values. A comparison against one of them will not
     * match the other two.
     */
    public static final int com_facebook_blue = 2131099738;
    public static final int com_facebook_button_background_color = 2131099739;
    public static final int com_facebook_button_background_color_disabled = 2131099740;
    public static final int com_facebook_button_background_color_pressed = 2131099741;
    public static final int com_facebook_button_send_background_color = 2131099742;
    public static final int com_facebook_button_send_background_color_pressed = 2131099743;
    public static final int com_facebook_button_text_color = 2131099744;
    public static final int com_facebook_device_auth_text = 2131099745;
    public static final int com_facebook_likeboxcountview_border_color = 2131099746;
    public static final int com_facebook_likeboxcountview_text_color = 2131099747;
    public static final int com_facebook_likeview_text_color = 2131099748;
    public static final int com_facebook_messenger_blue = 2131099749;
    public static final int com_facebook_primary_button_disabled_text_color = 2131099750;
    public static final int com_facebook_primary_button_pressed_text_color = 2131099751;
    public static final int com_facebook_primary_button_text_color = 2131099752;
    public static final int com_facebook_send_button_text_color = 2131099753;
    public static final int com_smart_login_code = 2131099754;
    /**
     * These eleven values are consecutive. The dark group occupies 2131099755 to 2131099759 and
     * the light group 2131099760 to 2131099764; each lists its plain name, then _default,
     * _disabled, _focused and _pressed. _tint comes last at 2131099765. Inside this block a light
     * variant is its dark twin plus five: dark_pressed 2131099759 + 5 = light_pressed 2131099764.
     */
    public static final int common_google_signin_btn_text_dark = 2131099755;
    public static final int common_google_signin_btn_text_dark_default = 2131099756;
    public static final int common_google_signin_btn_text_dark_disabled = 2131099757;
    public static final int common_google_signin_btn_text_dark_focused = 2131099758;
    public static final int common_google_signin_btn_text_dark_pressed = 2131099759;
    public static final int common_google_signin_btn_text_light = 2131099760;
    public static final int common_google_signin_btn_text_light_default = 2131099761;
    public static final int common_google_signin_btn_text_light_disabled = 2131099762;
    public static final int common_google_signin_btn_text_light_focused = 2131099763;
    public static final int common_google_signin_btn_text_light_pressed = 2131099764;
    public static final int common_google_signin_btn_tint = 2131099765;
    public static final int control_highlight_material = 2131099766;
    public static final int cork = 2131099767;
    public static final int cork_backdrop = 2131099768;
    public static final int cork_bold = 2131099769;
    public static final int cork_bright = 2131099770;
    public static final int cork_light = 2131099771;
    public static final int critic_icon = 2131099772;
    public static final int critic_icon_subtext = 2131099773;
    public static final int custom_tab = 2131099774;
    public static final int dark_gray = 2131099775;
    public static final int dark_gray_new_to_white = 2131099776;
    public static final int dark_text = 2131099778;
    /**
     * The deals_ names are not adjacent. deals_badge_border is 2131099781 and
     * deals_subscribe_accent is 2131099787, and no field in this class holds the five numbers
     * between them.
     */
    public static final int deals_badge_border = 2131099781;
    public static final int deals_subscribe_accent = 2131099787;
    public static final int deals_subscribe_background = 2131099788;
    public static final int deals_subscribe_email = 2131099789;
    public static final int deals_subscribe_error = 2131099790;
    /**
     * Nine consecutive values, 2131099791 to 2131099799, cover the circle, line, title and
     * underline indicator colors in character order of their names.
     */
    public static final int default_circle_indicator_fill_color = 2131099791;
    public static final int default_circle_indicator_page_color = 2131099792;
    public static final int default_circle_indicator_stroke_color = 2131099793;
    public static final int default_line_indicator_selected_color = 2131099794;
    public static final int default_line_indicator_unselected_color = 2131099795;
    public static final int default_title_indicator_footer_color = 2131099796;
    public static final int default_title_indicator_selected_color = 2131099797;
    public static final int default_title_indicator_text_color = 2131099798;
    public static final int default_underline_indicator_selected_color = 2131099799;
    public static final int default_user_background = 2131099800;
    public static final int dependency_explanation_background = 2131099801;
    public static final int dependency_explanation_divider = 2131099802;
    public static final int design_bottom_navigation_shadow_color = 2131099803;
    public static final int design_default_color_primary = 2131099804;
    public static final int design_default_color_primary_dark = 2131099805;
    public static final int design_error = 2131099806;
    public static final int design_fab_shadow_end_color = 2131099807;
    public static final int design_fab_shadow_mid_color = 2131099808;
    public static final int design_fab_shadow_start_color = 2131099809;
    public static final int design_fab_stroke_end_inner_color = 2131099810;
    public static final int design_fab_stroke_end_outer_color = 2131099811;
    public static final int design_fab_stroke_top_inner_color = 2131099812;
    public static final int design_fab_stroke_top_outer_color = 2131099813;
    public static final int design_snackbar_background_color = 2131099814;
    public static final int design_tint_password_toggle = 2131099815;
    public static final int dim_foreground_disabled_material_dark = 2131099816;
    public static final int dim_foreground_disabled_material_light = 2131099817;
    public static final int dim_foreground_material_dark = 2131099818;
    public static final int dim_foreground_material_light = 2131099819;
    /**
     * divider2_color and divider3_color (2131099820 and 2131099821) come before divider_color
     * (2131099822). This is because the character 2 sorts before the underscore. A digit inside a
     * name says nothing about which value is smaller.
     */
    public static final int divider2_color = 2131099820;
    public static final int divider3_color = 2131099821;
    public static final int divider_color = 2131099822;
    public static final int divider_color_light = 2131099823;
    public static final int divider_color_view = 2131099824;
    public static final int driedfruit = 2131099825;
    public static final int drop_shadow = 2131099826;
    public static final int earthy = 2131099827;
    public static final int editor_pick_background = 2131099828;
    public static final int editor_pick_text = 2131099829;
    public static final int editors_note = 2131099831;
    public static final int empty = 2131099832;
    public static final int engagement_card_19_background = 2131099833;
    public static final int enthusiast = 2131099834;
    public static final int error_color_material_dark = 2131099835;
    public static final int error_color_material_light = 2131099836;
    public static final int expert = 2131099837;
    public static final int expert_rating = 2131099838;
    public static final int explain_price_background = 2131099839;
    public static final int explorer = 2131099840;
    public static final int facebook_blue = 2131099841;
    public static final int fb_blue = 2131099842;
    public static final int feed_location = 2131099843;
    /**
     * The filter_ names run without a break from 2131099844 to 2131099852.
     * filter_chip_border_state immediately follows filter_chip_border because a longer name
     * sharing a prefix sorts after the shorter one.
     */
    public static final int filter_chip_background = 2131099844;
    public static final int filter_chip_border = 2131099845;
    public static final int filter_chip_border_state = 2131099846;
    public static final int filter_chip_highlight_text = 2131099847;
    public static final int filter_chip_selected_background = 2131099848;
    public static final int filter_chip_text = 2131099849;
    public static final int filter_inner_chip_background = 2131099850;
    public static final int filter_search_background = 2131099851;
    public static final int filter_tab = 2131099852;
    /**
     * This block holds thirteen base and _primary pairs covering 2131099853 to 2131099878 with no
     * break, and each _primary is its base plus one. For example, flavor_group_oak is 2131099867
     * and flavor_group_oak_primary is 2131099868. The pairing holds only inside this block.
     */
    public static final int flavor_group_black_fruit = 2131099853;
    public static final int flavor_group_black_fruit_primary = 2131099854;
    public static final int flavor_group_citrus_fruit = 2131099855;
    public static final int flavor_group_citrus_fruit_primary = 2131099856;
    public static final int flavor_group_dried_fruit = 2131099857;
    public static final int flavor_group_dried_fruit_primary = 2131099858;
    public static final int flavor_group_earth = 2131099859;
    public static final int flavor_group_earth_primary = 2131099860;
    public static final int flavor_group_floral = 2131099861;
    public static final int flavor_group_floral_primary = 2131099862;
    public static final int flavor_group_microbio = 2131099863;
    public static final int flavor_group_microbio_primary = 2131099864;
    public static final int flavor_group_non_oak = 2131099865;
    public static final int flavor_group_non_oak_primary = 2131099866;
    public static final int flavor_group_oak = 2131099867;
    public static final int flavor_group_oak_primary = 2131099868;
    public static final int flavor_group_red_fruit = 2131099869;
    public static final int flavor_group_red_fruit_primary = 2131099870;
    public static final int flavor_group_spices = 2131099871;
    public static final int flavor_group_spices_primary = 2131099872;
    public static final int flavor_group_tree_fruit = 2131099873;
    public static final int flavor_group_tree_fruit_primary = 2131099874;
    public static final int flavor_group_tropical_fruit = 2131099875;
    public static final int flavor_group_tropical_fruit_primary = 2131099876;
    public static final int flavor_group_vegetal = 2131099877;
    public static final int flavor_group_vegetal_primary = 2131099878;
    /**
     * floral is 2131099879, a value different from flavor_group_floral at 2131099861. The same is
     * true of the other short names such as blackfruit, citrus, oaky and vegetal, so each of them
     * is a separate identifier from its flavor_group_ counterpart.
     */
    public static final int floral = 2131099879;
    public static final int follow_button = 2131099880;
    public static final int follow_green = 2131099881;
    public static final int follow_requested = 2131099882;
    public static final int foreground_material_dark = 2131099884;
    public static final int foreground_material_light = 2131099885;
    public static final int frame = 2131099886;
    public static final int glass = 2131099887;
    public static final int glass_backdrop = 2131099888;
    public static final int glass_bold = 2131099889;
    public static final int glass_bright = 2131099890;
    public static final int glass_light = 2131099891;
    public static final int golden = 2131099892;
    public static final int golden_backdrop = 2131099893;
    public static final int golden_bold = 2131099894;
    public static final int golden_bright = 2131099895;
    public static final int golden_light = 2131099896;
    /**
     * grapevine is 2131099907, eleven above golden_light at 2131099896. No field in this class
     * holds the ten numbers between them, even though both belong to five-step families.
     */
    public static final int grapevine = 2131099907;
    public static final int grapevine_backdrop = 2131099908;
    public static final int grapevine_bold = 2131099909;
    public static final int grapevine_bright = 2131099910;
    public static final int grapevine_light = 2131099911;
    public static final int gray_color_dark = 2131099912;
    public static final int gray_color_light = 2131099913;
    public static final int gray_text = 2131099914;
    public static final int green_text = 2131099915;
    /**
     * grey_text (2131099917) and gray_text (2131099914) are two different constants. A lookup by
     * one spelling does not find the other.
     */
    public static final int grey_text = 2131099917;
    public static final int group_item_rating_star = 2131099918;
    public static final int guide_blue = 2131099919;
    /**
     * Twelve consecutive values run from 2131099920 to 2131099931, in character order of the
     * suffix. An index into this block therefore works only within it:
     * highlight_type_award_winning plus 3 gives 2131099923, which is
     * highlight_type_critic_favorite.
     */
    public static final int highlight_type_award_winning = 2131099920;
    public static final int highlight_type_best_user_rated = 2131099921;
    public static final int highlight_type_cheapest_available = 2131099922;
    public static final int highlight_type_critic_favorite = 2131099923;
    public static final int highlight_type_latest_available = 2131099924;
    public static final int highlight_type_most_user_rated = 2131099925;
    public static final int highlight_type_oldest_available = 2131099926;
    public static final int highlight_type_price_discounted = 2131099927;
    public static final int highlight_type_price_qpr = 2131099928;
    public static final int highlight_type_top_listed = 2131099929;
    public static final int highlight_type_top_ranked = 2131099930;
    public static final int highlight_type_wsa_winning = 2131099931;
    public static final int highlighted_text_material_dark = 2131099932;
    public static final int highlighted_text_material_light = 2131099933;
    public static final int home_country = 2131099934;
    /**
     * This is the widest break in the table. home_country is 2131099934 and ice_pack_thumb_tint is
     * 2131100083, 149 apart. Even after subtracting the smallest constant, the values are too
     * sparse to use directly as array indices.
     */
    public static final int ice_pack_thumb_tint = 2131100083;
    public static final int ice_pack_track_tint = 2131100084;
    public static final int icon_grey = 2131100085;
    public static final int icons_background = 2131100086;
    public static final int icons_background_tint = 2131100087;
    public static final int interactive_text = 2131100089;
    public static final int interactive_text_to_dark_text = 2131100090;
    public static final int light_light_grey = 2131100092;
    public static final int light_text = 2131100093;
    public static final int light_text_to_dark_text = 2131100094;
    public static final int magic_grey = 2131100096;
    public static final int market_section_icon_fill = 2131100099;
    public static final int material_blue_grey_800 = 2131100100;
    public static final int material_blue_grey_900 = 2131100101;
    public static final int material_blue_grey_950 = 2131100102;
    public static final int material_deep_teal_200 = 2131100103;
    public static final int material_deep_teal_500 = 2131100104;
    public static final int material_grey_100 = 2131100105;
    public static final int material_grey_300 = 2131100106;
    /**
     * material_grey_50 is 2131100107, above material_grey_300 at 2131100106, because the names are
     * ordered as text. The numeric suffix does not predict the order of the values.
     */
    public static final int material_grey_50 = 2131100107;
    public static final int material_grey_600 = 2131100108;
    public static final int material_grey_800 = 2131100109;
    public static final int material_grey_850 = 2131100110;
    public static final int material_grey_900 = 2131100111;
    public static final int medium_light_grey_text = 2131100112;
    public static final int merchant_logo_border = 2131100113;
    public static final int microbio = 2131100114;
    public static final int minimum_order = 2131100115;
    /**
     * Twenty-six consecutive values, 2131100116 to 2131100141, hold the mtrl_ names, ending at
     * mtrl_textinput_hovered_box_stroke_color.
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 2131100116;
    public static final int mtrl_bottom_nav_item_tint = 2131100117;
    public static final int mtrl_btn_bg_color_disabled = 2131100118;
    public static final int mtrl_btn_bg_color_selector = 2131100119;
    public static final int mtrl_btn_ripple_color = 2131100120;
    public static final int mtrl_btn_stroke_color_selector = 2131100121;
    public static final int mtrl_btn_text_btn_ripple_color = 2131100122;
    public static final int mtrl_btn_text_color_disabled = 2131100123;
    public static final int mtrl_btn_text_color_selector = 2131100124;
    public static final int mtrl_btn_transparent_bg_color = 2131100125;
    public static final int mtrl_chip_background_color = 2131100126;
    public static final int mtrl_chip_close_icon_tint = 2131100127;
    public static final int mtrl_chip_ripple_color = 2131100128;
    public static final int mtrl_chip_text_color = 2131100129;
    public static final int mtrl_fab_ripple_color = 2131100130;
    public static final int mtrl_scrim_color = 2131100131;
    public static final int mtrl_tabs_colored_ripple_color = 2131100132;
    public static final int mtrl_tabs_icon_color_selector = 2131100133;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131100134;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131100135;
    public static final int mtrl_tabs_ripple_color = 2131100136;
    public static final int mtrl_text_btn_text_color_selector = 2131100137;
    public static final int mtrl_textinput_default_box_stroke_color = 2131100138;
    public static final int mtrl_textinput_disabled_color = 2131100139;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131100140;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131100141;
    public static final int my_text_color = 2131100142;
    public static final int nonoak = 2131100143;
    public static final int notification_action_color_filter = 2131100144;
    public static final int notification_icon_bg_color = 2131100145;
    public static final int notification_material_background_media_default_color = 2131100146;
    public static final int notification_red = 2131100147;
    public static final int oaky = 2131100148;
    public static final int option_item_divider = 2131100149;
    public static final int orange_divider = 2131100150;
    public static final int orange_divider_opacity = 2131100151;
    public static final int orange_validity_color = 2131100152;
    public static final int pepper = 2131100153;
    public static final int percentage_price_drop_text_color = 2131100154;
    /**
     * The suffixes are words, so pieChart_red_three (2131100157) comes before pieChart_red_two
     * (2131100158). The white_ entries follow the same pattern. Do not assume one, two, three map
     * to rising values.
     */
    public static final int pieChart_other = 2131100155;
    public static final int pieChart_red_one = 2131100156;
    public static final int pieChart_red_three = 2131100157;
    public static final int pieChart_red_two = 2131100158;
    public static final int pieChart_white_one = 2131100159;
    public static final int pieChart_white_three = 2131100160;
    public static final int pieChart_white_two = 2131100161;
    /**
     * plums is 2131100186, twenty-five above pieChart_white_two at 2131100161. It is the first of
     * a run that is unbroken only up to premium_landing_circle.
     */
    public static final int plums = 2131100186;
    public static final int preference_fallback_accent_color = 2131100187;
    public static final int premium_accent = 2131100188;
    public static final int premium_landing_accent = 2131100189;
    public static final int premium_landing_circle = 2131100190;
    public static final int premium_white = 2131100192;
    public static final int price_agent_background = 2131100193;
    public static final int price_badge_color = 2131100194;
    public static final int primary_dark_material_dark = 2131100195;
    public static final int primary_dark_material_light = 2131100196;
    public static final int primary_material_dark = 2131100197;
    public static final int primary_material_light = 2131100198;
    public static final int primary_text_default_material_dark = 2131100199;
    public static final int primary_text_default_material_light = 2131100200;
    public static final int primary_text_disabled_material_dark = 2131100201;
    public static final int primary_text_disabled_material_light = 2131100202;
    public static final int promo_grey = 2131100203;
    /**
     * queued_search_btn_bg is 2131100547, which is 344 above promo_grey at 2131100203.
     */
    public static final int queued_search_btn_bg = 2131100547;
    public static final int quiz_question_background = 2131100548;
    public static final int raspberries = 2131100549;
    public static final int recommendationsBackLayoutBgColor = 2131100550;
    public static final int red_new = 2131100555;
    public static final int redberries = 2131100557;
    public static final int redfruit = 2131100558;
    public static final int reportinfo = 2131100559;
    public static final int ripple_material_dark = 2131100560;
    public static final int ripple_material_light = 2131100561;
    /**
     * ruby has six members instead of five. Because _dark sits at 2131100566, ruby_light lands at
     * 2131100567, which is base+5. For casetta, _light is base+4 (2131099718 + 4 = 2131099722).
     * Code that adds a fixed offset to reach _light gets ruby_dark here.
     */
    public static final int ruby = 2131100562;
    public static final int ruby_backdrop = 2131100563;
    public static final int ruby_bold = 2131100564;
    public static final int ruby_bright = 2131100565;
    public static final int ruby_dark = 2131100566;
    public static final int ruby_light = 2131100567;
    /**
     * The dark group has five names (2131100569 to 2131100573) and the light group has six,
     * because search_light_background2 is inserted. As a result, search_dark_text 2131100572 + 5
     * gives 2131100577, which is search_light_icon, not search_light_text at 2131100578.
     */
    public static final int search_dark_background = 2131100569;
    public static final int search_dark_hint = 2131100570;
    public static final int search_dark_icon = 2131100571;
    public static final int search_dark_text = 2131100572;
    public static final int search_dark_text_highlight = 2131100573;
    public static final int search_light_background = 2131100574;
    public static final int search_light_background2 = 2131100575;
    public static final int search_light_hint = 2131100576;
    public static final int search_light_icon = 2131100577;
    public static final int search_light_text = 2131100578;
    public static final int search_light_text_highlight = 2131100579;
    public static final int search_shadow_layout = 2131100580;
    public static final int secondary_button_border = 2131100581;
    public static final int secondary_text_default_material_dark = 2131100582;
    public static final int secondary_text_default_material_light = 2131100583;
    public static final int secondary_text_disabled_material_dark = 2131100584;
    public static final int secondary_text_disabled_material_light = 2131100585;
    public static final int seekbar_background = 2131100586;
    public static final int settings_subheader_color = 2131100587;
    public static final int sky_blue_text = 2131100590;
    public static final int slide_text_color = 2131100591;
    public static final int sliding_backg = 2131100592;
    /**
     * smoke follows the five-step layout again, from 2131100593 to 2131100597. It sits directly
     * after sliding_backg at 2131100592.
     */
    public static final int smoke = 2131100593;
    public static final int smoke_backdrop = 2131100594;
    public static final int smoke_bold = 2131100595;
    public static final int smoke_bright = 2131100596;
    public static final int smoke_light = 2131100597;
    public static final int snackbar_red = 2131100598;
    public static final int special_soltator_offer = 2131100599;
    public static final int special_soltator_offer_expiry_time = 2131100600;
    public static final int spices = 2131100601;
    public static final int strawberries = 2131100602;
    /**
     * The numeric suffix matches the offset here: color_n equals 2131100630 + n for n from 1 to 4.
     * For example, color_3 = 2131100630 + 3 = 2131100633.
     */
    public static final int swipe_refresh_layout_indicator_color_1 = 2131100631;
    public static final int swipe_refresh_layout_indicator_color_2 = 2131100632;
    public static final int swipe_refresh_layout_indicator_color_3 = 2131100633;
    public static final int swipe_refresh_layout_indicator_color_4 = 2131100634;
    public static final int switch_thumb_disabled_material_dark = 2131100635;
    public static final int switch_thumb_disabled_material_light = 2131100636;
    public static final int switch_thumb_material_dark = 2131100637;
    public static final int switch_thumb_material_light = 2131100638;
    public static final int switch_thumb_normal_material_dark = 2131100639;
    public static final int switch_thumb_normal_material_light = 2131100640;
    public static final int take_quiz = 2131100641;
    public static final int takeover_background = 2131100642;
    public static final int tap_highlighting = 2131100643;
    public static final int text_state_list = 2131100644;
    public static final int tooltip_background_dark = 2131100645;
    public static final int tooltip_background_light = 2131100646;
    public static final int top_right_button_text_disabled = 2131100647;
    public static final int toplist_header_text = 2131100648;
    public static final int transparent = 2131100649;
    public static final int transparent_fifty_percent = 2131100650;
    public static final int treefruit = 2131100651;
    public static final int tropical = 2131100652;
    /**
     * twitter_blue is 2131100676, twenty-four above tropical at 2131100652. No field in this class
     * holds the values between them.
     */
    public static final int twitter_blue = 2131100676;
    /**
     * Twenty-five consecutive values, 2131100677 to 2131100701, hold the ucrop_ names. The block
     * ends with ucrop_scale_text_view_selector, whose name sorts after every ucrop_color_ name.
     */
    public static final int ucrop_color_active_aspect_ratio = 2131100677;
    public static final int ucrop_color_active_controls_color = 2131100678;
    public static final int ucrop_color_black = 2131100679;
    public static final int ucrop_color_blaze_orange = 2131100680;
    public static final int ucrop_color_crop_background = 2131100681;
    public static final int ucrop_color_default_crop_frame = 2131100682;
    public static final int ucrop_color_default_crop_grid = 2131100683;
    public static final int ucrop_color_default_dimmed = 2131100684;
    public static final int ucrop_color_default_logo = 2131100685;
    public static final int ucrop_color_ebony_clay = 2131100686;
    public static final int ucrop_color_heather = 2131100687;
    public static final int ucrop_color_inactive_aspect_ratio = 2131100688;
    public static final int ucrop_color_inactive_controls_color = 2131100689;
    public static final int ucrop_color_progress_wheel_line = 2131100690;
    public static final int ucrop_color_statusbar = 2131100691;
    public static final int ucrop_color_toolbar = 2131100692;
    public static final int ucrop_color_toolbar_widget = 2131100693;
    public static final int ucrop_color_white = 2131100694;
    public static final int ucrop_color_widget = 2131100695;
    public static final int ucrop_color_widget_active = 2131100696;
    public static final int ucrop_color_widget_background = 2131100697;
    public static final int ucrop_color_widget_rotate_angle = 2131100698;
    public static final int ucrop_color_widget_rotate_mid_line = 2131100699;
    public static final int ucrop_color_widget_text = 2131100700;
    public static final int ucrop_scale_text_view_selector = 2131100701;
    public static final int vanilla = 2131100702;
    public static final int vc_green = 2131100703;
    public static final int vegetal = 2131100704;
    public static final int viognier = 2131100705;
    /**
     * This constant breaks the character ordering that holds everywhere else in the list. Its
     * value, 2131100706, falls between viognier at 2131100705 and the vpi__ block, so sorting the
     * names does not reproduce the order of the values.
     */
    public static final int soltator_price_agent_text_color = 2131100706;
    /**
     * Ten consecutive values, 2131100707 to 2131100716, make up the vpi__ block. Each _holo_dark
     * entry is exactly one below its _holo_light twin; for example, vpi__background_holo_dark is
     * 2131100707 and vpi__background_holo_light is 2131100708.
     */
    public static final int vpi__background_holo_dark = 2131100707;
    public static final int vpi__background_holo_light = 2131100708;
    public static final int vpi__bright_foreground_disabled_holo_dark = 2131100709;
    public static final int vpi__bright_foreground_disabled_holo_light = 2131100710;
    public static final int vpi__bright_foreground_holo_dark = 2131100711;
    public static final int vpi__bright_foreground_holo_light = 2131100712;
    public static final int vpi__bright_foreground_inverse_holo_dark = 2131100713;
    public static final int vpi__bright_foreground_inverse_holo_light = 2131100714;
    public static final int vpi__dark_theme = 2131100715;
    public static final int vpi__light_theme = 2131100716;
    public static final int white = 2131100730;
    public static final int white_text = 2131100731;
    /**
     * white_text is 2131100731 and the suffixed names follow it one step apart. The suffix is not
     * an offset: white_text_50 is 2131100734, which is white_text plus 3, not plus 50.
     */
    public static final int white_text_10 = 2131100732;
    public static final int white_text_20 = 2131100733;
    public static final int white_text_50 = 2131100734;
    public static final int white_text_70 = 2131100735;
    /**
     * wine_shelf_indicator_page_color is 2131100737, two above white_text_70 at 2131100735, so no
     * field in this class holds 2131100736.
     */
    public static final int wine_shelf_indicator_page_color = 2131100737;
    public static final int winelist_item_background_color = 2131100738;
    /**
     * This is the largest value in the table, 2131100739. It leaves 16382908 below
     * Integer.MAX_VALUE, so adding a small offset to any constant here cannot overflow an int.
     */
    public static final int winelist_line_color = 2131100739;
}
