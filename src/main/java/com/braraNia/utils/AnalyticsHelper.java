/*
 * Static entry points that forward app events to Firebase Analytics, and user profiles and custom
 * events to MoEHelper. Each method wraps its calls in a catch, so exceptions are caught rather
 * than reaching the caller. logEvent maps an Events value plus positional string arguments onto a
 * Firebase event name and a bundle of parameters. It creates the Firebase instance on its first
 * call and reuses it afterwards. initializeMoEngageWithUserLogin copies a User's fields into the
 * MoEHelper profile, and logMoengageEvent sends a named event with an optional payload. The nested
 * classes hold the event and parameter names these calls use.
 */
package com.braraNia.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.PayloadBuilder;
import com.braraNia.backend.model.User;

import static com.braraNia.utils.LogUtils.LOGE;

public final class AnalyticsHelper {
    /**
     * Created lazily from the first logEvent call's context and kept for the life of the process;
     * the MoEHelper methods never touch it.
     */
    private static FirebaseAnalytics firebaseAnalytics;

    public static final String LOGIN_ITEM_NAME = "Login_Mode";
    public static final String LOGIN_MODE_EMAIL = "loginemail";
    public static final String LOGIN_MODE_FB = "loginfb";
    /**
     * Recorded as the item name of the logout event in logEvent.
     */
    public static final String LOGOUT = "logout";

    /**
     * params are read by position, and their count depends on the event. SEARCH_ORIGIN,
     * PUSH_RECEIVED, RIDE_REQUEST, PAYMENT_COMPLETED and WALLET_WITHDRAW take two.
     * LOGIN_WITH_MODE, DEEP_LINK_HIT, PUSH_OPENED, NETWORK and DRIVE_STATUS take one, and the rest
     * take none. Extra values are ignored. Too few throw ArrayIndexOutOfBoundsException, which the
     * outer catch logs, so the event is dropped.
     */
    public static void logEvent(Context context, Events events, String... params) {
        try {
            if (firebaseAnalytics == null)
                firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            // One bundle is shared by most cases; SEARCH_ORIGIN and DEEP_LINK_HIT build their own
            // and leave this one unused.
            Bundle bundle = new Bundle();
            String loginMode;
            // Each Events constant has its own case. A null events value throws in the switch and
            // ends up in the catch.
            switch (events) {
                case LOGIN_WITH_MODE:
                    loginMode = params[0];
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, loginMode);
                    firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
                    break;
                case SEARCH_ORIGIN:
                    String sourceLat = params[0];
                    String sourceLng = params[1];
                    Bundle eventBundle = new Bundle();
                    // Joins the two arguments into one string, so "12.9" and "77.6" become
                    // "12.9,77.6". It is logged under an event named "search" rather than a
                    // CustomEvent constant.
                    eventBundle.putString("origin", sourceLat + "," + sourceLng);
                    firebaseAnalytics.logEvent("search", eventBundle);
                    break;
                case DEEP_LINK_HIT:
                    String deepLinkHitType = params[0];
                    Bundle deepLinkEvt = new Bundle();
                    deepLinkEvt.putString(AnalyticsHelper.CustomParam.DEEP_LINK_HIT_TYPE, deepLinkHitType);
                    firebaseAnalytics.logEvent(AnalyticsHelper.CustomEvent.DEEP_LINK_CUSTOM_EVT, deepLinkEvt);
                    break;
                case LOGOUT:
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, AnalyticsHelper.LOGOUT);
                    firebaseAnalytics.logEvent(AnalyticsHelper.CustomEvent.LOGOUT, bundle);
                    break;
                case PUSH_RECEIVED:
                    String pushEvt = params[0];
                    String pushReceivedAt = params[1];
                    bundle.putString(CustomParam.PUSH_TYPE, pushEvt);
                    bundle.putString(CustomParam.PUSH_RECEIVED_AT, pushReceivedAt);
                    firebaseAnalytics.logEvent(CustomEvent.PUSH_RECEIVED, bundle);
                    break;
                case PUSH_OPENED:
                    String push = params[0];
                    bundle.putString(CustomParam.PUSH_TYPE, push);
                    firebaseAnalytics.logEvent(CustomEvent.PUSH_OPENED, bundle);
                    break;
                case NETWORK:
                    String networkType = params[0];
                    bundle.putString(CustomParam.NETWORK_STATUS, networkType);
                    firebaseAnalytics.logEvent(CustomEvent.NETWORK, bundle);
                    break;
                case RIDE_REQUEST:
                    String rideReqAction = params[0];
                    String reqReceivedAt = params[1];
                    bundle.putString(CustomParam.RIDE_REQUEST_ACTION, rideReqAction);
                    // Uses the same PUSH_RECEIVED_AT key as PUSH_RECEIVED, here holding the
                    // request's receive time.
                    bundle.putString(CustomParam.PUSH_RECEIVED_AT, reqReceivedAt);
                    firebaseAnalytics.logEvent(CustomEvent.RIDE_REQUEST, bundle);
                    break;
                case DRIVE_STATUS:
                    String driveStatus = params[0];
                    bundle.putString(CustomParam.DRIVE_STATUS, driveStatus);
                    firebaseAnalytics.logEvent(CustomEvent.DRIVE_STATUS, bundle);
                    break;
                case REFER_AND_EARN:
                    // Takes no arguments and logs the standard SHARE event with a fixed item id.
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "REFER AND EARN CLICKED");
                    firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, bundle);
                    break;
                case PAYMENT_COMPLETED:
                    String transactionAmount = params[0];
                    String currencyType = params[1];
                    // Integer.parseInt needs a whole number. "250" logs 250, while "250.50" or
                    // null throws, and the outer catch then skips the purchase event.
                    int amount = Integer.parseInt(transactionAmount);
                    bundle.putInt(FirebaseAnalytics.Param.VALUE, amount);
                    bundle.putString(FirebaseAnalytics.Param.CURRENCY, currencyType);
                    firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE, bundle);
                    break;
                case PAYMENT_FAILED:
                    // Takes no arguments and always records the status string FAILED.
                    bundle.putString(CustomParam.PAYMENT_STATUS, "FAILED");
                    firebaseAnalytics.logEvent(CustomEvent.PAYMENT_FAILED, bundle);
                    break;
                case WALLET_WITHDRAW:
                    String withDrawAmount = params[0];
                    String withdrawCurrencyType = params[1];
                    // Unlike PAYMENT_COMPLETED, the amount is stored as the raw string without
                    // parsing.
                    bundle.putString(FirebaseAnalytics.Param.VALUE, withDrawAmount);
                    bundle.putString(FirebaseAnalytics.Param.CURRENCY, withdrawCurrencyType);
                    firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE_REFUND, bundle);
                    break;
                case TRAVEL_PREFERENCES_SAVED:
                    bundle.putString(CustomParam.PREFERENCES_SAVED, "SAVED");
                    firebaseAnalytics.logEvent(CustomEvent.PREFERENCES_SAVED, bundle);
                    break;
                // RIDE_REQUEST_CHOOSECAROWNER and RIDE_REQUEST_FAV log the same event name; only
                // the parameter key tells them apart.
                case RIDE_REQUEST_CHOOSECAROWNER:
                    bundle.putString(CustomParam.RIDE_REQUEST_CHOOSECAROWNER, "SENT");
                    firebaseAnalytics.logEvent(CustomEvent.RIDE_REQUEST_SENT, bundle);
                    break;
                case RIDE_REQUEST_FAV:
                    bundle.putString(CustomParam.RIDE_REQUEST_FAV, "SENT");
                    firebaseAnalytics.logEvent(CustomEvent.RIDE_REQUEST_SENT, bundle);
                    break;

            }
        } catch (Throwable t) {
            // Catches Throwable, so errors from bad arguments or the analytics library, as well as
            // exceptions, are logged here and never propagate.
            LOGE(AnalyticsHelper.class.getSimpleName(), "Firebase crashed", t);
        }

    }

    /**
     * Sets MoEHelper's unique id, name, email, phone, gender and birth date from the user. It then
     * sets custom attributes for user mode, country, ISD code and company fields. The calls run in
     * order, so an exception stops the remaining ones and is discarded without logging.
     */
    public static void initializeMoEngageWithUserLogin(User user, Context context) {
        try {
            MoEHelper.getInstance(context).setUniqueId(user.getUserId());
            // Joins first and last name with a space; a null part appears as the text "null".
            MoEHelper.getInstance(context).setFullName(user.getFirstName() + " " + user.getLastName());
            MoEHelper.getInstance(context).setEmail(user.getEmailId());
            MoEHelper.getInstance(context).setNumber(user.getMobile());
            MoEHelper.getInstance(context).setGender(user.getGender());
            MoEHelper.getInstance(context).setBirthDate("01/01/1990");
            // Nested so that a failing travel-preferences lookup still records User Mode, as an
            // empty string, and the remaining attributes are still set.
            try {
                MoEHelper.getInstance(context).setUserAttribute("User Mode", user.getTravelPreferences().getUserMode());
            }catch (Exception e){
                MoEHelper.getInstance(context).setUserAttribute("User Mode", "");
            }
            MoEHelper.getInstance(context).setUserAttribute("countryCode", user.getCountry());
            MoEHelper.getInstance(context).setUserAttribute("isdCode", user.getIsdCode());
            MoEHelper.getInstance(context).setUserAttribute("Company Name",user.getCompanyName());
            MoEHelper.getInstance(context).setUserAttribute("Company Email",user.getCompanyEmail());
        } catch (Exception e) {

        }
    }

    /**
     * With a builder, its built payload is sent with the event; with null, only the event name is
     * tracked. Failures are logged, not rethrown.
     */
    public  static void logMoengageEvent(Context context, String custEvt, PayloadBuilder builder) {
        try {
            if (builder != null) {
                MoEHelper.getInstance(context).trackEvent(custEvt, builder.build());
            } else {
                MoEHelper.getInstance(context).trackEvent(custEvt);
            }
        } catch (Throwable t) {
            LOGE(AnalyticsHelper.class.getSimpleName(), "Moengage crashed", t);
        }


    }

    /**
     * Selects the case in logEvent; the argument count each constant needs is set out at logEvent.
     */
    public enum Events {LOGIN_WITH_MODE, DEEP_LINK_HIT, PUSH_RECEIVED, PUSH_OPENED, TRAVEL_PREFERENCES_SAVED, PAYMENT_COMPLETED, PAYMENT_FAILED, LOGOUT, RIDE_REQUEST, SEARCH_ORIGIN, NETWORK, DRIVE_STATUS, REFER_AND_EARN, WALLET_WITHDRAW,RIDE_REQUEST_CHOOSECAROWNER,RIDE_REQUEST_FAV}

    /**
     * Firebase event names that logEvent sends when no FirebaseAnalytics.Event constant is used.
     */
    public static class CustomEvent {
        public static final String DEEP_LINK_CUSTOM_EVT = "deep_link_hit";
        public static final String PUSH_RECEIVED = "push_received";
        public static final String PUSH_OPENED = "push_opened";
        public static final String PREFERENCES_SAVED = "preferences_saved";
        public static final String PAYMENT_FAILED = "payment_failed";
        public static final String LOGOUT = "logout";
        public static final String RIDE_REQUEST = "ride_request";
        public static final String RIDE_REQUEST_SENT = "ride_request_sent";
        public static final String NETWORK = "network";
        public static final String DRIVE_STATUS = "drive_status";
        public static final String REFER_AND_EARN = "refer_and_earn";
    }

    /**
     * Bundle keys for the custom string parameters that logEvent attaches.
     */
    public static class CustomParam {
        public static final String PUSH_TYPE = "pushType";
        public static final String PUSH_RECEIVED_AT = "pushReceivedAt";
        public static final String PREFERENCES_SAVED = "preferencesSaved";
        public static final String PAYMENT_STATUS = "paymentFailed";
        public static final String RIDE_REQUEST_ACTION = "rideRequestAction";
        public static final String DEEP_LINK_HIT_TYPE = "deepLinkHitType";
        public static final String NETWORK_STATUS = "networkStatus";
        public static final String DRIVE_STATUS = "driveStatus";
        public static final String REFER_AND_EARN = "referAndEarn";
        public static final String RIDE_REQUEST_CHOOSECAROWNER = "rideRequestCarOwner";
        public static final String RIDE_REQUEST_FAV = "rideRequestFav";
    }

    /**
     * Event names for the custEvt argument of logMoengageEvent; each value equals its field name.
     */
    public static class MoengageCustomEvents {

        public static String USER_SIGN_UP_INIT = "USER_SIGN_UP_INIT";
        public static String USER_SIGN_UP_COMPLETED = "USER_SIGN_UP_COMPLETED";
        public static String TRAVEL_PREF_COMPLETED = "TRAVEL_PREF_COMPLETED";
        public static String RIDE_SEARCH_EVENT = "RIDE_SEARCH_EVENT";
        public static String USER_AUTO_LOGIN = "USER_AUTO_LOGIN";
        public static String USER_LOGIN = "USER_LOGIN";
        public static String RIDE_BOARD = "RIDE_BOARD";
        public static String REFER_YOUR_ORGANIZATION = "REFER_YOUR_ORGANIZATION";

        public static String RECHARGE_SUCCESS = "RECHARGE_SUCCESS";
        public static String RECHARGE_FAILED = "RECHARGE_FAILED";
        public static String WITHDRAWAL_REQUEST_INITIATED = "WITHDRAWAL_REQUEST_INITIATED";
        public static String WITHDRAWAL_PROCESS_COMPLETED = "WITHDRAWAL_PROCESS_COMPLETED";
        public static String MOBILE_VERIFIED = "MOBILE_VERIFIED";
        public static String PROFILE_PIC_UPLOADED = "PROFILE_PIC_UPLOADED";
        public static String ID_CARD_UPLOADED = "ID_CARD_UPLOADED";

        public static String DRIVE_START = "DRIVE_START";
        public static String DRIVE_COMPLETED = "DRIVE_COMPLETED";
        public static String DRIVE_DELETED = "DRIVE_DELETED";
        public static String RIDE_REQUEST = "RIDE_REQUEST";
        public static String RIDE_REQUEST_ACCEPT = "RIDE_REQUEST_ACCEPT";
        public static String RIDE_REQUEST_DECLINED = "RIDE_REQUEST_DECLINED";

        public static String RIDE_PRE_REQUEST = "RIDE_PRE_REQUEST";
        public static String RIDE_CANCELLED = "RIDE_CANCELLED";
        public static String RIDE_COMPLETED = "RIDE_COMPLETED";
        public static String RIDE_LOW_BALANCE_EVENT = "RIDE_LOW_BALANCE_EVENT";

        public static String REFEREE_JOINED = "REFEREE_JOINED";
        public static String REFER_INVITE = "REFER_INVITE";

        public static String LR_REDEEM_REQUEST_INITIATED = "LR_REDEEM_REQUEST_INITIATED";
        public static String LR_REDEEM_PROCESS_COMPLETED = "LR_REDEEM_PROCESS_COMPLETED";

        public static String RIDE_SEARCH_RESULTS_FOUND = "RIDE_SEARCH_RESULTS_FOUND";
        public static String RIDE_SEARCH_RESULTS_NOT_FOUND = "RIDE_SEARCH_RESULTS_NOT_FOUND";


    }

    /**
     * Attribute keys for the PayloadBuilder passed to logMoengageEvent.
     */
    public static class MoengageEventsAttribute {

        public static String FIRST_NAME = "first_name";
        public static String LAST_NAME = "last_name";
        public static String CAR_OWNER_FIRST_NAME = "CarOwner_Firstname";
        public static String CAR_OWNER_LAST_NAME = "CarOwner_Lastname";
        public static String RIDER_FIRST_NAME = "Rider_Firstname";
        public static String RIDER_LAST_NAME = "Rider_Lastname";
        public static String AMOUNT = "amount";
        public static String CURRENCY = "currency_type ";
        public static String REFERENCE_ID = "reference_id";
        public static String TRANSACTION_ID = "transaction_id";
        public static String REDEEM_COINS = "redeem_coins";
        public static String TIME_STAMP = "timestamp";
        public static String MEDIA_PLATFORM = "media_platform";
        public static String SOURCE_ADDRESS = "source_address";
        public static String ORGANISATION_NAME = "organisation_name";
        public static String DEST_ADDRESS = "destination_address";
        public static String SEARCH_DATE_TIME = "searchDateTime";
        public static String CITY = "city";
        public static String TRIP_TIME = "trip_Time";

    }


}
