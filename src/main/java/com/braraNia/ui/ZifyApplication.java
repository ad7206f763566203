/*
 * Sets up the application at process start: crash reporting and analytics, preferences, dependency
 * injection, chat and push libraries, a connectivity receiver, and in-memory caches. The user,
 * country-code, chat-user and Firebase-user caches each hold one entry under a fixed key. Their
 * getters read the cache first and fall back to DAOs. In non-dev builds, an uncaught exception
 * schedules a relaunch of SplashScreen two seconds later before passing the exception to the
 * previous handler. onCreate assigns the static instance early because later steps look it up
 * through getInstance.
 */
package com.braraNia.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;
import android.util.LruCache;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.moengage.core.MoEngage;
import com.pixplicity.easyprefs.library.Prefs;
import com.quickblox.users.model.QBUser;
import com.braraNia.R;
import com.braraNia.backend.broadcastreceivers.BroadcastNotifier;
import com.braraNia.backend.broadcastreceivers.LocalBroadCastReceiver;
import com.braraNia.backend.broadcastreceivers.NetworkBroadcastListener;
import com.braraNia.backend.model.CountryCodes;
import com.braraNia.backend.model.QbUserInfo;
import com.braraNia.backend.model.User;
import com.braraNia.database.QbUserTableDao;
import com.braraNia.database.UserDao;
import com.braraNia.gcm.OneSignalHelper;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.dimodules.AppModule;
import com.braraNia.mvp.dimodules.DaggerAppComponent;
import com.braraNia.ui.common.CountryDataHelper;
import com.braraNia.ui.common.LifeCycleListener;
import com.braraNia.ui.splash.SplashScreen;
import com.braraNia.utils.QuickBoxChatHelper;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.Utils;

import io.branch.referral.Branch;
import io.fabric.sdk.android.Fabric;

import static com.braraNia.utils.LogUtils.LOGI;

@SuppressWarnings("ALL")
public class ZifyApplication extends MultiDexApplication {


    private static final String TAG = "ZifyApplication";
    /**
     * Assigned in onCreate and returned by getInstance.
     */
    private static ZifyApplication instance;
    private AppComponent appComponent;
    private int photoHeight;
    private int photoWidth;


    /**
     * Holds up to 64 bundles. The other caches are sized for a single entry.
     */
    private LruCache<String, Bundle> bundleCache;
    private LruCache<String, User> userCache;
    private LruCache<String, CountryCodes> globalizationCache;
    private LruCache<String, com.quickblox.users.model.QBUser> qbUserCache;
    private LruCache<String, QbUserInfo> firebaseUserCache;

    static {
        // Runs once at class load, before any onCreate, so that vector drawables can be loaded
        // from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public void onCreate() {
        super.onCreate();
        AndroidThreeTen.init(this);
        PreferenceManager.getDefaultSharedPreferences(this);
        initPhotoSize();
        // Must come before getInstance is used by BroadcastNotifier and initPrefs. Otherwise those
        // calls would construct a separate object.
        instance = this;
        setupCrashReporting();
        //init caches
        initCaches();
        // Links the notifier used by the location service to the local receiver where that service
        // registers itself as a listener.
        BroadcastNotifier.getInstance(getInstance()).register(LocalBroadCastReceiver.getInstance());
        registerActivityLifecycleCallbacks(LifeCycleListener.getInstance());
        initComponent();
        initPrefs();
        FirebaseApp.initializeApp(this);
        QuickBoxChatHelper.getInstance().init(this);
        OneSignalHelper.initOneSignal(this);
        Branch.getAutoInstance(this);
        registerReceiver(new NetworkBroadcastListener(),new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void initPrefs() {
        // Prefs stores its data in a private file named after the package, not in the default
        // shared preferences.
        new Prefs.Builder()
                .setContext(getInstance())
                .setMode(ContextWrapper.MODE_PRIVATE)
                .setPrefsName(getInstance().getPackageName())
                .setUseDefaultSharedPreference(false)
                .build();
    }

    private void initCaches() {
        userCache = new LruCache<String, User>(1);
        bundleCache = new LruCache<String, Bundle>(64);
        globalizationCache = new LruCache<String, CountryCodes>(1);
        qbUserCache = new LruCache<>(1);
        firebaseUserCache = new LruCache<>(1);
    }

    /**
     * Read-through lookup. On a miss it loads from UserDao and caches the result, but a null from
     * the DAO is not cached, so each later call goes back to the database.
     */
    public User getUserFromCache() {
        User user = null;
        if (userCache != null)
            user = userCache.get("user_key_cache");

        if (user == null) {
            LOGI(TAG, "Got user from db and not from cache", false);
            UserDao dao = new UserDao(this);
            user = dao.getUser();
            putUserInCache(user);

        }
        return user;
    }
    /**
     * Loads the user first, which may hit the database. On a miss it derives codes from the ISD
     * code, and any exception leaves whatever codes already held, which may be null.
     */
    public CountryCodes getGlobalizationPropFromCache() {

        CountryCodes codes = null;
        try {
            User user = getUserFromCache();
            if (globalizationCache != null)
                codes = globalizationCache.get("globalization_key_cache");
            if (codes != null) return codes;
            codes = CountryDataHelper.getCountryFromIsdCode(user.getIsdCode(), this);
            try {
                // LruCache rejects null values by throwing, and the inner catch absorbs that, so a
                // null lookup is never cached.
                globalizationCache.put("globalization_key_cache", codes);
            } catch (Throwable ignore) {
            }
        } catch (Throwable ignore) {
        }
        return codes;

    }

    public void putUserInCache(User user) {
        if (user != null) {
            // A missing token is filled in from SharedprefClass, which changes the caller's
            // object.
            if (user.getUserToken() == null && SharedprefClass.getUserToken(getApplicationContext()) != null) {
                user.setUserToken(SharedprefClass.getUserToken(getApplicationContext()));
            }
            // initCaches rebuilds all five caches, which drops entries held in the others.
            if (userCache == null) initCaches();
            userCache.put("user_key_cache", user);
            Log.e("putUserInCache", user.toString());
        }
    }

    /**
     * Caches only when the user has an ISD code and the lookup returns a value, so it may leave an
     * older entry untouched.
     */
    public void putGlobalizationPropertiesInCache(User user) {
        if(user!=null){
            if(globalizationCache==null)
                initCaches();
            if(user.getIsdCode()!=null){
                CountryCodes bean = CountryDataHelper.getCountryFromIsdCode(user.getIsdCode(), this);
                if(bean!=null){
                    globalizationCache.put("globalization_key_cache",bean);
                }
            }
        }
    }

    public LruCache<String, Bundle> getBundleCache() {
        return bundleCache;
    }

    public LruCache<String, User> getUserCache() {
        return userCache;
    }

    public LruCache<String, com.quickblox.users.model.QBUser> getQbUserCache() {
        return qbUserCache;
    }

    public LruCache<String, QbUserInfo> getFirebaseUserCache() {
        return firebaseUserCache;
    }

    public LruCache<String, CountryCodes> getGlobalizaitonPropCache() {
        return globalizationCache;
    }

    /**
     * Unlike getUserFromCache, a database hit is not written back, so every miss queries again
     * until setQbUser is called.
     */
    public com.quickblox.users.model.QBUser getQbUser() {
        QBUser qbUser = null;
        if (qbUserCache != null)
            qbUser = qbUserCache.get("key_qbuser");
        if (qbUser == null) {
            LOGI(TAG, "Got Qbuser from db and not from cache", false);
            QbUserTableDao dao = new QbUserTableDao(getApplicationContext());
            qbUser = dao.getQbUser();

        }
        return qbUser;
    }

    public void setQbUser(QBUser qbUser) {
        if (qbUser != null) {
            if (qbUserCache == null)
                qbUserCache = new LruCache<String, QBUser>(1);
            qbUserCache.put("key_qbuser", qbUser);
        }
    }

    /**
     * Uses the same key string as getQbUser, but a separate cache. A database hit is again not
     * stored.
     */
    public QbUserInfo getFirebaseUser() {
        QbUserInfo qbUser = null;
        if (firebaseUserCache != null)
            qbUser = firebaseUserCache.get("key_qbuser");
        if (qbUser == null) {
            LOGI(TAG, "Got Qbuser from db and not from cache", false);
            QbUserTableDao dao = new QbUserTableDao(getApplicationContext());
            qbUser = dao.getFirebaseUser();

        }
        return qbUser;
    }

    public void setFirebaseUser(QbUserInfo qbUser) {
        if (qbUser != null) {
            if (firebaseUserCache == null)
                firebaseUserCache = new LruCache<String, QbUserInfo>(1);
            firebaseUserCache.put("key_qbuser", qbUser);
        }
    }

    /**
     * Set up crash reporting and analytics reporting
     */
    private void setupCrashReporting() {

        // Non-dev builds chain the uncaught handler and enable analytics and crash reporting. Dev
        // builds disable both, and both paths set up MoEngage the same way.
        if (!Utils.isDev()) {
            // Restart the app shortly after an uncaught exception
            final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, ex)-> {
                handleUncaughtException(defaultHandler, thread, ex);
            });

            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(this);
            instance.setAnalyticsCollectionEnabled(true);

            CrashlyticsCore core = new CrashlyticsCore.Builder()
                    .disabled(false)
                    .build();
            Fabric.with(this, new Crashlytics.Builder().core(core).build(), new Crashlytics());
            MoEngage.initialise(new MoEngage.Builder(this, getString(R.string.moengage_api_key))
                    .setNotificationSmallIcon(R.mipmap.ic_launcher)
                    .setNotificationLargeIcon(R.mipmap.ic_launcher)
                    .build());

        } else {
            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(this);
            instance.setAnalyticsCollectionEnabled(false);
            CrashlyticsCore core = new CrashlyticsCore.Builder()
                    .disabled(true)
                    .build();
            Fabric.with(this, new Crashlytics.Builder().core(core).build(), new Crashlytics());
            MoEngage.initialise(new MoEngage.Builder(this, getString(R.string.moengage_api_key))
                    .setNotificationSmallIcon(R.mipmap.ic_launcher)
                    .setNotificationLargeIcon(R.mipmap.ic_launcher)
                    .build());
        }


    }

    private void handleUncaughtException(Thread.UncaughtExceptionHandler defaultHandler, Thread thread, Throwable ex) {

        PendingIntent intent = PendingIntent.getActivity(this, 192837,
                new Intent(this, SplashScreen.class), PendingIntent.FLAG_ONE_SHOT);

        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);

        // Uses elapsed realtime with wakeup, so the relaunch fires two seconds later even if the
        // device sleeps.
        am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 2000, intent);

        // Passes the exception on only after the alarm is set, so the restart is already
        // scheduled.
        defaultHandler.uncaughtException(thread, ex);

    }


    private void initComponent() {
        // Builds the injection graph around this application, and component() returns it.
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this)).build();
    }

    public AppComponent component() {
        return appComponent;
    }

    private void initPhotoSize() {
        // Full screen width and half the height in pixels; a 1080x1920 display gives 1080x960.
        photoWidth = getApplicationContext().getResources().
                getDisplayMetrics().widthPixels;

        photoHeight = getApplicationContext().getResources().
                getDisplayMetrics().heightPixels / 2;
    }

    public int getPhotoHeight() {
        return photoHeight;
    }

    public int getPhotoWidth() {
        return photoWidth;
    }

    /**
     * Returns the object set in onCreate. If called before that, it creates and stores a new
     * ZifyApplication instead.
     */
    public static ZifyApplication getInstance() {
        if (instance == null) {
            instance = new ZifyApplication();
        }
        return instance;
    }


}
