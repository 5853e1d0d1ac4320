package soltator.web.app.common;

/*
 * String resource identifier constants for the preference and prompt strings.
 */
public final class R$string {
    /**
     * Every field is a static final int with a constant initializer, so Java copies the value into
     * each class that reads it when that class is compiled. Changing a value here leaves older
     * compiled users holding the old number until they are rebuilt too. These constants can also
     * serve as case labels in a switch, because they are compile-time constants.
     */
    public static final int please_select_country=0x7f1107ee;
    /**
     * The values run without gaps from 0x7f1107ee to 0x7f110956. That is 0x956 - 0x7ee + 1 = 0x169
     * = 361 distinct ids, one per field, so no two names share a value. All of them share the
     * upper 16 bits 0x7f11, so (id >>> 16) == 0x7f11 holds for every constant in this class.
     */
    public static final int please_select_currency=0x7f1107ef;
    /**
     * Each constant is exactly one above the one before it, and the fields are listed in plain
     * character order of their names. Adding, removing or renaming a name therefore means keeping
     * both the order and the one-step spacing consistent.
     */
    public static final int please_select_state=0x7f1107f0;
    /**
     * The top bit of every value is clear, so each id is a positive int. For example, 0x7f1107ee
     * is 127 * 16777216 + 17 * 65536 + 2030 = 2131822574, well below Integer.MAX_VALUE.
     */
    public static final int please_sign_up=0x7f1107f1;
    public static final int please_sign_up_before_you=0x7f1107f2;
    public static final int please_verify_your_address=0x7f1107f3;
    public static final int please_wait=0x7f1107f4;
    public static final int plus_more=0x7f1107f5;
    public static final int popular_grapes=0x7f1107f6;
    public static final int popular_in_x=0x7f1107f7;
    public static final int popular_searches=0x7f1107f8;
    public static final int popular_searches_from_wine_explorer=0x7f1107f9;
    /**
     * The "from_x" name sorts before the "with_an" name because 'f' comes before 'w'. As a result
     * these two near-identical strings get adjacent ids 0x7f1107fa and 0x7f1107fb, in that order.
     */
    public static final int popular_x_wines_from_x_with_an_average_rating_above_x_and_similary_priced=0x7f1107fa;
    public static final int popular_x_wines_with_an_average_rating_above_x_and_similary_priced=0x7f1107fb;
    public static final int possible_matches=0x7f1107fc;
    public static final int post=0x7f1107fd;
    public static final int post_a_photo=0x7f1107fe;
    public static final int post_story_title=0x7f1107ff;
    /**
     * This is where the low byte wraps. post_story_title is 0x7f1107ff and the next name takes
     * 0x7f110800, so the step of one carries into the higher digits like ordinary addition.
     */
    public static final int posted_to_timeline=0x7f110800;
    public static final int powered_by=0x7f110801;
    public static final int pr_bottle=0x7f110802;
    public static final int prefer_it_in=0x7f110803;
    public static final int preference_about=0x7f110804;
    public static final int preference_about_summary=0x7f110805;
    public static final int preference_angle_highlight_color=0x7f110806;
    public static final int preference_angle_highlight_color_summary=0x7f110807;
    public static final int preference_antibanding=0x7f110808;
    public static final int preference_antibanding_summary=0x7f110809;
    public static final int preference_audio_control=0x7f11080a;
    public static final int preference_audio_control_summary=0x7f11080b;
    public static final int preference_audio_noise_control_sensitivity=0x7f11080c;
    public static final int preference_audio_noise_control_sensitivity_0=0x7f11080d;
    public static final int preference_audio_noise_control_sensitivity_1=0x7f11080e;
    public static final int preference_audio_noise_control_sensitivity_2=0x7f11080f;
    public static final int preference_audio_noise_control_sensitivity_3=0x7f110810;
    /**
     * In character order the "m" variants come after the digit variants, so _m1 gets 0x7f110811
     * right after _3 at 0x7f110810. Ids for this group do not rise with the number in the name.
     */
    public static final int preference_audio_noise_control_sensitivity_m1=0x7f110811;
    public static final int preference_audio_noise_control_sensitivity_m2=0x7f110812;
    public static final int preference_audio_noise_control_sensitivity_m3=0x7f110813;
    /**
     * This summary is not next to its title. The seven sensitivity variants sort between them, so
     * the title is 0x7f11080c and the summary 0x7f110814, eight apart. Look up a summary by its
     * own name, never by adding one to a title id.
     */
    public static final int preference_audio_noise_control_sensitivity_summary=0x7f110814;
    public static final int preference_auto_stabilise=0x7f110815;
    public static final int preference_auto_stabilise_summary=0x7f110816;
    public static final int preference_background_photo_saving=0x7f110817;
    public static final int preference_background_photo_saving_summary=0x7f110818;
    public static final int preference_burst_interval=0x7f110819;
    /**
     * The interval names sort as text, not by duration. 0_5s, 10m, 10s, 15s, 1h, 1m and 1s come in
     * that order, so 1h (0x7f11081e) lies between 15s and 1m. Field order and id order say nothing
     * about which interval is longer.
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
    /**
     * no_delay sorts after every name that starts with a digit, so it has the highest id of the
     * interval group (0x7f11082b), not the lowest.
     */
    public static final int preference_burst_interval_no_delay=0x7f11082b;
    public static final int preference_burst_mode=0x7f11082c;
    /**
     * The burst counts follow the same text order. 10x, 20x, 2x, 30x, 3x, 40x, 4x, 50x and 5x are
     * listed as shown, and off and unlimited come last. Any code that maps an id back to a count
     * has to go by name.
     */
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
     * The crop guide names with extra digits sort right after their shorter prefix. _1 is
     * 0x7f110854, then _1_25 through _1_85, and only then _2 at 0x7f11085b. The group ends with
     * _none and _summary.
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
     * The fast burst entries run 10, 12, 15, 2, 20, 3, 4, 5, 6, 8 by id. The smallest count, 2,
     * sits fourth (0x7f110877), so the lowest id in the group is not the smallest count.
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
     * In the focus bracketing entries, 100 comes directly after 10 and before 12, and 150 and 200
     * come before the two-digit values that follow them. 0x7f110885 is the id for 100 even though
     * it lies second in the group.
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
    /**
     * The digit in force_video_4k keeps this name after focus_peaking_summary and before
     * free_memory only because "fo" sorts before "fr". It pairs with its summary at the next id,
     * 0x7f11089c.
     */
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
    public static final int preference_histogram=0x7f1108b0;
    public static final int preference_histogram_intensity=0x7f1108b1;
    public static final int preference_histogram_lightness=0x7f1108b2;
    public static final int preference_histogram_luminance=0x7f1108b3;
    public static final int preference_histogram_off=0x7f1108b4;
    public static final int preference_histogram_rgb=0x7f1108b5;
    public static final int preference_histogram_summary=0x7f1108b6;
    public static final int preference_histogram_value=0x7f1108b7;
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
    /**
     * nr_mode sorts after noise_reduction_mode_summary because 'o' comes before 'r'. The two
     * groups are separate names with separate ids, 0x7f1108d2 and 0x7f1108d4.
     */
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
    public static final int preference_raw_no=0x7f1108f5;
    public static final int preference_raw_only=0x7f1108f6;
    public static final int preference_raw_yes=0x7f1108f7;
    public static final int preference_record_audio=0x7f1108f8;
    public static final int preference_record_audio_channels=0x7f1108f9;
    public static final int preference_record_audio_channels_summary=0x7f1108fa;
    public static final int preference_record_audio_src=0x7f1108fb;
    public static final int preference_record_audio_src_camcorder=0x7f1108fc;
    public static final int preference_record_audio_src_default=0x7f1108fd;
    public static final int preference_record_audio_src_mic=0x7f1108fe;
    public static final int preference_record_audio_src_summary=0x7f1108ff;
    /**
     * Inside record_audio_src, the order camcorder, default, mic, summary, unprocessed,
     * voice_communication, voice_recognition is text order. The summary id, 0x7f1108ff, lands in
     * the middle of the source values.
     */
    public static final int preference_record_audio_src_unprocessed=0x7f110900;
    public static final int preference_record_audio_src_voice_communication=0x7f110901;
    public static final int preference_record_audio_src_voice_recognition=0x7f110902;
    /**
     * record_audio_summary comes after every record_audio_channels and record_audio_src name,
     * because '_s' + 'u' sorts after '_s' + 'r' and after '_c'. It is 0x7f110903, eleven above
     * record_audio at 0x7f1108f8.
     */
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
    public static final int preference_show_angle=0x7f110929;
    public static final int preference_show_angle_line=0x7f11092a;
    public static final int preference_show_angle_line_summary=0x7f11092b;
    /**
     * show_angle_summary is 0x7f11092c, three above show_angle (0x7f110929). show_angle_line and
     * its summary sort between the two, so the title and summary pair is not adjacent.
     */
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
    /**
     * Like show_angle, the show_geo_direction title (0x7f110939) and summary (0x7f11093c) sit
     * three apart, because the _lines pair sorts between them.
     */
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
     * show_zoom_controls extends the name show_zoom, so it sorts directly after it. It holds the
     * highest value in this class, 0x7f110956.
     */
    public static final int preference_show_zoom_controls=0x7f110956;
}
