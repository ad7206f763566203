/*
 * Holds, as constants, the file name and version number of the static data database and the table
 * and column names of its country code table.
 */
package com.braraNia.database;

public final class StaticDBConstants {

    public static final String DATABASE_NAME = "staticdata.db";

    public static final int VER_FIRST_RELEASE = 2;

    public static final class CountryCodeConstants {
        public static final String TABLE_NAME = "countryCodes";

        public static final String ISD_CODE = "isdCode";
        public static final String COUNTRY_NAME = "countryName";
        public static final String LOCALE = "locale";
        public static final String CURRENCY = "currency";
        public static final String DISTANCE_UNIT = "distanceUnit";
        public static final String ISO_CODE = "isoCode";
        public static final String UNICODE = "unicode";

        /**
         * Lists each column once but not in declaration order, with isoCode third, so a projection
         * built from this array returns columns in this order.
         */
        public static final String[] ALL_COLUMNS = new String[] {
                ISD_CODE,
                COUNTRY_NAME,
                ISO_CODE,
                CURRENCY,
                DISTANCE_UNIT,
                LOCALE,
                UNICODE
        };
    }
}
