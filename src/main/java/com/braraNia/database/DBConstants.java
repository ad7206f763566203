/*
 * Keeps the schema of the app's local SQLite database as static constants: the file name and
 * schema version, one nested holder class per table with its table and column names, and the
 * CREATE and ALTER statement strings. Callers take column names from the holders for queries and
 * inserts, while the DDL strings build the tables, and most DDL strings spell the names out
 * literally, so a renamed column must change in both places. Several holders expose ALL_COLUMNS,
 * whose order, not the CREATE order, fixes cursor indexes when used as a projection. The strings
 * and ints are compile-time constants, so code that uses them builds their values in and must be
 * recompiled after a change.
 */
package com.braraNia.database;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Made only of static members and nested classes, so it works as a namespace; adding a table means
 * adding both a holder class and a matching CREATE string.
 */
public final class DBConstants {
    /**
     * Name of the on-device database file; a different value names a different file, and the data
     * already written stays in the old one.
     */
    public static final String DATABASE_NAME = "zify.db";
    /**
     * Current schema version; it equals VER_2019_162, the highest VER_ constant, so a new schema
     * change needs a new VER_ constant and this value raised to match it.
     */
    public static final int DATABASE_VERSION = 15;



    /**
     * Schema versions in ascending order; the values jump from 6 to 10, so a test such as version
     * < VER_2016_60 also holds for any stored value from 7 to 9.
     */
    public static final int VER_FIRST_RELEASE = 1;
    public static final int VER_2016_19 = 2;
    public static final int VER_2016_21 = 3;
    public static final int VER_2016_22 = 4;
    public static final int VER_2016_29 = 5;
    public static final int VER_2016_45 = 6;
    public static final int VER_2016_60 = 10;
    public static final int VER_2016_68 = 11;
    public static final int VER_2016_74 = 12;
    public static final int VER_2017_98 = 13;
    public static final int VER_2019_161 = 14;
    public static final int VER_2019_162 = 15;

    /**
     * Empty marker interface that every nested table holder implements, giving them one shared
     * type without adding any members.
     */
    public interface TableConstants {
    }


    /**
     * Column names for the table made by CREATE_DRIVER_PROFILE_TABLE; SQLite resolves column names
     * only when a statement runs, so a constant that drifts from the DDL fails at run time, not at
     * compile time.
     */
    public static final class DriverProfileTableConstants implements TableConstants {
        public static final String TABLE_NAME = "DriverProfile";

        /**
         * userId is the primary key in the DDL, so the table holds at most one driver row per
         * user.
         */
        public static final String KEY_USER_ID = "userId";
        public static final String KEY_DRIVER_ID = "driverId";
        public static final String KEY_DRIVER_RATING_MALE = "driverRatingMale";
        public static final String KEY_NUM_MALES_RATED = "numOfMalesRated";
        public static final String KEY_NUM_FEMALES_RATED = "numOfFemalesRated";
        public static final String KEY_DRIVER_STATUS = "driverStatus";
        public static final String KEY_DRIVER_STATUS_REASON = "driverStatusReason";
        public static final String KEY_TOTAL_DRIVES = "totalDrives";
        public static final String KEY_TOTAL_DISTANCE = "totalDistance";
    }


    /**
     * Column names for the table made by CREATE_USER_DOCS_TABLE; the two upload flags are INTEGER
     * columns, while createdOn and updatedOn are plain TEXT with no default, so inserts must
     * supply them.
     */
    public static final class UserDocsTableConstants implements TableConstants {
        public static final String TABLE_NAME = "UserDocs";

        public static final String KEY_USER_ID = "userId";
        public static final String KEY_ID_CARD_NUM = "idCardNum";
        public static final String KEY_VEHICLE_IMG_UPLOADED = "isVehicleImgUploaded";
        public static final String KEY_ID_CARD_DOC_UPLOADED = "isIdCardDocUploaded";
        public static final String KEY_VEH_REG_NUM = "vehicleRegistrationNum";
        public static final String KEY_INS_NUM = "vehicleInsuranceNum";
        public static final String KEY_DRIVING_LIC_NUM = "drivingLicenceNum";
        public static final String KEY_VEH_MODEL = "vehicleModel";
        public static final String KEY_VEH_IMG_URL = "vehicleImgUrl";
        public static final String KEY_CREATEDON = "createdOn";
        public static final String KEY_UPDATED_ON = "updatedOn";
    }


    /**
     * Column names for the table made by CREATE_USER_TABLE, which keys rows by userId and so keeps
     * one row per user.
     */
    public static final class UserTableConstants implements TableConstants {
        public static final String TABLE_NAME = "User";

        public static final String KEY_USER_TOKEN = "userToken";
        public static final String KEY_USER_ID = "userId";
        public static final String KEY_LOGIN_MODE = "loginMode";
        public static final String KEY_FIRST_NAME = "firstName";
        /**
         * Snake case unlike its neighbours, and the DDL matches it, so queries must use this
         * constant rather than a camel-case guess; mobile_verified below is the same.
         */
        public static final String KEY_LAST_NAME = "last_name";
        public static final String KEY_EMAIL_ID = "emailId";
        public static final String KEY_ISD_CODE = "isdCode";
        public static final String KEY_MOBILE = "mobile";
        public static final String KEY_MOBILE_VERIFIED = "mobile_verified";
        public static final String KEY_GENDER = "gender";
        /**
         * Both points columns are declared TEXT, so SQL comparisons or ORDER BY on them sort as
         * text unless cast, putting "100" before "20".
         */
        public static final String KEY_ZIFY_PROM_POINTS = "zifyPromotionalPoints";
        public static final String KEY_ZIFY_USER_POINTS = "zifyUserPoints";
        public static final String KEY_PROFILE_COMPLETENESS = "profileCompleteness";
        public static final String KEY_USER_RATING_MALE = "userRatingMale";
        public static final String KEY_USER_RATING_FEMALE = "userRatingFemale";
        public static final String KEY_NUM_MALES_RATED = "numOfMalesRated";
        public static final String KEY_NUM_FEMALES_RATED = "numOfFemalesRated";
        public static final String KEY_USER_TYPE = "userType";
        public static final String KEY_USER_STATUS = "userStatus";
        public static final String KEY_USER_STATUS_REASON = "userStatusReason";
        public static final String KEY_TOTAL_RIDES = "totalRides";
        public static final String KEY_TOTAL_DISTANCE = "totalDistance";
        public static final String KEY_BLOOD_GROUP = "bloodGroup";
        public static final String KEY_EMERGENCY_CONTACT = "emergencyContact";
        public static final String KEY_COMPANY_NAME = "companyName";
        public static final String KEY_COMPANY_EMAIL = "companyEmail";
        public static final String KEY_CITY = "city";
        public static final String KEY_PINCODE = "pincode";
        public static final String KEY_HOME_ADDRESS = "homeAddress";
        public static final String KEY_OFFICE_ADDRESS = "officeAddress";
        public static final String KEY_PROFILE_IMG_URL = "profileImgUrl";
        public static final String KEY_IS_GLOBAL = "isGlobal";
        public static final String KEY_IS_GLOBAL_PAYMENT = "isGlobalPayment";
        /**
         * The DDL gives createdOn DEFAULT CURRENT_TIMESTAMP, so an insert that leaves it out gets
         * SQLite's UTC text of the form YYYY-MM-DD HH:MM:SS.
         */
        public static final String KEY_CREATED_ON = "createdOn";
        public static final String KEY_ZIFY_CREDITS = "zifyCredits";
        public static final String KEY_ZIFY_CASH = "zifyCash";

        /**
         * Source-retention annotation with no members: the compiler drops it, so it has no
         * run-time effect and checks nothing.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface UserTableColumns {

        }

        /**
         * Projection of all 36 User columns. A cursor built from it follows this order: index 3 is
         * emailId here, while the fourth column in the DDL is firstName, so read by column name or
         * keep indexes in step with this array.
         */
        public static final String[] ALL_COLUMNS = {
                KEY_USER_TOKEN , KEY_USER_ID, KEY_LOGIN_MODE, KEY_EMAIL_ID,
                KEY_FIRST_NAME, KEY_LAST_NAME, KEY_ISD_CODE, KEY_MOBILE, KEY_MOBILE_VERIFIED,
                KEY_GENDER, KEY_ZIFY_PROM_POINTS, KEY_ZIFY_USER_POINTS, KEY_PROFILE_COMPLETENESS,
                KEY_USER_RATING_MALE, KEY_USER_RATING_FEMALE, KEY_NUM_MALES_RATED,
                KEY_NUM_FEMALES_RATED, KEY_USER_TYPE, KEY_USER_STATUS, KEY_USER_STATUS_REASON,
                KEY_TOTAL_RIDES, KEY_TOTAL_DISTANCE, KEY_BLOOD_GROUP, KEY_EMERGENCY_CONTACT,
                KEY_COMPANY_NAME, KEY_COMPANY_EMAIL, KEY_CITY, KEY_PINCODE, KEY_HOME_ADDRESS,
                KEY_OFFICE_ADDRESS, KEY_IS_GLOBAL, KEY_IS_GLOBAL_PAYMENT, KEY_PROFILE_IMG_URL,
                KEY_CREATED_ON, KEY_ZIFY_CREDITS, KEY_ZIFY_CASH
        };
    }

    /**
     * Names for the current-ride table; the UNIQUE clause on user_id in
     * CREATE_CURRENT_RIDE_INFO_TABLE keeps at most one ride row per user.
     */
    public static final class CurrentRideInfoTable implements TableConstants {
        public static final String TABLE_NAME = "app_current_ride_info";

        // TABLE COLUMNS
        public static final String KEY_ID = "id";
        public static final String KEY_USER_ID = "user_id";
        public static final String KEY_TOKEN = "token";
        public static final String KEY_CREATED_ON = "createdOn";
        public static final String KEY_DRIVE_ID = "drive_id";
        public static final String KEY_RIDE_ID = "ride_id";
        public static final String KEY_RIDE_TYPE = "ride_type";
        public static final String KEY_STATUS = "status";
        public static final String KEY_START_LAT = "start_lat";
        public static final String KEY_START_LNG = "start_lng";
        public static final String KEY_END_LAT = "end_lat";
        public static final String KEY_END_LNG = "end_lng";
        /**
         * VARCHAR(4096) gets TEXT affinity in SQLite and the length is not enforced, so a longer
         * traversal string is stored whole.
         */
        public static final String KEY_TRAVERSAL_LAT_LNG_ARRAY = "traversal_lat_long_array";
        /**
         * tinyint(1) gets INTEGER affinity, so the flag is stored and read back as a number.
         */
        public static final String KEY_IS_UPDATED_SERVER_SUCCESSFULL = "is_updated_server_successful";
        public static final String KEY_POLYLINE_STRING = "polyline_str";
        public static final String KEY_UPDATED_ON = "updatedOn";
    }

    /**
     * Built from the CurrentRideInfoTable constants, so renaming one of them renames the column
     * here. id is an INTEGER PRIMARY KEY, which SQLite fills itself when an insert leaves it out.
     * ON CONFLICT REPLACE on user_id means inserting user_id 7 twice deletes the first row and
     * keeps the second, with a new id and fresh createdOn and updatedOn defaults. INT (11) gets
     * INTEGER affinity and double gets REAL.
     */
    public static final String CREATE_CURRENT_RIDE_INFO_TABLE = "CREATE TABLE "+ CurrentRideInfoTable.TABLE_NAME
            +" ( " +
            CurrentRideInfoTable.KEY_ID +" INTEGER PRIMARY KEY ," +
            CurrentRideInfoTable.KEY_USER_ID +" INT (11) ," +
            CurrentRideInfoTable.KEY_TOKEN +" VARCHAR(1024) ," +
            CurrentRideInfoTable.KEY_CREATED_ON +" DATETIME DEFAULT CURRENT_TIMESTAMP ," +
            CurrentRideInfoTable.KEY_DRIVE_ID +" INT (11) ," +
            CurrentRideInfoTable.KEY_RIDE_ID +" INT (11) ," +
            CurrentRideInfoTable.KEY_RIDE_TYPE +" VARCHAR(50)," +
            CurrentRideInfoTable.KEY_STATUS +" VARCHAR(50)," +
            CurrentRideInfoTable.KEY_START_LAT +" double , " +
            CurrentRideInfoTable.KEY_START_LNG +" double ," +
            CurrentRideInfoTable.KEY_END_LAT +" double , " +
            CurrentRideInfoTable.KEY_END_LNG +" double , " +
            CurrentRideInfoTable.KEY_TRAVERSAL_LAT_LNG_ARRAY +" VARCHAR(4096)," +
            CurrentRideInfoTable.KEY_IS_UPDATED_SERVER_SUCCESSFULL +" tinyint(1)," +
            CurrentRideInfoTable.KEY_POLYLINE_STRING +" tinyint(1)," +
            CurrentRideInfoTable.KEY_UPDATED_ON +"  DATETIME DEFAULT CURRENT_TIMESTAMP " +
            " ,UNIQUE ( " + CurrentRideInfoTable.KEY_USER_ID + " ) ON CONFLICT REPLACE" +
            " )";
    
    /**
     * Names and code values for chat messages: IS_ME and IS_OTHER are the values for the is_me
     * INTEGER column, the STAT_ codes the values for status.
     */
    public static final class ChatMessages implements TableConstants {
        public static final int IS_ME = 1;
        public static final int IS_OTHER = 0;
        /**
         * Like UserTableColumns, a memberless source-retention annotation, so the compiler does
         * not restrict which ints are passed as a status.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface ChatStatus{}

        /**
         * Status codes 0 to 4; ORDER BY status in SQL sorts rows by these numbers, received first
         * and none last.
         */
        public static final int STAT_RCVD = 0;
        public static final int STAT_SENT = 1;
        public static final int STAT_SENDING = 2;
        public static final int STAT_FAILED = 3;
        public static final int STAT_NONE = 4;

        /**
         * Must match the literal name in CREATE_CHAT_MESSAGES_TABLE, which does not reference
         * these constants.
         */
        public static final String TABLE_NAME = "q_chat_messages";
        public static final String CHAT_ID = "id";
        public static final String CHAT_DIALOG_ID = "chat_dialog_id";
        public static final String KEY_MESSAGE = "message";
        public static final String KEY_IS_ME = "is_me";
        public static final String STATUS = "status";
        public static final String KEY_TIMESTAMP = "timestamp";

        /**
         * Lists four of the table's seven columns: id, status and groupId are absent, so a query
         * projecting this array returns neither message ids nor status codes.
         */
        public static final String[] ALL_COLUMNS = {
                CHAT_DIALOG_ID,
                KEY_MESSAGE,
                KEY_TIMESTAMP,
                KEY_IS_ME
        };
    }

    /**
     * id is TEXT without a primary key or unique constraint, so the table itself accepts two rows
     * with the same id. groupId has no constant in ChatMessages and is 0 when an insert leaves it
     * out. The newline and tab escapes only lay out the SQL; SQLite reads them as whitespace.
     */
    public static final String CREATE_CHAT_MESSAGES_TABLE = "CREATE TABLE q_chat_messages (\n" +
            "\tid\tTEXT,\n" +
            "\tchat_dialog_id\tTEXT,\n" +
            "\tmessage\tTEXT,\n" +
            "\tis_me\tINTEGER,\n" +
            "\tstatus\tINTEGER,\n" +
            "\tgroupId\tINTEGER DEFAULT 0,\n" +
            "\ttimestamp\tTEXT\n" +
            ");";


    /**
     * Column names for UserPreferences; userId is a NOT NULL primary key in the DDL, so there is
     * one preferences row per user.
     */
    public  static final class UserPreferencesConstants implements TableConstants{
        public static final String TABLE_NAME = "UserPreferences";
        public static final String USER_ID = "userId";
        public static final String HOME_ADDRESS = "homeAddress";
        /**
         * Coordinates are TEXT columns, so a double written here is stored as text and must be
         * parsed back into a number after reading.
         */
        public static final String HOME_LAT = "homeLat";
        public static final String HOME_LNG = "homeLng";
        public static final String WORK_ADDRESS = "workAddress";
        public static final String WORK_LAT = "workLat";
        public static final String WORK_LNG = "workLng";
        public static final String CITY = "city";
        public static final String START_TIME = "startTime";
        public static final String END_TIME = "endTime";
        public static final String ONWARD_ROUTE_ID = "onwardRouteId";
        public static final String RETURN_ROUTE_ID = "returnRouteId";
        public static final String ONWARD_POLYLINE = "onwardPolyline";
        public static final String RETURN_POLYLINE = "returnPolyline";
        public static final String USER_MODE = "userMode";

        /**
         * Same order as CREATE_USER_PREFERENCES_TABLE, so cursor indexes from this projection
         * match the DDL order, with userMode at index 14.
         */
        public static final String[] ALL_COLUMNS = {
                USER_ID,
                HOME_ADDRESS,
                HOME_LAT,
                HOME_LNG,
                WORK_ADDRESS,
                WORK_LAT,
                WORK_LNG,
                CITY,
                START_TIME,
                END_TIME,
                ONWARD_ROUTE_ID,
                RETURN_ROUTE_ID,
                ONWARD_POLYLINE,
                RETURN_POLYLINE,
                USER_MODE
        };
    }

    /**
     * Column names for saved place searches; ALL_COLUMNS below follows the DDL order, including
     * the generated id at index 0.
     */
    public  static final class UserPlacesSearchConstants implements TableConstants{
        public static final String TABLE_NAME = "UserPlacesSearch";
        public static final String ID = "id";
        public static final String LOCALITY = "locality";
        public static final String FEATURED_NAME = "featuredname";
        public static final String CITY = "city";
        public static final String COUNTRY_AND_CODE = "country_and_code";
        public static final String GEO_ADDRESS = "geoAddress";
        public static final String USER_ADDRESS = "userAddress";
        public static final String PLACE_ID = "placeid";
        public static final String LAT = "lat";
        public static final String LNG = "lng";
        public static final String TIMESTAMP = "timestamp";
        /**
         * status and type are INTEGER columns, and type is NOT NULL, so an insert without a type
         * fails.
         */
        public static final String STATUS = "status";
        public static final String TYPE = "type";

        public static final String[] ALL_COLUMNS = {
                ID,
                LOCALITY,
                FEATURED_NAME,
                CITY,
                COUNTRY_AND_CODE,
                GEO_ADDRESS,
                USER_ADDRESS,
                PLACE_ID,
                LAT,
                LNG,
                TIMESTAMP,
                STATUS,
                TYPE
        };
    }

    
    /**
     * chat_dialog_id and sender_qid are NOT NULL, so inserts without them fail; NUMERIC affinity
     * stores a numeric-looking string such as "42" as the integer 42. No key or unique clause
     * exists, so one dialog can appear in more than one row.
     */
    public static final String CREATE_ALL_CHATS_TABLE = "CREATE TABLE all_chats (\n" +
            "\tchat_dialog_id\tNUMERIC NOT NULL,\n" +
            "\tsender_qid\tNUMERIC NOT NULL,\n" +
            "\tname\tTEXT,\n" +
            "\tphotourl\tTEXT,\n" +
            "\tlastmsg\tTEXT,\n" +
            "\tunreadcnt\tINTEGER,\n" +
            "\tlast_msg_timestamp\tTEXT\n" +
            ");";


    /**
     * Names for all_chats; the table constant here is TABLE_NAME_ALL_CHATS rather than TABLE_NAME.
     * ALL_COLUMNS is not in DDL order: index 2 is photourl in the projection but name in the
     * table, and the last two columns swap too.
     */
    public static final class AllChatsTable implements TableConstants {
        public static final String TABLE_NAME_ALL_CHATS = "all_chats";
        public static final String KEY_CHAT_DIALOG_ID = "chat_dialog_id";
        public static final String KEY_SENDER_ID = "sender_qid";
        public static final String KEY_PROFILE_PHOTO = "photourl";
        public static final String KEY_USER_NAME = "name";
        public static final String KEY_LAST_RECEIVED_MSG = "lastmsg";
        public static final String KEY_LAST_RECEIVED_TIMESTAMP = "last_msg_timestamp";
        public static final String KEY_UNREAD_MSG_COUNT = "unreadcnt";

        public static final String[] ALL_COLUMNS = {
                KEY_CHAT_DIALOG_ID,
                KEY_SENDER_ID,
                KEY_PROFILE_PHOTO,
                KEY_USER_NAME,
                KEY_LAST_RECEIVED_MSG,
                KEY_LAST_RECEIVED_TIMESTAMP,
                KEY_UNREAD_MSG_COUNT
        };
    }

    /**
     * Column names for the table made by CREATE_QBUSER_TABLE; ALL_COLUMNS follows that DDL order.
     */
    public static final class QBUserTable implements TableConstants {
        public static final String TABLE_NAME = "QbUser";
        public static final String USER_ID = "userId";
        public static final String USER_NAME = "username";
        public static final String PASSWORD = "password";
        public static final String FULL_NAME = "full_name";
        public static final String EMAIL_ADDRESS = "email_address";
        public static final String PHOTO_URL = "photo_url";
        public static final String UPDATED_ON = "updated_on";

        public static final String[] ALL_COLUMNS = {
                USER_ID,
                USER_NAME,
                PASSWORD,
                FULL_NAME,
                EMAIL_ADDRESS,
                PHOTO_URL,
                UPDATED_ON
        };
    }


    /**
     * password is NOT NULL, so an insert without it fails; userId is the primary key, so a second
     * plain insert with the same userId fails with a constraint error unless the caller asks for a
     * replace.
     */
    public static final String CREATE_QBUSER_TABLE = "CREATE TABLE QbUser (\n" +
            "\tuserId\tTEXT ,\n" +
            "\tusername\tTEXT ,\n" +
            "\tpassword\tTEXT NOT NULL,\n" +
            "\tfull_name\tTEXT,\n" +
            "\temail_address\tTEXT,\n" +
            "\tphoto_url\tTEXT,\n" +
            "\tupdated_on\tTEXT,\n" +
            "\tPRIMARY KEY(userId)\n" +
            ");";

     /**
      * Frees the QbUser name so CREATE_QBUSER_TABLE can run while the old table exists, which
      * would otherwise fail because the table already exists; run this first. The old rows stay in
      * QbUser_Old until copied or dropped.
      */
     public static final String RENAME_QBUSER_TABLE = "ALTER TABLE QbUser" +
            " RENAME TO QbUser_Old;";

     /**
      * AUTOINCREMENT makes each new id larger than any id ever used, even after deletes, with
      * SQLite keeping the highest in sqlite_sequence. geoAddress, userAddress and type are NOT
      * NULL, so inserts must supply all three.
      */
     public static final String CREATE_USER_PLACES_SEARCH_TABLE = "CREATE TABLE UserPlacesSearch (\n" +
            "\tid\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
            "\tlocality\tTEXT,\n" +
            "\tfeaturedname\tTEXT,\n" +
            "\tcity\tTEXT,\n" +
            "\tcountry_and_code\tTEXT,\n" +
            "\tgeoAddress\tTEXT NOT NULL,\n" +
            "\tuserAddress\tTEXT NOT NULL,\n" +
            "\tplaceid\tTEXT,\n" +
            "\tlat\tTEXT,\n" +
            "\tlng\tTEXT,\n" +
            "\ttimestamp\tTEXT,\n" +
            "\tstatus\tINTEGER,\n" +
            "\ttype\tINTEGER NOT NULL\n" +
            ");";

     /**
      * Some columns end in a tab rather than a newline; SQLite treats both as whitespace, so the
      * statement still parses.
      */
     public static final String CREATE_USER_PREFERENCES_TABLE = "CREATE TABLE UserPreferences (\n" +
            "\tuserId\tINTEGER NOT NULL,\n" +
            "\thomeAddress\tTEXT,\n" +
            "\thomeLat\tTEXT,\n" +
            "\thomeLng\tTEXT,\n" +
            "\tworkAddress\tTEXT,\n" +
            "\tworkLat\tTEXT,\n" +
            "\tworkLng\tTEXT,\n" +
            "\tcity\tTEXT,\n" +
            "\tstartTime\tTEXT,\n" +
            "\tendTime\tTEXT,\t" +
            "onwardRouteId\tTEXT,\t" +
            "returnRouteId\tTEXT,\t" +
            "onwardPolyline\tTEXT,\t" +
            "returnPolyline\tTEXT,\t" +
            "userMode\tTEXT,\t" +
            "PRIMARY KEY(userId)\n" +
            ");";

     /**
      * Names for the push-notification table, with two TEXT columns listed in DDL order by
      * ALL_COLUMNS.
      */
     public static final class PushNotificationTableConstants implements TableConstants {
        public static final String TABLE_NAME = "PushNotifications";

        public static final String KEY_DEVICE_TOKEN = "device_token";
        public static final String KEY_USER_LINKED_WITH_PUSH = "user_Linked_With_Push";

        public static final String[] ALL_COLUMNS = {
                KEY_DEVICE_TOKEN,
                KEY_USER_LINKED_WITH_PUSH
        };
    }

    /**
     * No key or unique constraint, so each insert adds a row; keeping a single token row depends
     * on callers deleting or updating the old one.
     */
    public static final String CREATE_PUSH_NOTIFICATION_TABLE = "CREATE TABLE  PushNotifications  (\n" +
            "\t device_token \tTEXT,\n" +
            "\t user_Linked_With_Push \tTEXT\n" +
            ");";
    
     /**
      * Column names for Statements; statement_type holds one of the STMT_TYPE values below.
      */
     public static final class StatementTableConstants implements TableConstants {
        public static final String TABLE_NAME = "Statements";
        // Column Name constants
        public static final String KEY_TAX_ID = "taxId";
        public static final String KEY_POINTS = "points";
        public static final String KEY_TIMESTAMP = "timestamp";
        public static final String KEY_TRANSACTION_TYPE = "transaction_type";
        public static final String KEY_AMOUNT = "amount";
        public static final String KEY_IS_SUCCESS = "is_success";
        public static final String KEY_DRIVE_TYPE = "drive_type";
        public static final String KEY_PAYMENT_MODE = "payment_mode";
        public static final String KEY_STATEMENT_TYPE = "statement_type";


        /**
         * The two values for the statement_type INTEGER column; a query with statement_type = 38
         * selects rows written with STMT_TYPE_RECHARGE.
         */
        public static final int STMT_TYPE_TRANSACTION = 37;
        public static final int STMT_TYPE_RECHARGE = 38;

        /**
         * Not in DDL order: index 7 here is payment_mode, while the eighth column of
         * CREATE_STATEMENT_TABLE is statement_type, so read by name or keep indexes in step with
         * this array.
         */
        public static final String[] ALL_COLUMNS = {
                KEY_TAX_ID,
                KEY_POINTS,
                KEY_TIMESTAMP,
                KEY_TRANSACTION_TYPE,
                KEY_AMOUNT,
                KEY_IS_SUCCESS,
                KEY_DRIVE_TYPE,
                KEY_PAYMENT_MODE,
                KEY_STATEMENT_TYPE
        };

    }
     
     /**
      * points and amount have INTEGER affinity: 12.0 is stored as 12, while 12.5 cannot convert
      * losslessly and stays a REAL. is_success ends in a tab instead of a newline, which SQLite
      * reads as whitespace.
      */
     public static final String CREATE_STATEMENT_TABLE = "CREATE TABLE Statements (\n" +
            "\t taxId\tTEXT,\n" +
            "\t points\tINTEGER,\n" +
            "\t timestamp\tTEXT,\n" +
            "\t transaction_type\tTEXT,\n" +
            "\t amount\tINTEGER,\n" +
            "\t is_success\tINTEGER,\t" +
            " drive_type\tTEXT,\n" +
            "\t statement_type\tINTEGER,\n" +
            "\t payment_mode\tTEXT\n" +
            ");";
     
     /**
      * Column names for FareMeter; ALL_COLUMNS follows the DDL order, with currency last at index
      * 4.
      */
     public static final class FareMeterTableConstants implements TableConstants {
        public static final String TABLE_NAME = "FareMeter";

        public static final String KEY_RIDER_LOCAL_COST = "rider_local_cost";
        public static final String KEY_RIDER_INTERCITY_COST = "rider_intercity_cost";
        public static final String KEY_DRIVER_EARN_LOCAL = "driver_earn_local";
        public static final String KEY_DRIVER_EARN_INTERCITY = "driver_earn_intercity";
        public static final String KEY_CURRENCY = "currency";

        public static final String[] ALL_COLUMNS = {
                KEY_RIDER_LOCAL_COST,
                KEY_RIDER_INTERCITY_COST,
                KEY_DRIVER_EARN_LOCAL,
                KEY_DRIVER_EARN_INTERCITY,
                KEY_CURRENCY
        };
    }
    
    /**
     * NUMBER gets NUMERIC affinity, so "12" is stored as the integer 12 and "12.50" as the real
     * 12.5. No key is declared, so several rows can coexist.
     */
    public static final String CREATE_FAREMETER_TABLE = "CREATE TABLE FareMeter (\n" +
            "\t rider_local_cost\tNUMBER,\n" +
            "\t rider_intercity_cost\tNUMBER,\n" +
            "\t driver_earn_local\tNUMBER,\n" +
            "\t driver_earn_intercity\tNUMBER,\n" +
            "\t currency \tTEXT\n" +
            ");";


    /**
     * Names for the messaging configuration table; ALL_COLUMNS follows the DDL order, with userId
     * at index 5.
     */
    public static final class XmppConfiguration implements TableConstants {
        public static final String TABLE_NAME = "XmppConfiguration";
            public static final String JABBER_ID = "jabberId";
            public static final String JABBER_PASSWORD = "jabberPswd";
            public static final String SERVICE_NAME = "serviceName";
            public static final String HOST_NAME = "hostName";
            /**
             * port is a TEXT column, so it comes back as a string and must be parsed where a
             * number is needed.
             */
            public static final String PORT = "port";
            public static final String USER_ID = "userId";

            public static final String[] ALL_COLUMNS = {
                    JABBER_ID,
                    JABBER_PASSWORD,
                    SERVICE_NAME,
                    HOST_NAME,
                    PORT,
                    USER_ID
            };

    }
    

    /**
     * userId is the primary key, so each user id has at most one configuration row, and a second
     * plain insert for it fails.
     */
    public static final String CREATE_XMPP_CONFIGURATION_TABLE = "CREATE TABLE XmppConfiguration (\n" +
            "\t jabberId \tTEXT,\n" +
            "\t jabberPswd \tTEXT,\n" +
            "\t serviceName \tTEXT,\n" +
            "\t hostName \tTEXT,\n" +
            "\t port \tTEXT,\n" +
            "\t userId \tTEXT,\n" +
            "\t PRIMARY KEY(userId)\n" +
            " );";
    

    /**
     * userId is a single INTEGER column declared as the primary key, so SQLite makes it the rowid:
     * an insert without userId gets one assigned, and a duplicate userId fails. totalDistance here
     * is INTEGER, while DriverProfile declares it NUMERIC.
     */
    public static final String CREATE_USER_TABLE = "CREATE TABLE  User  (\n" +
            "\t userId \tINTEGER,\n" +
            "\t userToken \tTEXT,\n" +
            "\t loginMode \tNUMERIC,\n" +
            "\t firstName \tTEXT,\n" +
            "\t last_name \tTEXT,\n" +
            "\t emailId \tTEXT,\n" +
            "\t isdCode \tTEXT,\n" +
            "\t mobile \tTEXT,\n" +
            "\t mobile_verified \tINTEGER,\n" +
            "\t gender \tTEXT,\n" +
            "\t zifyPromotionalPoints \tTEXT,\n" +
            "\t zifyUserPoints \tTEXT,\n" +
            "\t profileCompleteness \tINTEGER,\n" +
            "\t userRatingMale \tNUMERIC,\n" +
            "\t userRatingFemale \tNUMERIC,\n" +
            "\t numOfMalesRated \tINTEGER,\n" +
            "\t numOfFemalesRated \tINTEGER,\n" +
            "\t userType \tINTEGER,\n" +
            "\t userStatus \tTEXT,\n" +
            "\t userStatusReason \tTEXT,\n" +
            "\t totalRides \tINTEGER,\n" +
            "\t totalDistance \tINTEGER,\n" +
            "\t bloodGroup \tTEXT,\n" +
            "\t emergencyContact \tTEXT,\n" +
            "\t companyName \tTEXT,\n" +
            "\t companyEmail \tTEXT,\n" +
            "\t city \tTEXT,\n" +
            "\t pincode \tTEXT,\n" +
            "\t homeAddress \tTEXT,\n" +
            "\t officeAddress \tTEXT,\n" +
            "\t profileImgUrl \tTEXT,\n" +
            "\t isGlobal \tINTEGER,\n" +
            "\t isGlobalPayment \tINTEGER,\n" +
            "\t createdOn \tDATETIME DEFAULT CURRENT_TIMESTAMP,\n" +
            "\t zifyCredits \tNUMERIC,\n" +
            "\t zifyCash \tTEXT,\n" +
            "\tPRIMARY KEY(userId)\n" +
            ");";
    
     /**
      * As in User, the INTEGER userId primary key becomes the rowid, giving one driver profile per
      * user id; totalDistance is NUMERIC here, so a fractional distance keeps its fraction.
      */
     public static final String CREATE_DRIVER_PROFILE_TABLE = "CREATE TABLE  DriverProfile  (\n" +
            "\t userId \tINTEGER,\n" +
            "\t driverId \tNUMERIC,\n" +
            "\t driverRatingMale \tNUMERIC,\n" +
            "\t numOfMalesRated \tINTEGER,\n" +
            "\t numOfFemalesRated \tINTEGER,\n" +
            "\t driverStatus \tTEXT,\n" +
            "\t driverStatusReason \tTEXT,\n" +
            "\t totalDrives \tINTEGER,\n" +
            "\t totalDistance \tNUMERIC,\n" +
            "\tPRIMARY KEY(userId)\n" +
            ");";


    /**
     * userId is the INTEGER primary key, giving one documents row per user; the upload flags are
     * INTEGER and the timestamps plain TEXT without defaults.
     */
    public static final String CREATE_USER_DOCS_TABLE = "CREATE TABLE  UserDocs  (\n" +
            "\t userId \tINTEGER,\n" +
            "\t idCardNum \tTEXT,\n" +
            "\t isVehicleImgUploaded \tINTEGER,\n" +
            "\t isIdCardDocUploaded \tINTEGER,\n" +
            "\t vehicleRegistrationNum \tTEXT,\n" +
            "\t vehicleInsuranceNum \tTEXT,\n" +
            "\t drivingLicenceNum \tTEXT,\n" +
            "\t vehicleModel \tTEXT,\n" +
            "\t vehicleImgUrl \tTEXT,\n" +
            "\t createdOn \tTEXT,\n" +
            "\t updatedOn \tTEXT,\n" +
            "\tPRIMARY KEY(userId)\n" +
            ");";


}
