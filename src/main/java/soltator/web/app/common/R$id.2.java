package soltator.web.app.common;

/**
 * Every field is a public static final int set from a literal, so each is a compile-time constant.
 * Java copies the value into any class that reads it, and these names can be used as switch case
 * labels. If a value changes here, every class that uses it must be recompiled, or it keeps the
 * old number. The class is final and declares no constructor, so a default public constructor
 * still exists, but it holds no instance state.
 */
public final class R$id {
    /**
     * The values rise by exactly one per line, in the same order as the names. That runs from
     * 0x7f09077a here to 0x7f090959 on the last line: 0x959 - 0x77a + 1 = 2393 - 1914 + 1 = 480
     * entries, one per field. All of them share the upper half 0x7f09, and only the low 16 bits
     * differ. No two fields here share a value, so a lookup by number finds at most one name.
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
    public final static int progress = 0x7f09078e;
    /**
     * progress, progressBar, progress_bar and progressbar are separate constants with different
     * values. Names that differ only in case or underscores never refer to the same thing, so code
     * must use exactly the name its caller expects.
     */
    public final static int progressBar = 0x7f09078f;
    public final static int progressBar1 = 0x7f090790;
    public final static int progressBar2 = 0x7f090791;
    public final static int progressBar3 = 0x7f090792;
    public final static int progressBar4 = 0x7f090793;
    public final static int progressBar5 = 0x7f090794;
    public final static int progressBarContainer = 0x7f090795;
    public final static int progressIndicatorForRelatedStyle = 0x7f090796;
    public final static int progressIndicatorForStyle = 0x7f090797;
    /**
     * The sort is by raw character code, not by word: progressBar5 comes before progress_bar
     * because 'B' (0x42) sorts before '_' (0x5F). A new name added in the wrong place would break
     * the one-step rise of the values.
     */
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
    public final static int rating = 0x7f0907c7;
    /**
     * ratingBar, ratingBar_TextView and rating_bar are three distinct constants, 0x7f0907c8,
     * 0x7f0907c9 and 0x7f0907ca. They fall in that order for the same character-code reason, since
     * capital 'B' sorts before '_'.
     */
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
     * recyclerView, recyclerView_result, recycler_view and recyclerview are four distinct values,
     * 0x7f0907ec, 0x7f0907ed, 0x7f0907ee and 0x7f0907fc. The many recycler_view_* names fall
     * between the last two because '_' sorts before 'v'.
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
    /**
     * Mixed naming styles such as relFacebook, rlForAuthor and rl_count sit side by side. Their
     * place in the sequence comes only from character order, so the capital letters group them
     * apart from lower-case names that share a stem.
     */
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
     * The rlFor* run starts here at 0x7f090856 and ends at rlForwineryName, 0x7f090875, giving
     * 0x875 - 0x856 + 1 = 32 entries. Inside it, capitalised names come before lower-case ones,
     * which is why rlForWinery precedes rlForourOpinion.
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
     * scrollView (0x7f0908a5) and scroll_view (0x7f0908aa) are different constants, just like the
     * progress and recycler groups. Swapping one for the other compiles without error but points
     * at a different number.
     */
    public final static int scrollView = 0x7f0908a5;
    public final static int scrollViewForGrapeDeepdive = 0x7f0908a6;
    public final static int scrollViewForWineStyle = 0x7f0908a7;
    public final static int scroll_indicator = 0x7f0908a8;
    public final static int scroll_jump_button = 0x7f0908a9;
    public final static int scroll_view = 0x7f0908aa;
    public final static int scrollable = 0x7f0908ab;
    public final static int search = 0x7f0908ac;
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
     * separator, seperator_1, seperator_2 and serprator are kept exactly as spelled. Each is its
     * own constant, and renaming one changes which identifier callers must use, not the value
     * behind it.
     */
    public final static int separator = 0x7f0908ed;
    public final static int seperator_1 = 0x7f0908ee;
    public final static int seperator_2 = 0x7f0908ef;
    public final static int serprator = 0x7f0908f0;
    public final static int server = 0x7f0908f1;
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
     * This is the last entry, at 0x7f090959. A field added after it would take the next value only
     * if it also sorts last. Otherwise the values of every following name shift by one, and any
     * class compiled against the old numbers keeps those old numbers until it is rebuilt.
     */
    public final static int space = 0x7f090959;
}
