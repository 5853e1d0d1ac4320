package soltator.web.app.common;

/**
 * Holds the integer view-id constants that layouts and code use to find views, one field per name.
 * Every field is static final with a literal value, so it is a compile-time constant. Java copies
 * such values into each class that reads them, and they can serve as switch case labels. Changing
 * a value here does not reach callers compiled earlier, so those callers must be rebuilt.
 */
public final class R$id {
    /**
     * Each value follows the Android resource id layout 0xPPTTEEEE: package byte, type byte, then
     * a 16-bit entry index. For 0x7f0903c0 that is package 0x7f, type 0x09 and entry 0x03c0 (960).
     * All ids in this class share the 0x7f09 prefix and differ only in the entry index.
     */
    public static final int find_my_location_image = 0x7f0903c0;
    public static final int find_the_best_wines = 0x7f0903c1;
    public static final int find_the_best_wines_container = 0x7f0903c2;
    public static final int find_wine = 0x7f0903c3;
    public static final int find_wines = 0x7f0903c4;
    public static final int firebase_database = 0x7f0903c5;
    public static final int first_scan = 0x7f0903c6;
    /**
     * Short generic names such as this one are ordinary fields with their own value. They equal no
     * library or framework constant of the same name, so they must be read through this class.
     */
    public static final int fixed = 0x7f0903c7;
    public static final int flag = 0x7f0903c8;
    public static final int flag_region_country = 0x7f0903c9;
    public static final int flash = 0x7f0903ca;
    public static final int flash_button = 0x7f0903cb;
    public static final int flavor_text = 0x7f0903cc;
    public static final int flex_end = 0x7f0903cd;
    public static final int flex_start = 0x7f0903ce;
    public static final int flip = 0x7f0903cf;
    public static final int flow = 0x7f0903d0;
    public static final int flow_fragment_container = 0x7f0903d1;
    public static final int flow_list = 0x7f0903d2;
    public static final int flurp_fab = 0x7f0903d3;
    public static final int flurp_view_pager = 0x7f0903d4;
    public static final int follow = 0x7f0903d5;
    /**
     * Fields are in ASCII order of name, and entry indices rise with that order. Uppercase letters
     * sort before '_', so followBtn_img (0x3d6) and followLayout (0x3d8) come before follow_all
     * (0x3d9). A new id placed in this order takes the next index and shifts every later value by
     * one.
     */
    public static final int followBtn_img = 0x7f0903d6;
    public static final int followButtonLayout = 0x7f0903d7;
    public static final int followLayout = 0x7f0903d8;
    public static final int follow_all = 0x7f0903d9;
    public static final int follow_all_button = 0x7f0903da;
    public static final int follow_request = 0x7f0903db;
    public static final int follow_request_status = 0x7f0903dc;
    public static final int follow_status = 0x7f0903dd;
    public static final int followedByFirstUser_ImageView = 0x7f0903de;
    public static final int followedBySecondUser_ImageView = 0x7f0903df;
    public static final int followedByThirdUser_ImageView = 0x7f0903e0;
    public static final int followedBy_layout = 0x7f0903e1;
    public static final int followedBy_txt = 0x7f0903e2;
    public static final int followedUserImg = 0x7f0903e3;
    public static final int followedUserNames_txt = 0x7f0903e4;
    public static final int followedUser_isFeatured_ImageView = 0x7f0903e5;
    public static final int followedUser_isPremium_ImageView = 0x7f0903e6;
    public static final int followedUser_ratingsFollowers_text = 0x7f0903e7;
    public static final int followed_users_expandedList = 0x7f0903e8;
    public static final int followed_users_list = 0x7f0903e9;
    public static final int followers = 0x7f0903ea;
    public static final int followersStream_list = 0x7f0903eb;
    public static final int followers_count = 0x7f0903ec;
    public static final int followers_layout = 0x7f0903ed;
    public static final int following = 0x7f0903ee;
    public static final int following_count = 0x7f0903ef;
    public static final int followings_layout = 0x7f0903f0;
    public static final int font_metrics = 0x7f0903f1;
    public static final int foodPairingTextTextView = 0x7f0903f2;
    public static final int foodPairingTextView = 0x7f0903f3;
    public static final int food_divider = 0x7f0903f4;
    public static final int food_image = 0x7f0903f5;
    public static final int food_items = 0x7f0903f6;
    public static final int food_name = 0x7f0903f7;
    public static final int food_pairing = 0x7f0903f8;
    public static final int food_pairing_container = 0x7f0903f9;
    public static final int food_pairings_container = 0x7f0903fa;
    public static final int food_pairings_header = 0x7f0903fb;
    public static final int food_title = 0x7f0903fc;
    public static final int footer = 0x7f0903fd;
    public static final int footer_background = 0x7f0903fe;
    public static final int footer_barrier_bottom = 0x7f0903ff;
    /**
     * The entry index is a full 16-bit field, not one byte. It runs from 0x03ff to 0x0400 here
     * with the type byte 0x09 unchanged. Code that splits an id must mask with 0xFFFF for the
     * entry and shift by 16 for the package and type.
     */
    public static final int footer_barrier_top = 0x7f090400;
    public static final int footer_container = 0x7f090401;
    public static final int footer_group = 0x7f090402;
    public static final int footer_logged_in = 0x7f090403;
    public static final int footer_membership = 0x7f090404;
    public static final int footer_message = 0x7f090405;
    public static final int footer_text = 0x7f090406;
    public static final int footer_user_name = 0x7f090407;
    public static final int footer_version = 0x7f090408;
    public static final int foreground = 0x7f090409;
    public static final int forever = 0x7f09040a;
    public static final int found_a_mistake_container = 0x7f09040b;
    public static final int fpx_list = 0x7f09040c;
    public static final int fragment = 0x7f09040d;
    public static final int fragment_container = 0x7f09040e;
    public static final int frame_bottom_blend = 0x7f09040f;
    public static final int frame_container = 0x7f090410;
    public static final int frame_line_view_label = 0x7f090411;
    public static final int frame_line_view_wine_list = 0x7f090412;
    public static final int frame_outer_view_label = 0x7f090413;
    public static final int frame_outer_view_wine_list = 0x7f090414;
    public static final int frame_top_blend = 0x7f090415;
    public static final int frame_view = 0x7f090416;
    public static final int free_shipping = 0x7f090417;
    public static final int free_shipping_container = 0x7f090418;
    public static final int free_shipping_info = 0x7f090419;
    public static final int free_shipping_info_container = 0x7f09041a;
    public static final int free_shipping_on_this_order_container = 0x7f09041b;
    public static final int free_shipping_on_this_order_text = 0x7f09041c;
    public static final int french_legal = 0x7f09041d;
    public static final int friendJoinedSoltator_headingTxt = 0x7f09041e;
    public static final int friend_active = 0x7f09041f;
    public static final int friend_image = 0x7f090420;
    public static final int friend_joined = 0x7f090421;
    public static final int friend_name = 0x7f090422;
    public static final int friend_rating_count = 0x7f090423;
    public static final int friends = 0x7f090424;
    public static final int friends_ListView = 0x7f090425;
    public static final int friends_view = 0x7f090426;
    public static final int friends_who_rated = 0x7f090427;
    public static final int full_note = 0x7f090428;
    public static final int gallery_image = 0x7f090429;
    public static final int get_all_6_bottles = 0x7f09042a;
    public static final int get_all_bottles = 0x7f09042b;
    public static final int get_this_wine = 0x7f09042c;
    public static final int getstarted_layout = 0x7f09042d;
    public static final int ghost_view = 0x7f09042e;
    public static final int ghost_view_holder = 0x7f09042f;
    public static final int glass_rating = 0x7f090430;
    public static final int go = 0x7f090431;
    public static final int go_back = 0x7f090432;
    public static final int go_premium = 0x7f090433;
    public static final int go_profile = 0x7f090434;
    public static final int go_to_cart_button = 0x7f090435;
    public static final int go_to_text_view = 0x7f090436;
    public static final int go_to_types = 0x7f090437;
    /**
     * This is a view id like any other here. It is not a visibility value, and passing it to
     * setVisibility would set an unrelated number.
     */
    public static final int gone = 0x7f090438;
    public static final int googleMaterial2 = 0x7f090439;
    public static final int googleRegistration_Layout = 0x7f09043a;
    public static final int google_pay = 0x7f09043b;
    public static final int google_wallet_classic = 0x7f09043c;
    public static final int google_wallet_grayscale = 0x7f09043d;
    public static final int google_wallet_monochrome = 0x7f09043e;
    public static final int got_something_to_share = 0x7f09043f;
    public static final int goto_settings = 0x7f090440;
    public static final int gradient_bar = 0x7f090441;
    public static final int grapName_text = 0x7f090442;
    public static final int grapes = 0x7f090443;
    public static final int grapes_container = 0x7f090444;
    public static final int grapes_layout = 0x7f090445;
    public static final int grapes_linearlayout = 0x7f090446;
    public static final int grapes_text_textview = 0x7f090447;
    public static final int graph = 0x7f090448;
    public static final int graph_wrap = 0x7f090449;
    public static final int grayscale = 0x7f09044a;
    public static final int group = 0x7f09044b;
    public static final int groupItem_firstLayout = 0x7f09044c;
    public static final int groupItem_fourthLayout = 0x7f09044d;
    public static final int groupItem_secondLayout = 0x7f09044e;
    public static final int groupItem_thirdLayout = 0x7f09044f;
    public static final int group_debug = 0x7f090450;
    public static final int group_divider = 0x7f090451;
    public static final int group_image = 0x7f090452;
    public static final int group_name = 0x7f090453;
    public static final int group_title = 0x7f090454;
    public static final int groups = 0x7f090455;
    public static final int guidBig_arrowImg = 0x7f090456;
    public static final int guidBig_bodyText = 0x7f090457;
    public static final int guidBig_crossCloseImg = 0x7f090458;
    public static final int guidBig_headerText = 0x7f090459;
    public static final int guidBig_mainImg = 0x7f09045a;
    public static final int guidBig_showMeBtn = 0x7f09045b;
    public static final int guidBottomView = 0x7f09045c;
    public static final int guid_bgImg = 0x7f09045d;
    public static final int guide = 0x7f09045e;
    public static final int guideBig_layout = 0x7f09045f;
    public static final int guideContaint_layout = 0x7f090460;
    public static final int guide_arrow = 0x7f090461;
    public static final int guide_bgImg = 0x7f090462;
    public static final int guide_center = 0x7f090463;
    public static final int guide_container = 0x7f090464;
    public static final int guide_text = 0x7f090465;
    public static final int guideline = 0x7f090466;
    public static final int guideline_1 = 0x7f090467;
    public static final int guideline_2 = 0x7f090468;
    public static final int guideline_3 = 0x7f090469;
    public static final int guideline_4 = 0x7f09046a;
    public static final int guideline_5 = 0x7f09046b;
    public static final int guideline_6 = 0x7f09046c;
    public static final int header = 0x7f09046d;
    public static final int header_confirmation = 0x7f09046e;
    public static final int header_container = 0x7f09046f;
    public static final int header_image = 0x7f090470;
    public static final int header_image_container = 0x7f090471;
    public static final int header_message = 0x7f090472;
    public static final int header_name = 0x7f090473;
    public static final int header_success = 0x7f090474;
    public static final int header_text = 0x7f090475;
    public static final int header_wrapper = 0x7f090476;
    public static final int headerlayout_recommended_toplist = 0x7f090477;
    public static final int headerlayout_userposted_toplist = 0x7f090478;
    public static final int heading = 0x7f090479;
    public static final int heading_container = 0x7f09047a;
    public static final int headline = 0x7f09047b;
    public static final int heart_off = 0x7f09047c;
    public static final int heart_on = 0x7f09047d;
    public static final int height = 0x7f09047e;
    public static final int help = 0x7f09047f;
    public static final int helpful_button = 0x7f090480;
    public static final int helps_you_remember_good_bargain_TextView = 0x7f090481;
    public static final int hiddenIcon = 0x7f090482;
    public static final int highestPrice_Layout = 0x7f090483;
    public static final int highestPrice_TextView = 0x7f090484;
    public static final int highlight_description = 0x7f090485;
    public static final int highlight_item = 0x7f090486;
    public static final int highlight_type_image = 0x7f090487;
    public static final int history_loading_layout_view = 0x7f090488;
    public static final int history_textview = 0x7f090489;
    public static final int holo_dark = 0x7f09048a;
    public static final int holo_light = 0x7f09048b;
    public static final int home = 0x7f09048c;
    public static final int homeAsUp = 0x7f09048d;
    public static final int honorRequest = 0x7f09048e;
    public static final int honour = 0x7f09048f;
    public static final int hor_scroll = 0x7f090490;
    public static final int howDidYouLike_TextView = 0x7f090491;
    /**
     * Names keep their double underscore exactly as written. A lookup must use the same spelling,
     * because hs__email and a single-underscore form would be different fields.
     */
    public static final int hs__action_done = 0x7f090492;
    public static final int hs__attach_screenshot = 0x7f090493;
    public static final int hs__bottom_sheet = 0x7f090494;
    public static final int hs__bottomsheet_coordinator = 0x7f090495;
    public static final int hs__collapsed_picker_header_text = 0x7f090496;
    public static final int hs__confirmation = 0x7f090497;
    public static final int hs__contact_us = 0x7f090498;
    public static final int hs__conversationDetail = 0x7f090499;
    public static final int hs__conversationDetailWrapper = 0x7f09049a;
    public static final int hs__conversation_cardview_container = 0x7f09049b;
    public static final int hs__conversation_icon = 0x7f09049c;
    public static final int hs__csat_option = 0x7f09049d;
    public static final int hs__email = 0x7f09049e;
    public static final int hs__emailWrapper = 0x7f09049f;
    public static final int hs__empty_picker_view = 0x7f0904a0;
    public static final int hs__expanded_picker_header_text = 0x7f0904a1;
    public static final int hs__messageText = 0x7f0904a2;
    public static final int hs__messagesList = 0x7f0904a3;
    public static final int hs__new_conversation = 0x7f0904a4;
    public static final int hs__new_conversation_btn = 0x7f0904a5;
    public static final int hs__new_conversation_footer_reason = 0x7f0904a6;
    public static final int hs__notification_badge = 0x7f0904a7;
    public static final int hs__notification_badge_padding = 0x7f0904a8;
    public static final int hs__option = 0x7f0904a9;
    public static final int hs__optionsList = 0x7f0904aa;
    public static final int hs__picker_action_back = 0x7f0904ab;
    public static final int hs__picker_action_clear = 0x7f0904ac;
    public static final int hs__picker_action_collapse = 0x7f0904ad;
    public static final int hs__picker_action_expand = 0x7f0904ae;
    public static final int hs__picker_action_search = 0x7f0904af;
    public static final int hs__picker_collapsed_header = 0x7f0904b0;
    public static final int hs__picker_collapsed_shadow = 0x7f0904b1;
    public static final int hs__picker_expanded_header = 0x7f0904b2;
    public static final int hs__picker_expanded_shadow = 0x7f0904b3;
    public static final int hs__picker_header_container = 0x7f0904b4;
    public static final int hs__picker_header_search = 0x7f0904b5;
    public static final int hs__screenshot = 0x7f0904b6;
    public static final int hs__search = 0x7f0904b7;
    public static final int hs__sendMessageBtn = 0x7f0904b8;
    public static final int hs__start_new_conversation = 0x7f0904b9;
    public static final int hs__username = 0x7f0904ba;
    public static final int hs__usernameWrapper = 0x7f0904bb;
    public static final int hs_download_foreground_view = 0x7f0904bc;
    public static final int hs_logo = 0x7f0904bd;
    public static final int html = 0x7f0904be;
    public static final int hybrid = 0x7f0904bf;
    public static final int i_agree = 0x7f0904c0;
    public static final int iban_input = 0x7f0904c1;
    public static final int ice_pack_amount = 0x7f0904c2;
    public static final int ice_pack_switch_compat = 0x7f0904c3;
    public static final int ice_packs_container = 0x7f0904c4;
    public static final int ice_packs_label = 0x7f0904c5;
    public static final int ice_packs_price = 0x7f0904c6;
    public static final int icon = 0x7f0904c7;
    public static final int icon_ImageView = 0x7f0904c8;
    public static final int icon_ImageView1 = 0x7f0904c9;
    public static final int icon_ImageView2 = 0x7f0904ca;
    public static final int icon_ImageView3 = 0x7f0904cb;
    public static final int icon_ImageView5 = 0x7f0904cc;
    public static final int icon_frame = 0x7f0904cd;
    public static final int icon_group = 0x7f0904ce;
    public static final int icon_offline = 0x7f0904cf;
    public static final int icon_only = 0x7f0904d0;
    public static final int icon_place_verified_big = 0x7f0904d1;
    public static final int icon_search = 0x7f0904d2;
    public static final int icon_uri = 0x7f0904d3;
    /**
     * A field may be named id. In code it is written R$id.id, which is the constant 0x7f0904d4 and
     * not the class.
     */
    public static final int id = 0x7f0904d4;
    public static final int identify_wine_button = 0x7f0904d5;
    public static final int ifRoom = 0x7f0904d6;
    public static final int ignore = 0x7f0904d7;
    public static final int ignoreRequest = 0x7f0904d8;
    public static final int image = 0x7f0904d9;
    public static final int imageUploadingBar = 0x7f0904da;
    /**
     * Near-duplicate names such as imageView, image_view, imageview and imgView are four separate
     * ids (0x4db, 0x4e7, 0x4f3, 0x51b). A view declared with one is not found by searching with
     * another.
     */
    public static final int imageView = 0x7f0904db;
    public static final int imageViewBadge = 0x7f0904dc;
    public static final int imageView_arrow_back = 0x7f0904dd;
    public static final int imageView_clear = 0x7f0904de;
    public static final int imageView_item_icon_left = 0x7f0904df;
    public static final int imageView_item_icon_right = 0x7f0904e0;
    public static final int imageView_mic = 0x7f0904e1;
    public static final int image_container = 0x7f0904e2;
    public static final int image_delivery_time = 0x7f0904e3;
    public static final int image_ice = 0x7f0904e4;
    public static final int image_invalid = 0x7f0904e5;
    public static final int image_layout = 0x7f0904e6;
    public static final int image_view = 0x7f0904e7;
    public static final int image_view_check_challenge_complete = 0x7f0904e8;
    public static final int image_view_crop = 0x7f0904e9;
    public static final int image_view_left = 0x7f0904ea;
    public static final int image_view_logo = 0x7f0904eb;
    public static final int image_view_state_aspect_ratio = 0x7f0904ec;
    public static final int image_view_state_rotate = 0x7f0904ed;
    public static final int image_view_state_scale = 0x7f0904ee;
    public static final int image_view_wine_type = 0x7f0904ef;
    public static final int image_wine_style = 0x7f0904f0;
    public static final int imageforrating = 0x7f0904f1;
    public static final int images = 0x7f0904f2;
    public static final int imageview = 0x7f0904f3;
    public static final int imageview_container = 0x7f0904f4;
    public static final int imgAcidity = 0x7f0904f5;
    public static final int imgActiveFilter = 0x7f0904f6;
    public static final int imgAuthor = 0x7f0904f7;
    public static final int imgBanner = 0x7f0904f8;
    public static final int imgBody = 0x7f0904f9;
    public static final int imgCheckMark = 0x7f0904fa;
    public static final int imgCloseCross = 0x7f0904fb;
    public static final int imgCollection = 0x7f0904fc;
    public static final int imgCollectionIcon = 0x7f0904fd;
    public static final int imgColor = 0x7f0904fe;
    public static final int imgComputationalListCategory = 0x7f0904ff;
    public static final int imgCountry = 0x7f090500;
    public static final int imgFacebookLogo = 0x7f090501;
    public static final int imgFacebookLogo_new = 0x7f090502;
    public static final int imgFeatured = 0x7f090503;
    public static final int imgFeaturedAuthor = 0x7f090504;
    public static final int imgFeaturedEntryBanner = 0x7f090505;
    public static final int imgForRank_1 = 0x7f090506;
    public static final int imgFriendsRank_1 = 0x7f090507;
    public static final int imgFriendsRank_2 = 0x7f090508;
    public static final int imgFriendsRank_3 = 0x7f090509;
    public static final int imgIcon = 0x7f09050a;
    public static final int imgNameClear = 0x7f09050b;
    public static final int imgPremium = 0x7f09050c;
    public static final int imgPremiumAuthor = 0x7f09050d;
    public static final int imgQuestionmark = 0x7f09050e;
    public static final int imgRated = 0x7f09050f;
    public static final int imgRegion = 0x7f090510;
    public static final int imgRetailerStatus = 0x7f090511;
    public static final int imgTopList = 0x7f090512;
    public static final int imgTopListBannerForMoreItem = 0x7f090513;
    public static final int imgTrend = 0x7f090514;
    public static final int imgTwitterLogo = 0x7f090515;
    public static final int imgTwitterLogo_new = 0x7f090516;
    public static final int imgUrlClear = 0x7f090517;
    public static final int imgUserImage = 0x7f090518;
    public static final int imgUserPhoto = 0x7f090519;
    public static final int imgUserType = 0x7f09051a;
    public static final int imgView = 0x7f09051b;
    public static final int imgViewArrowShop = 0x7f09051c;
    public static final int imgViewDraw = 0x7f09051d;
    public static final int imgViewLocationLogo = 0x7f09051e;
    public static final int imgViewSuggestion_add = 0x7f09051f;
    public static final int imgViewUserImage = 0x7f090520;
    public static final int imgViewWineImage = 0x7f090521;
    public static final int imgWishlist = 0x7f090522;
    public static final int img_icon = 0x7f090523;
    public static final int img_line_dashed = 0x7f090524;
    public static final int img_no_wines_in_your = 0x7f090525;
    public static final int imgrating = 0x7f090526;
    public static final int imported_by = 0x7f090527;
    public static final int incorrect_TextView = 0x7f090528;
    public static final int index_entity_types = 0x7f090529;
    public static final int indicator = 0x7f09052a;
    public static final int indicator_rating_bar = 0x7f09052b;
    public static final int info = 0x7f09052c;
    public static final int info_container = 0x7f09052d;
    public static final int info_divider = 0x7f09052e;
    public static final int info_icon = 0x7f09052f;
    public static final int info_text_view = 0x7f090530;
    public static final int inline = 0x7f090531;
    public static final int inner_layout = 0x7f090532;
    public static final int input = 0x7f090533;
    public static final int input_zip_code_container = 0x7f090534;
    public static final int instagram = 0x7f090535;
    public static final int instant_message = 0x7f090536;
    public static final int intent_action = 0x7f090537;
    public static final int intent_activity = 0x7f090538;
    public static final int intent_data = 0x7f090539;
    public static final int intent_data_id = 0x7f09053a;
    public static final int intent_extra_data = 0x7f09053b;
    public static final int interestingFactsLayout = 0x7f09053c;
    public static final int intro = 0x7f09053d;
    public static final int intro_message = 0x7f09053e;
    public static final int invalidate_monthly_subscription = 0x7f09053f;
    public static final int invisible = 0x7f090540;
    public static final int isFeature_img = 0x7f090541;
    /**
     * The same holds for isFeatured_ImageView, isFeature_img, isPremium_ImageView, isPremium_img
     * and is_premium_image_view_with_note. Each has its own value, so code must use the exact id
     * the layout declares.
     */
    public static final int isFeatured_ImageView = 0x7f090542;
    public static final int isPremium_ImageView = 0x7f090543;
    public static final int isPremium_img = 0x7f090544;
    public static final int isProImageView = 0x7f090545;
    public static final int isPro_ImageView = 0x7f090546;
    public static final int is_available = 0x7f090547;
    public static final int is_premium_image_view_with_note = 0x7f090548;
    public static final int is_premium_image_view_without_note = 0x7f090549;
    public static final int is_pro_image_view = 0x7f09054a;
    public static final int issue_publish_id_label = 0x7f09054b;
    public static final int italic = 0x7f09054c;
    public static final int item_container = 0x7f09054d;
    public static final int item_discounted_from = 0x7f09054e;
    public static final int item_name_TextView = 0x7f09054f;
    public static final int item_one = 0x7f090550;
    public static final int item_quantity = 0x7f090551;
    public static final int item_three = 0x7f090552;
    public static final int item_total = 0x7f090553;
    /**
     * The value is an id like the rest, and an id can also serve as a key for View.setTag(int,
     * Object). Such keys must be resource ids, and any constant in this class meets that rule.
     */
    public static final int item_touch_helper_previous_elevation = 0x7f090554;
    public static final int item_two = 0x7f090555;
    public static final int items_in_cart = 0x7f090556;
    public static final int iv_card_icon = 0x7f090557;
    public static final int izv_expand_arrow = 0x7f090558;
    public static final int izv_expand_label = 0x7f090559;
    public static final int izv_expand_text = 0x7f09055a;
    public static final int izv_why_arrow = 0x7f09055b;
    public static final int izv_why_label = 0x7f09055c;
    public static final int izv_why_text = 0x7f09055d;
    public static final int jay_comment = 0x7f09055e;
    public static final int jumpToEnd = 0x7f09055f;
    public static final int jumpToStart = 0x7f090560;
    public static final int justJoined_text = 0x7f090561;
    public static final int key_name = 0x7f090562;
    public static final int key_override = 0x7f090563;
    public static final int key_reset = 0x7f090564;
    public static final int key_set = 0x7f090565;
    public static final int key_value = 0x7f090566;
    public static final int keywords = 0x7f090567;
    public static final int keywords_container = 0x7f090568;
    public static final int label = 0x7f090569;
    public static final int label_container = 0x7f09056a;
    public static final int label_fragment = 0x7f09056b;
    public static final int labeled = 0x7f09056c;
    public static final int large = 0x7f09056d;
    public static final int largeLabel = 0x7f09056e;
    public static final int large_icon_uri = 0x7f09056f;
    public static final int launch_cart = 0x7f090570;
    public static final int laurel_img = 0x7f090571;
    public static final int layout = 0x7f090572;
    public static final int layout_aspect_ratio = 0x7f090573;
    public static final int layout_rotate_wheel = 0x7f090574;
    public static final int layout_scale_wheel = 0x7f090575;
    public static final int learnMoreAboutWineStyle_textView = 0x7f090576;
    public static final int learn_more_text = 0x7f090577;
    public static final int left = 0x7f090578;
    public static final int leftRightArrow_divider = 0x7f090579;
    public static final int leftlayout = 0x7f09057a;
    public static final int leftuser = 0x7f09057b;
    public static final int legal_barrier = 0x7f09057c;
    public static final int legal_container = 0x7f09057d;
    public static final int legal_requirements_fragment = 0x7f09057e;
    public static final int legal_switch = 0x7f09057f;
    public static final int legal_text = 0x7f090580;
    public static final int legend1 = 0x7f090581;
    public static final int legend2 = 0x7f090582;
    public static final int level = 0x7f090583;
    public static final int level1 = 0x7f090584;
    public static final int level2 = 0x7f090585;
    public static final int level3 = 0x7f090586;
    public static final int level4 = 0x7f090587;
    public static final int levelName_text = 0x7f090588;
    public static final int level_info_container = 0x7f090589;
    public static final int levels = 0x7f09058a;
    public static final int light = 0x7f09058b;
    public static final int like = 0x7f09058c;
    public static final int likeCommentCount_devicer = 0x7f09058d;
    public static final int likeMindedUser_Layout = 0x7f09058e;
    public static final int like_img = 0x7f09058f;
    public static final int like_status = 0x7f090590;
    public static final int likes = 0x7f090591;
    public static final int likesCount_txt = 0x7f090592;
    public static final int likes_and_comments = 0x7f090593;
    public static final int likes_comments_count_layout = 0x7f090594;
    public static final int likes_listView = 0x7f090595;
    public static final int likes_textView = 0x7f090596;
    public static final int likes_text_view = 0x7f090597;
    public static final int linAverageRatings = 0x7f090598;
    public static final int linMain = 0x7f090599;
    public static final int line1 = 0x7f09059a;
    public static final int line3 = 0x7f09059b;
    public static final int line_1 = 0x7f09059c;
    public static final int line_2 = 0x7f09059d;
    public static final int linear = 0x7f09059e;
    public static final int linearLayout = 0x7f09059f;
    public static final int list = 0x7f0905a0;
    public static final int listMode = 0x7f0905a1;
    public static final int listView = 0x7f0905a2;
    public static final int listViewCategory = 0x7f0905a3;
    public static final int listViewSelectCountry = 0x7f0905a4;
    /**
     * This is the last entry shown. Entries run without gaps from 0x03c0 to 0x05a5, which is
     * 0x05a5 - 0x03c0 + 1 = 486 ids. Every value has a high byte of 0x7f, so all of them are
     * positive and non-zero. None can equal View.NO_ID (-1) or the 0 that stands for no resource.
     */
    public static final int listViewSelectCurrency = 0x7f0905a5;
}
