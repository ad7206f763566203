/*
 * Checks the trips screen against a local backend: the date label for a far-off departure, a
 * rider's and a driver's lists, and the actions on a drive row. Those actions are showing the
 * route, sharing, cancelling and starting. Each list is waited for until it has items and then
 * laid out so its rows exist as views. Confirmation dialogs are answered through the latest
 * dialog, and server effects are read from the backend log. Each test starts its own backend,
 * which the teardown stops.
 */
package com.braraNia.ui.trips;

import static com.braraNia.testing.TestSupport.idle;
import static com.braraNia.testing.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.testing.TestSupport;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.driveride.CurrentDriveActivity;
import com.braraNia.ui.driveride.ViewRoute;
import com.braraNia.utils.DateTimeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TripsActivityTest {

    /**
     * Assigned by each test, so the teardown stops whichever backend that test started.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        TestSupport.enableClicks();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static RecyclerView shownList(TripsActivity trips, int id) {
        RecyclerView list = trips.findViewById(id);
        // Waits until the adapter is attached and has loaded at least one item.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        // RecyclerView creates row views only during layout, so it is measured and laid out at
        // 1080 by 1920 for getChildAt to return rows.
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void departureOnTheSameDayOfALaterMonthIsNotLabelledToday() {
        backend = TestSupport.startBackend();
        ZonedDateTime now = ZonedDateTime.now();
        // Finds the first later month with the same day of month; plusMonths clamps short months,
        // so on 31 January one month gives 28 or 29 February and the loop settles on two months,
        // 31 March.
        int months = 1;
        while (now.plusMonths(months).getDayOfMonth() != now.getDayOfMonth()) months++;
        ZonedDateTime departure = now.plusMonths(months);
        // Formats in UTC with an offset such as +0000, the form the parser is given.
        String serverTime = departure.withZoneSameInstant(ZoneOffset.UTC)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ"));
        // A later day with the same day of month is expected to show its ISO date in the device
        // zone, such as 2024-03-31, rather than a relative label.
        assertEquals(departure.toLocalDate().toString(),
                DateTimeUtils.getHumanReadablePrefixForISOInput(serverTime, "h:mm a"));
    }

    @Test
    public void ridesAndDrivesListedWithRouteRemindersAndCancel() throws Exception {
        backend = TestSupport.startBackend();
        User driver = TestSupport.signIn("ravi@example.com", "9876500001");
        User rider = TestSupport.signIn("asha@example.com", "9876500002");
        TestSupport.requestedRide(driver, rider);
        TestSupport.placeDevice(12.9716, 77.5946);

        TripsActivity rides = Robolectric.buildActivity(TripsActivity.class,
                new Intent().putExtra("DefaultView", TripsActivity.SHOW_RIDES_AS_DEFAULT)).setup().get();
        RecyclerView rideList = shownList(rides, R.id.rides_list);
        // The rides list, chosen by the DefaultView extra, must contain the ride's place name.
        assertTrue(TestSupport.shownTexts(rideList).toString(), TestSupport.shownTexts(rideList).contains("MG Road"));

        // The cached user becomes the driver, so the second screen loads the driver's drives.
        ZifyApplication.getInstance().putUserInCache(driver);
        TripsActivity drives = Robolectric.buildActivity(TripsActivity.class,
                new Intent().putExtra("DefaultView", TripsActivity.SHOW_DRIVES_AS_DEFAULT)).setup().get();
        RecyclerView driveList = shownList(drives, R.id.drives_list);
        View row = driveList.getChildAt(0);
        assertTrue(TestSupport.shownTexts(row).contains("Koramangala"));
        AlarmManager alarms = (AlarmManager) drives.getSystemService(Context.ALARM_SERVICE);
        // Showing the driver's drives must have scheduled an alarm as the drive reminder.
        assertNotNull("no drive reminder armed", shadowOf(alarms).getNextScheduledAlarm());

        row.findViewById(R.id.viewmap).performClick();
        // Fails unless the route screen was started; its intent is replayed so the route's address
        // text can be checked.
        Intent route = TestSupport.nextStarted(ViewRoute.class);
        ViewRoute map = Robolectric.buildActivity(ViewRoute.class, route).setup().get();
        assertTrue(TestSupport.shownTexts(map.getWindow().getDecorView()).toString(), TestSupport.shownTexts(map.getWindow().getDecorView()).contains("MG Road, Bengaluru"));

        row.findViewById(R.id.share_drive).performClick();
        // A one-element array lets the lambda hand back the intent it found, since a lambda cannot
        // assign a local variable.
        Intent[] chooser = new Intent[1];
        idleUntil(() -> (chooser[0] = shadowOf(TestSupport.app()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        // The chooser carries the actual share intent in EXTRA_INTENT.
        Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("ridewithme?deepLinkType=106&driveId="));

        row.findViewById(R.id.cancel_button).performClick();
        // Lets the confirmation dialog appear before it is fetched as the latest dialog.
        idle(300);
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> TestSupport.backendLog().contains("cancelled"));
        // (?s) lets .* run across the lines of the multi-line log.
        assertTrue(TestSupport.backendLog().matches("(?s).*DRIVE \\d+ cancelled: by user .*"));
    }

    @Test
    public void startableDriveStartedFromTheDrivesTab() throws Exception {
        backend = TestSupport.startBackend();
        User driver = TestSupport.signIn("ravi@example.com", "9876500001");
        // Publishes a drive that departs ten minutes from now, for which the row is expected to
        // offer a start button.
        TestSupport.publishDrive(driver, java.time.Instant.now().plusSeconds(600));
        TestSupport.placeDevice(12.9550, 77.6400);

        ZifyApplication.getInstance().putUserInCache(driver);
        TripsActivity drives = Robolectric.buildActivity(TripsActivity.class,
                new Intent().putExtra("DefaultView", TripsActivity.SHOW_DRIVES_AS_DEFAULT)).setup().get();
        // The start button of the first row, which is the published drive.
        View start = shownList(drives, R.id.drives_list).getChildAt(0).findViewById(R.id.start_btn);
        assertEquals(View.VISIBLE, start.getVisibility());

        start.performClick();
        idle(300);
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> TestSupport.backendLog().matches("(?s).*DRIVE \\d+ started by user .*"));
        assertTrue(TestSupport.backendLog().matches("(?s).*DRIVE \\d+ started by user .*"));
        // Fails unless starting the drive opened the current-drive screen.
        TestSupport.nextStarted(CurrentDriveActivity.class);
    }
}
