package soltator.web.app.common;

// String resource id constants.
public final class R$string {
    
    /**
     * Every field is a compile-time constant, so code compiled against this class stores the
     * number itself, not a reference to the field. Changing a value here without recompiling those
     * callers leaves them using the old number. The fields can also serve as switch case labels,
     * and two equal values in one switch would not compile.
     */
    public static final int beta_tester_support = 0x7f110198;
    
    public static final int between_p1_and_p2 = 0x7f110199;
    
    public static final int billing_address = 0x7f11019a;
    
    public static final int billing_title = 0x7f11019b;
    
    public static final int ble_not_supported = 0x7f11019c;
    
    public static final int blended_wines_containing_category = 0x7f11019d;
    
    public static final int blends_of_multiple_vintages_most_champagnes = 0x7f11019e;
    
    public static final int bluetooth_current_remote = 0x7f11019f;
    
    /**
     * The step from 0x7f11019f to 0x7f1101a0 is a hex carry, not a jump. The entries are 415 and
     * 416 in decimal.
     */
    public static final int bluetooth_not_supported = 0x7f1101a0;
    
    public static final int bluetooth_scan = 0x7f1101a1;
    
    public static final int body = 0x7f1101a2;
    
    public static final int bold = 0x7f1101a3;
    
    public static final int book_grey_13 = 0x7f1101a4;
    
    public static final int bordeaux_red_wines = 0x7f1101a5;
    
    public static final int bottle_count_and_type = 0x7f1101a6;
    
    public static final int bottle_size = 0x7f1101a7;
    
    public static final int bottles = 0x7f1101a8;
    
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
     * The uppercase 'B' (0x42) sorts before lowercase 'a' (0x61), so by_Best_Average_Rating comes
     * before by_alphabetical. The same rule places by_My_Best_Rated, by_When_to_Drink and by_Year
     * ahead of every lowercase by_ name.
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
    
    public static final int camera = 0x7f1101d4;
    
    public static final int camera_error = 0x7f1101d5;
    
    public static final int camera_id = 0x7f1101d6;
    
    public static final int camera_onebottle = 0x7f1101d7;
    
    public static final int camera_quickcompare = 0x7f1101d8;
    
    public static final int camera_winelabel = 0x7f1101d9;
    
    public static final int camera_winelist = 0x7f1101da;
    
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
    
    /**
     * These four numbered names hold consecutive values, 0x7f1101ee to 0x7f1101f1. That holds only
     * because no other name sorts between them. A name such as cellar_history_item_placeholder10
     * would sort between 1 and 2 and take 0x7f1101ef. Any arithmetic that derives one of these ids
     * from another depends on that.
     */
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
     * 'Y' (0x59) sorts before '_' (0x5F), so this camelCase name comes right before change_email.
     * It does not sit with other camelCase names.
     */
    public static final int changeYourPrivacySettingsToAnyone = 0x7f1101fa;
    
    public static final int change_email = 0x7f1101fb;
    
    public static final int change_password_not_matching = 0x7f1101fc;
    
    public static final int change_password_text = 0x7f1101fd;
    
    public static final int change_quantity = 0x7f1101fe;
    
    public static final int change_selection = 0x7f1101ff;
    
    /**
     * The entry carries from 0x01ff to 0x0200 here, with no gap. 0x7f1101ff is entry 511 and
     * 0x7f110200 is entry 512.
     */
    public static final int change_the_winery = 0x7f110200;
    
    public static final int change_to_this_wine = 0x7f110201;
    
    public static final int change_wine = 0x7f110202;
    
    public static final int change_wine_year = 0x7f110203;
    
    public static final int change_winery = 0x7f110204;
    
    public static final int change_year = 0x7f110205;
    
    public static final int changed_save_location = 0x7f110206;
    
    public static final int chapter_x = 0x7f110207;
    
    public static final int character_counter_content_description = 0x7f110208;
    
    public static final int character_counter_pattern = 0x7f110209;
    
    /**
     * 's' (0x73) sorts after '_' (0x5F), so charactersLeft follows
     * character_counter_content_description and character_counter_pattern. It does not come before
     * them.
     */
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
    
    /**
     * 'F' (0x46) and 'P' (0x50) sort before '_', so chooseFromLibrary, choosePhoto and
     * choosePhotoNoteText come ahead of choose_a_category. They follow plain choose because a
     * shorter prefix sorts first.
     */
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
     * Names beginning com_ are ordered among the other c names like any other field. Nothing in
     * the values sets them apart.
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
    
    /**
     * The numbered placeholder names run 1 to 4 in value order, 0x7f1102b8 to 0x7f1102bb. They are
     * then followed by the _for_log_ and _for_myWines_ groups, because 'f' sorts after '1' through
     * '4'. Inside _for_log_, each plain number comes directly before its _light form, for example
     * 0x7f1102bc then 0x7f1102bd. So stepping by one does not move from log_1 to log_2.
     */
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
    
    /**
     * The myWines names sort after the log names because 'm' (0x6D) follows 'l' (0x6C). Their
     * values continue straight on from 0x7f1102c3.
     */
    public static final int date_location_price_placeholder_for_myWines_1 = 0x7f1102c4;
    
    public static final int date_location_price_placeholder_for_myWines_2 = 0x7f1102c5;
    
    public static final int date_location_price_placeholder_for_myWines_3 = 0x7f1102c6;
    
    public static final int date_location_price_placeholder_for_myWines_4 = 0x7f1102c7;
    
    public static final int date_location_price_placeholder_medium_1 = 0x7f1102c8;
    
    public static final int deals_show_all = 0x7f1102c9;
    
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
    
    public static final int discover_first = 0x7f1102f1;
    
    public static final int discover_first_text = 0x7f1102f2;
    
    /**
     * The names here are kept exactly as written, because renaming a field changes its position in
     * byte-wise order. discover_fivth sorts between discover_first_text and discover_fourth, and
     * it holds 0x7f1102f3.
     */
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
     * The duration names sort as text, not by length of time. Digits compare one by one, so
     * duration_10m and duration_10s come before duration_1h and duration_1m. duration_1h ('h',
     * 0x68) also comes before duration_1m ('m', 0x6D). Code that wants these in order of time
     * cannot rely on their values.
     */
    public static final int duration_10m = 0x7f11031b;
    
    public static final int duration_10s = 0x7f11031c;
    
    public static final int duration_11m = 0x7f11031d;
    
    public static final int duration_12m = 0x7f11031e;
    
    public static final int duration_15m = 0x7f11031f;
    
    public static final int duration_15s = 0x7f110320;
    
    /**
     * duration_1h sits between 15s and 1m because the shorter prefix "1" plus 'h' sorts after
     * "15". Its value, 0x7f110321, is higher than that of duration_15m, 0x7f11031f.
     */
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
     * This is the highest entry, 0x032c, which is 812 in decimal. A field whose name sorts after
     * duration_5m can take 0x7f11032d without moving any other value. A name sorting earlier would
     * need every value after it raised by one.
     */
    public static final int duration_5m = 0x7f11032c;
}
