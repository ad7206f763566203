/*
 * Gathers the app's fixed values in one place: activity request codes, intent and bundle keys,
 * server JSON field names, date and time patterns, local-broadcast and result codes, and payment
 * and redeem identifiers. A few static helpers turn raw values into display or routing strings.
 * They map a phone ISD prefix to a country name, a currency code to a locale tag, and an activity
 * request code to a deep-link type name. Everything is static, so callers read these values
 * without an instance. The maps and the timestamp formatter are single objects shared by every
 * caller through the same field.
 */
package com.braraNia.utils;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

/**
 * Declared final so it cannot be subclassed; nested classes group currency codes, locale tags,
 * redeem types and a drive key apart from the flat constants.
 */
public final class ZifyConstants {

    // Define annotations for definition of error codes
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorCodes {}

    /**
     * SimpleDateFormat pattern where "hh" is the zero-padded 1–12 hour and "a" the AM/PM marker,
     * so 14:05 renders as "02:05 PM" under an English locale.
     */
    public static final String x12_HOURS = "hh:mm a";
    /**
     * "HH" is the zero-padded 0–23 hour, so the same moment renders as "14:05" with no marker.
     */
    public static final String x24_HOURS = "HH:mm";

    // Custom Activity codes
    public static final int SEARCH_REQUEST = 100;
    /**
     * Request codes run consecutively from 100 to 108 with no repeats, so a result handler can
     * switch on them; a new code must take an unused value. Codes 100 to 104 are also the only
     * inputs that the two translateDeepLinkType methods map to names.
     */
    public static final int RIDE_REQUEST = 101;
    public static final int UPDATE_TRAVEL_PREF = 102;
    public static final int VERIFY_CORPORATE_EMAIL = 103;
    public static final int SIGNUP = 104;
    public static final int VIEW_STATEMENTS = 105;
    public static final int RIDE_WITH_ME = 106;
    public static final int RESET_PASSWORD = 107;
    public static final int REFER_AND_EARN = 108;

    //Display markers constants
    public static final String DEST_LAT = "destLat";
    /**
     * The DEST_* keys mirror the SRC_* keys below field for field, so source and destination can
     * share one bundle without clashing; the longitude values end in "Long" although the constant
     * names end in LNG.
     */
    public static final String DEST_LNG = "destLong";
    public static final String DEST_ADDRESS = "destAddress";
    public static final String DEST_ADD = "destAdd";
    public static final String DEST_CITY = "destCity";
    public static final String DEST_COUNTRY = "destCountry";

    public static final String SRC_LAT = "srcLat";
    public static final String SRC_LNG = "srcLong";
    public static final String SRC_ADDRESS = "srcAddress";
    public static final String SRC_ADD = "srcAdd";
    public static final String SRC_CITY = "srcCity";
    public static final String SRC_COUNTRY = "srcCountry";

    // Permission types
    @Retention(RetentionPolicy.SOURCE)
    public @interface PermissionTypes {}

    /**
     * Three consecutive, distinct request codes, one per permission group, so a permission result
     * can be matched back to the request that produced it.
     */
    public static final int PERMISSION_LOCATION = 3421510;
    public static final int PERMISSION_SMS = 3421511;
    public static final int PERMISSION_STORAGE = 3421512;

    // Bitmap cache types
    @Retention(RetentionPolicy.SOURCE)
    public @interface BitmapCacheTypes {}


    // User Types
    @Retention(RetentionPolicy.SOURCE)
    public @interface UserTypes {}

    // Search Value constants
    public static final String SEARCH_DRIVE_LIST = "search_drive_list";
    /**
     * Paired with SEARCH_DRIVE_LIST: one key carries the result list and this one the chosen index
     * into it.
     */
    public static final String SEARCH_DRIVE_SELECTED_POSITION = "search_drive_selected_position";

    public static final String USER_STATUS = "userStatus";
    /**
     * Upper-case value; a String.equals comparison against it is case-sensitive, so "verified"
     * would not match.
     */
    public static final String USER_STATUS_VERIFIED = "VERIFIED";

    public static final String DEST_ACTUAL_LAT = "destActualLat";
    public static final String DEST_ACTUAL_LNG = "destActualLng";
    public static final String DEST_NEAR_LAT = "destNearLat";
    public static final String DEST_NEAR_LNG = "destNearLng";

    public static final String SRC_ACTUAL_LAT = "srcActualLat";
    public static final String SRC_ACTUAL_LNG = "srcActualLng";
    public static final String SRC_NEAR_LAT = "srcNearLat";
    public static final String SRC_NEAR_LNG = "srcNearLng";

    public static final String SEARCH_OFFSET = "offset";

    //Local broadcast action values.
    @Retention(RetentionPolicy.SOURCE)
    public @interface LocalBroadcastActions {}

    /**
     * Together with the status codes 10 to 21 below and the validation codes 14, 15 and 35 to 37,
     * these action codes cover 10 to 29 and 35 to 37 with no value used twice, so one int can
     * carry any of them unambiguously.
     */
    public static final int ACTION_INCOMING_CHAT = 20;
    public static final int ACTION_PENDING_NOTIFICATIONS = 22;
    public static final int ACTION_OPEN_CHAT_POPUPWINDOW = 23;
    public static final int ACTION_REGISTRATION_DONE = 24;
    public static final int ACTION_QBSIGNIN_DONE = 25;
    public static final int ACTION_CHAT_MESSAGES_DOWNLOADED = 26;
    public static final int ACTION_LOGOUT = 27;
    public static final int NETWORK_TIMEOUT = 28;
    public static final int ACTION_INCOMING_FIRECHAT = 29;

    public static final int PROFILE_PICTURE_CHANGED = 10;
    public static final int PROFILE_PICTURE_DOWNLOADED = 11;
    public static final int NETWORK_LOST = 12;
    public static final int NETWORK_CONNECTED = 13;
    public static final int LOCATION_PERMISSION_GRANTED = 16;
    public static final int LOCATION_SERVICES_UP = 17;
    public static final int LOCATION_OBJECT = 18;
    public static final int LOCATION_NOT_FOUND = 19;
    public static final int UPLOADING_ID_CARD = 21;
    public static final int INVALID_PARAMS = 37;

    //Payment and transaction identifiers
    @Retention(RetentionPolicy.SOURCE)
    public @interface PaymentErrorCodes {}

    /**
     * Zero marks success and the failure codes sit at 124 to 126; the PID_* wallet identifiers 240
     * and 242 lie outside that range.
     */
    public static final int PAYMENT_SUCCESS = 0;
    public static final int PAYMENT_FAILED_AUTHENTICATION_ERROR = 125;
    public static final int PAYMENT_FAILED_GENERIC_EXCEPTION = 126;
    public static final int PAYMENT_CANCELLED_DEVELOPER = 124;
    public static final int PID_WALLET = 240;
    public static final int PID_WALLET_PERSIST_PAYMENT = 242;


    // Bank accounts constants
    public static final int MAX_BANK_ACCOUNTS = 2;
    // Max favorite addresses and history add/display limit
    public static final int MAX_FAV_AND_HISTORY_ITEMS = 10;


    // Server Validation constants
    public static final int NETWORK_FAILURE = 35;
    public static final int SERVER_ERROR = 36;
    public static final int FAILED_TOO_MANY_TIMES = 14;
    public static final int WEBSERVICE_SUCESS = 1;
    /**
     * Both WEBSERVICE_SUCESS and SERVER_RESPONSE_OK equal 1, so a result compared against either
     * constant gives the same answer.
     */
    public static final int SERVER_RESPONSE_OK = 1;
    public static final int ID_CARD_UPLOADED = 15;

    public static final String ID_CARD_PAYLOAD = "idcardImgFile";
    public static final String VEHICLE_IMAGE_FILE = "vehicleImgFile";
    public static final String ID_CARD_FILE = "idcardFile";
    public static final String ID_CARD_TYPE = "idCardType";
    public static final String EDIT_PROFILE_TYPE_IMG_CACHE = "edit_profile_type";
    public static final String VIEW_PROFILE_IMG_CACHE = "profile_type";
    public static final String MENU_TYPE_IMG_CACHE = "menu_type";
    public static final String LOCALE_STR = "localeStr";
    /**
     * "d" is the unpadded day of month and "MMMM" the full month name; the comma and space are
     * literal text.
     */
    public static final String SHORT_DATE = "d, MMMM";
    /**
     * Two-digit day, abbreviated month name and two-digit year, separated by spaces.
     */
    public static final String DATE_FORMAT_LITERAL = "dd MMM yy";
    public static final String ZIFY_SMS_NUMBER = "ZIFY";
    public static final String SERVER_DATE_FORMAT = "MMM d, yyyy";
    public static final String SERVER_DATE_TIME_FORMAT = "yyyy/MM/dd HH:mm:ss";
    /**
     * The quoted 'T' is a literal separator, and "ZZ" in SimpleDateFormat emits an RFC 822 offset
     * such as "+0000" with no colon.
     */
    public static final String SERVER_v2_ISO_FORMAT_DATETIME = "yyyy-MM-dd'T'HH:mm:ssZZ";
    public static final String CLIENT_DATE_TIME_FORMAT = "MMM dd";

    // Time formats invariant of local
    public static final String TIME_24_HOUR_FORMAT = "dd MM yyyy k:mm:s";
    /**
     * The pattern above uses "k", the 1–24 hour, so midnight prints as 24. This one uses unpadded
     * "m" and "s", so 14:05:07 prints its time part as "2:5:7 PM".
     */
    public static final String TIME_12_HOUR_FORMAT = "MMM d, yyyy h:m:s a";
    /**
     * Time of day only, with no date part, for example "14:05:00".
     */
    public static final String TRAVEL_PREF_SERVERDATEFORMAT = "HH:mm:ss";

    /**
     * Copied from LocaleZify.IN when this class initializes; because LocaleZify.IN is not final,
     * assigning it later leaves USER_LOCAL unchanged.
     */
    public static final String USER_LOCAL = LocaleZify.IN;
    /**
     * LatLngBounds takes the southwest corner first and the northeast corner second; here the
     * first point has the smaller latitude and longitude.
     */
    public static final LatLngBounds HYDERABAD_BOUNDS = new LatLngBounds(new LatLng(17.262944, 78.388139), new LatLng(17.579028, 78.570083));
    /**
     * Template for String.format with two arguments; String.format(SERVER_v2_ISO_COUNTRY_DATETIME,
     * "a", "b") yields "a[b]".
     */
    public static final String SERVER_v2_ISO_COUNTRY_DATETIME = "%s[%s]";

    public static final String DRIVER_ID = "driverId";
    public static final String ROUTE_ID = "routeId";
    public static final String START_LAT = "startLat";
    /**
     * As with SRC_LNG and DEST_LNG, the longitude key values are spelled "startLong" and
     * "endLong".
     */
    public static final String START_LNG = "startLong";
    public static final String END_LAT = "endLat";
    public static final String END_LNG = "endLong";
    public static final String SEARCH_DEPARTURE_TIME = "departureTime";
    public static final String SEARCH_START_TIME = "startTime";
    public static final String SEARCH_END_TIME = "endTime";
    /**
     * Seat count key; MAX_SEAT_ALLOWED caps this at 4, and DEFAULT_NO_SEATS_SEARCH supplies 1 for
     * searches.
     */
    public static final String NUM_SEATS = "numOfSeats";
    public static final String ENCODED_POLYLINE = "encodedPolylineStr";

    public static final String USER_FULL_NAME = "userName";
    public static final String RIDE_REQUEST_STATUS = "ride_request_status";

    // Server JSON Response Keys
    public static final String JSON_MESSAGE = "message";
    public static final int DEFAULT_SESSION_ID = 4461108;
    public static final String USER_FIRST_NAME = "firstName";
    public static final String USER_LAST_NAME = "lastName";
    public static final String USER_OBJECT_JSON = "user";
    public static final String USER_DOCS_JSON_OBJ = "userDocs";
    public static final String USER_ISD_CODE = "isdCode";
    public static final String USER_MOBILE = "mobile";
    /**
     * JSON_MESSAGE reads the text of a response and this key its code, so a response can carry
     * both.
     */
    public static final String JSON_MESSAGE_CODE = "messageCode";
    public static final String CITY = "city";
    public static final String PAYMENT_FAILURE_CODE = "failureCode";
    public static final String PAYMENT_FAILURE_REASON = "failureDescription";
    public static final String RIDE_ID = "rideId";
    public static final String STRIPE_PAYMENT_TOKEN = "stripeToken";
    public static final String RAZOR_PAYMENT_ID = "paymentId";
    /**
     * RIDE_ID and DRIVE_ID are separate keys, "rideId" and "driveId", for the rider's and the
     * driver's side of a trip.
     */
    public static final String DRIVE_ID = "driveId";
    public static final String PROFILE_IMG_URL = "profileImgUrl";
    public static final String ZIFY_TRANSACTION_ID = "zifyPaymentRefId";
    public static final String BANK_DETAIL_ID = "bankDetailId";
    public static final String SESSION_ID = "sessionId";
    public static final String USER_ID = "userId";

    // Referral Codes param
    public static final String REFERRAL_PARENT_USER_ID = "referral_parent_user_id";
    /**
     * Referral keys use snake_case values, unlike the camelCase JSON keys elsewhere in this class.
     */
    public static final String REFERRAL_PARENT_COUNTRY_CODE = "referral_parent_country_code";
    public static final String REFEREE_CHILD_USER_ID = "referee_child_user_id";
    public static final String REFEREE_CHILD_COUNTRY_CODE = "referee_child_country_code";

    //Referral Request params
    public static final String REFER_USER_ID = "user_id";
    /**
     * REFER_USER_ID holds "user_id", a different key value from USER_ID's "userId".
     */
    public static final String REFER_COUNTRY_CODE = "country_code";
    public static final String REFER_LANGUAGE = "lang";

    //Referral event types
    public static final int REFERRAL_EVENT_TP_COMPLETE = 2;

    public static final String USER_TOKEN = "userToken";
    public static final String CHANNELID = "channelId";
    /**
     * These values contain spaces and capitals. USER_MODE here is "User Mode", distinct from the
     * RIDER and DRIVER values in USER_MODE_RIDER_TP and USER_MODE_DRIVER_TP.
     */
    public static final String USER_COMPANY_EMAIL = "Company Email";
    public static final String USER_COMPANY_NAME = "Company Name";
    public static final String USER_PROFILE_STATUS = "Profile Status";
    public static final String USER_DOCUMENT_STATUS = "Document Status";
    public static final String USER_MODE = "User Mode";
    public static final String PENDING_NOTIFICATION_KEY = "pending_notifications";

    public static final String EMAIL_TYPE_WITHDRAWL = "WITHDRAWL";
    public static final String EMAIL_TYPE_REDEEM = "REDEEM";
    public static final String DRIVE_STARTED = "Drive Started";
    public static final String DRIVE_COMPLETED = "Drive completed";
    public static final String PUSH_RECEIVED = "Push Received";
    public static final String PUSH_OPENED = "Push Opened";


    // User Login mode values
    public static final String LOGIN_MODE_EMAIL = "email";
    /**
     * Login mode values are short lowercase tokens stored under the LOGIN_MODE key.
     */
    public static final String LOGIN_MODE_FACEBOOK = "fb";

    // HTTP Request params
    public static final String CONTENT_TYPE_PLAIN_TEXT = "text/plain";
    public static final String CONTENT_TYPE_MULTIPART = "multipart/form-data";

    // Server response parsing JSON values
    public static final String EMAILID = "emailid";
    /**
     * EMAILID ("emailid") and EMAIL_ID ("userEmail") differ despite their names, so pick by the
     * key value each payload uses.
     */
    public static final String EMAIL_ID = "userEmail";
    public static final String PASSWORD = "userPswd";
    public static final String LOGIN_MODE = "loginMode";
    public static final String NEW_PASSWORD = "newPswd";
    public static final String FNAME = "fname";
    public static final String LNAME = "lname";
    public static final String GENDER = "gender";
    // File Constants
    public static final String RINGTONE_FOLDER = "ringtone";

    public static final String APP_VERSION = "app_version";

    //Ride Display constants
    public static final String USER_MODE_RIDER_TP = "RIDER";
    /**
     * Role values are upper case; an exact equals check against them is case-sensitive.
     */
    public static final String USER_MODE_DRIVER_TP = "DRIVER";

    // New drive constants
    public static final String CHANNEL_ID_CONSTANT = "ANDROID_APP";
    public static final int MAX_SEAT_ALLOWED = 4;


    public static final String VEHICLE_DETAILS_INTENT_KEY = "userVehicleDetail";

    public static final String COST_TO_RIDE = "costToRider";

    //ID Card constants
    public static final String IDCARD_TYPE_IMG_CACHE = "id_card";
    public static final String VEHICLE_DETAILS_TYPE_IMG_CACHE = "vehicle_details";
    public static final String MOBILE_VERIFIED = "mobileVerified";
    public static final String USER_PROFILE_COMPLETENESS = "profileCompleteness";
    public static final String FB_PROFILE_ID = "fbProfileId";
    /**
     * Negative, like FBLOGIN_EMAIL_ALREADY_EXISTS at -6, so neither can collide with the
     * non-negative success and error codes above.
     */
    public static final int FB_ALREADY_EXISTS = -5;

    // Merchant Id constants
    /* This Merchant Id is constant throughout the app for native flows.
     */
    public static final String MERCHANT_ID_CONSTANT = "YOUR_MERCHANT_ID";

    /**
     * COUNTRYCODE ("countryCode") differs from REFER_COUNTRY_CODE ("country_code"), so each
     * request must use the key its payload expects.
     */
    public static final String COUNTRYCODE = "countryCode";


    //Merchant ID Value
    public static final String MERCHANT_ID = "merchantId";

    //User type values
    public static final String USER_TYPE_NORMAL = "normalUser";
    /**
     * User type values, normal and guest, compared as exact strings.
     */
    public static final String USER_TYPE_GUEST = "guestUser";

    //Facebook login constants
    public static final String FB_ACCESS_TOKEN = "fbaccesstoken";
    public static final int FBLOGIN_EMAIL_ALREADY_EXISTS = -6;

    //App Versioning flags
    public static final String IS_FORCE_UPDATE_REQUIRE = "is_force_update_require";
    public static final String IS_VERSION_UPDATE_AVAILABLE = "is_version_update_available";

    public static final String VERSION_UPDATE_DIALOG_TITLE = "version_update_dialog_title";
    /**
     * Key values for the update dialog text; the message key ends in "_android", unlike the title
     * key.
     */
    public static final String VERSION_UPDATE_DIALOG_MESSAGE = "version_update_dialog_message_android";

    /**
     * Android identifies a notification channel by this string, so a changed value creates a
     * separate channel instead of updating the existing one.
     */
    public static final String LOCATION_SERVICE_NOTIF_CHANNEL = "loc_service_channel_1";

    public static final String APP_LAUNCH_OFFERWALLS = "app_launch_offerwalls";


    //Default no. of seats user can sit in searched Drive.
    public static final int DEFAULT_NO_SEATS_SEARCH = 1;

    // Trip Transaction Details
    public static final String TRANSACT_ID = "transactionId";
    public static final String TRANSACT_POINTS = "zifyPoints";
    public static final String TRANSACT_TRAVEL_TYPE = "travelType";
    /**
     * The value is "TransactionType" with a capital T, unlike the lower camelCase keys beside it.
     */
    public static final String TRANSACT_TYPE = "TransactionType";

    // Wallet Payment Constants
    public static final String IS_GLOBAL = "isGlobal";
    /**
     * IS_GLOBAL and IS_GLOBAL_PAYMENT are two distinct keys, "isGlobal" and "isGlobalPayment".
     */
    public static final String IS_GLOBAL_PAYMENT = "isGlobalPayment";

    //Eligible Wallet amount to withdraw.
    public static final float MINIMUM_ELIGIBLE_BALANCE_WITHDRAWAL = 500;

    // Redeem request constants
    public static final String REDEEM_AMOUNT = "redeemAmount";

    //Currency codes.
    public static class Currency {
        /**
         * These fields are public and not final, so any code can reassign them. The ISO 4217 codes
         * here match the literals that getLocale and the maps below test.
         */
        public static String IN = "INR";
        public static String US = "USD";

    }

    // User Locale implied by currency units.
    public static class LocaleZify {
        /**
         * Tags use the language_COUNTRY form that getLocale also returns, so "en_IN" here matches
         * getLocale("INR").
         */
        public static String IN = "en_IN";
        public static String US = "en_US";

    }

    // Wallet JSON Response keys
    public static final String USER_RATING_MALE = "userRatingMale";
    public static final String USER_RATING_FEMALE = "userRatingFemale";
    public static final String WALLET_AVAILABLE_BALANCE = "availablePoints";
    /**
     * Same key value as WALLET_AVAILABLE_BALANCE, so both constants read the same
     * "availablePoints" field.
     */
    public static final String ACCOUNT_SUMMARY_AVAILABLE_BALANCE = "availablePoints";
    public static final String ACCOUNT_SUMMARY_DISTANCE_SHARED = "distanceTravelled";
    public static final String ACCOUNT_SUMMARY_TOTAL_RIDES = "totalRides";
    public static final String ACCOUNT_SUMMARY_DISTANCE_OFFERED = "distanceOffered";
    public static final String ACCOUNT_SUMMARY_TOTAL_DRIVES = "totalDrives";

    // PAYMENT REDEEM TYPE
    public enum RedeemTypes {
        /**
         * Each constant carries an explicit code that matches its ordinal, 0 to 3, but getValue
         * reads the stored field. Reordering the constants would therefore not change the codes;
         * PETRO_CARD.getValue() stays 3.
         */
        PAYTM(0), BANK_ACC(1), ZIFY_CASH(2), PETRO_CARD(3);

        private final int value;

        RedeemTypes(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }


    /**
     * Arrays.asList is wrapped in a new ArrayList so the list can grow or shrink. Entries are
     * lower case, and contains uses String.equals, so contains("Male") is false.
     */
    public static final ArrayList<String> GENDERS_TO_COMPARE = new ArrayList<>(Arrays.asList(new String[]{"male",
            "female", "other"}));
    public static final String VEHICLE_IMG_SMALL_IMG_CACHE = "vehicle_small";


    // Global Payment Constants.
    public static final String LR_ENABLEED_COUNTRIES = "lr_enabled_countries";
    public static final String LOGIN_USERNAME = "LOGIN_USERNAME";

    // Wait time in milliseconds.
    public static final long WAIT_TIME_MILLI = 30000;
    /**
     * Cache name string, alongside the other cache keys such as the *_IMG_CACHE values above.
     */
    public static final String HTTP_IMAGE_CACHE = "http_image_cache";


    //Recharge JSON Response keys
    public static final String RECHARGE_HISTORY_ARRAY = "paymentHistory";
    public static final String RECHARGE_TIMESTAMP = "createdOn";
    public static final String RECHARGE_AMOUNT = "amount";
    /**
     * RECHARGE_AMOUNT ("amount") and RECHARGE_AMT_PAID ("amountPaid") are separate fields of one
     * recharge history entry.
     */
    public static final String RECHARGE_AMT_PAID = "amountPaid";
    public static final String RECHARGE_CURRENCY = "currency";
    public static final String RECHARGE_STATUS = "pgTransactionStatus";


    public static final String HAS_COME_FROM_WALLET = "hasComeFromWallet";

    //Transaction History JSON Response keys
    public static final String TRANSACTION_HISTORY_ARRAY = "transactionHistory";
    /**
     * The QB_* keys name the chat account fields: user name, password, user id, first and last
     * name, and picture URL.
     */
    public static final String QB_USERNAME = "qbUserName";
    public static final String QB_USERPSWD = "qbChatPswd";
    public static final String QB_USERID = "qbChatUserId";
    public static final String QB_FIRSTNAME = "qbFirstName";
    public static final String QB_LASTNAME = "qbLastName";

    public static final String QB_PROFILE_PIC_URL = "qbProfilePicUrl";


    //Referral flow parameter keys
    public static final String DEEP_LINK_PARAM_PROMOCODE = "promocode";

    public static final String DEEP_LINK_TYPE_KEY = "deepLinkType";
    public static final String APP_LINK_TO_MARKET = "market://details?id=com.braraNia";
    public static final String BROADCAST_ACTION = "com.braraNia.BROADCAST_ACTION";
    /**
     * The action and extra names are prefixed with the app package so they do not clash with
     * intents from other apps.
     */
    public static final String BROADCAST_EXTRA_DATA = "com.braraNia.BROADCAST_EXTRA_DATA";

    //Broadcast intent extra string
    public static final String BROADCAST_ACTION_TYPE = "com.braraNia.BROADCAST_ACTION_TYPE";

    /**
     * Keys for the current drive and ride owner caches, and for the country and globalization
     * caches below.
     */
    public static final String CURR_DRIVE_OWNERS = "curr_drive";
    public static final String CURR_RIDE_OWNERS = "curr_ride";
    public static final String GLOBALIZATION_KEY = "globalization_key_cache";
    public static final String COUNTRY_LIST = "country_list";

    /**
     * Double-brace initialization builds an anonymous HashMap subclass holding three entries.
     * Lookup is by exact upper-case code, so "USD" gives "$", while an absent code such as "RUB"
     * gives null.
     */
    public static final HashMap<String, String> currencyUnicode = new HashMap<String, String>(4) {{
        put("INR", "\u20B9");
        put("EUR", "\u20AC");
        put("USD", "$");
    }};

    /**
     * Builds a fresh map on every call, so a caller may modify the returned map without affecting
     * later calls. There are 35 entries, and each key keeps its leading plus sign.
     */
    public static HashMap<String, String> getIsdCountryMap() {
        HashMap<String, String> hmap = new HashMap<>();

        // Every key below is unique, so no later put overwrites an earlier one; "+1" maps only to
        // "USA".
        hmap.put("+43", "Austria");
        hmap.put("+32", "Belgium");
        hmap.put("+359", "Bulgaria");
        hmap.put("+385", "Croatia");
        hmap.put("+357", "Cyprus");
        hmap.put("+420", "Czech Republic");
        hmap.put("+45", "Denmark");
        hmap.put("+372", "Estonia");
        hmap.put("+358", "Finland");
        hmap.put("+33", "France");
        hmap.put("+49", "Germany");
        hmap.put("+30", "Greece");
        hmap.put("+36", "Hungary");
        hmap.put("+91", "India");
        hmap.put("+353", "Ireland");
        hmap.put("+39", "Italy");
        hmap.put("+371", "Latvia");
        hmap.put("+370", "Lithuania");
        hmap.put("+352", "Luxembourg");
        hmap.put("+356", "Malta");
        hmap.put("+377", "Monaco");
        hmap.put("+31", "Netherlands");
        hmap.put("+47", "Norway");
        hmap.put("+48", "Poland");
        hmap.put("+351", "Portugal");
        hmap.put("+40", "Romania");
        hmap.put("+7", "Russia");
        hmap.put("+421", "Slovakia");
        hmap.put("+386", "Slovenia");
        hmap.put("+34", "Spain");
        hmap.put("+46", "Sweden");
        hmap.put("+41", "Switzerland");
        hmap.put("+1", "USA");
        hmap.put("+44", "United Kingdom");
        hmap.put("+379", "Vatican City");

        return hmap;
    }

    /**
     * Rebuilds the whole map for each lookup. "+91" returns "India", while "91" returns null
     * because it lacks the plus sign, and null returns null because the map has no null key.
     */
    public static String getCountryNames(String countryIsd){
        return getIsdCountryMap().get(countryIsd);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, and both return "de_DE". Matching is
     * case-sensitive, so "inr" also returns "de_DE". "RUB" returns "ru_RU", a tag with no
     * LocaleZify entry.
     */
    public static String getLocale(String userCurrency) {
        if (!TextUtils.isEmpty(userCurrency)) {
            if (userCurrency.equals("INR")) return "en_IN";
            if (userCurrency.equals("USD")) return "en_US";
            if (userCurrency.equals("RUB")) return "ru_RU";
        }
        return "de_DE";
    }

    /**
     * Locale.US fixes the month names and AM/PM marker in English whatever the device locale is;
     * this single instance is shared by all callers.
     */
    public static final SimpleDateFormat TIME_STAMP_FORMAT = new SimpleDateFormat(ZifyConstants.TIME_12_HOUR_FORMAT, Locale.US);

    /**
     * "USD" maps to "MILES" in upper case while the others map to lower-case "km"; a code not
     * listed, such as "GBP", returns null.
     */
    public static final HashMap<String, String> DISTANCE_UNITS_MAP = new HashMap<String, String>(4) {{
        put("INR", "km");
        put("EUR", "km");
        put("RUB", "km");
        put("USD", "MILES");
    }};

    /**
     * Maps request codes 100 to 104 to names, with SIGNUP becoming "NEW_SIGNUP". Every other int,
     * including 105 to 108, falls through to "deeplink" with a lower-case l.
     */
    public static String translateDeepLinkType(int notifType) {
        switch (notifType) {
            case SEARCH_REQUEST:
                return "SEARCH_REQUEST";
            case RIDE_REQUEST:
                return "RIDE_REQUEST";
            case UPDATE_TRAVEL_PREF:
                return "UPDATE_TRAVEL_PREF";

            case VERIFY_CORPORATE_EMAIL:
                return "VERIFY_CORPORATE_EMAIL";

            case SIGNUP:
                return "NEW_SIGNUP";

        }

        return "deeplink";
    }

    /**
     * Shares its cases with translateDeepLinkType, but two results differ. 102 gives
     * "UPDATE_TRAVEL_PREFERENCES", and unmatched codes such as 106 give "deepLink" with a capital
     * L, so the two methods are not interchangeable.
     */
    public static String translateDeepLinkTypes(int deepLinkType) {
        switch (deepLinkType) {
            case SEARCH_REQUEST:
                return "SEARCH_REQUEST";
            case RIDE_REQUEST:
                return "RIDE_REQUEST";
            case UPDATE_TRAVEL_PREF:
                return "UPDATE_TRAVEL_PREFERENCES";

            case VERIFY_CORPORATE_EMAIL:
                return "VERIFY_CORPORATE_EMAIL";

            case SIGNUP:
                return "NEW_SIGNUP";

        }

        return "deepLink";
    }

    /**
     * Key value "otp", kept as a flat constant outside the nested groups.
     */
    public static final String OTP_VAL = "otp";

    /**
     * Holds only the current drive key, reached as DriveRideConstants.CURRENT_DRIVE.
     */
    public static class DriveRideConstants {
        public static final String CURRENT_DRIVE = "currentDrive";
    }

}
