/*
 * Persists the signed-in user and its related records across four tables, User, UserDocs,
 * DriverProfile and UserPreferences, all keyed by userId. insertOrUpdateUser writes the main row,
 * then cascades into the child tables for whichever nested objects are present. getUser reverses
 * this: it reads the newest User row and loads each child with that row's id. updateUser and
 * updateUserDocs change existing rows only and never insert. Value conversions happen here too,
 * such as flags stored as 1 or 0 and ratings parsed back from text.
 */
package com.braraNia.database;

import android.content.ContentValues;
import android.content.Context;
import android.support.annotation.NonNull;

import com.braraNia.backend.model.DriverProfile;
import com.braraNia.backend.model.TravelPreferences;
import com.braraNia.backend.model.User;
import com.braraNia.backend.model.UserDocs;

import java.util.ArrayList;

public class UserDao extends BaseDao {

    public UserDao(@NonNull Context context) {
        super(context);
    }

    /**
     * The return value covers only the User row write; results of the child saves are discarded. A
     * missing nested object leaves that child's existing row untouched rather than deleting it.
     */
    public long insertOrUpdateUser(@NonNull User user) {
        ContentValues contentValues = new ContentValues();

        contentValues.put("userId", user.getUserId());
        contentValues.put("userToken", user.getUserToken());
        contentValues.put("loginMode", user.getLoginMode());
        contentValues.put("emailId", user.getEmailId());
        contentValues.put("isdCode", user.getIsdCode());
        contentValues.put("firstName", user.getFirstName());
        contentValues.put("last_name", user.getLastName());
        contentValues.put("mobile", user.getMobile());
        contentValues.put("mobile_verified", user.getMobileVerified());
        contentValues.put("gender", user.getGender());
        contentValues.put("zifyPromotionalPoints", user.getZifyPromotionalPoints());
        contentValues.put("zifyUserPoints", user.getZifyUserPoints());
        // Completeness is rounded to a whole number, e.g. 72.6 becomes 73. If reading or rounding
        // it throws, 0 is stored instead, so one bad value does not stop the save.
        try {
            contentValues.put("profileCompleteness", Math.round(user.getProfileCompleteness()));
        } catch (Exception e) {
            contentValues.put("profileCompleteness", 0);
        }

        contentValues.put("userRatingMale", user.getUserRatingMale());
        contentValues.put("userRatingFemale", user.getUserRatingFemale());
        contentValues.put("numOfMalesRated", user.getNumOfMalesRated());
        contentValues.put("numOfFemalesRated", user.getNumOfFemalesRated());
        contentValues.put("userType", user.getUserType());
        contentValues.put("userStatus", user.getUserStatus());
        contentValues.put("userStatusReason", user.getUserStatusReason());
        contentValues.put("totalRides", user.getTotalRides());
        contentValues.put("totalDistance", user.getTotalDistance());
        contentValues.put("bloodGroup", user.getBloodGroup());
        contentValues.put("emergencyContact", user.getEmergencyContact());
        contentValues.put("companyName", user.getCompanyName());
        contentValues.put("companyEmail", user.getCompanyEmail());
        contentValues.put("city", user.getCity());
        contentValues.put("pincode", user.getPincode());
        contentValues.put("profileImgUrl", user.getProfileImgUrl());
        // Flags are stored as 1 or 0. getUser restores them only when the column is non-null;
        // otherwise the new User keeps its default.
        contentValues.put("isGlobal", user.isGlobal() ? 1 : 0);
        contentValues.put("isGlobalPayment", user.isGlobalPayment() ? 1 : 0);
        contentValues.put("zifyCredits", user.getZifyCredits());
        contentValues.put("zifyCash", user.getZifyCash());

        // Keyed on userId, so saving the same user again replaces its row instead of adding a
        // second one.
        long updatedRows = insertOrUpdate("User", contentValues,
                "userId=?", new String[]{"" + user.getUserId()});

        // Insert user Doc
        if (user.getUserDocs() != null) {
            insertOrUpdateUserDocs(user.getUserDocs());
        }

        // Insert driver profile
        if (user.getDriverProfile() != null) {
            saveDriverProfile(user.getDriverProfile(), user.getUserId());
        }

        // Insert user preferences
        if (user.getTravelPreferences() != null) {
            insertOrUpdateUserPreferences(user.getTravelPreferences(), user.getUserId());
        }

        return updatedRows;
    }

    /**
     * Changes only the columns present in contentValues, on the row with this userId, and returns
     * the affected count. A 0 means no row matched, and nothing is inserted in that case.
     */
    public long updateUser(ContentValues contentValues, int id) {
        // Update the table and check if row was updated
        long updateCount = updateRow2("User",
                contentValues,
                "userId=?",
                new String[]{Integer.toString(id)});

        return updateCount;
    }

    /**
     * Removes only rows whose userType is exactly guestUser; every other user row is kept.
     */
    public void deleteGuestUser() {
        delete("User",
                "userType=?",
                new String[]{"guestUser"});
    }

    /**
     * Same update-only contract as updateUser, applied to that user's documents row.
     */
    public long updateUserDocs(ContentValues contentValues, int id) {
        long updateCount = updateRow2("UserDocs",
                contentValues,
                "userId=?",
                new String[]{Integer.toString(id)});

        return updateCount;
    }

    /**
     * The row key is the userId carried inside userDocs itself. The driver profile and preferences
     * instead take their owner id as a separate argument.
     */
    public long insertOrUpdateUserDocs(UserDocs userDocs) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("userId", userDocs.getUserId());
        contentValues.put("isVehicleImgUploaded", Boolean.valueOf(userDocs.getIsVehicleImgUploaded()));
        contentValues.put("isIdCardDocUploaded", userDocs.getIsIdCardDocUploaded());
        contentValues.put("vehicleRegistrationNum", userDocs.getVehicleRegistrationNum());
        contentValues.put("vehicleInsuranceNum", userDocs.getVehicleInsuranceNum());
        contentValues.put("drivingLicenceNum", userDocs.getDrivingLicenceNum());
        contentValues.put("vehicleModel", userDocs.getVehicleModel());
        contentValues.put("vehicleImgUrl", userDocs.getVehicleImgUrl());

        long updatedRows = insertOrUpdate("UserDocs", contentValues,
                "userId=?", new String[]{"" + userDocs.getUserId()});

        return updatedRows;
    }

    /**
     * Keyed by the owning user's id, not driverId, so saving again for the same user replaces that
     * row. loadDriverProfile reads it back by the same key.
     */
    private long saveDriverProfile(DriverProfile driverProfile, int userId) {
        ContentValues contentValues = new ContentValues();

        contentValues.put("userId", userId);
        contentValues.put("driverId", driverProfile.getDriverId());
        contentValues.put("driverRatingMale", driverProfile.getDriverRatingMale());
        contentValues.put("numOfMalesRated", driverProfile.getNumOfMalesRated());
        contentValues.put("numOfFemalesRated", driverProfile.getNumOfFemalesRated());
        contentValues.put("driverStatus", driverProfile.getDriverStatus());
        contentValues.put("driverStatusReason", driverProfile.getDriverStatusReason());
        contentValues.put("totalDrives", driverProfile.getTotalDrives());
        contentValues.put("totalDistance", driverProfile.getTotalDistance());

        long updatedRows = insertOrUpdate("DriverProfile", contentValues,
                "userId=?", new String[]{"" + userId});

        return updatedRows;
    }

    /**
     * The model's source and destination are stored in the home and work columns, and its return
     * time in endTime. getUserPreferences maps them back the same way.
     */
    public long insertOrUpdateUserPreferences(TravelPreferences preferences, int userId) {
        String[] whereArgs = {"" + userId};

        ContentValues contentValues = new ContentValues();
        contentValues.put("userId", userId);
        contentValues.put("homeAddress", preferences.getSourceAddress());
        contentValues.put("homeLat", preferences.getSourceLatitude());
        contentValues.put("homeLng", preferences.getSourceLongitude());
        contentValues.put("workAddress", preferences.getDestinationAddress());
        contentValues.put("workLat", preferences.getDestinationLatitude());
        contentValues.put("workLng", preferences.getDestinationLongitude());
        contentValues.put("startTime", preferences.getStartTime());
        contentValues.put("endTime", preferences.getReturnTime());
        contentValues.put("onwardRouteId", preferences.getOnwardRouteId());
        contentValues.put("returnRouteId", preferences.getReturnRouteId());
        contentValues.put("onwardPolyline", preferences.getOnwardPolyline());
        contentValues.put("returnPolyline", preferences.getReturnPolyline());
        contentValues.put("userMode", preferences.getUserMode());
        contentValues.put("city", preferences.getCity());

        long updatedRows = insertOrUpdate("UserPreferences", contentValues,
                "userId=?", whereArgs);

        return updatedRows;
    }

    public TravelPreferences getUserPreferences(int userId) {
        String[] whereArgs = {"" + userId};
        ArrayList<ContentValues> rows = query2("UserPreferences",
                DBConstants.UserPreferencesConstants.ALL_COLUMNS,
                "userId=?", whereArgs, null, null, null, null);
        TravelPreferences preference = null;
        // Each matching row rebuilds preference from scratch, so if several rows share the userId,
        // the last one returned wins. No rows gives null.
        for (ContentValues contentValues : rows) {
            preference = new TravelPreferences();
            preference.setCity(contentValues.getAsString("city"));
            preference.setDestinationAddress(contentValues.getAsString("workAddress"));
            preference.setDestinationLatitude(contentValues.getAsDouble("workLat"));
            preference.setDestinationLongitude(contentValues.getAsDouble("workLng"));
            preference.setSourceAddress(contentValues.getAsString("homeAddress"));
            preference.setSourceLatitude(contentValues.getAsDouble("homeLat"));
            preference.setSourceLongitude(contentValues.getAsDouble("homeLng"));
            preference.setReturnTime(contentValues.getAsString("endTime"));
            preference.setStartTime(contentValues.getAsString("startTime"));
            preference.setOnwardPolyline(contentValues.getAsString("onwardPolyline"));
            preference.setReturnPolyline(contentValues.getAsString("returnPolyline"));
            preference.setOnwardRouteId(contentValues.getAsString("onwardRouteId"));
            preference.setReturnRouteId(contentValues.getAsString("returnRouteId"));
            preference.setUserMode(contentValues.getAsString("userMode"));
        }
        return preference;
    }

    public User getUser() {
        // Ordering by createdOn descending with a limit of one selects the most recently created
        // User row when more than one is cached.
        ArrayList<ContentValues> rows = query2("User", DBConstants.UserTableConstants.ALL_COLUMNS,
                null, null, null, null, "createdOn desc", "1");

        User user = null;
        if(!rows.isEmpty()) {
            ContentValues contentValues = rows.get(0);
            user = new User();
            user.setUserId(contentValues.getAsInteger("userId"));
            user.setUserToken(contentValues.getAsString("userToken"));
            user.setLoginMode(contentValues.getAsString("loginMode"));
            user.setEmailId(contentValues.getAsString("emailId"));
            user.setIsdCode(contentValues.getAsString("isdCode"));
            user.setFirstName(contentValues.getAsString("firstName"));
            user.setLastName(contentValues.getAsString("last_name"));
            user.setMobile(contentValues.getAsString("mobile"));
            user.setMobileVerified(contentValues.getAsInteger("mobile_verified"));
            user.setGender(contentValues.getAsString("gender"));
            user.setZifyPromotionalPoints(
                    contentValues.getAsInteger("zifyPromotionalPoints"));
            user.setZifyUserPoints(contentValues.getAsInteger("zifyUserPoints"));
            // intValue needs a non-null column. Rows written by insertOrUpdateUser always have
            // one, because its catch stores 0 when rounding fails.
            user.setProfileCompleteness(contentValues.getAsInteger("profileCompleteness").intValue());
            // The ratings are cast to String before parsing, so the column value must come back as
            // text; "4.5" parses to 4.5f.
            user.setUserRatingMale(
                    Float.parseFloat((String) contentValues.get("userRatingMale")));
            user.setUserRatingFemale(
                    Float.parseFloat((String) contentValues.get("userRatingFemale")));
            user.setNumOfMalesRated(
                    contentValues.getAsInteger("numOfMalesRated"));
            user.setNumOfFemalesRated(
                    contentValues.getAsInteger("numOfFemalesRated"));
            user.setUserType(contentValues.getAsString("userType"));
            user.setUserStatus(contentValues.getAsString("userStatus"));
            user.setUserStatusReason(contentValues.getAsString("userStatusReason"));
            user.setTotalRides(contentValues.getAsInteger("totalRides"));
            user.setTotalDistance(contentValues.getAsFloat("totalDistance"));
            user.setBloodGroup(contentValues.getAsString("bloodGroup"));
            user.setEmergencyContact(
                    contentValues.getAsString("emergencyContact"));
            user.setCompanyName(contentValues.getAsString("companyName"));
            user.setCompanyEmail(contentValues.getAsString("companyEmail"));
            user.setCity(contentValues.getAsString("city"));
            user.setPincode(contentValues.getAsString("pincode"));
            user.setProfileImgUrl(contentValues.getAsString("profileImgUrl"));
            if(contentValues.get("isGlobal") != null) {
                user.setGlobal(contentValues.getAsInteger("isGlobal"));
            }
            if(contentValues.get("isGlobalPayment") != null) {
                user.setIsGlobalPayment(
                        contentValues.getAsInteger("isGlobalPayment"));
            }
            // zifyCredits falls back to 0.0f when the column is null or the cast or parse fails:
            // "12.5" gives 12.5f, "abc" gives 0.0f.
            try {
                if (contentValues.get("zifyCredits") == null) {
                    user.setZifyCredits(0.0f);
                } else {
                    user.setZifyCredits(
                            Float.parseFloat((String) contentValues.get("zifyCredits")));
                }
            } catch (Exception e) {
                user.setZifyCredits(0.0f);
            }
            // zifyCash stays a string and defaults to "0" when the column is null or the cast
            // fails.
            try {
                if (contentValues.get("zifyCash") == null) {
                    user.setZifyCash("0");
                } else {
                    user.setZifyCash(
                            (String) contentValues.get("zifyCash"));
                }
            } catch (Exception e) {
                user.setZifyCash("0");
            }

            // The child records load only after userId is set, since each lookup uses it. Each is
            // null when its table has no row for this user.
            user.setUserDocs(loadUserDocs(user.getUserId()));
            user.setDriverProfile(loadDriverProfile(user.getUserId()));
            user.setTravelPreferences(getUserPreferences(user.getUserId()));
        }

        return user;
    }

    /**
     * Takes the first row for the user, with no projection or ordering. driverRatingMale is read
     * back as an integer and totalDistance as a double.
     */
    private DriverProfile loadDriverProfile(Integer userId) {
        String[] whereArgs = {"" + userId};
        ArrayList<ContentValues> rows = query2("DriverProfile", null,
                "userId=?", whereArgs, null, null,
                null, "1");

        DriverProfile driverProfile = null;

        if (!rows.isEmpty()) {
           ContentValues contentValues = rows.get(0);
            driverProfile = new DriverProfile();
            driverProfile.setDriverId(contentValues.getAsInteger("driverId"));

            driverProfile.setDriverRatingMale(contentValues.getAsInteger("driverRatingMale"));
            driverProfile.setNumOfMalesRated(contentValues.getAsInteger("numOfMalesRated"));
            driverProfile.setNumOfFemalesRated(contentValues.getAsInteger("numOfFemalesRated"));
            driverProfile.setDriverStatus(contentValues.getAsString("driverStatus"));
            driverProfile.setDriverStatusReason(contentValues.getAsString("driverStatusReason"));
            driverProfile.setTotalDrives(contentValues.getAsInteger("totalDrives"));
            driverProfile.setTotalDistance(contentValues.getAsDouble("totalDistance"));
        }
        return driverProfile;
    }

    /**
     * Takes the first documents row for the user. The two upload flags are read back as integers,
     * the other fields as strings.
     */
    private UserDocs loadUserDocs(int userId) {
        String[] whereArgs = {"" + userId};
        ArrayList<ContentValues> rows = query2("UserDocs", null,
                "userId=?", whereArgs, null, null,
                null, "1");
        UserDocs userDocs = null;
        if (!rows.isEmpty()) {
            ContentValues contentValues = rows.get(0);
            userDocs = new UserDocs();

            userDocs.setIsVehicleImgUploaded(contentValues.getAsInteger("isVehicleImgUploaded"));
            userDocs.setIsIdCardDocUploaded(contentValues.getAsInteger("isIdCardDocUploaded"));
            userDocs.setVehicleRegistrationNum(contentValues.getAsString("vehicleRegistrationNum"));
            userDocs.setVehicleInsuranceNum(contentValues.getAsString("vehicleInsuranceNum"));
            userDocs.setDrivingLicenceNum(contentValues.getAsString("drivingLicenceNum"));
            userDocs.setVehicleModel(contentValues.getAsString("vehicleModel"));
            userDocs.setVehicleImgUrl(contentValues.getAsString("vehicleImgUrl"));
        }
        return userDocs;
    }
}
