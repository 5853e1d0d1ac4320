/*
 * Holds the integer handles for the app's color resources, one public static final int per named
 * color, so other code can refer to a color by field name rather than by raw number. Every value
 * shares the upper sixteen bits 0x7f06 and differs only in the lower sixteen, which under
 * Android's resource ID layout places all of them in one package and one resource type. Most
 * fields are constants written inline, while 43 are blank finals that the static initializer at
 * the end fills in, which makes them ordinary runtime fields rather than compile-time constants.
 * The class has no methods and only supplies values.
 */
package com.soltator.android.views;

/**
 * Declared final, so it cannot be subclassed. The implicit default constructor could still create
 * an instance, but that instance would carry no state because every field is static.
 */
public final class R$color {
    /**
     * Value 0x7f0603db comes directly after swipe_refresh_layout_indicator_color_4 (0x7f0603da,
     * set in the static block) and directly before switch_thumb_disabled_material_light
     * (0x7f0603dc, declared near the end), so declaration order in this class does not follow ID
     * order.
     */
    public static final int switch_thumb_disabled_material_dark = 0x7f0603db;
    public static final int tap_highlighting = 0x7f0603e3;
    public static final int tooltip_background_dark = 0x7f0603e5;
    public static final int tooltip_background_light = 0x7f0603e6;
    public static final int top_right_button_text_disabled = 0x7f0603e7;
    public static final int toplist_header_text = 0x7f0603e8;
    /**
     * A blank final with no initializer. The assignment of 0x7f0603e9 in the static block is its
     * only write, and the compiler demands exactly one such assignment. Because it is not a
     * constant expression, it cannot serve as a switch case label or an annotation value, and
     * other classes read it at run time instead of having it inlined.
     */
    public static final int transparent;
    /**
     * Sits at 0x7f0603ea, one above transparent (0x7f0603e9) and one below treefruit (0x7f0603eb),
     * so inline and static-block fields interleave within a single numbering run.
     */
    public static final int transparent_fifty_percent = 0x7f0603ea;
    public static final int treefruit = 0x7f0603eb;
    /**
     * Another blank final. Its static-block value 0x7f0603ec continues the run directly after
     * treefruit (0x7f0603eb).
     */
    public static final int tropical;
    public static final int twitter_blue = 0x7f060404;
    public static final int vanilla = 0x7f06041e;
    public static final int vc_green;
    public static final int vegetal;
    public static final int viognier = 0x7f060421;
    /**
     * Takes 0x7f060422, between viognier (0x7f060421) and the first vpi__ field (0x7f060423),
     * although its name does not fall between those two names alphabetically.
     */
    public static final int soltator_price_agent_text_color = 0x7f060422;
    /**
     * The ten vpi__ fields run consecutively from 0x7f060423 to 0x7f06042c. Each holo_dark entry
     * is immediately followed by its holo_light partner, and vpi__dark_theme and vpi__light_theme
     * close the run.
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
     * Starts a cluster of consecutive IDs: white 0x7f06043a, white_text 0x7f06043b, white_text_10
     * 0x7f06043c, white_text_20 0x7f06043d, white_text_50 0x7f06043e and white_text_70 0x7f06043f.
     * Two of these, white_text and white_text_50, get their values in the static block.
     */
    public static final int white = 0x7f06043a;
    /**
     * Blank final. When another class reads white_text, R$color is initialized first, so the
     * static block has already stored 0x7f06043b by the time the read completes.
     */
    public static final int white_text;
    public static final int white_text_10 = 0x7f06043c;
    public static final int white_text_20 = 0x7f06043d;
    /**
     * Also assigned in the static block (0x7f06043e). Unlike its _10, _20 and _70 siblings, its
     * value is not copied into the classes that reference it, so a change here reaches those
     * classes without recompiling them.
     */
    public static final int white_text_50;
    public static final int white_text_70 = 0x7f06043f;
    public static final int wine_shelf_indicator_page_color = 0x7f060441;
    public static final int winelist_item_background_color = 0x7f060442;
    /**
     * Holds the highest value in the class, 0x7f060443, set by the last statement of the static
     * block. The two fields just above take 0x7f060441 and 0x7f060442.
     */
    public static final int winelist_line_color;
    /**
     * Holds the lowest value in the class, 0x7f060000. Its lower sixteen bits are zero, so it is
     * entry zero of this resource type even though it is declared in the middle of the class.
     */
    public static final int TextView_color = 0x7f060000;
    /**
     * The abc_ fields fill 0x7f060001 through 0x7f060018 without a break. That is twenty-four
     * consecutive entries, starting right after TextView_color.
     */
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
     * The dark and light variants sit in adjacent slots, 0x7f060019 then 0x7f06001a. The same
     * dark-before-light pairing recurs in the other *_material_dark and *_material_light pairs,
     * such as button_material at 0x7f06003e and 0x7f06003f.
     */
    public static final int accent_material_dark = 0x7f060019;
    public static final int accent_material_light = 0x7f06001a;
    public static final int action_footer = 0x7f06001c;
    /**
     * Declared without a value and set to 0x7f06001d by the first statement of the static block.
     * That value falls between action_footer (0x7f06001c) and application_background_color
     * (0x7f06001e).
     */
    public static final int actionbar_red;
    public static final int application_background_color = 0x7f06001e;
    public static final int average_divider = 0x7f06001f;
    public static final int backdrop = 0x7f060020;
    /**
     * Blank final that the static block sets to 0x7f060021, and background_grey below gets
     * 0x7f060024 the same way. Together with the inline fields, the IDs from backdrop (0x7f060020)
     * through background_material_light (0x7f060026) stay contiguous across both styles of
     * declaration.
     */
    public static final int background_color;
    public static final int background_floating_material_dark = 0x7f060022;
    public static final int background_floating_material_light = 0x7f060023;
    public static final int background_grey;
    public static final int background_material_dark = 0x7f060025;
    public static final int background_material_light = 0x7f060026;
    /**
     * Heads a five-member family: the bare name is 0x7f060027, followed by _backdrop, _bold,
     * _bright and _light at 0x7f060028 through 0x7f06002b. The casetta, cash, cork, glass, golden,
     * grapevine and smoke families repeat exactly this suffix set and order in five consecutive
     * IDs.
     */
    public static final int barrel = 0x7f060027;
    public static final int barrel_backdrop = 0x7f060028;
    public static final int barrel_bold = 0x7f060029;
    public static final int barrel_bright = 0x7f06002a;
    public static final int barrel_light = 0x7f06002b;
    public static final int black_text = 0x7f06002e;
    /**
     * Assigned 0x7f06002f in the static block, which places it between black_text (0x7f06002e) and
     * blackfruit (0x7f060030).
     */
    public static final int blackberries;
    public static final int blackfruit = 0x7f060030;
    public static final int blue_teal = 0x7f060031;
    public static final int bright_foreground_disabled_material_dark = 0x7f060032;
    public static final int bright_foreground_disabled_material_light = 0x7f060033;
    public static final int bright_foreground_inverse_material_dark = 0x7f060034;
    public static final int bright_foreground_inverse_material_light = 0x7f060035;
    public static final int bright_foreground_material_dark = 0x7f060036;
    public static final int bright_foreground_material_light = 0x7f060037;
    public static final int browser_actions_bg_grey = 0x7f060038;
    public static final int browser_actions_divider_color = 0x7f060039;
    public static final int browser_actions_text_color = 0x7f06003a;
    public static final int browser_actions_title_color = 0x7f06003b;
    public static final int button_material_dark = 0x7f06003e;
    public static final int button_material_light = 0x7f06003f;
    public static final int camera_bg_color = 0x7f060040;
    public static final int caramel = 0x7f060041;
    public static final int cardview_dark_background = 0x7f060042;
    public static final int cardview_light_background = 0x7f060043;
    public static final int cardview_shadow_end_color = 0x7f060044;
    public static final int cardview_shadow_start_color = 0x7f060045;
    /**
     * This family runs from 0x7f060046 to 0x7f06004a. The cash family follows immediately at
     * 0x7f06004b, so the two five-slot blocks sit back to back.
     */
    public static final int casetta = 0x7f060046;
    public static final int casetta_backdrop = 0x7f060047;
    public static final int casetta_bold = 0x7f060048;
    public static final int casetta_bright = 0x7f060049;
    public static final int casetta_light = 0x7f06004a;
    public static final int cash = 0x7f06004b;
    public static final int cash_backdrop = 0x7f06004c;
    public static final int cash_bold = 0x7f06004d;
    public static final int cash_bright = 0x7f06004e;
    public static final int cash_light = 0x7f06004f;
    public static final int change_year = 0x7f060050;
    public static final int chapter_number_border_color = 0x7f060051;
    public static final int checkbox_text = 0x7f060052;
    public static final int chocolate = 0x7f060053;
    /**
     * Blank final set to 0x7f060054. The colorPrimary and colorPrimaryDark fields below are also
     * static-block fields, at 0x7f060056 and 0x7f060057, so none of the three can appear in a
     * constant expression or a switch label.
     */
    public static final int citrus;
    public static final int colorPrimary;
    public static final int colorPrimaryDark;
    public static final int color_B0ADAB = 0x7f060058;
    public static final int color_bottom_blue = 0x7f060059;
    /**
     * The sixteen fields that share this name's prefix run without a gap from 0x7f06005a to
     * 0x7f060069. After them, com_smart_login_code takes 0x7f06006a.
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
     * The eleven common_google_signin_btn_ fields fill 0x7f06006b to 0x7f060075. A base _text_dark
     * entry comes before its _default, _disabled, _focused and _pressed variants, the _text_light
     * group repeats that shape, and _tint ends the run.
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
    public static final int cork = 0x7f060077;
    public static final int cork_backdrop = 0x7f060078;
    public static final int cork_bold = 0x7f060079;
    public static final int cork_bright = 0x7f06007a;
    public static final int cork_light = 0x7f06007b;
    public static final int critic_icon = 0x7f06007c;
    public static final int critic_icon_subtext = 0x7f06007d;
    public static final int custom_tab = 0x7f06007e;
    public static final int dark_gray = 0x7f06007f;
    public static final int dark_gray_new_to_white = 0x7f060080;
    /**
     * Set to 0x7f060082 in the static block. Every field declared here without an initializer
     * follows the same pattern: the declaration carries no value, and one later assignment
     * supplies it.
     */
    public static final int dark_text;
    public static final int deals_badge_border = 0x7f060085;
    /**
     * Its static-block value, 0x7f06008b, leads directly into deals_subscribe_background, _email
     * and _error at 0x7f06008c through 0x7f06008e.
     */
    public static final int deals_subscribe_accent;
    public static final int deals_subscribe_background = 0x7f06008c;
    public static final int deals_subscribe_email = 0x7f06008d;
    public static final int deals_subscribe_error = 0x7f06008e;
    /**
     * The default_*_indicator_* fields take 0x7f06008f to 0x7f060097 in order: three circle
     * entries, then two line entries, then three title entries, then one underline entry.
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
    public static final int divider2_color = 0x7f0600ac;
    public static final int divider3_color = 0x7f0600ad;
    public static final int divider_color = 0x7f0600ae;
    public static final int divider_color_light = 0x7f0600af;
    public static final int divider_color_view = 0x7f0600b0;
    public static final int driedfruit = 0x7f0600b1;
    public static final int drop_shadow = 0x7f0600b2;
    public static final int earthy;
    public static final int editor_pick_background = 0x7f0600b4;
    public static final int editor_pick_text = 0x7f0600b5;
    public static final int editors_note = 0x7f0600b7;
    /**
     * Holds an ordinary ID, 0x7f0600b8, assigned in the static block. The nearby enthusiast,
     * expert and explorer fields follow the same pattern, at 0x7f0600ba, 0x7f0600bd and
     * 0x7f0600c0.
     */
    public static final int empty;
    public static final int engagement_card_19_background = 0x7f0600b9;
    public static final int enthusiast;
    public static final int error_color_material_dark = 0x7f0600bb;
    public static final int error_color_material_light = 0x7f0600bc;
    public static final int expert;
    public static final int expert_rating = 0x7f0600be;
    public static final int explain_price_background = 0x7f0600bf;
    public static final int explorer;
    public static final int facebook_blue;
    public static final int fb_blue = 0x7f0600c2;
    /**
     * The filter chip fields form an unbroken run from 0x7f0600c4 to 0x7f0600ca. Within it,
     * background, highlight_text, text and inner_chip_background get their values in the static
     * block, while border, border_state and selected_background are inline.
     */
    public static final int filter_chip_background;
    public static final int filter_chip_border = 0x7f0600c5;
    public static final int filter_chip_border_state = 0x7f0600c6;
    public static final int filter_chip_highlight_text;
    public static final int filter_chip_selected_background = 0x7f0600c8;
    public static final int filter_chip_text;
    public static final int filter_inner_chip_background;
    public static final int filter_search_background = 0x7f0600cb;
    public static final int filter_tab = 0x7f0600cc;
    /**
     * Thirteen flavor groups fill 0x7f0600cd to 0x7f0600e6, each a base entry followed by its
     * _primary entry. For example, black_fruit is 0x7f0600cd and black_fruit_primary is
     * 0x7f0600ce, and vegetal closes the run at 0x7f0600e5 and 0x7f0600e6.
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
    public static final int flavor_group_vegetal = 0x7f0600e5;
    public static final int flavor_group_vegetal_primary = 0x7f0600e6;
    public static final int floral = 0x7f0600e7;
    public static final int follow_button = 0x7f0600e8;
    public static final int follow_green = 0x7f0600e9;
    public static final int follow_requested = 0x7f0600ea;
    public static final int foreground_material_dark = 0x7f0600ec;
    public static final int foreground_material_light = 0x7f0600ed;
    public static final int frame = 0x7f0600ee;
    public static final int glass = 0x7f0600ef;
    public static final int glass_backdrop = 0x7f0600f0;
    public static final int glass_bold = 0x7f0600f1;
    public static final int glass_bright = 0x7f0600f2;
    public static final int glass_light = 0x7f0600f3;
    public static final int golden = 0x7f0600f4;
    public static final int golden_backdrop = 0x7f0600f5;
    public static final int golden_bold = 0x7f0600f6;
    public static final int golden_bright = 0x7f0600f7;
    public static final int golden_light = 0x7f0600f8;
    public static final int grapevine = 0x7f060103;
    public static final int grapevine_backdrop = 0x7f060104;
    public static final int grapevine_bold = 0x7f060105;
    public static final int grapevine_bright = 0x7f060106;
    public static final int grapevine_light = 0x7f060107;
    public static final int gray_color_dark = 0x7f060108;
    public static final int gray_color_light = 0x7f060109;
    /**
     * gray_text (0x7f06010a) and grey_text (0x7f06010d) are separate fields with different IDs.
     * Swapping one spelling for the other therefore refers to a different resource.
     */
    public static final int gray_text;
    public static final int green_text = 0x7f06010b;
    public static final int grey_text;
    public static final int group_item_rating_star;
    public static final int guide_blue = 0x7f06010f;
    /**
     * The twelve highlight_type_ fields run from 0x7f060110 to 0x7f06011b without a break.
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
    public static final int ice_pack_thumb_tint = 0x7f0601b3;
    public static final int ice_pack_track_tint = 0x7f0601b4;
    public static final int icon_grey = 0x7f0601b5;
    /**
     * Its static-block value, 0x7f0601b9, sits directly below interactive_text_to_dark_text
     * (0x7f0601ba). In the same way, light_text (0x7f0601bd) sits directly below
     * light_text_to_dark_text (0x7f0601be).
     */
    public static final int interactive_text;
    public static final int interactive_text_to_dark_text = 0x7f0601ba;
    public static final int light_light_grey;
    public static final int light_text;
    public static final int light_text_to_dark_text = 0x7f0601be;
    public static final int magic_grey = 0x7f0601c0;
    public static final int market_section_icon_fill = 0x7f0601c3;
    /**
     * The material_ shades span 0x7f0601c4 to 0x7f0601cf. Within the grey set, material_grey_50
     * (0x7f0601cb) comes after material_grey_300 (0x7f0601ca), so the numeric suffixes do not put
     * the IDs in numeric order.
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
    public static final int minimum_order;
    /**
     * The mtrl_ fields form one contiguous block of twenty-six entries, from 0x7f0601d4 to
     * 0x7f0601ed. It begins right after minimum_order's static-block value, 0x7f0601d3.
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
     * The pieChart_ entries take 0x7f0601fb to 0x7f060201. The red set and the white set each run
     * _one, _three, _two in ID order, following the spelled-out suffixes rather than their numeric
     * order.
     */
    public static final int pieChart_other = 0x7f0601fb;
    public static final int pieChart_red_one = 0x7f0601fc;
    public static final int pieChart_red_three = 0x7f0601fd;
    public static final int pieChart_red_two = 0x7f0601fe;
    public static final int pieChart_white_one = 0x7f0601ff;
    public static final int pieChart_white_three = 0x7f060200;
    public static final int pieChart_white_two = 0x7f060201;
    public static final int plums = 0x7f06021a;
    public static final int preference_fallback_accent_color = 0x7f06021b;
    public static final int premium_accent;
    public static final int premium_landing_accent = 0x7f06021d;
    public static final int premium_landing_circle = 0x7f06021e;
    public static final int premium_white = 0x7f060220;
    public static final int price_agent_background = 0x7f060221;
    public static final int price_badge_color;
    public static final int primary_dark_material_dark = 0x7f060223;
    public static final int primary_dark_material_light = 0x7f060224;
    public static final int primary_material_dark = 0x7f060225;
    public static final int primary_material_light = 0x7f060226;
    public static final int primary_text_default_material_dark = 0x7f060227;
    public static final int primary_text_default_material_light = 0x7f060228;
    public static final int primary_text_disabled_material_dark = 0x7f060229;
    public static final int primary_text_disabled_material_light = 0x7f06022a;
    public static final int promo_grey = 0x7f06022b;
    public static final int queued_search_btn_bg = 0x7f060383;
    public static final int quiz_question_background = 0x7f060384;
    public static final int raspberries = 0x7f060385;
    public static final int recommendationsBackLayoutBgColor = 0x7f060386;
    public static final int red_new;
    public static final int redberries;
    public static final int redfruit = 0x7f06038e;
    public static final int reportinfo = 0x7f06038f;
    public static final int ripple_material_dark = 0x7f060390;
    public static final int ripple_material_light = 0x7f060391;
    /**
     * The ruby family spans 0x7f060392 to 0x7f060397 and has six members, adding _dark
     * (0x7f060396) to the usual suffix set. The bare name and ruby_light get their values in the
     * static block, so this family is split between inline and static-block declarations.
     */
    public static final int ruby;
    public static final int ruby_backdrop = 0x7f060393;
    public static final int ruby_bold = 0x7f060394;
    public static final int ruby_bright = 0x7f060395;
    public static final int ruby_dark = 0x7f060396;
    public static final int ruby_light;
    /**
     * The search_dark_ fields fill 0x7f060399 to 0x7f06039d, and the search_light_ fields follow
     * from 0x7f06039e to 0x7f0603a3. search_light_background2 sits right after
     * search_light_background.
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
    public static final int settings_subheader_color = 0x7f0603ab;
    public static final int sky_blue_text = 0x7f0603ae;
    public static final int slide_text_color = 0x7f0603af;
    public static final int sliding_backg = 0x7f0603b0;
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
     * The four indicator color fields are static-block values, 0x7f0603d7 to 0x7f0603da in suffix
     * order. They lead directly into switch_thumb_disabled_material_dark (0x7f0603db), which is
     * declared at the top of the class.
     */
    public static final int swipe_refresh_layout_indicator_color_1;
    public static final int swipe_refresh_layout_indicator_color_2;
    public static final int swipe_refresh_layout_indicator_color_3;
    public static final int swipe_refresh_layout_indicator_color_4;
    /**
     * Continues from its dark partner declared at the top of the class, at 0x7f0603dc. The
     * switch_thumb_ run ends with switch_thumb_normal_material_light at 0x7f0603e0.
     */
    public static final int switch_thumb_disabled_material_light = 0x7f0603dc;
    public static final int switch_thumb_material_dark = 0x7f0603dd;
    public static final int switch_thumb_material_light = 0x7f0603de;
    public static final int switch_thumb_normal_material_dark = 0x7f0603df;
    public static final int switch_thumb_normal_material_light = 0x7f0603e0;
    public static final int take_quiz = 0x7f0603e1;
    /**
     * The last declaration in the body, at 0x7f0603e2. The numbering continues with
     * tap_highlighting (0x7f0603e3) near the top of the class, so the field list wraps around
     * instead of running in ID order.
     */
    public static final int takeover_background = 0x7f0603e2;

    static {
        // Runs once, when R$color is initialized, and gives each of the 43 blank finals declared
        // above its only value. Each field declared without an initializer appears here exactly
        // once, as Java requires for static blank finals. Adding such a field therefore means
        // adding its assignment here, or the class will not compile. The order of these statements
        // does not matter because none of them reads another field.
        actionbar_red = 0x7f06001d;
        background_color = 0x7f060021;
        background_grey = 0x7f060024;
        blackberries = 0x7f06002f;
        citrus = 0x7f060054;
        colorPrimary = 0x7f060056;
        colorPrimaryDark = 0x7f060057;
        // Matches the declared dark_text, and each of the following statements likewise pairs one
        // name with one value. Misspelling a name here is a compile error rather than a silent new
        // field.
        dark_text = 0x7f060082;
        deals_subscribe_accent = 0x7f06008b;
        earthy = 0x7f0600b3;
        empty = 0x7f0600b8;
        enthusiast = 0x7f0600ba;
        expert = 0x7f0600bd;
        explorer = 0x7f0600c0;
        facebook_blue = 0x7f0600c1;
        filter_chip_background = 0x7f0600c4;
        filter_chip_highlight_text = 0x7f0600c7;
        filter_chip_text = 0x7f0600c9;
        filter_inner_chip_background = 0x7f0600ca;
        gray_text = 0x7f06010a;
        grey_text = 0x7f06010d;
        group_item_rating_star = 0x7f06010e;
        interactive_text = 0x7f0601b9;
        light_light_grey = 0x7f0601bc;
        light_text = 0x7f0601bd;
        minimum_order = 0x7f0601d3;
        premium_accent = 0x7f06021c;
        price_badge_color = 0x7f060222;
        red_new = 0x7f06038b;
        redberries = 0x7f06038d;
        ruby = 0x7f060392;
        ruby_light = 0x7f060397;
        // The four indicator colors are assigned in ascending order, 0x7f0603d7 to 0x7f0603da,
        // matching their _1 to _4 suffixes.
        swipe_refresh_layout_indicator_color_1 = 0x7f0603d7;
        swipe_refresh_layout_indicator_color_2 = 0x7f0603d8;
        swipe_refresh_layout_indicator_color_3 = 0x7f0603d9;
        swipe_refresh_layout_indicator_color_4 = 0x7f0603da;
        // transparent and tropical take 0x7f0603e9 and 0x7f0603ec. These values slot into the
        // inline run that also holds transparent_fifty_percent (0x7f0603ea) and treefruit
        // (0x7f0603eb).
        transparent = 0x7f0603e9;
        tropical = 0x7f0603ec;
        vc_green = 0x7f06041f;
        vegetal = 0x7f060420;
        // white_text and white_text_50 take 0x7f06043b and 0x7f06043e. These are the two slots in
        // the white cluster that the inline white, white_text_10, _20 and _70 fields leave open.
        white_text = 0x7f06043b;
        white_text_50 = 0x7f06043e;
        // The last assignment and the highest ID. Once this statement has run, the static block is
        // finished and all 43 blank finals hold their values.
        winelist_line_color = 0x7f060443;
    }
}
