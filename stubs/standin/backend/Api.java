// Stand-in for the app's REST backend: the endpoints, keyed by the relative paths of the app's
// Retrofit interfaces, each computing its answer from the Store. Every answer carries both
// messageCode/message and statusInfo{statusCode,messageKey,extraParams}; 1 means success.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer.Req;
import standin.backend.Store.Bank;
import standin.backend.Store.Drive;
import standin.backend.Store.Fav;
import standin.backend.Store.Payment;
import standin.backend.Store.Ride;
import standin.backend.Store.Route;
import standin.backend.Store.Txn;
import standin.backend.Store.User;

import static standin.backend.Store.m;
import static standin.backend.Store.nz;

final class Api {

    /** Ends a handler with a failure answer. */
    static final class Fail extends RuntimeException {
        final Map<String, Object> body;

        Fail(int code, String key, String message, String... extra) {
            super(message, null, false, false);
            body = fail(code, key, message, extra);
        }
    }

    interface Handler {
        Object run(Req q);
    }

    static final int PAGE = 20;
    static final int REFERRAL_COINS = 100;
    static final int COINS_PER_REDEEM_STEP = 500;

    private final Store st;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final List<String> byLength = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    Api(Store store) {
        st = store;
        // sign-up, login, verification
        routes.put("user/login.htm", this::login);
        routes.put("user/logout.htm", this::logout);
        routes.put("user/autoLogin.htm", this::autoLogin);
        routes.put("user/getForgotPswdOTP.htm", this::forgotPasswordOtp);
        routes.put("user/saveForgotPswd.htm", this::saveForgotPassword);
        routes.put("user/V2/checkfacebookuser", this::checkFacebookUser);
        routes.put("user/fbLoginWithoutRegister.htm", this::checkFacebookUser);
        routes.put("user/V2/signupwithemail", q -> signup(q, q.s("userEmail"), q.s("fname"), q.s("lname"), q.s("countrycode"), null));
        routes.put("user/V2/signupwithfacebook", q -> signup(q, q.s("userEmail"), q.s("fname"), q.s("lname"), q.s("countryCode"), q.s("fbProfileId")));
        routes.put("user/registerWithMultipart.htm", this::registerWithMultipart);
        routes.put("user/getVerifyMobileOTP.htm", this::mobileOtp);
        routes.put("user/verifyMobile.htm", this::verifyMobile);
        // profile, documents, preferences
        routes.put("user/updateUserProfileWithMultipart.htm", this::updateProfileMultipart);
        routes.put("user/updateVehicleDetailWithMultipart.htm", this::updateVehicleMultipart);
        routes.put("user/V2/updateprofile", this::updateProfile);
        routes.put("user/updateUserPrefs.htm", this::savePreferences);
        routes.put("user/saveUserPrefs.htm", this::savePreferences);
        routes.put("user/geo/saveTravelPreference", this::saveTravelPreference);
        routes.put("upload/profile", q -> upload(q, "profilePicFile"));
        routes.put("upload/vehicle", q -> upload(q, "vehicleImgFile"));
        routes.put("upload/idcard", q -> upload(q, "idcardFile"));
        // routes and drives
        routes.put("driver/getGlobalZifyRoutes.htm", this::routes);
        routes.put("user/geo/polyline", this::polyline);
        routes.put("user/geo/getNearestAvailablePoints", this::nearestPoints);
        routes.put("driver/V2/createManualDrive", this::createManualDrive);
        routes.put("driver/replaceglobaldrive.htm", this::replaceDrive);
        routes.put("driver/V3/drive", this::publishDriveRequest);
        routes.put("driver/V2/searchForDrives", q -> search(q, auth(q)));
        routes.put("driver/V2/getPaginatedDrives.htm", q -> search(q, auth(q)));
        routes.put("driver/getMatchedGlobalZifyUpcomingDrives.htm", q -> search(q, auth(q)));
        routes.put("guest/searchAvailableRides.htm", q -> search(q, null));
        routes.put("rider/V2/requestRide", this::requestRide);
        routes.put("driver/confirmRideRequest.htm", this::confirmRide);
        routes.put("driver/declineRide.htm", this::declineRide);
        routes.put("user/getNotifications.htm", this::notifications);
        routes.put("user/getCurrentTripNPendingRating.htm", this::currentTrip);
        routes.put("user/getTripsForPendingRatings.htm", this::pendingRatings);
        routes.put("driver/startRealTimeDrive.htm", this::startDrive);
        routes.put("driver/completeRealTimeGlobalDrive.htm", this::completeDrive);
        routes.put("rider/startRealTimeRide.htm", this::startRide);
        routes.put("rider/completeRealTimeRide.htm", this::completeRide);
        routes.put("driver/rateRiders.htm", this::rateRiders);
        routes.put("rider/rateDriver.htm", this::rateDriver);
        routes.put("driver/getUpcomingDrivesJson.htm", this::upcomingDrives);
        routes.put("rider/getUpcomingRidesJson.htm", this::upcomingRides);
        routes.put("rider/cancelRide.htm", this::cancelRide);
        routes.put("driver/cancelDrive.htm", this::cancelDrive);
        routes.put("user/subscribeFavDriver.htm", this::subscribeFavourite);
        routes.put("driver/getFavDrives.htm", this::favouriteDrives);
        routes.put("driver/V2/getRideWithMeDrive", this::rideWithMeDrive);
        routes.put("gen/getRideWithMeLink.htm", q -> ok("responseText",
                st.baseUrl + "ridewithme?deepLinkType=106&driveId=" + q.i("driveId") + "&driverId=" + q.i("driverId")));
        // wallet, payments, banks, rewards
        routes.put("rider/getRiderWallet.htm", this::wallet);
        routes.put("user/getTransactionHistory.htm", this::transactionHistory);
        routes.put("rider/getPaymentHistoryJson.htm", this::paymentHistory);
        routes.put("user/getGlobalRateCard.htm", this::rateCard);
        routes.put("zifyPayment/V2/genZifyRefIdNPersistRequestRazorPay", q -> paymentReference(q, "RAZORPAY"));
        routes.put("zifyPayment/V2/genZifyRefIdNPersistRequestStripePay", q -> paymentReference(q, "STRIPE"));
        routes.put("zifyPayment/V2/persistRazorPayPaymentResp", this::paymentResult);
        routes.put("zifyPayment/V2/chargeNPersistStripePayment", this::paymentResult);
        routes.put("zifyBank/addBankDetails.htm", this::addBank);
        routes.put("zifyBank/getSavedBankDetailList.htm", q -> ok("bankDetails", banksJson(auth(q))));
        routes.put("zifyBank/deleteSavedBankDetail.htm", this::deleteBank);
        routes.put("zifyBank/getRedemptionDetails.htm", q -> ok("redemptionDetails", redemptionJson(auth(q))));
        routes.put("zifyBank/registerRedeemRequest.htm", this::withdraw);
        routes.put("extras/getZifyCoinsDetails", q -> ok("lrDetails", lrJson(auth(q))));
        routes.put("referandearn/getLrDetails", q -> ok("lrDetails", lrJson(userById(q.i("user_id")))));
        routes.put("extras/redeemZifyCoins.htm", this::redeemCoins);
        // referrals
        routes.put("referandearn/getReferralLink", q -> ok("responseText",
                st.baseUrl + "referral?deepLinkType=108&userId=" + userById(q.i("user_id")).id + "&countryCode=" + q.s("country_code")));
        routes.put("referandearn/referralDashBoard", this::referralDashboard);
        routes.put("referandearn/saveReferralData", this::saveReferral);
        routes.put("referandearn/processReferralData", this::processReferral);
        // messages, calls, chat, push
        routes.put("email/generateMail", this::mail);
        routes.put("email/generateSOSMail", this::sosMail);
        routes.put("user/triggerZifyCall.htm", this::call);
        routes.put("user/saveQBChatUserInfo.htm", this::saveChatUser);
        routes.put("user/getQBUserDetail.htm", this::chatUsers);
        routes.put("user/fetchQBConvInfo.htm", this::conversation);
        routes.put("user/registerForChat.htm", q -> {
            User u = auth(q);
            return ok("chatDetail", m("userId", String.valueOf(u.id), "hostName", "127.0.0.1", "jabberId", "user" + u.id + "@127.0.0.1",
                    "jabberPswd", u.token, "port", "5222", "serviceName", "127.0.0.1"));
        });
        routes.put("user/getJabberUserDetail.htm", q -> ok("jabberUserDetail", m()));
        routes.put("zifyPush/registerForPushNotification.htm", this::registerPush);
        routes.put("push/enablePushNotification.htm", this::registerPush);
        routes.put("push/updatePushInfoWithUserId.htm", this::registerPush);
        routes.put("zifyPush/pushDeregistration.htm", this::deregisterPush);
        routes.put("fcm/send", this::fcmSend);
        // parking lots (no parking data is held)
        routes.put("zenpark/login.htm", q -> m("status", statusInfo(1, "success"), "token", "zp-" + newToken()));
        routes.put("zenpark/getParkingLotsbyZone.htm", q -> m("status", statusInfo(1, "success"), "parkingLots", List.of()));

        byLength.addAll(routes.keySet());
        byLength.sort(Comparator.comparingInt(String::length).reversed());
    }

    /** The endpoint a request path ends with, whatever base-URL prefix precedes it; null when none. */
    String endpointFor(String path) {
        for (String key : byLength) {
            if (path.endsWith("/" + key) || path.equals(key)) {
                return key;
            }
        }
        return null;
    }

    Object call(String endpoint, Req q) {
        return routes.get(endpoint).run(q);
    }

    // ---- answers ----

    static Map<String, Object> statusInfo(int code, String key, String... extra) {
        return m("statusCode", code, "messageKey", key, "extraParams", List.of(extra));
    }

    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> r = m("messageCode", 1, "message", "success", "statusInfo", statusInfo(1, "success"));
        r.putAll(m(kv));
        return r;
    }

    static Map<String, Object> fail(int code, String key, String message, String... extra) {
        return m("messageCode", code, "message", message, "statusInfo", statusInfo(code, key, extra));
    }

    private static void log(String line) {
        BackendServer.log(line);
    }

    private String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    private String newOtp() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    private void sms(User u, String text) {
        log("SMS to " + nz(u.isdCode) + " " + nz(u.mobile) + ": " + text);
    }

    private void push(User u, String text) {
        log("PUSH to user " + u.id + " (" + (u.pushTokens.isEmpty() ? "no device registered" : u.pushTokens.size() + " device(s)") + "): " + text);
    }

    private User auth(Req q) {
        User u = st.userByToken(q.s("userToken"));
        if (u == null) {
            throw new Fail(-10, "invalid_user_token", "Unknown or expired user token");
        }
        return u;
    }

    private User userById(int id) {
        User u = st.users.get(id);
        if (u == null) {
            throw new Fail(-1, "user_not_found", "No user " + id);
        }
        return u;
    }

    private Drive ownDrive(User u, int driveId) {
        Drive d = st.drives.get(driveId);
        if (d == null || d.driverId != u.id) {
            throw new Fail(-71, "no_drive_exists", "No drive " + driveId + " of this user");
        }
        return d;
    }

    private Ride ownRide(User u, int rideId) {
        Ride r = st.rides.get(rideId);
        if (r == null || r.riderId != u.id) {
            throw new Fail(-2, "no_ride_exists", "No ride " + rideId + " of this user");
        }
        return r;
    }

    // ---- sign-up, login, verification ----

    private Object login(Req q) {
        User u = st.userByEmail(q.s("userEmail"));
        if (u == null) {
            return fail(-1, "email_account_noexist", "No account uses this e-mail address");
        }
        if (nz(u.password).isEmpty()) {
            return fail(-5, "fb_account_exists", "This account signs in with Facebook");
        }
        if (!u.password.equals(q.s("userPswd"))) {
            return fail(0, "email_pwd_loginerror", "E-mail address and password do not match");
        }
        if (u.token == null) {
            u.token = newToken();
        }
        log("LOGIN user " + u.id + " <" + u.email + ">");
        return ok("user", st.userJson(u));
    }

    private Object logout(Req q) {
        User u = auth(q);
        u.token = null;
        log("LOGOUT user " + u.id);
        return ok();
    }

    private Object autoLogin(Req q) {
        return ok("user", st.userJson(auth(q)));
    }

    private Object forgotPasswordOtp(Req q) {
        User u = st.userByEmail(q.s("userEmail"));
        if (u == null) {
            return fail(-1, "email_account_noexist", "No account uses this e-mail address");
        }
        if (nz(u.password).isEmpty()) {
            return fail(-5, "fb_account_exists", "This account signs in with Facebook");
        }
        u.resetOtp = newOtp();
        sms(u, "your password reset code is " + u.resetOtp);
        return ok();
    }

    private Object saveForgotPassword(Req q) {
        User u = st.userByEmail(q.s("userEmail"));
        if (u == null) {
            return fail(-1, "email_account_noexist", "No account uses this e-mail address");
        }
        if (u.resetOtp == null || !u.resetOtp.equals(q.s("otp"))) {
            return fail(-50, "invalid_otp", "The code is not the one sent");
        }
        if (q.s("newPswd").isEmpty()) {
            return fail(-1, "password_empty", "The new password is empty");
        }
        u.password = q.s("newPswd");
        u.resetOtp = null;
        log("PASSWORD reset for user " + u.id);
        return ok();
    }

    private Object checkFacebookUser(Req q) {
        String fbId = q.s("fbProfileId");
        for (User u : st.users.values()) {
            if (!fbId.isEmpty() && fbId.equals(u.fbProfileId)) {
                if (u.token == null) {
                    u.token = newToken();
                }
                log("LOGIN user " + u.id + " with Facebook profile " + fbId);
                return ok("user", st.userJson(u));
            }
        }
        if (st.userByEmail(q.s("userEmail")) != null) {
            return fail(-54, "email_user_exists", "This e-mail address has an account without Facebook");
        }
        return fail(-55, "user_not_registered", "No account for this Facebook profile");
    }

    private Object signup(Req q, String email, String first, String last, String country, String fbId) {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return fail(-1, "valid_email", "Invalid e-mail address");
        }
        User existing = st.userByEmail(email);
        if (existing != null) {
            return "fb".equals(existing.loginMode) ? fail(-51, "fb_account_exists", "This e-mail address signs in with Facebook")
                    : fail(-52, "email_exist", "An account already uses this e-mail address");
        }
        User u = newUser(email, q.s("userPswd"), first, last, q.s("isdCode"), q.s("mobile"), country);
        u.gender = q.s("gender");
        u.promoCode = q.s("promoCode");
        if (!u.promoCode.isEmpty()) {
            log("PROMO code " + u.promoCode + " given by user " + u.id);
        }
        if (fbId != null) {
            // Signs in with Facebook only: what came as the password is the Facebook token.
            u.loginMode = "fb";
            u.fbProfileId = fbId;
            u.password = null;
        }
        if (q.i("verifiedByTrueCaller") == 1) {
            u.mobileVerified = 1;
        }
        return ok("user", st.userJson(u));
    }

    private User newUser(String email, String password, String first, String last, String isd, String mobile, String country) {
        User u = new User();
        u.id = st.newId();
        u.token = newToken();
        u.email = email.trim();
        u.password = password;
        u.firstName = first;
        u.lastName = last;
        u.mobile = mobile;
        u.loginMode = "email";
        u.country = countryOf(country, isd);
        u.isdCode = isd.isEmpty() ? (String) u.countryRow()[2] : isd;
        u.credits = Store.cost(u, null, Store.WELCOME_CREDIT_KM, 1);
        st.users.put(u.id, u);
        log("SIGNUP user " + u.id + " <" + u.email + "> " + u.isdCode + " " + nz(mobile) + ", country " + u.country
                + ", welcome credits " + u.credits + " " + u.countryRow()[3]);
        return u;
    }

    private static String countryOf(String iso, String isd) {
        for (Object[] c : Store.COUNTRIES) {
            if (c[0].equals(nz(iso).toUpperCase())) {
                return (String) c[0];
            }
        }
        for (Object[] c : Store.COUNTRIES) {
            if (c[2].equals(isd.startsWith("+") ? isd : "+" + isd)) {
                return (String) c[0];
            }
        }
        return nz(iso).isEmpty() ? "IN" : iso.toUpperCase();
    }

    private Object registerWithMultipart(Req q) {
        String email = q.s("userEmail");
        User existing = st.userByEmail(email);
        if (existing != null) {
            return "fb".equals(existing.loginMode) ? fail(-5, "fb_account_exists", "This e-mail address signs in with Facebook")
                    : fail(-52, "email_exist", "An account already uses this e-mail address");
        }
        if (!email.contains("@")) {
            return fail(-1, "valid_email", "Invalid e-mail address");
        }
        User u = newUser(email, q.s("userPswd"), q.s("firstName"), q.s("lastName"), q.s("isdCode"), q.s("mobile"), "");
        u.gender = q.s("gender");
        u.promoCode = q.s("promoCode");
        if ("fb".equals(q.s("loginMode"))) {
            u.loginMode = "fb";
        }
        Util.Part photo = q.files.get("profileImgFile");
        if (photo != null) {
            u.profileImgUrl = st.saveFile("profile", u.id, photo);
        }
        return ok("user", st.userJson(u));
    }

    private Object mobileOtp(Req q) {
        User u = auth(q);
        if (nz(u.mobile).isEmpty()) {
            return fail(-1, "error_mobile_number", "No mobile number on the account");
        }
        u.mobileOtp = newOtp();
        sms(u, "your verification code is " + u.mobileOtp);
        return ok();
    }

    private Object verifyMobile(Req q) {
        User u = auth(q);
        if (u.mobileOtp == null || !u.mobileOtp.equals(q.s("otp"))) {
            return fail(-50, "invalid_otp", "The code is not the one sent");
        }
        u.mobileVerified = 1;
        u.mobileOtp = null;
        log("MOBILE verified for user " + u.id + ": " + u.isdCode + " " + u.mobile);
        return ok();
    }

    // ---- profile, documents, preferences ----

    private Object updateProfileMultipart(Req q) {
        User u = auth(q);
        for (String k : new String[]{"bloodGroup", "emergencyContact", "companyName", "companyEmail", "gender", "dob"}) {
            if (q.p.containsKey(k)) {
                setField(u, k, q.s(k));
            }
        }
        Util.Part photo = q.files.get("userImgFile");
        if (photo != null) {
            u.profileImgUrl = st.saveFile("profile", u.id, photo);
        }
        return ok("user", st.userJson(u));
    }

    private Object updateVehicleMultipart(Req q) {
        User u = auth(q);
        for (String k : new String[]{"vehicleRegistrationNum", "vehicleInsuranceNum", "drivingLicenceNum", "vehicleModel"}) {
            if (q.p.containsKey(k)) {
                setField(u, k, q.s(k));
            }
        }
        Util.Part photo = q.files.get("vehicleImgFile");
        if (photo != null) {
            u.vehicleImgUrl = st.saveFile("vehicle", u.id, photo);
        }
        return ok("user", st.userJson(u));
    }

    private static void setField(User u, String key, String v) {
        switch (key) {
            case "firstName": u.firstName = v; break;
            case "lastName": u.lastName = v; break;
            case "isdCode": u.isdCode = v; break;
            case "gender": u.gender = v; break;
            case "bloodGroup": u.bloodGroup = v; break;
            case "emergencyContact": u.emergencyContact = v; break;
            case "companyName": u.companyName = v; break;
            case "companyEmail": u.companyEmail = v; break;
            case "city": u.city = v; break;
            case "pincode": u.pincode = v; break;
            case "dob": u.dob = v; break;
            case "profileImgUrl": u.profileImgUrl = v; break;
            case "vehicleRegistrationNum": u.vehicleRegistrationNum = v; break;
            case "vehicleInsuranceNum": u.vehicleInsuranceNum = v; break;
            case "drivingLicenceNum": u.drivingLicenceNum = v; break;
            case "vehicleModel": u.vehicleModel = v; break;
            case "vehicleImgUrl": u.vehicleImgUrl = v; break;
            case "idCardNum": u.idCardNum = v; break;
            case "idCardType": u.idCardType = v; break;
            default: break;
        }
    }

    /** JSON User body: every string field it carries replaces the stored one; a new mobile must be verified again. */
    private Object updateProfile(Req q) {
        User u = auth(q);
        JsonObject j = q.json == null ? new JsonObject() : q.json;
        for (String k : new String[]{"firstName", "lastName", "isdCode", "gender", "bloodGroup", "emergencyContact",
                "companyName", "companyEmail", "city", "pincode", "dob", "profileImgUrl"}) {
            if (j.has(k) && j.get(k).isJsonPrimitive()) {
                setField(u, k, j.get(k).getAsString());
            }
        }
        if (j.has("mobile") && j.get("mobile").isJsonPrimitive() && !j.get("mobile").getAsString().equals(u.mobile)) {
            u.mobile = j.get("mobile").getAsString();
            u.mobileVerified = 0;
            u.mobileOtp = null;
            log("MOBILE of user " + u.id + " changed to " + u.isdCode + " " + u.mobile + "; to be verified");
        }
        if (j.has("userDocs") && j.get("userDocs").isJsonObject()) {
            JsonObject docs = j.getAsJsonObject("userDocs");
            for (String k : new String[]{"vehicleRegistrationNum", "vehicleInsuranceNum", "drivingLicenceNum", "vehicleModel",
                    "vehicleImgUrl", "idCardNum", "idCardType"}) {
                if (docs.has(k) && docs.get(k).isJsonPrimitive()) {
                    setField(u, k, docs.get(k).getAsString());
                }
            }
        }
        if (j.has("userPreferences") && j.get("userPreferences").isJsonObject()) {
            u.prefs = j.getAsJsonObject("userPreferences");
        }
        return ok("user", st.userJson(u));
    }

    private Object savePreferences(Req q) {
        User u = auth(q);
        if (q.json == null || !q.json.has("userPreferences") || !q.json.get("userPreferences").isJsonObject()) {
            return fail(-1, "preferences_missing", "No userPreferences in the body");
        }
        u.prefs = q.json.getAsJsonObject("userPreferences");
        if (u.prefs.has("city") && u.prefs.get("city").isJsonPrimitive() && u.city == null) {
            u.city = u.prefs.get("city").getAsString();
        }
        return ok("user", st.userJson(u));
    }

    /** JSON TravelPreferencesUpdate, stored as the TravelPreferences the app reads back. */
    private Object saveTravelPreference(Req q) {
        User u = auth(q);
        JsonObject j = q.json == null ? new JsonObject() : q.json;
        JsonObject home = obj(j, "homePoint");
        JsonObject work = obj(j, "workPoint");
        JsonObject p = new JsonObject();
        p.addProperty("city", str(home, "city"));
        p.addProperty("sourceAddress", str(home, "address"));
        p.addProperty("sourceLatitude", num(home, "lat"));
        p.addProperty("sourceLongitude", num(home, "lng"));
        p.addProperty("destinationAddress", str(work, "address"));
        p.addProperty("destinationLatitude", num(work, "lat"));
        p.addProperty("destinationLongitude", num(work, "lng"));
        p.addProperty("startTime", str(j, "startTime"));
        p.addProperty("returnTime", str(j, "returnTime"));
        p.addProperty("onwardPolyline", str(j, "polyLineOnward"));
        p.addProperty("returnPolyline", str(j, "polyLineReturn"));
        p.addProperty("onwardRouteId", str(obj(j, "userRouteDataOnward"), "routeId"));
        p.addProperty("returnRouteId", str(obj(j, "userRouteDataReturn"), "routeId"));
        p.addProperty("userMode", str(j, "userType"));
        u.prefs = p;
        return ok("user", st.userJson(u));
    }

    private static JsonObject obj(JsonObject j, String key) {
        return j.has(key) && j.get(key).isJsonObject() ? j.getAsJsonObject(key) : new JsonObject();
    }

    private static String str(JsonObject j, String key) {
        return j.has(key) && j.get(key).isJsonPrimitive() ? j.get(key).getAsString() : null;
    }

    private static double num(JsonObject j, String key) {
        try {
            return j.has(key) && j.get(key).isJsonPrimitive() ? j.get(key).getAsDouble() : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Object upload(Req q, String part) {
        User u = auth(q);
        Util.Part file = q.files.get(part);
        if (file == null) {
            return fail(-1, "file_missing", "No " + part + " part in the upload");
        }
        String url;
        if (part.equals("profilePicFile")) {
            url = u.profileImgUrl = st.saveFile("profile", u.id, file);
        } else if (part.equals("vehicleImgFile")) {
            url = u.vehicleImgUrl = st.saveFile("vehicle", u.id, file);
        } else {
            url = u.idCardImgUrl = st.saveFile("idcard", u.id, file);
            // Stand-in for the review of the card by staff: it is accepted on receipt.
            u.userStatus = "VERIFIED";
            log("ID CARD of user " + u.id + " reviewed: VERIFIED");
        }
        log("UPLOAD " + part + " of user " + u.id + " (" + file.data.length + " bytes) -> " + url);
        return ok("responseText", url);
    }

    // ---- routes and drives ----

    private Route newRoute(int userId, List<double[]> line, String srcAdd, String destAdd, String city, String destCity) {
        // A driver's route along the same line between the same places is kept once, so that the
        // drives on it share one route id (a favourite drive is found by it).
        for (Route known : st.routes.values()) {
            if (known.userId == userId && known.polyline.equals(Util.encodePolyline(line))
                    && nz(known.srcAdd).equals(nz(srcAdd)) && nz(known.destAdd).equals(nz(destAdd))) {
                return known;
            }
        }
        Route r = new Route();
        r.id = String.valueOf(st.newId());
        r.userId = userId;
        r.srcLat = line.get(0)[0];
        r.srcLng = line.get(0)[1];
        r.destLat = line.get(line.size() - 1)[0];
        r.destLng = line.get(line.size() - 1)[1];
        r.srcAdd = srcAdd;
        r.destAdd = destAdd;
        r.city = city;
        r.destCity = destCity;
        r.polyline = Util.encodePolyline(line);
        r.distance = Util.round(Util.lengthKm(line), 1);
        st.routes.put(r.id, r);
        return r;
    }

    private Map<String, Object> routeJson(Route r) {
        return m("routeId", r.id, "overviewPolylinePoints", r.polyline, "distance", r.distance, "distanceUnit", "km",
                "srcAdd", r.srcAdd, "destAdd", r.destAdd, "city", r.city, "destCity", r.destCity,
                "srcLat", r.srcLat, "srcLong", r.srcLng, "destLat", r.destLat, "destLong", r.destLng);
    }

    /** Two candidate routes: the straight line, and one bending through a point beside its middle. */
    private Object routes(Req q) {
        User u = auth(q);
        double[] src = {q.d("srcLat"), q.d("srcLong")};
        double[] dst = {q.d("destLat"), q.d("destLong")};
        if (Double.isNaN(src[0] + src[1] + dst[0] + dst[1])) {
            return fail(-1, "invalid_coordinates", "Source or destination missing");
        }
        if (Util.km(src[0], src[1], dst[0], dst[1]) < 0.2) {
            return fail(-2, "no_routes_found", "Source and destination are too close");
        }
        double[] mid = {(src[0] + dst[0]) / 2 - (dst[1] - src[1]) * 0.15, (src[1] + dst[1]) / 2 + (dst[0] - src[0]) * 0.15};
        List<Object> list = new ArrayList<>();
        list.add(routeJson(newRoute(u.id, List.of(src, dst), q.s("srcAdd"), q.s("destAdd"), q.s("srcCity"), q.s("destCity"))));
        list.add(routeJson(newRoute(u.id, List.of(src, mid, dst), q.s("srcAdd"), q.s("destAdd"), q.s("srcCity"), q.s("destCity"))));
        return ok("zifyRoutes", list);
    }

    private Object polyline(Req q) {
        List<double[]> line = Util.decodePolyline(q.s("polyline"));
        return ok("userRoute", m("country", q.s("countryCode"), "distance", Util.round(Util.lengthKm(line), 1),
                "polyline", q.s("polyline"), "unit", "km"));
    }

    /** Start and end points of published drives near a place (maxDistance in metres). */
    private Object nearestPoints(Req q) {
        List<Object> points = new ArrayList<>();
        int limit = q.i("limit") > 0 ? q.i("limit") : 10;
        double maxKm = q.d("maxDistance") > 0 ? q.d("maxDistance") / 1000 : 5;
        for (Drive d : st.drives.values()) {
            if (!d.status.equals("PENDING") || points.size() >= limit) {
                continue;
            }
            Route r = d.route;
            if (Util.km(q.d("lat"), q.d("lng"), r.srcLat, r.srcLng) <= maxKm) {
                points.add(m("geoDataId", d.id, "externalId", d.id, "address", r.srcAdd, "city", r.city, "lat", r.srcLat, "lng", r.srcLng, "exists", true));
            }
        }
        return ok("userGeoData", points);
    }

    private Object createManualDrive(Req q) {
        User u = auth(q);
        Route r = st.routes.get(q.s("routeId"));
        if (r == null) {
            return fail(-2, "route_not_found", "No route " + q.s("routeId"));
        }
        return publish(u, r, q.i("numOfSeats"), Util.parseTime(q.s("departureTime")));
    }

    private Object replaceDrive(Req q) {
        User u = auth(q);
        Route r = st.routes.get(q.s("routeId"));
        Instant dep = Util.parseTime(q.s("departureTime"));
        if (r == null || dep == null) {
            return fail(-2, "route_not_found", "No route " + q.s("routeId") + " or no departure time");
        }
        for (Drive d : st.drives.values()) {
            if (d.driverId == u.id && d.status.equals("PENDING") && overlaps(d, dep)) {
                cancel(d, "replaced by a new drive");
            }
        }
        return publish(u, r, q.i("numOfSeats"), dep);
    }

    /** JSON DriveRequest: the route comes in the body rather than from a route id. */
    private Object publishDriveRequest(Req q) {
        User u = auth(q);
        JsonObject j = q.json == null ? new JsonObject() : q.json;
        JsonObject a = obj(j, "startPoint");
        JsonObject b = obj(j, "endPoint");
        List<double[]> line = Util.decodePolyline(str(obj(j, "route"), "polyline"));
        if (line.size() < 2) {
            line = List.of(new double[]{num(a, "lat"), num(a, "lng")}, new double[]{num(b, "lat"), num(b, "lng")});
        }
        Route r = newRoute(u.id, line, str(a, "address"), str(b, "address"), str(a, "city"), str(b, "city"));
        return publish(u, r, q.i("numOfSeats"), Util.parseTime(str(j, "departureTime")));
    }

    private static boolean overlaps(Drive d, Instant dep) {
        return Math.abs(Duration.between(d.departure, dep).toMinutes()) < 60;
    }

    private Object publish(User u, Route r, int seats, Instant dep) {
        Instant now = Instant.now();
        if (dep == null) {
            return fail(-1, "invalid_departure_time", "Unreadable departure time");
        }
        if (dep.isBefore(now.minus(Duration.ofMinutes(5)))) {
            return fail(-1, "departure_time_in_past", "The departure time has passed");
        }
        if (seats < 1 || seats > 4) {
            return fail(-1, "invalid_seats", "Seats must be 1 to 4");
        }
        for (Drive d : st.drives.values()) {
            if (d.driverId == u.id && (d.status.equals("PENDING") || d.status.equals("RUNNING")) && overlaps(d, dep)) {
                Map<String, Object> answer = fail(-70, "drive_exists", "A drive of this user already departs near that time");
                // The drive being attempted, which the app sends back on a replace. It reads this time as
                // "MMM d, yyyy h:m:s a".
                answer.put("dupDrive", m("routeId", r.id, "departureTime", Util.appTime(dep), "numOfSeats", seats,
                        "srcAdd", r.srcAdd, "destAdd", r.destAdd));
                return answer;
            }
        }
        Drive d = new Drive();
        d.id = st.newId();
        d.driverId = u.id;
        d.route = r;
        d.seats = seats;
        d.departure = dep;
        st.drives.put(d.id, d);
        log("DRIVE " + d.id + " published by user " + u.id + ": " + nz(r.srcAdd) + " -> " + nz(r.destAdd) + ", "
                + r.distance + " km, " + seats + " seat(s), departs " + Util.iso(dep));
        return ok("driveId", d.id);
    }

    /** A rider's view of a drive for the given pick-up and drop, or of the whole route when they do not fit it. */
    private Ride probe(Drive d, double sLat, double sLng, double eLat, double eLng) {
        Ride r = new Ride();
        r.driveId = d.id;
        r.seats = 1;
        r.srcLat = sLat;
        r.srcLng = sLng;
        r.destLat = eLat;
        r.destLng = eLng;
        if (Double.isNaN(sLat + sLng + eLat + eLng) || !st.match(d, r)) {
            r.srcLat = d.route.srcLat;
            r.srcLng = d.route.srcLng;
            r.destLat = d.route.destLat;
            r.destLng = d.route.destLng;
            st.match(d, r);
        }
        return r;
    }

    private Object search(Req q, User rider) {
        Instant dep = Util.parseTime(q.s("departureTime"));
        dep = dep == null ? Instant.now() : dep;
        Instant from = Util.parseTime(q.s("startTime"));
        Instant to = Util.parseTime(q.s("endTime"));
        if (from == null || to == null) {
            from = dep.minus(Duration.ofHours(1));
            to = dep.plus(Duration.ofHours(3));
        }
        int seats = Math.max(1, q.i("numOfSeats"));
        Instant now = Instant.now();
        List<Map<String, Object>> found = new ArrayList<>();
        List<Drive> candidates = new ArrayList<>(st.drives.values());
        candidates.sort(Comparator.comparing(d -> d.departure));
        for (Drive d : candidates) {
            if (!d.status.equals("PENDING") || (rider != null && d.driverId == rider.id) || st.expired(d, now)
                    || d.departure.isBefore(from) || d.departure.isAfter(to) || d.seats - st.seatsTaken(d) < seats) {
                continue;
            }
            Ride r = new Ride();
            r.srcLat = q.d("srcLat");
            r.srcLng = q.d("srcLong");
            r.destLat = q.d("destLat");
            r.destLng = q.d("destLong");
            if (!Double.isNaN(r.srcLat + r.srcLng + r.destLat + r.destLng) && st.match(d, r)) {
                found.add(st.searchDriveJson(d, r, false));
            }
        }
        int offset = Math.max(0, q.i("offset"));
        List<Map<String, Object>> page = found.subList(Math.min(offset, found.size()), Math.min(offset + PAGE, found.size()));
        log("SEARCH by " + (rider == null ? "a guest" : "user " + rider.id) + ": " + found.size() + " drive(s) between "
                + Util.iso(from) + " and " + Util.iso(to));
        return ok("drives", new ArrayList<>(page), "lastDepartureTime", page.isEmpty() ? null : page.get(page.size() - 1).get("departureTime"),
                "totalResultSet", found.size(), "numOfMatches", page.size(), "offset", offset + page.size(),
                "searchWindowStart", Util.iso(from), "searchWindowEnd", Util.iso(to));
    }

    private Object requestRide(Req q) {
        User u = auth(q);
        Drive d = st.drives.get(q.i("driveId"));
        Instant now = Instant.now();
        if (d == null || d.status.equals("CANCELLED")) {
            return fail(-71, "no_drive_exists", "The drive does not exist");
        }
        if (d.driverId == u.id) {
            return fail(-1, "own_drive", "A driver cannot ride in their own drive");
        }
        if (!d.status.equals("PENDING") || st.expired(d, now)) {
            return fail(-301, "rwm_drive_has_expired", "The drive has left or expired");
        }
        for (Ride other : st.ridesOf(d, "PENDING", "CONFIRMED", "RUNNING")) {
            if (other.riderId == u.id) {
                return fail(-80, "rwm_already_requested", "A seat in this drive is already requested");
            }
        }
        int seats = Math.max(1, q.i("numOfSeats"));
        if (d.seats - st.seatsTaken(d) < seats) {
            return fail(-300, "rwm_seat_full", "No seat left in the drive");
        }
        Ride r = probe(d, q.d("srcActualLat"), q.d("srcActualLng"), q.d("destActualLat"), q.d("destActualLng"));
        r.seats = seats;
        r.cost = Util.round(r.cost * seats, 2);
        double balance = u.money + u.credits;
        if (balance < r.cost) {
            String missing = String.valueOf((long) Math.ceil(r.cost - balance));
            Map<String, Object> answer = fail(-30, "insufficient_recharge_error", "Balance too low for this ride",
                    (String) u.countryRow()[4], missing);
            answer.put("rechargeAmount", missing);
            return answer;
        }
        r.id = st.newId();
        r.riderId = u.id;
        st.rides.put(r.id, r);
        log("RIDE " + r.id + " requested by user " + u.id + " in drive " + d.id + ": " + r.distance + " km, " + r.cost
                + " " + u.countryRow()[3]);
        push(st.users.get(d.driverId), u.name() + " requests " + seats + " seat(s) in your drive of " + Util.iso(d.departure)
                + " (ride " + r.id + ")");
        return ok("rideId", r.id);
    }

    /** The ride asked for in a driver's request, on one of that driver's drives. */
    private Ride rideOfDriver(User u, Req q) {
        Ride r = st.rides.get(q.i("rideId"));
        if (r == null || st.drives.get(r.driveId).driverId != u.id) {
            throw new Fail(-2, "no_ride_exists", "No ride " + q.s("rideId") + " in a drive of this user");
        }
        return r;
    }

    private Object confirmRide(Req q) {
        User u = auth(q);
        Ride r = rideOfDriver(u, q);
        Drive d = st.drives.get(r.driveId);
        if (!r.status.equals("PENDING")) {
            return fail(-1, "ride_request_not_pending", "The request is " + r.status);
        }
        if (d.seats - st.seatsTaken(d) < r.seats) {
            return fail(-300, "rwm_seat_full", "No seat left in the drive");
        }
        r.status = "CONFIRMED";
        log("RIDE " + r.id + " accepted by user " + u.id);
        push(st.users.get(r.riderId), u.name() + " accepted your ride request for " + Util.iso(d.departure));
        return ok();
    }

    private Object declineRide(Req q) {
        User u = auth(q);
        Ride r = rideOfDriver(u, q);
        if (!r.status.equals("PENDING") && !r.status.equals("CONFIRMED")) {
            return fail(-1, "ride_request_not_pending", "The request is " + r.status);
        }
        r.status = "DECLINED";
        log("RIDE " + r.id + " declined by user " + u.id);
        push(st.users.get(r.riderId), u.name() + " declined your ride request");
        return ok();
    }

    private Object notifications(Req q) {
        User u = auth(q);
        Instant now = Instant.now();
        List<Object> list = new ArrayList<>();
        for (Drive d : st.drives.values()) {
            if (d.driverId != u.id || st.expired(d, now) || !(d.status.equals("PENDING") || d.status.equals("RUNNING"))) {
                continue;
            }
            for (Ride r : st.ridesOf(d, "PENDING")) {
                list.add(m("notificationType", "RIDE_REQUEST", "departureTime", Util.iso(d.departure),
                        "rideRequest", m("driveId", d.id, "rideId", r.id, "numOfSeats", r.seats, "departureTime", Util.iso(d.departure),
                                "srcAddress", d.route.srcAdd, "destAddress", d.route.destAdd,
                                "riderProfile", st.riderProfileJson(st.users.get(r.riderId)))));
            }
        }
        return ok("notifications", list);
    }

    private boolean isCurrent(Instant departure, Instant now) {
        return !departure.isAfter(now.plus(Store.CURRENT_BEFORE)) && departure.plus(Store.EXPIRES_AFTER).isAfter(now);
    }

    private Map<String, Object> pendingDriveRating(User u) {
        for (Drive d : st.drives.values()) {
            if (d.driverId == u.id && d.status.equals("COMPLETED") && !d.driverRated && !st.ridesOf(d, "COMPLETED").isEmpty()) {
                return st.driverTripJson(d, st.ridesOf(d, "COMPLETED"));
            }
        }
        return null;
    }

    private Map<String, Object> pendingRideRating(User u) {
        for (Ride r : st.rides.values()) {
            if (r.riderId == u.id && r.status.equals("COMPLETED") && !r.riderRated) {
                return st.riderTripJson(r);
            }
        }
        return null;
    }

    private Object currentTrip(Req q) {
        User u = auth(q);
        Instant now = Instant.now();
        Drive drive = null;
        for (Drive d : st.drives.values()) {
            if (d.driverId == u.id && (d.status.equals("RUNNING") || (d.status.equals("PENDING") && isCurrent(d.departure, now)))
                    && (drive == null || d.status.equals("RUNNING") || (!drive.status.equals("RUNNING") && d.departure.isBefore(drive.departure)))) {
                drive = d;
            }
        }
        Ride ride = null;
        for (Ride r : st.rides.values()) {
            Drive d = st.drives.get(r.driveId);
            boolean live = r.status.equals("RUNNING") || ((r.status.equals("CONFIRMED") || r.status.equals("PENDING"))
                    && (d.status.equals("RUNNING") || (d.status.equals("PENDING") && isCurrent(d.departure, now))));
            if (r.riderId == u.id && live && (ride == null || r.status.equals("RUNNING") || ride.status.equals("PENDING"))) {
                ride = r;
            }
        }
        return ok("currentTripNPendingRating", m("pendingDriveRating", pendingDriveRating(u), "pendingRideRating", pendingRideRating(u),
                "currentDrive", drive == null ? null : st.driverTripJson(drive, st.ridesOf(drive, "CONFIRMED", "RUNNING", "COMPLETED")),
                "currentRide", ride == null ? null : st.riderTripJson(ride)));
    }

    private Object pendingRatings(Req q) {
        User u = auth(q);
        return ok("tripsForPendingRating", m("pendingDriveRating", pendingDriveRating(u), "pendingRideRating", pendingRideRating(u)));
    }

    private Object startDrive(Req q) {
        User u = auth(q);
        Drive d = ownDrive(u, q.i("driveId"));
        if (d.status.equals("PENDING")) {
            d.status = "RUNNING";
            d.started = Instant.now();
            log("DRIVE " + d.id + " started by user " + u.id + " at " + q.s("startLat") + "," + q.s("startLong"));
            for (Ride r : st.ridesOf(d, "CONFIRMED")) {
                push(st.users.get(r.riderId), u.name() + " has started the drive; be at the pick-up point");
            }
        } else if (!d.status.equals("RUNNING")) {
            return fail(-1, "drive_not_pending", "The drive is " + d.status);
        }
        return ok("currentOrNextRide", m("currentDrive", st.driverTripJson(d, st.ridesOf(d, "CONFIRMED", "RUNNING", "COMPLETED"))));
    }

    /** Ends a boarded ride: the rider pays (credits first), the driver earns at the driver rate, both gain coins. */
    private void finishRide(Ride r) {
        Drive d = st.drives.get(r.driveId);
        User rider = st.users.get(r.riderId);
        User driver = st.users.get(d.driverId);
        r.status = "COMPLETED";
        r.ended = Instant.now();
        double fromCredits = Math.min(rider.credits, r.cost);
        rider.credits = Util.round(rider.credits - fromCredits, 2);
        rider.money = Util.round(rider.money - (r.cost - fromCredits), 2);
        r.earning = Store.cost(driver, d.route, r.distance * r.seats, 3);
        driver.money = Util.round(driver.money + r.earning, 2);
        r.coins = (int) Math.round(r.distance);
        rider.coins += r.coins;
        rider.totalRides++;
        rider.distanceTravelled += r.distance;
        rider.txns.add(txn("RIDE-" + r.id, r.distance, r.cost, r.seats, "Ride", "DEBIT"));
        driver.txns.add(txn("DRIVE-" + d.id + "-" + r.id, r.distance, r.earning, r.seats, "Drive", "CREDIT"));
        log("RIDE " + r.id + " completed: user " + rider.id + " paid " + r.cost + ", user " + driver.id + " earned " + r.earning
                + " " + driver.countryRow()[3]);
        // The drive becomes a favourite of the rider, found again by its driver and route.
        if (rider.favs.stream().noneMatch(f -> f.driverId == driver.id && f.routeId.equals(d.route.id))) {
            Fav f = new Fav();
            f.driverId = driver.id;
            f.routeId = d.route.id;
            f.srcLat = String.valueOf(r.srcLat);
            f.srcLong = String.valueOf(r.srcLng);
            f.destLat = String.valueOf(r.destLat);
            f.destLong = String.valueOf(r.destLng);
            f.departureTime = Util.iso(d.departure);
            rider.favs.add(f);
            log("FAVOURITE driver " + driver.id + " of user " + rider.id + " added: completed ride " + r.id);
        }
    }

    private static Txn txn(String id, double distance, double points, int seats, String travelType, String type) {
        Txn t = new Txn();
        t.id = id;
        t.distance = distance;
        t.points = points;
        t.seats = seats;
        t.travelType = travelType;
        t.type = type;
        return t;
    }

    private Object completeDrive(Req q) {
        User u = auth(q);
        Drive d = ownDrive(u, q.i("driveId"));
        if (!d.status.equals("RUNNING")) {
            return fail(-1, "drive_not_started", "The drive is " + d.status);
        }
        d.status = "COMPLETED";
        d.ended = Instant.now();
        d.drivenPolyline = q.s("encodedPolylineStr");
        for (Ride r : st.ridesOf(d)) {
            if (r.status.equals("RUNNING")) {
                finishRide(r);
            } else if (r.status.equals("CONFIRMED")) {
                r.status = "MISSED";
            } else if (r.status.equals("PENDING")) {
                r.status = "EXPIRED";
            }
        }
        d.coins = (int) Math.round(d.route.distance);
        u.coins += d.coins;
        u.totalDrives++;
        u.distanceOffered += d.route.distance;
        log("DRIVE " + d.id + " completed by user " + u.id + " at " + q.s("endLat") + "," + q.s("endLong"));
        return ok("completedDrive", st.driverTripJson(d, st.ridesOf(d, "COMPLETED")));
    }

    private Object startRide(Req q) {
        User u = auth(q);
        Ride r = ownRide(u, q.i("rideId"));
        Drive d = st.drives.get(r.driveId);
        if (!d.status.equals("RUNNING")) {
            return fail(-1, "curr_ride_not_started", "The driver has not started the drive");
        }
        if (!r.status.equals("CONFIRMED")) {
            return fail(-1, "ride_not_confirmed", "The ride is " + r.status);
        }
        r.status = "RUNNING";
        r.boarded = true;
        r.started = Instant.now();
        log("RIDE " + r.id + ": user " + u.id + " boarded at " + q.s("startLat") + "," + q.s("startLong"));
        push(st.users.get(d.driverId), u.name() + " has boarded");
        return ok();
    }

    private Object completeRide(Req q) {
        User u = auth(q);
        Ride r = ownRide(u, q.i("rideId"));
        if (!r.status.equals("RUNNING")) {
            return fail(-1, "ride_not_started", "The ride is " + r.status);
        }
        finishRide(r);
        return ok();
    }

    private static double rating(JsonObject j) {
        double v = num(j, "rating");
        return Math.max(0, Math.min(5, v));
    }

    /** Adds a rating to a sum/count table, in the half for the rater's gender. */
    private static void addRating(double[] table, User rater, double value) {
        int at = rater.female() ? 2 : 0;
        table[at] += value;
        table[at + 1] += 1;
    }

    private Object rateRiders(Req q) {
        User u = auth(q);
        Drive d = ownDrive(u, q.i("driveId"));
        JsonElement list = q.json == null ? null : q.json.get("rateRiders");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject one = e.getAsJsonObject();
                Ride r = st.rides.get((int) num(one, "rideId"));
                if (r != null && r.driveId == d.id && rating(one) > 0) {
                    addRating(st.users.get(r.riderId).riderRating, u, rating(one));
                    log("RATING of user " + r.riderId + " by user " + u.id + ": " + rating(one) + " " + nz(str(one, "comments")));
                }
            }
        }
        d.driverRated = true;
        return ok();
    }

    private Object rateDriver(Req q) {
        User u = auth(q);
        JsonObject one = q.json == null ? new JsonObject() : obj(q.json, "rateRiders");
        Ride r = ownRide(u, (int) num(one, "rideId"));
        User driver = st.users.get(st.drives.get(r.driveId).driverId);
        if (rating(one) > 0) {
            addRating(driver.driverRating, u, rating(one));
        }
        r.riderRated = true;
        log("RATING of driver " + driver.id + " by user " + u.id + ": " + rating(one) + " " + nz(str(one, "comments")));
        return ok();
    }

    private Object upcomingDrives(Req q) {
        User u = auth(q);
        Instant now = Instant.now();
        List<Drive> list = new ArrayList<>();
        for (Drive d : st.drives.values()) {
            if (d.driverId == u.id && (d.status.equals("RUNNING") || (d.status.equals("PENDING") && !st.expired(d, now)))) {
                list.add(d);
            }
        }
        list.sort(Comparator.comparing(d -> d.departure));
        List<Object> out = new ArrayList<>();
        for (Drive d : list) {
            out.add(st.driverTripJson(d, st.ridesOf(d, "CONFIRMED", "RUNNING")));
        }
        return ok("upcomingDrives", out, "upcomingRides", List.of());
    }

    private Object upcomingRides(Req q) {
        User u = auth(q);
        Instant now = Instant.now();
        List<Ride> list = new ArrayList<>();
        for (Ride r : st.rides.values()) {
            Drive d = st.drives.get(r.driveId);
            if (r.riderId == u.id && (r.status.equals("PENDING") || r.status.equals("CONFIRMED") || r.status.equals("RUNNING"))
                    && (d.status.equals("RUNNING") || (d.status.equals("PENDING") && !st.expired(d, now)))) {
                list.add(r);
            }
        }
        list.sort(Comparator.comparing(r -> st.drives.get(r.driveId).departure));
        List<Object> out = new ArrayList<>();
        for (Ride r : list) {
            out.add(st.riderTripJson(r));
        }
        return ok("upcomingRides", out, "upcomingDrives", List.of());
    }

    private Object cancelRide(Req q) {
        User u = auth(q);
        Ride r = ownRide(u, q.i("rideId"));
        if (!r.status.equals("PENDING") && !r.status.equals("CONFIRMED")) {
            return fail(-1, "ride_not_cancellable", "The ride is " + r.status);
        }
        r.status = "CANCELLED";
        log("RIDE " + r.id + " cancelled by user " + u.id);
        push(st.users.get(st.drives.get(r.driveId).driverId), u.name() + " cancelled the ride in your drive");
        return ok();
    }

    private void cancel(Drive d, String why) {
        d.status = "CANCELLED";
        log("DRIVE " + d.id + " cancelled: " + why);
        for (Ride r : st.ridesOf(d, "PENDING", "CONFIRMED")) {
            r.status = "CANCELLED";
            push(st.users.get(r.riderId), "The drive of " + Util.iso(d.departure) + " was cancelled");
        }
    }

    private Object cancelDrive(Req q) {
        User u = auth(q);
        Drive d = ownDrive(u, q.i("driveId"));
        if (!d.status.equals("PENDING")) {
            return fail(-1, "drive_not_cancellable", "The drive is " + d.status);
        }
        cancel(d, "by user " + u.id);
        return ok();
    }

    private Object subscribeFavourite(Req q) {
        User u = auth(q);
        int driverId = q.i("driverId");
        u.favs.removeIf(f -> f.driverId == driverId && f.routeId.equals(q.s("routeId")));
        if (q.s("flag").equals("1")) {
            userById(driverId);
            Fav f = new Fav();
            f.driverId = driverId;
            f.routeId = q.s("routeId");
            f.srcLat = q.s("srcLat");
            f.srcLong = q.s("srcLong");
            f.destLat = q.s("destLat");
            f.destLong = q.s("destLong");
            f.departureTime = q.s("departureTime");
            u.favs.add(f);
        }
        log("FAVOURITE driver " + driverId + " of user " + u.id + (q.s("flag").equals("1") ? " added" : " removed"));
        return ok();
    }

    /** For each favourite, the driver's next drive on that route, else their latest one marked expired. */
    private Object favouriteDrives(Req q) {
        User u = auth(q);
        Instant now = Instant.now();
        List<Object> out = new ArrayList<>();
        for (Fav f : u.favs) {
            Drive next = null;
            Drive last = null;
            for (Drive d : st.drives.values()) {
                if (d.driverId != f.driverId || !(f.routeId.isEmpty() || f.routeId.equals(d.route.id))) {
                    continue;
                }
                boolean open = d.status.equals("PENDING") && !st.expired(d, now);
                if (open && (next == null || d.departure.isBefore(next.departure))) {
                    next = d;
                }
                if (last == null || d.departure.isAfter(last.departure)) {
                    last = d;
                }
            }
            Drive d = next != null ? next : last;
            if (d != null) {
                Ride r = probe(d, parse(f.srcLat), parse(f.srcLong), parse(f.destLat), parse(f.destLong));
                out.add(st.searchDriveJson(d, r, next == null));
            }
        }
        return ok("drives", out);
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    private Object rideWithMeDrive(Req q) {
        User u = auth(q);
        Drive d = st.drives.get(q.i("driveId"));
        if (d == null || d.status.equals("CANCELLED")) {
            return fail(-2, "no_drive_exists", "The drive does not exist");
        }
        if (d.status.equals("COMPLETED") || st.expired(d, Instant.now())) {
            return fail(-301, "rwm_drive_has_expired", "The drive has expired");
        }
        for (Ride r : st.ridesOf(d, "PENDING", "CONFIRMED", "RUNNING")) {
            if (r.riderId == u.id) {
                return r.status.equals("PENDING") ? fail(-302, "rwm_already_requested", "A seat is already requested")
                        : fail(-303, "rwm_already_in_drive", "The seat is already confirmed");
            }
        }
        if (d.status.equals("RUNNING")) {
            return fail(-304, "rwm_drive_started_but_rider_absent", "The drive has started");
        }
        if (d.seats - st.seatsTaken(d) < 1) {
            return fail(-300, "rwm_seat_full", "No seat left in the drive");
        }
        return ok("drive", st.searchDriveJson(d, probe(d, Double.NaN, 0, 0, 0), false));
    }

    // ---- wallet, payments, banks, rewards ----

    private Object wallet(Req q) {
        User u = auth(q);
        return ok("wallet", m("availablePoints", u.coins, "currency", u.countryRow()[3], "totalRides", u.totalRides,
                "totalDrives", u.totalDrives, "distanceTravelled", Util.round(u.distanceTravelled, 1), "zifyCash", (int) Math.floor(u.money),
                "distanceOffered", Util.round(u.distanceOffered, 1), "offeredDistanceLabel", "km", "sharedDistanceLabel", "km",
                "totalDrivesLabel", "Drives", "totalRidesLabel", "Rides", "zifyCredits", Util.round(u.credits, 2),
                "zifyMoney", Util.round(u.money, 2)));
    }

    private Object transactionHistory(Req q) {
        User u = auth(q);
        List<Object> out = new ArrayList<>();
        for (Txn t : u.txns) {
            out.add(m("transactionId", t.id, "distance", t.distance, "zifyPoints", t.points, "numOfSeats", t.seats,
                    "travelType", t.travelType, "paymentTimestamp", String.valueOf(t.time.toEpochMilli()), "TransactionType", t.type));
        }
        Collections.reverse(out);
        return ok("transactionHistory", out);
    }

    private Object paymentHistory(Req q) {
        User u = auth(q);
        List<Object> out = new ArrayList<>();
        for (Payment p : st.payments) {
            if (p.userId == u.id && !p.status.equals("PENDING")) {
                out.add(m("zifyPaymentRefId", p.refId, "amountPaid", p.amount, "createdOn", String.valueOf(p.createdOn.toEpochMilli()),
                        "pgTransactionStatus", p.status, "paymentMode", p.gateway));
            }
        }
        Collections.reverse(out);
        return ok("paymentHistory", out);
    }

    private Object rateCard(Req q) {
        Object[] c = auth(q).countryRow();
        return ok("rateCard", m("riderCostingLocal", c[7], "riderCostingIntercity", c[8], "driverEarningLocal", c[9],
                "driverEarningIntercity", c[10], "currency", c[3], "currencySymbol", c[4]));
    }

    private Object paymentReference(Req q, String gateway) {
        User u = auth(q);
        double amount = q.d("amount");
        if (!(amount > 0)) {
            return fail(-1, "payment_invalid_amt", "Invalid amount");
        }
        Payment p = new Payment();
        p.refId = "ZP" + DateTimeFormatter.ofPattern("yyyyMMdd").withZone(ZoneId.systemDefault()).format(p.createdOn) + st.newId();
        p.userId = u.id;
        p.amount = amount;
        p.gateway = gateway;
        st.payments.add(p);
        log("PAYMENT " + p.refId + " opened for user " + u.id + ": " + amount + " " + u.countryRow()[3] + " via " + gateway);
        return ok("responseText", p.refId);
    }

    /** The gateway never confirms a charge to this stand-in, so every attempt is recorded unpaid. */
    private Object paymentResult(Req q) {
        User u = auth(q);
        for (Payment p : st.payments) {
            if (p.refId.equals(q.s("zifyPaymentRefId")) && p.userId == u.id) {
                p.status = "FAIL";
                log("PAYMENT " + p.refId + " of user " + u.id + ": no confirmation from the payment gateway, recorded FAIL"
                        + " (client failureCode " + q.s("failureCode") + ")");
                // The app shows the message key as it is, so it carries readable text.
                String text = "The payment was not received" + (q.s("failureDescription").isEmpty() ? "" : ": " + q.s("failureDescription"));
                return fail(-1, text, text);
            }
        }
        return fail(-2, "payment_not_found", "No payment " + q.s("zifyPaymentRefId"));
    }

    private List<Object> banksJson(User u) {
        List<Object> out = new ArrayList<>();
        for (Bank b : u.banks) {
            out.add(m("bankDetailId", String.valueOf(b.id), "accountNumber", b.number, "bankName", b.name, "ifscCode", b.ifsc));
        }
        return out;
    }

    private Object addBank(Req q) {
        User u = auth(q);
        if (q.s("accountHolderName").isEmpty() || (q.s("accountNumber").isEmpty() && q.s("ifscCode").isEmpty())) {
            return fail(-1, "bank_details_incomplete", "Holder name and account number or IBAN are needed");
        }
        Bank b = new Bank();
        b.id = st.newId();
        b.accountType = q.s("accountType");
        b.holder = q.s("accountHolderName");
        b.number = q.s("accountNumber");
        b.ifsc = q.s("ifscCode");
        b.name = q.s("bankName");
        u.banks.add(b);
        log("BANK account " + b.id + " added for user " + u.id + ": " + b.name);
        return ok();
    }

    private Object deleteBank(Req q) {
        User u = auth(q);
        int id = q.i("bankDetailId");
        if (!u.banks.removeIf(b -> b.id == id)) {
            return fail(-2, "bank_not_found", "No bank account " + id);
        }
        log("BANK account " + id + " of user " + u.id + " deleted");
        return ok();
    }

    private Map<String, Object> redemptionJson(User u) {
        return m("redeemableAmount", (int) Math.max(0, Math.floor(u.money)), "bankDetails", banksJson(u));
    }

    private Object withdraw(Req q) {
        User u = auth(q);
        double amount = q.d("redeemAmount");
        Bank bank = null;
        for (Bank b : u.banks) {
            bank = b.id == q.i("bankDetailId") ? b : bank;
        }
        if (bank == null) {
            return fail(-2, "bank_not_found", "No bank account " + q.s("bankDetailId"));
        }
        if (!(amount > 0) || amount > Math.floor(u.money)) {
            return fail(-1, "insufficient_balance", "The amount exceeds the withdrawable balance");
        }
        u.money = Util.round(u.money - amount, 2);
        u.txns.add(txn("WDR-" + st.newId(), 0, amount, 0, "Withdrawal", "DEBIT"));
        log("WITHDRAWAL of " + amount + " " + u.countryRow()[3] + " by user " + u.id + " to bank account " + bank.id + " (" + bank.name + ")");
        return ok("redemptionDetails", redemptionJson(u));
    }

    private Map<String, Object> lrJson(User u) {
        double total = u.distanceTravelled + u.distanceOffered;
        return m("userid", u.id, "zifyCoins", u.coins, "redeemableAmt", u.coins / 10, "currentRunningKm", Util.round(total % 500, 1),
                "totalKMs", Util.round(total, 1), "kmsShared", Util.round(u.distanceTravelled, 1), "kmsOffered", Util.round(u.distanceOffered, 1),
                "drivesCompleted", u.totalDrives, "ridesCompleted", u.totalRides);
    }

    private Object redeemCoins(Req q) {
        User u = auth(q);
        int amount = q.i("amount");
        if (amount <= 0 || amount % COINS_PER_REDEEM_STEP != 0 || amount > u.coins) {
            return fail(-1, "lr_invalid_redeem_amount", "Coins are redeemed in steps of " + COINS_PER_REDEEM_STEP + " up to the balance");
        }
        u.coins -= amount;
        log("REDEEM of " + amount + " coins by user " + u.id + " as " + q.s("type") + " (mobile " + q.s("mobile") + ", bank "
                + q.s("bankDetailId") + ")");
        return ok();
    }

    // ---- referrals ----

    private Object referralDashboard(Req q) {
        User parent = userById(q.i("user_id"));
        List<Object> list = new ArrayList<>();
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());
        for (User c : st.users.values()) {
            if (c.referrerId == parent.id) {
                list.add(m("user_name", c.name(), "profile_img_url", c.profileImgUrl, "created_on", f.format(c.createdOn),
                        "referral_amt_from_child_to_parent", String.valueOf((int) c.referralCoinsToParent)));
            }
        }
        return ok("referredUserList", list, "total_referral_coins", String.valueOf(parent.referralCoins));
    }

    private Object saveReferral(Req q) {
        User child = st.users.get(q.i("referee_child_user_id"));
        User parent = st.users.get(q.i("referral_parent_user_id"));
        if (child == null) {
            return fail(-1, "user_not_found", "No user " + q.s("referee_child_user_id"));
        }
        if (parent != null && parent != child && child.referrerId == 0) {
            child.referrerId = parent.id;
            log("REFERRAL: user " + child.id + " was referred by user " + parent.id);
        }
        return ok();
    }

    private Object processReferral(Req q) {
        User child = userById(q.i("user_id"));
        User parent = st.users.get(child.referrerId);
        if (parent != null && child.referralEvents.add(q.s("event_id"))) {
            parent.coins += REFERRAL_COINS;
            parent.referralCoins += REFERRAL_COINS;
            child.referralCoinsToParent += REFERRAL_COINS;
            log("REFERRAL event " + q.s("event_id") + " of user " + child.id + ": user " + parent.id + " earns " + REFERRAL_COINS + " coins");
        }
        return ok();
    }

    // ---- messages, calls, chat, push ----

    private Object mail(Req q) {
        log("EMAIL to support: " + q.s("requestType") + " request from user " + q.s("userId") + " " + q.s("firstName") + " "
                + q.s("lname") + " <" + q.s("userEmail") + "> " + q.s("isdCode") + " " + q.s("mobileNo") + ", coins " + q.s("lrCoins")
                + ", amount " + q.s("withDrawlAmount") + ", country " + q.s("countryCode"));
        return ok();
    }

    private Object sosMail(Req q) {
        log("EMAIL SOS to support: " + q.s("mode") + " " + q.s("drive_ride_id") + " (" + q.s("country_code") + ") needs help at "
                + q.s("sos_address_link"));
        return ok();
    }

    private Object call(Req q) {
        User caller = auth(q);
        User callee = st.users.get(q.i("calleeId"));
        if (callee == null) {
            return fail(-1, "callee_not_found", "No user with call id " + q.s("calleeId"));
        }
        String masked = caller.isdCode + " 80" + String.format("%08d", 10_000_000 + st.newId());
        log("CALL bridge " + masked + ": " + caller.isdCode + " " + caller.mobile + " <-> " + callee.isdCode + " " + callee.mobile);
        return ok("maskedNumber", masked);
    }

    private Object saveChatUser(Req q) {
        User u = auth(q);
        if (q.s("qbChatUserId").isEmpty()) {
            return fail(0, "chat_user_missing", "No chat user id");
        }
        Map<String, String> qb = new LinkedHashMap<>();
        for (String k : new String[]{"qbUserName", "qbChatUserId", "qbChatPswd", "qbLastName", "qbFirstName", "qbProfilePicUrl", "qbUserEmail"}) {
            if (q.p.containsKey(k)) {
                qb.put(k, q.s(k));
            }
        }
        u.qb = qb;
        log("CHAT user " + q.s("qbChatUserId") + " saved for user " + u.id);
        return ok();
    }

    private Object chatUsers(Req q) {
        auth(q);
        List<Object> out = new ArrayList<>();
        for (String id : q.s("qbUserIds").split(",")) {
            for (User u : st.users.values()) {
                if (u.qb != null && id.trim().equals(u.qb.get("qbChatUserId"))) {
                    out.add(m("qbChatUserId", id.trim(), "qbFirstName", u.qb.getOrDefault("qbFirstName", u.firstName),
                            "qbLastName", u.qb.getOrDefault("qbLastName", u.lastName),
                            "qbProfilePicUrl", u.qb.getOrDefault("qbProfilePicUrl", u.profileImgUrl)));
                }
            }
        }
        return ok("qbUserDetail", out);
    }

    private Object conversation(Req q) {
        auth(q);
        String a = q.s("qbUserId1");
        String b = q.s("qbUserId2");
        String key = a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a;
        if (!q.s("qbConvId").isEmpty()) {
            st.conversations.put(key, q.s("qbConvId"));
        }
        return ok("qbConvId", st.conversations.get(key));
    }

    private Object registerPush(Req q) {
        User u = st.users.get(q.i("userId"));
        if (u == null) {
            u = st.userByToken(q.s("userToken"));
        }
        if (u != null && !q.s("pushToken").isEmpty()) {
            u.pushTokens.put(q.s("pushToken"), q.s("deviceId"));
        }
        log("PUSH registration of " + (u == null ? "an unknown user" : "user " + u.id) + ": token " + q.s("pushToken")
                + " (" + q.s("platform") + " " + q.s("osVersion") + ")");
        return ok();
    }

    private Object deregisterPush(Req q) {
        User u = st.users.get(q.i("userId"));
        if (u != null) {
            u.pushTokens.remove(q.s("pushToken"));
        }
        log("PUSH deregistration of token " + q.s("pushToken"));
        return ok();
    }

    /**
     * Answers like a Firebase Cloud Messaging send but delivers nothing: the message is only
     * written to the log. Every call, whatever the "to" target or body, gets one success, no
     * failure and a new message id. Firebase Cloud Messaging itself delivers the message to the
     * device and reports a failure for a token that is unregistered or invalid.
     */
    private Object fcmSend(Req q) {
        JsonObject j = q.json == null ? new JsonObject() : q.json;
        JsonObject n = obj(j, "notification");
        int id = st.newId();
        log("FCM to " + nz(str(j, "to")) + ": " + nz(str(n, "title")) + ": " + nz(str(n, "body")) + " " + obj(j, "data"));
        JsonArray results = new JsonArray();
        JsonObject one = new JsonObject();
        one.addProperty("message_id", "0:" + id);
        results.add(one);
        return m("multicast_id", id, "success", 1, "failure", 0, "canonical_ids", 0, "results", results);
    }
}
