/*
 * Holds int constants, one per string name, which other code passes around as identifiers for text
 * entries; the class has no methods, no instance fields and no logic. Every value is a hexadecimal
 * literal that starts with 0x7f11, and the value grows by exactly one from each declaration to the
 * next. The constants form two runs: 0x7f110198 through 0x7f11032c (405 names) and 0x7f1107ee
 * through 0x7f110956 (361 names). Each field is public static final with a constant initializer,
 * so each is a compile-time constant that the compiler copies into any class that reads it.
 */
package soltator.web.app.common;

// String resource id constants.
public final class R$string {
    
    /**
     * First value of the opening run. Each later field in this run holds 0x7f110198 plus its
     * distance in declarations from here, so the field n places below holds 0x7f110198 + n. The
     * value is 2131820952 in decimal, which is below Integer.MAX_VALUE (0x7fffffff), so this and
     * every later value is a positive int. No field in the class holds 0 or a negative number. The
     * class is final but declares no constructor, so Java supplies a public no-argument one; an
     * instance would carry no state.
     */
    public static final int beta_tester_support = 0x7f110198;
    
    /**
     * The initializer is a constant expression, so javac writes 0x7f110199 straight into the
     * bytecode of any class that reads between_p1_and_p2, instead of loading the field. If this
     * value changes, classes compiled against the old one keep the old number until they are
     * recompiled. Reading the field this way also does not trigger initialization of R$string,
     * because the language does not initialize a class for reads of its constant variables.
     */
    public static final int between_p1_and_p2 = 0x7f110199;
    
    /**
     * Because these ints are constant expressions, they can serve as case labels in a switch and
     * as annotation element values. If two names here held the same number, a switch with a case
     * for each would fail to compile with a duplicate label. The one-step spacing, with
     * billing_address at 0x7f11019a directly after between_p1_and_p2 at 0x7f110199, keeps the
     * values distinct.
     */
    public static final int billing_address = 0x7f11019a;
    
    public static final int billing_title = 0x7f11019b;
    
    /**
     * Worked check of the spacing: ble_not_supported sits four declarations after
     * beta_tester_support, so 0x7f110198 + 4 gives 0x7f11019c, the literal on this line. Adding a
     * name anywhere in the run without moving the values below it would give two names the same
     * number. Any code comparing ids with == would then treat those two entries as the same.
     */
    public static final int ble_not_supported = 0x7f11019c;
    
    public static final int blended_wines_containing_category = 0x7f11019d;
    
    public static final int blends_of_multiple_vintages_most_champagnes = 0x7f11019e;
    
    public static final int bluetooth_current_remote = 0x7f11019f;
    
    /**
     * bluetooth_not_supported is eight declarations after the first field: 0x7f110198 + 8 =
     * 0x7f1101a0. It differs from ble_not_supported (0x7f11019c) by 4, exactly the number of names
     * declared between them. Distance in value equals distance in declaration order across this
     * run.
     */
    public static final int bluetooth_not_supported = 0x7f1101a0;
    
    public static final int bluetooth_scan = 0x7f1101a1;
    
    /**
     * body is ten places into the run: 0x198 + 0xa = 0x1a2 in the low bits, matching 0x7f1101a2. A
     * '$' is legal in Java identifiers, so R$string is an ordinary top-level class name here, and
     * references to these fields name the class as R$string.
     */
    public static final int body = 0x7f1101a2;
    
    public static final int bold = 0x7f1101a3;
    
    public static final int book_grey_13 = 0x7f1101a4;
    
    public static final int bordeaux_red_wines = 0x7f1101a5;
    
    public static final int bottle_count_and_type = 0x7f1101a6;
    
    public static final int bottle_size = 0x7f1101a7;
    
    public static final int bottles = 0x7f1101a8;
    
    /**
     * bottles_lowercase (0x7f1101a9) and bottles_lowercase_single (0x7f1101aa) are separate
     * constants one apart. Nothing in this class ties one to the other beyond that adjacency. Code
     * that picks between the two must name the right field, because no arithmetic on the value is
     * defined here to move from one to the other.
     */
    public static final int bottles_lowercase = 0x7f1101a9;
    
    public static final int bottles_lowercase_single = 0x7f1101aa;
    
    public static final int bottles_of_wine_of_the_wall_99 = 0x7f1101ab;
    
    public static final int bottom_of_screen = 0x7f1101ac;
    
    public static final int bottom_sheet_behavior = 0x7f1101ad;
    
    public static final int bought_at = 0x7f1101ae;
    
    public static final int branch = 0x7f1101af;
    
    public static final int bright = 0x7f1101b0;
    
    public static final int browse_market = 0x7f1101b1;
    
    public static final int browse_merchant = 0x7f1101b2;
    
    public static final int browse_more_from_this_merchant = 0x7f1101b3;
    
    public static final int browse_wines = 0x7f1101b4;
    
    /**
     * buy is the 30th declaration, so its value is 0x7f110198 + 29 = 0x7f1101b5. A short name
     * gives no hint of position; only the declared literal fixes which number a reader's bytecode
     * will hold.
     */
    public static final int buy = 0x7f1101b5;
    
    public static final int buy_it_again = 0x7f1101b6;
    
    public static final int buy_today_from_x = 0x7f1101b7;
    
    public static final int buy_wine_directly_through_soltator = 0x7f1101b8;
    
    public static final int buy_with_card = 0x7f1101b9;
    
    public static final int buy_with_googlepay_button_content_description = 0x7f1101ba;
    
    public static final int buy_with_soltator_checkout = 0x7f1101bb;
    
    public static final int buy_x_for_x_per_volume = 0x7f1101bc;
    
    public static final int buying_option_lowest_price = 0x7f1101bd;
    
    public static final int buying_option_recommended = 0x7f1101be;
    
    public static final int buying_options = 0x7f1101bf;
    
    public static final int by = 0x7f1101c0;
    
    /**
     * Field names are case-sensitive, so references must match the capital B in
     * by_Best_Average_Rating exactly. The mixed-case names in this group (by_My_Best_Rated,
     * by_When_to_Drink, by_Year) still follow the one-step rule, running 0x7f1101c1 through
     * 0x7f1101c4.
     */
    public static final int by_Best_Average_Rating = 0x7f1101c1;
    
    public static final int by_My_Best_Rated = 0x7f1101c2;
    
    public static final int by_When_to_Drink = 0x7f1101c3;
    
    public static final int by_Year = 0x7f1101c4;
    
    public static final int by_alphabetical = 0x7f1101c5;
    
    public static final int by_author = 0x7f1101c6;
    
    public static final int by_author_with_font = 0x7f1101c7;
    
    public static final int by_average_rating = 0x7f1101c8;
    
    public static final int by_featured_user = 0x7f1101c9;
    
    public static final int by_highest_price = 0x7f1101ca;
    
    public static final int by_lowest_price = 0x7f1101cb;
    
    public static final int by_popularity = 0x7f1101cc;
    
    public static final int by_tapping_Done_you_agree_to_the_terms_of_use = 0x7f1101cd;
    
    public static final int by_user = 0x7f1101ce;
    
    public static final int by_x_wine_curator_at_soltator = 0x7f1101cf;
    
    public static final int cabernet_sauvignon_wines_for_beef = 0x7f1101d0;
    
    public static final int cabernet_sauvignon_wines_from_us = 0x7f1101d1;
    
    public static final int calculate_shipping = 0x7f1101d2;
    
    public static final int californian_pinot_noir_italian_barolo = 0x7f1101d3;
    
    /**
     * camera is 60 places into the run: 60 is 0x3c, and 0x198 + 0x3c = 0x1d4, matching 0x7f1101d4.
     * The camera_ names that follow run 0x7f1101d5 through 0x7f1101da, one per declaration.
     */
    public static final int camera = 0x7f1101d4;
    
    public static final int camera_error = 0x7f1101d5;
    
    public static final int camera_id = 0x7f1101d6;
    
    public static final int camera_onebottle = 0x7f1101d7;
    
    public static final int camera_quickcompare = 0x7f1101d8;
    
    public static final int camera_winelabel = 0x7f1101d9;
    
    public static final int camera_winelist = 0x7f1101da;
    
    /**
     * cancel (0x7f1101db) and cancel_button (0x7f1101dc) are two distinct ints, so an equality
     * test between them is false even though the names overlap. A switch may list both as separate
     * cases.
     */
    public static final int cancel = 0x7f1101db;
    
    public static final int cancel_button = 0x7f1101dc;
    
    public static final int cancel_panorama = 0x7f1101dd;
    
    public static final int cancel_premium = 0x7f1101de;
    
    public static final int cancel_request = 0x7f1101df;
    
    public static final int cancelled_focus_bracketing = 0x7f1101e0;
    
    public static final int cancelled_repeat_mode = 0x7f1101e1;
    
    public static final int cancelled_timer = 0x7f1101e2;
    
    public static final int cannot_ship_to_your_address = 0x7f1101e3;
    
    public static final int cant_access_folder = 0x7f1101e4;
    
    public static final int cant_write_folder = 0x7f1101e5;
    
    public static final int cap_more = 0x7f1101e6;
    
    public static final int capturing = 0x7f1101e7;
    
    public static final int card_number_hint = 0x7f1101e8;
    
    public static final int carts_info = 0x7f1101e9;
    
    public static final int category = 0x7f1101ea;
    
    public static final int category_only = 0x7f1101eb;
    
    public static final int celebrate_x_rating = 0x7f1101ec;
    
    public static final int cellar = 0x7f1101ed;
    
    public static final int cellar_history_item_placeholder1 = 0x7f1101ee;
    
    public static final int cellar_history_item_placeholder2 = 0x7f1101ef;
    
    public static final int cellar_history_item_placeholder3 = 0x7f1101f0;
    
    public static final int cellar_history_item_placeholder4 = 0x7f1101f1;
    
    public static final int cellar_management_expert_rating = 0x7f1101f2;
    
    public static final int census_headline = 0x7f1101f3;
    
    public static final int census_negative_button = 0x7f1101f4;
    
    public static final int census_positive_button = 0x7f1101f5;
    
    public static final int census_text = 0x7f1101f6;
    
    public static final int centre_of_screen = 0x7f1101f7;
    
    public static final int champagne_serving_tips = 0x7f1101f8;
    
    public static final int change = 0x7f1101f9;
    
    /**
     * changeYourPrivacySettingsToAnyone uses camel case among underscore names. Only the Java
     * identifier differs; the field is declared like the rest and holds 0x7f1101fa, one above
     * change (0x7f1101f9) and one below change_email (0x7f1101fb).
     */
    public static final int changeYourPrivacySettingsToAnyone = 0x7f1101fa;
    
    public static final int change_email = 0x7f1101fb;
    
    public static final int change_password_not_matching = 0x7f1101fc;
    
    public static final int change_password_text = 0x7f1101fd;
    
    public static final int change_quantity = 0x7f1101fe;
    
    public static final int change_selection = 0x7f1101ff;
    
    public static final int change_the_winery = 0x7f110200;
    
    public static final int change_to_this_wine = 0x7f110201;
    
    public static final int change_wine = 0x7f110202;
    
    public static final int change_wine_year = 0x7f110203;
    
    public static final int change_winery = 0x7f110204;
    
    public static final int change_year = 0x7f110205;
    
    public static final int changed_save_location = 0x7f110206;
    
    /**
     * chapter_x is 111 declarations after the first field; 111 is 0x6f, and 0x198 + 0x6f = 0x207,
     * giving 0x7f110207. The character_counter_ pair right after it takes 0x7f110208 and
     * 0x7f110209.
     */
    public static final int chapter_x = 0x7f110207;
    
    public static final int character_counter_content_description = 0x7f110208;
    
    public static final int character_counter_pattern = 0x7f110209;
    
    public static final int charactersLeft = 0x7f11020a;
    
    public static final int chardonnay_wines_for_fish = 0x7f11020b;
    
    public static final int cheaper_with_the_same_rating = 0x7f11020c;
    
    public static final int check_back_here = 0x7f11020d;
    
    public static final int check_out_the_hidden_gems_and_great_offers = 0x7f11020e;
    
    public static final int check_out_the_news_feed = 0x7f11020f;
    
    public static final int check_out_your_personal_buying_guide = 0x7f110210;
    
    public static final int check_out_your_taste_profile = 0x7f110211;
    
    public static final int check_the_soltator_market_for_recommendations = 0x7f110212;
    
    public static final int check_your_answers = 0x7f110213;
    
    public static final int check_your_friends_wines = 0x7f110214;
    
    public static final int checking = 0x7f110215;
    
    public static final int checkout = 0x7f110216;
    
    public static final int checkout_legal_merchant_and_soltator_terms = 0x7f110217;
    
    public static final int checkout_legal_soltator_terms = 0x7f110218;
    
    public static final int cheese_pairings = 0x7f110219;
    
    public static final int choose = 0x7f11021a;
    
    public static final int chooseFromLibrary = 0x7f11021b;
    
    public static final int choosePhoto = 0x7f11021c;
    
    public static final int choosePhotoNoteText = 0x7f11021d;
    
    public static final int choose_a_category = 0x7f11021e;
    
    public static final int choose_a_location = 0x7f11021f;
    
    public static final int choose_an_email_client = 0x7f110220;
    
    public static final int choose_another_folder = 0x7f110221;
    
    public static final int choose_quantity_type = 0x7f110222;
    
    public static final int choose_save_location = 0x7f110223;
    
    public static final int clear_all = 0x7f110224;
    
    public static final int clear_cart = 0x7f110225;
    
    public static final int clear_cart_question_mark = 0x7f110226;
    
    public static final int clear_folder_history = 0x7f110227;
    
    public static final int clear_folder_history_question = 0x7f110228;
    
    public static final int close = 0x7f110229;
    
    public static final int closest_vintage = 0x7f11022a;
    
    public static final int closest_vintage_details = 0x7f11022b;
    
    public static final int colon = 0x7f11022c;
    
    public static final int color = 0x7f11022d;
    
    public static final int color_effect = 0x7f11022e;
    
    public static final int color_effect_aqua = 0x7f11022f;
    
    public static final int color_effect_blackboard = 0x7f110230;
    
    public static final int color_effect_mono = 0x7f110231;
    
    public static final int color_effect_negative = 0x7f110232;
    
    public static final int color_effect_none = 0x7f110233;
    
    public static final int color_effect_posterize = 0x7f110234;
    
    public static final int color_effect_sepia = 0x7f110235;
    
    public static final int color_effect_solarize = 0x7f110236;
    
    public static final int color_effect_whiteboard = 0x7f110237;
    
    /**
     * The com_ prefixed names are ordinary fields of this class with underscore identifiers,
     * declared like the others. com_crashlytics_android_build_id sits 160 places in: 160 is 0xa0,
     * so 0x198 + 0xa0 = 0x238.
     */
    public static final int com_crashlytics_android_build_id = 0x7f110238;
    
    public static final int com_facebook_device_auth_instructions = 0x7f110239;
    
    public static final int com_facebook_image_download_unknown_error = 0x7f11023a;
    
    public static final int com_facebook_internet_permission_error_message = 0x7f11023b;
    
    public static final int com_facebook_internet_permission_error_title = 0x7f11023c;
    
    public static final int com_facebook_like_button_liked = 0x7f11023d;
    
    public static final int com_facebook_like_button_not_liked = 0x7f11023e;
    
    public static final int com_facebook_loading = 0x7f11023f;
    
    public static final int com_facebook_loginview_cancel_action = 0x7f110240;
    
    public static final int com_facebook_loginview_log_in_button = 0x7f110241;
    
    public static final int com_facebook_loginview_log_in_button_continue = 0x7f110242;
    
    public static final int com_facebook_loginview_log_in_button_long = 0x7f110243;
    
    public static final int com_facebook_loginview_log_out_action = 0x7f110244;
    
    public static final int com_facebook_loginview_log_out_button = 0x7f110245;
    
    public static final int com_facebook_loginview_logged_in_as = 0x7f110246;
    
    public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f110247;
    
    public static final int com_facebook_send_button_text = 0x7f110248;
    
    public static final int com_facebook_share_button_text = 0x7f110249;
    
    public static final int com_facebook_smart_device_instructions = 0x7f11024a;
    
    public static final int com_facebook_smart_device_instructions_or = 0x7f11024b;
    
    public static final int com_facebook_smart_login_confirmation_cancel = 0x7f11024c;
    
    public static final int com_facebook_smart_login_confirmation_continue_as = 0x7f11024d;
    
    public static final int com_facebook_smart_login_confirmation_title = 0x7f11024e;
    
    public static final int com_facebook_tooltip_default = 0x7f11024f;
    
    /**
     * The three com_mixpanel_ names take 0x7f110250, 0x7f110251 and 0x7f110252, continuing
     * straight on from the last com_facebook_ field at 0x7f11024f. Because the prefix groups share
     * a single counter, adding a name in an earlier group moves every later group's numbers.
     */
    public static final int com_mixpanel_android_close = 0x7f110250;
    
    public static final int com_mixpanel_android_done = 0x7f110251;
    
    public static final int com_mixpanel_android_notification_image = 0x7f110252;
    
    public static final int combine_with_account = 0x7f110253;
    
    public static final int combine_with_account_failed = 0x7f110254;
    
    public static final int combine_your_orders_to_save_on_shipping = 0x7f110255;
    
    public static final int comment = 0x7f110256;
    
    public static final int commentTxt = 0x7f110257;
    
    public static final int comment_caps = 0x7f110258;
    
    public static final int comments = 0x7f110259;
    
    /**
     * Fifteen common_google_play_services_ fields run from 0x7f11025a to 0x7f110268; 0x268 - 0x25a
     * = 14, and 14 + 1 = 15, which matches the count of declarations in the group.
     */
    public static final int common_google_play_services_enable_button = 0x7f11025a;
    
    public static final int common_google_play_services_enable_text = 0x7f11025b;
    
    public static final int common_google_play_services_enable_title = 0x7f11025c;
    
    public static final int common_google_play_services_install_button = 0x7f11025d;
    
    public static final int common_google_play_services_install_text = 0x7f11025e;
    
    public static final int common_google_play_services_install_title = 0x7f11025f;
    
    public static final int common_google_play_services_notification_channel_name = 0x7f110260;
    
    public static final int common_google_play_services_notification_ticker = 0x7f110261;
    
    public static final int common_google_play_services_unknown_issue = 0x7f110262;
    
    public static final int common_google_play_services_unsupported_text = 0x7f110263;
    
    public static final int common_google_play_services_update_button = 0x7f110264;
    
    public static final int common_google_play_services_update_text = 0x7f110265;
    
    public static final int common_google_play_services_update_title = 0x7f110266;
    
    public static final int common_google_play_services_updating_text = 0x7f110267;
    
    public static final int common_google_play_services_wear_update_text = 0x7f110268;
    
    public static final int common_open_on_phone = 0x7f110269;
    
    public static final int common_signin_button_text = 0x7f11026a;
    
    public static final int common_signin_button_text_long = 0x7f11026b;
    
    public static final int common_stuff = 0x7f11026c;
    
    public static final int community_tips = 0x7f11026d;
    
    public static final int compare = 0x7f11026e;
    
    public static final int compare_hint = 0x7f11026f;
    
    public static final int compare_wines = 0x7f110270;
    
    public static final int complete = 0x7f110271;
    
    public static final int complete_the_quiz_to_unlock_the_next_chapter = 0x7f110272;
    
    public static final int confirm = 0x7f110273;
    
    public static final int confirm_your_age = 0x7f110274;
    
    public static final int connect_to_facebook = 0x7f110275;
    
    public static final int connect_to_google = 0x7f110276;
    
    public static final int connect_to_qq = 0x7f110277;
    
    public static final int connect_to_twitter = 0x7f110278;
    
    public static final int connect_to_weibo = 0x7f110279;
    
    public static final int connect_to_weixin = 0x7f11027a;
    
    /**
     * Java sets no length limit on identifiers, so this very long field name compiles like any
     * other. It sits 227 places into the run: 227 is 0xe3, and 0x198 + 0xe3 = 0x27b, matching
     * 0x7f11027b.
     */
    public static final int connect_with_friends_and_discover_their_taste_profiles_find_common_preferences_and_get_great_recommendations_from_styles_they_have_explored = 0x7f11027b;
    
    public static final int connect_with_your_friends = 0x7f11027c;
    
    public static final int connect_with_your_friends_to_hear_about_the_great_wines_they_have_discovered = 0x7f11027d;
    
    public static final int connected = 0x7f11027e;
    
    public static final int connected_to = 0x7f11027f;
    
    public static final int connection_seems_little_slow = 0x7f110280;
    
    public static final int const_upgraded = 0x7f110281;
    
    public static final int contact = 0x7f110282;
    
    public static final int contact_me = 0x7f110283;
    
    public static final int contact_me_details = 0x7f110284;
    
    public static final int contact_support = 0x7f110285;
    
    /**
     * Values follow declaration order, not name order. contact_soltator would sort before
     * contact_support as text, yet it holds the larger number (0x7f110286 against 0x7f110285).
     * Code must not assume that comparing two ids gives the same result as comparing their names.
     */
    public static final int contact_soltator = 0x7f110286;
    
    public static final int contacts = 0x7f110287;
    
    public static final int continue_button = 0x7f110288;
    
    public static final int continue_for_more_info = 0x7f110289;
    
    public static final int continue_reading = 0x7f11028a;
    
    public static final int continue_to_the_results = 0x7f11028b;
    
    public static final int continue_warning = 0x7f11028c;
    
    public static final int continue_with_credit_card = 0x7f11028d;
    
    public static final int continue_with_email = 0x7f11028e;
    
    public static final int continue_with_facebook = 0x7f11028f;
    
    public static final int continue_with_google = 0x7f110290;
    
    public static final int continue_without_acount = 0x7f110291;
    
    public static final int continue_your_wine_adventure = 0x7f110292;
    
    public static final int copy_link = 0x7f110293;
    
    public static final int copy_toast_msg = 0x7f110294;
    
    public static final int could_not_retrieve_shipping_quote = 0x7f110295;
    
    public static final int could_not_send_wine_experts = 0x7f110296;
    
    public static final int country = 0x7f110297;
    
    public static final int country_grape_vintage_etc = 0x7f110298;
    
    public static final int country_manager_short_description_and_read_more = 0x7f110299;
    
    public static final int country_ratings = 0x7f11029a;
    
    public static final int coupon_code_copied_to_clipboard = 0x7f11029b;
    
    public static final int coupon_discount = 0x7f11029c;
    
    public static final int create_a_free_account = 0x7f11029d;
    
    public static final int create_a_free_account_to_find_and_follow_your_friends_already_using_soltator = 0x7f11029e;
    
    public static final int create_a_password = 0x7f11029f;
    
    public static final int create_account = 0x7f1102a0;
    
    public static final int create_account_free = 0x7f1102a1;
    
    public static final int create_sepa_debit_button = 0x7f1102a2;
    
    public static final int creating = 0x7f1102a3;
    
    public static final int credential_wrong = 0x7f1102a4;
    
    public static final int credit_card = 0x7f1102a5;
    
    public static final int crisp = 0x7f1102a6;
    
    public static final int critic_points = 0x7f1102a7;
    
    public static final int critic_reviews = 0x7f1102a8;
    
    public static final int critic_score_max_score = 0x7f1102a9;
    
    public static final int critics_title = 0x7f1102aa;
    
    public static final int curated_offers = 0x7f1102ab;
    
    public static final int current_wines_on_this_device = 0x7f1102ac;
    
    public static final int currently_there_are_no_merchants_selling_wine_that_fits_your_selection = 0x7f1102ad;
    
    /**
     * The four cvc_ names hold 0x7f1102ae through 0x7f1102b1, so cvc_amex_hint and cvc_number_hint
     * are three apart, with the two multiline helpers between them.
     */
    public static final int cvc_amex_hint = 0x7f1102ae;
    
    public static final int cvc_multiline_helper = 0x7f1102af;
    
    public static final int cvc_multiline_helper_amex = 0x7f1102b0;
    
    public static final int cvc_number_hint = 0x7f1102b1;
    
    public static final int cycle_flash = 0x7f1102b2;
    
    public static final int cycle_raw = 0x7f1102b3;
    
    public static final int dark = 0x7f1102b4;
    
    public static final int dash = 0x7f1102b5;
    
    public static final int dash_dash_characters_left = 0x7f1102b6;
    
    public static final int date = 0x7f1102b7;
    
    public static final int date_location_price_placeholder1 = 0x7f1102b8;
    
    public static final int date_location_price_placeholder2 = 0x7f1102b9;
    
    public static final int date_location_price_placeholder3 = 0x7f1102ba;
    
    public static final int date_location_price_placeholder4 = 0x7f1102bb;
    
    public static final int date_location_price_placeholder_for_log_1 = 0x7f1102bc;
    
    public static final int date_location_price_placeholder_for_log_1_light = 0x7f1102bd;
    
    public static final int date_location_price_placeholder_for_log_2 = 0x7f1102be;
    
    public static final int date_location_price_placeholder_for_log_2_light = 0x7f1102bf;
    
    public static final int date_location_price_placeholder_for_log_3 = 0x7f1102c0;
    
    public static final int date_location_price_placeholder_for_log_3_light = 0x7f1102c1;
    
    public static final int date_location_price_placeholder_for_log_4 = 0x7f1102c2;
    
    public static final int date_location_price_placeholder_for_log_4_light = 0x7f1102c3;
    
    public static final int date_location_price_placeholder_for_myWines_1 = 0x7f1102c4;
    
    public static final int date_location_price_placeholder_for_myWines_2 = 0x7f1102c5;
    
    public static final int date_location_price_placeholder_for_myWines_3 = 0x7f1102c6;
    
    public static final int date_location_price_placeholder_for_myWines_4 = 0x7f1102c7;
    
    public static final int date_location_price_placeholder_medium_1 = 0x7f1102c8;
    
    /**
     * deals_show_all is 305 places in: 305 is 0x131, and 0x198 + 0x131 = 0x2c9. Checking a few
     * such positions against the literals is a quick way to confirm the run has no repeated or
     * skipped value.
     */
    public static final int deals_show_all = 0x7f1102c9;
    
    /**
     * The int here is the literal 0x7f1102ca, not the text the name describes. Code that needs the
     * text has to resolve the id first. The same holds for default_web_client_id on the next
     * declaration, which is 0x7f1102cb.
     */
    public static final int default_notification_channel_id = 0x7f1102ca;
    
    public static final int default_web_client_id = 0x7f1102cb;
    
    public static final int define_roundedimageview = 0x7f1102cc;
    
    public static final int delete = 0x7f1102cd;
    
    public static final int delete_account = 0x7f1102ce;
    
    public static final int delete_cart = 0x7f1102cf;
    
    public static final int delete_comment = 0x7f1102d0;
    
    public static final int delete_payment_method = 0x7f1102d1;
    
    public static final int delete_scan = 0x7f1102d2;
    
    public static final int delete_slide = 0x7f1102d3;
    
    public static final int delete_this_entry = 0x7f1102d4;
    
    public static final int delivery_instructions = 0x7f1102d5;
    
    public static final int dessert = 0x7f1102d6;
    
    public static final int dessert_wine_serving_tips = 0x7f1102d7;
    
    public static final int dessert_wines = 0x7f1102d8;
    
    public static final int details = 0x7f1102d9;
    
    public static final int details_are_not_yet_available = 0x7f1102da;
    
    public static final int dialog_ok = 0x7f1102db;
    
    public static final int did_we_get_it_right = 0x7f1102dc;
    
    public static final int did_you_like_it = 0x7f1102dd;
    
    public static final int did_you_scan_a_wine_list = 0x7f1102de;
    
    public static final int did_you_scan_a_wine_list_instead = 0x7f1102df;
    
    public static final int did_you_try_it = 0x7f1102e0;
    
    public static final int did_you_try_the_wine = 0x7f1102e1;
    
    public static final int didnt_find_it = 0x7f1102e2;
    
    public static final int didnt_find_winery = 0x7f1102e3;
    
    public static final int diners_club = 0x7f1102e4;
    
    public static final int direction = 0x7f1102e5;
    
    public static final int discard = 0x7f1102e6;
    
    public static final int disconnect = 0x7f1102e7;
    
    public static final int disconnect_from_facebook = 0x7f1102e8;
    
    public static final int disconnect_from_googleplus = 0x7f1102e9;
    
    public static final int disconnect_from_qq = 0x7f1102ea;
    
    public static final int disconnect_from_twitter = 0x7f1102eb;
    
    public static final int disconnect_from_weibo = 0x7f1102ec;
    
    public static final int disconnect_from_weixin = 0x7f1102ed;
    
    public static final int discount_expired = 0x7f1102ee;
    
    public static final int discount_save = 0x7f1102ef;
    
    public static final int discover = 0x7f1102f0;
    
    /**
     * Each discover_ heading is followed by its _text partner one id higher: first 0x7f1102f1 and
     * 0x7f1102f2, fivth 0x7f1102f3 and 0x7f1102f4, fourth 0x7f1102f5 and 0x7f1102f6. After
     * discover_new_wines and discover_regional_styles, second takes 0x7f1102f9 and 0x7f1102fa, and
     * sixth takes 0x7f1102fb and 0x7f1102fc.
     */
    public static final int discover_first = 0x7f1102f1;
    
    public static final int discover_first_text = 0x7f1102f2;
    
    public static final int discover_fivth = 0x7f1102f3;
    
    public static final int discover_fivth_text = 0x7f1102f4;
    
    public static final int discover_fourth = 0x7f1102f5;
    
    public static final int discover_fourth_text = 0x7f1102f6;
    
    public static final int discover_new_wines = 0x7f1102f7;
    
    public static final int discover_regional_styles = 0x7f1102f8;
    
    public static final int discover_second = 0x7f1102f9;
    
    public static final int discover_second_text = 0x7f1102fa;
    
    public static final int discover_sixth = 0x7f1102fb;
    
    public static final int discover_sixth_text = 0x7f1102fc;
    
    public static final int discussion_comments = 0x7f1102fd;
    
    public static final int distance_to_address = 0x7f1102fe;
    
    public static final int distance_to_address_placeholder = 0x7f1102ff;
    
    public static final int distance_to_address_placeholder_medium = 0x7f110300;
    
    public static final int divider_bottles_left_or_sold_and_offer_discount_from = 0x7f110301;
    
    public static final int dkk = 0x7f110302;
    
    public static final int do_you_want_a_substitute = 0x7f110303;
    
    public static final int does_not_have_any_follower = 0x7f110304;
    
    public static final int donate = 0x7f110305;
    
    public static final int done = 0x7f110306;
    
    public static final int dont_miss_a_thing = 0x7f110307;
    
    public static final int dont_send_me_the_reminder = 0x7f110308;
    
    public static final int dont_show_again = 0x7f110309;
    
    public static final int dontpost_text = 0x7f11030a;
    
    public static final int dot_dot_dot_learn_more = 0x7f11030b;
    
    public static final int dot_dot_dot_read_more = 0x7f11030c;
    
    public static final int downloading_changes_to_your_wine_library = 0x7f11030d;
    
    public static final int downloading_string = 0x7f11030e;
    
    public static final int downloading_your_wine_library = 0x7f11030f;
    
    public static final int downloading_your_wine_library_toast = 0x7f110310;
    
    public static final int drag_the_sliders_to_match_your_opinion_and_hit_submit_when_you_are_done = 0x7f110311;
    
    public static final int drank_an_amazing_wine = 0x7f110312;
    
    public static final int drink = 0x7f110313;
    
    public static final int drink_now_section = 0x7f110314;
    
    public static final int drink_now_space = 0x7f110315;
    
    public static final int drink_slide = 0x7f110316;
    
    public static final int drink_when = 0x7f110317;
    
    public static final int drink_wine = 0x7f110318;
    
    public static final int dry = 0x7f110319;
    
    public static final int dry_sweet = 0x7f11031a;
    
    /**
     * The duration_ ids follow declaration order, not the number inside the name. duration_10m is
     * 0x7f11031b while duration_1m is 0x7f110322, and duration_1h (0x7f110321) falls between
     * duration_15s and duration_1m. Code that wants these in a particular order must set that
     * order itself rather than rank the entries by id.
     */
    public static final int duration_10m = 0x7f11031b;
    
    public static final int duration_10s = 0x7f11031c;
    
    public static final int duration_11m = 0x7f11031d;
    
    public static final int duration_12m = 0x7f11031e;
    
    public static final int duration_15m = 0x7f11031f;
    
    public static final int duration_15s = 0x7f110320;
    
    public static final int duration_1h = 0x7f110321;
    
    public static final int duration_1m = 0x7f110322;
    
    public static final int duration_20m = 0x7f110323;
    
    public static final int duration_25m = 0x7f110324;
    
    public static final int duration_2m = 0x7f110325;
    
    public static final int duration_30m = 0x7f110326;
    
    public static final int duration_30s = 0x7f110327;
    
    public static final int duration_3m = 0x7f110328;
    
    public static final int duration_3s = 0x7f110329;
    
    public static final int duration_45m = 0x7f11032a;
    
    public static final int duration_4m = 0x7f11032b;
    
    /**
     * duration_5m closes the first run at 0x7f11032c = 0x7f110198 + 404, so the run holds 405
     * constants. The next declared value, 0x7f1107ee, is 1218 higher, and no field in the class
     * holds any of the 1217 values between them.
     */
    public static final int duration_5m = 0x7f11032c;
    /*
     * String resource identifier constants for the preference and prompt strings.
     */

    public static final int please_select_country=0x7f1107ee;
    /**
     * please_select_country, just above, starts the second run at 0x7f1107ee, and this field
     * continues it at 0x7f1107ef. The one-step rule holds again here: a field k declarations after
     * please_select_country holds 0x7f1107ee + k.
     */
    public static final int please_select_currency=0x7f1107ef;
    public static final int please_select_state=0x7f1107f0;
    public static final int please_sign_up=0x7f1107f1;
    public static final int please_sign_up_before_you=0x7f1107f2;
    public static final int please_verify_your_address=0x7f1107f3;
    /**
     * please_wait is six declarations after please_select_country: 0x7ee + 6 = 0x7f4, matching
     * 0x7f1107f4. In this run each declaration takes one line, so the step of one per declaration
     * is also one per line.
     */
    public static final int please_wait=0x7f1107f4;
    public static final int plus_more=0x7f1107f5;
    public static final int popular_grapes=0x7f1107f6;
    public static final int popular_in_x=0x7f1107f7;
    public static final int popular_searches=0x7f1107f8;
    public static final int popular_searches_from_wine_explorer=0x7f1107f9;
    public static final int popular_x_wines_from_x_with_an_average_rating_above_x_and_similary_priced=0x7f1107fa;
    public static final int popular_x_wines_with_an_average_rating_above_x_and_similary_priced=0x7f1107fb;
    public static final int possible_matches=0x7f1107fc;
    public static final int post=0x7f1107fd;
    public static final int post_a_photo=0x7f1107fe;
    public static final int post_story_title=0x7f1107ff;
    public static final int posted_to_timeline=0x7f110800;
    public static final int powered_by=0x7f110801;
    public static final int pr_bottle=0x7f110802;
    public static final int prefer_it_in=0x7f110803;
    /**
     * preference_about (0x7f110804) and preference_about_summary (0x7f110805) are a name and its
     * _summary partner one id apart. That adjacency holds for this pair but not for every pair in
     * the run.
     */
    public static final int preference_about=0x7f110804;
    public static final int preference_about_summary=0x7f110805;
    public static final int preference_angle_highlight_color=0x7f110806;
    public static final int preference_angle_highlight_color_summary=0x7f110807;
    public static final int preference_antibanding=0x7f110808;
    public static final int preference_antibanding_summary=0x7f110809;
    public static final int preference_audio_control=0x7f11080a;
    public static final int preference_audio_control_summary=0x7f11080b;
    public static final int preference_audio_noise_control_sensitivity=0x7f11080c;
    /**
     * The noise-control sensitivity entries take ids in the order _0, _1, _2, _3, _m1, _m2, _m3,
     * that is 0x7f11080d through 0x7f110813. The _summary field sits after them at 0x7f110814.
     * Because _m1 gets a larger id than _3, the ids cannot serve as a ranking of these suffixes.
     */
    public static final int preference_audio_noise_control_sensitivity_0=0x7f11080d;
    public static final int preference_audio_noise_control_sensitivity_1=0x7f11080e;
    public static final int preference_audio_noise_control_sensitivity_2=0x7f11080f;
    public static final int preference_audio_noise_control_sensitivity_3=0x7f110810;
    public static final int preference_audio_noise_control_sensitivity_m1=0x7f110811;
    public static final int preference_audio_noise_control_sensitivity_m2=0x7f110812;
    public static final int preference_audio_noise_control_sensitivity_m3=0x7f110813;
    public static final int preference_audio_noise_control_sensitivity_summary=0x7f110814;
    public static final int preference_auto_stabilise=0x7f110815;
    public static final int preference_auto_stabilise_summary=0x7f110816;
    public static final int preference_background_photo_saving=0x7f110817;
    public static final int preference_background_photo_saving_summary=0x7f110818;
    public static final int preference_burst_interval=0x7f110819;
    /**
     * Eighteen preference_burst_interval_ entries run from 0x7f11081a to 0x7f11082b (0x82b - 0x81a
     * = 17). The number in each name does not follow id order: _10m (0x7f11081b) comes before _1s
     * (0x7f110820), so id order is not a duration order.
     */
    public static final int preference_burst_interval_0_5s=0x7f11081a;
    public static final int preference_burst_interval_10m=0x7f11081b;
    public static final int preference_burst_interval_10s=0x7f11081c;
    public static final int preference_burst_interval_15s=0x7f11081d;
    public static final int preference_burst_interval_1h=0x7f11081e;
    public static final int preference_burst_interval_1m=0x7f11081f;
    public static final int preference_burst_interval_1s=0x7f110820;
    public static final int preference_burst_interval_20m=0x7f110821;
    public static final int preference_burst_interval_20s=0x7f110822;
    public static final int preference_burst_interval_2h=0x7f110823;
    public static final int preference_burst_interval_2m=0x7f110824;
    public static final int preference_burst_interval_2s=0x7f110825;
    public static final int preference_burst_interval_30m=0x7f110826;
    public static final int preference_burst_interval_30s=0x7f110827;
    public static final int preference_burst_interval_3s=0x7f110828;
    public static final int preference_burst_interval_5m=0x7f110829;
    public static final int preference_burst_interval_5s=0x7f11082a;
    public static final int preference_burst_interval_no_delay=0x7f11082b;
    /**
     * preference_burst_mode holds 0x7f11082c. Its eleven entries follow at 0x7f11082d through
     * 0x7f110837, listed as 10x, 20x, 2x, 30x and so on, not by the size of the multiplier.
     */
    public static final int preference_burst_mode=0x7f11082c;
    public static final int preference_burst_mode_10x=0x7f11082d;
    public static final int preference_burst_mode_20x=0x7f11082e;
    public static final int preference_burst_mode_2x=0x7f11082f;
    public static final int preference_burst_mode_30x=0x7f110830;
    public static final int preference_burst_mode_3x=0x7f110831;
    public static final int preference_burst_mode_40x=0x7f110832;
    public static final int preference_burst_mode_4x=0x7f110833;
    public static final int preference_burst_mode_50x=0x7f110834;
    public static final int preference_burst_mode_5x=0x7f110835;
    public static final int preference_burst_mode_off=0x7f110836;
    public static final int preference_burst_mode_unlimited=0x7f110837;
    public static final int preference_calibrate_level=0x7f110838;
    public static final int preference_calibrate_level_calibrate=0x7f110839;
    public static final int preference_calibrate_level_calibrated=0x7f11083a;
    public static final int preference_calibrate_level_calibration_reset=0x7f11083b;
    public static final int preference_calibrate_level_dialog=0x7f11083c;
    public static final int preference_calibrate_level_reset=0x7f11083d;
    public static final int preference_calibrate_level_summary=0x7f11083e;
    public static final int preference_camera2_fake_flash=0x7f11083f;
    public static final int preference_camera2_fake_flash_summary=0x7f110840;
    public static final int preference_camera2_fast_burst=0x7f110841;
    public static final int preference_camera2_fast_burst_summary=0x7f110842;
    public static final int preference_camera2_photo_video_recording=0x7f110843;
    public static final int preference_camera2_photo_video_recording_summary=0x7f110844;
    /**
     * preference_camera_api (0x7f110845) is followed by its two entries, _camera2 and _old, then
     * _summary at 0x7f110848. A summary three ids after its heading shows that the gap between a
     * name and its _summary partner depends on how many entries sit between them.
     */
    public static final int preference_camera_api=0x7f110845;
    public static final int preference_camera_api_camera2=0x7f110846;
    public static final int preference_camera_api_old=0x7f110847;
    public static final int preference_camera_api_summary=0x7f110848;
    public static final int preference_category_camera_controls=0x7f110849;
    public static final int preference_category_camera_effects=0x7f11084a;
    public static final int preference_category_camera_quality=0x7f11084b;
    public static final int preference_category_exif_tags=0x7f11084c;
    public static final int preference_category_online=0x7f11084d;
    public static final int preference_category_photo_debugging=0x7f11084e;
    public static final int preference_category_stamp=0x7f11084f;
    public static final int preference_category_video_debugging=0x7f110850;
    public static final int preference_color_effect=0x7f110851;
    public static final int preference_color_effect_summary=0x7f110852;
    public static final int preference_crop_guide=0x7f110853;
    /**
     * Twelve crop guide entries span 0x7f110854 (_1) to 0x7f11085f (_none), and
     * preference_crop_guide_summary follows at 0x7f110860. _2 (0x7f11085b) lands after _1_85, so
     * the numeric parts of the names do not set the id order.
     */
    public static final int preference_crop_guide_1=0x7f110854;
    public static final int preference_crop_guide_1_25=0x7f110855;
    public static final int preference_crop_guide_1_33=0x7f110856;
    public static final int preference_crop_guide_1_4=0x7f110857;
    public static final int preference_crop_guide_1_5=0x7f110858;
    public static final int preference_crop_guide_1_78=0x7f110859;
    public static final int preference_crop_guide_1_85=0x7f11085a;
    public static final int preference_crop_guide_2=0x7f11085b;
    public static final int preference_crop_guide_2_33=0x7f11085c;
    public static final int preference_crop_guide_2_35=0x7f11085d;
    public static final int preference_crop_guide_2_4=0x7f11085e;
    public static final int preference_crop_guide_none=0x7f11085f;
    public static final int preference_crop_guide_summary=0x7f110860;
    public static final int preference_donate=0x7f110861;
    public static final int preference_donate_summary=0x7f110862;
    public static final int preference_edge_mode=0x7f110863;
    public static final int preference_edge_mode_summary=0x7f110864;
    public static final int preference_enable_remote=0x7f110865;
    public static final int preference_enable_remote_summary=0x7f110866;
    public static final int preference_exif_artist=0x7f110867;
    public static final int preference_exif_artist_summary=0x7f110868;
    public static final int preference_exif_copyright=0x7f110869;
    public static final int preference_exif_copyright_summary=0x7f11086a;
    public static final int preference_expo_bracketing_n_images=0x7f11086b;
    public static final int preference_expo_bracketing_n_images_summary=0x7f11086c;
    public static final int preference_expo_bracketing_stops=0x7f11086d;
    public static final int preference_expo_bracketing_stops_summary=0x7f11086e;
    public static final int preference_exposure=0x7f11086f;
    public static final int preference_exposure_summary=0x7f110870;
    public static final int preference_face_detection=0x7f110871;
    public static final int preference_face_detection_summary=0x7f110872;
    public static final int preference_fast_burst_n_images=0x7f110873;
    /**
     * The fast burst entries run _10, _12, _15, _2, _20, ... by declaration, so entries_2 holds
     * 0x7f110877, three above entries_10 at 0x7f110874. Any list built by iterating ids would show
     * _2 after _15.
     */
    public static final int preference_fast_burst_n_images_entries_10=0x7f110874;
    public static final int preference_fast_burst_n_images_entries_12=0x7f110875;
    public static final int preference_fast_burst_n_images_entries_15=0x7f110876;
    public static final int preference_fast_burst_n_images_entries_2=0x7f110877;
    public static final int preference_fast_burst_n_images_entries_20=0x7f110878;
    public static final int preference_fast_burst_n_images_entries_3=0x7f110879;
    public static final int preference_fast_burst_n_images_entries_4=0x7f11087a;
    public static final int preference_fast_burst_n_images_entries_5=0x7f11087b;
    public static final int preference_fast_burst_n_images_entries_6=0x7f11087c;
    public static final int preference_fast_burst_n_images_entries_8=0x7f11087d;
    public static final int preference_focus_assist=0x7f11087e;
    public static final int preference_focus_assist_2x=0x7f11087f;
    public static final int preference_focus_assist_4x=0x7f110880;
    public static final int preference_focus_assist_off=0x7f110881;
    public static final int preference_focus_assist_summary=0x7f110882;
    public static final int preference_focus_bracketing_n_images=0x7f110883;
    /**
     * Seventeen focus bracketing entries span 0x7f110884 to 0x7f110894 (0x894 - 0x884 = 16).
     * Within them, _100 (0x7f110885) comes right after _10 and before _12.
     */
    public static final int preference_focus_bracketing_n_images_entries_10=0x7f110884;
    public static final int preference_focus_bracketing_n_images_entries_100=0x7f110885;
    public static final int preference_focus_bracketing_n_images_entries_12=0x7f110886;
    public static final int preference_focus_bracketing_n_images_entries_15=0x7f110887;
    public static final int preference_focus_bracketing_n_images_entries_150=0x7f110888;
    public static final int preference_focus_bracketing_n_images_entries_2=0x7f110889;
    public static final int preference_focus_bracketing_n_images_entries_20=0x7f11088a;
    public static final int preference_focus_bracketing_n_images_entries_200=0x7f11088b;
    public static final int preference_focus_bracketing_n_images_entries_25=0x7f11088c;
    public static final int preference_focus_bracketing_n_images_entries_3=0x7f11088d;
    public static final int preference_focus_bracketing_n_images_entries_30=0x7f11088e;
    public static final int preference_focus_bracketing_n_images_entries_4=0x7f11088f;
    public static final int preference_focus_bracketing_n_images_entries_40=0x7f110890;
    public static final int preference_focus_bracketing_n_images_entries_5=0x7f110891;
    public static final int preference_focus_bracketing_n_images_entries_50=0x7f110892;
    public static final int preference_focus_bracketing_n_images_entries_6=0x7f110893;
    public static final int preference_focus_bracketing_n_images_entries_8=0x7f110894;
    public static final int preference_focus_peaking=0x7f110895;
    public static final int preference_focus_peaking_color=0x7f110896;
    public static final int preference_focus_peaking_color_summary=0x7f110897;
    public static final int preference_focus_peaking_off=0x7f110898;
    public static final int preference_focus_peaking_on=0x7f110899;
    public static final int preference_focus_peaking_summary=0x7f11089a;
    public static final int preference_force_video_4k=0x7f11089b;
    public static final int preference_force_video_4k_summary=0x7f11089c;
    public static final int preference_free_memory=0x7f11089d;
    public static final int preference_free_memory_summary=0x7f11089e;
    public static final int preference_front_camera_mirror=0x7f11089f;
    public static final int preference_front_camera_mirror_summary=0x7f1108a0;
    public static final int preference_ghost_image=0x7f1108a1;
    public static final int preference_ghost_image_last=0x7f1108a2;
    public static final int preference_ghost_image_off=0x7f1108a3;
    public static final int preference_ghost_image_selected=0x7f1108a4;
    public static final int preference_ghost_image_summary=0x7f1108a5;
    public static final int preference_gps_direction=0x7f1108a6;
    public static final int preference_gps_direction_summary=0x7f1108a7;
    public static final int preference_grid=0x7f1108a8;
    public static final int preference_hdr_contrast_enhancement=0x7f1108a9;
    public static final int preference_hdr_contrast_enhancement_always=0x7f1108aa;
    public static final int preference_hdr_contrast_enhancement_off=0x7f1108ab;
    public static final int preference_hdr_contrast_enhancement_smart=0x7f1108ac;
    public static final int preference_hdr_contrast_enhancement_summary=0x7f1108ad;
    public static final int preference_hdr_save_expo=0x7f1108ae;
    public static final int preference_hdr_save_expo_summary=0x7f1108af;
    /**
     * In the histogram group, preference_histogram_summary (0x7f1108b6) sits between _rgb
     * (0x7f1108b5) and _value (0x7f1108b7). A _summary name is not necessarily the last id of its
     * group, so code cannot find a group's end by looking for it.
     */
    public static final int preference_histogram=0x7f1108b0;
    public static final int preference_histogram_intensity=0x7f1108b1;
    public static final int preference_histogram_lightness=0x7f1108b2;
    public static final int preference_histogram_luminance=0x7f1108b3;
    public static final int preference_histogram_off=0x7f1108b4;
    public static final int preference_histogram_rgb=0x7f1108b5;
    public static final int preference_histogram_summary=0x7f1108b6;
    public static final int preference_histogram_value=0x7f1108b7;
    /**
     * The image format group likewise places _summary at 0x7f1108bb, between _png (0x7f1108ba) and
     * _webp (0x7f1108bc). An entry holding a larger number than its group's summary is normal
     * here.
     */
    public static final int preference_image_format=0x7f1108b8;
    public static final int preference_image_format_jpeg=0x7f1108b9;
    public static final int preference_image_format_png=0x7f1108ba;
    public static final int preference_image_format_summary=0x7f1108bb;
    public static final int preference_image_format_webp=0x7f1108bc;
    public static final int preference_immersive_mode=0x7f1108bd;
    public static final int preference_iso=0x7f1108be;
    public static final int preference_iso_summary=0x7f1108bf;
    public static final int preference_keep_display_on=0x7f1108c0;
    public static final int preference_keep_display_on_summary=0x7f1108c1;
    public static final int preference_licence_google_icons=0x7f1108c2;
    public static final int preference_licence_google_icons_text=0x7f1108c3;
    public static final int preference_licence_online=0x7f1108c4;
    public static final int preference_licence_online_text=0x7f1108c5;
    public static final int preference_licence_open_camera=0x7f1108c6;
    public static final int preference_licence_open_camera_text=0x7f1108c7;
    public static final int preference_location=0x7f1108c8;
    public static final int preference_location_disable=0x7f1108c9;
    public static final int preference_location_enable=0x7f1108ca;
    public static final int preference_location_summary=0x7f1108cb;
    public static final int preference_lock_orientation=0x7f1108cc;
    public static final int preference_lock_orientation_summary=0x7f1108cd;
    public static final int preference_lock_video=0x7f1108ce;
    public static final int preference_lock_video_summary=0x7f1108cf;
    public static final int preference_max_brightness=0x7f1108d0;
    public static final int preference_max_brightness_summary=0x7f1108d1;
    public static final int preference_noise_reduction_mode=0x7f1108d2;
    public static final int preference_noise_reduction_mode_summary=0x7f1108d3;
    public static final int preference_nr_mode=0x7f1108d4;
    public static final int preference_nr_mode_low_light=0x7f1108d5;
    public static final int preference_nr_mode_low_light_message=0x7f1108d6;
    public static final int preference_nr_mode_normal=0x7f1108d7;
    public static final int preference_nr_save=0x7f1108d8;
    public static final int preference_nr_save_all=0x7f1108d9;
    public static final int preference_nr_save_no=0x7f1108da;
    public static final int preference_nr_save_single=0x7f1108db;
    public static final int preference_nr_save_summary=0x7f1108dc;
    public static final int preference_online_help=0x7f1108dd;
    public static final int preference_online_help_summary=0x7f1108de;
    public static final int preference_panorama_crop=0x7f1108df;
    public static final int preference_panorama_crop_summary=0x7f1108e0;
    public static final int preference_panorama_save=0x7f1108e1;
    public static final int preference_panorama_save_all=0x7f1108e2;
    public static final int preference_panorama_save_all_plus_debug=0x7f1108e3;
    public static final int preference_panorama_save_no=0x7f1108e4;
    public static final int preference_panorama_save_summary=0x7f1108e5;
    public static final int preference_pause_preview=0x7f1108e6;
    public static final int preference_pause_preview_summary=0x7f1108e7;
    public static final int preference_preview=0x7f1108e8;
    public static final int preference_preview_size=0x7f1108e9;
    public static final int preference_privacy_policy=0x7f1108ea;
    public static final int preference_privacy_policy_online=0x7f1108eb;
    public static final int preference_privacy_policy_summary=0x7f1108ec;
    public static final int preference_privacy_policy_text=0x7f1108ed;
    public static final int preference_quality=0x7f1108ee;
    public static final int preference_quality_summary=0x7f1108ef;
    public static final int preference_raw=0x7f1108f0;
    public static final int preference_raw_expo_bracketing=0x7f1108f1;
    public static final int preference_raw_expo_bracketing_summary=0x7f1108f2;
    public static final int preference_raw_focus_bracketing=0x7f1108f3;
    public static final int preference_raw_focus_bracketing_summary=0x7f1108f4;
    /**
     * The three raw choices take consecutive ids in the order _no, _only, _yes (0x7f1108f5 to
     * 0x7f1108f7). A caller mapping a stored choice to one of them must name the field rather than
     * add an offset to preference_raw (0x7f1108f0), because other names sit between the heading
     * and these entries.
     */
    public static final int preference_raw_no=0x7f1108f5;
    public static final int preference_raw_only=0x7f1108f6;
    public static final int preference_raw_yes=0x7f1108f7;
    public static final int preference_record_audio=0x7f1108f8;
    public static final int preference_record_audio_channels=0x7f1108f9;
    public static final int preference_record_audio_channels_summary=0x7f1108fa;
    public static final int preference_record_audio_src=0x7f1108fb;
    /**
     * The record-audio source group puts _summary at 0x7f1108ff, after camcorder, default and mic
     * but before unprocessed, voice_communication and voice_recognition (0x7f110900 to
     * 0x7f110902).
     */
    public static final int preference_record_audio_src_camcorder=0x7f1108fc;
    public static final int preference_record_audio_src_default=0x7f1108fd;
    public static final int preference_record_audio_src_mic=0x7f1108fe;
    public static final int preference_record_audio_src_summary=0x7f1108ff;
    public static final int preference_record_audio_src_unprocessed=0x7f110900;
    public static final int preference_record_audio_src_voice_communication=0x7f110901;
    public static final int preference_record_audio_src_voice_recognition=0x7f110902;
    public static final int preference_record_audio_summary=0x7f110903;
    public static final int preference_remote_disconnect_screen_dim=0x7f110904;
    public static final int preference_remote_disconnect_screen_dim_summary=0x7f110905;
    public static final int preference_remote_type=0x7f110906;
    public static final int preference_remote_type_kraken=0x7f110907;
    public static final int preference_require_location=0x7f110908;
    public static final int preference_require_location_summary=0x7f110909;
    public static final int preference_reset=0x7f11090a;
    public static final int preference_reset_question=0x7f11090b;
    public static final int preference_reset_summary=0x7f11090c;
    public static final int preference_resolution=0x7f11090d;
    public static final int preference_restore_settings=0x7f11090e;
    public static final int preference_restore_settings_question=0x7f11090f;
    public static final int preference_restore_settings_summary=0x7f110910;
    public static final int preference_rotate_preview=0x7f110911;
    public static final int preference_rotate_preview_summary=0x7f110912;
    public static final int preference_save_location=0x7f110913;
    public static final int preference_save_location_summary=0x7f110914;
    public static final int preference_save_photo_prefix=0x7f110915;
    public static final int preference_save_photo_prefix_summary=0x7f110916;
    public static final int preference_save_settings=0x7f110917;
    public static final int preference_save_settings_filename=0x7f110918;
    public static final int preference_save_settings_summary=0x7f110919;
    public static final int preference_save_video_prefix=0x7f11091a;
    public static final int preference_save_video_prefix_summary=0x7f11091b;
    public static final int preference_save_zulu_time=0x7f11091c;
    public static final int preference_scene_mode=0x7f11091d;
    public static final int preference_scene_mode_summary=0x7f11091e;
    public static final int preference_screen_camera_controls_more=0x7f11091f;
    public static final int preference_screen_gui=0x7f110920;
    public static final int preference_screen_licences=0x7f110921;
    public static final int preference_screen_location_settings=0x7f110922;
    public static final int preference_screen_photo_settings=0x7f110923;
    public static final int preference_screen_processing_settings=0x7f110924;
    public static final int preference_screen_remote_control=0x7f110925;
    public static final int preference_screen_settings_manager=0x7f110926;
    public static final int preference_screen_video_settings=0x7f110927;
    public static final int preference_select_remote=0x7f110928;
    /**
     * The show_angle names interleave: preference_show_angle 0x7f110929, _show_angle_line
     * 0x7f11092a, _show_angle_line_summary 0x7f11092b, then _show_angle_summary 0x7f11092c. A
     * field's _summary partner can therefore be several ids away, three in this case.
     */
    public static final int preference_show_angle=0x7f110929;
    public static final int preference_show_angle_line=0x7f11092a;
    public static final int preference_show_angle_line_summary=0x7f11092b;
    public static final int preference_show_angle_summary=0x7f11092c;
    public static final int preference_show_auto_level=0x7f11092d;
    public static final int preference_show_auto_level_summary=0x7f11092e;
    public static final int preference_show_battery=0x7f11092f;
    public static final int preference_show_battery_summary=0x7f110930;
    public static final int preference_show_cycle_flash=0x7f110931;
    public static final int preference_show_cycle_flash_summary=0x7f110932;
    public static final int preference_show_cycle_raw=0x7f110933;
    public static final int preference_show_cycle_raw_summary=0x7f110934;
    public static final int preference_show_exposure_lock=0x7f110935;
    public static final int preference_show_exposure_lock_summary=0x7f110936;
    public static final int preference_show_face_detection=0x7f110937;
    public static final int preference_show_face_detection_summary=0x7f110938;
    public static final int preference_show_geo_direction=0x7f110939;
    public static final int preference_show_geo_direction_lines=0x7f11093a;
    public static final int preference_show_geo_direction_lines_summary=0x7f11093b;
    public static final int preference_show_geo_direction_summary=0x7f11093c;
    public static final int preference_show_iso=0x7f11093d;
    public static final int preference_show_iso_summary=0x7f11093e;
    public static final int preference_show_pitch_lines=0x7f11093f;
    public static final int preference_show_pitch_lines_summary=0x7f110940;
    public static final int preference_show_stamp=0x7f110941;
    public static final int preference_show_stamp_summary=0x7f110942;
    public static final int preference_show_store_location=0x7f110943;
    public static final int preference_show_store_location_summary=0x7f110944;
    public static final int preference_show_take_photo=0x7f110945;
    public static final int preference_show_take_photo_summary=0x7f110946;
    public static final int preference_show_textstamp=0x7f110947;
    public static final int preference_show_textstamp_summary=0x7f110948;
    public static final int preference_show_time=0x7f110949;
    public static final int preference_show_time_summary=0x7f11094a;
    public static final int preference_show_toasts=0x7f11094b;
    public static final int preference_show_toasts_summary=0x7f11094c;
    public static final int preference_show_video_max_amp=0x7f11094d;
    public static final int preference_show_video_max_amp_summary=0x7f11094e;
    public static final int preference_show_whats_new=0x7f11094f;
    public static final int preference_show_whats_new_summary=0x7f110950;
    public static final int preference_show_when_locked=0x7f110951;
    public static final int preference_show_when_locked_summary=0x7f110952;
    public static final int preference_show_white_balance_lock=0x7f110953;
    public static final int preference_show_white_balance_lock_summary=0x7f110954;
    public static final int preference_show_zoom=0x7f110955;
    /**
     * Last constant of the second run: 0x7f110956 = 0x7f1107ee + 360, so that run holds 361
     * constants. Together with the first run's 405, the class declares 766 distinct ints, no two
     * equal.
     */
    public static final int preference_show_zoom_controls=0x7f110956;
}
