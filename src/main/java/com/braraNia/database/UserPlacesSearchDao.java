/*
 * Saves and reads recent place searches in the UserPlacesSearch table. getAll reads every row,
 * newest timestamp first, and rebuilds a PlaceAddressModel from each one. bulkUpdateInsert holds
 * dbLock while it turns each model into column values with toContentValues, passes them to
 * unsafeInsertOrUpdate, and then calls trimRowsForType for the same type. Country and country code
 * share one column: joinCountryAndCode joins them with '#' on write, and getAll splits them apart
 * on read.
 */
package com.braraNia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.braraNia.backend.model.PlaceAddressModel;
import com.braraNia.utils.LogUtils;

import java.util.ArrayList;

public class UserPlacesSearchDao extends BaseDao {

    private static final String LOG_TAG = "UserPlacesSearchDao";

    /**
     * Number of rows kept for each type. trimRowsForType uses it as the LIMIT on the rows it
     * keeps.
     */
    public static final int MAX_ROWS_PER_TYPE = 5;


    public UserPlacesSearchDao(Context context) {
        super(context);
    }

    /**
     * query2 returns one ContentValues per row, sorted by timestamp descending, so the list comes
     * back newest first. An empty table gives an empty list.
     */
    public ArrayList<PlaceAddressModel> getAll() {
        ArrayList<PlaceAddressModel> placesSearchList = new ArrayList<>();

        ArrayList<ContentValues> cvList = query2("UserPlacesSearch", DBConstants.UserPlacesSearchConstants.ALL_COLUMNS, null, null,
                null, null, "timestamp DESC", null);

        for (int i = 0; i < cvList.size(); i++) {
            ContentValues cv = cvList.get(i);

            PlaceAddressModel model = new PlaceAddressModel();

            model.setLocality(cv.getAsString("locality"));

            model.setFeaturedName(cv.getAsString("featuredname"));

            model.setCity(cv.getAsString("city"));

            // The column holds "country#code" as built by joinCountryAndCode. A split limit of -1
            // keeps trailing empty parts, so "India#" gives ["India", ""] and index 1 still
            // exists.
            if (!TextUtils.isEmpty(cv.getAsString("country_and_code"))) {
                String countryCodeArray[] = cv.getAsString("country_and_code").split("#", -1);
                model.setCountry(countryCodeArray[0]);
                model.setCountryCode(countryCodeArray[1]);
            }
            // toContentValues stores coordinates as text, so an empty stored value is read back as
            // -1.0 rather than parsed.
            double lat = (TextUtils.isEmpty(cv.get("lat").toString())) ?
                    -1.0 : cv.getAsDouble("lat");
            double lng = (TextUtils.isEmpty(cv.get("lng").toString())) ?
                    -1.0 : cv.getAsDouble("lng");
            model.setLatLong(new LatLng(lat, lng));

            model.setGeoAddress(cv.getAsString("geoAddress"));

            model.setUserAddress(cv.getAsString("userAddress"));
            
            model.setPlaceId(cv.getAsString("placeid"));

            model.setType(cv.getAsInteger("type"));

            model.setTimeStamp(cv.getAsString("timestamp"));

            model.setStatus(cv.getAsInteger("status"));

            placesSearchList.add(model);
        }


        return placesSearchList;
    }

    /**
     * Null or empty strings become "" so every text column gets a value. Coordinates are written
     * as decimal strings, for example 12.5 becomes "12.5", which getAll parses back.
     */
    private ContentValues toContentValues(PlaceAddressModel model) {

        ContentValues cv = new ContentValues();

        cv.put("locality", (!TextUtils.isEmpty(model.getLocality())) ?
                model.getLocality() : "");

        cv.put("featuredname", (!TextUtils.isEmpty(model.getFeaturedName())) ?
                model.getFeaturedName() : "");

        cv.put("city", (!TextUtils.isEmpty(model.getCity())) ?
                model.getCity() : "");

        cv.put("country_and_code", joinCountryAndCode(model.getCountry(), model.getCountryCode()));

        cv.put("geoAddress", (!TextUtils.isEmpty(model.getGeoAddress())) ?
                model.getGeoAddress() : "");

        cv.put("userAddress", (!TextUtils.isEmpty(model.getUserAddress())) ?
                model.getUserAddress().toString() : "");

        cv.put("placeid", (!TextUtils.isEmpty(model.getPlaceId())) ?
                model.getPlaceId() : "");

        cv.put("lat", Double.toString(model.getLat()));

        cv.put("lng", Double.toString(model.getLng()));

        cv.put("type", model.getType());

        cv.put("timestamp", model.getTimeStamp());

        cv.put("status", model.getStatus());

        return cv;
    }

    /**
     * Returns "" only when both parts are empty. For example, ("India", "IN") gives "India#IN" and
     * ("", "") gives "".
     */
    private String joinCountryAndCode(final String country, final String code) {
        String retStr = "";

        if (!(TextUtils.isEmpty(country) && TextUtils.isEmpty(code))) {
            retStr = country + "#" + code;
        }

        return retStr;
    }

    /**
     * Deletes older entries of the given type, keeping only the newest MAX_ROWS_PER_TYPE rows.
     * @param type entry type
     * @return row count reported by the delete query
     */
    private int trimRowsForType(int type) {
        int trimCount = 0;

        // The subquery picks the ids of the MAX_ROWS_PER_TYPE newest rows of this type. The outer
        // delete removes the other rows of that type only, so rows of other types stay untouched.
        String query = "DELETE FROM UserPlacesSearch WHERE id NOT IN (SELECT id FROM UserPlacesSearch WHERE type=" + type +
                       " ORDER BY timestamp DESC LIMIT " + MAX_ROWS_PER_TYPE + ")AND type=" + type;
        try {
            openForWrite();
            Cursor cur = getDb().rawQuery(query, null);

            trimCount = cur.getCount();

            closeCursor(cur);
            closeDb();
        } catch (Throwable throwable) {

        }

        return trimCount;
    }

    /**
     * Holding dbLock across every write and the trim keeps other holders of the same lock from
     * interleaving. The finally block releases the lock even when a write throws.
     */
    public void bulkUpdateInsert(ArrayList<PlaceAddressModel> modelArrayList, int type) {

        dbLock.lock();
        try {
        openForWrite();

        SQLiteDatabase db = getDb();

        for (PlaceAddressModel model : modelArrayList) {

            // Models without a user address are skipped, because its toString value is one of the
            // match arguments.
            if (model.getUserAddress() != null) {

                // The four values fill the where clause's ? placeholders in order: type, placeid,
                // userAddress, placeid.
                String values[] = {"" + type, model.getPlaceId(), model.getUserAddress().toString(), model.getPlaceId()};

                String where = "type=? AND placeid=? OR userAddress=? " + " AND " + "placeid" + "=?";

                ContentValues cv = toContentValues(model);

                LogUtils.LOGI("MapsPlacesSearch", "Inserting PlaceAddrress=" + model.toString());

                unsafeInsertOrUpdate(db, "UserPlacesSearch", cv, where, values);

            }

        }

        // The trim runs once, after all writes. If 3 stored rows of a type plus 4 new distinct
        // rows make 7, the 2 oldest are deleted.
        trimRowsForType(type);

        closeDb();
        } finally {
            dbLock.unlock();
        }
    }

}
