/*
 * Maps color resource names to the integer IDs the Android platform uses to look those colors up.
 * Each field holds one ID, not a color: code passes it to the platform's resource lookup, which
 * returns the actual color for the current configuration. The fields share no state and need no
 * call order. Being `static final int` fields with constant initializers, they are compile-time
 * constants, so the compiler copies their values into every class that reads them.
 */
package com.soltator.android.garvodex;

/**
 * Only static constants, so it is read and never instantiated or changed. Because the values are
 * inlined at compile time, editing one here has no effect on classes compiled earlier until they
 * are rebuilt. A stale copy would then point at a different color or at none.
 */
public final class R$color {
    /**
     * The IDs follow the platform's package-type-entry layout. For 0x7f060000, the top byte 0x7f
     * is the application's own package, the next byte 0x06 is the type slot shared by all entries
     * in this class, and the low 16 bits 0x0000 are the entry index. The field name must match the
     * resource name as declared, including capitals such as the ones here.
     */
    public static final int TextView_color = 0x7f060000;
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f060001;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f060002;
    public static final int abc_btn_colored_borderless_text_material = 0x7f060003;
    public static final int abc_btn_colored_text_material = 0x7f060004;
    public static final int abc_color_highlight_material = 0x7f060005;
    public static final int abc_hint_foreground_material_dark = 0x7f060006;
    public static final int abc_hint_foreground_material_light = 0x7f060007;
    public static final int abc_input_method_navigation_guard = 0x7f060008;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f060009;
    public static final int abc_primary_text_disable_only_material_light = 0x7f06000a;
    public static final int abc_primary_text_material_dark = 0x7f06000b;
    public static final int abc_primary_text_material_light = 0x7f06000c;
    public static final int abc_search_url_text = 0x7f06000d;
    public static final int abc_search_url_text_normal = 0x7f06000e;
    public static final int abc_search_url_text_pressed = 0x7f06000f;
    public static final int abc_search_url_text_selected = 0x7f060010;
    public static final int abc_secondary_text_material_dark = 0x7f060011;
    public static final int abc_secondary_text_material_light = 0x7f060012;
    public static final int abc_tint_btn_checkable = 0x7f060013;
    public static final int abc_tint_default = 0x7f060014;
    public static final int abc_tint_edittext = 0x7f060015;
    public static final int abc_tint_seek_thumb = 0x7f060016;
    public static final int abc_tint_spinner = 0x7f060017;
    public static final int abc_tint_switch_track = 0x7f060018;
    /**
     * The two suffix variants here sit at 0x7f060019 and 0x7f06001a. They are separate resources,
     * and neither ID is derived from the other.
     */
    public static final int accent_material_dark = 0x7f060019;
    public static final int accent_material_light = 0x7f06001a;
    /**
     * Entry numbers are not contiguous: this one is 0x7f06001c, while the entry before it is
     * 0x7f06001a. Code must always use the named field and never reach a neighbour by adding or
     * subtracting from an ID.
     */
    public static final int action_footer = 0x7f06001c;
    public static final int actionbar_red = 0x7f06001d;
    public static final int application_background_color = 0x7f06001e;
    public static final int average_divider = 0x7f06001f;
    public static final int backdrop = 0x7f060020;
    public static final int background_color = 0x7f060021;
    public static final int background_floating_material_dark = 0x7f060022;
    public static final int background_floating_material_light = 0x7f060023;
    public static final int background_grey = 0x7f060024;
    public static final int background_material_dark = 0x7f060025;
    public static final int background_material_light = 0x7f060026;
    /**
     * This base name is followed by `_backdrop`, `_bold`, `_bright` and `_light` on consecutive
     * IDs, 0x7f060027 to 0x7f06002b. The same five-name pattern recurs for casetta, cash, cork,
     * glass, golden, grapevine and smoke. Code that builds such names from a base plus a suffix
     * works only while each family keeps all five names.
     */
    public static final int barrel = 0x7f060027;
    public static final int barrel_backdrop = 0x7f060028;
    public static final int barrel_bold = 0x7f060029;
    public static final int barrel_bright = 0x7f06002a;
    public static final int barrel_light = 0x7f06002b;
    public static final int basic_filter_divider = 0x7f06002c;
    public static final int basic_filter_header = 0x7f06002d;
    /**
     * The names here and below are listed roughly alphabetically, and their IDs rise down the list
     * in the same order, 0x7f06002e onward.
     */
    public static final int black_text = 0x7f06002e;
    public static final int blackberries = 0x7f06002f;
    public static final int blackfruit = 0x7f060030;
    public static final int blue_teal = 0x7f060031;
    public static final int bright_foreground_disabled_material_dark = 0x7f060032;
    public static final int bright_foreground_disabled_material_light = 0x7f060033;
    public static final int bright_foreground_inverse_material_dark = 0x7f060034;
    public static final int bright_foreground_inverse_material_light = 0x7f060035;
    public static final int bright_foreground_material_dark = 0x7f060036;
    public static final int bright_foreground_material_light = 0x7f060037;
    /**
     * The four `browser_actions_` entries run 0x7f060038 to 0x7f06003b. The next entry jumps to
     * 0x7f06003e, another skip in the numbering.
     */
    public static final int browser_actions_bg_grey = 0x7f060038;
    public static final int browser_actions_divider_color = 0x7f060039;
    public static final int browser_actions_text_color = 0x7f06003a;
    public static final int browser_actions_title_color = 0x7f06003b;
    public static final int button_material_dark = 0x7f06003e;
    public static final int button_material_light = 0x7f06003f;
    public static final int camera_bg_color = 0x7f060040;
    /**
     * This single-word name has its own ID, 0x7f060041, independent of any family group in this
     * class.
     */
    public static final int caramel = 0x7f060041;
    public static final int cardview_dark_background = 0x7f060042;
    public static final int cardview_light_background = 0x7f060043;
    public static final int cardview_shadow_end_color = 0x7f060044;
    public static final int cardview_shadow_start_color = 0x7f060045;
    /**
     * This is the second five-name family, 0x7f060046 to 0x7f06004a, with the same suffixes as the
     * barrel group. Its IDs are unrelated to barrel's, so a family must be reached through its own
     * fields.
     */
    public static final int casetta = 0x7f060046;
    public static final int casetta_backdrop = 0x7f060047;
    public static final int casetta_bold = 0x7f060048;
    public static final int casetta_bright = 0x7f060049;
    public static final int casetta_light = 0x7f06004a;
    /**
     * This is the third five-name family, 0x7f06004b to 0x7f06004f. It follows immediately after
     * casetta with no skipped entry between the groups.
     */
    public static final int cash = 0x7f06004b;
    public static final int cash_backdrop = 0x7f06004c;
    public static final int cash_bold = 0x7f06004d;
    public static final int cash_bright = 0x7f06004e;
    public static final int cash_light = 0x7f06004f;
    public static final int change_year = 0x7f060050;
    public static final int chapter_number_border_color = 0x7f060051;
    public static final int checkbox_text = 0x7f060052;
    public static final int chocolate = 0x7f060053;
    public static final int citrus = 0x7f060054;
    /**
     * These camelCase names are kept exactly as declared, because a field name must equal its
     * resource name. Renaming a field here alone would no longer match the resource it is meant to
     * reach.
     */
    public static final int colorAccent = 0x7f060055;
    public static final int colorPrimary = 0x7f060056;
    public static final int colorPrimaryDark = 0x7f060057;
    /**
     * The name is used as it stands. Its ID, 0x7f060058, is only a lookup key, and the color it
     * resolves to comes from the resource definition, not from this field.
     */
    public static final int color_B0ADAB = 0x7f060058;
    public static final int color_bottom_blue = 0x7f060059;
    /**
     * The `com_facebook_` prefixed entries run on consecutive IDs from 0x7f06005a to 0x7f060069.
     * They sit among the app's other color IDs, and the prefix groups the names only
     * alphabetically.
     */
    public static final int com_facebook_blue = 0x7f06005a;
    public static final int com_facebook_button_background_color = 0x7f06005b;
    public static final int com_facebook_button_background_color_disabled = 0x7f06005c;
    public static final int com_facebook_button_background_color_pressed = 0x7f06005d;
    public static final int com_facebook_button_send_background_color = 0x7f06005e;
    public static final int com_facebook_button_send_background_color_pressed = 0x7f06005f;
    public static final int com_facebook_button_text_color = 0x7f060060;
    public static final int com_facebook_device_auth_text = 0x7f060061;
    public static final int com_facebook_likeboxcountview_border_color = 0x7f060062;
    public static final int com_facebook_likeboxcountview_text_color = 0x7f060063;
    public static final int com_facebook_likeview_text_color = 0x7f060064;
    public static final int com_facebook_messenger_blue = 0x7f060065;
    public static final int com_facebook_primary_button_disabled_text_color = 0x7f060066;
    public static final int com_facebook_primary_button_pressed_text_color = 0x7f060067;
    public static final int com_facebook_primary_button_text_color = 0x7f060068;
    public static final int com_facebook_send_button_text_color = 0x7f060069;
    public static final int com_smart_login_code = 0x7f06006a;
    /**
     * The `common_google_signin_btn_text_` entries form two parallel sets of five, a base name
     * plus `_default`, `_disabled`, `_focused` and `_pressed`. The dark set is 0x7f06006b to
     * 0x7f06006f and the light set is 0x7f060070 to 0x7f060074. The single `_tint` entry follows
     * them.
     */
    public static final int common_google_signin_btn_text_dark = 0x7f06006b;
    public static final int common_google_signin_btn_text_dark_default = 0x7f06006c;
    public static final int common_google_signin_btn_text_dark_disabled = 0x7f06006d;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f06006e;
    public static final int common_google_signin_btn_text_dark_pressed = 0x7f06006f;
    public static final int common_google_signin_btn_text_light = 0x7f060070;
    public static final int common_google_signin_btn_text_light_default = 0x7f060071;
    public static final int common_google_signin_btn_text_light_disabled = 0x7f060072;
    public static final int common_google_signin_btn_text_light_focused = 0x7f060073;
    public static final int common_google_signin_btn_text_light_pressed = 0x7f060074;
    public static final int common_google_signin_btn_tint = 0x7f060075;
    public static final int control_highlight_material = 0x7f060076;
    /**
     * This is the fourth five-name family, 0x7f060077 to 0x7f06007b.
     */
    public static final int cork = 0x7f060077;
    public static final int cork_backdrop = 0x7f060078;
    public static final int cork_bold = 0x7f060079;
    public static final int cork_bright = 0x7f06007a;
    public static final int cork_light = 0x7f06007b;
    public static final int critic_icon = 0x7f06007c;
    public static final int critic_icon_subtext = 0x7f06007d;
    public static final int custom_tab = 0x7f06007e;
    /**
     * Two gray names here take 0x7f06007f and 0x7f060080. The following field jumps to 0x7f060082.
     */
    public static final int dark_gray = 0x7f06007f;
    public static final int dark_gray_new_to_white = 0x7f060080;
    /**
     * The extra spaces before the equals sign do not matter to the compiler. The value is still
     * the constant 0x7f060082.
     */
    public static final int dark_text        = 0x7f060082;
    /**
     * The `deals_` entries are not consecutive: this one is 0x7f060085, and the next is
     * 0x7f06008b. The four subscribe entries then run 0x7f06008b to 0x7f06008e.
     */
    public static final int deals_badge_border = 0x7f060085;
    public static final int deals_subscribe_accent = 0x7f06008b;
    public static final int deals_subscribe_background = 0x7f06008c;
    public static final int deals_subscribe_email = 0x7f06008d;
    public static final int deals_subscribe_error = 0x7f06008e;
    /**
     * The `default_*_indicator_` entries cover circle, line, title and underline variants on
     * consecutive IDs from 0x7f06008f to 0x7f060097. Each variant has its own ID even where the
     * suffixes match, such as selected_color.
     */
    public static final int default_circle_indicator_fill_color = 0x7f06008f;
    public static final int default_circle_indicator_page_color = 0x7f060090;
    public static final int default_circle_indicator_stroke_color = 0x7f060091;
    public static final int default_line_indicator_selected_color = 0x7f060092;
    public static final int default_line_indicator_unselected_color = 0x7f060093;
    public static final int default_title_indicator_footer_color = 0x7f060094;
    public static final int default_title_indicator_selected_color = 0x7f060095;
    public static final int default_title_indicator_text_color = 0x7f060096;
    public static final int default_underline_indicator_selected_color = 0x7f060097;
    public static final int default_user_background = 0x7f060098;
    public static final int dependency_explanation_background = 0x7f060099;
    public static final int dependency_explanation_divider = 0x7f06009a;
    /**
     * The `design_` entries run 0x7f06009b to 0x7f0600a7. The shadow and stroke entries come in
     * start, mid, end, top, inner and outer variants, and each is a separate lookup.
     */
    public static final int design_bottom_navigation_shadow_color = 0x7f06009b;
    public static final int design_default_color_primary = 0x7f06009c;
    public static final int design_default_color_primary_dark = 0x7f06009d;
    public static final int design_error = 0x7f06009e;
    public static final int design_fab_shadow_end_color = 0x7f06009f;
    public static final int design_fab_shadow_mid_color = 0x7f0600a0;
    public static final int design_fab_shadow_start_color = 0x7f0600a1;
    public static final int design_fab_stroke_end_inner_color = 0x7f0600a2;
    public static final int design_fab_stroke_end_outer_color = 0x7f0600a3;
    public static final int design_fab_stroke_top_inner_color = 0x7f0600a4;
    public static final int design_fab_stroke_top_outer_color = 0x7f0600a5;
    public static final int design_snackbar_background_color = 0x7f0600a6;
    public static final int design_tint_password_toggle = 0x7f0600a7;
    public static final int dim_foreground_disabled_material_dark = 0x7f0600a8;
    public static final int dim_foreground_disabled_material_light = 0x7f0600a9;
    public static final int dim_foreground_material_dark = 0x7f0600aa;
    public static final int dim_foreground_material_light = 0x7f0600ab;
    /**
     * Five divider names occupy 0x7f0600ac to 0x7f0600b0. Names that differ only by a digit or
     * suffix, such as divider2_color and divider_color, are distinct resources.
     */
    public static final int divider2_color = 0x7f0600ac;
    public static final int divider3_color = 0x7f0600ad;
    public static final int divider_color = 0x7f0600ae;
    public static final int divider_color_light = 0x7f0600af;
    public static final int divider_color_view = 0x7f0600b0;
    /**
     * This single-word entry is a separate resource from the `flavor_group_dried_fruit` pair
     * further down. The two have different IDs, 0x7f0600b1 against 0x7f0600d1, and changing one
     * does not change the other.
     */
    public static final int driedfruit = 0x7f0600b1;
    public static final int drop_shadow = 0x7f0600b2;
    public static final int earthy = 0x7f0600b3;
    public static final int editor_pick_background = 0x7f0600b4;
    public static final int editor_pick_text = 0x7f0600b5;
    /**
     * The numbering skips here: editor_pick_text is 0x7f0600b5 and this entry is 0x7f0600b7.
     */
    public static final int editors_note = 0x7f0600b7;
    public static final int empty = 0x7f0600b8;
    public static final int engagement_card_19_background = 0x7f0600b9;
    public static final int enthusiast = 0x7f0600ba;
    public static final int error_color_material_dark = 0x7f0600bb;
    public static final int error_color_material_light = 0x7f0600bc;
    public static final int expert = 0x7f0600bd;
    public static final int expert_rating = 0x7f0600be;
    public static final int explain_price_background = 0x7f0600bf;
    public static final int explorer = 0x7f0600c0;
    /**
     * Two similarly named blue entries, 0x7f0600c1 and 0x7f0600c2, are separate resources.
     * Choosing one over the other can change the color shown.
     */
    public static final int facebook_blue = 0x7f0600c1;
    public static final int fb_blue = 0x7f0600c2;
    /**
     * The `filter_chip_` entries start at 0x7f0600c4, one past a skipped value after fb_blue at
     * 0x7f0600c2. They then run without gaps to filter_tab at 0x7f0600cc.
     */
    public static final int filter_chip_background = 0x7f0600c4;
    public static final int filter_chip_border = 0x7f0600c5;
    public static final int filter_chip_border_state = 0x7f0600c6;
    public static final int filter_chip_highlight_text = 0x7f0600c7;
    public static final int filter_chip_selected_background = 0x7f0600c8;
    public static final int filter_chip_text = 0x7f0600c9;
    public static final int filter_inner_chip_background = 0x7f0600ca;
    public static final int filter_search_background = 0x7f0600cb;
    public static final int filter_tab = 0x7f0600cc;
    /**
     * The flavor groups come in pairs, a base name followed by the same name with `_primary`, on
     * adjacent IDs. For black_fruit, 0x7f0600cd is followed by 0x7f0600ce. There are thirteen such
     * pairs through vegetal, so code that picks a group's color must choose between the pair's two
     * fields explicitly.
     */
    public static final int flavor_group_black_fruit = 0x7f0600cd;
    public static final int flavor_group_black_fruit_primary = 0x7f0600ce;
    public static final int flavor_group_citrus_fruit = 0x7f0600cf;
    public static final int flavor_group_citrus_fruit_primary = 0x7f0600d0;
    public static final int flavor_group_dried_fruit = 0x7f0600d1;
    public static final int flavor_group_dried_fruit_primary = 0x7f0600d2;
    public static final int flavor_group_earth = 0x7f0600d3;
    public static final int flavor_group_earth_primary = 0x7f0600d4;
    public static final int flavor_group_floral = 0x7f0600d5;
    public static final int flavor_group_floral_primary = 0x7f0600d6;
    /**
     * Here the pair is the base name at 0x7f0600d7 and the `_primary` name at 0x7f0600d8. The
     * unprefixed single-word entry with the same stem is elsewhere and has a different ID.
     */
    public static final int flavor_group_microbio = 0x7f0600d7;
    public static final int flavor_group_microbio_primary = 0x7f0600d8;
    public static final int flavor_group_non_oak = 0x7f0600d9;
    public static final int flavor_group_non_oak_primary = 0x7f0600da;
    public static final int flavor_group_oak = 0x7f0600db;
    public static final int flavor_group_oak_primary = 0x7f0600dc;
    public static final int flavor_group_red_fruit = 0x7f0600dd;
    public static final int flavor_group_red_fruit_primary = 0x7f0600de;
    public static final int flavor_group_spices = 0x7f0600df;
    public static final int flavor_group_spices_primary = 0x7f0600e0;
    public static final int flavor_group_tree_fruit = 0x7f0600e1;
    public static final int flavor_group_tree_fruit_primary = 0x7f0600e2;
    public static final int flavor_group_tropical_fruit = 0x7f0600e3;
    public static final int flavor_group_tropical_fruit_primary = 0x7f0600e4;
    /**
     * The last flavor pair is 0x7f0600e5 and 0x7f0600e6. The listing then returns to single-word
     * names such as floral, whose ID 0x7f0600e7 differs from the prefixed floral pair at
     * 0x7f0600d5 and 0x7f0600d6.
     */
    public static final int flavor_group_vegetal = 0x7f0600e5;
    public static final int flavor_group_vegetal_primary = 0x7f0600e6;
    public static final int floral = 0x7f0600e7;
    /**
     * Three `follow_` entries take 0x7f0600e8 to 0x7f0600ea. The next entry skips to 0x7f0600ec.
     */
    public static final int follow_button = 0x7f0600e8;
    public static final int follow_green = 0x7f0600e9;
    public static final int follow_requested = 0x7f0600ea;
    public static final int foreground_material_dark = 0x7f0600ec;
    public static final int foreground_material_light = 0x7f0600ed;
    public static final int frame = 0x7f0600ee;
    /**
     * This is the fifth five-name family, 0x7f0600ef to 0x7f0600f3.
     */
    public static final int glass = 0x7f0600ef;
    public static final int glass_backdrop = 0x7f0600f0;
    public static final int glass_bold = 0x7f0600f1;
    public static final int glass_bright = 0x7f0600f2;
    public static final int glass_light = 0x7f0600f3;
    /**
     * This is the sixth five-name family, 0x7f0600f4 to 0x7f0600f8.
     */
    public static final int golden = 0x7f0600f4;
    public static final int golden_backdrop = 0x7f0600f5;
    public static final int golden_bold = 0x7f0600f6;
    public static final int golden_bright = 0x7f0600f7;
    public static final int golden_light = 0x7f0600f8;
    /**
     * This is the seventh five-name family. It starts at 0x7f060103, well past golden_light at
     * 0x7f0600f8, which shows again that IDs cannot be reached from a neighbour's value.
     */
    public static final int grapevine = 0x7f060103;
    public static final int grapevine_backdrop = 0x7f060104;
    public static final int grapevine_bold = 0x7f060105;
    public static final int grapevine_bright = 0x7f060106;
    public static final int grapevine_light = 0x7f060107;
    public static final int gray_color_dark = 0x7f060108;
    public static final int gray_color_light = 0x7f060109;
    public static final int gray_text = 0x7f06010a;
    public static final int green_text = 0x7f06010b;
    /**
     * The spelling differs from gray_text above. The two are separate resources at 0x7f06010a and
     * 0x7f06010d.
     */
    public static final int grey_text = 0x7f06010d;
    public static final int group_item_rating_star = 0x7f06010e;
    public static final int guide_blue = 0x7f06010f;
    /**
     * The twelve `highlight_type_` entries run on consecutive IDs from 0x7f060110 to 0x7f06011b,
     * in alphabetical order of their suffixes. Any mapping from a highlight type to its color has
     * to name each field rather than offset from the first one.
     */
    public static final int highlight_type_award_winning = 0x7f060110;
    public static final int highlight_type_best_user_rated = 0x7f060111;
    public static final int highlight_type_cheapest_available = 0x7f060112;
    public static final int highlight_type_critic_favorite = 0x7f060113;
    public static final int highlight_type_latest_available = 0x7f060114;
    public static final int highlight_type_most_user_rated = 0x7f060115;
    public static final int highlight_type_oldest_available = 0x7f060116;
    public static final int highlight_type_price_discounted = 0x7f060117;
    public static final int highlight_type_price_qpr = 0x7f060118;
    public static final int highlight_type_top_listed = 0x7f060119;
    public static final int highlight_type_top_ranked = 0x7f06011a;
    public static final int highlight_type_wsa_winning = 0x7f06011b;
    public static final int highlighted_text_material_dark = 0x7f06011c;
    public static final int highlighted_text_material_light = 0x7f06011d;
    public static final int home_country = 0x7f06011e;
    /**
     * The largest skip in the list falls here. home_country is 0x7f06011e and this entry is
     * 0x7f0601b3.
     */
    public static final int ice_pack_thumb_tint = 0x7f0601b3;
    public static final int ice_pack_track_tint = 0x7f0601b4;
    public static final int icon_grey = 0x7f0601b5;
    public static final int info_zone_header_text = 0x7f0601b8;
    public static final int interactive_text = 0x7f0601b9;
    /**
     * Names with `_to_` in them, here and in the light_text group below, are plain resource names
     * like any other. Each is a single ID.
     */
    public static final int interactive_text_to_dark_text = 0x7f0601ba;
    public static final int light_light_grey = 0x7f0601bc;
    /**
     * As with dark_text, the padding before the equals sign is ignored. The constant is
     * 0x7f0601bd.
     */
    public static final int light_text        = 0x7f0601bd;
    public static final int light_text_to_dark_text = 0x7f0601be;
    public static final int magic_grey = 0x7f0601c0;
    public static final int market_section_icon_fill = 0x7f0601c3;
    /**
     * The `material_` entries follow text order of their numeric suffixes, not numeric order.
     * material_grey_100 is 0x7f0601c9 and material_grey_50 is 0x7f0601cb, so the suffix number
     * says nothing about where an ID falls.
     */
    public static final int material_blue_grey_800 = 0x7f0601c4;
    public static final int material_blue_grey_900 = 0x7f0601c5;
    public static final int material_blue_grey_950 = 0x7f0601c6;
    public static final int material_deep_teal_200 = 0x7f0601c7;
    public static final int material_deep_teal_500 = 0x7f0601c8;
    public static final int material_grey_100 = 0x7f0601c9;
    public static final int material_grey_300 = 0x7f0601ca;
    public static final int material_grey_50 = 0x7f0601cb;
    public static final int material_grey_600 = 0x7f0601cc;
    public static final int material_grey_800 = 0x7f0601cd;
    public static final int material_grey_850 = 0x7f0601ce;
    public static final int material_grey_900 = 0x7f0601cf;
    public static final int medium_light_grey_text = 0x7f0601d0;
    public static final int merchant_logo_border = 0x7f0601d1;
    public static final int microbio = 0x7f0601d2;
    public static final int minimum_order = 0x7f0601d3;
    /**
     * The `mtrl_` prefixed entries run unbroken from 0x7f0601d4 to 0x7f0601ed. Entries named with
     * `_selector` are still single IDs in this class, and whatever they resolve to is defined by
     * the resource itself.
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 0x7f0601d4;
    public static final int mtrl_bottom_nav_item_tint = 0x7f0601d5;
    public static final int mtrl_btn_bg_color_disabled = 0x7f0601d6;
    public static final int mtrl_btn_bg_color_selector = 0x7f0601d7;
    public static final int mtrl_btn_ripple_color = 0x7f0601d8;
    public static final int mtrl_btn_stroke_color_selector = 0x7f0601d9;
    public static final int mtrl_btn_text_btn_ripple_color = 0x7f0601da;
    public static final int mtrl_btn_text_color_disabled = 0x7f0601db;
    public static final int mtrl_btn_text_color_selector = 0x7f0601dc;
    public static final int mtrl_btn_transparent_bg_color = 0x7f0601dd;
    public static final int mtrl_chip_background_color = 0x7f0601de;
    public static final int mtrl_chip_close_icon_tint = 0x7f0601df;
    public static final int mtrl_chip_ripple_color = 0x7f0601e0;
    public static final int mtrl_chip_text_color = 0x7f0601e1;
    public static final int mtrl_fab_ripple_color = 0x7f0601e2;
    public static final int mtrl_scrim_color = 0x7f0601e3;
    public static final int mtrl_tabs_colored_ripple_color = 0x7f0601e4;
    public static final int mtrl_tabs_icon_color_selector = 0x7f0601e5;
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f0601e6;
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f0601e7;
    public static final int mtrl_tabs_ripple_color = 0x7f0601e8;
    public static final int mtrl_text_btn_text_color_selector = 0x7f0601e9;
    public static final int mtrl_textinput_default_box_stroke_color = 0x7f0601ea;
    public static final int mtrl_textinput_disabled_color = 0x7f0601eb;
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f0601ec;
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f0601ed;
    public static final int my_text_color = 0x7f0601ee;
    /**
     * Like floral and earthy, this single-word name is separate from the `flavor_group_non_oak`
     * pair. Its ID is 0x7f0601ef, against 0x7f0600d9 and 0x7f0600da for the pair.
     */
    public static final int nonoak = 0x7f0601ef;
    public static final int notification_action_color_filter = 0x7f0601f0;
    public static final int notification_icon_bg_color = 0x7f0601f1;
    public static final int notification_material_background_media_default_color = 0x7f0601f2;
    public static final int notification_red = 0x7f0601f3;
    public static final int oaky = 0x7f0601f4;
    public static final int option_item_divider = 0x7f0601f5;
    public static final int orange_divider = 0x7f0601f6;
    public static final int orange_divider_opacity = 0x7f0601f7;
    public static final int orange_validity_color = 0x7f0601f8;
    public static final int pepper = 0x7f0601f9;
    public static final int percentage_price_drop_text_color = 0x7f0601fa;
    /**
     * The pie chart entries sort by their word suffix, so they are not in counting order: red_one
     * is 0x7f0601fc, red_three is 0x7f0601fd and red_two is 0x7f0601fe. Code that turns a slice
     * index into a color must pick the named field. Adding 1 to red_one would give red_three.
     */
    public static final int pieChart_other = 0x7f0601fb;
    public static final int pieChart_red_one = 0x7f0601fc;
    public static final int pieChart_red_three = 0x7f0601fd;
    public static final int pieChart_red_two = 0x7f0601fe;
    public static final int pieChart_white_one = 0x7f0601ff;
    public static final int pieChart_white_three = 0x7f060200;
    public static final int pieChart_white_two = 0x7f060201;
    /**
     * Two near-identical name sets exist, `place_autocomplete_` at 0x7f060202 to 0x7f060207 and
     * `places_autocomplete_` from 0x7f060208 on. Matching suffixes in the two sets are still
     * distinct resources.
     */
    public static final int place_autocomplete_prediction_primary_text = 0x7f060202;
    public static final int place_autocomplete_prediction_primary_text_highlight = 0x7f060203;
    public static final int place_autocomplete_prediction_secondary_text = 0x7f060204;
    public static final int place_autocomplete_search_hint = 0x7f060205;
    public static final int place_autocomplete_search_text = 0x7f060206;
    public static final int place_autocomplete_separator = 0x7f060207;
    public static final int places_autocomplete_error_button = 0x7f060208;
    public static final int places_autocomplete_error_message = 0x7f060209;
    public static final int places_autocomplete_fullscreen_background = 0x7f06020a;
    public static final int places_autocomplete_list_background = 0x7f06020b;
    public static final int places_autocomplete_prediction_primary_text = 0x7f06020c;
    public static final int places_autocomplete_prediction_primary_text_highlight = 0x7f06020d;
    public static final int places_autocomplete_prediction_secondary_text = 0x7f06020e;
    public static final int places_autocomplete_progress_tint = 0x7f06020f;
    public static final int places_autocomplete_search_hint = 0x7f060210;
    public static final int places_autocomplete_search_text = 0x7f060211;
    public static final int places_autocomplete_separator = 0x7f060212;
    /**
     * The four `places_text_` entries take 0x7f060213 to 0x7f060216. The digits in their names are
     * part of the names only.
     */
    public static final int places_text_black_alpha_26 = 0x7f060213;
    public static final int places_text_black_alpha_87 = 0x7f060214;
    public static final int places_text_white_alpha_26 = 0x7f060215;
    public static final int places_text_white_alpha_87 = 0x7f060216;
    public static final int places_ui_default_primary = 0x7f060217;
    public static final int places_ui_default_primary_dark = 0x7f060218;
    public static final int places_ui_default_text = 0x7f060219;
    public static final int plums = 0x7f06021a;
    public static final int preference_fallback_accent_color = 0x7f06021b;
    public static final int premium_accent = 0x7f06021c;
    public static final int premium_landing_accent = 0x7f06021d;
    public static final int premium_landing_circle = 0x7f06021e;
    /**
     * The numbering skips here: premium_landing_circle is 0x7f06021e and this entry is 0x7f060220.
     */
    public static final int premium_white = 0x7f060220;
    public static final int price_agent_background = 0x7f060221;
    public static final int price_badge_color = 0x7f060222;
    public static final int primary_dark_material_dark = 0x7f060223;
    public static final int primary_dark_material_light = 0x7f060224;
    public static final int primary_material_dark = 0x7f060225;
    public static final int primary_material_light = 0x7f060226;
    public static final int primary_text_default_material_dark = 0x7f060227;
    public static final int primary_text_default_material_light = 0x7f060228;
    public static final int primary_text_disabled_material_dark = 0x7f060229;
    public static final int primary_text_disabled_material_light = 0x7f06022a;
    public static final int promo_grey = 0x7f06022b;
    /**
     * Each `quantum_` hue lists its shades in text order, so 100 through 400 come before 50. For
     * amber, 100 is 0x7f06022c, 50 is 0x7f060230 and 500 is 0x7f060231. An ID therefore cannot be
     * computed from a shade number, and each shade must be named.
     */
    public static final int quantum_amber100 = 0x7f06022c;
    public static final int quantum_amber200 = 0x7f06022d;
    public static final int quantum_amber300 = 0x7f06022e;
    public static final int quantum_amber400 = 0x7f06022f;
    public static final int quantum_amber50 = 0x7f060230;
    public static final int quantum_amber500 = 0x7f060231;
    public static final int quantum_amber600 = 0x7f060232;
    public static final int quantum_amber700 = 0x7f060233;
    public static final int quantum_amber800 = 0x7f060234;
    public static final int quantum_amber900 = 0x7f060235;
    public static final int quantum_amberA100 = 0x7f060236;
    public static final int quantum_amberA200 = 0x7f060237;
    public static final int quantum_amberA400 = 0x7f060238;
    public static final int quantum_amberA700 = 0x7f060239;
    /**
     * The `quantum_black_` entries use word suffixes rather than shade numbers: 100, divider,
     * hint_text, secondary_text and text, on 0x7f06023a to 0x7f06023e. They mirror the
     * `quantum_white_` group further down.
     */
    public static final int quantum_black_100 = 0x7f06023a;
    public static final int quantum_black_divider = 0x7f06023b;
    public static final int quantum_black_hint_text = 0x7f06023c;
    public static final int quantum_black_secondary_text = 0x7f06023d;
    public static final int quantum_black_text = 0x7f06023e;
    /**
     * Not every hue has the same set of names. This one has no bare base name and no A-entries,
     * but adds 950 after 900.
     */
    public static final int quantum_bluegrey100 = 0x7f06023f;
    public static final int quantum_bluegrey200 = 0x7f060240;
    public static final int quantum_bluegrey300 = 0x7f060241;
    public static final int quantum_bluegrey400 = 0x7f060242;
    public static final int quantum_bluegrey50 = 0x7f060243;
    public static final int quantum_bluegrey500 = 0x7f060244;
    public static final int quantum_bluegrey600 = 0x7f060245;
    public static final int quantum_bluegrey700 = 0x7f060246;
    public static final int quantum_bluegrey800 = 0x7f060247;
    public static final int quantum_bluegrey900 = 0x7f060248;
    public static final int quantum_bluegrey950 = 0x7f060249;
    /**
     * This hue has a bare base name and shades 50 to 900 but no A-entries. It is eleven fields,
     * 0x7f06024a to 0x7f060254. A lookup table over hues cannot assume the same shades exist for
     * each.
     */
    public static final int quantum_brown = 0x7f06024a;
    public static final int quantum_brown100 = 0x7f06024b;
    public static final int quantum_brown200 = 0x7f06024c;
    public static final int quantum_brown300 = 0x7f06024d;
    public static final int quantum_brown400 = 0x7f06024e;
    public static final int quantum_brown50 = 0x7f06024f;
    public static final int quantum_brown500 = 0x7f060250;
    public static final int quantum_brown600 = 0x7f060251;
    public static final int quantum_brown700 = 0x7f060252;
    public static final int quantum_brown800 = 0x7f060253;
    public static final int quantum_brown900 = 0x7f060254;
    /**
     * This hue has the full pattern: a bare name, 100 to 900 with 50 in text order, then A100,
     * A200, A400 and A700. That is fifteen fields, 0x7f060255 to 0x7f060263.
     */
    public static final int quantum_cyan = 0x7f060255;
    public static final int quantum_cyan100 = 0x7f060256;
    public static final int quantum_cyan200 = 0x7f060257;
    public static final int quantum_cyan300 = 0x7f060258;
    public static final int quantum_cyan400 = 0x7f060259;
    public static final int quantum_cyan50 = 0x7f06025a;
    public static final int quantum_cyan500 = 0x7f06025b;
    public static final int quantum_cyan600 = 0x7f06025c;
    public static final int quantum_cyan700 = 0x7f06025d;
    public static final int quantum_cyan800 = 0x7f06025e;
    public static final int quantum_cyan900 = 0x7f06025f;
    public static final int quantum_cyanA100 = 0x7f060260;
    public static final int quantum_cyanA200 = 0x7f060261;
    public static final int quantum_cyanA400 = 0x7f060262;
    public static final int quantum_cyanA700 = 0x7f060263;
    public static final int quantum_deeporange = 0x7f060264;
    public static final int quantum_deeporange100 = 0x7f060265;
    public static final int quantum_deeporange200 = 0x7f060266;
    public static final int quantum_deeporange300 = 0x7f060267;
    public static final int quantum_deeporange400 = 0x7f060268;
    public static final int quantum_deeporange50 = 0x7f060269;
    public static final int quantum_deeporange500 = 0x7f06026a;
    public static final int quantum_deeporange600 = 0x7f06026b;
    public static final int quantum_deeporange700 = 0x7f06026c;
    public static final int quantum_deeporange800 = 0x7f06026d;
    public static final int quantum_deeporange900 = 0x7f06026e;
    public static final int quantum_deeporangeA100 = 0x7f06026f;
    public static final int quantum_deeporangeA200 = 0x7f060270;
    public static final int quantum_deeporangeA400 = 0x7f060271;
    public static final int quantum_deeporangeA700 = 0x7f060272;
    public static final int quantum_deeppurple = 0x7f060273;
    public static final int quantum_deeppurple100 = 0x7f060274;
    public static final int quantum_deeppurple200 = 0x7f060275;
    public static final int quantum_deeppurple300 = 0x7f060276;
    public static final int quantum_deeppurple400 = 0x7f060277;
    public static final int quantum_deeppurple50 = 0x7f060278;
    public static final int quantum_deeppurple500 = 0x7f060279;
    public static final int quantum_deeppurple600 = 0x7f06027a;
    public static final int quantum_deeppurple700 = 0x7f06027b;
    public static final int quantum_deeppurple800 = 0x7f06027c;
    public static final int quantum_deeppurple900 = 0x7f06027d;
    public static final int quantum_deeppurpleA100 = 0x7f06027e;
    public static final int quantum_deeppurpleA200 = 0x7f06027f;
    public static final int quantum_deeppurpleA400 = 0x7f060280;
    public static final int quantum_deeppurpleA700 = 0x7f060281;
    /**
     * Two error entries stand apart from the numbered hues, 0x7f060282 and 0x7f060283.
     */
    public static final int quantum_error_dark = 0x7f060282;
    public static final int quantum_error_light = 0x7f060283;
    /**
     * The hues starting with `goog` are separate resources from the plain-named hues, for example
     * quantum_googyellow against quantum_yellow further down. Each has its own fifteen IDs.
     */
    public static final int quantum_googblue = 0x7f060284;
    public static final int quantum_googblue100 = 0x7f060285;
    public static final int quantum_googblue200 = 0x7f060286;
    public static final int quantum_googblue300 = 0x7f060287;
    public static final int quantum_googblue400 = 0x7f060288;
    public static final int quantum_googblue50 = 0x7f060289;
    public static final int quantum_googblue500 = 0x7f06028a;
    public static final int quantum_googblue600 = 0x7f06028b;
    public static final int quantum_googblue700 = 0x7f06028c;
    public static final int quantum_googblue800 = 0x7f06028d;
    public static final int quantum_googblue900 = 0x7f06028e;
    public static final int quantum_googblueA100 = 0x7f06028f;
    public static final int quantum_googblueA200 = 0x7f060290;
    public static final int quantum_googblueA400 = 0x7f060291;
    public static final int quantum_googblueA700 = 0x7f060292;
    public static final int quantum_googgreen = 0x7f060293;
    public static final int quantum_googgreen100 = 0x7f060294;
    public static final int quantum_googgreen200 = 0x7f060295;
    public static final int quantum_googgreen300 = 0x7f060296;
    public static final int quantum_googgreen400 = 0x7f060297;
    public static final int quantum_googgreen50 = 0x7f060298;
    public static final int quantum_googgreen500 = 0x7f060299;
    public static final int quantum_googgreen600 = 0x7f06029a;
    public static final int quantum_googgreen700 = 0x7f06029b;
    public static final int quantum_googgreen800 = 0x7f06029c;
    public static final int quantum_googgreen900 = 0x7f06029d;
    public static final int quantum_googgreenA100 = 0x7f06029e;
    public static final int quantum_googgreenA200 = 0x7f06029f;
    public static final int quantum_googgreenA400 = 0x7f0602a0;
    public static final int quantum_googgreenA700 = 0x7f0602a1;
    public static final int quantum_googred = 0x7f0602a2;
    public static final int quantum_googred100 = 0x7f0602a3;
    public static final int quantum_googred200 = 0x7f0602a4;
    public static final int quantum_googred300 = 0x7f0602a5;
    public static final int quantum_googred400 = 0x7f0602a6;
    public static final int quantum_googred50 = 0x7f0602a7;
    public static final int quantum_googred500 = 0x7f0602a8;
    public static final int quantum_googred600 = 0x7f0602a9;
    public static final int quantum_googred700 = 0x7f0602aa;
    public static final int quantum_googred800 = 0x7f0602ab;
    public static final int quantum_googred900 = 0x7f0602ac;
    public static final int quantum_googredA100 = 0x7f0602ad;
    public static final int quantum_googredA200 = 0x7f0602ae;
    public static final int quantum_googredA400 = 0x7f0602af;
    public static final int quantum_googredA700 = 0x7f0602b0;
    public static final int quantum_googyellow = 0x7f0602b1;
    public static final int quantum_googyellow100 = 0x7f0602b2;
    public static final int quantum_googyellow200 = 0x7f0602b3;
    public static final int quantum_googyellow300 = 0x7f0602b4;
    public static final int quantum_googyellow400 = 0x7f0602b5;
    public static final int quantum_googyellow50 = 0x7f0602b6;
    public static final int quantum_googyellow500 = 0x7f0602b7;
    public static final int quantum_googyellow600 = 0x7f0602b8;
    public static final int quantum_googyellow700 = 0x7f0602b9;
    public static final int quantum_googyellow800 = 0x7f0602ba;
    public static final int quantum_googyellow900 = 0x7f0602bb;
    public static final int quantum_googyellowA100 = 0x7f0602bc;
    public static final int quantum_googyellowA200 = 0x7f0602bd;
    public static final int quantum_googyellowA400 = 0x7f0602be;
    public static final int quantum_googyellowA700 = 0x7f0602bf;
    /**
     * The grey hue has no A-entries. After its shades it has greyblack1000 and greywhite1000, at
     * 0x7f0602cb and 0x7f0602cc.
     */
    public static final int quantum_grey = 0x7f0602c0;
    public static final int quantum_grey100 = 0x7f0602c1;
    public static final int quantum_grey200 = 0x7f0602c2;
    public static final int quantum_grey300 = 0x7f0602c3;
    public static final int quantum_grey400 = 0x7f0602c4;
    public static final int quantum_grey50 = 0x7f0602c5;
    public static final int quantum_grey500 = 0x7f0602c6;
    public static final int quantum_grey600 = 0x7f0602c7;
    public static final int quantum_grey700 = 0x7f0602c8;
    public static final int quantum_grey800 = 0x7f0602c9;
    public static final int quantum_grey900 = 0x7f0602ca;
    public static final int quantum_greyblack1000 = 0x7f0602cb;
    public static final int quantum_greywhite1000 = 0x7f0602cc;
    public static final int quantum_indigo = 0x7f0602cd;
    public static final int quantum_indigo100 = 0x7f0602ce;
    public static final int quantum_indigo200 = 0x7f0602cf;
    public static final int quantum_indigo300 = 0x7f0602d0;
    public static final int quantum_indigo400 = 0x7f0602d1;
    public static final int quantum_indigo50 = 0x7f0602d2;
    public static final int quantum_indigo500 = 0x7f0602d3;
    public static final int quantum_indigo600 = 0x7f0602d4;
    public static final int quantum_indigo700 = 0x7f0602d5;
    public static final int quantum_indigo800 = 0x7f0602d6;
    public static final int quantum_indigo900 = 0x7f0602d7;
    public static final int quantum_indigoA100 = 0x7f0602d8;
    public static final int quantum_indigoA200 = 0x7f0602d9;
    public static final int quantum_indigoA400 = 0x7f0602da;
    public static final int quantum_indigoA700 = 0x7f0602db;
    public static final int quantum_lightblue = 0x7f0602dc;
    public static final int quantum_lightblue100 = 0x7f0602dd;
    public static final int quantum_lightblue200 = 0x7f0602de;
    public static final int quantum_lightblue300 = 0x7f0602df;
    public static final int quantum_lightblue400 = 0x7f0602e0;
    public static final int quantum_lightblue50 = 0x7f0602e1;
    public static final int quantum_lightblue500 = 0x7f0602e2;
    public static final int quantum_lightblue600 = 0x7f0602e3;
    public static final int quantum_lightblue700 = 0x7f0602e4;
    public static final int quantum_lightblue800 = 0x7f0602e5;
    public static final int quantum_lightblue900 = 0x7f0602e6;
    public static final int quantum_lightblueA100 = 0x7f0602e7;
    public static final int quantum_lightblueA200 = 0x7f0602e8;
    public static final int quantum_lightblueA400 = 0x7f0602e9;
    public static final int quantum_lightblueA700 = 0x7f0602ea;
    public static final int quantum_lightgreen = 0x7f0602eb;
    public static final int quantum_lightgreen100 = 0x7f0602ec;
    public static final int quantum_lightgreen200 = 0x7f0602ed;
    public static final int quantum_lightgreen300 = 0x7f0602ee;
    public static final int quantum_lightgreen400 = 0x7f0602ef;
    public static final int quantum_lightgreen50 = 0x7f0602f0;
    public static final int quantum_lightgreen500 = 0x7f0602f1;
    public static final int quantum_lightgreen600 = 0x7f0602f2;
    public static final int quantum_lightgreen700 = 0x7f0602f3;
    public static final int quantum_lightgreen800 = 0x7f0602f4;
    public static final int quantum_lightgreen900 = 0x7f0602f5;
    public static final int quantum_lightgreenA100 = 0x7f0602f6;
    public static final int quantum_lightgreenA200 = 0x7f0602f7;
    public static final int quantum_lightgreenA400 = 0x7f0602f8;
    public static final int quantum_lightgreenA700 = 0x7f0602f9;
    public static final int quantum_lime = 0x7f0602fa;
    public static final int quantum_lime100 = 0x7f0602fb;
    public static final int quantum_lime200 = 0x7f0602fc;
    public static final int quantum_lime300 = 0x7f0602fd;
    public static final int quantum_lime400 = 0x7f0602fe;
    public static final int quantum_lime50 = 0x7f0602ff;
    public static final int quantum_lime500 = 0x7f060300;
    public static final int quantum_lime600 = 0x7f060301;
    public static final int quantum_lime700 = 0x7f060302;
    public static final int quantum_lime800 = 0x7f060303;
    public static final int quantum_lime900 = 0x7f060304;
    public static final int quantum_limeA100 = 0x7f060305;
    public static final int quantum_limeA200 = 0x7f060306;
    public static final int quantum_limeA400 = 0x7f060307;
    public static final int quantum_limeA700 = 0x7f060308;
    public static final int quantum_orange = 0x7f060309;
    public static final int quantum_orange100 = 0x7f06030a;
    public static final int quantum_orange200 = 0x7f06030b;
    public static final int quantum_orange300 = 0x7f06030c;
    public static final int quantum_orange400 = 0x7f06030d;
    public static final int quantum_orange50 = 0x7f06030e;
    public static final int quantum_orange500 = 0x7f06030f;
    public static final int quantum_orange600 = 0x7f060310;
    public static final int quantum_orange700 = 0x7f060311;
    public static final int quantum_orange800 = 0x7f060312;
    public static final int quantum_orange900 = 0x7f060313;
    public static final int quantum_orangeA100 = 0x7f060314;
    public static final int quantum_orangeA200 = 0x7f060315;
    public static final int quantum_orangeA400 = 0x7f060316;
    public static final int quantum_orangeA700 = 0x7f060317;
    /**
     * This hue again has the full fifteen-field pattern, 0x7f060318 to 0x7f060326, with 50 placed
     * after 400.
     */
    public static final int quantum_pink = 0x7f060318;
    public static final int quantum_pink100 = 0x7f060319;
    public static final int quantum_pink200 = 0x7f06031a;
    public static final int quantum_pink300 = 0x7f06031b;
    public static final int quantum_pink400 = 0x7f06031c;
    public static final int quantum_pink50 = 0x7f06031d;
    public static final int quantum_pink500 = 0x7f06031e;
    public static final int quantum_pink600 = 0x7f06031f;
    public static final int quantum_pink700 = 0x7f060320;
    public static final int quantum_pink800 = 0x7f060321;
    public static final int quantum_pink900 = 0x7f060322;
    public static final int quantum_pinkA100 = 0x7f060323;
    public static final int quantum_pinkA200 = 0x7f060324;
    public static final int quantum_pinkA400 = 0x7f060325;
    public static final int quantum_pinkA700 = 0x7f060326;
    public static final int quantum_purple = 0x7f060327;
    public static final int quantum_purple100 = 0x7f060328;
    public static final int quantum_purple200 = 0x7f060329;
    public static final int quantum_purple300 = 0x7f06032a;
    public static final int quantum_purple400 = 0x7f06032b;
    public static final int quantum_purple50 = 0x7f06032c;
    public static final int quantum_purple500 = 0x7f06032d;
    public static final int quantum_purple600 = 0x7f06032e;
    public static final int quantum_purple700 = 0x7f06032f;
    public static final int quantum_purple800 = 0x7f060330;
    public static final int quantum_purple900 = 0x7f060331;
    public static final int quantum_purpleA100 = 0x7f060332;
    public static final int quantum_purpleA200 = 0x7f060333;
    public static final int quantum_purpleA400 = 0x7f060334;
    public static final int quantum_purpleA700 = 0x7f060335;
    public static final int quantum_teal = 0x7f060336;
    public static final int quantum_teal100 = 0x7f060337;
    public static final int quantum_teal200 = 0x7f060338;
    public static final int quantum_teal300 = 0x7f060339;
    public static final int quantum_teal400 = 0x7f06033a;
    public static final int quantum_teal50 = 0x7f06033b;
    public static final int quantum_teal500 = 0x7f06033c;
    public static final int quantum_teal600 = 0x7f06033d;
    public static final int quantum_teal700 = 0x7f06033e;
    public static final int quantum_teal800 = 0x7f06033f;
    public static final int quantum_teal900 = 0x7f060340;
    public static final int quantum_tealA100 = 0x7f060341;
    public static final int quantum_tealA200 = 0x7f060342;
    public static final int quantum_tealA400 = 0x7f060343;
    public static final int quantum_tealA700 = 0x7f060344;
    /**
     * The three `vanilla` hues have no bare base name. Each has fourteen fields: 100 to 900 with
     * 50 in text order, and A100 to A700.
     */
    public static final int quantum_vanillablue100 = 0x7f060345;
    public static final int quantum_vanillablue200 = 0x7f060346;
    public static final int quantum_vanillablue300 = 0x7f060347;
    public static final int quantum_vanillablue400 = 0x7f060348;
    public static final int quantum_vanillablue50 = 0x7f060349;
    public static final int quantum_vanillablue500 = 0x7f06034a;
    public static final int quantum_vanillablue600 = 0x7f06034b;
    public static final int quantum_vanillablue700 = 0x7f06034c;
    public static final int quantum_vanillablue800 = 0x7f06034d;
    public static final int quantum_vanillablue900 = 0x7f06034e;
    public static final int quantum_vanillablueA100 = 0x7f06034f;
    public static final int quantum_vanillablueA200 = 0x7f060350;
    public static final int quantum_vanillablueA400 = 0x7f060351;
    public static final int quantum_vanillablueA700 = 0x7f060352;
    public static final int quantum_vanillagreen100 = 0x7f060353;
    public static final int quantum_vanillagreen200 = 0x7f060354;
    public static final int quantum_vanillagreen300 = 0x7f060355;
    public static final int quantum_vanillagreen400 = 0x7f060356;
    public static final int quantum_vanillagreen50 = 0x7f060357;
    public static final int quantum_vanillagreen500 = 0x7f060358;
    public static final int quantum_vanillagreen600 = 0x7f060359;
    public static final int quantum_vanillagreen700 = 0x7f06035a;
    public static final int quantum_vanillagreen800 = 0x7f06035b;
    public static final int quantum_vanillagreen900 = 0x7f06035c;
    public static final int quantum_vanillagreenA100 = 0x7f06035d;
    public static final int quantum_vanillagreenA200 = 0x7f06035e;
    public static final int quantum_vanillagreenA400 = 0x7f06035f;
    public static final int quantum_vanillagreenA700 = 0x7f060360;
    public static final int quantum_vanillared100 = 0x7f060361;
    public static final int quantum_vanillared200 = 0x7f060362;
    public static final int quantum_vanillared300 = 0x7f060363;
    public static final int quantum_vanillared400 = 0x7f060364;
    public static final int quantum_vanillared50 = 0x7f060365;
    public static final int quantum_vanillared500 = 0x7f060366;
    public static final int quantum_vanillared600 = 0x7f060367;
    public static final int quantum_vanillared700 = 0x7f060368;
    public static final int quantum_vanillared800 = 0x7f060369;
    public static final int quantum_vanillared900 = 0x7f06036a;
    public static final int quantum_vanillaredA100 = 0x7f06036b;
    public static final int quantum_vanillaredA200 = 0x7f06036c;
    public static final int quantum_vanillaredA400 = 0x7f06036d;
    public static final int quantum_vanillaredA700 = 0x7f06036e;
    /**
     * The `quantum_white_` entries mirror the `quantum_black_` suffixes, 0x7f06036f to 0x7f060373.
     * Changing one set does not affect the other.
     */
    public static final int quantum_white_100 = 0x7f06036f;
    public static final int quantum_white_divider = 0x7f060370;
    public static final int quantum_white_hint_text = 0x7f060371;
    public static final int quantum_white_secondary_text = 0x7f060372;
    public static final int quantum_white_text = 0x7f060373;
    /**
     * This hue is separate from quantum_googyellow above. Its fifteen IDs run 0x7f060374 to
     * 0x7f060382, ending the `quantum_` block.
     */
    public static final int quantum_yellow = 0x7f060374;
    public static final int quantum_yellow100 = 0x7f060375;
    public static final int quantum_yellow200 = 0x7f060376;
    public static final int quantum_yellow300 = 0x7f060377;
    public static final int quantum_yellow400 = 0x7f060378;
    public static final int quantum_yellow50 = 0x7f060379;
    public static final int quantum_yellow500 = 0x7f06037a;
    public static final int quantum_yellow600 = 0x7f06037b;
    public static final int quantum_yellow700 = 0x7f06037c;
    public static final int quantum_yellow800 = 0x7f06037d;
    public static final int quantum_yellow900 = 0x7f06037e;
    public static final int quantum_yellowA100 = 0x7f06037f;
    public static final int quantum_yellowA200 = 0x7f060380;
    public static final int quantum_yellowA400 = 0x7f060381;
    public static final int quantum_yellowA700 = 0x7f060382;
    public static final int queued_search_btn_bg = 0x7f060383;
    public static final int quiz_question_background = 0x7f060384;
    public static final int raspberries = 0x7f060385;
    public static final int recommendationsBackLayoutBgColor = 0x7f060386;
    /**
     * The numbering skips around here: recommendationsBackLayoutBgColor is 0x7f060386, this entry
     * is 0x7f06038b, and redberries is 0x7f06038d.
     */
    public static final int red_new = 0x7f06038b;
    public static final int redberries = 0x7f06038d;
    public static final int redfruit = 0x7f06038e;
    public static final int reportinfo = 0x7f06038f;
    public static final int ripple_material_dark = 0x7f060390;
    public static final int ripple_material_light = 0x7f060391;
    /**
     * This family has six names, not five. `_dark` sits between `_bright` and `_light`, on
     * 0x7f060392 to 0x7f060397, so code built only on the five-suffix pattern would never reach
     * it.
     */
    public static final int ruby = 0x7f060392;
    public static final int ruby_backdrop = 0x7f060393;
    public static final int ruby_bold = 0x7f060394;
    public static final int ruby_bright = 0x7f060395;
    public static final int ruby_dark = 0x7f060396;
    public static final int ruby_light = 0x7f060397;
    /**
     * The dark search set has five entries, 0x7f060399 to 0x7f06039d. The light set below has six,
     * because it adds background2, so the two sets cannot be paired by position.
     */
    public static final int search_dark_background = 0x7f060399;
    public static final int search_dark_hint = 0x7f06039a;
    public static final int search_dark_icon = 0x7f06039b;
    public static final int search_dark_text = 0x7f06039c;
    public static final int search_dark_text_highlight = 0x7f06039d;
    public static final int search_light_background = 0x7f06039e;
    public static final int search_light_background2 = 0x7f06039f;
    public static final int search_light_hint = 0x7f0603a0;
    public static final int search_light_icon = 0x7f0603a1;
    public static final int search_light_text = 0x7f0603a2;
    public static final int search_light_text_highlight = 0x7f0603a3;
    public static final int search_shadow_layout = 0x7f0603a4;
    public static final int secondary_button_border = 0x7f0603a5;
    public static final int secondary_text_default_material_dark = 0x7f0603a6;
    public static final int secondary_text_default_material_light = 0x7f0603a7;
    public static final int secondary_text_disabled_material_dark = 0x7f0603a8;
    public static final int secondary_text_disabled_material_light = 0x7f0603a9;
    /**
     * The numbering skips on both sides here: this entry is 0x7f0603ab, and sky_blue_text is
     * 0x7f0603ae.
     */
    public static final int settings_subheader_color = 0x7f0603ab;
    public static final int sky_blue_text = 0x7f0603ae;
    public static final int slide_text_color = 0x7f0603af;
    public static final int sliding_backg = 0x7f0603b0;
    /**
     * This is the last five-name family, 0x7f0603b1 to 0x7f0603b5.
     */
    public static final int smoke = 0x7f0603b1;
    public static final int smoke_backdrop = 0x7f0603b2;
    public static final int smoke_bold = 0x7f0603b3;
    public static final int smoke_bright = 0x7f0603b4;
    public static final int smoke_light = 0x7f0603b5;
    public static final int snackbar_red = 0x7f0603b6;
    public static final int special_soltator_offer = 0x7f0603b7;
    public static final int special_soltator_offer_expiry_time = 0x7f0603b8;
    public static final int spices = 0x7f0603b9;
    public static final int strawberries = 0x7f0603ba;
    /**
     * The `stripe_3ds2_` entries take 0x7f0603bb to 0x7f0603c7. The other `stripe_` names continue
     * to 0x7f0603d5, with dark and default variants held as separate IDs.
     */
    public static final int stripe_3ds2_accent = 0x7f0603bb;
    public static final int stripe_3ds2_background = 0x7f0603bc;
    public static final int stripe_3ds2_chevron = 0x7f0603bd;
    public static final int stripe_3ds2_control_activated = 0x7f0603be;
    public static final int stripe_3ds2_divider = 0x7f0603bf;
    public static final int stripe_3ds2_primary = 0x7f0603c0;
    public static final int stripe_3ds2_primary_dark = 0x7f0603c1;
    public static final int stripe_3ds2_text_color = 0x7f0603c2;
    public static final int stripe_3ds2_text_color_primary = 0x7f0603c3;
    public static final int stripe_3ds2_text_edit = 0x7f0603c4;
    public static final int stripe_3ds2_text_info_toggled = 0x7f0603c5;
    public static final int stripe_3ds2_text_input_fill = 0x7f0603c6;
    public static final int stripe_3ds2_text_input_hint = 0x7f0603c7;
    public static final int stripe_accent_color_default = 0x7f0603c8;
    public static final int stripe_add_payment_method_pressed = 0x7f0603c9;
    public static final int stripe_color_text_secondary_default = 0x7f0603ca;
    public static final int stripe_color_text_unselected_primary_default = 0x7f0603cb;
    public static final int stripe_color_text_unselected_secondary_default = 0x7f0603cc;
    public static final int stripe_control_normal_color_default = 0x7f0603cd;
    public static final int stripe_error_text_dark_theme = 0x7f0603ce;
    public static final int stripe_error_text_light_theme = 0x7f0603cf;
    public static final int stripe_swipe_start_payment_method = 0x7f0603d0;
    public static final int stripe_swipe_threshold_payment_method = 0x7f0603d1;
    public static final int stripe_text_color_secondary = 0x7f0603d2;
    public static final int stripe_title_text_color = 0x7f0603d3;
    public static final int stripe_toolbar_color_default = 0x7f0603d4;
    public static final int stripe_toolbar_color_default_dark = 0x7f0603d5;
    /**
     * The four numbered indicator entries are consecutive, 0x7f0603d7 to 0x7f0603da. Their digits
     * are in counting order here only because one to four sort the same as text.
     */
    public static final int swipe_refresh_layout_indicator_color_1 = 0x7f0603d7;
    public static final int swipe_refresh_layout_indicator_color_2 = 0x7f0603d8;
    public static final int swipe_refresh_layout_indicator_color_3 = 0x7f0603d9;
    public static final int swipe_refresh_layout_indicator_color_4 = 0x7f0603da;
    /**
     * The switch thumb entries come in dark and light pairs for the disabled, plain and normal
     * states, 0x7f0603db to 0x7f0603e0. A light lookup and a dark lookup each need their own
     * field.
     */
    public static final int switch_thumb_disabled_material_dark = 0x7f0603db;
    public static final int switch_thumb_disabled_material_light = 0x7f0603dc;
    public static final int switch_thumb_material_dark = 0x7f0603dd;
    public static final int switch_thumb_material_light = 0x7f0603de;
    public static final int switch_thumb_normal_material_dark = 0x7f0603df;
    public static final int switch_thumb_normal_material_light = 0x7f0603e0;
    public static final int take_quiz = 0x7f0603e1;
    public static final int takeover_background = 0x7f0603e2;
    public static final int tap_highlighting = 0x7f0603e3;
    public static final int tooltip_background_dark = 0x7f0603e5;
    public static final int tooltip_background_light = 0x7f0603e6;
    public static final int top_right_button_text_disabled = 0x7f0603e7;
    public static final int toplist_header_text = 0x7f0603e8;
    /**
     * Both transparency-named entries are IDs like any other, at 0x7f0603e9 and 0x7f0603ea. The
     * color each resolves to depends on the resource definition.
     */
    public static final int transparent = 0x7f0603e9;
    public static final int transparent_fifty_percent = 0x7f0603ea;
    public static final int treefruit = 0x7f0603eb;
    public static final int tropical = 0x7f0603ec;
    /**
     * Another large skip falls here: tropical is 0x7f0603ec, this entry is 0x7f060404, and the
     * next jumps to 0x7f06041e.
     */
    public static final int twitter_blue = 0x7f060404;
    public static final int vanilla = 0x7f06041e;
    public static final int vc_green = 0x7f06041f;
    public static final int vegetal = 0x7f060420;
    public static final int viognier = 0x7f060421;
    /**
     * This name breaks the alphabetical order of the list by sitting between viognier and the
     * `vpi__` names. Its ID, 0x7f060422, still fits the rising sequence between 0x7f060421 and
     * 0x7f060423.
     */
    public static final int soltator_price_agent_text_color = 0x7f060422;
    /**
     * The double underscore in these names is part of each name, as declared. The ten `vpi__`
     * entries run 0x7f060423 to 0x7f06042c.
     */
    public static final int vpi__background_holo_dark = 0x7f060423;
    public static final int vpi__background_holo_light = 0x7f060424;
    public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f060425;
    public static final int vpi__bright_foreground_disabled_holo_light = 0x7f060426;
    public static final int vpi__bright_foreground_holo_dark = 0x7f060427;
    public static final int vpi__bright_foreground_holo_light = 0x7f060428;
    public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f060429;
    public static final int vpi__bright_foreground_inverse_holo_light = 0x7f06042a;
    public static final int vpi__dark_theme = 0x7f06042b;
    public static final int vpi__light_theme = 0x7f06042c;
    /**
     * The `wallet_` entries take 0x7f06042d to 0x7f060439, in holo dark and light variants. The
     * two variants do not come in full pairs: several names exist only for one of them.
     */
    public static final int wallet_bright_foreground_disabled_holo_light = 0x7f06042d;
    public static final int wallet_bright_foreground_holo_dark = 0x7f06042e;
    public static final int wallet_bright_foreground_holo_light = 0x7f06042f;
    public static final int wallet_dim_foreground_disabled_holo_dark = 0x7f060430;
    public static final int wallet_dim_foreground_holo_dark = 0x7f060431;
    public static final int wallet_highlighted_text_holo_dark = 0x7f060432;
    public static final int wallet_highlighted_text_holo_light = 0x7f060433;
    public static final int wallet_hint_foreground_holo_dark = 0x7f060434;
    public static final int wallet_hint_foreground_holo_light = 0x7f060435;
    public static final int wallet_holo_blue_light = 0x7f060436;
    public static final int wallet_link_text_light = 0x7f060437;
    public static final int wallet_primary_text_holo_light = 0x7f060438;
    public static final int wallet_secondary_text_holo_dark = 0x7f060439;
    /**
     * This name and white_text are separate resources, at 0x7f06043a and 0x7f06043b.
     */
    public static final int white = 0x7f06043a;
    public static final int white_text = 0x7f06043b;
    /**
     * The four numbered entries are consecutive, 0x7f06043c to 0x7f06043f. Each digit suffix is
     * only part of a name, so a caller must select the field by name.
     */
    public static final int white_text_10 = 0x7f06043c;
    public static final int white_text_20 = 0x7f06043d;
    public static final int white_text_50 = 0x7f06043e;
    public static final int white_text_70 = 0x7f06043f;
    /**
     * The numbering skips again: white_text_70 is 0x7f06043f and this entry is 0x7f060441.
     */
    public static final int wine_shelf_indicator_page_color = 0x7f060441;
    public static final int winelist_item_background_color = 0x7f060442;
    /**
     * This is the highest ID in the class, 0x7f060443. A new color would be given its own ID when
     * this class is produced, so no new value should be added here by hand, counting up from this
     * one.
     */
    public static final int winelist_line_color = 0x7f060443;
}
