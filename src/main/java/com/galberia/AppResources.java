/*
 * Collects the generated string resource ids under AppResources.Ids, so other code reads them as
 * AppResources.Ids.name, as ServerConfig and RootDetector do. Each field holds an int id copied
 * from R.string when the nested class is first used, never the text itself. A caller turns an id
 * into text with Context.getString, which picks the value for the current locale and
 * configuration. The outer class is final and has no instance state, so it only groups these
 * constants.
 */
package com.galberia;

/**
 * SDK resources.
 */
public final class AppResources {
    /**
     * Resource Ids.
     */
    public static final class Ids {
        /**
         * Text that RootDetector shows and logs when a SafetyNet call fails with an exception that
         * is not an ApiException and has no message of its own.
         */
        public static final int str_api_failure = R.string.str_api_failure;
        /**
         * RootDetector passes the resolved text as the key argument of the SafetyNet attest call,
         * so the resource must hold the key this app uses for that service.
         */
        public static final int device_verification_key = R.string.device_verification_key;
        /**
         * RootDetector uses this as the title of every logError call, so all root-check errors
         * share one title.
         */
        public static final int str_root_detection_key = R.string.str_root_detection_key;
        /**
         * Logged but not shown when an attestation parses yet fails the integrity, nonce or
         * package check; in that case the user sees str_device_verification_failed instead.
         */
        public static final int str_root_failed_event_message = R.string.str_root_failed_event_message;
        /**
         * Both logged and shown as a blocking message when the JWS result cannot be parsed or is
         * not signed for the attestation host.
         */
        public static final int str_invalid_signature = R.string.str_invalid_signature;
        /**
         * Logged and shown as a non-blocking warning when Play Services is missing or older than
         * the version RootDetector requires.
         */
        public static final int str_play_services_not_avail = R.string.str_play_services_not_avail;
        public static final int str_device_verification_failed = R.string.str_device_verification_failed;
        /**
         * The ids from here to API_HEADER_version carry header names and values as strings; this
         * class only maps them and attaches nothing to any request.
         */
        public static final int API_HEADER_CHECKER_version = R.string.API_HEADER_CHECKER_version;
        public static final int	API_HEADER_KEY_accept_language = R.string.API_HEADER_KEY_accept_language;
        public static final int	API_HEADER_KEY_api_version = R.string.API_HEADER_KEY_api_version;
        public static final int	API_HEADER_KEY_build = R.string.API_HEADER_KEY_build;
        public static final int	API_HEADER_KEY_device_id = R.string.API_HEADER_KEY_device_id;
        public static final int	API_HEADER_KEY_model = R.string.API_HEADER_KEY_model;
        public static final int	API_HEADER_KEY_os = R.string.API_HEADER_KEY_os;
        public static final int	API_HEADER_KEY_galberia_app_key = R.string.API_HEADER_KEY_galberia_app_key;
        public static final int	API_HEADER_KEY_user_agent = R.string.API_HEADER_KEY_user_agent;
        public static final int	API_HEADER_KEY_version = R.string.API_HEADER_KEY_version;
        public static final int	API_HEADER_version = R.string.API_HEADER_version;
        public static final int	API_PARAM_CreateFeedback_checkinOrRedemptionId = R.string.API_PARAM_CreateFeedback_checkinOrRedemptionId;
        public static final int	API_Version = R.string.API_Version;
        /**
         * ServerConfig.initUrl falls back to this URL, and isProduction compares against it, so
         * changing it also changes which URL counts as production.
         */
        public static final int	BASE_PRODUCTION_API = R.string.BASE_PRODUCTION_API;
        /**
         * ServerConfig.getShapeApiUrl returns this as resolved text; unlike the base URL, it is
         * never cached in preferences.
         */
        public static final int	SHAPE_URL = R.string.SHAPE_URL;
        public static final int	Backdoor_App_HashKey_Debug = R.string.Backdoor_App_HashKey_Debug;
        public static final int	Backdoor_App_HashKey_Production = R.string.Backdoor_App_HashKey_Production;
        /**
         * The Extra_ and INTENT_Extra_ ids are strings, so the resolved text can serve as an
         * Intent extra key; sender and receiver must resolve the same id to agree on the key.
         */
        public static final int	Extra_Reward_ID = R.string.Extra_Reward_ID;
        public static final int	Extra_UserReward_Index = R.string.Extra_UserReward_Index;
        public static final int	Extra_UserReward_List = R.string.Extra_UserReward_List;
        /**
         * The FILE_ ids hold names as text only; nothing in this class reads or writes files.
         */
        public static final int	FILE_Card_Metadata = R.string.FILE_Card_Metadata;
        public static final int	FILE_Locations_list = R.string.FILE_Locations_list;
        public static final int	FILE_Redemptions_create = R.string.FILE_Redemptions_create;
        public static final int	FILE_User_Checkins = R.string.FILE_User_Checkins;
        public static final int	FILE_User_Notifications = R.string.FILE_User_Notifications;
        public static final int	INTENT_Extra_RedeemInfo = R.string.INTENT_Extra_RedeemInfo;
        public static final int	INTENT_Extra_inEditMode = R.string.INTENT_Extra_inEditMode;
        public static final int	INTENT_Extra_isFromRedemptionList = R.string.INTENT_Extra_isFromRedemptionList;
        /**
         * Despite the name, this is a string resource, so any numeric use requires the caller to
         * parse the text.
         */
        public static final int	REDEEM_LIMIT = R.string.REDEEM_LIMIT;
        public static final int	Tag_Ignore_Typeface = R.string.Tag_Ignore_Typeface;
        public static final int	USER_TOKEN_UPDATE = R.string.USER_TOKEN_UPDATE;
        public static final int	amazon_uploaded_content_url = R.string.amazon_uploaded_content_url;
        public static final int	amazon_uploaded_url_receiver_action = R.string.amazon_uploaded_url_receiver_action;
        public static final int	app_name = R.string.app_name;
        /**
         * The bool_ ids are also string resources, so getString returns text and not a boolean.
         */
        public static final int	bool_feedback_request = R.string.bool_feedback_request;
        public static final int	bool_image_upload = R.string.bool_image_upload;
        public static final int	bool_procced_checkin = R.string.bool_procced_checkin;
        public static final int	bool_update_feedback_request = R.string.bool_update_feedback_request;
        public static final int	bool_user_image_upload = R.string.bool_user_image_upload;
        /**
         * The common_ ids refer to the same-named entries in the merged R.string table, which lets
         * code reach those texts through this class.
         */
        public static final int	common_google_play_services_enable_button = R.string.common_google_play_services_enable_button;
        public static final int	common_google_play_services_enable_text = R.string.common_google_play_services_enable_text;
        public static final int	common_google_play_services_enable_title = R.string.common_google_play_services_enable_title;
        public static final int	common_google_play_services_install_button = R.string.common_google_play_services_install_button;
        public static final int	common_google_play_services_install_text = R.string.common_google_play_services_install_text;
        public static final int	common_google_play_services_install_title = R.string.common_google_play_services_install_title;
        public static final int	common_google_play_services_notification_channel_name = R.string.common_google_play_services_notification_channel_name;
        public static final int	common_google_play_services_notification_ticker = R.string.common_google_play_services_notification_ticker;
        public static final int	common_google_play_services_unknown_issue = R.string.common_google_play_services_unknown_issue;
        public static final int	common_google_play_services_unsupported_text = R.string.common_google_play_services_unsupported_text;
        public static final int	common_google_play_services_update_button = R.string.common_google_play_services_update_button;
        public static final int	common_google_play_services_update_text = R.string.common_google_play_services_update_text;
        public static final int	common_google_play_services_update_title = R.string.common_google_play_services_update_title;
        public static final int	common_google_play_services_updating_text = R.string.common_google_play_services_updating_text;
        public static final int	common_google_play_services_wear_update_text = R.string.common_google_play_services_wear_update_text;
        public static final int	common_open_on_phone = R.string.common_open_on_phone;
        public static final int	common_signin_button_text = R.string.common_signin_button_text;
        public static final int	common_signin_button_text_long = R.string.common_signin_button_text_long;
        /**
         * The date ids resolve to text only; each caller turns that text into a formatter and
         * supplies the locale and time zone it needs, and timeZoneDefault below is held the same
         * way.
         */
        public static final int	dateFormat1 = R.string.dateFormat1;
        public static final int	dateFormat2 = R.string.dateFormat2;
        public static final int	dateFormat3 = R.string.dateFormat3;
        public static final int	dateFormat4 = R.string.dateFormat4;
        public static final int	dateFormat5 = R.string.dateFormat5;
        public static final int	dateFormat6 = R.string.dateFormat6;
        public static final int	dateStringFormat = R.string.dateStringFormat;
        public static final int	date_AccountHistoryTimerFormat = R.string.date_AccountHistoryTimerFormat;
        public static final int	date_NewsAndoffersExpiryTimeFormat = R.string.date_NewsAndoffersExpiryTimeFormat;
        public static final int	date_UserNotificationFormat = R.string.date_UserNotificationFormat;
        public static final int	date_offersExpiryTimeFormat = R.string.date_offersExpiryTimeFormat;
        public static final int	date_offersTodayExpiryTimeFormat = R.string.date_offersTodayExpiryTimeFormat;
        public static final int	date_postRedemptionFormat = R.string.date_postRedemptionFormat;
        public static final int	date_postRedemptionTimerFormat = R.string.date_postRedemptionTimerFormat;
        public static final int	facebook_email_domain = R.string.facebook_email_domain;
        public static final int	facebook_post_id = R.string.facebook_post_id;
        public static final int	facebook_user = R.string.facebook_user;
        public static final int	lattitude = R.string.lattitude;
        public static final int	location_id = R.string.location_id;
        public static final int	longitude = R.string.longitude;
        public static final int	map_detail_business_link = R.string.map_detail_business_link;
        public static final int	media_uri = R.string.media_uri;
        public static final int	presigned_media_url = R.string.presigned_media_url;
        public static final int	galberia_app_name = R.string.galberia_app_name;
        public static final int	receipt_amt = R.string.receipt_amt;
        public static final int	receipt_folder = R.string.receipt_folder;
        public static final int	receipt_image_url = R.string.receipt_image_url;
        public static final int	receipt_img = R.string.receipt_img;
        public static final int	redemption_expired = R.string.redemption_expired;
        public static final int	redemption_processed = R.string.redemption_processed;
        public static final int	redemption_redeemable = R.string.redemption_redeemable;
        public static final int	s3_checkin_id = R.string.s3_checkin_id;
        public static final int	selectd_location = R.string.selectd_location;
        public static final int	status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;
        public static final int	str_extra_location_id = R.string.str_extra_location_id;
        public static final int	str_extra_serializable_reward = R.string.str_extra_serializable_reward;
        public static final int	str_reward_intent = R.string.str_reward_intent;
        public static final int	timeZoneDefault = R.string.timeZoneDefault;
        public static final int	url_receiver_action = R.string.url_receiver_action;
        public static final int	user_feedback_cc_email_id = R.string.user_feedback_cc_email_id;
        public static final int	user_feedback_mail_id = R.string.user_feedback_mail_id;
        public static final int	validation_type = R.string.validation_type;
        /**
         * This is the last id in the holder; any new string resource needs its own line here
         * before code can reach it through AppResources.Ids.
         */
        public static final int	warning_airbrake_app_token = R.string.warning_airbrake_app_token;
    }
}
