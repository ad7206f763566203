/*
 * Robolectric tests of the rider and driver rating screens and of the feedback comments the
 * driver's list collects. The main test signs in a driver and a rider and completes a ride between
 * them. HomeActivity then opens each side's pending rating in turn, and each submitted rating is
 * awaited as a backend log line. The feedback tests need no server. Only the tests that need one
 * start a backend, so tearDown checks for null.
 */
package com.braraNia.ui.rating;

import static com.braraNia.testing.TestSupport.idle;
import static com.braraNia.testing.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.testing.TestSupport;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.driveride.CurrentTripTest;
import com.braraNia.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RatingsTest {

    /**
     * Stays null in the tests that never start a backend.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        TestSupport.enableClicks();
    }

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    /** Runs the home screen, which opens the pending rating, and returns that rating screen built from its intent. */
    private static <T extends Activity> T pendingRating(Class<T> screen) {
        Robolectric.buildActivity(HomeActivity.class).setup();
        // The rating screen is built from the intent the home screen started, the way the system
        // would build it.
        return Robolectric.buildActivity(screen, TestSupport.started(screen)).setup().get();
    }

    @Test
    public void driverAndRiderRateEachOtherAfterTheTrip() throws Exception {
        backend = TestSupport.startBackend();
        User driver = TestSupport.signIn("ravi@example.com", "9876500001");
        User rider = TestSupport.signIn("asha@example.com", "9876500002");
        CurrentTripTest.completedRide(driver, rider);
        // Places the device at the destination point the search tests also use.
        TestSupport.placeDevice(12.9352, 77.6950);

        RiderRating riderRating = pendingRating(RiderRating.class);
        ((RatingBar) riderRating.findViewById(R.id.rider_rating_bar)).setRating(4);
        riderRating.findViewById(R.id.submitbutton).performClick();
        // Waits until the rating has reached the server, then checks the full line, giving rater,
        // rated user and the 4.0 value.
        idleUntil(() -> TestSupport.backendLog().contains("RATING of driver " + driver.getUserId()));
        assertTrue(TestSupport.backendLog().contains("RATING of driver " + driver.getUserId() + " by user " + rider.getUserId() + ": 4.0"));

        // With the driver cached, the home screen opens the driver's rating of riders instead.
        ZifyApplication.getInstance().putUserInCache(driver);
        DriverRating driverRating = pendingRating(DriverRating.class);
        RecyclerView riders = driverRating.findViewById(R.id.ratingslist);
        riders.measure(0, 0);
        // Measuring and laying out creates the row views; without it getChildAt(0) returns null.
        riders.layout(0, 0, 1080, 1920);
        // The rider's row of the invoice shows what the driver earned from that rider.
        java.util.regex.Matcher earned = java.util.regex.Pattern.compile("user " + driver.getUserId() + " earned ([0-9.]+) INR")
                .matcher(TestSupport.backendLog());
        // Passes the whole log as the failure message so a missing line can be seen.
        assertTrue(TestSupport.backendLog(), earned.find());
        RecyclerView invoice = driverRating.findViewById(R.id.recycle_view_earn_money);
        invoice.measure(0, 0);
        invoice.layout(0, 0, 1080, 1920);
        // The fare is the rupee sign followed by the amount exactly as logged.
        assertEquals("₹" + earned.group(1), ((TextView) invoice.getChildAt(0).findViewById(R.id.fare)).getText().toString());
        String[] fare = ((TextView) invoice.getChildAt(0).findViewById(R.id.fare_details)).getText().toString().split(" X ");
        // The details read "a X b", and their product must match the earnings to within 0.01, e.g.
        // "12.0 X 10.05" gives 120.6.
        assertEquals(Double.parseDouble(earned.group(1)), Double.parseDouble(fare[0]) * Double.parseDouble(fare[1]), 0.01);
        ((RatingBar) riders.getChildAt(0).findViewById(R.id.rider_rating_bar)).setRating(5);
        driverRating.findViewById(R.id.submitbutton).performClick();
        // The driver's 5 for the rider is awaited the same way, as a log line.
        idleUntil(() -> TestSupport.backendLog().contains("RATING of user " + rider.getUserId()));
        assertTrue(TestSupport.backendLog().contains("RATING of user " + rider.getUserId() + " by user " + driver.getUserId() + ": 5.0"));
    }

    @Test
    public void feedbackTextReturnedToTheRatingList() {
        FeedbackDialog feedback = Robolectric.buildActivity(FeedbackDialog.class).setup().get();
        ((EditText) feedback.findViewById(R.id.comment)).setText("Smooth ride");
        TestSupport.click(feedback, R.id.submit);
        assertEquals(Activity.RESULT_OK, shadowOf(feedback).getResultCode());
        Intent result = shadowOf(feedback).getResultIntent();

        DriverRatingAdapter adapter = new DriverRatingAdapter(TestSupport.app(), new java.util.ArrayList<>());
        // The comment comes back through the adapter. Request code 0 puts it at index 0.
        adapter.onActivityResult(0, Activity.RESULT_OK, result);
        assertEquals("Smooth ride", adapter.getCommentsList().get(0));
    }

    @Test
    public void feedbackForTheSecondRiderComesFirst() {
        Intent result = new Intent().putExtra(FeedbackDialog.FEEDBACK_DATA, "Friendly");
        DriverRatingAdapter adapter = new DriverRatingAdapter(TestSupport.app(), new java.util.ArrayList<>());
        // The request code picks the slot: code 1 fills index 1, although nothing was given for
        // index 0.
        adapter.onActivityResult(1, Activity.RESULT_OK, result);
        assertEquals("Friendly", adapter.getCommentsList().get(1));
    }

    @Test
    public void riderRatingOpenedFromAPushShowsTheTrip() throws Exception {
        backend = TestSupport.startBackend();
        TestSupport.signIn("asha@example.com", "9876500002");
        // A push payload parsed with Gson, carrying only the trip details the screen shows.
        com.braraNia.backend.model.PushDataModel push = new com.google.gson.Gson().fromJson(
                "{\"tripDetails\":{\"rideId\":42,\"srcAddress\":\"Green Valley Apartments\",\"destAddress\":\"Lakeview Tech Park\","
                        + "\"amount\":\"120\",\"driverFirstName\":\"Ravi\",\"driverLastName\":\"K\",\"driverProfileImg\":\"\"}}",
                com.braraNia.backend.model.PushDataModel.class);
        Intent intent = new Intent(TestSupport.app(), RiderRating.class).putExtra("com.braraNia.pushModel", push);
        RiderRating screen = Robolectric.buildActivity(RiderRating.class, intent).setup().get();
        assertEquals("Green Valley Apartments", ((TextView) screen.findViewById(R.id.src_secondary_address)).getText().toString());
        assertEquals("Lakeview Tech Park", ((TextView) screen.findViewById(R.id.dest_secondary_address)).getText().toString());
        // The ride id is shown through the ride_id format string, with "42" filled in.
        assertEquals(screen.getString(R.string.ride_id, "42"), ((TextView) screen.findViewById(R.id.tv_drive_id)).getText().toString());
        // Back on this screen finishes it.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
