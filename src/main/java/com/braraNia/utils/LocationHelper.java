/*
 * Wraps Google Play services location calls and map-camera calls behind one singleton that every
 * caller shares. Callers build a GoogleApiClient with one of the init methods, may run
 * checkLocationSettings against a LocationRequest from getLocationRequest, and then register for
 * updates. They register either this object, which is a Play services LocationListener, or its
 * platform listener. Both listeners pass each fix to the callback and request code stored by init.
 * That pair is shared by every caller, so a later init replaces an earlier one, and
 * stopNetworkLocationUpdates clears it. Static helpers move a GoogleMap camera, convert between
 * Location and LatLng, and rank two fixes by age and accuracy.
 */
package com.braraNia.utils;

import static com.braraNia.utils.LogUtils.LOGE;
import static com.braraNia.utils.LogUtils.LOGI;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.braraNia.R;

import java.util.concurrent.TimeUnit;

/**
 * Wrapper implementation for GoogleApiClient -> {@link LocationServices} with {@link LocationRequest}
 *
 */
public class LocationHelper implements LocationListener {

    private static final String logTag = LocationHelper.class.getSimpleName();

    /**
     * Created eagerly, and the constructor is private, so getInstance is the only way to reach it;
     * all its fields are shared across callers.
     */
    private static final LocationHelper instance = new LocationHelper();
    /**
     * Sent back to the callback with every fix so the receiver can tell which request the fix
     * belongs to; it stays -1 until init is called.
     */
    private int requestCode = -1;

    /**
     * Receives fixes from both listeners; while it is null (before init and after
     * stopNetworkLocationUpdates) fixes are dropped.
     */
    private LocationReceivedCallBack callback = null;
    private Location lastLocation = null;

    /**
     * Listener for the platform LocationManager, kept in a field so stopNetworkLocationUpdates can
     * unregister the same object; it forwards only position fixes and ignores provider and status
     * changes.
     */
    private android.location.LocationListener platformListener = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (callback != null) {
                callback.onLocationReceived(location, requestCode);
            }
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    };


    private LocationHelper() {

    }

    @UiThread
    public static LocationHelper getInstance() {
        return instance;
    }

    /**
     * Centers the camera on the location at a fixed zoom of 15 and leaves all null and error
     * handling to animateCameraWithZoom.
     */
    public static void animateCameraToLocation(Location lastLocation, @NonNull GoogleMap map,
                                               boolean animate) {

        animateCameraWithZoom(lastLocation, map, 15f, animate);
    }

    /**
     * Animate currently visible map view to one with focus on provided location
     * @param lastLocation - location to set as center position of the map
     * @param map
     * @param zoom
     */
    public static void animateCameraWithZoom(Location lastLocation, @NonNull GoogleMap map,
                                             float zoom, boolean animate) {
        // A null location is only logged, and the camera stays where it is.
        if (lastLocation != null) {
            double lat = lastLocation.getLatitude();
            double lng = lastLocation.getLongitude();
            LatLng position = new LatLng(lat, lng);

            // Camera failures are logged and swallowed, so callers never see an exception from
            // here; animate chooses a smooth transition over an instant jump.
            try {
                if (animate) {
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(position, zoom));
                } else {
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, zoom));
                }
            } catch (Exception e) {
                LOGE("Tag", "Unable to move camera to location.", e);
            }
        } else {
            LOGE(logTag, "Tried to animate but current location was null");
        }
    }

    /**
     * Fits the camera to the bounds with zoomPadding pixels of padding, animating over duration
     * milliseconds, or 500 ms when duration is zero or negative.
     */
    @UiThread
    public static void adjustCameraToBounds(final Activity activity, final LatLngBounds bounds, final GoogleMap map,
                                            final int zoomPadding, final boolean animate, final int duration) {
        try {
            if (animate) {
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, zoomPadding),
                        duration > 0 ? duration : 500, null);
            } else {
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, zoomPadding));
            }
        } catch (IllegalStateException ex) {
            // The log treats the IllegalStateException as the map not having a size yet. The same
            // call is posted again on the activity's decor view after one second, and this repeats
            // each second for as long as the exception keeps occurring.
            LOGI(logTag, "Caugth Illegalstateexception while trying to moveCamera. Map is size 0");
            activity.getWindow().getDecorView().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            adjustCameraToBounds(activity, bounds, map, zoomPadding, animate, duration);
                        }
                    }, 1000l);
        }
    }

    /**
     * Both callback interfaces come from casting ctx, so ctx must implement ConnectionCallbacks
     * and OnConnectionFailedListener or a ClassCastException is thrown; the client has the Places
     * geo-data and location APIs and is returned unconnected.
     */
    public GoogleApiClient initGoogleApiClient(@NonNull Context ctx) {
        GoogleApiClient googleApiClient = null;

        googleApiClient = new GoogleApiClient.Builder(ctx)
                .addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) ctx)
                .addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) ctx)
                .addApi(Places.GEO_DATA_API)
                .addApi(LocationServices.API)
                .build();

        return googleApiClient;
    }

    /**
     * enableAutoManage ties the client to the activity's lifecycle so it connects and disconnects
     * with it; gacId must be unique among the activity's auto-managed clients, and connection
     * callbacks are added only when non-null.
     */
    public GoogleApiClient initGoogleApiClientWithAutoManage(@NonNull FragmentActivity ctx, int gacId,
                                                             GoogleApiClient.ConnectionCallbacks connectionCallbacks) {

        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(ctx);
        builder.enableAutoManage(ctx, gacId, null);

        if (connectionCallbacks != null) {
            builder.addConnectionCallbacks(connectionCallbacks);
        }

        builder.addApi(Places.GEO_DATA_API)
                .addApi(LocationServices.API);

        return builder.build();
    }

    /**
     * Uses the same APIs as the cast-based variant, but takes the callbacks explicitly; the caller
     * must still connect the returned client.
     */
    public GoogleApiClient initGoogleApiClient(@NonNull Context ctx,
                                               GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                                               GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        GoogleApiClient googleApiClient = null;

        googleApiClient =
                new GoogleApiClient.Builder(ctx)
                        .addConnectionCallbacks(connectionCallbacks)
                        .addOnConnectionFailedListener(connectionFailedListener)
                        .addApi(Places.GEO_DATA_API)
                        .addApi(LocationServices.API)
                        .build();

        return googleApiClient;
    }

    /**
     * Must run before updates are requested; otherwise fixes arrive while callback is null and are
     * discarded.
     */
    public void init(int requestCode, LocationReceivedCallBack callBack) {
        this.requestCode = requestCode;
        this.callback = callBack;
    }

    /**
     * Stops network location updates and clears the callback.
     * @param context
     */
    public void stopNetworkLocationUpdates(@NonNull Context context) {
        // Only the platform listener is removed here; updates registered with this object as a
        // Play services listener are not unregistered by this call.
        LocationManager mLocationManager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        mLocationManager.removeUpdates(platformListener);
        // Clearing the callback also silences the Play services path, because onLocationChanged
        // checks the same field.
        callback = null;
    }

    /**
     * Builds marker options at pos with the red car drawable; nothing is added to a map here.
     */
    public MarkerOptions getCarMarker(LatLng pos) {
        MarkerOptions mapMarkerOptions = new MarkerOptions();
        mapMarkerOptions.position(pos);
        mapMarkerOptions.title("My Position");
        mapMarkerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.zify_car_marker_map_red));
        return mapMarkerOptions;
    }

    /**
     * Asks for a fix every 2000 ms and accepts them as often as every 100 ms; priority should be
     * one of the LocationRequest PRIORITY_ constants.
     */
    public LocationRequest getLocationRequest(int priority) {
        return LocationRequest.create()
                .setInterval(2000)
                .setFastestInterval(100) // 100ms
                .setPriority(priority);
    }

    /**
     * Entry point for Play services; it forwards each fix with the stored request code, the same
     * way the platform listener does.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (callback != null) {
            callback.onLocationReceived(location, requestCode);
        }
    }

    /**
     * Asks Play services whether the device settings satisfy locationRequest; setAlwaysShow(true)
     * makes the resolution dialog appear without a "never" choice, and the answer arrives
     * asynchronously on the result callback.
     */
    public void checkLocationSettings(
            @NonNull final Activity activity,
            @NonNull GoogleApiClient googleApiClient,
            @NonNull LocationRequest locationRequest,
            final int resolution_code,
            final OnLocationSettingsCheck onLocationSettingsOK) {

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());

        result.setResultCallback(new ResultCallback() {
            @Override
            public void onResult(Result settingsResult) {
                handleResult((LocationSettingsResult) settingsResult);
            }

            public void handleResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                final LocationSettingsStates states = result.getLocationSettingsStates();
                // SUCCESS and SETTINGS_CHANGE_UNAVAILABLE both reach onSettingsOk, so the callback
                // must check the code it is given to tell them apart. RESOLUTION_REQUIRED skips
                // the callback, and the user's choice returns to the activity's onActivityResult
                // with resolution_code. Any other code does nothing.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        //All location settings are satisfied
                        if (onLocationSettingsOK != null) {
                            onLocationSettingsOK.onSettingsOk(status.getStatusCode());
                        }
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Show the dialog by calling startResolutionForResult(),
                            // and check the result in onActivityResult().
                            status.startResolutionForResult(activity, resolution_code);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        if (onLocationSettingsOK != null) {
                            onLocationSettingsOK.onSettingsOk(status.getStatusCode());
                        }
                        //We have no options to change settings programatically. Think about routing user to settings for this app
                        break;
                }
            }
        });
    }

    /**
     * Used to determe if location we get from GPS or network provide is better than previous location we have.
     * @param newLocation is location we have received from either GPS or from network
     * @param prevLocation previous location we have had before
     * @return true if newLocation should be preferred over prevLocation
     */
    public boolean isBetterLocation(@NonNull Location newLocation, Location prevLocation) {
        // Any fix beats having none.
        if (prevLocation == null) {
            return true;
        }

        // A gap of two minutes either way decides alone: a new fix 150 s later returns true, and
        // one 150 s earlier returns false, whatever the accuracy.
        long timeDelta = newLocation.getTime() - prevLocation.getTime();
        boolean isSignificantlyNewer = timeDelta > TimeUnit.SECONDS.toMillis(120);
        boolean isSignificantlyOlder = timeDelta < -TimeUnit.SECONDS.toMillis(120);
        boolean isNewer = timeDelta > 0;

        if (isSignificantlyNewer) {
            return true;
        } else if (isSignificantlyOlder) {
            return false;
        }

        // Accuracy is a radius in metres, so smaller is better; the int cast truncates toward
        // zero, so a difference under one metre counts as equal.
        int accuracyDelta = (int) (newLocation.getAccuracy() - prevLocation.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;

        boolean fromSameProvider = providersMatch(newLocation.getProvider(),
                prevLocation.getProvider());

        // Example within the two-minute window: a fix 60 s newer with accuracy 50 against 30 gives
        // a delta of 20, so it is less accurate but not by over 200, and it wins only when both
        // fixes come from the same provider.
        if (isMoreAccurate) {
            return true;
        } else if (isNewer && !isLessAccurate) {
            return true;
        } else if (isNewer && !isSignificantlyLessAccurate && fromSameProvider) {
            return true;
        }
        return false;
    }

    /**
     * Equality that allows null: two null providers match, while one null and one non-null do not.
     */
    private boolean providersMatch(String provider1, String provider2) {
        if (provider1 == null) {
            return provider2 == null;
        }
        return provider1.equals(provider2);
    }

    /**
     * The provider name is this class's simple name, and only latitude and longitude are set, so
     * time and accuracy keep their defaults.
     */
    public static Location createLocation(@NonNull LatLng latLng) {
        if (latLng == null) {
            return null;
        }

        Location location = new Location(LocationHelper.class.getSimpleName());
        location.setLatitude(latLng.latitude);
        location.setLongitude(latLng.longitude);

        return location;
    }

    public static LatLng locationToLatLng(@NonNull Location location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * Receives every fix from either listener, together with the request code stored by init.
     */
    public interface LocationReceivedCallBack {
        void onLocationReceived(Location location, int requestCode);
    }

    /**
     * Receives the raw LocationSettingsStatusCodes value, which is either SUCCESS or
     * SETTINGS_CHANGE_UNAVAILABLE.
     */
    public interface OnLocationSettingsCheck {
        void onSettingsOk(int i);
    }
}
