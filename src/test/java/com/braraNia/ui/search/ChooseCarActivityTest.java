/*
 * Robolectric tests of the ride search results. In each test a driver publishes a drive on a fresh
 * backend, and the rider then signs in. ChooseCarActivity opens with a search form an hour before
 * the drive's departure. The list is measured and laid out so rows exist before any row is read or
 * clicked. The tests cover requesting a seat, opening the driver's profile and map, an unverified
 * rider, a repeated request, and paging. openSearch reads the shared departure field, so it must
 * be set before openSearch is called.
 */
package com.braraNia.ui.search;

import static com.braraNia.testing.TestSupport.idle;
import static com.braraNia.testing.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.bean.DriverSearchForm;
import com.braraNia.testing.TestSupport;
import com.braraNia.ui.trips.TripsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ChooseCarActivityTest {

    /**
     * Each test here starts its own backend, and tearDown stops it.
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

    /**
     * Fixed source and destination in Bengaluru, one seat. The departure is cut to whole seconds
     * before Instant.toString, e.g. 10:15:30.123 becomes 10:15:30.
     */
    static Intent searchIntent(Instant departure) {
        DriverSearchForm form = new DriverSearchForm();
        form.setSrcLat(12.9550);
        form.setSrcLong(77.6400);
        form.setDestLat(12.9352);
        form.setDestLong(77.6950);
        form.setSrcAddress("Green Valley Apartments");
        form.setDestAddress("Lakeview Tech Park");
        form.setCity("Bengaluru");
        form.setDestCity("Bengaluru");
        form.setDepartureTime(departure.truncatedTo(ChronoUnit.SECONDS).toString());
        form.setNumOfSeats(1);
        form.setChannelId("ANDROID_APP");
        return new Intent(TestSupport.app(), ChooseCarActivity.class).putExtra(ChooseCarActivity.INTENT_EXTRA_KEY_SEARCHFORM, form);
    }

    @Test
    public void matchingDriveListedAndSeatRequested() throws Exception {
        backend = TestSupport.startBackend();
        Instant departure = Instant.now().plus(2, ChronoUnit.HOURS);
        TestSupport.publishDrive(TestSupport.signIn("ravi@example.com", "9876500001"), departure);
        TestSupport.signIn("asha@example.com", "9876500002");

        ChooseCarActivity screen = Robolectric.buildActivity(ChooseCarActivity.class,
                searchIntent(departure.minus(1, ChronoUnit.HOURS))).setup().get();
        RecyclerView list = screen.findViewById(R.id.choose_car_list);
        // Waits for the search results to arrive from the server.
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        // Lays out the list so getChildAt(0) has a row.
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Asha Rao", ((TextView) list.getChildAt(0).findViewById(R.id.driverList_driverName)).getText().toString());

        list.getChildAt(0).findViewById(R.id.rideRequestButton).performClick();
        Intent trips = TestSupport.nextStarted(TripsActivity.class);
        // The -1 default makes a missing DefaultView extra fail the check.
        assertEquals(TripsActivity.SHOW_RIDES_AS_DEFAULT, trips.getIntExtra("DefaultView", -1));
        // (?s) lets .* span newlines, so the request line can sit anywhere in the log.
        assertTrue(TestSupport.backendLog().matches("(?s).*RIDE \\d+ requested by user \\d+ in drive .*"));
    }

    /**
     * Set by listedSearch or by the paging test and read by openSearch.
     */
    private Instant departure;

    private ChooseCarActivity listedSearch() throws Exception {
        backend = TestSupport.startBackend();
        departure = Instant.now().plus(2, ChronoUnit.HOURS);
        TestSupport.publishDrive(TestSupport.signIn("ravi@example.com", "9876500001"), departure);
        TestSupport.signIn("asha@example.com", "9876500002");
        return openSearch();
    }

    private ChooseCarActivity openSearch() {
        ChooseCarActivity screen = Robolectric.buildActivity(ChooseCarActivity.class,
                searchIntent(departure.minus(1, ChronoUnit.HOURS))).setup().get();
        RecyclerView list = screen.findViewById(R.id.choose_car_list);
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return screen;
    }

    @Test
    public void driverProfileAndMapViewOpenFromTheRow() throws Exception {
        ChooseCarActivity screen = listedSearch();
        android.view.View row = ((RecyclerView) screen.findViewById(R.id.choose_car_list)).getChildAt(0);

        // The driver image opens the owner's profile, checked by its shown text.
        row.findViewById(R.id.driverList_driverImg).performClick();
        Intent profile = TestSupport.nextStarted(com.braraNia.ui.driveride.CarOwnerProfile.class);
        android.app.Activity owner = Robolectric.buildActivity(com.braraNia.ui.driveride.CarOwnerProfile.class, profile).setup().get();
        idle(200);
        assertTrue(TestSupport.shownTexts(owner.getWindow().getDecorView()).toString(),
                String.join(" ", TestSupport.shownTexts(owner.getWindow().getDecorView())).contains("Asha"));

        row.findViewById(R.id.layout_driveinfo).performClick();
        // The map view is started for result from the row's drive info.
        Intent map = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ChooseCarMapViewActivity.class.getName(), map.getComponent().getClassName());
        // The system writes the intent to a parcel on its way to the next screen.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        // Writing to a parcel and reading back means the map screen gets its extras as
        // unmarshalled copies, not the objects that were put in.
        map.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        map = Intent.CREATOR.createFromParcel(parcel);
        ChooseCarMapViewActivity mapView = Robolectric.buildActivity(ChooseCarMapViewActivity.class, map).setup().get();
        idle(1500);
        assertTrue(TestSupport.shownTexts(mapView.getWindow().getDecorView()).toString(),
                TestSupport.shownTexts(mapView.getWindow().getDecorView()).contains("Asha Rao"));
    }

    @Test
    public void unverifiedRiderIsSentToVerification() throws Exception {
        ChooseCarActivity screen = listedSearch();
        com.braraNia.backend.model.User rider = com.braraNia.ui.ZifyApplication.getInstance().getUserFromCache();
        rider.setMobileVerified(0);
        // The changed user is put back in the cache so the screen reads the rider as unverified.
        com.braraNia.ui.ZifyApplication.getInstance().putUserInCache(rider);

        ((RecyclerView) screen.findViewById(R.id.choose_car_list)).getChildAt(0).findViewById(R.id.rideRequestButton).performClick();
        idle(300);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The dialog's OK button leads to the travel preference screen, and no request is logged.
        dialog.findViewById(R.id.okButton).performClick();
        TestSupport.started(com.braraNia.ui.onboarding.TravelPrefOnboard.TravelPreferenceActivity.class);
        assertFalse(TestSupport.backendLog().contains("requested by"));
    }

    @Test
    public void secondRequestForTheSameDriveIsRefused() throws Exception {
        ChooseCarActivity screen = listedSearch();
        android.view.View request = ((RecyclerView) screen.findViewById(R.id.choose_car_list)).getChildAt(0).findViewById(R.id.rideRequestButton);
        request.performClick();
        TestSupport.nextStarted(TripsActivity.class);
        // A fresh search screen lists the same drive, so the second request hits a drive already
        // requested.
        ChooseCarActivity again = openSearch();
        ((RecyclerView) again.findViewById(R.id.choose_car_list)).getChildAt(0).findViewById(R.id.rideRequestButton).performClick();
        // Checks that a dialog exists, is showing and holds the already-requested text. It is used
        // both for the wait and for the final assert, which fails the test if the wait ends
        // without it.
        java.util.function.BooleanSupplier refused = () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
                && TestSupport.shownTexts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(again.getString(R.string.rwm_already_requested));
        idleUntil(refused);
        assertTrue(refused.getAsBoolean());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        backend = TestSupport.startBackend();
        departure = Instant.now().plus(2, ChronoUnit.HOURS);
        // Six drivers with four drives each, an hour apart; 24 matches, each leaving at its own minute.
        for (int driver = 0; driver < 6; driver++) {
            // For driver 3 the phone number is "9876510031".
            User owner = TestSupport.signUp("driver" + driver + "@example.com", "+91", "98765100" + driver + "1", "IN");
            for (int drive = 0; drive < 4; drive++) {
                // The offset is -115 + 60*drive + 5*driver minutes. 5*driver stays at 25 or below,
                // under 60, so all 24 times differ. The range runs from driver 0's first drive, 5
                // minutes from now, to driver 5's last, at -115+180+25 = 90 minutes after
                // departure.
                TestSupport.publishDrive(owner, departure.plus(-115 + 60 * drive + 5 * driver, ChronoUnit.MINUTES));
            }
        }
        TestSupport.signIn("asha@example.com", "9876500002");
        RecyclerView list = openSearch().findViewById(R.id.choose_car_list);
        // The first page holds 20 of the 24 matches.
        assertEquals(20, list.getAdapter().getItemCount());

        java.util.Map<Integer, String> shown = new java.util.HashMap<>();
        // Scrolls 100 px at a time, up to 200 steps, until position 23 has been seen. It records
        // each shown row's time by adapter position.
        for (int step = 0; step < 200 && !shown.containsKey(23); step++) {
            list.scrollBy(0, 100);
            idle(100);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView time = list.getChildAt(i).findViewById(R.id.choose_car_datetime);
                if (time != null) {
                    shown.put(list.getChildAdapterPosition(list.getChildAt(i)), time.getText().toString());
                }
            }
        }
        assertEquals(24, list.getAdapter().getItemCount());
        // 24 distinct times show that the two pages hold no duplicate or missing drive.
        assertEquals(shown.toString(), 24, new java.util.HashSet<>(shown.values()).size());
    }
}
