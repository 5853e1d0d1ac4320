/*
 * Gives each view, layout option and screen element a fixed, named int identifier, so other code
 * refers to it by name rather than by raw number. Nothing here runs. Each field is a compile-time
 * constant, so any class that reads one copies the value into its own compiled form instead of
 * looking it up here at run time. Down each run of declarations the hexadecimal values rise by
 * exactly one per line, so no two constants share a number. Renumbering or removing a field
 * changes behaviour only after every class that uses it is compiled again.
 */
package soltator.web.app.common;

/**
 * The class is final and has only static fields. It declares no constructor, so Java supplies an
 * implicit public no-argument constructor, but an instance would carry no state. Callers read the
 * fields through the class name, for example R$id.footer. The '$' is a legal identifier character
 * in Java, so the class name must be written with it wherever it is imported or qualified.
 */
public final class R$id {
    /**
     * This is the first value of the run. 0x7f0903c0 is 2131297216 in decimal, well below
     * Integer.MAX_VALUE (2147483647). Every value down to the last one, 0x7f090959, is therefore a
     * positive int with the sign bit clear. Numeric comparisons of these ids agree with the order
     * of their hex text, whether the ids are held as int or widened to long.
     */
    public static final int find_my_location_image = 0x7f0903c0;
    public static final int find_the_best_wines = 0x7f0903c1;
    public static final int find_the_best_wines_container = 0x7f0903c2;
    /**
     * find_wine and find_wines differ by one trailing letter and by one in value (0x7f0903c3
     * against 0x7f0903c4). Code that names the wrong one still compiles and quietly targets a
     * different entry, so check the exact spelling whenever a lookup misbehaves.
     */
    public static final int find_wine = 0x7f0903c3;
    public static final int find_wines = 0x7f0903c4;
    public static final int firebase_database = 0x7f0903c5;
    public static final int first_scan = 0x7f0903c6;
    public static final int fixed = 0x7f0903c7;
    public static final int flag = 0x7f0903c8;
    public static final int flag_region_country = 0x7f0903c9;
    public static final int flash = 0x7f0903ca;
    public static final int flash_button = 0x7f0903cb;
    public static final int flavor_text = 0x7f0903cc;
    /**
     * The run has no free number between neighbours, because the values are contiguous. A new name
     * that sorts between flex_end and flex_start therefore cannot sit between them numerically.
     * Give it an unused value rather than shifting later ones up, because shifting would change
     * constants that classes compiled earlier have already copied in.
     */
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
     * followBtn_img sorts before follow_all even though 'B' looks later than 'a'. The order is by
     * code point: uppercase letters (65 to 90) come before '_' (95), which comes before lowercase
     * (97 to 122). The same rule places the followedBy names after follow_status, since 'e'
     * outranks '_'.
     */
    public static final int followBtn_img = 0x7f0903d6;
    public static final int followButtonLayout = 0x7f0903d7;
    public static final int followLayout = 0x7f0903d8;
    public static final int follow_all = 0x7f0903d9;
    public static final int follow_all_button = 0x7f0903da;
    public static final int follow_request = 0x7f0903db;
    public static final int follow_request_status = 0x7f0903dc;
    public static final int follow_status = 0x7f0903dd;
    /**
     * The three followedBy...User_ImageView constants hold 0x7f0903de, 0x7f0903df and 0x7f0903e0
     * in that order only because First, Second and Third also sort F, S, T. Do not derive one from
     * another by adding an offset to the first. That works only while no other name sorts in
     * between.
     */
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
    /**
     * followers, followers_count and followers_layout are separate constants (0x7f0903ea,
     * 0x7f0903ec, 0x7f0903ed). None is computed from another. The following group beside them
     * (0x7f0903ee onward) is likewise independent, so each element must be referenced by its own
     * exact name.
     */
    public static final int followers = 0x7f0903ea;
    public static final int followersStream_list = 0x7f0903eb;
    public static final int followers_count = 0x7f0903ec;
    public static final int followers_layout = 0x7f0903ed;
    public static final int following = 0x7f0903ee;
    public static final int following_count = 0x7f0903ef;
    public static final int followings_layout = 0x7f0903f0;
    public static final int font_metrics = 0x7f0903f1;
    /**
     * foodPairingTextTextView, foodPairingTextView and food_pairing hold three distinct values
     * (0x7f0903f2, 0x7f0903f3, 0x7f0903f8) although the names differ only in spelling style. Java
     * identifiers are case-sensitive and treat '_' as an ordinary character, so each one is
     * reached only by the exact form written here.
     */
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
     * One past 0x7f0903ff carries into the next hex digit, giving 0x7f090400. In decimal that step
     * is 2131297279 to 2131297280. The carry does not break the one-per-line sequence, so the
     * footer_barrier pair stays adjacent in value just as in name.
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
    /**
     * fragment_container (0x7f09040e) and frame_container (0x7f090410) differ by a few letters and
     * by two in value. A switch over view ids can list both as separate case labels because every
     * constant here is distinct. If two of them ever shared a value, such a switch would stop
     * compiling with a duplicate case label.
     */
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
    /**
     * get_all_6_bottles takes 0x7f09042a, one below get_all_bottles. The digit '6' (code 54) sorts
     * before 'b' (code 98), so the name with a number in it comes first in the run.
     */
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
    /**
     * The groupItem_...Layout values follow spelling, not ordinal meaning: first is 0x7f09044c,
     * fourth is 0x7f09044d, second is 0x7f09044e and third is 0x7f09044f. Code that maps a
     * position 0 to 3 onto these must use an explicit table. Adding 1 to the first value lands on
     * fourth, not second.
     */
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
    /**
     * The guidBig_ constants sort ahead of guid_bgImg, guide and guideBig_layout, since 'B'
     * precedes '_' and '_' precedes 'e'. guidBig_mainImg (0x7f09045a) and guideBig_layout
     * (0x7f09045f) are unrelated ids despite near-identical stems, so each must be matched by its
     * exact spelling.
     */
    public static final int guidBig_arrowImg = 0x7f090456;
    public static final int guidBig_bodyText = 0x7f090457;
    public static final int guidBig_crossCloseImg = 0x7f090458;
    public static final int guidBig_headerText = 0x7f090459;
    public static final int guidBig_mainImg = 0x7f09045a;
    public static final int guidBig_showMeBtn = 0x7f09045b;
    public static final int guidBottomView = 0x7f09045c;
    /**
     * guid_bgImg (0x7f09045d) and guide_bgImg (0x7f090462) are two separate constants five apart.
     * Swapping one for the other compiles without complaint but points at a different element.
     */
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
    /**
     * guideline_1 to guideline_6 occupy 0x7f090467 to 0x7f09046c in numeric order only because
     * single digits compare in the same order as their numbers. A name such as guideline_10 would
     * sort between guideline_1 and guideline_2, so digits in names cannot be trusted to predict
     * values.
     */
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
    /**
     * The headerlayout_ names come after header_wrapper because lowercase 'l' (108) outranks '_'
     * (95). Grouping by visible prefix in this list therefore does not mean adjacent values:
     * header_text is 0x7f090475 while headerlayout_recommended_toplist is 0x7f090477.
     */
    public static final int headerlayout_recommended_toplist = 0x7f090477;
    public static final int headerlayout_userposted_toplist = 0x7f090478;
    public static final int heading = 0x7f090479;
    public static final int heading_container = 0x7f09047a;
    public static final int headline = 0x7f09047b;
    /**
     * heart_off and heart_on are adjacent (0x7f09047c, 0x7f09047d) only because 'f' sorts before
     * 'n'. They are independent constants. Toggling between them by adding or subtracting one
     * would tie the caller to this name ordering.
     */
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
     * The hs__ names with a doubled underscore sort before hs_download_foreground_view and
     * hs_logo. At the fourth character the second '_' (95) is compared with 'd' (100) and 'l'
     * (108). The hs__ group fills 0x7f090492 to 0x7f0904bb, forty-two consecutive values, matching
     * its forty-two declarations.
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
    /**
     * icon_ImageView and its numbered forms take 0x7f0904c8 through 0x7f0904cc with no value
     * between any two. The digit at the end of a name therefore does not equal an offset from the
     * bare icon_ImageView value. icon_ImageView5, for example, is only four above it.
     */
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
     * A field may share its name with part of its class name. R$id.id is just the constant
     * 0x7f0904d4, 2131297492 in decimal, and carries no special meaning to the language.
     */
    public static final int id = 0x7f0904d4;
    public static final int identify_wine_button = 0x7f0904d5;
    public static final int ifRoom = 0x7f0904d6;
    public static final int ignore = 0x7f0904d7;
    public static final int ignoreRequest = 0x7f0904d8;
    public static final int image = 0x7f0904d9;
    public static final int imageUploadingBar = 0x7f0904da;
    /**
     * imageView (0x7f0904db), image_view (0x7f0904e7) and imageview (0x7f0904f3) are three
     * unrelated constants, each twelve above the previous. Because Java distinguishes case and
     * underscores, a change meant for one of them must be applied to the exact spelling its
     * callers use.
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
    /**
     * The camel-case img names sort after imageview because 'g' beats 'a' at the fourth letter.
     * Their uppercase letters then place them before the img_ names. That is why img_icon,
     * img_line_dashed and img_no_wines_in_your land last in that group, at 0x7f090523 to
     * 0x7f090525.
     */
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
    /**
     * imgFacebookLogo (0x7f090501) and imgFacebookLogo_new (0x7f090502) are distinct ids. The
     * shorter name sorts first because it is a prefix of the longer one. The imgTwitterLogo pair
     * further down follows the same pattern at 0x7f090515 and 0x7f090516.
     */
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
    /**
     * imgrating (0x7f090526) and imageforrating (0x7f0904f1) are different constants 53 apart.
     * imgrating follows img_no_wines_in_your because 'r' outranks '_' after the shared "img" stem.
     */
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
    /**
     * isFeature_img, isFeatured_ImageView, isPremium_ImageView and isPremium_img hold 0x7f090541
     * to 0x7f090544. isProImageView and isPro_ImageView differ only by an underscore yet hold
     * 0x7f090545 and 0x7f090546. is_pro_image_view is a third such id at 0x7f09054a. Check every
     * spelling before changing how one is used.
     */
    public static final int isFeature_img = 0x7f090541;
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
    public static final int item_touch_helper_previous_elevation = 0x7f090554;
    public static final int item_two = 0x7f090555;
    public static final int items_in_cart = 0x7f090556;
    public static final int iv_card_icon = 0x7f090557;
    /**
     * The izv_ names form two parallel triples. The suffixes arrow, label and text sort the same
     * way after each stem, so every why_ constant sits exactly three above its expand_
     * counterpart: 0x7f090558 pairs with 0x7f09055b. That spacing lasts only while no new name
     * sorts into either triple.
     */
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
    /**
     * level, level1 to level4, levelName_text, level_info_container and levels run from 0x7f090583
     * to 0x7f09058a. The bare prefix sorts first. Digits (48 to 57) sort before uppercase,
     * uppercase before '_', and '_' before the lowercase 's' of levels, which fixes exactly this
     * order.
     */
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
     * listViewSelectCurrency ends this run at 0x7f0905a5 (2131297701 in decimal). The next run
     * starts at a higher number, so no value here is repeated in the declarations that follow.
     */
    public static final int listViewSelectCurrency = 0x7f0905a5;

    /**
     * This run is written "public final static" rather than "public static final". Java accepts
     * modifiers in any order, so these fields are compile-time constants just like the earlier
     * ones. The run spans 0x7f09077a (2131298170) to 0x7f090959 (2131298649), 480 consecutive
     * values for 480 declarations.
     */
    public final static int price_range_max_value = 0x7f09077a;
    public final static int price_range_min_value = 0x7f09077b;
    public final static int price_range_picker_container = 0x7f09077c;
    public final static int price_range_seek_bar = 0x7f09077d;
    public final static int price_txt = 0x7f09077e;
    public final static int primary_keywords = 0x7f09077f;
    public final static int primary_text = 0x7f090780;
    public final static int privacy_authorized = 0x7f090781;
    public final static int proceed_to_next_question = 0x7f090782;
    public final static int produced_by = 0x7f090783;
    public final static int producer_and_importer_addresses = 0x7f090784;
    public final static int production = 0x7f090785;
    public final static int profile = 0x7f090786;
    public final static int profile_active_adventures_recycler_view = 0x7f090787;
    public final static int profile_adventures_recycler_view = 0x7f090788;
    public final static int profile_image = 0x7f090789;
    public final static int profile_image_barrier_bottom = 0x7f09078a;
    public final static int profile_image_barrier_top = 0x7f09078b;
    public final static int profile_pic = 0x7f09078c;
    public final static int profilepic = 0x7f09078d;
    /**
     * progress, progressBar, progressBar1 to progressBar5, progress_bar and progressbar are all
     * separate ids (0x7f09078e, 0x7f09078f, 0x7f090790 to 0x7f090794, 0x7f090798, 0x7f0907a1). The
     * numbered forms rise with their digit here only because each digit is a single character.
     */
    public final static int progress = 0x7f09078e;
    public final static int progressBar = 0x7f09078f;
    public final static int progressBar1 = 0x7f090790;
    public final static int progressBar2 = 0x7f090791;
    public final static int progressBar3 = 0x7f090792;
    public final static int progressBar4 = 0x7f090793;
    public final static int progressBar5 = 0x7f090794;
    public final static int progressBarContainer = 0x7f090795;
    public final static int progressIndicatorForRelatedStyle = 0x7f090796;
    public final static int progressIndicatorForStyle = 0x7f090797;
    public final static int progress_bar = 0x7f090798;
    public final static int progress_bar_as = 0x7f090799;
    public final static int progress_bar_available_vintages = 0x7f09079a;
    public final static int progress_bar_container = 0x7f09079b;
    public final static int progress_bar_start_vintage = 0x7f09079c;
    public final static int progress_bar_vintage = 0x7f09079d;
    public final static int progress_circular = 0x7f09079e;
    public final static int progress_description_text_view = 0x7f09079f;
    public final static int progress_horizontal = 0x7f0907a0;
    public final static int progressbar = 0x7f0907a1;
    public final static int promo = 0x7f0907a2;
    public final static int promo_code = 0x7f0907a3;
    public final static int promo_discount = 0x7f0907a4;
    public final static int promo_discount_container = 0x7f0907a5;
    public final static int promo_discount_label = 0x7f0907a6;
    public final static int promo_frame = 0x7f0907a7;
    public final static int promo_message = 0x7f0907a8;
    public final static int promos_subtitle = 0x7f0907a9;
    public final static int promos_title = 0x7f0907aa;
    public final static int province = 0x7f0907ab;
    public final static int province_til = 0x7f0907ac;
    public final static int push_for_friends_on_recommendation_root = 0x7f0907ad;
    public final static int quantity_icon_layout = 0x7f0907ae;
    public final static int quantity_textview = 0x7f0907af;
    public final static int question = 0x7f0907b0;
    public final static int question_footer = 0x7f0907b1;
    public final static int question_footer_message = 0x7f0907b2;
    public final static int question_list = 0x7f0907b3;
    public final static int questionmark = 0x7f0907b4;
    public final static int quick_compare_list = 0x7f0907b5;
    public final static int quote = 0x7f0907b6;
    public final static int quote_tweet_holder = 0x7f0907b7;
    public final static int radio = 0x7f0907b8;
    public final static int rangebar = 0x7f0907b9;
    public final static int rank = 0x7f0907ba;
    public final static int rank_count = 0x7f0907bb;
    public final static int rank_in = 0x7f0907bc;
    public final static int rank_layout = 0x7f0907bd;
    public final static int ranking_mainlayout = 0x7f0907be;
    public final static int ranking_ribbon = 0x7f0907bf;
    public final static int ranking_text = 0x7f0907c0;
    public final static int rare_wine = 0x7f0907c1;
    public final static int rate_a_wine = 0x7f0907c2;
    public final static int rate_text_textView = 0x7f0907c3;
    public final static int rate_this_wine = 0x7f0907c4;
    public final static int rated_it = 0x7f0907c5;
    public final static int rated_this = 0x7f0907c6;
    /**
     * ratingBar_TextView falls between ratingBar (0x7f0907c8) and rating_bar (0x7f0907ca). A name
     * that is a prefix of another sorts first, and then 'B' (66) precedes '_' (95). ratingBar and
     * rating_bar are unrelated constants two apart.
     */
    public final static int rating = 0x7f0907c7;
    public final static int ratingBar = 0x7f0907c8;
    public final static int ratingBar_TextView = 0x7f0907c9;
    public final static int rating_bar = 0x7f0907ca;
    public final static int rating_bubble = 0x7f0907cb;
    public final static int rating_bubble_overlay = 0x7f0907cc;
    public final static int rating_container = 0x7f0907cd;
    public final static int rating_count = 0x7f0907ce;
    public final static int rating_editrl = 0x7f0907cf;
    public final static int rating_explain_wrapper = 0x7f0907d0;
    public final static int rating_explainer = 0x7f0907d1;
    public final static int rating_info = 0x7f0907d2;
    public final static int rating_lefttext = 0x7f0907d3;
    public final static int rating_profilepic = 0x7f0907d4;
    public final static int rating_rl = 0x7f0907d5;
    public final static int rating_text = 0x7f0907d6;
    public final static int rating_wrapper = 0x7f0907d7;
    public final static int ratingpanel_scannedAtAddPrice_divider = 0x7f0907d8;
    public final static int ratings = 0x7f0907d9;
    public final static int ratingsLayout = 0x7f0907da;
    public final static int ratings_amount = 0x7f0907db;
    public final static int ratings_container = 0x7f0907dc;
    public final static int ratings_count = 0x7f0907dd;
    public final static int ratings_inCommon_txt = 0x7f0907de;
    public final static int ratings_layout = 0x7f0907df;
    public final static int ratingtext = 0x7f0907e0;
    public final static int ratio = 0x7f0907e1;
    public final static int rbarAverageRatings = 0x7f0907e2;
    public final static int read_more = 0x7f0907e3;
    public final static int read_more_container = 0x7f0907e4;
    public final static int ready_to_scan_ok = 0x7f0907e5;
    public final static int recommendationCard_mainLayout = 0x7f0907e6;
    public final static int recommendation_relExp_layout = 0x7f0907e7;
    public final static int recommendedFeaturedUserHeading_txt = 0x7f0907e8;
    public final static int recommended_toplist_heading_txt = 0x7f0907e9;
    public final static int recommended_toplist_time_txt = 0x7f0907ea;
    public final static int rectangles = 0x7f0907eb;
    /**
     * recyclerView (0x7f0907ec), recyclerView_result (0x7f0907ed), recycler_view (0x7f0907ee) and
     * recyclerview (0x7f0907fc) are independent. The last is fourteen values away, because every
     * recycler_view_ suffixed name sorts before it ('_' ranks below 'v').
     */
    public final static int recyclerView = 0x7f0907ec;
    public final static int recyclerView_result = 0x7f0907ed;
    public final static int recycler_view = 0x7f0907ee;
    public final static int recycler_view_circle_indicator = 0x7f0907ef;
    public final static int recycler_view_color_picker = 0x7f0907f0;
    public final static int recycler_view_extended_info = 0x7f0907f1;
    public final static int recycler_view_extended_info_circle_indicator = 0x7f0907f2;
    public final static int recycler_view_filter_picker = 0x7f0907f3;
    public final static int recycler_view_flavor = 0x7f0907f4;
    public final static int recycler_view_price_range_picker = 0x7f0907f5;
    public final static int recycler_view_review = 0x7f0907f6;
    public final static int recycler_view_reviews = 0x7f0907f7;
    public final static int recycler_view_structure = 0x7f0907f8;
    public final static int recycler_view_taste_characteristics_picker = 0x7f0907f9;
    public final static int recycler_view_tasting_note = 0x7f0907fa;
    public final static int recycler_view_wine_type = 0x7f0907fb;
    public final static int recyclerview = 0x7f0907fc;
    public final static int regionCountry_txt = 0x7f0907fd;
    public final static int regionName_text = 0x7f0907fe;
    public final static int region_country = 0x7f0907ff;
    public final static int region_country_layout = 0x7f090800;
    public final static int region_country_textView = 0x7f090801;
    public final static int region_name = 0x7f090802;
    public final static int regional_style_name = 0x7f090803;
    public final static int register = 0x7f090804;
    public final static int register_now = 0x7f090805;
    public final static int register_textview = 0x7f090806;
    public final static int relFacebook = 0x7f090807;
    public final static int relTellAFriendAboutSoltator1 = 0x7f090808;
    public final static int relTwitter = 0x7f090809;
    public final static int relatedStyles_Table = 0x7f09080a;
    public final static int relatedStyles_expandablePanel = 0x7f09080b;
    public final static int relatedStyles_handle = 0x7f09080c;
    public final static int relatedUser_rating = 0x7f09080d;
    public final static int related_styles_layout = 0x7f09080e;
    public final static int related_styles_layout_card = 0x7f09080f;
    public final static int related_styles_linearlayout = 0x7f090810;
    public final static int related_styles_textview = 0x7f090811;
    public final static int remaining_filters = 0x7f090812;
    public final static int rememberAddress = 0x7f090813;
    public final static int rememberCard = 0x7f090814;
    public final static int remote_config = 0x7f090815;
    public final static int remove = 0x7f090816;
    public final static int remove_from_my_wines = 0x7f090817;
    public final static int remove_myrating_txt = 0x7f090818;
    public final static int remove_rating = 0x7f090819;
    public final static int remove_text = 0x7f09081a;
    public final static int renew_notice = 0x7f09081b;
    public final static int repeat = 0x7f09081c;
    public final static int repeat_password_container = 0x7f09081d;
    public final static int replyBoxLabelLayout = 0x7f09081e;
    public final static int replyBoxLayout = 0x7f09081f;
    public final static int replyFieldLabel = 0x7f090820;
    public final static int report_incorrect_data = 0x7f090821;
    public final static int report_incorrect_data_text_view = 0x7f090822;
    public final static int report_incorrect_info = 0x7f090823;
    public final static int report_incorrect_info_divider = 0x7f090824;
    public final static int report_issue = 0x7f090825;
    public final static int resolution_accepted_button = 0x7f090826;
    public final static int resolution_question_text = 0x7f090827;
    public final static int resolution_rejected_button = 0x7f090828;
    public final static int result = 0x7f090829;
    public final static int result_count = 0x7f09082a;
    public final static int retake = 0x7f09082b;
    public final static int retake_long = 0x7f09082c;
    public final static int retry = 0x7f09082d;
    public final static int retry_container = 0x7f09082e;
    public final static int retry_textview = 0x7f09082f;
    public final static int reverseSawtooth = 0x7f090830;
    public final static int review = 0x7f090831;
    public final static int reviewExpandable_Table = 0x7f090832;
    public final static int review_comment = 0x7f090833;
    public final static int review_container = 0x7f090834;
    /**
     * review_container_with_note (0x7f090835) precedes review_container_without_note (0x7f090836)
     * because "with" is a prefix of "without". The plain review_container, shorter still, takes
     * 0x7f090834.
     */
    public final static int review_container_with_note = 0x7f090835;
    public final static int review_container_without_note = 0x7f090836;
    public final static int review_date_location_price = 0x7f090837;
    public final static int review_divider = 0x7f090838;
    public final static int review_expandablePanel = 0x7f090839;
    public final static int review_group = 0x7f09083a;
    public final static int review_items = 0x7f09083b;
    public final static int review_layout = 0x7f09083c;
    public final static int review_like = 0x7f09083d;
    public final static int review_likes_and_comments_container = 0x7f09083e;
    public final static int review_margin = 0x7f09083f;
    public final static int review_note = 0x7f090840;
    public final static int review_progress = 0x7f090841;
    public final static int review_rating = 0x7f090842;
    public final static int review_request_button = 0x7f090843;
    public final static int review_request_date = 0x7f090844;
    public final static int review_request_message = 0x7f090845;
    public final static int review_request_message_container = 0x7f090846;
    public final static int review_section = 0x7f090847;
    public final static int review_shimmer = 0x7f090848;
    public final static int review_text = 0x7f090849;
    public final static int review_time = 0x7f09084a;
    public final static int reviewed_by = 0x7f09084b;
    public final static int reviewexpand_handle = 0x7f09084c;
    public final static int reviews = 0x7f09084d;
    public final static int revision = 0x7f09084e;
    public final static int rfc822 = 0x7f09084f;
    public final static int right = 0x7f090850;
    public final static int rightLayout = 0x7f090851;
    public final static int right_action_animator = 0x7f090852;
    public final static int right_icon = 0x7f090853;
    public final static int right_side = 0x7f090854;
    public final static int rightuser = 0x7f090855;
    /**
     * The rlFor constants show code-point order clearly. Every name whose letter after rlFor is
     * uppercase, from rlForAuthor to rlForWishlist, comes first (0x7f090856 to 0x7f090873).
     * rlForourOpinion and rlForwineryName, which continue in lowercase, follow at 0x7f090874 and
     * 0x7f090875.
     */
    public final static int rlForAuthor = 0x7f090856;
    public final static int rlForAvgLayout = 0x7f090857;
    public final static int rlForCollection = 0x7f090858;
    public final static int rlForComment = 0x7f090859;
    public final static int rlForCountry = 0x7f09085a;
    public final static int rlForCreatingAccount = 0x7f09085b;
    public final static int rlForCustomStoryHeading = 0x7f09085c;
    public final static int rlForEditComments = 0x7f09085d;
    public final static int rlForEmail = 0x7f09085e;
    public final static int rlForExpiration = 0x7f09085f;
    public final static int rlForFeatured = 0x7f090860;
    public final static int rlForFillyourprofile = 0x7f090861;
    public final static int rlForFriendsRank_1 = 0x7f090862;
    public final static int rlForFriendsRank_2 = 0x7f090863;
    public final static int rlForFriendsRank_3 = 0x7f090864;
    public final static int rlForGrapes = 0x7f090865;
    public final static int rlForLogin = 0x7f090866;
    public final static int rlForMoreTopListsItem = 0x7f090867;
    public final static int rlForName = 0x7f090868;
    public final static int rlForRated = 0x7f090869;
    public final static int rlForRegion = 0x7f09086a;
    public final static int rlForRoot = 0x7f09086b;
    public final static int rlForSigningIn = 0x7f09086c;
    public final static int rlForTopListDetails = 0x7f09086d;
    public final static int rlForVintage = 0x7f09086e;
    public final static int rlForVintageDetails = 0x7f09086f;
    public final static int rlForWine = 0x7f090870;
    public final static int rlForWineType = 0x7f090871;
    public final static int rlForWinery = 0x7f090872;
    public final static int rlForWishlist = 0x7f090873;
    public final static int rlForourOpinion = 0x7f090874;
    public final static int rlForwineryName = 0x7f090875;
    public final static int rlOfflineScreen = 0x7f090876;
    /**
     * rlSeprator (0x7f090877) and rlSeprator2 (0x7f090878) are separate ids. A digit appended to a
     * name gives a new constant, not an index into the unnumbered one.
     */
    public final static int rlSeprator = 0x7f090877;
    public final static int rlSeprator2 = 0x7f090878;
    public final static int rl_count = 0x7f090879;
    public final static int rl_layout = 0x7f09087a;
    public final static int rl_logo = 0x7f09087b;
    public final static int rl_top = 0x7f09087c;
    public final static int rlprogressbar = 0x7f09087d;
    public final static int root = 0x7f09087e;
    public final static int root_container = 0x7f09087f;
    public final static int root_relativelayout = 0x7f090880;
    public final static int root_view = 0x7f090881;
    public final static int rotate_scroll_wheel = 0x7f090882;
    public final static int row = 0x7f090883;
    public final static int row_reverse = 0x7f090884;
    public final static int rv_shipping_methods_ssmw = 0x7f090885;
    public final static int sameAddress = 0x7f090886;
    public final static int sandbox = 0x7f090887;
    public final static int satellite = 0x7f090888;
    public final static int save_non_transition_alpha = 0x7f090889;
    public final static int save_overlay_view = 0x7f09088a;
    public final static int save_percentage = 0x7f09088b;
    public final static int sawtooth = 0x7f09088c;
    public final static int scale_scroll_wheel = 0x7f09088d;
    public final static int scaled_rotated_image_view = 0x7f09088e;
    public final static int scaled_rotated_image_view_container = 0x7f09088f;
    public final static int scanCreditCardLayout = 0x7f090890;
    public final static int scanStep_img_indicator = 0x7f090891;
    public final static int scan_card_big = 0x7f090892;
    public final static int scan_card_big_button = 0x7f090893;
    public final static int scan_card_container = 0x7f090894;
    public final static int scan_count = 0x7f090895;
    public final static int scannedAt_addPrice_divider = 0x7f090896;
    public final static int scannedAt_txt = 0x7f090897;
    public final static int scanning_fragment_container = 0x7f090898;
    public final static int scanningframeImage = 0x7f090899;
    public final static int scanningview_flipper = 0x7f09089a;
    public final static int score = 0x7f09089b;
    public final static int scott_comment = 0x7f09089c;
    public final static int scott_liked = 0x7f09089d;
    public final static int screen = 0x7f09089e;
    public final static int screenshot_loading_indicator = 0x7f09089f;
    public final static int screenshot_preview = 0x7f0908a0;
    public final static int screenshot_view_container = 0x7f0908a1;
    public final static int scroll = 0x7f0908a2;
    public final static int scrollIndicatorDown = 0x7f0908a3;
    public final static int scrollIndicatorUp = 0x7f0908a4;
    /**
     * scrollView (0x7f0908a5) and scroll_view (0x7f0908aa) are distinct ids five apart.
     * scrollViewForGrapeDeepdive and scrollViewForWineStyle sit between them because they extend
     * the camel-case prefix.
     */
    public final static int scrollView = 0x7f0908a5;
    public final static int scrollViewForGrapeDeepdive = 0x7f0908a6;
    public final static int scrollViewForWineStyle = 0x7f0908a7;
    public final static int scroll_indicator = 0x7f0908a8;
    public final static int scroll_jump_button = 0x7f0908a9;
    public final static int scroll_view = 0x7f0908aa;
    public final static int scrollable = 0x7f0908ab;
    public final static int search = 0x7f0908ac;
    /**
     * searchPresentationSwitcher and its Basic, Collapsed and Full variants occupy four
     * consecutive values, 0x7f0908ad to 0x7f0908b0. The bare name sorts first as a prefix of the
     * others, and the variants follow the alphabetical order of their suffixes.
     */
    public final static int searchPresentationSwitcher = 0x7f0908ad;
    public final static int searchPresentationSwitcherBasic = 0x7f0908ae;
    public final static int searchPresentationSwitcherCollapsed = 0x7f0908af;
    public final static int searchPresentationSwitcherFull = 0x7f0908b0;
    public final static int searchUser_flipper = 0x7f0908b1;
    public final static int searchView = 0x7f0908b2;
    public final static int searchWine_flipper = 0x7f0908b3;
    public final static int search_AvgRatings_txt = 0x7f0908b4;
    public final static int search_action = 0x7f0908b5;
    public final static int search_all_of_soltator_TextView = 0x7f0908b6;
    public final static int search_avgRating_layout = 0x7f0908b7;
    public final static int search_badge = 0x7f0908b8;
    public final static int search_bar = 0x7f0908b9;
    public final static int search_button = 0x7f0908ba;
    public final static int search_close_btn = 0x7f0908bb;
    public final static int search_container = 0x7f0908bc;
    public final static int search_edit_frame = 0x7f0908bd;
    public final static int search_go_btn = 0x7f0908be;
    public final static int search_header_text = 0x7f0908bf;
    public final static int search_list = 0x7f0908c0;
    public final static int search_list_footer_divider = 0x7f0908c1;
    public final static int search_mag_icon = 0x7f0908c2;
    public final static int search_my_wines = 0x7f0908c3;
    public final static int search_plate = 0x7f0908c4;
    public final static int search_result = 0x7f0908c5;
    public final static int search_result_message = 0x7f0908c6;
    public final static int search_src_text = 0x7f0908c7;
    public final static int search_text = 0x7f0908c8;
    public final static int search_text_textview = 0x7f0908c9;
    public final static int search_view_item = 0x7f0908ca;
    public final static int search_soltator = 0x7f0908cb;
    public final static int search_voice_btn = 0x7f0908cc;
    public final static int second_row_layout = 0x7f0908cd;
    public final static int secondary_button = 0x7f0908ce;
    public final static int secondary_text = 0x7f0908cf;
    public final static int section_bars = 0x7f0908d0;
    public final static int section_list = 0x7f0908d1;
    public final static int section_pager = 0x7f0908d2;
    public final static int seeUserRatingOfSameStyle_txt = 0x7f0908d3;
    public final static int see_all_ratings = 0x7f0908d4;
    public final static int seehowitwork = 0x7f0908d5;
    /**
     * seek_bar (0x7f0908d6) and seekbar (0x7f0908d7) are adjacent only because '_' sorts before
     * 'b'. price_range_seek_bar (0x7f09077d) and rangebar (0x7f0907b9) are further unrelated ids
     * with similar names. Each must be referenced by its exact spelling.
     */
    public final static int seek_bar = 0x7f0908d6;
    public final static int seekbar = 0x7f0908d7;
    public final static int seekbar_value = 0x7f0908d8;
    public final static int segmentTag_img = 0x7f0908d9;
    public final static int select_dialog_listview = 0x7f0908da;
    public final static int select_question_view = 0x7f0908db;
    public final static int select_shipping_method_widget = 0x7f0908dc;
    public final static int selectable_option_skip = 0x7f0908dd;
    public final static int selectable_option_text = 0x7f0908de;
    public final static int selectable_options_container = 0x7f0908df;
    public final static int selectable_view = 0x7f0908e0;
    public final static int selected = 0x7f0908e1;
    public final static int selected_icon = 0x7f0908e2;
    public final static int selected_item_count = 0x7f0908e3;
    public final static int selection = 0x7f0908e4;
    public final static int selectionDetails = 0x7f0908e5;
    public final static int selling_points_container = 0x7f0908e6;
    public final static int semibold = 0x7f0908e7;
    public final static int sendLogTxt = 0x7f0908e8;
    public final static int send_anyway_button = 0x7f0908e9;
    public final static int sendinvite = 0x7f0908ea;
    public final static int sendinviteparent = 0x7f0908eb;
    public final static int sentToExperts = 0x7f0908ec;
    /**
     * separator, seperator_1, seperator_2 and serprator are four distinct ids (0x7f0908ed to
     * 0x7f0908f0). Callers reach each one only by the exact spelling shown. Renaming any of them
     * means updating every reference, and giving one another's value would make them
     * indistinguishable.
     */
    public final static int separator = 0x7f0908ed;
    public final static int seperator_1 = 0x7f0908ee;
    public final static int seperator_2 = 0x7f0908ef;
    public final static int serprator = 0x7f0908f0;
    public final static int server = 0x7f0908f1;
    /**
     * servicing_tips, servingTipsTextView, servingTips_layout and serving_tips take four
     * consecutive values, 0x7f0908f2 to 0x7f0908f5. The capital T places the camel-case pair
     * before serving_tips, so constants with similar names are never interchangeable.
     */
    public final static int servicing_tips = 0x7f0908f2;
    public final static int servingTipsTextView = 0x7f0908f3;
    public final static int servingTips_layout = 0x7f0908f4;
    public final static int serving_tips = 0x7f0908f5;
    public final static int settings_fragment = 0x7f0908f6;
    public final static int settingtxt = 0x7f0908f7;
    public final static int share = 0x7f0908f8;
    public final static int share_button = 0x7f0908f9;
    public final static int shimmer_view = 0x7f0908fa;
    public final static int ship_to = 0x7f0908fb;
    public final static int ship_to_container = 0x7f0908fc;
    public final static int ship_with_ice_pack_container = 0x7f0908fd;
    public final static int shipping = 0x7f0908fe;
    public final static int shippingInformationLayout = 0x7f0908ff;
    public final static int shipping_border = 0x7f090900;
    public final static int shipping_container = 0x7f090901;
    public final static int shipping_flow_viewpager = 0x7f090902;
    public final static int shipping_info = 0x7f090903;
    public final static int shipping_info_widget = 0x7f090904;
    public final static int shipping_label = 0x7f090905;
    public final static int shipping_linear_layout = 0x7f090906;
    public final static int shipping_message = 0x7f090907;
    public final static int shipping_message_container = 0x7f090908;
    public final static int shipping_method_description = 0x7f090909;
    public final static int shipping_method_name = 0x7f09090a;
    public final static int shipping_method_price = 0x7f09090b;
    public final static int shipping_option_carrier_delivery = 0x7f09090c;
    public final static int shipping_option_carrier_name = 0x7f09090d;
    public final static int shipping_option_price = 0x7f09090e;
    public final static int shipping_option_radio_button = 0x7f09090f;
    public final static int shipping_options_container = 0x7f090910;
    public final static int shipping_options_recycler_view = 0x7f090911;
    public final static int shipping_options_recyclerview = 0x7f090912;
    public final static int shipping_options_title = 0x7f090913;
    public final static int shop = 0x7f090914;
    public final static int shop_icon = 0x7f090915;
    public final static int shop_more_button = 0x7f090916;
    public final static int shop_name = 0x7f090917;
    public final static int shoplist_layout = 0x7f090918;
    public final static int shopping_cart = 0x7f090919;
    public final static int shopping_cart_empty_container = 0x7f09091a;
    public final static int shopping_carts_overview = 0x7f09091b;
    public final static int shops_selling_count = 0x7f09091c;
    public final static int shortcut = 0x7f09091d;
    public final static int showAllFriends_txt = 0x7f09091e;
    public final static int showAllRetailers_divider = 0x7f09091f;
    public final static int showAll_textView = 0x7f090920;
    public final static int showCustom = 0x7f090921;
    public final static int showHome = 0x7f090922;
    public final static int showPushToAddRatingLayoutMainChild = 0x7f090923;
    public final static int showTitle = 0x7f090924;
    /**
     * show_all_TextView (0x7f090926) comes before show_all_buying_options (0x7f090927) because 'T'
     * (84) outranks nothing lowercase: uppercase letters sort ahead of 'b'. The bare show_all
     * sorts first of all, as a prefix of both.
     */
    public final static int show_all = 0x7f090925;
    public final static int show_all_TextView = 0x7f090926;
    public final static int show_all_buying_options = 0x7f090927;
    public final static int show_all_buying_options_divider = 0x7f090928;
    public final static int show_all_buying_options_text = 0x7f090929;
    public final static int show_all_carts = 0x7f09092a;
    public final static int show_all_merchants = 0x7f09092b;
    public final static int show_all_placeholder = 0x7f09092c;
    public final static int show_all_vintages = 0x7f09092d;
    public final static int show_all_vintages_available = 0x7f09092e;
    public final static int show_average = 0x7f09092f;
    public final static int show_details = 0x7f090930;
    public final static int show_external_shops = 0x7f090931;
    public final static int show_hide_wines = 0x7f090932;
    public final static int show_me = 0x7f090933;
    public final static int show_more = 0x7f090934;
    public final static int show_my_input = 0x7f090935;
    public final static int show_order_details = 0x7f090936;
    public final static int show_order_details_container = 0x7f090937;
    public final static int signatureScroller = 0x7f090938;
    public final static int signinScroller = 0x7f090939;
    public final static int signin_progress = 0x7f09093a;
    public final static int signin_txt = 0x7f09093b;
    public final static int signup = 0x7f09093c;
    public final static int signupwithfacebook_layout = 0x7f09093d;
    public final static int signupwithgoogle_layout = 0x7f09093e;
    public final static int similar_wine_title = 0x7f09093f;
    public final static int similar_wines = 0x7f090940;
    public final static int sin = 0x7f090941;
    public final static int singleUserThumb = 0x7f090942;
    public final static int single_question_container = 0x7f090943;
    public final static int skip = 0x7f090944;
    public final static int skipBubbleTextView = 0x7f090945;
    public final static int skipOuterBubble = 0x7f090946;
    public final static int slide = 0x7f090947;
    /**
     * small (0x7f090948) and smallLabel (0x7f090949) are separate constants, as are large and
     * largeLabel further up. Appending Label to a name yields an unrelated id rather than a
     * related offset.
     */
    public final static int small = 0x7f090948;
    public final static int smallLabel = 0x7f090949;
    public final static int snackbar_action = 0x7f09094a;
    public final static int snackbar_text = 0x7f09094b;
    public final static int snap = 0x7f09094c;
    public final static int snapMargins = 0x7f09094d;
    public final static int social_media = 0x7f09094e;
    public final static int social_network = 0x7f09094f;
    public final static int sold_by = 0x7f090950;
    public final static int sold_out = 0x7f090951;
    public final static int sortType_TextView = 0x7f090952;
    public final static int sort_and_filter = 0x7f090953;
    public final static int sort_and_filter_container = 0x7f090954;
    public final static int sort_by = 0x7f090955;
    public final static int sort_by_LinearLayout = 0x7f090956;
    public final static int sort_by_option = 0x7f090957;
    public final static int sort_filter_title = 0x7f090958;
    /**
     * space holds the highest value in the class, 0x7f090959. A constant whose name sorts after it
     * would take 0x7f09095a by the same one-per-line rule, provided no other constant here already
     * holds that number.
     */
    public final static int space = 0x7f090959;
}
