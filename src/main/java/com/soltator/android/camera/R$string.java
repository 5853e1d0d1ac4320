/*
 * Maps string resource names to the fixed integer ids that the platform's string lookups accept,
 * so other code can pass a field such as app_name instead of a raw number. The class has no
 * methods and no state beyond these static final ints. Every value shares the upper 16 bits 0x7F11
 * (base 2131820544), so only the low 16-bit entry index tells two ids apart. Most fields carry
 * their value in the declaration. Five fields (camera_quickcompare, camera_winelabel,
 * camera_winelist, promo_coupon and voila) are blank finals that the static block fills in at the
 * end, so their values exist only once the class is initialized.
 */
package com.soltator.android.camera;

/**
 * Holds the integer ids of string resources under the package com.soltator.android.camera. Each
 * value follows the Android resource id layout 0xPPTTEEEE: package byte, type byte, then a 16-bit
 * entry index. All ids here share the same package and type bytes and differ only in the entry
 * index, so this class maps to exactly one resource type. Only the ids are stored here; the text
 * for each id is looked up at run time through the platform resource APIs. Most fields are
 * compile-time constants, so code compiled against them gets the number copied into it. Changing a
 * value here does not update that code until it is rebuilt. Ids are not contiguous, so never
 * derive one id from another by adding an offset.
 */
public final class R$string {
  /**
   * The entry index is 3: 2131820547 minus the shared base 2131820544 (0x7F110000). No field in
   * this class holds entries 0 to 2, so this is the smallest id declared here.
   */
  public static final int abc_action_bar_home_description = 2131820547;

  /**
   * The 27 fields from abc_action_bar_home_description to abc_toolbar_collapse_description hold
   * 2131820547 through 2131820573 with no gap, so within this run each id is exactly one more than
   * the field declared above it.
   */
  public static final int abc_action_bar_up_description = 2131820548;

  public static final int abc_action_menu_overflow_description = 2131820549;

  public static final int abc_action_mode_done = 2131820550;

  public static final int abc_activity_chooser_view_see_all = 2131820551;

  public static final int abc_activitychooserview_choose_application = 2131820552;

  public static final int abc_capital_off = 2131820553;

  public static final int abc_capital_on = 2131820554;

  /**
   * The nine abc_menu_*_shortcut_label ids take entries 11 to 19 in the order their names sort as
   * text (alt, ctrl, delete, enter, function, meta, shift, space, sym), so declaration order and
   * ascending id agree here.
   */
  public static final int abc_menu_alt_shortcut_label = 2131820555;

  public static final int abc_menu_ctrl_shortcut_label = 2131820556;

  public static final int abc_menu_delete_shortcut_label = 2131820557;

  public static final int abc_menu_enter_shortcut_label = 2131820558;

  public static final int abc_menu_function_shortcut_label = 2131820559;

  public static final int abc_menu_meta_shortcut_label = 2131820560;

  public static final int abc_menu_shift_shortcut_label = 2131820561;

  public static final int abc_menu_space_shortcut_label = 2131820562;

  public static final int abc_menu_sym_shortcut_label = 2131820563;

  public static final int abc_prepend_shortcut_label = 2131820564;

  /**
   * abc_search_hint is entry 21 (2131820565 minus 2131820544). The five
   * abc_searchview_description_* ids after it follow as entries 22 to 26, again in spelling order.
   */
  public static final int abc_search_hint = 2131820565;

  public static final int abc_searchview_description_clear = 2131820566;

  public static final int abc_searchview_description_query = 2131820567;

  public static final int abc_searchview_description_search = 2131820568;

  public static final int abc_searchview_description_submit = 2131820569;

  public static final int abc_searchview_description_voice = 2131820570;

  public static final int abc_shareactionprovider_share_with = 2131820571;

  public static final int abc_shareactionprovider_share_with_application = 2131820572;

  public static final int abc_toolbar_collapse_description = 2131820573;

  /**
   * about_available jumps to 2131820588, entry 44, while the field above it is entry 29. No field
   * in this class holds the 14 entries from 30 to 43, so a number in that range matches none of
   * these names.
   */
  public static final int about_available = 2131820588;

  public static final int about_copy_to_clipboard = 2131820589;

  /**
   * about_not_available is entry 100 (2131820644 minus 2131820544), 55 above
   * about_copy_to_clipboard at entry 45. Names that sort next to each other can therefore be far
   * apart as numbers.
   */
  public static final int about_not_available = 2131820644;

  /**
   * The five accuracy_* fields take entries 159 to 163 in name order (high, low, medium, unknown,
   * unreliable). Their numeric order follows spelling alone, so comparing these ids with less-than
   * or greater-than says nothing beyond that.
   */
  public static final int accuracy_high = 2131820703;

  public static final int accuracy_low = 2131820704;

  public static final int accuracy_medium = 2131820705;

  public static final int accuracy_unknown = 2131820706;

  public static final int accuracy_unreliable = 2131820707;

  /**
   * acidic is entry 164, one above accuracy_unreliable, so this field and the accuracy_* run are
   * adjacent ids even though the names have different prefixes.
   */
  public static final int acidic = 2131820708;

  /**
   * action_popup (entry 171) and action_settings (entry 177) are six apart. No field in this class
   * holds any of the five entries from 172 to 176.
   */
  public static final int action_popup = 2131820715;

  public static final int action_settings = 2131820721;

  public static final int active_just_now = 2131820724;

  public static final int activity_filter_select_transition_name = 2131820725;

  public static final int add_a_new_review = 2131820727;

  public static final int add_a_review = 2131820730;

  /**
   * add_the_wine_if_the_search_didnt_find_it (2131820755) is 25 entries above add_a_review
   * (2131820730). Field order does not tell how many ids lie between two neighbouring
   * declarations.
   */
  public static final int add_the_wine_if_the_search_didnt_find_it = 2131820755;

  public static final int add_to_cart = 2131820757;

  public static final int add_your_wine = 2131820774;

  /**
   * The six all_* fields, from all_challenges_complete (entry 291) to all_wines_from_this_winery
   * (entry 313), span 23 entries. Code that wants every all_* id has to list the fields themselves
   * instead of counting upward from the first one.
   */
  public static final int all_challenges_complete = 2131820835;

  public static final int all_items_not_available_in_cart = 2131820842;

  public static final int all_merchants = 2131820843;

  public static final int all_vintages = 2131820852;

  public static final int all_wines = 2131820856;

  public static final int all_wines_from_this_winery = 2131820857;

  public static final int analysing_photo_string = 2131820863;

  public static final int and_voilla_321 = 2131820869;

  public static final int android_pay_description = 2131820871;

  public static final int angle = 2131820872;

  /**
   * The four anti_banding_* fields take entries 329 to 332. The 50hz and 60hz forms come before
   * auto and off because digits (0x30 to 0x39) sort below lowercase letters, and the ids follow
   * that text order.
   */
  public static final int anti_banding_50hz = 2131820873;

  public static final int anti_banding_60hz = 2131820874;

  public static final int anti_banding_auto = 2131820875;

  public static final int anti_banding_off = 2131820876;

  public static final int any_seconds_now = 2131820877;

  /**
   * app_name is 2131820880, entry 336, which is 0x7F110150 when split by the layout above: package
   * byte 0x7F, type byte 0x11, entry 0x0150.
   */
  public static final int app_name = 2131820880;

  public static final int appbar_scrolling_view_behavior = 2131820885;

  public static final int aromatic = 2131820891;

  /**
   * Java sets no length limit on identifiers beyond the class file's 65535-byte limit on a single
   * name, so a name this long is legal. The value is still one 32-bit int, 2131820892 (entry 348).
   */
  public static final int as_an_level_of_regional_varietal_we_would_love_your_help_describing_this_wine_to_other_soltator_users = 2131820892;

  /**
   * at is entry 349 and at_the_location_name_change is entry 353. Entries 350 to 352 between these
   * two neighbouring declarations belong to no field here.
   */
  public static final int at = 2131820893;

  public static final int at_the_location_name_change = 2131820897;

  /**
   * audio_control_start, audio_control_stop, audio_disabled and the two audio_listener_* fields
   * occupy entries 354 to 358 with no gap.
   */
  public static final int audio_control_start = 2131820898;

  public static final int audio_control_stop = 2131820899;

  public static final int audio_disabled = 2131820900;

  public static final int audio_listener_failed = 2131820901;

  public static final int audio_listener_started = 2131820902;

  /**
   * auto_level_disable and auto_level_enable (entries 362 and 363) are followed directly by the
   * two auto_stabilise_* ids at 364 and 365. In each pair the disable or info form sorts first by
   * spelling.
   */
  public static final int auto_level_disable = 2131820906;

  public static final int auto_level_enable = 2131820907;

  public static final int auto_stabilise_info = 2131820908;

  public static final int auto_stabilise_not_supported = 2131820909;

  /**
   * available_at_n_other_merchants (entry 368) is one below available_at_one_other_merchant (369)
   * because 'n' sorts before 'o'. This class holds no logic for choosing one of the two for a
   * given count; whatever reads them must make that choice.
   */
  public static final int available_at_n_other_merchants = 2131820912;

  public static final int available_at_one_other_merchant = 2131820913;

  public static final int available_vintages = 2131820917;

  public static final int average_rating_title = 2131820920;

  /**
   * back_camera is entry 382, while front_camera further down is entry 1172. The two ids are not
   * adjacent values.
   */
  public static final int back_camera = 2131820926;

  /**
   * The four based_on_* fields are entries 387, 388, 391 and 392. Entries 389 and 390, between
   * based_on_all_vintages and based_on_x_user_reviews, belong to no field here.
   */
  public static final int based_on_a_typical_regional_varietal = 2131820931;

  public static final int based_on_all_vintages = 2131820932;

  public static final int based_on_x_user_reviews = 2131820935;

  public static final int based_on_your_input = 2131820936;

  public static final int because_you_like_wine = 2131820939;

  public static final int below_average = 2131820944;

  /**
   * best_of_winery, best_price, best_reds_for_you and best_whites_for_you fill entries 404 to 407
   * without a gap.
   */
  public static final int best_of_winery = 2131820948;

  public static final int best_price = 2131820949;

  public static final int best_reds_for_you = 2131820950;

  public static final int best_whites_for_you = 2131820951;

  /**
   * ble_not_supported (entry 412) and bluetooth_not_supported (entry 416) are distinct ids with
   * nothing in this class linking them. The three bluetooth_* fields that follow take entries 415
   * to 417.
   */
  public static final int ble_not_supported = 2131820956;

  public static final int bluetooth_current_remote = 2131820959;

  public static final int bluetooth_not_supported = 2131820960;

  public static final int bluetooth_scan = 2131820961;

  public static final int bold = 2131820963;

  /**
   * book_grey_13 is entry 420. The trailing 13 belongs only to the name and has no relation to the
   * value.
   */
  public static final int book_grey_13 = 2131820964;

  public static final int bottle_count_and_type = 2131820966;

  public static final int bottle_size = 2131820967;

  public static final int bottom_of_screen = 2131820972;

  public static final int bottom_sheet_behavior = 2131820973;

  public static final int bright = 2131820976;

  public static final int browse_more_from_this_merchant = 2131820979;

  /**
   * buy, buy_it_again and buy_today_from_x are entries 437 to 439.
   * buy_with_googlepay_button_content_description follows at 442 after two entries that belong to
   * no field here.
   */
  public static final int buy = 2131820981;

  public static final int buy_it_again = 2131820982;

  public static final int buy_today_from_x = 2131820983;

  public static final int buy_with_googlepay_button_content_description = 2131820986;

  /**
   * buying_option_lowest_price, buying_option_recommended and buying_options take entries 445 to
   * 447. The plural sorts after both buying_option_* names because '_' (0x5F) is below 's' (0x73)
   * at the first differing character, and the ids follow that order.
   */
  public static final int buying_option_lowest_price = 2131820989;

  public static final int buying_option_recommended = 2131820990;

  public static final int buying_options = 2131820991;

  public static final int by_x_wine_curator_at_soltator = 2131821007;

  public static final int calculate_shipping = 2131821010;

  /**
   * camera, camera_error and camera_id are entries 468 to 470. Entry 471 belongs to no field, and
   * entries 472 to 474 belong to camera_quickcompare, camera_winelabel and camera_winelist, which
   * get their values only in the static block.
   */
  public static final int camera = 2131821012;

  public static final int camera_error = 2131821013;

  public static final int camera_id = 2131821014;

  /**
   * Declared without a value, so this is a blank final and not a constant variable. Other classes
   * read it through the field at run time, and it cannot be used as a case label in a switch,
   * because case labels need constant expressions. Until the static block runs it holds the int
   * default 0.
   */
  public static final int camera_quickcompare;

  /**
   * Reading this field, or any of the other blank finals, from another class triggers
   * initialization of this class, which runs the static block and sets it to 2131821017 (entry
   * 473). Using one of the constant fields does not trigger initialization.
   */
  public static final int camera_winelabel;

  /**
   * Annotation elements also accept only constant expressions, so this field cannot be used there
   * either. The static block gives it 2131821018, entry 474.
   */
  public static final int camera_winelist;

  /**
   * cancel is entry 475, directly after the three blank-final camera_* ids. With them, the run
   * from camera (468) to cancel (475) leaves only entry 471 unassigned in this class.
   */
  public static final int cancel = 2131821019;

  /**
   * cancel_panorama is entry 477, and the three cancelled_* fields below it are entries 480 to 482
   * in spelling order (focus_bracketing, repeat_mode, timer).
   */
  public static final int cancel_panorama = 2131821021;

  public static final int cancelled_focus_bracketing = 2131821024;

  public static final int cancelled_repeat_mode = 2131821025;

  public static final int cancelled_timer = 2131821026;

  /**
   * cant_access_folder and cant_write_folder are entries 484 and 485. capturing follows at 487.
   */
  public static final int cant_access_folder = 2131821028;

  public static final int cant_write_folder = 2131821029;

  public static final int capturing = 2131821031;

  public static final int celebrate_x_rating = 2131821036;

  public static final int centre_of_screen = 2131821047;

  public static final int change = 2131821049;

  public static final int change_wine = 2131821058;

  public static final int change_year = 2131821061;

  public static final int changed_save_location = 2131821062;

  /**
   * chapter_x is 2131821063 (entry 519), directly below the two character_counter_* ids at 520 and
   * 521, because 'p' sorts before 'r' in the fourth letter.
   */
  public static final int chapter_x = 2131821063;

  public static final int character_counter_content_description = 2131821064;

  public static final int character_counter_pattern = 2131821065;

  public static final int cheaper_with_the_same_rating = 2131821068;

  public static final int check_the_soltator_market_for_recommendations = 2131821074;

  public static final int check_your_answers = 2131821075;

  public static final int checkout = 2131821078;

  public static final int cheese_pairings = 2131821081;

  public static final int choose_an_email_client = 2131821088;

  public static final int choose_another_folder = 2131821089;

  public static final int choose_save_location = 2131821091;

  /**
   * clear_all through clear_folder_history_question take entries 548 to 552 in name order.
   * clear_cart_question_mark follows clear_cart because a name sorts before any longer name it is
   * a prefix of.
   */
  public static final int clear_all = 2131821092;

  public static final int clear_cart = 2131821093;

  public static final int clear_cart_question_mark = 2131821094;

  public static final int clear_folder_history = 2131821095;

  public static final int clear_folder_history_question = 2131821096;

  /**
   * colon is entry 556 and color_effect is entry 558. Entry 557 between them belongs to no field
   * here.
   */
  public static final int colon = 2131821100;

  /**
   * color_effect and its nine suffixed forms occupy the ten entries 558 to 567 without a gap, from
   * aqua first to whiteboard last by spelling.
   */
  public static final int color_effect = 2131821102;

  public static final int color_effect_aqua = 2131821103;

  public static final int color_effect_blackboard = 2131821104;

  public static final int color_effect_mono = 2131821105;

  public static final int color_effect_negative = 2131821106;

  public static final int color_effect_none = 2131821107;

  public static final int color_effect_posterize = 2131821108;

  public static final int color_effect_sepia = 2131821109;

  public static final int color_effect_solarize = 2131821110;

  public static final int color_effect_whiteboard = 2131821111;

  /**
   * The 23 com_facebook_* fields take 2131821113 to 2131821135 (entries 569 to 591) without gaps.
   * The three com_mixpanel_android_* fields continue at entries 592 to 594.
   */
  public static final int com_facebook_device_auth_instructions = 2131821113;

  public static final int com_facebook_image_download_unknown_error = 2131821114;

  public static final int com_facebook_internet_permission_error_message = 2131821115;

  public static final int com_facebook_internet_permission_error_title = 2131821116;

  public static final int com_facebook_like_button_liked = 2131821117;

  public static final int com_facebook_like_button_not_liked = 2131821118;

  public static final int com_facebook_loading = 2131821119;

  public static final int com_facebook_loginview_cancel_action = 2131821120;

  public static final int com_facebook_loginview_log_in_button = 2131821121;

  public static final int com_facebook_loginview_log_in_button_continue = 2131821122;

  public static final int com_facebook_loginview_log_in_button_long = 2131821123;

  public static final int com_facebook_loginview_log_out_action = 2131821124;

  public static final int com_facebook_loginview_log_out_button = 2131821125;

  public static final int com_facebook_loginview_logged_in_as = 2131821126;

  public static final int com_facebook_loginview_logged_in_using_facebook = 2131821127;

  public static final int com_facebook_send_button_text = 2131821128;

  public static final int com_facebook_share_button_text = 2131821129;

  public static final int com_facebook_smart_device_instructions = 2131821130;

  public static final int com_facebook_smart_device_instructions_or = 2131821131;

  public static final int com_facebook_smart_login_confirmation_cancel = 2131821132;

  public static final int com_facebook_smart_login_confirmation_continue_as = 2131821133;

  public static final int com_facebook_smart_login_confirmation_title = 2131821134;

  public static final int com_facebook_tooltip_default = 2131821135;

  public static final int com_mixpanel_android_close = 2131821136;

  public static final int com_mixpanel_android_done = 2131821137;

  public static final int com_mixpanel_android_notification_image = 2131821138;

  /**
   * combine_your_orders_to_save_on_shipping is entry 597, three above the last
   * com_mixpanel_android_* id at 594. Entries 595 and 596 belong to no field here.
   */
  public static final int combine_your_orders_to_save_on_shipping = 2131821141;

  /**
   * comment and comment_caps are entries 598 and 600. Entry 599 between them belongs to no field
   * in this class.
   */
  public static final int comment = 2131821142;

  public static final int comment_caps = 2131821144;

  /**
   * The 15 common_google_play_services_* fields fill entries 602 to 616. They are followed with no
   * gap by common_open_on_phone (617), the two common_signin_button_text* ids (618 and 619) and
   * common_stuff (620).
   */
  public static final int common_google_play_services_enable_button = 2131821146;

  public static final int common_google_play_services_enable_text = 2131821147;

  public static final int common_google_play_services_enable_title = 2131821148;

  public static final int common_google_play_services_install_button = 2131821149;

  public static final int common_google_play_services_install_text = 2131821150;

  public static final int common_google_play_services_install_title = 2131821151;

  public static final int common_google_play_services_notification_channel_name = 2131821152;

  public static final int common_google_play_services_notification_ticker = 2131821153;

  public static final int common_google_play_services_unknown_issue = 2131821154;

  public static final int common_google_play_services_unsupported_text = 2131821155;

  public static final int common_google_play_services_update_button = 2131821156;

  public static final int common_google_play_services_update_text = 2131821157;

  public static final int common_google_play_services_update_title = 2131821158;

  public static final int common_google_play_services_updating_text = 2131821159;

  public static final int common_google_play_services_wear_update_text = 2131821160;

  public static final int common_open_on_phone = 2131821161;

  public static final int common_signin_button_text = 2131821162;

  public static final int common_signin_button_text_long = 2131821163;

  public static final int common_stuff = 2131821164;

  public static final int compare = 2131821166;

  public static final int compare_hint = 2131821167;

  public static final int complete_the_quiz_to_unlock_the_next_chapter = 2131821170;

  /**
   * confirm is entry 627 and connection_seems_little_slow jumps to entry 640. The twelve entries
   * from 628 to 639 belong to no field here.
   */
  public static final int confirm = 2131821171;

  public static final int connection_seems_little_slow = 2131821184;

  public static final int contacts = 2131821191;

  public static final int continue_button = 2131821192;

  public static final int continue_reading = 2131821194;

  public static final int continue_your_wine_adventure = 2131821202;

  public static final int copy_toast_msg = 2131821204;

  public static final int country = 2131821207;

  public static final int coupon_code_copied_to_clipboard = 2131821211;

  public static final int coupon_discount = 2131821212;

  public static final int create_a_free_account_to_find_and_follow_your_friends_already_using_soltator = 2131821214;

  public static final int credit_card = 2131821221;

  public static final int crisp = 2131821222;

  public static final int critic_points = 2131821223;

  public static final int critic_reviews = 2131821224;

  public static final int critic_score_max_score = 2131821225;

  public static final int critics_title = 2131821226;

  public static final int cycle_flash = 2131821234;

  public static final int cycle_raw = 2131821235;

  public static final int dark = 2131821236;

  public static final int dash = 2131821237;

  /**
   * The four date_location_price_placeholder1 to 4 ids are entries 696 to 699.
   * date_location_price_placeholder_for_log_2_light is entry 703, so entries 700 to 702 belong to
   * no field in this class.
   */
  public static final int date_location_price_placeholder1 = 2131821240;

  public static final int date_location_price_placeholder2 = 2131821241;

  public static final int date_location_price_placeholder3 = 2131821242;

  public static final int date_location_price_placeholder4 = 2131821243;

  public static final int date_location_price_placeholder_for_log_2_light = 2131821247;

  public static final int default_notification_channel_id = 2131821258;

  public static final int define_roundedimageview = 2131821260;

  public static final int dessert = 2131821270;

  public static final int didnt_find_winery = 2131821283;

  public static final int direction = 2131821285;

  public static final int discount_expired = 2131821294;

  public static final int discount_save = 2131821295;

  public static final int divider_bottles_left_or_sold_and_offer_discount_from = 2131821313;

  public static final int donate = 2131821317;

  public static final int dont_show_again = 2131821321;

  public static final int dot_dot_dot_read_more = 2131821324;

  public static final int downloading_string = 2131821326;

  public static final int drag_the_sliders_to_match_your_opinion_and_hit_submit_when_you_are_done = 2131821329;

  public static final int drank_an_amazing_wine = 2131821330;

  public static final int drink_now_section = 2131821332;

  public static final int dry = 2131821337;

  public static final int dry_sweet = 2131821338;

  /**
   * The 24 duration_* ids run from entry 795 to 818 in text order of their names, not in order of
   * length. duration_10m (795) comes before duration_1h (801) and duration_1m (802), and
   * duration_unlimited is last at 818.
   */
  public static final int duration_10m = 2131821339;

  public static final int duration_10s = 2131821340;

  public static final int duration_11m = 2131821341;

  public static final int duration_12m = 2131821342;

  public static final int duration_15m = 2131821343;

  public static final int duration_15s = 2131821344;

  /**
   * An example of the text ordering: duration_1h sorts after duration_15s because, at the
   * character after the shared "duration_1", 'h' (0x68) is greater than '5' (0x35). Its id
   * 2131821345 is therefore one above duration_15s at 2131821344.
   */
  public static final int duration_1h = 2131821345;

  public static final int duration_1m = 2131821346;

  public static final int duration_20m = 2131821347;

  public static final int duration_25m = 2131821348;

  public static final int duration_2m = 2131821349;

  public static final int duration_30m = 2131821350;

  public static final int duration_30s = 2131821351;

  public static final int duration_3m = 2131821352;

  public static final int duration_3s = 2131821353;

  public static final int duration_45m = 2131821354;

  public static final int duration_4m = 2131821355;

  public static final int duration_5m = 2131821356;

  /**
   * duration_5s (entry 813) sits directly below duration_6m (814), so seconds and minutes
   * interleave in this run. An id's rank here gives no duration.
   */
  public static final int duration_5s = 2131821357;

  public static final int duration_6m = 2131821358;

  public static final int duration_7m = 2131821359;

  public static final int duration_8m = 2131821360;

  public static final int duration_9m = 2131821361;

  public static final int duration_unlimited = 2131821362;

  /**
   * earthy, easy_checkout, easy_checkout_description and edit are entries 820 to 823. edit_caps
   * follows at 825, after one entry that belongs to no field.
   */
  public static final int earthy = 2131821364;

  public static final int easy_checkout = 2131821365;

  public static final int easy_checkout_description = 2131821366;

  public static final int edit = 2131821367;

  public static final int edit_caps = 2131821369;

  /**
   * editor_pick, editor_picks, editors_note and editors_note_heading take entries 839 to 842. The
   * singular comes first because it is a prefix of the plural, and editor_ sorts before editors
   * because '_' (0x5F) is below 's' (0x73).
   */
  public static final int editor_pick = 2131821383;

  public static final int editor_picks = 2131821384;

  public static final int editors_note = 2131821385;

  public static final int editors_note_heading = 2131821386;

  public static final int empty = 2131821400;

  /**
   * The 50 engagement_card_* fields fill entries 862 to 911 without a gap. Numbers in the names
   * sort as text, so engagement_card_100_text (864) through engagement_card_104_title (873) come
   * before engagement_card_10_text (874).
   */
  public static final int engagement_card_0_text = 2131821406;

  public static final int engagement_card_0_title = 2131821407;

  public static final int engagement_card_100_text = 2131821408;

  public static final int engagement_card_100_title = 2131821409;

  public static final int engagement_card_101_text = 2131821410;

  public static final int engagement_card_101_title = 2131821411;

  public static final int engagement_card_102_text = 2131821412;

  public static final int engagement_card_102_title = 2131821413;

  public static final int engagement_card_103_text = 2131821414;

  public static final int engagement_card_103_title = 2131821415;

  public static final int engagement_card_104_text = 2131821416;

  public static final int engagement_card_104_title = 2131821417;

  /**
   * engagement_card_10_title (875) is followed directly by engagement_card_11_text (876). Cards
   * 11, 12, 17 and 18 have a _text field but no _title field in this class, so code that pairs
   * text and title by card number finds no title for those four.
   */
  public static final int engagement_card_10_text = 2131821418;

  public static final int engagement_card_10_title = 2131821419;

  public static final int engagement_card_11_text = 2131821420;

  public static final int engagement_card_12_text = 2131821421;

  /**
   * No card numbers 13 to 16 appear. engagement_card_12_text is entry 877 and
   * engagement_card_17_text is 878, adjacent ids despite the jump in the names.
   */
  public static final int engagement_card_17_text = 2131821422;

  public static final int engagement_card_18_text = 2131821423;

  public static final int engagement_card_19_text = 2131821424;

  public static final int engagement_card_19_title = 2131821425;

  public static final int engagement_card_1_text = 2131821426;

  public static final int engagement_card_1_title = 2131821427;

  public static final int engagement_card_2_text = 2131821428;

  public static final int engagement_card_2_title = 2131821429;

  public static final int engagement_card_3_text = 2131821430;

  public static final int engagement_card_3_title = 2131821431;

  public static final int engagement_card_4_text = 2131821432;

  public static final int engagement_card_4_title = 2131821433;

  public static final int engagement_card_5_text = 2131821434;

  public static final int engagement_card_5_title = 2131821435;

  public static final int engagement_card_6_text = 2131821436;

  public static final int engagement_card_6_title = 2131821437;

  public static final int engagement_card_7_text = 2131821438;

  public static final int engagement_card_7_title = 2131821439;

  public static final int engagement_card_8_text = 2131821440;

  public static final int engagement_card_8_title = 2131821441;

  public static final int engagement_card_9_text = 2131821442;

  public static final int engagement_card_9_title = 2131821443;

  /**
   * The 38 numbered engagement_card_* fields take entries 862 to 899, and these 12 word-suffixed
   * ones, from add_friends to top_styles_button, take 900 to 911. Digits sort before lowercase
   * letters.
   */
  public static final int engagement_card_add_friends = 2131821444;

  public static final int engagement_card_check_it_button = 2131821445;

  public static final int engagement_card_find_friends_button = 2131821446;

  public static final int engagement_card_got_it_button = 2131821447;

  public static final int engagement_card_learn_more_button = 2131821448;

  public static final int engagement_card_more_style_button = 2131821449;

  public static final int engagement_card_placeholder_text = 2131821450;

  public static final int engagement_card_read_more_style_button = 2131821451;

  public static final int engagement_card_see_rank_button = 2131821452;

  public static final int engagement_card_show_all_button = 2131821453;

  public static final int engagement_card_social_text = 2131821454;

  public static final int engagement_card_top_styles_button = 2131821455;

  /**
   * enter_new_folder (912) and enter_your_postcode (916) are four entries apart, and error follows
   * directly at 917.
   */
  public static final int enter_new_folder = 2131821456;

  public static final int enter_your_postcode = 2131821460;

  public static final int error = 2131821461;

  /**
   * error_field_zip_code_format and error_field_zip_code_sweden_format are entries 927 and 928.
   */
  public static final int error_field_zip_code_format = 2131821471;

  public static final int error_field_zip_code_sweden_format = 2131821472;

  /**
   * expand_all and expand_button_title are entries 945 and 946. expert_rating is 954 and expire is
   * 962, with gaps between them.
   */
  public static final int expand_all = 2131821489;

  public static final int expand_button_title = 2131821490;

  public static final int expert_rating = 2131821498;

  public static final int expire = 2131821506;

  /**
   * The nine explain_* fields take entries 965 to 973. The four *_text forms whose next word
   * starts with b, j, l or p come first, then the four explain_title_* ids, and
   * explain_very_rare_text is last because 'v' sorts after the 't' of title.
   */
  public static final int explain_below_average_text = 2131821509;

  public static final int explain_just_above_average_text = 2131821510;

  public static final int explain_low_rating_text = 2131821511;

  public static final int explain_pretty_good_text = 2131821512;

  public static final int explain_title_below_average = 2131821513;

  public static final int explain_title_just_above_average = 2131821514;

  public static final int explain_title_pretty_good = 2131821515;

  public static final int explain_title_very_rare = 2131821516;

  public static final int explain_very_rare_text = 2131821517;

  /**
   * explore_more_wines (974) and the three explorer_wines_* ids (975 to 977) are contiguous. The
   * nine exposure* fields then run from 978 to 986.
   */
  public static final int explore_more_wines = 2131821518;

  public static final int explorer_wines_subtitle = 2131821519;

  public static final int explorer_wines_title = 2131821520;

  public static final int explorer_wines_title_great = 2131821521;

  public static final int exposure = 2131821522;

  public static final int exposure_compensation = 2131821523;

  public static final int exposure_compensation_seekbar = 2131821524;

  public static final int exposure_compensation_zoom = 2131821525;

  /**
   * exposure_lock and exposure_locked are entries 982 and 983, and exposure_unlock and
   * exposure_unlocked are 985 and 986. exposure_shutter_speed (984) sits between them because 's'
   * sorts before 'u'.
   */
  public static final int exposure_lock = 2131821526;

  public static final int exposure_locked = 2131821527;

  public static final int exposure_shutter_speed = 2131821528;

  public static final int exposure_unlock = 2131821529;

  public static final int exposure_unlocked = 2131821530;

  public static final int external_shops = 2131821531;

  /**
   * The two fab_transformation_*_behavior ids are entries 988 and 989, directly after
   * exposure_unlocked's 986 except for entry 987.
   */
  public static final int fab_transformation_scrim_behavior = 2131821532;

  public static final int fab_transformation_sheet_behavior = 2131821533;

  /**
   * face_detected is entry 990, the four face_detection_* fields are 991 to 994, and
   * faces_detected is 1003. These nearly identical names are unrelated as numbers.
   */
  public static final int face_detected = 2131821534;

  public static final int face_detection_disable = 2131821535;

  public static final int face_detection_disabled = 2131821536;

  public static final int face_detection_enable = 2131821537;

  public static final int face_detection_enabled = 2131821538;

  public static final int facebook = 2131821539;

  public static final int faces_detected = 2131821547;

  /**
   * The 15 failed_* fields, failed_create_folder through failed_to_take_picture, fill entries 1008
   * to 1022 without a gap.
   */
  public static final int failed_create_folder = 2131821552;

  public static final int failed_to_auto_stabilise = 2131821553;

  /**
   * failed_to_open_camera_1, _2 and _3 are entries 1010 to 1012. Because each suffix is a single
   * digit, text order and numeric order agree here, unlike the multi-digit runs elsewhere in the
   * class.
   */
  public static final int failed_to_open_camera_1 = 2131821554;

  public static final int failed_to_open_camera_2 = 2131821555;

  public static final int failed_to_open_camera_3 = 2131821556;

  public static final int failed_to_process_hdr = 2131821557;

  public static final int failed_to_process_panorama = 2131821558;

  public static final int failed_to_reconnect_camera = 2131821559;

  public static final int failed_to_record_video = 2131821560;

  public static final int failed_to_save_photo = 2131821561;

  public static final int failed_to_save_photo_raw = 2131821562;

  public static final int failed_to_save_video = 2131821563;

  public static final int failed_to_stamp = 2131821564;

  public static final int failed_to_start_camera_preview = 2131821565;

  public static final int failed_to_take_picture = 2131821566;

  /**
   * The three fallback_menu_item_* ids take entries 1023 to 1025, directly after the last failed_*
   * id.
   */
  public static final int fallback_menu_item_copy_link = 2131821567;

  public static final int fallback_menu_item_open_in_browser = 2131821568;

  public static final int fallback_menu_item_share_link = 2131821569;

  public static final int fast_and_easy = 2131821570;

  public static final int fb_share = 2131821571;

  public static final int fcm_fallback_notification_channel_label = 2131821572;

  public static final int featuredUserAdapter_rating = 2131821582;

  public static final int feet_abbreviation = 2131821601;

  /**
   * filter is 1059, then filter_facet_amount (1061), filter_grape (1062), filter_pairing (1066)
   * and filter_style through filter_vintage (1072 to 1075). The filter_ names do not form a
   * gap-free block.
   */
  public static final int filter = 2131821603;

  public static final int filter_facet_amount = 2131821605;

  public static final int filter_grape = 2131821606;

  public static final int filter_pairing = 2131821610;

  public static final int filter_style = 2131821616;

  public static final int filter_taste = 2131821617;

  public static final int filter_type = 2131821618;

  public static final int filter_vintage = 2131821619;

  public static final int find_friends = 2131821622;

  public static final int find_your_friends = 2131821635;

  public static final int find_your_friends_already_using_soltator = 2131821636;

  public static final int finish_panorama = 2131821639;

  public static final int fizzy = 2131821644;

  public static final int flag_type_region_country = 2131821648;

  public static final int flag_winery_in_region_country = 2131821649;

  /**
   * The nine flash_* fields occupy entries 1106 to 1114. The three flash_frontscreen_* ids sit
   * between flash_auto and flash_mode by spelling.
   */
  public static final int flash_auto = 2131821650;

  public static final int flash_frontscreen_auto = 2131821651;

  public static final int flash_frontscreen_on = 2131821652;

  public static final int flash_frontscreen_torch = 2131821653;

  public static final int flash_mode = 2131821654;

  public static final int flash_off = 2131821655;

  public static final int flash_on = 2131821656;

  public static final int flash_red_eye = 2131821657;

  public static final int flash_torch = 2131821658;

  public static final int floral = 2131821659;

  /**
   * focus_bracketing_add_infinity through focus_mode are entries 1116 to 1120. folder_exists
   * (1121) and follow (1122) continue without a gap.
   */
  public static final int focus_bracketing_add_infinity = 2131821660;

  public static final int focus_bracketing_source_distance = 2131821661;

  public static final int focus_bracketing_target_distance = 2131821662;

  public static final int focus_distance = 2131821663;

  public static final int focus_mode = 2131821664;

  public static final int folder_exists = 2131821665;

  public static final int follow = 2131821666;

  public static final int follow_people_you_already_know = 2131821671;

  public static final int followed_by = 2131821678;

  public static final int fortified = 2131821690;

  /**
   * fps, free and free_memory are entries 1155 to 1157, and front_camera jumps to 1172.
   */
  public static final int fps = 2131821699;

  public static final int free = 2131821700;

  public static final int free_memory = 2131821701;

  public static final int front_camera = 2131821716;

  public static final int fruity = 2131821717;

  public static final int gallery = 2131821720;

  public static final int gb_abbreviation = 2131821721;

  public static final int gentle = 2131821725;

  public static final int gentle_fizzy = 2131821726;

  public static final int get_a_discount = 2131821727;

  /**
   * The three get_one_cent_shipping* ids are entries 1190 to 1192. get_the_right_price and its
   * _description form are 1197 and 1198.
   */
  public static final int get_one_cent_shipping = 2131821734;

  public static final int get_one_cent_shipping_description = 2131821735;

  public static final int get_one_cent_shipping_wine_page = 2131821736;

  public static final int get_started = 2131821738;

  /**
   * The trailing underscore is part of this identifier, so references must include it. The value
   * is 2131821739, entry 1195.
   */
  public static final int get_the_cheapets_price_ = 2131821739;

  public static final int get_the_right_price = 2131821741;

  public static final int get_the_right_price_description = 2131821742;

  public static final int get_this_wine_in_a_mixed_case = 2131821743;

  public static final int getting_wine_details = 2131821746;

  public static final int globally = 2131821749;

  public static final int gmail = 2131821750;

  public static final int go_to_chapter = 2131821754;

  public static final int good_stuff = 2131821756;

  public static final int googlepay_button_content_description = 2131821766;

  public static final int got_better_things_todo = 2131821770;

  public static final int got_something_to_share = 2131821772;

  public static final int gotcha_just_a_few_more_secs = 2131821774;

  public static final int grid = 2131821778;

  public static final int hang_in_there = 2131821780;

  public static final int hdr_info = 2131821793;

  public static final int help_us_describe_the_taste = 2131821797;

  public static final int hide_bottom_view_on_scroll_behavior = 2131821801;

  public static final int hide_wines = 2131821802;

  /**
   * The 24 highlight_type_* fields form twelve pairs, each name followed one id higher by its
   * _short form, for example highlight_type_award_winning at 1260 and
   * highlight_type_award_winning_short at 1261. The run ends at highlight_type_wsa_winning_short,
   * entry 1283.
   */
  public static final int highlight_type_award_winning = 2131821804;

  public static final int highlight_type_award_winning_short = 2131821805;

  public static final int highlight_type_best_user_rated = 2131821806;

  public static final int highlight_type_best_user_rated_short = 2131821807;

  public static final int highlight_type_cheapest_available = 2131821808;

  public static final int highlight_type_cheapest_available_short = 2131821809;

  public static final int highlight_type_critic_favorite = 2131821810;

  public static final int highlight_type_critic_favorite_short = 2131821811;

  public static final int highlight_type_latest_available = 2131821812;

  public static final int highlight_type_latest_available_short = 2131821813;

  public static final int highlight_type_most_user_rated = 2131821814;

  public static final int highlight_type_most_user_rated_short = 2131821815;

  public static final int highlight_type_oldest_available = 2131821816;

  public static final int highlight_type_oldest_available_short = 2131821817;

  public static final int highlight_type_price_discounted = 2131821818;

  public static final int highlight_type_price_discounted_short = 2131821819;

  public static final int highlight_type_price_qpr = 2131821820;

  public static final int highlight_type_price_qpr_short = 2131821821;

  public static final int highlight_type_top_listed = 2131821822;

  public static final int highlight_type_top_listed_short = 2131821823;

  public static final int highlight_type_top_ranked = 2131821824;

  public static final int highlight_type_top_ranked_short = 2131821825;

  public static final int highlight_type_wsa_winning = 2131821826;

  public static final int highlight_type_wsa_winning_short = 2131821827;

  /**
   * The 17 highlights_* fields continue directly at entries 1284 to 1300, and
   * highly_rated_in_the_same_price_range takes 1301.
   */
  public static final int highlights_best_vintage = 2131821828;

  public static final int highlights_expert_rating = 2131821829;

  public static final int highlights_friend_loved_it = 2131821830;

  public static final int highlights_friends_liked_it = 2131821831;

  public static final int highlights_popular = 2131821832;

  public static final int highlights_title = 2131821833;

  public static final int highlights_top_rated = 2131821834;

  public static final int highlights_top_rated_global = 2131821835;

  public static final int highlights_top_rated_winery = 2131821836;

  public static final int highlights_toplist = 2131821837;

  public static final int highlights_toplist_featured = 2131821838;

  public static final int highlights_try_this_style = 2131821839;

  public static final int highlights_value_for_money = 2131821840;

  public static final int highlights_value_for_money_number_of_times = 2131821841;

  public static final int highlights_wine_style_awards_featured = 2131821842;

  public static final int highlights_wine_style_awards_winner = 2131821843;

  public static final int highlights_your_favourite_style = 2131821844;

  public static final int highly_rated_in_the_same_price_range = 2131821845;

  /**
   * high_speed is declared after highly_rated_in_the_same_price_range but holds the smaller id
   * 2131821803, entry 1259, which lies between hide_wines (1258) and highlight_type_award_winning
   * (1260). A field's place in this class has no effect on its value.
   */
  public static final int high_speed = 2131821803;

  /**
   * how_does_it_work and how_does_it_work_card_description are entries 1307 and 1308. The next
   * field jumps to entry 1453.
   */
  public static final int how_does_it_work = 2131821851;

  public static final int how_does_it_work_card_description = 2131821852;

  /**
   * This id is 2131821997, entry 1453. No field in this class holds any of the 144 entries from
   * 1309 to 1452 below it.
   */
  public static final int i_confirm_that_i_am_of_legal_drinking_age_in_my_country_of_residence = 2131821997;

  public static final int ice_packs = 2131822000;

  public static final int image_saving_notification = 2131822006;

  public static final int in_case_you_missed_it = 2131822009;

  public static final int included = 2131822014;

  public static final int infinite = 2131822017;

  /**
   * interesting_region_wine_type_wines and interesting_regional_style_wines are entries 1475 and
   * 1476. "region_" sorts before "regional" because '_' (0x5F) is below 'a' (0x61).
   */
  public static final int interesting_region_wine_type_wines = 2131822019;

  public static final int interesting_regional_style_wines = 2131822020;

  public static final int intro_ok = 2131822023;

  public static final int intro_text = 2131822024;

  public static final int introducing = 2131822025;

  public static final int is_now_style_level_name = 2131822038;

  public static final int iso = 2131822039;

  public static final int its_like_waiting_for_barolo = 2131822044;

  public static final int just_now = 2131822049;

  public static final int label_hint = 2131822051;

  public static final int learn_about = 2131822074;

  public static final int learn_about_grape = 2131822075;

  public static final int learn_about_style = 2131822077;

  public static final int learn_about_wines = 2131822078;

  public static final int left_of_screen = 2131822082;

  public static final int level_up_by_completing_these_challenges = 2131822092;

  /**
   * The nine library_roundedimageview_* fields take entries 1551 to 1559 without a gap. Mixed-case
   * suffixes sort by code point, so authorWebsite (1552) follows author (1551) as its prefix, and
   * isOpenSource comes before the library* suffixes.
   */
  public static final int library_roundedimageview_author = 2131822095;

  public static final int library_roundedimageview_authorWebsite = 2131822096;

  public static final int library_roundedimageview_isOpenSource = 2131822097;

  public static final int library_roundedimageview_libraryDescription = 2131822098;

  public static final int library_roundedimageview_libraryName = 2131822099;

  public static final int library_roundedimageview_libraryVersion = 2131822100;

  public static final int library_roundedimageview_libraryWebsite = 2131822101;

  public static final int library_roundedimageview_licenseId = 2131822102;

  public static final int library_roundedimageview_repositoryLink = 2131822103;

  /**
   * light, light_bold, like, like_caps and liked are entries 1560 to 1564, and liked_it is 1566.
   * Entry 1565 belongs to no field here.
   */
  public static final int light = 2131822104;

  public static final int light_bold = 2131822105;

  public static final int like = 2131822106;

  public static final int like_caps = 2131822107;

  public static final int liked = 2131822108;

  public static final int liked_it = 2131822110;

  public static final int loading_dot = 2131822113;

  public static final int loading_price_dot = 2131822115;

  /**
   * The twelve localized_* fields fill entries 1574 to 1585 in spelling order. Each plain form
   * with a _wine form is followed by it, as with localized_red (1578) and localized_red_wine
   * (1579); localized_sparkling and localized_unknown have no _wine form here.
   */
  public static final int localized_dessert = 2131822118;

  public static final int localized_dessert_wine = 2131822119;

  public static final int localized_fortified = 2131822120;

  public static final int localized_fortified_wine = 2131822121;

  public static final int localized_red = 2131822122;

  public static final int localized_red_wine = 2131822123;

  public static final int localized_rose = 2131822124;

  public static final int localized_rose_wine = 2131822125;

  public static final int localized_sparkling = 2131822126;

  public static final int localized_unknown = 2131822127;

  public static final int localized_white = 2131822128;

  public static final int localized_white_wine = 2131822129;

  public static final int location_not_available = 2131822136;

  public static final int looking_for_something_else = 2131822150;

  public static final int lowest_price = 2131822152;

  /**
   * The three magic_link_change_password_* ids are entries 1609 to 1611, and the two
   * magnetic_accuracy_* ids are 1618 and 1619.
   */
  public static final int magic_link_change_password_message = 2131822153;

  public static final int magic_link_change_password_negative = 2131822154;

  public static final int magic_link_change_password_title = 2131822155;

  public static final int magnetic_accuracy_info = 2131822162;

  public static final int magnetic_accuracy_title = 2131822163;

  public static final int make_the_most_of = 2131822165;

  public static final int market = 2131822170;

  public static final int master_this_chapter = 2131822179;

  public static final int matching = 2131822182;

  /**
   * max_duration and max_filesize (entries 1641 and 1642) are separate ids from video_max_duration
   * and video_max_filesize (3451 and 3452) and from preference_video_max_duration (2493).
   */
  public static final int max_duration = 2131822185;

  public static final int max_filesize = 2131822186;

  public static final int maybe_we_dont_know_the_wine_yet = 2131822187;

  /**
   * mb_abbreviation (1644) is one of five *_abbreviation fields, with feet_abbreviation (1057),
   * gb_abbreviation (1177), metres_abbreviation (1659) and seconds_abbreviation (2897).
   */
  public static final int mb_abbreviation = 2131822188;

  public static final int meat_pairings = 2131822190;

  public static final int medium_dark_14 = 2131822191;

  public static final int meet_the_winery = 2131822192;

  public static final int merchant_explore_more_wines = 2131822195;

  public static final int merchant_no_wines_found = 2131822197;

  public static final int merchant_search_all_of_soltator = 2131822198;

  public static final int messenger_send_button_text = 2131822202;

  public static final int metres_abbreviation = 2131822203;

  public static final int mineral = 2131822205;

  public static final int mix_it_up = 2131822207;

  public static final int mode_selector_guide_text = 2131822208;

  public static final int more = 2131822210;

  /**
   * The trailing underscore is part of this identifier. The value is entry 1671.
   */
  public static final int more_from_ = 2131822215;

  public static final int more_similar_wines = 2131822217;

  public static final int move_to_wishlist = 2131822223;

  /**
   * mtrl_chip_close_icon_content_description is entry 1680, one above move_to_wishlist at 1679,
   * because 'o' sorts before 't'.
   */
  public static final int mtrl_chip_close_icon_content_description = 2131822224;

  public static final int my_order = 2131822230;

  /**
   * n_v is entry 1712. vintage_n_v further down is a separate id at entry 3462.
   */
  public static final int n_v = 2131822256;

  public static final int near_by_retry = 2131822261;

  public static final int need_more_help = 2131822265;

  public static final int new_folder = 2131822276;

  public static final int new_posts = 2131822279;

  public static final int next = 2131822289;

  /**
   * nine_nine_plus_ratings (1751) is followed directly by no (1752), then no_burst at 1757.
   */
  public static final int nine_nine_plus_ratings = 2131822295;

  public static final int no = 2131822296;

  public static final int no_burst = 2131822301;

  public static final int no_gallery_app = 2131822303;

  public static final int no_internet_connection = 2131822304;

  public static final int no_internet_title = 2131822305;

  public static final int no_it_is_way_off = 2131822306;

  /**
   * no_matches_on_soltator is entry 1764 and no_wines_found_matching_in_all_soltator is 1791. The
   * no_ names spread from 1752 to 1793 with gaps, so they do not form one block.
   */
  public static final int no_matches_on_soltator = 2131822308;

  public static final int no_permission = 2131822315;

  public static final int no_price_markup = 2131822318;

  public static final int no_registration = 2131822323;

  public static final int no_wines_found = 2131822333;

  public static final int no_wines_found_matching_in_all_soltator = 2131822335;

  public static final int no_wines_in_your_cart_from_this_merchant = 2131822337;

  /**
   * The five noise_reduction_mode_* fields fill entries 1801 to 1805, with default first and off
   * last by spelling. preference_noise_reduction_mode is a separate id at 2258.
   */
  public static final int noise_reduction_mode_default = 2131822345;

  public static final int noise_reduction_mode_fast = 2131822346;

  public static final int noise_reduction_mode_high_quality = 2131822347;

  public static final int noise_reduction_mode_minimal = 2131822348;

  public static final int noise_reduction_mode_off = 2131822349;

  public static final int non_standard_bottle_size = 2131822350;

  public static final int none_have_rated = 2131822353;

  public static final int not_available = 2131822358;

  public static final int not_enough_ratings_notice = 2131822361;

  public static final int not_supported = 2131822369;

  public static final int note_buying_from_external_shops_requires_registration_message = 2131822374;

  public static final int number_suffix_thousand = 2131822382;

  public static final int of_wines_from = 2131822384;

  public static final int of_wines_in = 2131822385;

  public static final int of_winestyleregionname = 2131822386;

  public static final int off = 2131822388;

  /**
   * The trailing underscore is part of this identifier. The id is 2131822393, entry 1849.
   */
  public static final int offers_and_suggestions_ = 2131822393;

  /**
   * ok_cpital resolves only under this exact spelling. Its id is entry 1856, directly before on at
   * 1857.
   */
  public static final int ok_cpital = 2131822400;

  public static final int on = 2131822401;

  public static final int on_sale_right_now = 2131822403;

  /**
   * one_mention_of_x_notes through one_wine_in_cart take entries 1861, 1862, 1866, 1867 and 1869,
   * so the one_* names are not contiguous.
   */
  public static final int one_mention_of_x_notes = 2131822405;

  public static final int one_merchant = 2131822406;

  public static final int one_review = 2131822410;

  public static final int one_review_of_other_wines = 2131822411;

  public static final int one_wine_in_cart = 2131822413;

  public static final int only_rated_by_you = 2131822416;

  /**
   * The two open_files_saf_exception_* ids are entries 1877 and 1878. The four saf_* fields much
   * later are 2815 to 2818, so the shared "saf" in the names does not place them together.
   */
  public static final int open_files_saf_exception_generic = 2131822421;

  public static final int open_files_saf_exception_ghost = 2131822422;

  public static final int order_id_copied_to_clipboard = 2131822448;

  public static final int order_total = 2131822456;

  public static final int other = 2131822462;

  public static final int other_pairings = 2131822463;

  public static final int other_vintage = 2131822465;

  public static final int others = 2131822468;

  /**
   * panorama_cancelled and panorama_info (1934 and 1935) sit next to parent_folder (1936).
   * cancel_panorama and finish_panorama are far away, at 477 and 1095.
   */
  public static final int panorama_cancelled = 2131822478;

  public static final int panorama_info = 2131822479;

  public static final int parent_folder = 2131822480;

  /**
   * password_toggle_content_description (1938) precedes the four path_password_* ids at 1939 to
   * 1942.
   */
  public static final int password_toggle_content_description = 2131822482;

  public static final int path_password_eye = 2131822483;

  public static final int path_password_eye_mask_strike_through = 2131822484;

  public static final int path_password_eye_mask_visible = 2131822485;

  public static final int path_password_strike_through = 2131822486;

  public static final int pause_video = 2131822487;

  public static final int payment_information = 2131822491;

  public static final int people_with_great_insights = 2131822500;

  public static final int perfumed = 2131822506;

  /**
   * The seven permission_* fields take entries 1963 to 1969, with the five permission_rationale_*
   * ids in the middle. "location" sorts before "rationale" and "record" after it.
   */
  public static final int permission_location_not_available = 2131822507;

  public static final int permission_rationale_camera = 2131822508;

  public static final int permission_rationale_location = 2131822509;

  public static final int permission_rationale_record_audio = 2131822510;

  public static final int permission_rationale_storage = 2131822511;

  public static final int permission_rationale_title = 2131822512;

  public static final int permission_record_audio_not_available = 2131822513;

  /**
   * photo (1978) and photo_deleted (1979) are followed by the fifteen photo_mode* fields from 1980
   * to 1994. Six photo_mode_* names have a _full form one id higher; photo_mode_dro and
   * photo_mode_hdr have none.
   */
  public static final int photo = 2131822522;

  public static final int photo_deleted = 2131822523;

  public static final int photo_mode = 2131822524;

  public static final int photo_mode_dro = 2131822525;

  public static final int photo_mode_expo_bracketing = 2131822526;

  public static final int photo_mode_expo_bracketing_full = 2131822527;

  public static final int photo_mode_fast_burst = 2131822528;

  public static final int photo_mode_fast_burst_full = 2131822529;

  public static final int photo_mode_focus_bracketing = 2131822530;

  public static final int photo_mode_focus_bracketing_full = 2131822531;

  public static final int photo_mode_hdr = 2131822532;

  public static final int photo_mode_noise_reduction = 2131822533;

  public static final int photo_mode_noise_reduction_full = 2131822534;

  public static final int photo_mode_panorama = 2131822535;

  public static final int photo_mode_panorama_full = 2131822536;

  public static final int photo_mode_standard = 2131822537;

  public static final int photo_mode_standard_full = 2131822538;

  /**
   * pick_the_year is entry 2001 and please_provide_your_order_number is 2026.
   */
  public static final int pick_the_year = 2131822545;

  public static final int please_provide_your_order_number = 2131822570;

  public static final int popular_in_x = 2131822583;

  public static final int popular_x_wines_from_x_with_an_average_rating_above_x_and_similary_priced = 2131822586;

  public static final int popular_x_wines_with_an_average_rating_above_x_and_similary_priced = 2131822587;

  public static final int post_a_photo = 2131822590;

  public static final int powered_by = 2131822593;

  /**
   * The 481 preference_* fields from here to preference_zebra_stripes_summary hold every id from
   * 2131822596 to 2131823076 (entries 2052 to 2532) with no gap, so within this block each id is
   * one more than the field above it.
   */
  public static final int preference_about = 2131822596;

  /**
   * Many preference_X fields have a preference_X_summary field one id higher, as here (2052 and
   * 2053), but not all. preference_grid (2216), preference_immersive_mode (2237) and
   * preference_volume_keys (2521) have no _summary field.
   */
  public static final int preference_about_summary = 2131822597;

  public static final int preference_angle_highlight_color = 2131822598;

  public static final int preference_angle_highlight_color_summary = 2131822599;

  public static final int preference_antibanding = 2131822600;

  public static final int preference_antibanding_summary = 2131822601;

  public static final int preference_audio_control = 2131822602;

  public static final int preference_audio_control_summary = 2131822603;

  /**
   * The nine preference_audio_noise_control_sensitivity* fields take 2060 to 2068 in this order:
   * the base name, the four suffixes _0 to _3, the three suffixes _m1 to _m3 (digits sort before
   * 'm'), and _summary last.
   */
  public static final int preference_audio_noise_control_sensitivity = 2131822604;

  public static final int preference_audio_noise_control_sensitivity_0 = 2131822605;

  public static final int preference_audio_noise_control_sensitivity_1 = 2131822606;

  public static final int preference_audio_noise_control_sensitivity_2 = 2131822607;

  public static final int preference_audio_noise_control_sensitivity_3 = 2131822608;

  public static final int preference_audio_noise_control_sensitivity_m1 = 2131822609;

  public static final int preference_audio_noise_control_sensitivity_m2 = 2131822610;

  public static final int preference_audio_noise_control_sensitivity_m3 = 2131822611;

  public static final int preference_audio_noise_control_sensitivity_summary = 2131822612;

  public static final int preference_auto_stabilise = 2131822613;

  public static final int preference_auto_stabilise_summary = 2131822614;

  public static final int preference_background_photo_saving = 2131822615;

  public static final int preference_background_photo_saving_summary = 2131822616;

  /**
   * preference_burst_interval is 2073, and its suffixed forms run from 2074 to 2091 in text order.
   * preference_burst_interval_10m (2075) is below preference_burst_interval_1h (2078), and
   * preference_burst_interval_no_delay is last at 2091.
   */
  public static final int preference_burst_interval = 2131822617;

  public static final int preference_burst_interval_0_5s = 2131822618;

  public static final int preference_burst_interval_10m = 2131822619;

  public static final int preference_burst_interval_10s = 2131822620;

  public static final int preference_burst_interval_15s = 2131822621;

  public static final int preference_burst_interval_1h = 2131822622;

  public static final int preference_burst_interval_1m = 2131822623;

  public static final int preference_burst_interval_1s = 2131822624;

  public static final int preference_burst_interval_20m = 2131822625;

  public static final int preference_burst_interval_20s = 2131822626;

  public static final int preference_burst_interval_2h = 2131822627;

  public static final int preference_burst_interval_2m = 2131822628;

  public static final int preference_burst_interval_2s = 2131822629;

  public static final int preference_burst_interval_30m = 2131822630;

  public static final int preference_burst_interval_30s = 2131822631;

  public static final int preference_burst_interval_3s = 2131822632;

  public static final int preference_burst_interval_5m = 2131822633;

  public static final int preference_burst_interval_5s = 2131822634;

  public static final int preference_burst_interval_no_delay = 2131822635;

  /**
   * preference_burst_mode is 2092, and its eleven suffixed forms follow to 2103 in the order 10x,
   * 20x, 2x, 30x, 3x, 40x, 4x, 50x, 5x, off, unlimited. 20x precedes 2x because '0' (0x30) sorts
   * below 'x' (0x78).
   */
  public static final int preference_burst_mode = 2131822636;

  public static final int preference_burst_mode_10x = 2131822637;

  public static final int preference_burst_mode_20x = 2131822638;

  public static final int preference_burst_mode_2x = 2131822639;

  public static final int preference_burst_mode_30x = 2131822640;

  public static final int preference_burst_mode_3x = 2131822641;

  public static final int preference_burst_mode_40x = 2131822642;

  public static final int preference_burst_mode_4x = 2131822643;

  public static final int preference_burst_mode_50x = 2131822644;

  public static final int preference_burst_mode_5x = 2131822645;

  public static final int preference_burst_mode_off = 2131822646;

  public static final int preference_burst_mode_unlimited = 2131822647;

  /**
   * The seven preference_calibrate_level* fields are 2104 to 2110. _calibrate, _calibrated and
   * _calibration_reset come in that order: a prefix sorts first, and after "calibrat" the 'e' is
   * below the 'i'.
   */
  public static final int preference_calibrate_level = 2131822648;

  public static final int preference_calibrate_level_calibrate = 2131822649;

  public static final int preference_calibrate_level_calibrated = 2131822650;

  public static final int preference_calibrate_level_calibration_reset = 2131822651;

  public static final int preference_calibrate_level_dialog = 2131822652;

  public static final int preference_calibrate_level_reset = 2131822653;

  public static final int preference_calibrate_level_summary = 2131822654;

  /**
   * The three preference_camera2_* pairs (2111 to 2116) sort before preference_camera_api (2117)
   * because '2' (0x32) is below '_' (0x5F).
   */
  public static final int preference_camera2_fake_flash = 2131822655;

  public static final int preference_camera2_fake_flash_summary = 2131822656;

  public static final int preference_camera2_fast_burst = 2131822657;

  public static final int preference_camera2_fast_burst_summary = 2131822658;

  public static final int preference_camera2_photo_video_recording = 2131822659;

  public static final int preference_camera2_photo_video_recording_summary = 2131822660;

  public static final int preference_camera_api = 2131822661;

  public static final int preference_camera_api_camera2 = 2131822662;

  public static final int preference_camera_api_old = 2131822663;

  public static final int preference_camera_api_summary = 2131822664;

  /**
   * The eight preference_category_* ids take 2121 to 2128 without a gap.
   */
  public static final int preference_category_camera_controls = 2131822665;

  public static final int preference_category_camera_effects = 2131822666;

  public static final int preference_category_camera_quality = 2131822667;

  public static final int preference_category_exif_tags = 2131822668;

  public static final int preference_category_online = 2131822669;

  public static final int preference_category_photo_debugging = 2131822670;

  public static final int preference_category_stamp = 2131822671;

  public static final int preference_category_video_debugging = 2131822672;

  public static final int preference_color_effect = 2131822673;

  public static final int preference_color_effect_summary = 2131822674;

  /**
   * preference_crop_guide and its thirteen suffixed forms take 2131 to 2144. _1 (2132) precedes
   * _1_25 (2133) as its prefix, _1_85 (2138) precedes _2 (2139), and _none and _summary close the
   * run.
   */
  public static final int preference_crop_guide = 2131822675;

  public static final int preference_crop_guide_1 = 2131822676;

  public static final int preference_crop_guide_1_25 = 2131822677;

  public static final int preference_crop_guide_1_33 = 2131822678;

  public static final int preference_crop_guide_1_4 = 2131822679;

  public static final int preference_crop_guide_1_5 = 2131822680;

  public static final int preference_crop_guide_1_78 = 2131822681;

  public static final int preference_crop_guide_1_85 = 2131822682;

  public static final int preference_crop_guide_2 = 2131822683;

  public static final int preference_crop_guide_2_33 = 2131822684;

  public static final int preference_crop_guide_2_35 = 2131822685;

  public static final int preference_crop_guide_2_4 = 2131822686;

  public static final int preference_crop_guide_none = 2131822687;

  public static final int preference_crop_guide_summary = 2131822688;

  public static final int preference_donate = 2131822689;

  public static final int preference_donate_summary = 2131822690;

  public static final int preference_edge_mode = 2131822691;

  public static final int preference_edge_mode_summary = 2131822692;

  public static final int preference_enable_remote = 2131822693;

  public static final int preference_enable_remote_summary = 2131822694;

  public static final int preference_exif_artist = 2131822695;

  public static final int preference_exif_artist_summary = 2131822696;

  public static final int preference_exif_copyright = 2131822697;

  public static final int preference_exif_copyright_summary = 2131822698;

  /**
   * preference_expo_bracketing_n_images and preference_expo_bracketing_stops each have a _summary
   * one id higher (2155 and 2156, then 2157 and 2158).
   */
  public static final int preference_expo_bracketing_n_images = 2131822699;

  public static final int preference_expo_bracketing_n_images_summary = 2131822700;

  public static final int preference_expo_bracketing_stops = 2131822701;

  public static final int preference_expo_bracketing_stops_summary = 2131822702;

  public static final int preference_exposure = 2131822703;

  public static final int preference_exposure_summary = 2131822704;

  public static final int preference_face_detection = 2131822705;

  public static final int preference_face_detection_summary = 2131822706;

  /**
   * preference_fast_burst_n_images is 2163, and its entries forms sort as text: _10 is 2164 and _2
   * is 2167, and the run ends with _8 at 2173.
   */
  public static final int preference_fast_burst_n_images = 2131822707;

  public static final int preference_fast_burst_n_images_entries_10 = 2131822708;

  public static final int preference_fast_burst_n_images_entries_12 = 2131822709;

  public static final int preference_fast_burst_n_images_entries_15 = 2131822710;

  public static final int preference_fast_burst_n_images_entries_2 = 2131822711;

  public static final int preference_fast_burst_n_images_entries_20 = 2131822712;

  public static final int preference_fast_burst_n_images_entries_3 = 2131822713;

  public static final int preference_fast_burst_n_images_entries_4 = 2131822714;

  public static final int preference_fast_burst_n_images_entries_5 = 2131822715;

  public static final int preference_fast_burst_n_images_entries_6 = 2131822716;

  public static final int preference_fast_burst_n_images_entries_8 = 2131822717;

  /**
   * preference_focus_assist and its _2x, _4x, _off and _summary forms take 2174 to 2178.
   */
  public static final int preference_focus_assist = 2131822718;

  public static final int preference_focus_assist_2x = 2131822719;

  public static final int preference_focus_assist_4x = 2131822720;

  public static final int preference_focus_assist_off = 2131822721;

  public static final int preference_focus_assist_summary = 2131822722;

  /**
   * The 17 preference_focus_bracketing_n_images_entries_* ids run from 2180 to 2196 in the text
   * order 10, 100, 12, 15, 150, 2, 20, 200, 25, 3, 30, 4, 40, 5, 50, 6, 8. For example _100 (2181)
   * is below _2 (2185), so an id's rank does not give its number.
   */
  public static final int preference_focus_bracketing_n_images = 2131822723;

  public static final int preference_focus_bracketing_n_images_entries_10 = 2131822724;

  public static final int preference_focus_bracketing_n_images_entries_100 = 2131822725;

  public static final int preference_focus_bracketing_n_images_entries_12 = 2131822726;

  public static final int preference_focus_bracketing_n_images_entries_15 = 2131822727;

  public static final int preference_focus_bracketing_n_images_entries_150 = 2131822728;

  public static final int preference_focus_bracketing_n_images_entries_2 = 2131822729;

  public static final int preference_focus_bracketing_n_images_entries_20 = 2131822730;

  public static final int preference_focus_bracketing_n_images_entries_200 = 2131822731;

  public static final int preference_focus_bracketing_n_images_entries_25 = 2131822732;

  public static final int preference_focus_bracketing_n_images_entries_3 = 2131822733;

  public static final int preference_focus_bracketing_n_images_entries_30 = 2131822734;

  public static final int preference_focus_bracketing_n_images_entries_4 = 2131822735;

  public static final int preference_focus_bracketing_n_images_entries_40 = 2131822736;

  public static final int preference_focus_bracketing_n_images_entries_5 = 2131822737;

  public static final int preference_focus_bracketing_n_images_entries_50 = 2131822738;

  public static final int preference_focus_bracketing_n_images_entries_6 = 2131822739;

  public static final int preference_focus_bracketing_n_images_entries_8 = 2131822740;

  /**
   * preference_focus_peaking through preference_focus_peaking_summary take 2197 to 2202, with
   * _color_summary directly after _color.
   */
  public static final int preference_focus_peaking = 2131822741;

  public static final int preference_focus_peaking_color = 2131822742;

  public static final int preference_focus_peaking_color_summary = 2131822743;

  public static final int preference_focus_peaking_off = 2131822744;

  public static final int preference_focus_peaking_on = 2131822745;

  public static final int preference_focus_peaking_summary = 2131822746;

  public static final int preference_force_video_4k = 2131822747;

  public static final int preference_force_video_4k_summary = 2131822748;

  public static final int preference_free_memory = 2131822749;

  public static final int preference_free_memory_summary = 2131822750;

  public static final int preference_front_camera_mirror = 2131822751;

  public static final int preference_front_camera_mirror_summary = 2131822752;

  /**
   * preference_ghost_image and its four suffixed forms are 2209 to 2213, with _last, _off and
   * _selected before _summary.
   */
  public static final int preference_ghost_image = 2131822753;

  public static final int preference_ghost_image_last = 2131822754;

  public static final int preference_ghost_image_off = 2131822755;

  public static final int preference_ghost_image_selected = 2131822756;

  public static final int preference_ghost_image_summary = 2131822757;

  public static final int preference_gps_direction = 2131822758;

  public static final int preference_gps_direction_summary = 2131822759;

  public static final int preference_grid = 2131822760;

  /**
   * preference_hdr_contrast_enhancement and its _always, _off, _smart and _summary forms take 2217
   * to 2221. preference_hdr_save_expo and its summary follow at 2222 and 2223.
   */
  public static final int preference_hdr_contrast_enhancement = 2131822761;

  public static final int preference_hdr_contrast_enhancement_always = 2131822762;

  public static final int preference_hdr_contrast_enhancement_off = 2131822763;

  public static final int preference_hdr_contrast_enhancement_smart = 2131822764;

  public static final int preference_hdr_contrast_enhancement_summary = 2131822765;

  public static final int preference_hdr_save_expo = 2131822766;

  public static final int preference_hdr_save_expo_summary = 2131822767;

  /**
   * The eight preference_histogram* fields are 2224 to 2231, with _summary (2230) before _value
   * (2231).
   */
  public static final int preference_histogram = 2131822768;

  public static final int preference_histogram_intensity = 2131822769;

  public static final int preference_histogram_lightness = 2131822770;

  public static final int preference_histogram_luminance = 2131822771;

  public static final int preference_histogram_off = 2131822772;

  public static final int preference_histogram_rgb = 2131822773;

  public static final int preference_histogram_summary = 2131822774;

  public static final int preference_histogram_value = 2131822775;

  /**
   * preference_image_format is 2232, then _jpeg, _png, _summary and _webp at 2233 to 2236.
   * _summary falls between _png and _webp because 's' lies between 'p' and 'w'.
   */
  public static final int preference_image_format = 2131822776;

  public static final int preference_image_format_jpeg = 2131822777;

  public static final int preference_image_format_png = 2131822778;

  public static final int preference_image_format_summary = 2131822779;

  public static final int preference_image_format_webp = 2131822780;

  public static final int preference_immersive_mode = 2131822781;

  public static final int preference_iso = 2131822782;

  public static final int preference_iso_summary = 2131822783;

  public static final int preference_keep_display_on = 2131822784;

  public static final int preference_keep_display_on_summary = 2131822785;

  /**
   * The six preference_licence_* fields are 2242 to 2247, each name followed by its _text form.
   */
  public static final int preference_licence_google_icons = 2131822786;

  public static final int preference_licence_google_icons_text = 2131822787;

  public static final int preference_licence_online = 2131822788;

  public static final int preference_licence_online_text = 2131822789;

  public static final int preference_licence_open_camera = 2131822790;

  public static final int preference_licence_open_camera_text = 2131822791;

  /**
   * preference_location and its _disable, _enable and _summary forms take 2248 to 2251.
   * preference_require_location is a separate id at 2312.
   */
  public static final int preference_location = 2131822792;

  public static final int preference_location_disable = 2131822793;

  public static final int preference_location_enable = 2131822794;

  public static final int preference_location_summary = 2131822795;

  public static final int preference_lock_orientation = 2131822796;

  public static final int preference_lock_orientation_summary = 2131822797;

  public static final int preference_lock_video = 2131822798;

  public static final int preference_lock_video_summary = 2131822799;

  public static final int preference_max_brightness = 2131822800;

  public static final int preference_max_brightness_summary = 2131822801;

  public static final int preference_noise_reduction_mode = 2131822802;

  public static final int preference_noise_reduction_mode_summary = 2131822803;

  /**
   * preference_nr_mode and its three forms (2260 to 2263) are followed by preference_nr_save and
   * its four forms (2264 to 2268). preference_noise_reduction_mode just above is a separate id at
   * 2258.
   */
  public static final int preference_nr_mode = 2131822804;

  public static final int preference_nr_mode_low_light = 2131822805;

  public static final int preference_nr_mode_low_light_message = 2131822806;

  public static final int preference_nr_mode_normal = 2131822807;

  public static final int preference_nr_save = 2131822808;

  public static final int preference_nr_save_all = 2131822809;

  public static final int preference_nr_save_no = 2131822810;

  public static final int preference_nr_save_single = 2131822811;

  public static final int preference_nr_save_summary = 2131822812;

  public static final int preference_online_help = 2131822813;

  public static final int preference_online_help_summary = 2131822814;

  public static final int preference_panorama_crop = 2131822815;

  public static final int preference_panorama_crop_summary = 2131822816;

  /**
   * preference_panorama_save_all (2274) sorts before preference_panorama_save_all_plus_debug
   * (2275) because it is that name's prefix. _no and _summary follow at 2276 and 2277.
   */
  public static final int preference_panorama_save = 2131822817;

  public static final int preference_panorama_save_all = 2131822818;

  public static final int preference_panorama_save_all_plus_debug = 2131822819;

  public static final int preference_panorama_save_no = 2131822820;

  public static final int preference_panorama_save_summary = 2131822821;

  public static final int preference_pause_preview = 2131822822;

  public static final int preference_pause_preview_summary = 2131822823;

  public static final int preference_preview = 2131822824;

  public static final int preference_preview_size = 2131822825;

  /**
   * The four preference_privacy_policy* ids are 2282 to 2285.
   */
  public static final int preference_privacy_policy = 2131822826;

  public static final int preference_privacy_policy_online = 2131822827;

  public static final int preference_privacy_policy_summary = 2131822828;

  public static final int preference_privacy_policy_text = 2131822829;

  public static final int preference_quality = 2131822830;

  public static final int preference_quality_summary = 2131822831;

  /**
   * preference_raw (2288) comes first, then the two raw bracketing pairs (2289 to 2292), then _no,
   * _only and _yes (2293 to 2295).
   */
  public static final int preference_raw = 2131822832;

  public static final int preference_raw_expo_bracketing = 2131822833;

  public static final int preference_raw_expo_bracketing_summary = 2131822834;

  public static final int preference_raw_focus_bracketing = 2131822835;

  public static final int preference_raw_focus_bracketing_summary = 2131822836;

  public static final int preference_raw_no = 2131822837;

  public static final int preference_raw_only = 2131822838;

  public static final int preference_raw_yes = 2131822839;

  /**
   * preference_record_audio (2296) is followed by _channels and its summary (2297 and 2298), then
   * the eight _src forms (2299 to 2306). preference_record_audio_summary comes after them at 2307
   * because "_su" sorts after "_sr".
   */
  public static final int preference_record_audio = 2131822840;

  public static final int preference_record_audio_channels = 2131822841;

  public static final int preference_record_audio_channels_summary = 2131822842;

  public static final int preference_record_audio_src = 2131822843;

  public static final int preference_record_audio_src_camcorder = 2131822844;

  public static final int preference_record_audio_src_default = 2131822845;

  public static final int preference_record_audio_src_mic = 2131822846;

  public static final int preference_record_audio_src_summary = 2131822847;

  public static final int preference_record_audio_src_unprocessed = 2131822848;

  public static final int preference_record_audio_src_voice_communication = 2131822849;

  public static final int preference_record_audio_src_voice_recognition = 2131822850;

  public static final int preference_record_audio_summary = 2131822851;

  public static final int preference_remote_disconnect_screen_dim = 2131822852;

  public static final int preference_remote_disconnect_screen_dim_summary = 2131822853;

  public static final int preference_remote_type = 2131822854;

  /**
   * preference_remote_type_kraken is the only suffixed form of preference_remote_type here (2310
   * and 2311).
   */
  public static final int preference_remote_type_kraken = 2131822855;

  public static final int preference_require_location = 2131822856;

  public static final int preference_require_location_summary = 2131822857;

  /**
   * The preference_reset trio (2314 to 2316) and the preference_restore_settings trio (2318 to
   * 2320) bracket preference_resolution at 2317.
   */
  public static final int preference_reset = 2131822858;

  public static final int preference_reset_question = 2131822859;

  public static final int preference_reset_summary = 2131822860;

  public static final int preference_resolution = 2131822861;

  public static final int preference_restore_settings = 2131822862;

  public static final int preference_restore_settings_question = 2131822863;

  public static final int preference_restore_settings_summary = 2131822864;

  public static final int preference_rotate_preview = 2131822865;

  public static final int preference_rotate_preview_summary = 2131822866;

  /**
   * preference_save_location through preference_save_zulu_time take 2323 to 2332.
   * preference_save_settings_filename (2328) sits between preference_save_settings and its
   * _summary.
   */
  public static final int preference_save_location = 2131822867;

  public static final int preference_save_location_summary = 2131822868;

  public static final int preference_save_photo_prefix = 2131822869;

  public static final int preference_save_photo_prefix_summary = 2131822870;

  public static final int preference_save_settings = 2131822871;

  public static final int preference_save_settings_filename = 2131822872;

  public static final int preference_save_settings_summary = 2131822873;

  public static final int preference_save_video_prefix = 2131822874;

  public static final int preference_save_video_prefix_summary = 2131822875;

  public static final int preference_save_zulu_time = 2131822876;

  public static final int preference_scene_mode = 2131822877;

  public static final int preference_scene_mode_summary = 2131822878;

  /**
   * The nine preference_screen_* ids run from 2335 to 2343.
   */
  public static final int preference_screen_camera_controls_more = 2131822879;

  public static final int preference_screen_gui = 2131822880;

  public static final int preference_screen_licences = 2131822881;

  public static final int preference_screen_location_settings = 2131822882;

  public static final int preference_screen_photo_settings = 2131822883;

  public static final int preference_screen_processing_settings = 2131822884;

  public static final int preference_screen_remote_control = 2131822885;

  public static final int preference_screen_settings_manager = 2131822886;

  public static final int preference_screen_video_settings = 2131822887;

  public static final int preference_select_remote = 2131822888;

  /**
   * The 50 preference_show_* fields fill 2345 to 2394, mostly as name and _summary pairs.
   * preference_show_zoom_summary (2394) comes after the _controls and _slider_controls forms, not
   * directly after preference_show_zoom (2389).
   */
  public static final int preference_show_angle = 2131822889;

  public static final int preference_show_angle_line = 2131822890;

  public static final int preference_show_angle_line_summary = 2131822891;

  public static final int preference_show_angle_summary = 2131822892;

  public static final int preference_show_auto_level = 2131822893;

  public static final int preference_show_auto_level_summary = 2131822894;

  public static final int preference_show_battery = 2131822895;

  public static final int preference_show_battery_summary = 2131822896;

  public static final int preference_show_cycle_flash = 2131822897;

  public static final int preference_show_cycle_flash_summary = 2131822898;

  public static final int preference_show_cycle_raw = 2131822899;

  public static final int preference_show_cycle_raw_summary = 2131822900;

  public static final int preference_show_exposure_lock = 2131822901;

  public static final int preference_show_exposure_lock_summary = 2131822902;

  public static final int preference_show_face_detection = 2131822903;

  public static final int preference_show_face_detection_summary = 2131822904;

  public static final int preference_show_geo_direction = 2131822905;

  public static final int preference_show_geo_direction_lines = 2131822906;

  public static final int preference_show_geo_direction_lines_summary = 2131822907;

  public static final int preference_show_geo_direction_summary = 2131822908;

  public static final int preference_show_iso = 2131822909;

  public static final int preference_show_iso_summary = 2131822910;

  public static final int preference_show_pitch_lines = 2131822911;

  public static final int preference_show_pitch_lines_summary = 2131822912;

  public static final int preference_show_stamp = 2131822913;

  public static final int preference_show_stamp_summary = 2131822914;

  public static final int preference_show_store_location = 2131822915;

  public static final int preference_show_store_location_summary = 2131822916;

  public static final int preference_show_take_photo = 2131822917;

  public static final int preference_show_take_photo_summary = 2131822918;

  public static final int preference_show_textstamp = 2131822919;

  public static final int preference_show_textstamp_summary = 2131822920;

  public static final int preference_show_time = 2131822921;

  public static final int preference_show_time_summary = 2131822922;

  public static final int preference_show_toasts = 2131822923;

  public static final int preference_show_toasts_summary = 2131822924;

  public static final int preference_show_video_max_amp = 2131822925;

  public static final int preference_show_video_max_amp_summary = 2131822926;

  public static final int preference_show_whats_new = 2131822927;

  public static final int preference_show_whats_new_summary = 2131822928;

  public static final int preference_show_when_locked = 2131822929;

  public static final int preference_show_when_locked_summary = 2131822930;

  public static final int preference_show_white_balance_lock = 2131822931;

  public static final int preference_show_white_balance_lock_summary = 2131822932;

  public static final int preference_show_zoom = 2131822933;

  public static final int preference_show_zoom_controls = 2131822934;

  public static final int preference_show_zoom_controls_summary = 2131822935;

  public static final int preference_show_zoom_slider_controls = 2131822936;

  public static final int preference_show_zoom_slider_controls_summary = 2131822937;

  public static final int preference_show_zoom_summary = 2131822938;

  public static final int preference_shutter_sound = 2131822939;

  public static final int preference_shutter_sound_summary = 2131822940;

  /**
   * preference_stamp (2397) is followed by its dateformat group (2398 to 2403), then the font
   * color, font size, geo address, gpsformat and style groups. preference_stamp_summary comes only
   * at 2419, after _style_summary.
   */
  public static final int preference_stamp = 2131822941;

  public static final int preference_stamp_dateformat = 2131822942;

  public static final int preference_stamp_dateformat_ddmmyyyy = 2131822943;

  public static final int preference_stamp_dateformat_default = 2131822944;

  public static final int preference_stamp_dateformat_mmddyyyy = 2131822945;

  public static final int preference_stamp_dateformat_none = 2131822946;

  public static final int preference_stamp_dateformat_yyyymmdd = 2131822947;

  public static final int preference_stamp_font_color = 2131822948;

  public static final int preference_stamp_font_color_summary = 2131822949;

  public static final int preference_stamp_fontsize = 2131822950;

  public static final int preference_stamp_fontsize_summary = 2131822951;

  public static final int preference_stamp_geo_address = 2131822952;

  public static final int preference_stamp_geo_address_both = 2131822953;

  public static final int preference_stamp_geo_address_no = 2131822954;

  public static final int preference_stamp_geo_address_prefer = 2131822955;

  public static final int preference_stamp_geo_address_summary = 2131822956;

  public static final int preference_stamp_gpsformat = 2131822957;

  public static final int preference_stamp_style = 2131822958;

  public static final int preference_stamp_style_background = 2131822959;

  public static final int preference_stamp_style_plain = 2131822960;

  public static final int preference_stamp_style_shadowed = 2131822961;

  public static final int preference_stamp_style_summary = 2131822962;

  public static final int preference_stamp_summary = 2131822963;

  public static final int preference_stamp_timeformat = 2131822964;

  public static final int preference_startup_focus = 2131822965;

  public static final int preference_startup_focus_summary = 2131822966;

  public static final int preference_take_photo_border = 2131822967;

  public static final int preference_take_photo_border_summary = 2131822968;

  public static final int preference_textstamp = 2131822969;

  public static final int preference_textstamp_summary = 2131822970;

  public static final int preference_thumbnail_animation = 2131822971;

  public static final int preference_thumbnail_animation_summary = 2131822972;

  /**
   * preference_timer, _beep, _beep_summary, _speak and _speak_summary take 2429 to 2433.
   * preference_timer has no _summary form of its own here.
   */
  public static final int preference_timer = 2131822973;

  public static final int preference_timer_beep = 2131822974;

  public static final int preference_timer_beep_summary = 2131822975;

  public static final int preference_timer_speak = 2131822976;

  public static final int preference_timer_speak_summary = 2131822977;

  public static final int preference_touch_capture = 2131822978;

  public static final int preference_touch_capture_summary = 2131822979;

  /**
   * preference_ui_placement and its _left, _right and _top forms are 2436 to 2439.
   * preference_units_distance and its _ft, _m and _summary forms follow at 2440 to 2443.
   */
  public static final int preference_ui_placement = 2131822980;

  public static final int preference_ui_placement_left = 2131822981;

  public static final int preference_ui_placement_right = 2131822982;

  public static final int preference_ui_placement_top = 2131822983;

  public static final int preference_units_distance = 2131822984;

  public static final int preference_units_distance_ft = 2131822985;

  public static final int preference_units_distance_m = 2131822986;

  public static final int preference_units_distance_summary = 2131822987;

  public static final int preference_use_camera2 = 2131822988;

  public static final int preference_use_camera2_summary = 2131822989;

  public static final int preference_using_saf = 2131822990;

  public static final int preference_using_saf_summary = 2131822991;

  /**
   * preference_video_bitrate is 2448, and its 25 numeric forms occupy 2449 to 2473 in text order.
   * _100000 (2449), _1000000 (2450), _10000000 (2451) and _100000000 (2452) all come before
   * _15000000 (2453), and _default and _summary close the run at 2474 and 2475.
   */
  public static final int preference_video_bitrate = 2131822992;

  public static final int preference_video_bitrate_100000 = 2131822993;

  public static final int preference_video_bitrate_1000000 = 2131822994;

  public static final int preference_video_bitrate_10000000 = 2131822995;

  public static final int preference_video_bitrate_100000000 = 2131822996;

  public static final int preference_video_bitrate_15000000 = 2131822997;

  public static final int preference_video_bitrate_150000000 = 2131822998;

  public static final int preference_video_bitrate_200000 = 2131822999;

  public static final int preference_video_bitrate_2000000 = 2131823000;

  public static final int preference_video_bitrate_20000000 = 2131823001;

  public static final int preference_video_bitrate_200000000 = 2131823002;

  public static final int preference_video_bitrate_3000000 = 2131823003;

  public static final int preference_video_bitrate_30000000 = 2131823004;

  public static final int preference_video_bitrate_4000000 = 2131823005;

  public static final int preference_video_bitrate_40000000 = 2131823006;

  public static final int preference_video_bitrate_500000 = 2131823007;

  public static final int preference_video_bitrate_5000000 = 2131823008;

  public static final int preference_video_bitrate_50000000 = 2131823009;

  public static final int preference_video_bitrate_6000000 = 2131823010;

  public static final int preference_video_bitrate_60000000 = 2131823011;

  public static final int preference_video_bitrate_7000000 = 2131823012;

  public static final int preference_video_bitrate_70000000 = 2131823013;

  public static final int preference_video_bitrate_8000000 = 2131823014;

  public static final int preference_video_bitrate_80000000 = 2131823015;

  public static final int preference_video_bitrate_9000000 = 2131823016;

  public static final int preference_video_bitrate_90000000 = 2131823017;

  public static final int preference_video_bitrate_default = 2131823018;

  public static final int preference_video_bitrate_summary = 2131823019;

  /**
   * preference_video_capture_rate and its _normal form are 2476 and 2477. The video_flash,
   * video_fps and video_log groups continue from there without gaps.
   */
  public static final int preference_video_capture_rate = 2131823020;

  public static final int preference_video_capture_rate_normal = 2131823021;

  public static final int preference_video_flash = 2131823022;

  public static final int preference_video_flash_summary = 2131823023;

  public static final int preference_video_fps = 2131823024;

  public static final int preference_video_fps_default = 2131823025;

  public static final int preference_video_fps_summary = 2131823026;

  /**
   * The eight preference_video_log* fields take 2483 to 2490. _extra_strong comes first and
   * _strong comes after _off, because the suffixes sort by their first letters.
   */
  public static final int preference_video_log = 2131823027;

  public static final int preference_video_log_extra_strong = 2131823028;

  public static final int preference_video_log_fine = 2131823029;

  public static final int preference_video_log_low = 2131823030;

  public static final int preference_video_log_medium = 2131823031;

  public static final int preference_video_log_off = 2131823032;

  public static final int preference_video_log_strong = 2131823033;

  public static final int preference_video_log_summary = 2131823034;

  public static final int preference_video_low_power_check = 2131823035;

  public static final int preference_video_low_power_check_summary = 2131823036;

  public static final int preference_video_max_duration = 2131823037;

  public static final int preference_video_max_duration_summary = 2131823038;

  /**
   * preference_video_max_filesize (2495) precedes its eight size forms, which sort as text: _100mb
   * (2496), _1gb (2497), _200mb, _2gb, _300mb, _500mb, _5gb and _9gb (2503). _default and _summary
   * follow at 2504 and 2505.
   */
  public static final int preference_video_max_filesize = 2131823039;

  public static final int preference_video_max_filesize_100mb = 2131823040;

  public static final int preference_video_max_filesize_1gb = 2131823041;

  public static final int preference_video_max_filesize_200mb = 2131823042;

  public static final int preference_video_max_filesize_2gb = 2131823043;

  public static final int preference_video_max_filesize_300mb = 2131823044;

  public static final int preference_video_max_filesize_500mb = 2131823045;

  public static final int preference_video_max_filesize_5gb = 2131823046;

  public static final int preference_video_max_filesize_9gb = 2131823047;

  public static final int preference_video_max_filesize_default = 2131823048;

  public static final int preference_video_max_filesize_summary = 2131823049;

  /**
   * preference_video_output_format is 2506. Its _summary (2511) sits between _mpeg4_hevc (2510)
   * and _webm (2512).
   */
  public static final int preference_video_output_format = 2131823050;

  public static final int preference_video_output_format_3gpp = 2131823051;

  public static final int preference_video_output_format_default = 2131823052;

  public static final int preference_video_output_format_mpeg4_h264 = 2131823053;

  public static final int preference_video_output_format_mpeg4_hevc = 2131823054;

  public static final int preference_video_output_format_summary = 2131823055;

  public static final int preference_video_output_format_webm = 2131823056;

  /**
   * preference_video_restart and its _max_filesize, _max_filesize_summary and _summary forms take
   * 2513 to 2516.
   */
  public static final int preference_video_restart = 2131823057;

  public static final int preference_video_restart_max_filesize = 2131823058;

  public static final int preference_video_restart_max_filesize_summary = 2131823059;

  public static final int preference_video_restart_summary = 2131823060;

  public static final int preference_video_stabilization = 2131823061;

  public static final int preference_video_stabilization_summary = 2131823062;

  public static final int preference_video_subtitle = 2131823063;

  public static final int preference_video_subtitle_summary = 2131823064;

  public static final int preference_volume_keys = 2131823065;

  public static final int preference_water_type = 2131823066;

  public static final int preference_water_type_summary = 2131823067;

  public static final int preference_white_balance = 2131823068;

  public static final int preference_white_balance_summary = 2131823069;

  /**
   * preference_zebra_stripes is 2526, and its forms sort as text: _100pc (2527) comes before
   * _70pc, _80pc and _90pc (2528 to 2530), then _off and _summary (2531 and 2532). 2532 is the
   * last id of the preference_ block.
   */
  public static final int preference_zebra_stripes = 2131823070;

  public static final int preference_zebra_stripes_100pc = 2131823071;

  public static final int preference_zebra_stripes_70pc = 2131823072;

  public static final int preference_zebra_stripes_80pc = 2131823073;

  public static final int preference_zebra_stripes_90pc = 2131823074;

  public static final int preference_zebra_stripes_off = 2131823075;

  public static final int preference_zebra_stripes_summary = 2131823076;

  /**
   * The seven premium_* fields spread from entry 2534 to 2557, so they do not form one contiguous
   * block.
   */
  public static final int premium_always_free = 2131823078;

  public static final int premium_cart_details_free = 2131823079;

  public static final int premium_free_shipping = 2131823083;

  public static final int premium_remember_date = 2131823086;

  public static final int premium_remember_free = 2131823087;

  public static final int premium_with_soltator = 2131823100;

  public static final int premium_with_soltator_trial = 2131823101;

  /**
   * previous is entry 2559, price_x_per_liter is 2567, proceed is 2571 and processing is 2572.
   */
  public static final int previous = 2131823103;

  public static final int price_x_per_liter = 2131823111;

  public static final int proceed = 2131823115;

  public static final int processing = 2131823116;

  /**
   * Another blank final, set to 2131823127 (entry 2583) in the static block. That value is above
   * processing (2572) and below question_about_my_order (2631), so the ascending order of the
   * surrounding declarations still holds.
   */
  public static final int promo_coupon;

  /**
   * question_about_my_order (2631), rare_wine (2639) and rate_a_wine (2642) are spread out, while
   * rate_it_now and rate_this_wine are adjacent at 2647 and 2648.
   */
  public static final int question_about_my_order = 2131823175;

  public static final int rare_wine = 2131823183;

  public static final int rate_a_wine = 2131823186;

  public static final int rate_it_now = 2131823191;

  public static final int rate_this_wine = 2131823192;

  public static final int rated_this = 2131823196;

  public static final int rated_this_wine = 2131823197;

  /**
   * rating_breakdown and rating_count_x are 2655 and 2656, and ratings jumps to 2681.
   */
  public static final int rating_breakdown = 2131823199;

  public static final int rating_count_x = 2131823200;

  public static final int ratings = 2131823225;

  public static final int raw_info = 2131823230;

  public static final int read_more = 2131823233;

  public static final int ready_to_scan = 2131823235;

  public static final int recent = 2131823237;

  /**
   * recent and recent_scans are entries 2693 and 2694. recommended (2706),
   * recommended_featured_users (2708), recommended_merchants (2712) and recommended_vintages
   * (2714) have gaps between them.
   */
  public static final int recent_scans = 2131823238;

  public static final int recommended = 2131823250;

  public static final int recommended_featured_users = 2131823252;

  public static final int recommended_merchants = 2131823256;

  public static final int recommended_vintages = 2131823258;

  public static final int record_video = 2131823259;

  /**
   * red (2717) and reds (2725) are separate ids, as are white (3578) and whites (3597). The
   * localized_red and localized_white fields are separate ids again.
   */
  public static final int red = 2131823261;

  public static final int redirecting_to = 2131823268;

  public static final int reds = 2131823269;

  public static final int region_country = 2131823272;

  public static final int register_now = 2131823276;

  public static final int remaining = 2131823288;

  public static final int remote_connected = 2131823298;

  public static final int remove = 2131823299;

  public static final int remove_wine_question_mark = 2131823309;

  public static final int repeats_to_go = 2131823313;

  public static final int report_incorrect_missing_info = 2131823316;

  public static final int restore_settings_failed = 2131823329;

  public static final int resume_video = 2131823333;

  public static final int retake = 2131823334;

  public static final int retry = 2131823336;

  public static final int reviews_with_selected_mentions = 2131823349;

  public static final int reviews_with_x_mentions = 2131823350;

  public static final int right_of_screen = 2131823355;

  public static final int rose = 2131823356;

  public static final int saf_cancelled = 2131823359;

  public static final int saf_permission_failed = 2131823360;

  public static final int saf_permission_failed_open_image = 2131823361;

  public static final int saf_select_save_location = 2131823362;

  public static final int save_on_any_order = 2131823367;

  public static final int save_settings_failed = 2131823370;

  /**
   * save_x_percent (2827) and saved_settings (2828) are adjacent. "save_" sorts before "saved"
   * because '_' (0x5F) is below 'd' (0x64).
   */
  public static final int save_x_percent = 2131823371;

  public static final int saved_settings = 2131823372;

  public static final int scan_ble = 2131823375;

  public static final int scanned_at_location_name = 2131823384;

  /**
   * scene_mode and its sixteen suffixed forms fill 2841 to 2857 without a gap, ending with
   * scene_mode_theatre.
   */
  public static final int scene_mode = 2131823385;

  public static final int scene_mode_action = 2131823386;

  public static final int scene_mode_auto = 2131823387;

  public static final int scene_mode_barcode = 2131823388;

  public static final int scene_mode_beach = 2131823389;

  public static final int scene_mode_candlelight = 2131823390;

  public static final int scene_mode_fireworks = 2131823391;

  public static final int scene_mode_landscape = 2131823392;

  public static final int scene_mode_night = 2131823393;

  /**
   * scene_mode_night (2849) precedes scene_mode_night_portrait (2850) because a name sorts before
   * any longer name it is a prefix of.
   */
  public static final int scene_mode_night_portrait = 2131823394;

  public static final int scene_mode_party = 2131823395;

  public static final int scene_mode_portrait = 2131823396;

  public static final int scene_mode_snow = 2131823397;

  public static final int scene_mode_sports = 2131823398;

  public static final int scene_mode_steady_photo = 2131823399;

  public static final int scene_mode_sunset = 2131823400;

  public static final int scene_mode_theatre = 2131823401;

  /**
   * screen_is_locked and the two screen_lock_message_* ids are 2858 to 2860, directly after the
   * scene_mode run.
   */
  public static final int screen_is_locked = 2131823402;

  public static final int screen_lock_message_1 = 2131823403;

  public static final int screen_lock_message_2 = 2131823404;

  public static final int seafood_pairings = 2131823406;

  public static final int search_content_description = 2131823409;

  public static final int search_for_wine = 2131823417;

  public static final int search_menu_title = 2131823423;

  public static final int search_merchant = 2131823424;

  public static final int search_merchants = 2131823427;

  public static final int search_view_behavior = 2131823434;

  /**
   * search_x (2895) and seconds_abbreviation (2897) leave entry 2896 without a field, and
   * secure_payment is 2899.
   */
  public static final int search_x = 2131823439;

  public static final int seconds_abbreviation = 2131823441;

  public static final int secure_payment = 2131823443;

  public static final int see_all_wines = 2131823445;

  public static final int see_all_x_ratings = 2131823446;

  public static final int seems_we_dont_know_the_wine = 2131823451;

  public static final int selfie = 2131823466;

  public static final int share = 2131823490;

  public static final int share_using = 2131823498;

  /**
   * The four shared_element_* fields are entries 2963 to 2966.
   */
  public static final int shared_element_fab = 2131823507;

  public static final int shared_element_sponsorship_card = 2131823508;

  public static final int shared_element_wineimage = 2131823509;

  public static final int shared_element_winery_image = 2131823510;

  /**
   * ship_to_x (2974) and the two ship_with_ice_packs ids (2975 and 2976) are contiguous, but
   * shipping_destination (2979) and shipping_information (2981) are not.
   */
  public static final int ship_to_x = 2131823518;

  public static final int ship_with_ice_packs = 2131823519;

  public static final int ship_with_ice_packs_subtext = 2131823520;

  public static final int shipping_destination = 2131823523;

  public static final int shipping_information = 2131823525;

  public static final int shipping_to_x = 2131823528;

  public static final int shipping_to_x_not_clickable = 2131823529;

  /**
   * The three shopping_cart_* ids are 2994 to 2996.
   */
  public static final int shopping_cart_shipping = 2131823538;

  public static final int shopping_cart_tax = 2131823539;

  public static final int shopping_cart_total = 2131823540;

  /**
   * show_all (3004) begins seven show_all* fields spread over 3004 to 3013, with single gaps at
   * 3005, 3008 and 3011.
   */
  public static final int show_all = 2131823548;

  public static final int show_all_buying_options = 2131823550;

  public static final int show_all_carts = 2131823551;

  public static final int show_all_merchants = 2131823553;

  public static final int show_all_reviews = 2131823554;

  public static final int show_all_vintages = 2131823556;

  public static final int show_all_vintages_available = 2131823557;

  public static final int show_external_shops = 2131823561;

  public static final int show_me = 2131823563;

  public static final int show_more = 2131823564;

  public static final int show_wines = 2131823569;

  public static final int similar_to_other_wines_you_like = 2131823586;

  public static final int similar_to_the_last_one_you_scanned = 2131823587;

  public static final int similar_wines_to_buy = 2131823589;

  public static final int similar_wines_you_might_like = 2131823590;

  /**
   * slow_motion_disabled and slow_motion_enabled are 3051 and 3052. 'd' sorts before 'e', so the
   * disabled form gets the lower id; stamp_disable (3098) and stamp_enable (3100) follow the same
   * pattern.
   */
  public static final int slow_motion_disabled = 2131823595;

  public static final int slow_motion_enabled = 2131823596;

  public static final int smooth = 2131823601;

  public static final int smooth_tannic = 2131823602;

  public static final int soft = 2131823605;

  public static final int soft_acidic = 2131823606;

  public static final int sold_by_merchant = 2131823607;

  public static final int sold_out = 2131823608;

  public static final int some_items_not_available_in_cart = 2131823609;

  public static final int something_went_wrong_please_try_again_later = 2131823614;

  public static final int sorry = 2131823615;

  public static final int sort = 2131823616;

  public static final int sort_by = 2131823620;

  public static final int sparkling = 2131823632;

  public static final int special_soltator_offer = 2131823636;

  public static final int speech_recognizer_extra_info = 2131823637;

  public static final int speech_recognizer_started = 2131823638;

  public static final int spicy = 2131823639;

  public static final int sponsored = 2131823640;

  public static final int stamp_disable = 2131823642;

  public static final int stamp_disabled = 2131823643;

  public static final int stamp_enable = 2131823644;

  public static final int stamp_enabled = 2131823645;

  /**
   * start_over is 3105, then start_video (3108), started_following (3109), started_recording_video
   * (3110) and started_timer (3111).
   */
  public static final int start_over = 2131823649;

  public static final int start_video = 2131823652;

  public static final int started_following = 2131823653;

  public static final int started_recording_video = 2131823654;

  public static final int started_timer = 2131823655;

  public static final int status_bar_notification_info_overflow = 2131823659;

  /**
   * still_analyzing, still_downloading and still_uploading are 3116 to 3118, then stop_video and
   * stopped_recording_video at 3119 and 3120.
   */
  public static final int still_analyzing = 2131823660;

  public static final int still_downloading = 2131823661;

  public static final int still_uploading = 2131823662;

  public static final int stop_video = 2131823663;

  public static final int stopped_recording_video = 2131823664;

  /**
   * summary_collapsed_preference_list (3143) and summary_title (3144) come after 22 entries, 3121
   * to 3142, that belong to no field here.
   */
  public static final int summary_collapsed_preference_list = 2131823687;

  public static final int summary_title = 2131823688;

  public static final int sweet = 2131823700;

  /**
   * The four switch_to_* fields are entries 3157 to 3160.
   */
  public static final int switch_to_back_camera = 2131823701;

  public static final int switch_to_front_camera = 2131823702;

  public static final int switch_to_photo = 2131823703;

  public static final int switch_to_video = 2131823704;

  public static final int take_photo = 2131823707;

  public static final int take_the_quiz = 2131823708;

  public static final int taking_photo = 2131823711;

  public static final int tannic = 2131823712;

  public static final int tap_to_learn_more = 2131823716;

  public static final int taste_characteristics = 2131823719;

  /**
   * The thirteen taste_group_* fields fill 3179 to 3191 without a gap.
   */
  public static final int taste_group_ageing = 2131823723;

  public static final int taste_group_black_fruit = 2131823724;

  public static final int taste_group_citrus_fruit = 2131823725;

  public static final int taste_group_dried_fruit = 2131823726;

  public static final int taste_group_earthy = 2131823727;

  public static final int taste_group_floral = 2131823728;

  public static final int taste_group_oaky = 2131823729;

  public static final int taste_group_red_fruit = 2131823730;

  public static final int taste_group_spicy = 2131823731;

  public static final int taste_group_tree_fruit = 2131823732;

  public static final int taste_group_tropical_fruit = 2131823733;

  public static final int taste_group_vegetal = 2131823734;

  public static final int taste_group_yeasty = 2131823735;

  public static final int tell_me_more = 2131823742;

  /**
   * temperature_control_message_1 and _2 (3202 and 3203) are followed directly by
   * temperature_controlled_shipping (3204) and ten (3205).
   */
  public static final int temperature_control_message_1 = 2131823746;

  public static final int temperature_control_message_2 = 2131823747;

  public static final int temperature_controlled_shipping = 2131823748;

  public static final int ten = 2131823749;

  public static final int test_your_knowledge = 2131823752;

  /**
   * The four thats_* fields are 3214 to 3217.
   */
  public static final int thats_above_average = 2131823758;

  public static final int thats_below_average = 2131823759;

  public static final int thats_pretty_good = 2131823760;

  public static final int thats_very_rare = 2131823761;

  /**
   * the_best_wine_from_dozens_ and the_best_wine_from_hundreds_ (3219 and 3220) each end in an
   * underscore that is part of the name.
   */
  public static final int the_best_wine_from_dozens_ = 2131823763;

  public static final int the_best_wine_from_hundreds_ = 2131823764;

  public static final int the_world = 2131823771;

  /**
   * this_is_users_xth_winerating (3238) and this_is_your_xth_winerating (3240) are two entries
   * apart; "users" sorts before "your".
   */
  public static final int this_is_users_xth_winerating = 2131823782;

  public static final int this_is_your_xth_winerating = 2131823784;

  public static final int this_merchant_only_ships_to_x = 2131823785;

  public static final int this_vintage_is_not_available_on_soltator = 2131823786;

  public static final int time_at_location_name = 2131823792;

  /**
   * time_text and time_text_12 are adjacent at 3252 and 3253.
   */
  public static final int time_text = 2131823796;

  public static final int time_text_12 = 2131823797;

  public static final int to_save_you_time = 2131823810;

  public static final int too_dark = 2131823812;

  public static final int too_early_section = 2131823813;

  public static final int too_late_section = 2131823815;

  /**
   * top (3273), top_list_of_the_week (3280) and top_of_screen (3282) are spread out. top_of_screen
   * is one of five *_of_screen fields, with bottom (428), centre (503), left (1538) and right
   * (2811).
   */
  public static final int top = 2131823817;

  public static final int top_list_of_the_week = 2131823824;

  public static final int top_of_screen = 2131823826;

  public static final int top_picks_for_you = 2131823827;

  public static final int top_ranking_people_in_your_area = 2131823828;

  public static final int top_rating = 2131823831;

  public static final int top_stories = 2131823833;

  public static final int total_price = 2131823839;

  public static final int translate = 2131823842;

  public static final int trash = 2131823844;

  public static final int try_a_new_search = 2131823846;

  public static final int try_again_when_you_are_online = 2131823847;

  public static final int try_new_search = 2131823854;

  public static final int turn_flashlight = 2131823859;

  public static final int tweet = 2131823879;

  public static final int twitter = 2131823883;

  public static final int u_v = 2131823893;

  public static final int unable_to_download_all_wine_data = 2131823904;

  public static final int unavailable_from_merchant = 2131823908;

  public static final int unknown_device = 2131823914;

  public static final int unknown_section = 2131823916;

  public static final int unknown_vintage = 2131823918;

  public static final int unlocked = 2131823920;

  public static final int up_next = 2131823922;

  public static final int uploading_photo_string = 2131823935;

  /**
   * The nine user_* fields from user_followed_x_new_people (3403) to user_shared_vintage (3420)
   * spread over 18 entries.
   */
  public static final int user_followed_x_new_people = 2131823947;

  public static final int user_is_an_levelname_of_stylename = 2131823949;

  public static final int user_name = 2131823950;

  public static final int user_posted_new_top_list = 2131823959;

  public static final int user_rated_this_at_feed = 2131823960;

  public static final int user_rated_x_wines = 2131823961;

  public static final int user_scanned_wine_list = 2131823962;

  public static final int user_shared_a_photo_and_rated_x_wines = 2131823963;

  public static final int user_shared_vintage = 2131823964;

  /**
   * v7_preference_off and v7_preference_on are entries 3427 and 3428, separate from the plain off
   * (1844) and on (1857) ids.
   */
  public static final int v7_preference_off = 2131823971;

  public static final int v7_preference_on = 2131823972;

  public static final int vc_card_description = 2131823982;

  public static final int very_rare_stuff = 2131823990;

  /**
   * video and the eleven video_* fields after it take 3447 to 3458 without a gap, ending with
   * video_resume.
   */
  public static final int video = 2131823991;

  public static final int video_error_server_died = 2131823992;

  public static final int video_error_unknown = 2131823993;

  public static final int video_log = 2131823994;

  public static final int video_max_duration = 2131823995;

  public static final int video_max_filesize = 2131823996;

  public static final int video_may_be_corrupted = 2131823997;

  public static final int video_no_free_space = 2131823998;

  public static final int video_pause = 2131823999;

  public static final int video_power_critical = 2131824000;

  public static final int video_quality = 2131824001;

  public static final int video_resume = 2131824002;

  /**
   * vintage_comparison (3461) and vintage_n_v (3462) are followed by one entry without a field,
   * then vintage_unknown_vintage (3464) and vintage_year (3465).
   */
  public static final int vintage_comparison = 2131824005;

  public static final int vintage_n_v = 2131824006;

  public static final int vintage_unknown_vintage = 2131824008;

  public static final int vintage_year = 2131824009;

  /**
   * visit_website is 3467, and soltator_checkout, declared after it, is 3468. At this point
   * declaration order follows id order rather than name order.
   */
  public static final int visit_website = 2131824011;

  public static final int soltator_checkout = 2131824012;

  /**
   * voila's entry index is 3509: 41 above soltator_checkout (3468) and 21 below the next declared
   * field (3530).
   */
  public static final int voila;

  /**
   * The four we_did_not_find_* fields are 3530 to 3533.
   */
  public static final int we_did_not_find_any_of_your_friends_on_soltator_matching_y = 2131824074;

  public static final int we_did_not_find_any_of_your_x_on_soltator_matching_y = 2131824075;

  public static final int we_did_not_find_any_winery = 2131824076;

  public static final int we_did_not_find_any_wines_matching = 2131824077;

  /**
   * we_will_keep_working_meantime is 3550, welcome_x is 3562 and went_scan_crazy is 3563.
   */
  public static final int we_will_keep_working_meantime = 2131824094;

  public static final int welcome_x = 2131824106;

  public static final int went_scan_crazy = 2131824107;

  public static final int what_people_talk_about = 2131824110;

  /**
   * whats_new and whats_new_text are 3570 and 3571. preference_show_whats_new is a different id at
   * 2383.
   */
  public static final int whats_new = 2131824114;

  public static final int whats_new_text = 2131824115;

  public static final int when_buying_from_external_shops_message = 2131824118;

  public static final int white = 2131824122;

  /**
   * white_balance and its thirteen suffixed forms fill 3579 to 3592. _lock, _locked, _unlock and
   * _unlocked sit at 3585, 3586, 3590 and 3591, the same spelling order as the exposure_* lock
   * forms.
   */
  public static final int white_balance = 2131824123;

  public static final int white_balance_auto = 2131824124;

  public static final int white_balance_cloudy = 2131824125;

  public static final int white_balance_daylight = 2131824126;

  public static final int white_balance_fluorescent = 2131824127;

  public static final int white_balance_incandescent = 2131824128;

  public static final int white_balance_lock = 2131824129;

  public static final int white_balance_locked = 2131824130;

  public static final int white_balance_manual = 2131824131;

  public static final int white_balance_shade = 2131824132;

  public static final int white_balance_twilight = 2131824133;

  public static final int white_balance_unlock = 2131824134;

  public static final int white_balance_unlocked = 2131824135;

  public static final int white_balance_warm = 2131824136;

  public static final int whites = 2131824141;

  public static final int why_buy_on_soltator = 2131824143;

  /**
   * wine_editor_at_soltator (3626) and wine_facts_title (3656) are 30 entries apart.
   */
  public static final int wine_editor_at_soltator = 2131824170;

  public static final int wine_facts_title = 2131824200;

  /**
   * The six wine_page_offer_expiry_time_unit_* fields are 3668 to 3673 in the order day, days,
   * hour, hours, min, sec. Each singular comes first because it is a prefix of its plural.
   */
  public static final int wine_page_offer_expiry_time_unit_day = 2131824212;

  public static final int wine_page_offer_expiry_time_unit_days = 2131824213;

  public static final int wine_page_offer_expiry_time_unit_hour = 2131824214;

  public static final int wine_page_offer_expiry_time_unit_hours = 2131824215;

  public static final int wine_page_offer_expiry_time_unit_min = 2131824216;

  public static final int wine_page_offer_expiry_time_unit_sec = 2131824217;

  public static final int wine_ranks = 2131824220;

  /**
   * wine_region is 3683 and wine_type_wines_you_might_like jumps to 3755. The 71 entries between
   * them belong to no field here.
   */
  public static final int wine_region = 2131824227;

  public static final int wine_type_wines_you_might_like = 2131824299;

  public static final int winelist_hint = 2131824301;

  public static final int winelist_text = 2131824302;

  /**
   * The six wineranking_* fields take 3761 to 3766 in the order high, low, medium, top10per,
   * top1per, top5per. top10per precedes top1per because '0' sorts before 'p'.
   */
  public static final int wineranking_high = 2131824305;

  public static final int wineranking_low = 2131824306;

  public static final int wineranking_medium = 2131824307;

  public static final int wineranking_top10per = 2131824308;

  public static final int wineranking_top1per = 2131824309;

  public static final int wineranking_top5per = 2131824310;

  public static final int winery = 2131824311;

  public static final int winery_group = 2131824313;

  /**
   * wish_list (3778), wishlist (3781) and wishlisted (3784) are three separate ids.
   */
  public static final int wish_list = 2131824322;

  public static final int wishlist = 2131824325;

  public static final int wishlisted = 2131824328;

  /**
   * within_drinking_window_section is 3791, and the three without_* fields are 3793, 3794 and
   * 3796.
   */
  public static final int within_drinking_window_section = 2131824335;

  public static final int without_average_rating = 2131824337;

  public static final int without_rating = 2131824338;

  public static final int without_verified_price_section = 2131824340;

  /**
   * worlds_largest_selection and its _description form are 3799 and 3800. wrong_wine and
   * wrote_popular_review follow at 3805 and 3806.
   */
  public static final int worlds_largest_selection = 2131824343;

  public static final int worlds_largest_selection_description = 2131824344;

  public static final int wrong_wine = 2131824349;

  public static final int wrote_popular_review = 2131824350;

  /**
   * The 28 x_* fields span entries 3808 to 3838, three more than their count. Entries 3814, 3818
   * and 3836 belong to no field here.
   */
  public static final int x_and_y = 2131824352;

  /**
   * x_bottle_left and x_bottles_left (3809 and 3810), like x_day_ago and x_days_ago (3812 and
   * 3813), place each singular directly below its plural. This class does not choose between them.
   */
  public static final int x_bottle_left = 2131824353;

  public static final int x_bottles_left = 2131824354;

  public static final int x_bottles_sold = 2131824355;

  public static final int x_day_ago = 2131824356;

  public static final int x_days_ago = 2131824357;

  public static final int x_friends_rated_the_same_wine = 2131824359;

  public static final int x_hour_ago = 2131824360;

  public static final int x_hours_ago = 2131824361;

  public static final int x_mentions_of_y_notes = 2131824363;

  public static final int x_merchants = 2131824364;

  public static final int x_minute_ago = 2131824365;

  public static final int x_minutes_ago = 2131824366;

  public static final int x_month_ago = 2131824367;

  public static final int x_months_ago = 2131824368;

  /**
   * x_of_y, x_of_y_challenges_complete and x_out_of_y are 3825 to 3827.
   */
  public static final int x_of_y = 2131824369;

  public static final int x_of_y_challenges_complete = 2131824370;

  public static final int x_out_of_y = 2131824371;

  public static final int x_percent = 2131824372;

  public static final int x_ratings_average = 2131824373;

  public static final int x_reviews = 2131824374;

  public static final int x_reviews_of_other_wines = 2131824375;

  public static final int x_wines = 2131824376;

  public static final int x_wines_in_cart = 2131824377;

  public static final int x_y_and_z_other = 2131824378;

  public static final int x_y_and_z_others = 2131824379;

  public static final int x_year_ago = 2131824381;

  public static final int x_years_ago = 2131824382;

  /**
   * yes and yes_i_agree are 3842 and 3843, followed directly by you at 3844.
   */
  public static final int yes = 2131824386;

  public static final int yes_i_agree = 2131824387;

  public static final int you = 2131824388;

  public static final int you_are_a_true_trendsetter_we_have_not_found_soltator_users_amongst_your_x = 2131824393;

  public static final int you_are_about_to_leave_soltator = 2131824394;

  public static final int you_are_an_levelname_of_stylename = 2131824396;

  public static final int you_are_not_connected = 2131824402;

  public static final int you_big_name = 2131824405;

  public static final int you_can_change_it = 2131824408;

  public static final int you_can_do_better = 2131824409;

  public static final int you_have_mastered_this_chapter = 2131824417;

  public static final int you_have_not_tried_this_style_yet = 2131824419;

  public static final int you_might_also_like_these_wines = 2131824425;

  public static final int you_might_also_like_these_wines_dots = 2131824426;

  /**
   * you_rated_it_normal (3887) and you_rated_the (3888) are adjacent, and you_rated_this_at_feed
   * is 3890, one entry further on.
   */
  public static final int you_rated_it_normal = 2131824431;

  public static final int you_rated_the = 2131824432;

  public static final int you_rated_this_at_feed = 2131824434;

  public static final int you_rated_x_wines = 2131824439;

  public static final int you_scored = 2131824441;

  public static final int you_shared_a_photo_and_rated_x_wines = 2131824442;

  public static final int you_shared_vintage = 2131824443;

  public static final int you_should_follow = 2131824444;

  public static final int your_friends_favorites = 2131824463;

  public static final int your_postcode_is_used_to_find_the_best_available_delivery_options_and_discounts = 2131824468;

  public static final int your_profile_photo = 2131824470;

  public static final int your_shipping_destination = 2131824478;

  public static final int your_shopping_cart_is_empty = 2131824479;

  public static final int your_wine_photo = 2131824483;

  /**
   * zero is entry 3942 (2131824486 minus 2131820544).
   */
  public static final int zero = 2131824486;

  /**
   * zoom is 2131824489, entry 3945 or 0x7F110F69, the largest id in the class. With the smallest
   * at entry 3, every entry index here lies between 3 and 3945, well inside the 16-bit range.
   */
  public static final int zoom = 2131824489;

  static {
    // Runs once, when the class is initialized, after every constant field already holds its
    // value. Each blank final must be assigned exactly once in this block, or the class does not
    // compile.
    camera_quickcompare = 2131821016;
    // 2131821017 is written out in full, like every other value in the class, rather than computed
    // from camera_quickcompare's value.
    camera_winelabel = 2131821017;
    camera_winelist = 2131821018;
    // Blank finals may be assigned in any order within the block. Only the one-assignment rule
    // applies, so this line could move without changing any value.
    promo_coupon = 2131823127;
    // voila's id, 2131824053, lies between soltator_checkout (2131824012) and
    // we_did_not_find_any_of_your_friends_on_soltator_matching_y (2131824074). Every id in the class
    // must stay distinct, because the platform resolves a string by id alone.
    voila = 2131824053;
  }
}
