/*
 * Robolectric tests that set the device position through
 * FusedLocationProviderApi.setDeviceLocation and check what the app's location service makes of
 * it. setUp grants location permissions, registers a listener on LocalBroadCastReceiver, then
 * creates and binds the service. Each moveTo then places one fix and runs the looper, and the
 * listener records the location that each matching broadcast carries. tearDown removes the
 * listener and clears the static device location so that later tests start without one.
 */
package com.braraNia.services;

import static com.braraNia.testing.TestSupport.app;
import static com.braraNia.testing.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import com.braraNia.backend.broadcastreceivers.LocalBroadCastReceiver;
import com.google.android.gms.location.FusedLocationProviderApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ZifyLocationServiceTest {

    /**
     * Locations from matching broadcasts, in the order they arrived; tests read the last one as
     * the newest.
     */
    private final List<Location> reported = new ArrayList<>();
    private final LocalBroadCastReceiver.OnBroadCastEventReceived listener = new LocalBroadCastReceiver.OnBroadCastEventReceived() {
        @Override
        public void onBroadcastReceived(int code, Bundle data) {
            // Broadcasts with any other code are ignored, so only location reports end up in the
            // list.
            if (code == 18) {
                reported.add((Location) data.getParcelable(ZifyLocationService.LOCATION));
            }
        }
    };
    private ZifyLocationService service;

    @Before
    public void setUp() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // The listener is added before the service is built, so no broadcast the service sends
        // during create or bind is missed.
        LocalBroadCastReceiver.getInstance().addListener(listener);
        service = Robolectric.buildService(ZifyLocationService.class).create().get();
        // onBind is called directly on the instance and its binder is dropped. idle(200) then runs
        // four 50 ms looper passes (spent 0, 50, 100, 150), so work queued by create and bind
        // runs.
        service.onBind(new Intent(app(), ZifyLocationService.class));
        idle(200);
    }

    @After
    public void tearDown() {
        LocalBroadCastReceiver.getInstance().removeListener(listener);
        // The device location is static and would otherwise reach the next test.
        FusedLocationProviderApi.setDeviceLocation(null);
    }

    @Test
    public void theDevicePositionReachesTheListeners() {
        moveTo(12.9716, 77.5946);
        moveTo(12.9720, 77.5950);

        assertFalse(reported.isEmpty());
        Location last = reported.get(reported.size() - 1);
        // The last report must be the second fix, not the first, within 1e-6 degrees.
        assertEquals(12.9720, last.getLatitude(), 1e-6);
        assertEquals(77.5950, last.getLongitude(), 1e-6);
        assertEquals(last.getLatitude(), service.getLocation().getLatitude(), 1e-6);
    }

    @Test
    public void aDeviceThatKeepsMovingCountsAsMoving() {
        for (int i = 0; i < 4; i++) {
            // Latitudes 12.9716, 12.9726, 12.9736 and 12.9746: four distinct fixes, each reporting
            // a speed of 8.
            moveTo(12.9716 + i * 0.001, 77.5946);
        }
        assertTrue(service.isDeviceMoving());
    }

    /**
     * Builds a gps fix with 5 m accuracy and speed 8, then runs two 50 ms looper passes
     * (idle(100)) so the service can handle it.
     */
    private static void moveTo(double lat, double lng) {
        Location location = new Location("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5);
        location.setSpeed(8);
        FusedLocationProviderApi.setDeviceLocation(location);
        idle(100);
    }
}
