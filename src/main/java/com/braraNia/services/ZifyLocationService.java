/*
 * Runs as a location service that connects a Google API client, checks location permission and
 * device settings, and requests fused location updates once both pass. Each fix goes through
 * onLocationChanged, which filters by accuracy, hands accepted fixes to broadcastLocation, and
 * every third update uses distance and speed to switch between HIGH_PERFORMANCE and NORMAL and
 * re-request. Null fixes are counted, and at set counts the interval is reset, lengthened or
 * pushed to the low-power ceiling. Bound clients get the instance through the binder, then set the
 * mode and request code and read location, bearing and the moving flag. onDestroy sets STOPPED so
 * that callbacks arriving late are dropped.
 */
package com.braraNia.services;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.braraNia.R;
import com.braraNia.backend.broadcastreceivers.BroadcastNotifier;
import com.braraNia.backend.broadcastreceivers.LocalBroadCastReceiver;
import com.braraNia.ui.notification.util.NotificationCompatHelper;
import com.braraNia.utils.LocationHelper;
import com.braraNia.utils.ZifyConstants;

import permissions.dispatcher.PermissionUtils;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static com.braraNia.utils.LogUtils.LOGI;
import static com.braraNia.utils.LogUtils.LOGW;

public class ZifyLocationService extends
        Service implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener,
        LocalBroadCastReceiver.OnBroadCastEventReceived {

    public static final String REQUEST_CODE = "request_code";
    public static final String LOCATION = "location";
    /**
     * Fastest interval for both high modes, and the value updateInterval returns to in onDestroy
     * and after five straight failures.
     */
    public static final long HIGH_MODE_FASTEST_INTERVAL = 1000;//ms

    /**
     * Used as the regular interval only in USER_HIGH_PERFORMANCE; every other mode keeps the 200 s
     * interval.
     */
    public static final long HIGH_MODE_SLOWEST_INTERVAL = 15000;//ms

    private static final String TAG = "ZifyLocationService";
    /**
     * Fed to setFastestInterval. It grows by 45 s at each stationary check while in NORMAL, and is
     * capped at 200 s, where the priority drops to low power.
     */
    private long updateInterval = HIGH_MODE_FASTEST_INTERVAL; //ms

    private float bearing;
    private Location lastLocation;
    /**
     * Result of the latest movement check, read by clients through isDeviceMoving.
     */
    private boolean deviceMoving;
    /**
     * Number of null fixes in a row; any non-null fix sets it back to zero.
     */
    private int consecutiveFailures;
    /**
     * Sent with every broadcast location. It stays 0 until a client calls setRequestCode.
     */
    private int requestCode;

    private final IBinder binder = new LocationServicBinder();
    private LocationRequest locationRequest;
    private GoogleApiClient apiClient;
    /**
     * Together with permissionGranted, this gates tryStartUpdates. Each is set to true by its own
     * callback and neither is ever set back to false.
     */
    private volatile boolean settingsReady = false;
    private volatile boolean permissionGranted = false;

    /**
     * Counts callbacks since the last movement check. A value of 3 or more forces a broadcast and
     * advances lastLocation.
     */
    private int updateCount = 0;
    private boolean needsRequestUpdate = false;

    private Mode mode = Mode.HIGH_PERFORMANCE;

    private Handler handler;
    private Looper looper;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // On API 26 and later the service goes to the foreground with a low-importance
            // notification. Any failure is swallowed so that creation still finishes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                NotificationCompatHelper.Builder builder = new NotificationCompatHelper.Builder(getApplicationContext());
                builder.setSmallIcon(R.mipmap.ic_app_logo_monochrome, R.color.zifycolor)
                        .setTitleText("Zify Location Services")
                        .setSubText("Active")
                        .channelId("loc_service_channel_1")
                        .channelImportantance(NotificationManager.IMPORTANCE_LOW);

                startForeground(1, builder.buildChannel()
                        .create()
                        .getNotification());
            }
        } catch (Throwable ignore) {
        }
        // Subscribes to the permission-granted and settings-up codes handled in
        // onBroadcastReceived.
        LocalBroadCastReceiver.getInstance().addListener(this);
        // The looper belongs to the thread that ran onCreate. onDestroy quits it.
        looper = Looper.myLooper();
        handler = new Handler(looper);
        // Starting request with a 200 s interval; fastest interval and priority are set later in
        // requestLocationUpdates.
        locationRequest = LocationRequest.create().setInterval(200 * 1000);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding connects too, so a client that only binds still reaches onConnected.
        connectApiClient();
        return binder;
    }

    /**
     * Creates the client once and connects it unless it is already connected or connecting. It is
     * called from both onBind and onStartCommand.
     */
    private synchronized void connectApiClient() {
        if (apiClient == null) {
            apiClient = LocationHelper.getInstance().initGoogleApiClient(getApplicationContext(), this, this);
        }
        // Skipping connect while a connection is in progress lets onBind and onStartCommand both
        // call this without harm.
        if (!apiClient.isConnected() && !apiClient.isConnecting()) {
            apiClient.connect();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                NotificationCompatHelper.Builder builder = new NotificationCompatHelper.Builder(getApplicationContext());
                builder.setSmallIcon(R.mipmap.ic_app_logo_monochrome, R.color.zifycolor)
                        .setTitleText("Zify Location Services")
                        .setSubText("Active")
                        .channelId("loc_service_channel_1")
                        .channelImportantance(NotificationManager.IMPORTANCE_LOW);

                startForeground(1, builder.buildChannel()
                        .create()
                        .getNotification());
            }
        } catch (Throwable ignore) {
        }
        connectApiClient();
        // The system will not recreate the service after killing it unless new start intents are
        // pending.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LOGW(TAG, "ZifyLocationService on destroy called. Cleaning up .....");
        // The steps share one try block, so an exception at any step silently skips the steps
        // after it.
        try {
            LocalBroadCastReceiver.getInstance().removeListener(this);
            // STOPPED is set first so that onLocationChanged returns early for fixes delivered
            // during teardown.
            mode = Mode.STOPPED;
            removeLocationUpdates();
            apiClient.disconnect();
            looper.quit();
            updateCount = 0;
            updateInterval = HIGH_MODE_FASTEST_INTERVAL;
        } catch (Throwable ignore) {
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        LOGI(TAG, "GoogleApiClient connected");
        // Without both permissions, updates wait for the LOCATION_PERMISSION_GRANTED broadcast.
        if (PermissionUtils.hasSelfPermissions(getApplicationContext(), ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)) {
            permissionGranted = true;
            tryStartUpdates();
        }
        try{
            // The settings check runs even without permission; a success only sets settingsReady.
            requestLocationSettings();
        }catch (Throwable ignore){}
    }

    /**
     * Connection failure and suspension are not acted on, so no reconnect is attempted from here.
     */
    @Override
    public void onConnectionFailed( @NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    /**
     * Checks whether the device location settings satisfy a balanced power
     * request and starts updates once they do.
     */
    private void requestLocationSettings() {
        // This balanced-power request is used only for the settings check and is separate from the
        // service's own locationRequest.
        LocationRequest request = LocationHelper.getInstance().
                getLocationRequest(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(request);
        if (apiClient != null)
            LocationServices.SettingsApi.
                    checkLocationSettings(apiClient, builder.build()).setResultCallback(new ResultCallback() {
                @Override
                public void onResult(@NonNull Result locationSettingsResult) {
                    handleSettingsResult(((LocationSettingsResult) locationSettingsResult));
                }

                public void handleSettingsResult(@NonNull LocationSettingsResult result) {
                    // Any other status, such as one needing user resolution, leaves settingsReady
                    // false until LOCATION_SERVICES_UP arrives.
                    if (result.getStatus().getStatusCode() == LocationSettingsStatusCodes.SUCCESS) {
                        //Settings ready. Start updates
                        settingsReady = true;
                        tryStartUpdates();
                    }
                }
            });
    }

    @SuppressLint("SwitchIntDef")
    @Override
    public void onBroadcastReceived(int code, Bundle bundle) {
        switch (code) {
            case ZifyConstants.LOCATION_PERMISSION_GRANTED:
                //Permission granted
                permissionGranted = true;
                tryStartUpdates();
                break;
            case ZifyConstants.LOCATION_SERVICES_UP:
                //Settings ready. Request location updates
                settingsReady = true;
                // setMode already re-requests updates without checking the flags. tryStartUpdates
                // then requests again if permission is also held.
                setMode(Mode.HIGH_PERFORMANCE);
                tryStartUpdates();
                break;
            default:
                break;
        }
    }

    private void tryStartUpdates() {
        if (settingsReady&& permissionGranted) {
            requestLocationUpdates();
        }
    }


    private void requestLocationUpdates() {
        // Worked example: when mode falls from HIGH_PERFORMANCE to NORMAL with 1000 ms,
        // onLocationChanged adds 45 s, giving 46000, then 91000, 136000, 181000 and 226000. The
        // last value is capped to 200000 here and selects PRIORITY_LOW_POWER.
        if (mode == Mode.HIGH_PERFORMANCE ||
                mode == Mode.USER_HIGH_PERFORMANCE) {
            updateInterval = HIGH_MODE_FASTEST_INTERVAL;
        } else {
            // The 30 s reset applies only in NORMAL at or below 1 s, for example via
            // setMode(NORMAL) or a failure decrement to 990. STOPPED keeps its interval and gets
            // balanced priority.
            if (updateInterval <= HIGH_MODE_FASTEST_INTERVAL &&
                    mode == Mode.NORMAL) {
                updateInterval = 30 * 1000;
            }
        }

        if (updateInterval > 200 * 1000) updateInterval = 200 * 1000;
        int pr;
        if (updateInterval >= 200 * 1000) {
            pr = LocationRequest.PRIORITY_LOW_POWER;
        } else {
            if (mode == Mode.NORMAL) {
                pr = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;
            } else if (mode == Mode.HIGH_PERFORMANCE ||
                    mode == Mode.USER_HIGH_PERFORMANCE) {
                pr = LocationRequest.PRIORITY_HIGH_ACCURACY;
            } else pr = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;
        }
        // The regular interval is always 200 s and updateInterval only bounds how quickly fixes
        // may arrive, except in USER_HIGH_PERFORMANCE, which overrides it below.
        locationRequest.setFastestInterval(updateInterval)
                .setInterval(200 * 1000)
                .setPriority(pr);
        if (mode == Mode.USER_HIGH_PERFORMANCE)
            locationRequest.setInterval(HIGH_MODE_SLOWEST_INTERVAL);
        try {
            LOGI(TAG, "Requesting with LocationRequest:" + locationRequest.toString());
            LocationServices.FusedLocationApi
                    .requestLocationUpdates(apiClient, locationRequest, this);
        } catch (Throwable thr) {
            LOGI(TAG, "requestLocation(). Mode: " + mode + " currentLocUpdateDuration: " + updateInterval + "ms");
            // The failure is logged together with the mode and interval, and the service carries
            // on without updates.
            Crashlytics.logException(thr);
        }
    }

    @Override
    public synchronized void onLocationChanged(Location location) {
        if(mode == Mode.STOPPED) return;
        // Clears anything queued on the handler before each fix is handled.
        handler.removeCallbacksAndMessages(null);
        updateCount++;
        if (location != null) {
            consecutiveFailures = 0;
            if (lastLocation != null) {
                // Lower accuracy values mean better fixes, and the cast truncates toward zero.
                // With a last fix of 10 m, 10.9 m gives 0 and is broadcast, while 25.7 m gives 15
                // and waits for the third update.
                int diffAccuracy = (int) (location.getAccuracy() - lastLocation.getAccuracy());
                if (diffAccuracy < 0
                        || diffAccuracy == 0
                        || updateCount >= 3) {
                    broadcastLocation(location);
                    bearing = location.getBearing();
                    // A zero bearing from the provider is replaced by the bearing from the stored
                    // reference fix to this one.
                    if (Float.compare(bearing, 0) == 0) {
                        bearing = lastLocation.bearingTo(location);
                    }
                }
                // The reference is kept before replacement so that distance is measured from the
                // fix stored at the previous check.
                Location previousLocation = lastLocation;
                if (updateCount >= 3) {
                    // lastLocation moves only on the first fix and on every third update, so it
                    // serves as the reference point.
                    lastLocation = location;
                }
                if (updateCount >= 3 &&
                        mode != Mode.USER_HIGH_PERFORMANCE) {
                    //Approximate the device state from the distance to the last location and the speed:
                    //the device counts as moving only when both are non-zero
                    updateCount = 0;
                    double dist = location.distanceTo(previousLocation);
                    double speed = location.getSpeed();
                    // Moving needs both a non-zero distance and a non-zero speed. A fix 5 m away
                    // reporting speed 0 counts as stationary.
                    deviceMoving = dist != 0 && speed != 0;
                    if (deviceMoving && mode == Mode.NORMAL) {
                        mode = Mode.HIGH_PERFORMANCE;
                        needsRequestUpdate = true;
                    } else if (!deviceMoving) {
                        mode = Mode.NORMAL;
                        updateInterval += 45 * 1000;
                        needsRequestUpdate = true;
                    } else {
                        // Already HIGH_PERFORMANCE and moving, so the current request is kept.
                        needsRequestUpdate = false;
                    }
                    if (needsRequestUpdate) {
                        requestLocationUpdates();
                        needsRequestUpdate = false;
                    }
                }
            } else {
                lastLocation = location;
            }
        } else {
            // Each null fix lowers the interval by 10 ms. In NORMAL at 1000 this gives 990, which
            // requestLocationUpdates resets to 30 s.
            updateInterval-=10;
            consecutiveFailures++;
            LOGW(TAG, "Unable to fetch location");
            // Thresholds act on exact counts only: 5 returns to 1 s high performance and reports
            // not-found if no fix was ever stored, 15 switches to NORMAL plus 45 s, and 20 sets
            // the 200 s ceiling.
            switch (consecutiveFailures) {
                case 5:
                    updateInterval = HIGH_MODE_FASTEST_INTERVAL;
                    mode = Mode.HIGH_PERFORMANCE;
                    //No location obtained so far
                    if (lastLocation == null)
                        BroadcastNotifier.getInstance(getApplicationContext())
                                .broadcast(ZifyConstants.LOCATION_NOT_FOUND);
                    break;
                case 15:
                    mode = Mode.NORMAL;
                    updateInterval += 45 * 1000;
                    break;
                case 20:
                    updateInterval = 200 * 1000;
                    break;
                default:
                    break;

            }
            // Every null fix tears the request down and issues a fresh one using the values just
            // adjusted.
            removeLocationUpdates();
            requestLocationUpdates();
        }
    }

    private void broadcastLocation(Location location) {
        // The service's class loader lets receivers unparcel the Location.
        Bundle bundle = new Bundle(getClass().getClassLoader());
        bundle.putParcelable(LOCATION, location);
        bundle.putInt(REQUEST_CODE, requestCode);
        BroadcastNotifier.getInstance(getApplicationContext())
                .broadcast(ZifyConstants.LOCATION_OBJECT, bundle);
        LOGI(TAG, "Dumping location.. " + location.toString());
    }

    private void removeLocationUpdates() {
        try {
            handler.removeCallbacksAndMessages(null);
            LocationServices.FusedLocationApi
                    .removeLocationUpdates(apiClient, this);
        } catch (Throwable throwable) {
        }
    }

    /**
     * Entry point for bound clients. Flushing delivers batched fixes before the request is rebuilt
     * for the new mode, and exceptions are swallowed.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
        try {
            LocationServices.FusedLocationApi.flushLocations(apiClient);
            requestLocationUpdates();
        } catch (Throwable ignore) {
        }
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * Prefers the fused last-known fix and falls back to the stored reference, which may be up to
     * three updates old. Returns null if both are missing or a call throws.
     */
    public Location getLocation() {
        Location lastLocation = null;
        try {
            lastLocation =  LocationServices.FusedLocationApi.getLastLocation(apiClient);
            if(lastLocation == null) lastLocation = this.lastLocation;
        } catch (Throwable ignore) {
        }
        return lastLocation;
    }

    public float getBearing() {
        return bearing;
    }

    public boolean isDeviceMoving() {
        return deviceMoving;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning true makes the system call onRebind when clients bind again.
        return true;
    }

    /**
     * HIGH_PERFORMANCE uses 1 s and high accuracy, NORMAL uses balanced priority with a growing
     * interval, STOPPED drops fixes, and USER_HIGH_PERFORMANCE is high accuracy at 15 s and skips
     * the movement check.
     */
    public enum Mode {
        HIGH_PERFORMANCE,
        NORMAL,
        STOPPED,
        USER_HIGH_PERFORMANCE,
    }

    public class LocationServicBinder extends Binder {
        /**
         * Gives bound clients direct access to this service instance.
         */
        public ZifyLocationService getService() {
            // Return this instance of LocationService so clients can call public methods
            return ZifyLocationService.this;
        }
    }
}
