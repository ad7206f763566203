/*
 * setUp signs in a driver and a rider, creates a ride that the driver has accepted through the
 * API, and places the device at the rider's pickup point. Driver tests open HomeActivity, which is
 * expected to start CurrentDriveActivity, then start and complete the drive or check the map.
 * Rider tests start the drive through the API first, so home opens CurrentRideActivity, then board
 * and complete the ride or raise an SOS. confirmedRide and completedRide are public static, so
 * other tests can build the same trip; number() reads the new ids back from the backend log.
 */
package com.braraNia.ui.driveride;

import static com.braraNia.testing.TestSupport.idle;
import static com.braraNia.testing.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.backend.webserviceapi.DriveRideApiManager;
import com.braraNia.backend.webserviceapi.TripApiManager;
import com.braraNia.testing.TestSupport;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.home.HomeActivity;
import com.braraNia.ui.rating.DriverRating;
import com.braraNia.ui.rating.RiderRating;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;

import standin.backend.BackendServer;

/** A drive departing in ten minutes with one confirmed rider, seen by the driver and by the rider. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CurrentTripTest {

    private BackendServer backend;
    /**
     * driver and rider stay signed in for the whole test; driver tests put the driver in the app
     * cache explicitly, and rider tests do not change the cached user.
     */
    private User driver;
    private User rider;
    /**
     * The ids returned by confirmedRide, used to match backend log lines such as "DRIVE <id>
     * started".
     */
    private int driveId;
    private int rideId;

    @Before
    public void setUp() throws Exception {
        // Clicks are enabled before anything else, so every screen built later accepts
        // performClick.
        TestSupport.enableClicks();
        backend = TestSupport.startBackend();
        driver = TestSupport.signIn("ravi@example.com", "9876500001");
        rider = TestSupport.signIn("asha@example.com", "9876500002");
        int[] ids = confirmedRide(driver, rider);
        driveId = ids[0];
        rideId = ids[1];
        // The device is placed at the pickup coordinates that confirmedRide sends as srcActualLat
        // and srcActualLng.
        TestSupport.placeDevice(12.9550, 77.6400);
    }


    /**
     * A drive of the driver from Green Valley to Lakeview departing in ten minutes, with one seat
     * requested by the rider and accepted, through the app's own API. Returns {driveId, rideId}.
     */
    public static int[] confirmedRide(User driver, User rider) throws Exception {
        // The departure is set ten minutes from now, close enough for the screens below to treat
        // the drive as current.
        TestSupport.publishDrive(driver, Instant.now().plus(10, ChronoUnit.MINUTES));
        DriveRideApiManager api = new DriveRideApiManager();
        // The API call gives no id back here, so the drive id is parsed from the backend log line
        // the publish wrote.
        int driveId = number("DRIVE (\\d+) published");
        HashMap<String, Object> request = new HashMap<>();
        request.put("userToken", rider.getUserToken());
        request.put("driveId", driveId);
        request.put("numOfSeats", 1);
        // The rider's actual pickup and drop-off points, sent with the request for one seat.
        request.put("srcActualLat", 12.9550);
        request.put("srcActualLng", 77.6400);
        request.put("destActualLat", 12.9352);
        request.put("destActualLng", 77.6950);
        api.getSearchDriveApi().requestRide(request).execute();
        // The ride id is read the same way, from the log line the request wrote.
        int rideId = number("RIDE (\\d+) requested");
        HashMap<String, String> accept = new HashMap<>();
        accept.put("userToken", driver.getUserToken());
        accept.put("rideId", String.valueOf(rideId));
        // Accepting the request confirms the ride, which the current-trip screens require.
        api.getSearchDriveApi().acceptRideRequest(accept).execute();
        return new int[]{driveId, rideId};
    }

    /** The confirmed ride above, started by the driver, boarded by the rider and completed by the driver. */
    public static int[] completedRide(User driver, User rider) throws Exception {
        int[] ids = confirmedRide(driver, rider);
        HashMap<String, String> trip = new HashMap<>();
        trip.put("userToken", driver.getUserToken());
        trip.put("driveId", String.valueOf(ids[0]));
        // The steps run in order: the driver starts the drive, the rider boards, and the driver
        // completes it. The trip map, with the driver's token and drive id, serves both for the
        // start and for the completion.
        new TripApiManager().getTripsApi().startDrive(trip).execute();
        HashMap<String, String> ride = new HashMap<>();
        ride.put("userToken", rider.getUserToken());
        ride.put("rideId", String.valueOf(ids[1]));
        new DriveRideApiManager().getCurrentRideApi().startRealTimeRide(ride).execute();
        new DriveRideApiManager().getCurrentDriveApi().completeRealTimeDrive(trip).execute();
        return ids;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static int number(String regex) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(regex).matcher(TestSupport.backendLog());
        // Returns -1 when nothing matches, and the last match when there are several: a log with
        // "DRIVE 3 published" and then "DRIVE 5 published" gives 5, the drive just published.
        int found = -1;
        while (m.find()) found = Integer.parseInt(m.group(1));
        return found;
    }

    @Test
    public void driverStartsAndCompletesThenRates() throws Exception {
        ZifyApplication.getInstance().putUserInCache(driver);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Opening home is expected to start the current-drive screen for this drive; nextStarted
        // takes that intent.
        Intent current = TestSupport.nextStarted(CurrentDriveActivity.class);
        CurrentDriveActivity drive = Robolectric.buildActivity(CurrentDriveActivity.class, current).setup().get();
        idle(1000);
        // The arrow handle opens the riders panel; it is then laid out so shownTexts can find the
        // rider's first name, and the texts found become the failure message.
        drive.findViewById(R.id.curr_drive_arrow_handle).performClick();
        idle(500);
        android.view.View riders = drive.findViewById(R.id.driver_details_vertical);
        riders.measure(0, 0);
        riders.layout(0, 0, 1080, 1920);
        assertTrue(TestSupport.shownTexts(riders).toString(), TestSupport.shownTexts(riders).contains("Asha"));

        // The first press of this button starts the drive; the test waits until the backend logs
        // the start before the rider boards.
        drive.findViewById(R.id.currentDrive_btn).performClick();
        idleUntil(() -> TestSupport.backendLog().contains("DRIVE " + driveId + " started"));
        HashMap<String, String> board = new HashMap<>();
        board.put("userToken", rider.getUserToken());
        board.put("rideId", String.valueOf(rideId));
        // The rider boards through the API, so the drive has a boarded rider before it is
        // completed.
        new DriveRideApiManager().getCurrentRideApi().startRealTimeRide(board).execute();

        idle(500);
        // The second press of the same button completes the drive, starts DriverRating, and must
        // have logged the completion.
        drive.findViewById(R.id.currentDrive_btn).performClick();
        TestSupport.nextStarted(DriverRating.class);
        assertTrue(TestSupport.backendLog().contains("DRIVE " + driveId + " completed"));
    }

    @Test
    public void routeAndRiderStayOnTheDriversMap() throws Exception {
        ZifyApplication.getInstance().putUserInCache(driver);
        Robolectric.buildActivity(HomeActivity.class).setup();
        CurrentDriveActivity drive = Robolectric.buildActivity(CurrentDriveActivity.class,
                TestSupport.nextStarted(CurrentDriveActivity.class)).setup().get();
        idle(1000);
        com.google.android.gms.maps.GoogleMap map = drive.zifyMaps.getMapModel().getGoogleMap();
        // The map must hold exactly one route polyline and at least two markers; the failure
        // message is the marker count.
        assertEquals(1, map.getPolylines().size());
        assertTrue(String.valueOf(map.getMarkers().size()), map.getMarkers().size() >= 2);
    }

    @Test
    public void riderBoardsAndCompletesThenRates() throws Exception {
        HashMap<String, String> start = new HashMap<>();
        start.put("userToken", driver.getUserToken());
        start.put("driveId", String.valueOf(driveId));
        // The drive is started through the API before home opens, so the rider's home starts the
        // current-ride screen.
        new TripApiManager().getTripsApi().startDrive(start).execute();

        Robolectric.buildActivity(HomeActivity.class).setup();
        Intent current = TestSupport.nextStarted(CurrentRideActivity.class);
        CurrentRideActivity ride = Robolectric.buildActivity(CurrentRideActivity.class, current).setup().get();
        idle(1000);
        // The ride screen must show the rider's first name somewhere in its window.
        assertTrue(TestSupport.shownTexts(ride.getWindow().getDecorView()).contains("Asha"));

        ride.findViewById(R.id.curr_ride_board).performClick();
        // Each step waits for its backend log line (boarded, then completed) before the next tap.
        idleUntil(() -> TestSupport.backendLog().contains("RIDE " + rideId + ": user " + rider.getUserId() + " boarded"));
        idle(500);
        ride.findViewById(R.id.curr_ride_complete_btn).performClick();
        idleUntil(() -> TestSupport.backendLog().contains("RIDE " + rideId + " completed"));
        idle(500);
        // Completing the ride finishes the screen; reopening home is then expected to start
        // RiderRating.
        assertTrue(ride.isFinishing());

        Robolectric.buildActivity(HomeActivity.class).setup();
        TestSupport.started(RiderRating.class);
    }

    @Test
    public void sosFromTheCurrentRideMailedThroughTheServer() throws Exception {
        HashMap<String, String> start = new HashMap<>();
        start.put("userToken", driver.getUserToken());
        start.put("driveId", String.valueOf(driveId));
        new TripApiManager().getTripsApi().startDrive(start).execute();
        Robolectric.buildActivity(HomeActivity.class).setup();
        CurrentRideActivity ride = Robolectric.buildActivity(CurrentRideActivity.class,
                TestSupport.nextStarted(CurrentRideActivity.class)).setup().get();
        idle(500);

        // The SOS button starts SOSActivity; building that activity from the intent sends the SOS
        // mail through the server.
        ride.findViewById(R.id.ivSOS).performClick();
        Intent sos = TestSupport.nextStarted(com.braraNia.phase1.ui.view.sos.SOSActivity.class);
        Robolectric.buildActivity(com.braraNia.phase1.ui.view.sos.SOSActivity.class, sos).setup();
        idleUntil(() -> TestSupport.backendLog().contains("EMAIL SOS"));
        // The map link carries the placed device position with trailing zeros dropped: 12.9550 and
        // 77.6400 become 12.955,77.64.
        assertTrue(TestSupport.backendLog().contains("EMAIL SOS to support: RIDER " + rideId + " (IN) needs help at https://www.google.com/maps?q=12.955,77.64"));
    }

    @Test
    public void sosIsMailedOnceWhenTheScreenIsRecreated() throws Exception {
        // The SOS request is built directly with the same country, ride id, role and link as in
        // the previous test, without going through the ride screen.
        Intent intent = new Intent(TestSupport.app(), com.braraNia.phase1.ui.view.sos.SOSActivity.class)
                .putExtra("sosInfo", new com.braraNia.backend.model.extra.SOSRequest("IN", rideId, "RIDER", "https://www.google.com/maps?q=12.955,77.64"));
        String mark = TestSupport.logMark();
        org.robolectric.android.controller.ActivityController<com.braraNia.phase1.ui.view.sos.SOSActivity> sos =
                Robolectric.buildActivity(com.braraNia.phase1.ui.view.sos.SOSActivity.class, intent).setup();
        idleUntil(() -> TestSupport.backendLog().contains("EMAIL SOS"));
        // The idle gives the screen's counter time to run before the activity is recreated.
        idle(2000);

        // recreate destroys the activity and builds it again from saved state, the path where a
        // second mail would be sent.
        sos.recreate();
        idle(2000);

        // Exactly one SOS mail line appears since the mark, across both the first creation and the
        // recreation.
        assertEquals(1, TestSupport.logSince(mark).stream().filter(l -> l.startsWith("EMAIL SOS")).count());
        String left = ((android.widget.TextView) sos.get().findViewById(R.id.tv_counter)).getText().toString();
        // After recreation the counter must show less than 59, so the recreated screen kept
        // counting from where the first one was.
        assertTrue(left, Integer.parseInt(left) < 59);
    }
}
