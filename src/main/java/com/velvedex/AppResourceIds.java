package com.velvedex;

/**
 * Holds Android string resource ids as plain int constants. This lets code call Context.getString
 * without referring to the generated resource class directly. Each value must match the id the
 * build generated for that name. If it does not, getString returns some other string or throws
 * Resources.NotFoundException. So after resources are added, removed or renamed, these numbers
 * must be checked again against the build's resource table. The numbers are ids only; nothing here
 * depends on their digits beyond matching that table.
 */
public final class AppResourceIds {


    /**
     * Every constant is meant for getString or getText on a Context, such as the React application
     * context used by the native module. Passing them to APIs expecting another resource type will
     * fail at lookup time.
     */
    public static final class StringResourceIds {
        /**
         * The API_ constants name header keys and version values. The code that builds requests
         * reads them by these ids, so an id mismatch silently sends the wrong header name or
         * value.
         */
        public static final int API_Version = 2131689484;
        public static final int API_HEADER_version = 2131689482;
        public static final int API_HEADER_KEY_os = 2131689478;
        public static final int API_HEADER_KEY_model = 2131689477;
        public static final int API_HEADER_KEY_version = 2131689481;
        public static final int API_HEADER_KEY_user_agent = 2131689480;
        public static final int API_HEADER_KEY_api_version = 2131689474;
        public static final int API_HEADER_KEY_accept_language = 2131689473;
        public static final int API_HEADER_KEY_device_id = 2131689476;
        public static final int API_HEADER_KEY_galberia_app_key = 2131689479;
        public static final int API_HEADER_KEY_build = 2131689475;
        public static final int API_HEADER_CHECKER_version = 2131689472;
        public static final int API_PARAM_CreateFeedback_checkinOrRedemptionId = 2131689483;
        /**
         * Base address strings are looked up by id. A wrong id here points requests at whatever
         * string the id resolves to.
         */
        public static final int BASE_DEVELOPMENT_API = 2131689485;
        public static final int BASE_PRODUCTION_API = 2131689486;
        public static final int Backdoor_App_HashKey_Debug = 2131689487;
        public static final int Backdoor_App_HashKey_Production = 2131689488;
        public static final int Extra_Reward_ID = 2131689489;
        public static final int Extra_UserReward_List = 2131689491;
        public static final int Extra_UserReward_Index = 2131689490;
        public static final int FILE_User_Notifications = 2131689496;
        public static final int FILE_User_Checkins = 2131689495;
        public static final int FILE_Locations_list = 2131689493;
        public static final int FILE_Card_Metadata = 2131689492;
        public static final int FILE_Redemptions_create = 2131689494;
        public static final int REDEEM_LIMIT = 2131689500;
        public static final int Tag_Ignore_Typeface = 2131689502;
        public static final int USER_TOKEN_UPDATE = 2131689503;
        public static final int SHAPE_URL = 2131689501;
        public static final int INTENT_Extra_inEditMode = 2131689498;
        public static final int INTENT_Extra_RedeemInfo = 2131689497;
        public static final int INTENT_Extra_isFromRedemptionList = 2131689499;
        public static final int str_extra_serializable_reward = 2131689702;
        public static final int str_extra_location_id = 2131689701;
        public static final int str_reward_intent = 2131689705;
        public static final int str_device_verification_failed = 2131689700;
        public static final int device_verification_key = 2131689622;
        public static final int validation_type = 2131689722;
        public static final int facebook_email_domain = 2131689660;
        public static final int header_description = 2131689672;
        public static final int image_description = 2131689674;
        public static final int link_description = 2131689676;
        public static final int user_feedback_mail_id = 2131689721;
        public static final int user_feedback_cc_email_id = 2131689720;
        public static final int warning_airbrake_app_token = 2131689723;
        public static final int s3_checkin_id = 2131689694;
        public static final int presigned_media_url = 2131689684;
        public static final int receipt_img = 2131689690;
        public static final int receipt_folder = 2131689688;
        public static final int receipt_image_url = 2131689689;
        public static final int url_receiver_action = 2131689719;
        public static final int bool_update_feedback_request = 2131689539;
        public static final int redemption_expired = 2131689691;
        public static final int redemption_processed = 2131689692;
        public static final int redemption_redeemable = 2131689693;
        public static final int selectd_location = 2131689697;
        public static final int image_button_description = 2131689673;
        public static final int status_bar_notification_info_overflow = 2131689698;
        public static final int search_description = 2131689695;
        public static final int amazon_uploaded_content_url = 2131689532;
        public static final int amazon_uploaded_url_receiver_action = 2131689533;
        public static final int search_menu_title = 2131689696;
        public static final int str_api_failure = 2131689699;
        public static final int bool_procced_checkin = 2131689538;
        public static final int media_uri = 2131689680;
        public static final int lattitude = 2131689675;
        public static final int longitude = 2131689678;
        public static final int str_play_services_not_avail = 2131689704;
        public static final int map_detail_business_link = 2131689679;
        /**
         * The abc_ names follow the AppCompat library's resource naming. These ids must match the
         * ones merged in from that library at build time.
         */
        public static final int abc_action_bar_home_description = 2131689504;
        public static final int abc_action_bar_up_description = 2131689505;
        public static final int abc_action_menu_overflow_description = 2131689506;
        public static final int abc_action_mode_done = 2131689507;
        public static final int abc_activity_chooser_view_see_all = 2131689508;
        public static final int abc_activitychooserview_choose_application = 2131689509;
        public static final int abc_capital_off = 2131689510;
        public static final int abc_capital_on = 2131689511;
        public static final int abc_menu_alt_shortcut_label = 2131689512;
        public static final int abc_menu_ctrl_shortcut_label = 2131689513;
        public static final int abc_menu_delete_shortcut_label = 2131689514;
        public static final int abc_menu_enter_shortcut_label = 2131689515;
        public static final int abc_menu_function_shortcut_label = 2131689516;
        public static final int abc_menu_meta_shortcut_label = 2131689517;
        public static final int abc_menu_shift_shortcut_label = 2131689518;
        public static final int abc_menu_space_shortcut_label = 2131689519;
        public static final int abc_menu_sym_shortcut_label = 2131689520;
        public static final int abc_prepend_shortcut_label = 2131689521;
        public static final int abc_search_hint = 2131689522;
        public static final int abc_searchview_description_clear = 2131689523;
        public static final int abc_searchview_description_query = 2131689524;
        public static final int abc_searchview_description_search = 2131689525;
        public static final int abc_searchview_description_submit = 2131689526;
        public static final int abc_searchview_description_voice = 2131689527;
        public static final int abc_shareactionprovider_share_with = 2131689528;
        public static final int abc_shareactionprovider_share_with_application = 2131689529;
        public static final int abc_toolbar_collapse_description = 2131689530;
        public static final int app_name = 2131689534;
        public static final int adjustable_description = 2131689531;
        public static final int bool_feedback_request = 2131689536;
        public static final int bool_image_upload = 2131689537;
        public static final int bool_user_image_upload = 2131689540;
        /**
         * The catalyst_ names follow React Native's developer menu string naming. Their ids come
         * from the merged library resources, like the abc_ group.
         */
        public static final int catalyst_copy_button = 2131689541;
        public static final int catalyst_debugjs = 2131689542;
        public static final int catalyst_debugjs_nuclide = 2131689543;
        public static final int catalyst_debugjs_nuclide_failure = 2131689544;
        public static final int catalyst_debugjs_off = 2131689545;
        public static final int catalyst_dismiss_button = 2131689546;
        public static final int catalyst_element_inspector = 2131689547;
        public static final int catalyst_heap_capture = 2131689548;
        public static final int catalyst_hot_module_replacement = 2131689549;
        public static final int catalyst_hot_module_replacement_off = 2131689550;
        public static final int catalyst_jsload_error = 2131689551;
        public static final int catalyst_live_reload = 2131689552;
        public static final int catalyst_live_reload_off = 2131689553;
        public static final int catalyst_loading_from_url = 2131689554;
        public static final int catalyst_perf_monitor = 2131689555;
        public static final int catalyst_perf_monitor_off = 2131689556;
        public static final int catalyst_poke_sampling_profiler = 2131689557;
        public static final int catalyst_reload_button = 2131689558;
        public static final int catalyst_reloadjs = 2131689559;
        public static final int catalyst_remotedbg_error = 2131689560;
        public static final int catalyst_remotedbg_message = 2131689561;
        public static final int catalyst_report_button = 2131689562;
        public static final int catalyst_settings = 2131689563;
        public static final int catalyst_settings_title = 2131689564;
        /**
         * The common_google_play_services_ names follow Google Play services resource naming and
         * are merged from that library.
         */
        public static final int common_google_play_services_enable_button = 2131689589;
        public static final int common_google_play_services_enable_text = 2131689590;
        public static final int common_google_play_services_enable_title = 2131689591;
        public static final int common_google_play_services_install_button = 2131689592;
        public static final int common_google_play_services_install_text = 2131689593;
        public static final int common_google_play_services_install_title = 2131689594;
        public static final int common_google_play_services_notification_channel_name = 2131689595;
        public static final int common_google_play_services_notification_ticker = 2131689596;
        public static final int common_google_play_services_unknown_issue = 2131689597;
        public static final int common_google_play_services_unsupported_text = 2131689598;
        public static final int common_google_play_services_update_button = 2131689599;
        public static final int common_google_play_services_update_text = 2131689600;
        public static final int common_google_play_services_update_title = 2131689601;
        public static final int common_google_play_services_updating_text = 2131689602;
        public static final int common_google_play_services_wear_update_text = 2131689603;
        public static final int common_open_on_phone = 2131689604;
        public static final int common_signin_button_text = 2131689605;
        public static final int common_signin_button_text_long = 2131689606;
        /**
         * The date format constants resolve to pattern strings by id. Each caller formats or
         * parses with whatever pattern the id yields.
         */
        public static final int dateFormat1 = 2131689607;
        public static final int dateFormat2 = 2131689608;
        public static final int dateFormat3 = 2131689609;
        public static final int dateFormat5 = 2131689611;
        public static final int dateFormat6 = 2131689612;
        public static final int dateStringFormat = 2131689613;
        public static final int date_UserNotificationFormat = 2131689616;
        public static final int date_offersExpiryTimeFormat = 2131689617;
        public static final int date_NewsAndoffersExpiryTimeFormat = 2131689615;
        public static final int date_offersTodayExpiryTimeFormat = 2131689618;
        public static final int date_postRedemptionFormat = 2131689619;
        public static final int date_postRedemptionTimerFormat = 2131689620;
        public static final int dateFormat4 = 2131689610;
        public static final int date_AccountHistoryTimerFormat = 2131689614;
        public static final int fcm_fallback_notification_channel_label = 2131689663;
        public static final int facebook_user = 2131689662;
        public static final int facebook_post_id = 2131689661;
        /**
         * Used by the native module as the fallback text for every rejected payment promise.
         * Changing this id changes the message JS receives on any payment failure.
         */
        public static final int generic_error = 2131689666;
        public static final int location_id = 2131689677;
        public static final int notification_channel_id = 2131689682;
        public static final int notification_channel_name = 2131689683;
        public static final int receipt_amt = 2131689687;
        public static final int galberia_app_name = 2131689686;
        public static final int timeZoneDefault = 2131689708;
        public static final int str_invalid_signature = 2131689703;
        public static final int str_root_detection_key = 2131689706;
        public static final int str_root_failed_event_message = 2131689707;
    }
}
