/*
 * Holds a flat table of named int constants and nothing else: there are no methods, no mutable
 * state and no order in which anything must be called. Each field is static and final with a
 * literal initializer, so it is a compile-time constant; Java copies its value into every class
 * that references it when that class is compiled. The 916 values strictly increase from the first
 * field to the last, and the names run in character-code order, so both orders agree and no two
 * fields share a value. Callers read, pass or compare these numbers, and nothing here checks how
 * they are used.
 */
package com.soltator.android.camera;

/**
 * Being final, the class cannot be subclassed, so no subtype can add fields or hide these. No
 * constructor is written, so Java supplies a public no-argument one; an instance would carry
 * nothing, because every field is static. Reading a constant variable does not trigger
 * initialization of this class. Each field is a constant expression, so it can serve as a case
 * label in a switch, and that switch then fails to compile if two labels hold the same number.
 * Because values are copied into callers at their compile time, a changed literal here reaches a
 * caller only after that caller is recompiled.
 */
public final class R$id {
	/**
	 * Uppercase letters have lower character codes than lowercase ones, so the names that start
	 * with a capital (NO_DEBUG, the SHOW_ group and StartScanButton) come before every lowercase
	 * name. NO_DEBUG also holds the smallest value in the table, 2131296269, and every field after
	 * it is strictly larger. Anything that inserts a field has to keep that pairing, or the order
	 * of names and values stops matching.
	 */
	public static final int NO_DEBUG = 2131296269;
	/**
	 * Java identifiers are case sensitive, so SHOW_ALL (2131296276) and show_all (2131298597) are
	 * two separate constants with unrelated values. Writing one where the other was meant still
	 * compiles and silently passes a different number. SHOW_ALL, SHOW_PATH and SHOW_PROGRESS take
	 * the consecutive values 2131296276, 2131296277 and 2131296278 only because their literals
	 * happen to be set that way.
	 */
	public static final int SHOW_ALL = 2131296276;
	public static final int SHOW_PATH = 2131296277;
	public static final int SHOW_PROGRESS = 2131296278;
	/**
	 * Neighbouring values are not always one apart. From SHOW_PROGRESS at 2131296278 to
	 * StartScanButton at 2131296281 the numbers 2131296279 and 2131296280 are skipped. So no
	 * constant can be worked out from another by adding or subtracting; each has to be used by its
	 * own name.
	 */
	public static final int StartScanButton = 2131296281;
	public static final int accelerate = 2131296284;
	public static final int accessibility_action_clickable_span = 2131296285;
	/**
	 * The 32 accessibility_custom_action_N fields take the consecutive values 2131296286 to
	 * 2131296317, but they follow the text order of their names, not the numeric order of N. For N
	 * = 2, the sum 2131296286 + 2 gives 2131296288, which belongs to _10, while _2 actually holds
	 * 2131296298. Any code that needs the constant for a given N must pick it by name rather than
	 * compute it.
	 */
	public static final int accessibility_custom_action_0 = 2131296286;
	public static final int accessibility_custom_action_1 = 2131296287;
	/**
	 * The name _10 falls after _1 because the shorter name sorts first, and before _2 because the
	 * character '1' is below '2'. Its value, 2131296288, therefore lies between _1's 2131296287
	 * and _2's 2131296298. The same rule puts _11 to _19 in this block, ahead of _2.
	 */
	public static final int accessibility_custom_action_10 = 2131296288;
	public static final int accessibility_custom_action_11 = 2131296289;
	public static final int accessibility_custom_action_12 = 2131296290;
	public static final int accessibility_custom_action_13 = 2131296291;
	public static final int accessibility_custom_action_14 = 2131296292;
	public static final int accessibility_custom_action_15 = 2131296293;
	public static final int accessibility_custom_action_16 = 2131296294;
	public static final int accessibility_custom_action_17 = 2131296295;
	public static final int accessibility_custom_action_18 = 2131296296;
	public static final int accessibility_custom_action_19 = 2131296297;
	/**
	 * _2 comes only after all ten _1N names, and _3 only after _20 to _29, so the jump from _19
	 * (2131296297) to _2 (2131296298) is a step of one in value, not in N.
	 */
	public static final int accessibility_custom_action_2 = 2131296298;
	public static final int accessibility_custom_action_20 = 2131296299;
	public static final int accessibility_custom_action_21 = 2131296300;
	public static final int accessibility_custom_action_22 = 2131296301;
	public static final int accessibility_custom_action_23 = 2131296302;
	public static final int accessibility_custom_action_24 = 2131296303;
	public static final int accessibility_custom_action_25 = 2131296304;
	public static final int accessibility_custom_action_26 = 2131296305;
	public static final int accessibility_custom_action_27 = 2131296306;
	public static final int accessibility_custom_action_28 = 2131296307;
	public static final int accessibility_custom_action_29 = 2131296308;
	public static final int accessibility_custom_action_3 = 2131296309;
	public static final int accessibility_custom_action_30 = 2131296310;
	public static final int accessibility_custom_action_31 = 2131296311;
	public static final int accessibility_custom_action_4 = 2131296312;
	public static final int accessibility_custom_action_5 = 2131296313;
	public static final int accessibility_custom_action_6 = 2131296314;
	public static final int accessibility_custom_action_7 = 2131296315;
	public static final int accessibility_custom_action_8 = 2131296316;
	public static final int accessibility_custom_action_9 = 2131296317;
	/**
	 * action, action0 and action_bar sort in that order for two reasons: a name that is a prefix
	 * of another comes first, and the digit '0' (code 48) is below '_' (code 95). Their values,
	 * 2131296320, 2131296321 and 2131296325, rise in the same order. The gap after action0 leaves
	 * 2131296322 to 2131296324 without a name here.
	 */
	public static final int action = 2131296320;
	public static final int action0 = 2131296321;
	public static final int action_bar = 2131296325;
	public static final int action_bar_activity_content = 2131296326;
	public static final int action_bar_container = 2131296327;
	public static final int action_bar_root = 2131296328;
	public static final int action_bar_spinner = 2131296329;
	public static final int action_bar_subtitle = 2131296330;
	public static final int action_bar_title = 2131296331;
	public static final int action_container = 2131296335;
	public static final int action_context_bar = 2131296336;
	public static final int action_divider = 2131296339;
	public static final int action_image = 2131296348;
	public static final int action_menu_divider = 2131296352;
	public static final int action_menu_presenter = 2131296354;
	public static final int action_mode_bar = 2131296356;
	public static final int action_mode_bar_stub = 2131296357;
	public static final int action_mode_close_button = 2131296358;
	/**
	 * action_settings at 2131296381 sits 23 above action_mode_close_button at 2131296358. Gaps
	 * like this have no meaning inside this class; only the literal values matter.
	 */
	public static final int action_settings = 2131296381;
	public static final int action_text = 2131296387;
	public static final int action_time = 2131296388;
	public static final int action_type = 2131296390;
	/**
	 * actions (2131296392) and action (2131296320) differ by one letter but are separate
	 * constants. The plural sorts after every action_ name because 's' (115) is above '_' (95).
	 */
	public static final int actions = 2131296392;
	public static final int activity_chooser_view_content = 2131296397;
	public static final int add = 2131296401;
	public static final int addWine_icon = 2131296406;
	public static final int add_review = 2131296413;
	public static final int add_tasting_note_dividerView = 2131296415;
	public static final int add_to_cart = 2131296417;
	public static final int add_wine = 2131296422;
	public static final int adjust_height = 2131296434;
	public static final int adjust_width = 2131296435;
	public static final int alertTitle = 2131296457;
	public static final int alias = 2131296458;
	public static final int aligned = 2131296459;
	public static final int all = 2131296460;
	public static final int always = 2131296467;
	public static final int animateToEnd = 2131296475;
	public static final int animateToStart = 2131296476;
	public static final int app_bar = 2131296478;
	public static final int asConfigured = 2131296485;
	public static final int async = 2131296487;
	public static final int atTheLocationName_txt = 2131296488;
	public static final int auto = 2131296501;
	public static final int autoComplete = 2131296502;
	public static final int autoCompleteToEnd = 2131296503;
	public static final int autoCompleteToStart = 2131296504;
	public static final int automatic = 2131296506;
	public static final int availability = 2131296507;
	public static final int available_at = 2131296510;
	/**
	 * In the average_N group, average_1 (2131296516) and average_1_score (2131296517) come before
	 * average_2 (2131296518): the shorter name sorts first, and '1' is below '2'. average_1 has no
	 * _text partner, while groups 2 to 5 each have one, so there is no average_1_text constant to
	 * reference.
	 */
	public static final int average_1 = 2131296516;
	public static final int average_1_score = 2131296517;
	public static final int average_2 = 2131296518;
	public static final int average_2_score = 2131296519;
	public static final int average_2_text = 2131296520;
	public static final int average_3 = 2131296521;
	public static final int average_3_score = 2131296522;
	public static final int average_3_text = 2131296523;
	public static final int average_4 = 2131296524;
	public static final int average_4_score = 2131296525;
	public static final int average_4_text = 2131296526;
	public static final int average_5 = 2131296527;
	public static final int average_5_score = 2131296528;
	public static final int average_5_text = 2131296529;
	public static final int average_price_container = 2131296530;
	public static final int average_price_wrapper = 2131296533;
	public static final int average_rating = 2131296534;
	public static final int avg_rating_bar = 2131296542;
	public static final int avgprice_icon_imageview = 2131296545;
	public static final int avgrating_icon_imageview = 2131296547;
	public static final int badge = 2131296555;
	public static final int bar = 2131296568;
	public static final int baseline = 2131296571;
	public static final int before_price = 2131296574;
	public static final int beginning = 2131296575;
	public static final int best_of_winery_section = 2131296576;
	public static final int blocking = 2131296580;
	public static final int book = 2131296583;
	public static final int bottle = 2131296585;
	/**
	 * bottle_1 to bottle_6 run from 2131296586 to 2131296591, so here each value equals 2131296585
	 * plus N; for example, bottle_4 = 2131296585 + 4 = 2131296589. That relation is a property of
	 * these six literals only. The class does not enforce it, and it does not carry over to other
	 * numbered groups.
	 */
	public static final int bottle_1 = 2131296586;
	public static final int bottle_2 = 2131296587;
	public static final int bottle_3 = 2131296588;
	public static final int bottle_4 = 2131296589;
	public static final int bottle_5 = 2131296590;
	public static final int bottle_6 = 2131296591;
	public static final int bottle_amount_text_view = 2131296592;
	public static final int bottle_count = 2131296595;
	public static final int bottle_count_text_view = 2131296596;
	public static final int bottle_type = 2131296600;
	public static final int bottle_types = 2131296601;
	public static final int bottle_volume = 2131296602;
	public static final int bottle_warning_bubble = 2131296603;
	public static final int bottles_added_to_cart = 2131296604;
	public static final int bottles_total = 2131296608;
	public static final int bottom = 2131296610;
	public static final int bottom_bar = 2131296611;
	public static final int bounce = 2131296622;
	public static final int box_count = 2131296623;
	public static final int browse_more_from_this_merchant = 2131296629;
	public static final int browser_actions_header_text = 2131296630;
	public static final int browser_actions_menu_item_icon = 2131296631;
	public static final int browser_actions_menu_item_text = 2131296632;
	public static final int browser_actions_menu_items = 2131296633;
	public static final int browser_actions_menu_view = 2131296634;
	public static final int btnRetry = 2131296644;
	public static final int button = 2131296646;
	public static final int buttonPanel = 2131296647;
	/**
	 * button_0 and button_1 hold 2131296648 and 2131296649. With just two members and no button_2,
	 * they are better treated as two separate names than as an indexed range.
	 */
	public static final int button_0 = 2131296648;
	public static final int button_1 = 2131296649;
	public static final int buy_again_button = 2131296656;
	public static final int buy_button = 2131296657;
	public static final int buy_button_container = 2131296658;
	/**
	 * The six camera names with a capital after "camera" come before camera_preview, because
	 * capital letters have codes below '_'. Their values, 2131296673 to 2131296678, are
	 * consecutive. Then 2131296679 is skipped before camera_preview at 2131296680. Inside the
	 * group, cameraRetakeBtn comes before cameraRetakeImg because 'B' is below 'I'.
	 */
	public static final int cameraCancelButton = 2131296673;
	public static final int cameraCaptureButton = 2131296674;
	public static final int cameraGalleryButton = 2131296675;
	public static final int cameraRetakeBtn = 2131296676;
	public static final int cameraRetakeImg = 2131296677;
	public static final int cameraUseButton = 2131296678;
	public static final int camera_preview = 2131296680;
	public static final int camerabtn_view_flipper = 2131296681;
	/**
	 * cancel, cancel_action and cancel_button hold the consecutive values 2131296682, 2131296683
	 * and 2131296684. cancel sorts first because it is a prefix of the other two.
	 */
	public static final int cancel = 2131296682;
	public static final int cancel_action = 2131296683;
	public static final int cancel_button = 2131296684;
	public static final int capture = 2131296686;
	public static final int capture_pager = 2131296687;
	/**
	 * cardView, card_info, card_view and cardview are four distinct constants: 2131296689,
	 * 2131296690, 2131296694 and 2131296695. They sort by 'V' (86), then '_' (95), then 'v' (118).
	 * A reference has to use the exact spelling intended, because every variant compiles.
	 */
	public static final int cardView = 2131296689;
	public static final int card_info = 2131296690;
	public static final int card_information_container = 2131296691;
	public static final int card_view = 2131296694;
	public static final int cardview = 2131296695;
	public static final int cart_total_savings = 2131296699;
	public static final int cellar = 2131296705;
	public static final int cellar_add = 2131296706;
	public static final int cellar_count = 2131296708;
	public static final int cellar_remove = 2131296710;
	public static final int center = 2131296715;
	public static final int center_horizontal = 2131296716;
	public static final int center_vertical = 2131296718;
	public static final int chain = 2131296720;
	public static final int change = 2131296723;
	public static final int checkbox = 2131296740;
	public static final int checked = 2131296741;
	public static final int checkmark_badge = 2131296744;
	public static final int checkout = 2131296745;
	public static final int chronometer = 2131296748;
	public static final int circular_progress_indicator = 2131296749;
	public static final int clamp = 2131296752;
	public static final int clear = 2131296754;
	public static final int clear_all_filters = 2131296756;
	public static final int clip_horizontal = 2131296760;
	public static final int clip_vertical = 2131296761;
	public static final int clippy = 2131296762;
	public static final int close = 2131296763;
	public static final int collapseActionView = 2131296767;
	public static final int com_facebook_body_frame = 2131296772;
	public static final int com_facebook_button_xout = 2131296773;
	public static final int com_facebook_device_auth_instructions = 2131296774;
	public static final int com_facebook_fragment_container = 2131296775;
	public static final int com_facebook_login_fragment_progress_bar = 2131296776;
	public static final int com_facebook_smart_instructions_0 = 2131296777;
	public static final int com_facebook_smart_instructions_or = 2131296778;
	public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131296779;
	public static final int com_facebook_tooltip_bubble_view_text_body = 2131296780;
	public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131296781;
	public static final int com_mixpanel_android_button_exit_wrapper = 2131296782;
	public static final int com_mixpanel_android_image_close = 2131296783;
	public static final int com_mixpanel_android_notification_bottom_wrapper = 2131296784;
	public static final int com_mixpanel_android_notification_button = 2131296785;
	public static final int com_mixpanel_android_notification_gradient = 2131296786;
	public static final int com_mixpanel_android_notification_image = 2131296787;
	public static final int com_mixpanel_android_notification_second_button = 2131296788;
	public static final int com_mixpanel_android_notification_subtext = 2131296789;
	public static final int com_mixpanel_android_notification_title = 2131296790;
	public static final int compare = 2131296806;
	public static final int compare_text = 2131296807;
	public static final int confetti_container = 2131296810;
	public static final int confirmation = 2131296812;
	public static final int confirmation_code = 2131296813;
	public static final int contact = 2131296817;
	public static final int container = 2131296821;
	public static final int container_payment_address = 2131296827;
	public static final int container_upselling_action = 2131296828;
	public static final int content = 2131296829;
	public static final int contentPanel = 2131296830;
	public static final int content_container = 2131296832;
	public static final int coordinator = 2131296849;
	public static final int cos = 2131296851;
	public static final int count = 2131296852;
	public static final int count_txt = 2131296853;
	public static final int country_flag = 2131296857;
	public static final int credit_card = 2131296867;
	public static final int credit_card_type = 2131296870;
	public static final int critic_competition = 2131296872;
	public static final int critic_glass = 2131296873;
	public static final int critic_image = 2131296874;
	public static final int critic_item = 2131296875;
	public static final int critic_medal = 2131296876;
	public static final int critic_name = 2131296877;
	public static final int critic_points = 2131296878;
	public static final int critic_points_text = 2131296879;
	public static final int critic_points_value = 2131296880;
	public static final int critic_rating_glasses = 2131296881;
	public static final int critic_rating_stars = 2131296882;
	public static final int critic_ratings_value = 2131296883;
	public static final int critic_reviewer = 2131296884;
	public static final int critic_star = 2131296885;
	public static final int currentRemote = 2131296892;
	public static final int custom = 2131296894;
	public static final int customPanel = 2131296895;
	public static final int dark = 2131296916;
	public static final int darkGuidBottomView = 2131296917;
	public static final int dark_overlay = 2131296918;
	public static final int darkpopup_closebtn = 2131296919;
	public static final int darkpopuplayout = 2131296920;
	public static final int date = 2131296921;
	public static final int decelerate = 2131296929;
	public static final int decelerateAndComplete = 2131296930;
	public static final int decor_content_parent = 2131296931;
	public static final int default_activity_button = 2131296932;
	public static final int deltaRelative = 2131296942;
	public static final int demote_common_words = 2131296943;
	public static final int demote_rfc822_hostnames = 2131296944;
	public static final int description = 2131296947;
	public static final int description_container = 2131296948;
	public static final int design_bottom_sheet = 2131296951;
	public static final int design_menu_item_action_area = 2131296952;
	public static final int design_menu_item_action_area_stub = 2131296953;
	public static final int design_menu_item_text = 2131296954;
	public static final int design_navigation_view = 2131296955;
	public static final int detail = 2131296956;
	public static final int device_address = 2131296959;
	public static final int device_name = 2131296960;
	public static final int dialog_button = 2131296961;
	public static final int ding = 2131296964;
	public static final int disableHome = 2131296966;
	public static final int discount_badge_container = 2131296968;
	public static final int discount_expired = 2131296969;
	public static final int discount_from_price = 2131296971;
	public static final int dismiss = 2131296976;
	public static final int display_always = 2131296977;
	/**
	 * divider is 2131296978, but divider_1 is 2131296998, twenty higher. The five divider_N fields
	 * then run from 2131296998 to 2131297002 with no gaps, so within that run each value equals
	 * 2131296997 plus N.
	 */
	public static final int divider = 2131296978;
	public static final int divider_1 = 2131296998;
	public static final int divider_2 = 2131296999;
	public static final int divider_3 = 2131297000;
	public static final int divider_4 = 2131297001;
	public static final int divider_5 = 2131297002;
	public static final int done = 2131297011;
	public static final int down = 2131297012;
	public static final int dragDown = 2131297016;
	public static final int dragLeft = 2131297017;
	public static final int dragRight = 2131297018;
	public static final int dragUp = 2131297019;
	public static final int dummy_preview = 2131297025;
	public static final int easeIn = 2131297026;
	public static final int easeInOut = 2131297027;
	public static final int easeOut = 2131297028;
	/**
	 * edit (2131297029) comes before editText_input (2131297030), which comes before edit_query
	 * (2131297035). The capital 'T' (84) sorts below '_' (95), so the camel-case name sits between
	 * the bare word and the underscore names.
	 */
	public static final int edit = 2131297029;
	public static final int editText_input = 2131297030;
	public static final int edit_query = 2131297035;
	public static final int edit_text_search = 2131297037;
	public static final int editor_pick_text = 2131297041;
	public static final int email = 2131297056;
	public static final int email_error = 2131297059;
	public static final int emptyLayout = 2131297062;
	public static final int end = 2131297066;
	public static final int end_padder = 2131297067;
	public static final int enterAlways = 2131297069;
	public static final int enterAlwaysCollapsed = 2131297070;
	public static final int envelope_back = 2131297072;
	public static final int envelope_front = 2131297073;
	public static final int exitUntilCollapsed = 2131297098;
	public static final int expand_activities_button = 2131297100;
	public static final int expanded_menu = 2131297102;
	public static final int expert_divider = 2131297116;
	public static final int expert_rating_name = 2131297123;
	public static final int expert_rating_points = 2131297124;
	public static final int expert_ratings = 2131297125;
	public static final int expert_ratings_container = 2131297126;
	public static final int expert_title = 2131297128;
	public static final int explain_text = 2131297130;
	public static final int explain_title = 2131297131;
	public static final int extra_info = 2131297144;
	public static final int extra_space = 2131297145;
	public static final int extract = 2131297146;
	public static final int extras_container = 2131297147;
	public static final int fab = 2131297148;
	public static final int fab_label = 2131297151;
	public static final int fancy_rating_container = 2131297157;
	public static final int featured_image_view = 2131297170;
	public static final int featured_image_view_with_note = 2131297171;
	public static final int featured_image_view_without_note = 2131297172;
	public static final int feed_userRated_buy_button = 2131297191;
	public static final int feed_userRated_collapsedView_buyImage = 2131297192;
	public static final int feed_userRated_collapsedView_ratingbar = 2131297193;
	public static final int feed_userRated_collapsedView_wineName_txt = 2131297194;
	public static final int feed_userRated_collapsedView_wineryName_txt = 2131297195;
	public static final int feedback_barrier = 2131297197;
	public static final int fetching_checkout_price_data = 2131297198;
	public static final int fill = 2131297199;
	public static final int fill_horizontal = 2131297200;
	public static final int fill_vertical = 2131297201;
	public static final int filled = 2131297202;
	public static final int filter_buttons = 2131297207;
	public static final int find_friends = 2131297214;
	public static final int fixed = 2131297223;
	public static final int flag = 2131297224;
	public static final int flash = 2131297226;
	public static final int flash_button = 2131297227;
	public static final int flavor_text = 2131297228;
	public static final int flip = 2131297231;
	public static final int flurp_view_pager = 2131297236;
	public static final int forever = 2131297290;
	public static final int frame_bottom_blend = 2131297295;
	public static final int frame_line_view_label = 2131297297;
	public static final int frame_line_view_wine_list = 2131297298;
	public static final int frame_outer_view_label = 2131297299;
	public static final int frame_outer_view_wine_list = 2131297300;
	public static final int frame_top_blend = 2131297301;
	public static final int frame_view = 2131297302;
	public static final int free_shipping_container = 2131297304;
	public static final int free_shipping_info = 2131297305;
	public static final int free_shipping_info_container = 2131297306;
	public static final int free_shipping_on_this_order_container = 2131297307;
	public static final int free_shipping_on_this_order_text = 2131297308;
	public static final int friends = 2131297316;
	public static final int friends_view = 2131297318;
	public static final int friends_who_rated = 2131297319;
	public static final int get_this_wine = 2131297324;
	public static final int ghost_view = 2131297326;
	public static final int glass_rating = 2131297328;
	public static final int go = 2131297329;
	public static final int gone = 2131297336;
	public static final int goto_settings = 2131297344;
	public static final int gradient_bar = 2131297345;
	public static final int group = 2131297355;
	public static final int group_divider = 2131297361;
	public static final int guidBig_arrowImg = 2131297366;
	public static final int guidBottomView = 2131297372;
	public static final int guide = 2131297374;
	public static final int guide_arrow = 2131297377;
	public static final int guide_bgImg = 2131297378;
	public static final int guide_center = 2131297379;
	public static final int guide_container = 2131297380;
	/**
	 * guideline is 2131297382, and guideline_1 to guideline_6 follow it directly at 2131297383 to
	 * 2131297388. So in this run each value equals guideline's own value plus N; for example,
	 * guideline_3 = 2131297382 + 3 = 2131297385.
	 */
	public static final int guideline = 2131297382;
	public static final int guideline_1 = 2131297383;
	public static final int guideline_2 = 2131297384;
	public static final int guideline_3 = 2131297385;
	public static final int guideline_4 = 2131297386;
	public static final int guideline_5 = 2131297387;
	public static final int guideline_6 = 2131297388;
	public static final int header = 2131297389;
	public static final int heading = 2131297401;
	public static final int height = 2131297406;
	public static final int highlight_description = 2131297413;
	public static final int highlight_item = 2131297414;
	public static final int highlight_type_image = 2131297415;
	public static final int home = 2131297420;
	public static final int homeAsUp = 2131297421;
	public static final int honorRequest = 2131297422;
	/**
	 * Between honorRequest at 2131297422 and html at 2131297470, 47 numbers have no name here.
	 * Nothing in the class reserves them, and a value inside such a gap is not guaranteed to be
	 * unused elsewhere.
	 */
	public static final int html = 2131297470;
	public static final int hybrid = 2131297471;
	public static final int ice_pack_amount = 2131297474;
	public static final int ice_pack_switch_compat = 2131297475;
	public static final int ice_packs_container = 2131297476;
	public static final int ice_packs_label = 2131297477;
	public static final int ice_packs_price = 2131297478;
	public static final int icon = 2131297479;
	public static final int icon_frame = 2131297485;
	public static final int icon_group = 2131297486;
	public static final int icon_only = 2131297488;
	public static final int icon_search = 2131297490;
	public static final int icon_uri = 2131297491;
	public static final int ifRoom = 2131297494;
	public static final int ignore = 2131297495;
	public static final int ignoreRequest = 2131297496;
	public static final int image = 2131297497;
	public static final int imageUploadingBar = 2131297498;
	/**
	 * imageView, imageViewBadge and the imageView_ names come before image_delivery_time because
	 * 'V' (86) is below '_' (95). Lowercase imageview (2131297523) comes after image_view_left
	 * (2131297514) because 'v' (118) is above '_'. The result is three spellings of the same
	 * words, each with its own number: imageView 2131297499, image_view 2131297511 and imageview
	 * 2131297523.
	 */
	public static final int imageView = 2131297499;
	public static final int imageViewBadge = 2131297500;
	public static final int imageView_arrow_back = 2131297501;
	public static final int imageView_clear = 2131297502;
	public static final int imageView_item_icon_left = 2131297503;
	public static final int imageView_item_icon_right = 2131297504;
	public static final int imageView_mic = 2131297505;
	public static final int image_delivery_time = 2131297507;
	public static final int image_ice = 2131297508;
	public static final int image_invalid = 2131297509;
	public static final int image_view = 2131297511;
	public static final int image_view_left = 2131297514;
	public static final int imageview = 2131297523;
	public static final int index_entity_types = 2131297577;
	public static final int indicator = 2131297578;
	public static final int indicator_rating_bar = 2131297579;
	public static final int info = 2131297580;
	public static final int info_divider = 2131297582;
	public static final int inline = 2131297585;
	public static final int instant_message = 2131297590;
	public static final int intent_action = 2131297591;
	public static final int intent_activity = 2131297592;
	public static final int intent_data = 2131297593;
	public static final int intent_data_id = 2131297594;
	public static final int intent_extra_data = 2131297595;
	public static final int invisible = 2131297600;
	public static final int is_premium_image_view_with_note = 2131297608;
	public static final int is_premium_image_view_without_note = 2131297609;
	public static final int italic = 2131297612;
	public static final int item_discounted_from = 2131297614;
	public static final int item_quantity = 2131297617;
	public static final int item_total = 2131297619;
	public static final int item_touch_helper_previous_elevation = 2131297620;
	public static final int items_in_cart = 2131297622;
	public static final int jumpToEnd = 2131297631;
	public static final int jumpToStart = 2131297632;
	public static final int keywords = 2131297639;
	public static final int label = 2131297641;
	public static final int label_fragment = 2131297643;
	public static final int labeled = 2131297644;
	public static final int large = 2131297645;
	public static final int largeLabel = 2131297646;
	public static final int large_icon_uri = 2131297647;
	public static final int layout = 2131297650;
	public static final int left = 2131297656;
	public static final int light = 2131297675;
	public static final int likes_and_comments = 2131297683;
	/**
	 * Only line1 (2131297690) and line3 (2131297691) exist. There is no line2 constant, and the
	 * two values are adjacent, so the suffix digits do not match any offset between them.
	 */
	public static final int line1 = 2131297690;
	public static final int line3 = 2131297691;
	public static final int linear = 2131297694;
	public static final int listMode = 2131297697;
	public static final int list_item = 2131297704;
	public static final int location = 2131297764;
	public static final int location_text = 2131297766;
	public static final int main = 2131297773;
	public static final int main_text = 2131297776;
	public static final int map_view = 2131297783;
	public static final int market_rated_image = 2131297790;
	public static final int markwon_drawables_scheduler = 2131297792;
	public static final int markwon_drawables_scheduler_last_text_hashcode = 2131297793;
	public static final int marquee = 2131297794;
	public static final int masked = 2131297795;
	public static final int match_global_nicknames = 2131297800;
	public static final int match_status_description = 2131297803;
	public static final int match_status_title = 2131297804;
	public static final int medListScanner_icon = 2131297806;
	public static final int medal_button = 2131297807;
	public static final int media_actions = 2131297808;
	public static final int medium = 2131297809;
	public static final int meet_the_winery = 2131297810;
	public static final int menu_item = 2131297819;
	public static final int merchant_container = 2131297821;
	public static final int merchant_logo = 2131297826;
	public static final int merchant_name = 2131297827;
	public static final int merchant_ships_to = 2131297830;
	public static final int merchant_ships_to_message = 2131297831;
	public static final int message = 2131297834;
	public static final int message_1 = 2131297837;
	public static final int message_2 = 2131297838;
	public static final int messenger_send_button = 2131297839;
	public static final int middle = 2131297842;
	public static final int mini = 2131297843;
	public static final int minimum_order = 2131297844;
	public static final int minus = 2131297845;
	public static final int mirror = 2131297846;
	public static final int mix_it_up = 2131297847;
	public static final int mixed_case_banner_container = 2131297848;
	public static final int mlkit_toggle = 2131297854;
	public static final int mode_selector = 2131297855;
	public static final int mode_selector_container = 2131297856;
	public static final int more_about_section = 2131297864;
	public static final int more_about_winery = 2131297865;
	public static final int more_similar_wines = 2131297867;
	public static final int more_txt = 2131297868;
	public static final int more_wines_from_merchant = 2131297869;
	public static final int motion_base = 2131297870;
	public static final int mtrl_child_content_container = 2131297871;
	public static final int mtrl_internal_children_alpha_tag = 2131297872;
	public static final int multiply = 2131297878;
	public static final int mywinelist_item_parent_layout = 2131297893;
	/**
	 * name, nameAndAddress and name_spannable hold 2131297900, 2131297901 and 2131297902. The bare
	 * word sorts first, and the capital 'A' sorts before '_', which gives the same ordering
	 * pattern seen for edit.
	 */
	public static final int name = 2131297900;
	public static final int nameAndAddress = 2131297901;
	public static final int name_spannable = 2131297902;
	public static final int navigation_header_container = 2131297905;
	public static final int need_more_help = 2131297906;
	public static final int never = 2131297913;
	public static final int never_display = 2131297914;
	public static final int noconnection_indicator_txt = 2131297947;
	public static final int noconnection_txt = 2131297948;
	public static final int non_vc_price = 2131297950;
	public static final int none = 2131297953;
	public static final int none_have_rated = 2131297954;
	public static final int normal = 2131297955;
	public static final int not_available = 2131297956;
	public static final int not_available_container = 2131297957;
	public static final int notification_background = 2131297965;
	public static final int notification_main_column = 2131297966;
	public static final int notification_main_column_container = 2131297967;
	public static final int num_bottles = 2131297971;
	public static final int number_of_reviews_by_friends = 2131297974;
	public static final int number_of_wines_average_rating_count = 2131297975;
	public static final int off = 2131297976;
	public static final int offer_badge = 2131297977;
	public static final int offer_icon = 2131297981;
	public static final int offer_percentage = 2131297983;
	public static final int offer_save = 2131297984;
	public static final int ok = 2131297988;
	public static final int omnibox_title_section = 2131297990;
	public static final int omnibox_url_section = 2131297991;
	public static final int on = 2131297992;
	public static final int open_graph = 2131297998;
	public static final int outline = 2131298025;
	public static final int packed = 2131298030;
	public static final int page = 2131298031;
	public static final int parallax = 2131298034;
	public static final int parent = 2131298037;
	public static final int parentPanel = 2131298039;
	public static final int parentRelative = 2131298040;
	public static final int parent_matrix = 2131298041;
	public static final int path = 2131298044;
	public static final int pathRelative = 2131298045;
	public static final int payment_address = 2131298047;
	public static final int payment_information_container = 2131298050;
	public static final int percent = 2131298057;
	public static final int personal_info_section = 2131298075;
	public static final int personal_note = 2131298076;
	public static final int pin = 2131298085;
	public static final int plain = 2131298125;
	public static final int plus = 2131298129;
	public static final int popup = 2131298130;
	public static final int position = 2131298132;
	public static final int postLayout = 2131298134;
	public static final int premium_image_view = 2131298140;
	public static final int premium_message = 2131298142;
	public static final int pressed = 2131298143;
	public static final int previewLayout = 2131298144;
	public static final int previewtxt_viewFlipper = 2131298146;
	public static final int price = 2131298148;
	public static final int price_agent_badge = 2131298154;
	public static final int price_agent_badge_text = 2131298155;
	public static final int price_container = 2131298159;
	public static final int price_per_bottle = 2131298168;
	public static final int price_range_max_value = 2131298170;
	public static final int price_range_min_value = 2131298171;
	public static final int price_range_seek_bar = 2131298173;
	public static final int profile_image = 2131298185;
	/**
	 * progressBar is 2131298191, and progressBar1 to progressBar5 are 2131298192 to 2131298196, so
	 * in this run each value equals progressBar's value plus the digit. progressBarContainer
	 * follows at 2131298197 because 'C' (67) is above '5' (53). progress_bar comes later, at
	 * 2131298200, as a separate constant.
	 */
	public static final int progressBar = 2131298191;
	public static final int progressBar1 = 2131298192;
	public static final int progressBar2 = 2131298193;
	public static final int progressBar3 = 2131298194;
	public static final int progressBar4 = 2131298195;
	public static final int progressBar5 = 2131298196;
	public static final int progressBarContainer = 2131298197;
	public static final int progress_bar = 2131298200;
	public static final int progress_bar_container = 2131298203;
	public static final int progress_bar_start_vintage = 2131298204;
	public static final int progress_circular = 2131298206;
	public static final int progress_horizontal = 2131298208;
	public static final int promo_discount = 2131298212;
	public static final int promo_discount_container = 2131298213;
	public static final int promo_discount_label = 2131298214;
	public static final int promo_message = 2131298216;
	public static final int quick_compare_list = 2131298229;
	public static final int quote = 2131298230;
	public static final int radio = 2131298232;
	public static final int ranking_ribbon = 2131298239;
	public static final int rare_wine = 2131298241;
	public static final int rated_it = 2131298245;
	public static final int rating = 2131298247;
	public static final int ratingBar_TextView = 2131298249;
	public static final int rating_bubble = 2131298251;
	public static final int rating_bubble_overlay = 2131298252;
	public static final int rating_container = 2131298253;
	public static final int rating_text = 2131298262;
	public static final int rating_wrapper = 2131298263;
	public static final int ratingtext = 2131298272;
	public static final int read_more = 2131298275;
	public static final int ready_to_scan_ok = 2131298277;
	public static final int rectangles = 2131298283;
	/**
	 * recyclerView (2131298284), recyclerView_result (2131298285) and recycler_view (2131298286)
	 * differ only in case and underscores. Each holds its own value, and the compiler cannot flag
	 * a swap between them because all three are valid ints.
	 */
	public static final int recyclerView = 2131298284;
	public static final int recyclerView_result = 2131298285;
	public static final int recycler_view = 2131298286;
	public static final int recycler_view_circle_indicator = 2131298287;
	public static final int recycler_view_filter_picker = 2131298291;
	public static final int recycler_view_review = 2131298294;
	public static final int recycler_view_structure = 2131298296;
	public static final int recycler_view_tasting_note = 2131298298;
	public static final int region_country = 2131298303;
	public static final int remove = 2131298326;
	public static final int repeat = 2131298332;
	public static final int retry = 2131298349;
	public static final int reverseSawtooth = 2131298352;
	public static final int review_comment = 2131298355;
	public static final int review_container = 2131298356;
	public static final int review_container_with_note = 2131298357;
	public static final int review_container_without_note = 2131298358;
	public static final int review_date_location_price = 2131298359;
	public static final int review_items = 2131298363;
	public static final int review_like = 2131298365;
	public static final int review_likes_and_comments_container = 2131298366;
	public static final int review_note = 2131298368;
	public static final int review_rating = 2131298370;
	public static final int review_section = 2131298375;
	public static final int review_text = 2131298377;
	public static final int review_time = 2131298378;
	public static final int reviews = 2131298381;
	public static final int rfc822 = 2131298383;
	public static final int right = 2131298384;
	public static final int right_action_animator = 2131298386;
	public static final int right_icon = 2131298387;
	public static final int right_side = 2131298388;
	public static final int rlOfflineScreen = 2131298422;
	public static final int root = 2131298430;
	public static final int satellite = 2131298440;
	public static final int save_non_transition_alpha = 2131298441;
	public static final int save_percentage = 2131298443;
	public static final int sawtooth = 2131298444;
	public static final int scaled_rotated_image_view = 2131298446;
	public static final int scaled_rotated_image_view_container = 2131298447;
	public static final int scanStep_img_indicator = 2131298449;
	public static final int scan_count = 2131298453;
	public static final int scanningframeImage = 2131298457;
	public static final int scanningview_flipper = 2131298458;
	public static final int score = 2131298459;
	public static final int screen = 2131298462;
	public static final int scroll = 2131298466;
	public static final int scrollIndicatorDown = 2131298467;
	public static final int scrollIndicatorUp = 2131298468;
	/**
	 * scrollView (2131298469) and scroll_view (2131298474) are different constants. The four
	 * numbers between them belong to no name shown here.
	 */
	public static final int scrollView = 2131298469;
	public static final int scroll_view = 2131298474;
	public static final int scrollable = 2131298475;
	public static final int search_action = 2131298485;
	public static final int search_badge = 2131298488;
	public static final int search_bar = 2131298489;
	public static final int search_button = 2131298490;
	public static final int search_close_btn = 2131298491;
	public static final int search_container = 2131298492;
	public static final int search_edit_frame = 2131298493;
	public static final int search_go_btn = 2131298494;
	public static final int search_mag_icon = 2131298498;
	public static final int search_plate = 2131298500;
	public static final int search_src_text = 2131298503;
	public static final int search_view_item = 2131298506;
	public static final int search_voice_btn = 2131298508;
	public static final int section_bars = 2131298512;
	/**
	 * seek_bar (2131298518) and seekbar (2131298519) differ only by an underscore. The underscore
	 * form sorts first because '_' (95) is below 'b' (98).
	 */
	public static final int seek_bar = 2131298518;
	public static final int seekbar = 2131298519;
	public static final int seekbar_value = 2131298520;
	public static final int select_dialog_listview = 2131298522;
	public static final int selected = 2131298529;
	public static final int selected_item_count = 2131298531;
	public static final int semibold = 2131298535;
	public static final int separator = 2131298541;
	public static final int serprator = 2131298544;
	public static final int share = 2131298552;
	public static final int ship_to = 2131298555;
	public static final int ship_to_container = 2131298556;
	public static final int ship_with_ice_pack_container = 2131298557;
	public static final int shipping = 2131298558;
	public static final int shippingInformationLayout = 2131298559;
	public static final int shipping_container = 2131298561;
	public static final int shipping_label = 2131298565;
	public static final int shipping_message = 2131298567;
	public static final int shipping_message_container = 2131298568;
	public static final int shop = 2131298580;
	public static final int shopping_cart_empty_container = 2131298586;
	public static final int shortcut = 2131298589;
	public static final int showCustom = 2131298593;
	public static final int showHome = 2131298594;
	public static final int showTitle = 2131298596;
	/**
	 * show_all is 2131298597, while show_all_carts is 2131298602, five higher. Four numbers lie
	 * between them with no name. SHOW_ALL, at the top of the table, is unrelated to this field.
	 */
	public static final int show_all = 2131298597;
	public static final int show_all_carts = 2131298602;
	public static final int show_all_merchants = 2131298603;
	public static final int show_all_vintages = 2131298605;
	public static final int show_all_vintages_available = 2131298606;
	public static final int show_hide_wines = 2131298610;
	public static final int similar_wine_title = 2131298623;
	public static final int similar_wines = 2131298624;
	public static final int sin = 2131298625;
	public static final int small = 2131298632;
	public static final int smallLabel = 2131298633;
	public static final int snackbar_action = 2131298634;
	public static final int snackbar_text = 2131298635;
	public static final int snap = 2131298636;
	public static final int spacer = 2131298653;
	public static final int spinner = 2131298659;
	public static final int spline = 2131298660;
	public static final int split_action_bar = 2131298661;
	public static final int sponsored = 2131298662;
	public static final int sponsorship_card_image = 2131298663;
	public static final int spread = 2131298665;
	public static final int spread_inside = 2131298666;
	public static final int square = 2131298667;
	public static final int src_atop = 2131298668;
	public static final int src_in = 2131298669;
	public static final int src_over = 2131298670;
	public static final int standard = 2131298671;
	public static final int star = 2131298672;
	/**
	 * starLayoutFive to starLayoutTwo sort by the spelled word, so their values, 2131298673 to
	 * 2131298677, run Five, Four, One, Three, Two. starLayoutOne is 2131298675, not the lowest of
	 * the five, so the value cannot be computed from the word's numeric meaning.
	 */
	public static final int starLayoutFive = 2131298673;
	public static final int starLayoutFour = 2131298674;
	public static final int starLayoutOne = 2131298675;
	public static final int starLayoutThree = 2131298676;
	public static final int starLayoutTwo = 2131298677;
	public static final int star_rating = 2131298678;
	public static final int star_rating_with_note = 2131298679;
	public static final int star_rating_without_note = 2131298680;
	public static final int start = 2131298682;
	public static final int startHorizontal = 2131298683;
	public static final int startVertical = 2131298684;
	public static final int state_code = 2131298689;
	public static final int state_name = 2131298690;
	public static final int staticLayout = 2131298694;
	public static final int staticPostLayout = 2131298695;
	public static final int static_page = 2131298696;
	public static final int status_bar_latest_event_content = 2131298698;
	public static final int stop = 2131298700;
	public static final int stretch = 2131298714;
	public static final int sub_heading = 2131298731;
	public static final int sub_total_amount = 2131298733;
	public static final int subheader = 2131298734;
	public static final int submenuarrow = 2131298735;
	public static final int submit_area = 2131298737;
	public static final int subscribe_barrier = 2131298738;
	public static final int subscribe_button = 2131298739;
	public static final int subtext = 2131298741;
	public static final int subtitle = 2131298742;
	/**
	 * switchWidget (2131298759) comes before switch_camera (2131298760) because 'W' (87) is below
	 * '_' (95).
	 */
	public static final int switchWidget = 2131298759;
	public static final int switch_camera = 2131298760;
	public static final int symbol_left = 2131298761;
	public static final int symbol_right = 2131298762;
	public static final int tabMode = 2131298764;
	public static final int tab_compare = 2131298765;
	public static final int tab_compare_hint = 2131298766;
	public static final int tab_label = 2131298767;
	public static final int tab_label_hint = 2131298768;
	public static final int tab_layout = 2131298769;
	public static final int tab_title = 2131298776;
	public static final int tab_winelist = 2131298780;
	public static final int tab_winelist_hint = 2131298781;
	public static final int tabs = 2131298784;
	public static final int tag_accessibility_actions = 2131298787;
	public static final int tag_accessibility_clickable_spans = 2131298788;
	public static final int tag_accessibility_heading = 2131298789;
	public static final int tag_accessibility_pane_title = 2131298790;
	public static final int tag_screen_reader_focusable = 2131298791;
	public static final int tag_transition_group = 2131298792;
	public static final int tag_unhandled_key_event_manager = 2131298793;
	public static final int tag_unhandled_key_listeners = 2131298794;
	public static final int tasting_note = 2131298805;
	public static final int tax = 2131298807;
	public static final int tax_container = 2131298808;
	public static final int tax_included = 2131298809;
	public static final int terrain = 2131298814;
	/**
	 * text (2131298816), text1, text2, textSpacerNoButtons, textSpacerNoTitle, textView_item_text
	 * and text_dark (2131298830) show the full ordering rule in one place. The bare word comes
	 * first, then digits, then capital letters, and the underscore names come last.
	 */
	public static final int text = 2131298816;
	public static final int text1 = 2131298817;
	public static final int text2 = 2131298818;
	public static final int textSpacerNoButtons = 2131298819;
	public static final int textSpacerNoTitle = 2131298820;
	public static final int textView_item_text = 2131298827;
	public static final int text_dark = 2131298830;
	public static final int text_input_password_toggle = 2131298831;
	public static final int text_subtitle = 2131298832;
	public static final int text_title = 2131298833;
	public static final int textinput_counter = 2131298840;
	public static final int textinput_error = 2131298841;
	public static final int textinput_helper_text = 2131298842;
	public static final int thing_proto = 2131298849;
	public static final int thumbnail_image = 2131298851;
	public static final int time = 2131298852;
	public static final int title = 2131298865;
	public static final int titleDividerNoCustom = 2131298866;
	public static final int title_template = 2131298868;
	public static final int tl_rating = 2131298886;
	public static final int toggle = 2131298888;
	public static final int toodark = 2131298891;
	public static final int toolbar = 2131298894;
	public static final int toolbar_big = 2131298897;
	public static final int toolbar_small = 2131298899;
	public static final int top = 2131298901;
	public static final int topPanel = 2131298907;
	public static final int total = 2131298929;
	public static final int total_container = 2131298931;
	public static final int total_label = 2131298932;
	public static final int total_rating = 2131298933;
	public static final int total_ratingText = 2131298935;
	public static final int touch_outside = 2131298937;
	public static final int transition_current_scene = 2131298943;
	public static final int transition_layout_save = 2131298945;
	public static final int transition_position = 2131298946;
	public static final int transition_scene_layoutid_cache = 2131298947;
	public static final int transition_transform = 2131298948;
	public static final int triangle = 2131298954;
	public static final int truck_divider = 2131298956;
	public static final int truck_image = 2131298957;
	/**
	 * txtCount at 2131299036 is 79 above truck_image at 2131298957. That is the largest step
	 * between any two neighbouring fields in the table, which leaves 78 numbers unnamed.
	 */
	public static final int txtCount = 2131299036;
	public static final int txtErrorMessage = 2131299051;
	public static final int txtListSeparator = 2131299089;
	/**
	 * txtRatingFive to txtRatingTwo follow the same word order as the starLayout fields and hold
	 * 2131299126 to 2131299130. So txtRatingOne is 2131299128, and a rating count cannot be turned
	 * into a field value by arithmetic.
	 */
	public static final int txtRatingFive = 2131299126;
	public static final int txtRatingFour = 2131299127;
	public static final int txtRatingOne = 2131299128;
	public static final int txtRatingThree = 2131299129;
	public static final int txtRatingTwo = 2131299130;
	public static final int txtTryAgain = 2131299171;
	public static final int txt_red = 2131299216;
	public static final int unchecked = 2131299226;
	public static final int underline = 2131299227;
	public static final int uniform = 2131299230;
	public static final int unknown = 2131299231;
	public static final int unlabeled = 2131299233;
	public static final int unlocked_image = 2131299234;
	public static final int unmatchedTextMessage = 2131299235;
	public static final int unpressed = 2131299236;
	public static final int up = 2131299241;
	public static final int url = 2131299245;
	public static final int useLogo = 2131299247;
	public static final int user_email = 2131299279;
	public static final int user_image = 2131299281;
	public static final int user_image_with_note = 2131299283;
	public static final int user_image_without_note = 2131299284;
	public static final int user_name_with_note = 2131299292;
	public static final int user_name_without_note = 2131299293;
	public static final int user_rating = 2131299295;
	public static final int vc_alternate_vintage = 2131299311;
	public static final int vc_buy = 2131299313;
	public static final int vc_buy_button_container = 2131299314;
	public static final int vc_price = 2131299322;
	public static final int vc_symbol_left = 2131299328;
	public static final int vc_symbol_right = 2131299329;
	public static final int video_view = 2131299335;
	public static final int view = 2131299336;
	/**
	 * viewPager (2131299344) and view_pager (2131299355) are separate constants, eleven apart.
	 * view_divider (2131299347) and view_offset_helper (2131299353) sit between them because '_'
	 * sorts after 'P'.
	 */
	public static final int viewPager = 2131299344;
	public static final int view_divider = 2131299347;
	public static final int view_offset_helper = 2131299353;
	public static final int view_pager = 2131299355;
	public static final int view_rating = 2131299357;
	public static final int view_shadow = 2131299358;
	public static final int vintage = 2131299362;
	public static final int visible = 2131299372;
	public static final int volume_frame = 2131299378;
	public static final int warning_message = 2131299381;
	public static final int warning_message_container = 2131299382;
	public static final int webview = 2131299389;
	public static final int wide = 2131299396;
	public static final int widget_launch_open_camera = 2131299397;
	public static final int widget_take_photo = 2131299398;
	public static final int width = 2131299400;
	/**
	 * winePage_avgRating_layout (2131299408) comes before wine_count (2131299431) because 'P' (80)
	 * is below '_' (95). wineimage (2131299481) comes after wine_rating because 'i' (105) is above
	 * '_'.
	 */
	public static final int winePage_avgRating_layout = 2131299408;
	public static final int wine_count = 2131299431;
	public static final int wine_fact_item = 2131299440;
	public static final int wine_fact_text = 2131299441;
	public static final int wine_fact_title = 2131299442;
	public static final int wine_image = 2131299446;
	public static final int wine_item_container = 2131299457;
	public static final int wine_list = 2131299461;
	public static final int wine_name = 2131299464;
	public static final int wine_rating = 2131299471;
	public static final int wineimage = 2131299481;
	public static final int winelistPopup_showMeBtn = 2131299483;
	public static final int winelist_text = 2131299485;
	public static final int winelistpopuplayout = 2131299486;
	public static final int winename_textView = 2131299491;
	public static final int winery_country_image = 2131299499;
	public static final int winery_group = 2131299501;
	public static final int winery_group_container = 2131299502;
	public static final int winery_image = 2131299504;
	public static final int winery_name = 2131299505;
	public static final int wineryname_textView = 2131299510;
	public static final int winetips_AvgRatings_txt = 2131299531;
	public static final int wishlist = 2131299538;
	public static final int withText = 2131299545;
	public static final int wrap = 2131299546;
	public static final int wrap_content = 2131299547;
	public static final int year = 2131299555;
	public static final int years_picker_title = 2131299558;
	public static final int years_recyclerview = 2131299559;
	public static final int you_are_not_connected = 2131299562;
	public static final int you_rated = 2131299563;
	public static final int zip = 2131299572;
	public static final int zip_code = 2131299573;
	/**
	 * This is the last and largest value, 2131299574. It is 3305 above NO_DEBUG's 2131296269, yet
	 * the table has only 916 fields, so most numbers in that span have no name here. It is still
	 * 16184073 below Integer.MAX_VALUE (2147483647), and any literal added to the table must stay
	 * within int range or the file will not compile.
	 */
	public static final int zip_til = 2131299574;
}
