// Stand-in for Google Play services' FusedLocationProviderApi: reports the device position that
// the device stand-in (or a test) last set with setDeviceLocation, else the platform
// LocationManager's last known location. Listeners get it on the main looper when they register
// and again each time the device position is set.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.LinkedHashMap;
import java.util.Map;

public class FusedLocationProviderApi {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Listener to the client it was registered through. */
    private static final Map<LocationListener, GoogleApiClient> listeners = new LinkedHashMap<>();
    private static Location deviceLocation;

    FusedLocationProviderApi() {
    }

    /**
     * Sets the position of the device (null forgets it) and reports it to every registered
     * listener on the main looper.
     */
    public static void setDeviceLocation(Location location) {
        Location copy = null;
        if (location != null) {
            copy = new Location(location);
            if (copy.getTime() == 0) {
                copy.setTime(System.currentTimeMillis());
            }
        }
        Map<LocationListener, GoogleApiClient> registered;
        synchronized (listeners) {
            deviceLocation = copy;
            registered = new LinkedHashMap<>(listeners);
        }
        if (copy != null) {
            for (Map.Entry<LocationListener, GoogleApiClient> entry : registered.entrySet()) {
                deliver(entry.getKey(), entry.getValue(), copy);
            }
        }
    }

    public Location getLastLocation(GoogleApiClient client) {
        checkConnected(client);
        return currentLocation(client.getContext());
    }

    public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                                        LocationListener listener) {
        checkConnected(client);
        synchronized (listeners) {
            listeners.put(listener, client);
        }
        Location location = currentLocation(client.getContext());
        if (location != null) {
            deliver(listener, client, location);
        }
        return new PendingResult<>(new Status(CommonStatusCodes.SUCCESS));
    }

    public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        checkConnected(client);
        synchronized (listeners) {
            listeners.remove(listener);
        }
        return new PendingResult<>(new Status(CommonStatusCodes.SUCCESS));
    }

    /**
     * Nothing is batched here: each position is delivered as soon as it is set.
     */
    public PendingResult<Status> flushLocations(GoogleApiClient client) {
        checkConnected(client);
        return new PendingResult<>(new Status(CommonStatusCodes.SUCCESS));
    }

    /**
     * Delivered only if the listener is still registered through a connected client when the
     * main looper gets to it.
     */
    private static void deliver(final LocationListener listener, final GoogleApiClient client,
                                final Location location) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean registered;
                synchronized (listeners) {
                    registered = listeners.get(listener) == client;
                }
                if (registered && client.isConnected()) {
                    listener.onLocationChanged(new Location(location));
                }
            }
        });
    }

    private static Location currentLocation(Context context) {
        synchronized (listeners) {
            if (deviceLocation != null) {
                return new Location(deviceLocation);
            }
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
                LocationManager.PASSIVE_PROVIDER}) {
            try {
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (best == null || known.getTime() > best.getTime())) {
                    best = known;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // No permission for this provider, or the provider does not exist.
            }
        }
        return best;
    }

    private static void checkConnected(GoogleApiClient client) {
        if (client == null || !client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
    }
}
