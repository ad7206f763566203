// Stand-in for the app's REST backend: the in-memory state (users, routes, drives, rides, money,
// uploads) and the JSON shapes the app's response models parse (keys as their @SerializedName).
package standin.backend;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {

    /** iso, name, isd, currency, symbol, locale, timezone, rider local/intercity and driver local/intercity rate per km. */
    static final Object[][] COUNTRIES = {
            {"IN", "India", "+91", "INR", "\u20B9", "en_IN", "Asia/Kolkata", 3.0, 2.5, 2.4, 2.0},
            {"FR", "France", "+33", "EUR", "\u20AC", "fr_FR", "Europe/Paris", 0.10, 0.08, 0.08, 0.06},
            {"DE", "Germany", "+49", "EUR", "\u20AC", "de_DE", "Europe/Berlin", 0.10, 0.08, 0.08, 0.06},
            {"DK", "Denmark", "+45", "DKK", "kr", "da_DK", "Europe/Copenhagen", 0.75, 0.60, 0.60, 0.45},
            {"CH", "Switzerland", "+41", "CHF", "CHF", "de_CH", "Europe/Zurich", 0.12, 0.10, 0.10, 0.08},
    };

    /** Welcome credits of a new account, in km of local rides at the country's rate. */
    static final double WELCOME_CREDIT_KM = 50;
    /** A rider's pick-up and drop must lie within this distance of the drive's route. */
    static final double MATCH_KM = 3.0;
    /** A trip is "current" from this long before its departure ... */
    static final Duration CURRENT_BEFORE = Duration.ofMinutes(60);
    /** ... until this long after it, if not started; later it has expired. */
    static final Duration EXPIRES_AFTER = Duration.ofHours(3);
    static final double AVERAGE_KMH = 30;

    static final class User {
        int id;
        String token;
        String email;
        String password;
        String firstName;
        String lastName;
        String isdCode;
        String mobile;
        String gender;
        int mobileVerified;
        String country;
        String loginMode;
        String fbProfileId;
        String promoCode;
        Instant createdOn = Instant.now();
        String profileImgUrl;
        String dob;
        String bloodGroup;
        String emergencyContact;
        String companyName;
        String companyEmail;
        String city;
        String pincode;
        String homeAddress;
        String officeAddress;
        String userStatus = "UNAUTHENTICATED";
        String idCardNum;
        String idCardType;
        String idCardImgUrl;
        String vehicleRegistrationNum;
        String vehicleInsuranceNum;
        String drivingLicenceNum;
        String vehicleModel;
        String vehicleImgUrl;
        JsonObject prefs;
        Map<String, String> qb;
        double money;
        double credits;
        int coins;
        /** Ratings received as rider and as driver: sum and count from male raters, then from female raters. */
        double[] riderRating = new double[4];
        double[] driverRating = new double[4];
        int totalRides;
        int totalDrives;
        double distanceTravelled;
        double distanceOffered;
        Map<String, String> pushTokens = new LinkedHashMap<>();
        List<Bank> banks = new ArrayList<>();
        List<Fav> favs = new ArrayList<>();
        List<Txn> txns = new ArrayList<>();
        int referrerId;
        double referralCoinsToParent;
        int referralCoins;
        Set<String> referralEvents = new HashSet<>();
        String mobileOtp;
        String resetOtp;

        String name() {
            return (nz(firstName) + " " + nz(lastName)).trim();
        }

        boolean female() {
            return gender != null && gender.trim().toLowerCase().startsWith("f");
        }

        Object[] countryRow() {
            for (Object[] c : COUNTRIES) {
                if (c[0].equals(country)) {
                    return c;
                }
            }
            return COUNTRIES[0];
        }
    }

    static final class Route {
        String id;
        int userId;
        double srcLat;
        double srcLng;
        double destLat;
        double destLng;
        String srcAdd;
        String destAdd;
        String city;
        String destCity;
        String polyline;
        double distance;
    }

    static final class Drive {
        int id;
        int driverId;
        Route route;
        int seats;
        Instant departure;
        String status = "PENDING";
        Instant started;
        Instant ended;
        String drivenPolyline;
        int coins;
        boolean driverRated;
    }

    static final class Ride {
        int id;
        int riderId;
        int driveId;
        int seats;
        String status = "PENDING";
        double srcLat;
        double srcLng;
        double destLat;
        double destLng;
        Util.Near srcNear;
        Util.Near destNear;
        double distance;
        double cost;
        double earning;
        int coins;
        boolean boarded;
        Instant started;
        Instant ended;
        boolean riderRated;
    }

    static final class Bank {
        int id;
        String accountType;
        String holder;
        String number;
        String ifsc;
        String name;
    }

    static final class Fav {
        int driverId;
        String routeId;
        String srcLat;
        String srcLong;
        String destLat;
        String destLong;
        String departureTime;
    }

    static final class Txn {
        String id;
        double distance;
        double points;
        int seats;
        String travelType;
        String type;
        Instant time = Instant.now();
    }

    static final class Payment {
        String refId;
        int userId;
        double amount;
        String gateway;
        String status = "PENDING";
        Instant createdOn = Instant.now();
    }

    final String baseUrl;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Route> routes = new LinkedHashMap<>();
    final Map<Integer, Drive> drives = new LinkedHashMap<>();
    final Map<Integer, Ride> rides = new LinkedHashMap<>();
    final List<Payment> payments = new ArrayList<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final Map<String, String> fileTypes = new LinkedHashMap<>();
    final Map<String, String> conversations = new LinkedHashMap<>();
    private int nextId = 1;

    Store(int port) {
        this.baseUrl = "http://127.0.0.1:" + port + "/";
    }

    int newId() {
        return nextId++;
    }

    User userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    User userByEmail(String email) {
        for (User u : users.values()) {
            if (u.email != null && u.email.equalsIgnoreCase(email == null ? "" : email.trim())) {
                return u;
            }
        }
        return null;
    }

    /** Keeps an upload and returns the URL this server serves it at. */
    String saveFile(String kind, int userId, Util.Part part) {
        String name = part.filename == null ? "" : part.filename;
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot).replaceAll("[^.A-Za-z0-9]", "") : ".jpg";
        String key = kind + "-" + userId + "-" + newId() + ext;
        files.put(key, part.data);
        fileTypes.put(key, part.contentType == null || part.contentType.startsWith("multipart") ? "image/jpeg" : part.contentType);
        return baseUrl + "files/" + key;
    }

    int seatsTaken(Drive d) {
        int n = 0;
        for (Ride r : rides.values()) {
            if (r.driveId == d.id && (r.status.equals("CONFIRMED") || r.status.equals("RUNNING") || r.status.equals("COMPLETED"))) {
                n += r.seats;
            }
        }
        return n;
    }

    List<Ride> ridesOf(Drive d, String... statuses) {
        List<Ride> list = new ArrayList<>();
        for (Ride r : rides.values()) {
            if (r.driveId == d.id && (statuses.length == 0 || List.of(statuses).contains(r.status))) {
                list.add(r);
            }
        }
        return list;
    }

    boolean expired(Drive d, Instant now) {
        return d.status.equals("PENDING") && d.departure.plus(EXPIRES_AFTER).isBefore(now);
    }

    /** Fills the rider's pick-up/drop points on the drive's route; false when the drive does not serve them. */
    boolean match(Drive d, Ride r) {
        List<double[]> line = Util.decodePolyline(d.route.polyline);
        if (line.size() < 2) {
            return false;
        }
        Util.Near s = Util.nearest(line, r.srcLat, r.srcLng);
        Util.Near e = Util.nearest(line, r.destLat, r.destLng);
        if (s.offKm > MATCH_KM || e.offKm > MATCH_KM || e.alongKm <= s.alongKm) {
            return false;
        }
        r.srcNear = s;
        r.destNear = e;
        r.distance = Util.round(e.alongKm - s.alongKm, 1);
        r.cost = cost(users.get(d.driverId), d.route, r.distance, 1);
        return true;
    }

    /** Rate-card price of a distance: column 1 rider cost, column 3 driver earning. */
    static double cost(User driver, Route route, double km, int column) {
        Object[] c = driver == null ? COUNTRIES[0] : driver.countryRow();
        boolean local = route == null || nz(route.city).equalsIgnoreCase(nz(route.destCity));
        double rate = (Double) c[local ? 6 + column : 7 + column];
        return Util.round(km * rate, 2);
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    // ---- JSON views ----

    static double avg(double[] r, int offset) {
        return r[offset + 1] == 0 ? 0 : Util.round(r[offset] / r[offset + 1], 1);
    }

    int profileCompleteness(User u) {
        int done = 0;
        done += u.mobileVerified == 1 ? 1 : 0;
        done += u.profileImgUrl != null ? 1 : 0;
        done += u.idCardImgUrl != null ? 1 : 0;
        done += u.prefs != null ? 1 : 0;
        done += u.vehicleModel != null && u.vehicleRegistrationNum != null ? 1 : 0;
        return done * 20;
    }

    Map<String, Object> userJson(User u) {
        Object[] c = u.countryRow();
        return m("userId", u.id, "userToken", u.token, "callId", String.valueOf(u.id), "loginMode", u.loginMode,
                "firstName", u.firstName, "lastName", u.lastName, "userName", u.email, "emailId", u.email,
                "isdCode", u.isdCode, "mobile", u.mobile, "mobileVerified", u.mobileVerified, "gender", u.gender,
                "zifyCash", String.valueOf(Util.round(u.money, 2)), "zifyCredits", Util.round(u.credits, 2),
                "zifyPromotionalPoints", (int) u.credits, "zifyUserPoints", u.coins,
                "profileCompleteness", profileCompleteness(u),
                "userRatingMale", avg(u.riderRating, 0), "userRatingFemale", avg(u.riderRating, 2),
                "numOfMalesRated", (int) u.riderRating[1], "numOfFemalesRated", (int) u.riderRating[3],
                "userType", "normalUser", "userStatus", u.userStatus, "userStatusReason", "",
                "totalRides", u.totalRides, "totalDistance", Util.round(u.distanceTravelled, 1),
                "bloodGroup", u.bloodGroup, "emergencyContact", u.emergencyContact, "companyName", u.companyName,
                "companyEmail", u.companyEmail, "city", u.city, "pincode", u.pincode, "dob", u.dob,
                "driverProfile", driverProfileJson(u), "profileImgUrl", u.profileImgUrl, "userDocs", userDocsJson(u),
                "userPreferences", u.prefs, "currency", c[3], "isGlobal", isGlobal(u), "isGlobalPayment", isGlobalPayment(u),
                "qbUserInfo", qbJson(u), "pushToken", u.pushTokens.isEmpty() ? null : u.pushTokens.keySet().iterator().next(),
                "country", u.country, "distanceUnit", "km");
    }

    static int isGlobal(User u) {
        return "IN".equals(u.country) ? 0 : 1;
    }

    static int isGlobalPayment(User u) {
        return "IN".equals(u.country) ? 0 : 1;
    }

    Map<String, Object> driverProfileJson(User u) {
        return m("driverId", u.id, "driverRatingMale", (int) Math.round(avg(u.driverRating, 0)),
                "driverRatingFemale", (int) Math.round(avg(u.driverRating, 2)),
                "numOfMalesRated", (int) u.driverRating[1], "numOfFemalesRated", (int) u.driverRating[3],
                "driverStatus", u.userStatus, "driverStatusReason", "", "totalDrives", u.totalDrives,
                "totalDistance", Util.round(u.distanceOffered, 1));
    }

    Map<String, Object> userDocsJson(User u) {
        return m("userId", u.id, "idCardNum", u.idCardNum, "idCardType", u.idCardType,
                "isVehicleImgUploaded", u.vehicleImgUrl != null ? 1 : 0, "isIdCardDocUploaded", u.idCardImgUrl != null ? 1 : 0,
                "vehicleRegistrationNum", u.vehicleRegistrationNum, "vehicleInsuranceNum", u.vehicleInsuranceNum,
                "drivingLicenceNum", u.drivingLicenceNum, "vehicleModel", u.vehicleModel, "vehicleImgUrl", u.vehicleImgUrl,
                "profileImgUrl", u.profileImgUrl, "idCardImgUrl", u.idCardImgUrl);
    }

    Map<String, Object> qbJson(User u) {
        if (u.qb == null) {
            return null;
        }
        return m("qbUserName", u.qb.get("qbUserName"), "qbChatUserId", u.qb.get("qbChatUserId"),
                "qbChatPswd", u.qb.get("qbChatPswd"), "qbProfilePicUrl", u.qb.get("qbProfilePicUrl"),
                "qbUserEmail", u.qb.containsKey("qbUserEmail") ? u.qb.get("qbUserEmail") : u.email,
                "qbFirstName", u.qb.get("qbFirstName"), "qbLastName", u.qb.get("qbLastName"),
                "isGlobal", isGlobal(u) == 1, "isGlobalPayment", isGlobalPayment(u) == 1);
    }

    Map<String, Object> regionJson(User u) {
        Object[] c = u.countryRow();
        return m("countryName", c[1], "currency", c[3], "distanceUnit", "km", "isdCode", c[2], "countryCode", c[0],
                "timezone", c[6], "perKmRate", c[7], "languageISOCode", ((String) c[5]).substring(0, 2));
    }

    Map<String, Object> riderProfileJson(User u) {
        return m("riderId", u.id, "firstName", u.firstName, "lastName", u.lastName, "gender", u.gender,
                "companyName", u.companyName, "userRatingMale", avg(u.riderRating, 0), "userRatingFemale", avg(u.riderRating, 2),
                "numOfMalesRated", u.riderRating[1], "numOfFemalesRated", u.riderRating[3], "userStatus", u.userStatus,
                "profileImageURL", u.profileImgUrl, "jabberId", "user" + u.id, "callId", String.valueOf(u.id),
                "totalDistance", (int) Math.round(u.distanceTravelled), "qbUserInfo", qbJson(u), "regionDetail", regionJson(u));
    }

    Map<String, Object> carOwnerJson(User u) {
        return m("userId", u.id, "totalDrives", u.totalDrives, "totalDistance", Util.round(u.distanceOffered, 1),
                "emailId", u.email, "driverStatus", u.userStatus, "driverStatusReason", "", "firstName", u.firstName,
                "lastName", u.lastName, "gender", u.gender, "city", u.city,
                "driverRatingMale", avg(u.driverRating, 0), "driverRatingFemale", avg(u.driverRating, 2),
                "numOfMalesRated", (int) u.driverRating[1], "numOfFemalesRated", (int) u.driverRating[3],
                "callId", String.valueOf(u.id), "vehicleRegistrationNum", u.vehicleRegistrationNum,
                "vehicleModel", u.vehicleModel, "profileImgUrl", u.profileImgUrl, "isVehicleImgUploaded", u.vehicleImgUrl != null,
                "qbUserInfo", qbJson(u), "companyName", u.companyName, "vehicleImgUrl", u.vehicleImgUrl);
    }

    Map<String, Object> driverDetailJson(User u) {
        return m("userId", u.id, "firstName", u.firstName, "lastName", u.lastName, "gender", u.gender,
                "totalDrives", u.totalDrives, "totalDistance", (int) Math.round(u.distanceOffered),
                "companyName", u.companyName, "city", u.city,
                "driverRatingMale", avg(u.driverRating, 0), "driverRatingFemale", avg(u.driverRating, 2),
                "numOfMalesRated", u.driverRating[1], "numOfFemalesRated", u.driverRating[3],
                "driverStatus", u.userStatus, "driverStatusReason", "", "profileImgUrl", u.profileImgUrl,
                "userDocs", userDocsJson(u), "jabberId", "user" + u.id, "callId", String.valueOf(u.id),
                "qbUserInfo", qbJson(u), "regionDetail", regionJson(u));
    }

    /** A drive as a search, favourite or ride-with-me result (Drive), seen from the rider's pick-up and drop. */
    Map<String, Object> searchDriveJson(Drive d, Ride r, boolean expired) {
        Route rt = d.route;
        return m("driveId", d.id, "driverId", d.driverId, "routeId", rt.id, "driverRouteId", rt.id,
                "departureTime", Util.iso(d.departure), "srcAdd", rt.srcAdd, "destAdd", rt.destAdd,
                "city", rt.city, "destCity", rt.destCity, "srcLat", rt.srcLat, "srcLong", rt.srcLng,
                "destLat", rt.destLat, "destLong", rt.destLng,
                "srcNearLat", r.srcNear.lat, "srcNearLng", r.srcNear.lng, "destNearLat", r.destNear.lat, "destNearLng", r.destNear.lng,
                "srcActualLat", r.srcLat, "srcActualLng", r.srcLng, "destActualLat", r.destLat, "destActualLng", r.destLng,
                "overviewPolylinePoints", rt.polyline, "distance", r.distance, "amountPerSeat", r.cost,
                "isExpiredDrive", expired, "carOwnerDetails", carOwnerJson(users.get(d.driverId)));
    }

    /** RideDetail: one rider of a drive. */
    Map<String, Object> rideDetailJson(Ride r) {
        Drive d = drives.get(r.driveId);
        User rider = users.get(r.riderId);
        User driver = users.get(d.driverId);
        // The driver's invoice shows "distance X this rate" beside the earning: the driver's rate on this route.
        Map<String, Object> riderProfile = riderProfileJson(rider);
        ((Map<String, Object>) riderProfile.get("regionDetail")).put("perKmRate", cost(driver, d.route, 1, 3));
        return m("driveId", d.id, "rideId", r.id, "userId", r.riderId, "numOfSeats", r.seats,
                "departureTime", Util.iso(d.departure), "srcAddress", d.route.srcAdd, "destAddress", d.route.destAdd,
                "city", d.route.city, "destCity", d.route.destCity,
                "srcLat", r.srcNear.lat, "srcLong", r.srcNear.lng, "destLat", r.destNear.lat, "destLong", r.destNear.lng,
                "distance", r.distance, "points", r.earning, "amount", String.valueOf(r.status.equals("COMPLETED") ? r.earning : r.cost),
                "hasBoarded", r.boarded ? 1 : 0, "driverFirstName", driver.firstName, "driverLastName", driver.lastName,
                "driverProfileImg", driver.profileImgUrl, "riderProfile", riderProfile);
    }

    Map<String, Object> driveDetailJson(Drive d) {
        StringBuilder ids = new StringBuilder();
        for (Ride r : ridesOf(d, "CONFIRMED", "RUNNING", "COMPLETED")) {
            ids.append(ids.length() == 0 ? "" : ",").append(r.id);
        }
        long eta = Math.max(0, Duration.between(Instant.now(), d.departure).toMinutes());
        return m("driveId", d.id, "driverId", d.driverId, "routeId", d.route.id, "rideIds", ids.toString(),
                "distance", d.route.distance, "srcAdd", d.route.srcAdd, "destAdd", d.route.destAdd,
                "srcCity", d.route.city, "destCity", d.route.destCity, "status", d.status,
                "etaVal", String.valueOf(eta), "etaUnit", "mins");
    }

    /** A drive for its driver: CurrentDrive, UpcomingDrive, PendingDriveRating and CompletedDrive in one. */
    Map<String, Object> driverTripJson(Drive d, List<Ride> riders) {
        List<Object> details = new ArrayList<>();
        double earned = 0;
        for (Ride r : riders) {
            details.add(rideDetailJson(r));
            earned += r.status.equals("COMPLETED") ? r.earning : 0;
        }
        Instant now = Instant.now();
        boolean startable = d.status.equals("PENDING") && !d.departure.minus(Duration.ofMinutes(30)).isAfter(now);
        Route rt = d.route;
        return m("driveId", d.id, "driverId", d.driverId, "status", d.status, "enableStartBtn", startable ? "1" : "0",
                "departureTime", Util.iso(d.departure), "tripTime", Util.iso(d.departure),
                "srcAddress", rt.srcAdd, "destAddress", rt.destAdd, "city", rt.city, "destCity", rt.destCity,
                "srcLat", rt.srcLat, "srcLong", rt.srcLng, "destLat", rt.destLat, "destLong", rt.destLng,
                "numOfSeats", d.seats, "overviewPolylinePoints", rt.polyline, "routeDetail", m("overviewPolylinePoints", rt.polyline),
                "distance", rt.distance, "driveStartTime", Util.iso(d.started), "driveEndTime", Util.iso(d.ended),
                "zifyPoints", Util.round(earned, 2), "zifyCoinsEarned", (double) d.coins,
                "currency", users.get(d.driverId).countryRow()[4], "rideDetailList", details, "rideDetail", details);
    }

    /** A ride for its rider: CurrentRide, UpcomingRide and PendingRideRating in one. */
    Map<String, Object> riderTripJson(Ride r) {
        Drive d = drives.get(r.driveId);
        Route rt = d.route;
        return m("userId", r.riderId, "rideId", r.id, "routeId", rt.id, "srcAddress", rt.srcAdd, "destAddress", rt.destAdd,
                "tripTime", Util.iso(d.departure), "departureTime", Util.iso(d.departure), "distance", r.distance,
                "duration", (int) Math.round(r.distance / AVERAGE_KMH * 60), "zifyPoints", r.cost, "numOfSeats", r.seats,
                "city", rt.city, "destCity", rt.destCity, "driveId", d.id, "driverId", d.driverId, "status", r.status,
                "driveDetail", driveDetailJson(d), "driverDetail", driverDetailJson(users.get(d.driverId)),
                "routeDetail", m("overviewPolylinePoints", rt.polyline),
                "srcLat", r.srcLat, "srcLong", r.srcLng, "destLat", r.destLat, "destLong", r.destLng,
                "overviewPolylinePoints", rt.polyline, "hasBoarded", r.boarded ? 1 : 0,
                "srcNearLat", r.srcNear.lat, "srcNearLng", r.srcNear.lng, "destNearLat", r.destNear.lat, "destNearLng", r.destNear.lng,
                "srcActualLat", r.srcLat, "srcActualLng", r.srcLng, "destActualLat", r.destLat, "destActualLng", r.destLng,
                "amount", String.valueOf(r.cost), "zifyCoinsEarned", (double) r.coins,
                "rideStartTime", Util.iso(r.started), "rideEndTime", Util.iso(r.ended));
    }
}
