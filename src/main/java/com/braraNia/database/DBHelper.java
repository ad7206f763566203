/*
 * Owns the local SQLite schema and a single background thread for database work. A lazily created
 * singleton opens the database file at schema version 15, with write-ahead logging where the
 * platform supports it. onCreate builds every table for a fresh install, while onUpgrade brings an
 * older file forward by running version-gated steps in ascending order, each relying on the tables
 * earlier steps left behind. Separately, enqueue hands DbExec tasks to one QueueWorker thread,
 * which runs them one at a time from a bounded queue until a shutdown-type task has run.
 * createInQuery builds placeholder lists for SQL IN clauses.
 */
package com.braraNia.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.support.annotation.NonNull;

import com.braraNia.utils.LogUtils;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Log tag for this class and, through getTag, for the worker thread's messages.
     */
    private static final String TAG = DBHelper.class.getSimpleName();
    /**
     * Process-wide instance, set once by getInstance and never cleared.
     */
    private static DBHelper instance;
    /**
     * Monitor guarding the first creation of instance inside getInstance.
     */
    private static final Object lock = new Object();

    static String getTag() {
        return DBHelper.TAG;
    }
    /**
     * Shows only the hash code in hex, such as DBHelper{ id=1b6d3586}; no table or file details
     * are included.
     */
    @Override
    public String toString() {
        return "DBHelper{" +
                " id=" + Integer.toHexString(hashCode()) +
                '}';
    }

    /**
     * Private, so every caller goes through getInstance and shares one helper and the one open
     * database it caches.
     */
    private DBHelper(Context context) {
        // Fresh and upgraded files must end with the same schema: a column added to a CREATE in
        // onCreate also needs an ALTER step in onUpgrade and a higher version number here, or
        // existing installs never get it.
        super(context, "zify.db", null, 15);
        // setWriteAheadLoggingEnabled exists only from API level 16, so older devices keep the
        // default journal mode.
        if (Build.VERSION.SDK_INT >= 16) {
            setWriteAheadLoggingEnabled(true);
        }
    }

    /**
     * The first call fixes the instance using the application context, so the singleton keeps the
     * application-wide context rather than the calling component; later calls return that instance
     * and ignore their argument. The context must be non-null on the first call.
     */
    public static synchronized DBHelper getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new DBHelper(context.getApplicationContext());
            }
        }
        return instance;
    }

    /**
     * SQLiteOpenHelper calls this only when the file has no schema yet, and it builds the
     * version-15 layout directly, so none of the onUpgrade steps run for it. These definitions
     * repeat those in the upgrade helpers and in migrateQbUser; changing one copy without the
     * others makes fresh and upgraded databases differ.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // userId is the primary key, so the table holds at most one row per user id; createdOn
        // fills itself with the insert time when an insert omits it.
        String user = "CREATE TABLE  User  (\n" +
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
        db.execSQL(user);

        // Keyed on userId like User, so there is one document record per user.
        String userDocs = "CREATE TABLE  UserDocs  (\n" +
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
        db.execSQL(userDocs);

        String driverProfile = "CREATE TABLE  DriverProfile  (\n" +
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

        db.execSQL(driverProfile);

        // Statements has no key, so repeated inserts of the same transaction are all kept as
        // separate rows.
        String statement = "CREATE TABLE Statements (\n" +
                "\t taxId\tTEXT,\n" +
                "\t points\tINTEGER,\n" +
                "\t timestamp\tTEXT,\n" +
                "\t transaction_type\tTEXT,\n" +
                "\t amount\tINTEGER,\n" +
                "\t is_success\tINTEGER," +
                "\t drive_type\tTEXT,\n" +
                "\t statement_type\tINTEGER,\n" +
                "\t payment_mode\tTEXT\n" +
                ");";
        db.execSQL(statement);

        // FareMeter has no key or unique constraint; FaremeterDao finds rows by matching the
        // currency column.
        String fareMeter = "CREATE TABLE FareMeter (\n" +
                "\t rider_local_cost\tNUMBER,\n" +
                "\t rider_intercity_cost\tNUMBER,\n" +
                "\t driver_earn_local\tNUMBER,\n" +
                "\t driver_earn_intercity\tNUMBER,\n" +
                "\t currency \tTEXT\n" +
                ");";
        db.execSQL(fareMeter);

        // No key here either; PushNotificationDao reads only the first row it gets back.
        String push = "CREATE TABLE  PushNotifications  (\n" +
                "\t device_token \tTEXT,\n" +
                "\t user_Linked_With_Push \tTEXT\n" +
                ");";
        db.execSQL(push);

        // Inserts missing chat_dialog_id or sender_qid are rejected by the NOT NULL constraints.
        String allChats = "CREATE TABLE all_chats (\n" +
                "\tchat_dialog_id\tNUMERIC NOT NULL,\n" +
                "\tsender_qid\tNUMERIC NOT NULL,\n" +
                "\tname\tTEXT,\n" +
                "\tphotourl\tTEXT,\n" +
                "\tlastmsg\tTEXT,\n" +
                "\tunreadcnt\tINTEGER,\n" +
                "\tlast_msg_timestamp\tTEXT\n" +
                ");";
        db.execSQL(allChats);

        // QbUser requires a password and is keyed on userId stored as text.
        String qIndUsers = "CREATE TABLE QbUser (\n" +
                "\tuserId\tTEXT ,\n" +
                "\tusername\tTEXT ,\n" +
                "\tpassword\tTEXT NOT NULL,\n" +
                "\tfull_name\tTEXT,\n" +
                "\temail_address\tTEXT,\n" +
                "\tphoto_url\tTEXT,\n" +
                "\tupdated_on\tTEXT,\n" +
                "\tPRIMARY KEY(userId)\n" +
                ");";
        db.execSQL(qIndUsers);
        // groupId becomes 0 when an insert leaves it out.
        String qchat = "CREATE TABLE q_chat_messages (\n" +
                "\tid\tTEXT,\n" +
                "\tchat_dialog_id\tTEXT,\n" +
                "\tmessage\tTEXT,\n" +
                "\tis_me\tINTEGER,\n" +
                "\tstatus\tINTEGER,\n" +
                "\tgroupId\tINTEGER DEFAULT 0,\n" +
                "\ttimestamp\tTEXT\n" +
                ");";
        db.execSQL(qchat);

        String qconfig = "CREATE TABLE XmppConfiguration (\n" +
                "\t jabberId \tTEXT,\n" +
                "\t jabberPswd \tTEXT,\n" +
                "\t serviceName \tTEXT,\n" +
                "\t hostName \tTEXT,\n" +
                "\t port \tTEXT,\n" +
                "\t userId \tTEXT,\n" +
                "\t PRIMARY KEY(userId)\n" +
                " );";
        db.execSQL(qconfig);


        // id is assigned by SQLite, and AUTOINCREMENT keeps ids from being reused after deletes;
        // geoAddress, userAddress and type must be supplied on every insert.
        String placesSearchTable = "CREATE TABLE UserPlacesSearch (\n" +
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
        db.execSQL(placesSearchTable);

        // One row per userId; the route and mode columns at the end are the ones addRouteColumns
        // adds to older files.
        String userPrefs = "CREATE TABLE UserPreferences (\n" +
                "\tuserId\tINTEGER NOT NULL,\n" +
                "\thomeAddress\tTEXT,\n" +
                "\thomeLat\tTEXT,\n" +
                "\thomeLng\tTEXT,\n" +
                "\tworkAddress\tTEXT,\n" +
                "\tworkLat\tTEXT,\n" +
                "\tworkLng\tTEXT,\n" +
                "\tcity\tTEXT,\n" +
                "\tstartTime\tTEXT,\n" +
                "\tendTime\tTEXT,"+
                "\tonwardRouteId\tTEXT,"+
                "\treturnRouteId\tTEXT,"+
                "\tonwardPolyline\tTEXT,"+
                "\treturnPolyline\tTEXT,"+
                "\tuserMode\tTEXT,"+
                "\tPRIMARY KEY(userId)\n" +
                ");";
        db.execSQL(userPrefs);

    }


    /**
     * Each if below tests the old version on its own, so every step from the stored version up
     * runs in ascending order: oldVersion 12 runs only addRouteColumns, addWalletColumns and
     * migrateQbUser, while oldVersion 1 runs every step. A new schema change belongs at the end
     * behind oldVersion < 16, with the constructor's version raised to 16.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.LOGI(TAG, "Database onUpgrade; Oldversion=" + oldVersion + " newVersion=" + newVersion);
        // Versions 0 and 1 are rebuilt rather than migrated: their user and ride tables are
        // dropped, rows included, and recreated with the current columns.
        if(oldVersion<=1) {
            db.execSQL("DROP TABLE IF EXISTS User");
            db.execSQL("DROP TABLE IF EXISTS app_current_ride_info");
            db.execSQL("DROP TABLE IF EXISTS UserDocs");
            db.execSQL("DROP TABLE IF EXISTS DriverProfile");

            // createBaseTables already has the columns that later ALTER steps add, so those steps
            // throw on a database coming from here and rely on their catch blocks.
            createBaseTables(db);
        }
        // Version 2 skips the rebuild above and starts here.
        if (oldVersion<3){
            createStatementTables(db);
        }

        if(oldVersion<4){
            createPushTable(db);
        }

        if(oldVersion<5){
            createChatTables(db);
        }
        if(oldVersion<6){
            createPlacesTables(db);
        }
        // Databases at versions 6 to 9 resume at this step.
        if(oldVersion<10){
            addGlobalColumns(db);
        }

        if(oldVersion<11){
            recreateChatTables(db);
        }

        // Runs the same ALTERs as the step for versions below 10, so those databases try them
        // twice; the repeat ends in the catch blocks inside addGlobalColumns.
        if(oldVersion<12){
            addGlobalColumnsAgain(db);
        }

        if(oldVersion<13){
            addRouteColumns(db);
        }

        if (oldVersion < 14) addWalletColumns(db);
        // A version-14 database runs only this step.
        if (oldVersion < 15) migrateQbUser(db);
    }

    /**
     * The old table is renamed, not dropped, so its rows stay in QbUser_Old and the new QbUser
     * starts empty with the same columns. If QbUser_Old already exists, the rename throws, and the
     * catch of any Throwable means nothing else happens.
     */
    private void migrateQbUser(SQLiteDatabase db) {
        try{
            db.execSQL("ALTER TABLE QbUser RENAME TO QbUser_Old;");
            String qIndUsers = "CREATE TABLE QbUser (\n" +
                    "\tuserId\tTEXT ,\n" +
                    "\tusername\tTEXT ,\n" +
                    "\tpassword\tTEXT NOT NULL,\n" +
                    "\tfull_name\tTEXT,\n" +
                    "\temail_address\tTEXT,\n" +
                    "\tphoto_url\tTEXT,\n" +
                    "\tupdated_on\tTEXT,\n" +
                    "\tPRIMARY KEY(userId)\n" +
                    ");";
            db.execSQL(qIndUsers);
        }catch (Throwable t){

        }
    }

    /**
     * Both ALTERs share one try, so if the first column already exists, as in a User table built
     * by createBaseTables, the second is not attempted either; every failure is ignored.
     */
    private void addWalletColumns(SQLiteDatabase db) {
        try{
            db.execSQL("ALTER TABLE User ADD COLUMN \tzifyCredits \tNUMERIC ");

            db.execSQL("ALTER TABLE User ADD COLUMN \tzifyCash \tTEXT ");
        }catch(Throwable t){

        }
    }

    /**
     * A UserPreferences table made by createPlacesTables already has all five columns, so for
     * databases below version 6 the first ALTER throws and the shared catch skips the other four.
     */
    private void addRouteColumns(SQLiteDatabase db) {
        try{
            db.execSQL("ALTER TABLE UserPreferences ADD COLUMN \tonwardPolyline \tTEXT ");

            db.execSQL("ALTER TABLE UserPreferences ADD COLUMN \treturnPolyline\t TEXT");

            db.execSQL("ALTER TABLE UserPreferences ADD COLUMN \tonwardRouteId\t TEXT");
            
            db.execSQL("ALTER TABLE UserPreferences ADD COLUMN \treturnRouteId\t TEXT");

            db.execSQL("ALTER TABLE UserPreferences ADD COLUMN \tuserMode\t TEXT");
        }catch (Throwable t){

        }

    }

    /**
     * Calls addGlobalColumns unchanged; its per-column catches absorb the errors where the columns
     * already exist.
     */
    private void addGlobalColumnsAgain(SQLiteDatabase db) {
        addGlobalColumns(db);
    }

    /**
     * Any SQLException stops the remaining statements here. It is logged and the upgrade
     * continues. Chat tables that createChatTables already made are kept, since their CREATE
     * uses IF NOT EXISTS.
     */
    private void recreateChatTables(SQLiteDatabase db) {
        try{
            // ChatMessages and UserJabberIds are removed for good; no step in this class creates
            // them again.
            db.execSQL("DROP TABLE IF EXISTS ChatMessages");
            db.execSQL("DROP TABLE IF EXISTS UserJabberIds");

            String allChats = "CREATE TABLE IF NOT EXISTS all_chats (\n" +
                    "\tchat_dialog_id\tNUMERIC NOT NULL,\n" +
                    "\tsender_qid\tNUMERIC NOT NULL,\n" +
                    "\tname\tTEXT,\n" +
                    "\tphotourl\tTEXT,\n" +
                    "\tlastmsg\tTEXT,\n" +
                    "\tunreadcnt\tINTEGER,\n" +
                    "\tlast_msg_timestamp\tTEXT\n" +
                    ");";
            db.execSQL(allChats);

            String qMsgs = "CREATE TABLE IF NOT EXISTS q_chat_messages (\n" +
                    "\tid\tTEXT,\n" +
                    "\tchat_dialog_id\tTEXT,\n" +
                    "\tmessage\tTEXT,\n" +
                    "\tis_me\tINTEGER,\n" +
                    "\tstatus\tINTEGER,\n" +
                    "\tgroupId\tINTEGER DEFAULT 0,\n" +
                    "\ttimestamp\tTEXT\n" +
                    ");";
            db.execSQL(qMsgs);

            // Unlike the two tables above, QbUser is created without IF NOT EXISTS, so an existing
            // QbUser throws SQLException and the catch below logs it.
            String qIndUsers = "CREATE TABLE QbUser (\n" +
                    "\tuserId\tTEXT ,\n" +
                    "\tusername\tTEXT ,\n" +
                    "\tpassword\tTEXT NOT NULL,\n" +
                    "\tfull_name\tTEXT,\n" +
                    "\temail_address\tTEXT,\n" +
                    "\tphoto_url\tTEXT,\n" +
                    "\tupdated_on\tTEXT,\n" +
                    "\tPRIMARY KEY(userId)\n" +
                    ");";
            db.execSQL(qIndUsers);
        }catch (SQLException sqle){
            LogUtils.LOGE(TAG, "DB UPRGRADE To 68 failed.");
        }
    }

    /**
     * Each column has its own try, so a failure on isGlobal, such as a duplicate column, still
     * lets isGlobalPayment be tried.
     */
    private void addGlobalColumns(SQLiteDatabase db) {
        try{
            db.execSQL("ALTER TABLE User ADD COLUMN \tisGlobal \tINTEGER ");
        }catch (Throwable t){

        }

        try{
            db.execSQL("ALTER TABLE User ADD COLUMN \tisGlobalPayment\t INTEGER");
        }catch (Throwable t){

        }
    }

    /**
     * These CREATEs lack IF NOT EXISTS and have no catch, so an error leaves onUpgrade;
     * SQLiteOpenHelper runs onUpgrade in a transaction, so the whole upgrade rolls back and the
     * file keeps its old version.
     */
    private void createPlacesTables(SQLiteDatabase db) {
        String placesSearchTable = "CREATE TABLE UserPlacesSearch (\n" +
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
        db.execSQL(placesSearchTable);

        String userPrefs = "CREATE TABLE UserPreferences (\n" +
                "\tuserId\tINTEGER NOT NULL,\n" +
                "\thomeAddress\tTEXT,\n" +
                "\thomeLat\tTEXT,\n" +
                "\thomeLng\tTEXT,\n" +
                "\tworkAddress\tTEXT,\n" +
                "\tworkLat\tTEXT,\n" +
                "\tworkLng\tTEXT,\n" +
                "\tcity\tTEXT,\n" +
                "\tstartTime\tTEXT,\n" +
                "\tendTime\tTEXT,"+
                "\tonwardRouteId\tTEXT,"+
                "\treturnRouteId\tTEXT,"+
                "\tonwardPolyline\tTEXT,"+
                "\treturnPolyline\tTEXT,"+
                "\tuserMode\tTEXT,"+
                "\tPRIMARY KEY(userId)\n" +
                ");";
        db.execSQL(userPrefs);
        // After this drop an upgraded database, like one from onCreate, has no
        // app_current_ride_info table.
        db.execSQL("DROP TABLE IF EXISTS app_current_ride_info");
    }

    /**
     * Runs for databases below version 5; XmppConfiguration is created only here and in onCreate,
     * and no later step alters it.
     */
    private void createChatTables(SQLiteDatabase db) {
        String allChats = "CREATE TABLE all_chats (\n" +
                "\tchat_dialog_id\tNUMERIC NOT NULL,\n" +
                "\tsender_qid\tNUMERIC NOT NULL,\n" +
                "\tname\tTEXT,\n" +
                "\tphotourl\tTEXT,\n" +
                "\tlastmsg\tTEXT,\n" +
                "\tunreadcnt\tINTEGER,\n" +
                "\tlast_msg_timestamp\tTEXT\n" +
                ");";
        db.execSQL(allChats);

        String qMsgs = "CREATE TABLE q_chat_messages (\n" +
                "\tid\tTEXT,\n" +
                "\tchat_dialog_id\tTEXT,\n" +
                "\tmessage\tTEXT,\n" +
                "\tis_me\tINTEGER,\n" +
                "\tstatus\tINTEGER,\n" +
                "\tgroupId\tINTEGER DEFAULT 0,\n" +
                "\ttimestamp\tTEXT\n" +
                ");";
        db.execSQL(qMsgs);

        String qconfig = "CREATE TABLE XmppConfiguration (\n" +
                "\t jabberId \tTEXT,\n" +
                "\t jabberPswd \tTEXT,\n" +
                "\t serviceName \tTEXT,\n" +
                "\t hostName \tTEXT,\n" +
                "\t port \tTEXT,\n" +
                "\t userId \tTEXT,\n" +
                "\t PRIMARY KEY(userId)\n" +
                " );";
        db.execSQL(qconfig);
    }

    /**
     * Runs for databases below version 4; with no catch, an existing PushNotifications table
     * aborts the upgrade.
     */
    private void createPushTable(SQLiteDatabase db) {
        String push = "CREATE TABLE  PushNotifications  (\n" +
                "\t device_token \tTEXT,\n" +
                "\t user_Linked_With_Push \tTEXT\n" +
                ");";
        db.execSQL(push);
    }

    /**
     * Creates the two money tables, then adds two User columns in one try: if mobile_verified
     * already exists, last_name is not attempted. Only SQLiteException is caught, and only around
     * the ALTERs, so an error in either CREATE aborts the upgrade.
     */
    private void createStatementTables(SQLiteDatabase db) {
        String statement = "CREATE TABLE Statements (\n" +
                "\t taxId\tTEXT,\n" +
                "\t points\tINTEGER,\n" +
                "\t timestamp\tTEXT,\n" +
                "\t transaction_type\tTEXT,\n" +
                "\t amount\tINTEGER,\n" +
                "\t is_success\tINTEGER," +
                "\t drive_type\tTEXT,\n" +
                "\t statement_type\tINTEGER,\n" +
                "\t payment_mode\tTEXT\n" +
                ");";
        db.execSQL(statement);
        String fareMeter = "CREATE TABLE FareMeter (\n" +
                "\t rider_local_cost\tNUMBER,\n" +
                "\t rider_intercity_cost\tNUMBER,\n" +
                "\t driver_earn_local\tNUMBER,\n" +
                "\t driver_earn_intercity\tNUMBER,\n" +
                "\t currency \tTEXT\n" +
                ");";
        db.execSQL(fareMeter);
        try{
            db.execSQL("ALTER TABLE User ADD COLUMN \tmobile_verified \tINTEGER ");
            db.execSQL("ALTER TABLE User ADD COLUMN \tlast_name\t TEXT");

        }catch (SQLiteException e){
        }
    }

    /**
     * Used only by the rebuild of versions 0 and 1. Besides the three user tables, it creates
     * app_current_ride_info, which the version-6 step drops again.
     */
    private void createBaseTables(SQLiteDatabase db){
        String user = "CREATE TABLE  User  (\n" +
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
        db.execSQL(user);

        String userDocs = "CREATE TABLE  UserDocs  (\n" +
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
        db.execSQL(userDocs);

        String driverProfile = "CREATE TABLE  DriverProfile  (\n" +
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
        db.execSQL(driverProfile);

        // UNIQUE(user_id) ON CONFLICT REPLACE makes a second insert for the same user_id delete
        // the earlier row and store the new one.
        String runningRide = "CREATE TABLE app_current_ride_info ( " +
                "id INTEGER PRIMARY KEY ," +
                "user_id INT (11) ," +
                "token VARCHAR(1024) ,"+
                "createdOn DATETIME DEFAULT CURRENT_TIMESTAMP ,"+
                "drive_id INT (11) ,"+
                "ride_id INT (11) ,"+
                "ride_type VARCHAR(50),"+
                "status VARCHAR(50),"+
                "start_lat double , "+
                "start_lng double ," +
                "end_lat double , "+
                "end_lng double , " +
                "traversal_lat_long_array VARCHAR(4096),"+
                "is_updated_server_successful tinyint(1),"+
                "polyline_str tinyint(1),"+
                "updatedOn  DATETIME DEFAULT CURRENT_TIMESTAMP  ," +
                "UNIQUE ( user_id ) ON CONFLICT REPLACE )";
        db.execSQL(runningRide);
    }


    /**
     * Single consumer thread draining taskQueue in FIFO order, so queued tasks never run
     * concurrently with each other.
     */
    static class QueueWorker extends Thread{
        /**
         * Static with capacity 10: once ten tasks are waiting, put in submit blocks the caller
         * until the worker takes one.
         */
        private final static LinkedBlockingQueue<DbExec> taskQueue = new LinkedBlockingQueue<>(10);
        /**
         * Both flags are volatile because the worker thread and submitting threads each write one
         * flag and read both.
         */
        private volatile boolean stopped = false;
        private volatile boolean shutdownQueued = false;

        QueueWorker(){
            setName("DBQueue task");
        }

        @Override
        public void run(){
            // stopped is set here once the shutdown task has run, and is checked at the next
            // loop pass.
            while(!stopped){
                try {
                    LogUtils.LOGI(getTag(), "Prcessing ITEM. Items left->>"+ taskQueue.toString());
                    // take blocks until a task arrives; an interrupt here lands in the outer catch
                    // and ends the loop for good.
                    DbExec next = taskQueue.take();
                    try {
                        // A failing task is only logged; the loop goes on to the next one.
                        next.execute();
                    } catch (Throwable t) {
                        LogUtils.LOGE(getTag(), "DBQueue", t);
                    }
                    if (next.taskType == DbExec.SHUT_DOWN_TYPE)
                        stopped = true;
                } catch (Throwable e) {
                    stopped = true;
                    LogUtils.LOGE(getTag(), "DBQueue", e);
                }
            }
        }
        /**
         * Once stopped or once a shutdown task is queued, every later task is dropped silently.
         * enqueue never replaces a stopped worker.
         */
        public void submit(DbExec task){
            if(stopped || shutdownQueued)
                return;
            try {
                // a shutdown task is the last one the worker accepts
                if (task.taskType == DbExec.SHUT_DOWN_TYPE)
                    shutdownQueued = true;
                // May block while ten tasks are waiting. shutdownQueued is set before the put, so
                // even if a shutdown task is interrupted here, later submits are still refused.
                taskQueue.put(task);
                LogUtils.LOGI(getTag(), "Added item. Now it has-->>"+taskQueue.toString());
            }catch (InterruptedException e) {
                // Restoring the interrupt flag lets the caller's code still see the interrupt; the
                // task is not queued.
                LogUtils.LOGE(getTag(), "");
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Created on the first enqueue and never reset.
     */
    private static QueueWorker worker;
    /**
     * Class-level synchronized, so two first callers cannot start two workers; because submit may
     * block on a full queue, other enqueue callers wait on this lock meanwhile.
     */
    public static synchronized void enqueue(@NonNull DbExec task){
        if(worker == null){
            worker = new QueueWorker();
            worker.start();
        }
        worker.submit(task);
    }

    /**
     * Returns one ? per id, comma separated: three ids give "?,?,?", one gives "?", and none gives
     * an empty string. Only the number of ids is used; callers bind the values themselves as
     * selection arguments.
     */
    public static String createInQuery(ArrayList<String> ids){
        StringBuilder b = new StringBuilder();
        for(int i=0; i<ids.size(); i++){
            b.append("?");
            if(i<ids.size()-1 ) b.append(",");
        }
        return b.toString();
    }

    /**
     * Unit of work for enqueue; execute runs on the worker thread, not on the caller's.
     */
    public abstract static class DbExec{
        /**
         * Stays NORMAL for ordinary work; setting SHUT_DOWN_TYPE makes this the last task accepted
         * and run.
         */
        public int taskType = NORMAL;
        public static final int NORMAL = 0;
        public static final int SHUT_DOWN_TYPE = 1;
        public abstract void execute();
    }
}
