/*
 * Covers offering a drive under Robolectric, against a backend that each test starts itself. In
 * the first test, a signed-in driver on the home screen taps the offer button, which leads to the
 * vehicle details screen. The route-publishing screen is then built straight from an intent that
 * carries a route form, the seat count is lowered and the drive is published. The second test
 * publishes twice at the same departure time and answers the replace dialog. Both tests read the
 * backend log to confirm what reached the server, and tearDown stops whichever backend the test
 * stored in the field.
 */
package com.braraNia.ui.driveride;

import static com.braraNia.testing.TestSupport.idle;
import static com.braraNia.testing.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.bean.RouteSearchForm;
import com.braraNia.testing.TestSupport;
import com.braraNia.ui.home.HomeActivity;
import com.braraNia.ui.trips.TripsActivity;
import com.braraNia.ui.vehicledetails.VehicleDetailsActivity;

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
public class OfferRideTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        TestSupport.enableClicks();
    }

    @After
    public void tearDown() {
        // Each test assigns backend in its first line, so this stops the server that test started.
        backend.stop();
    }

    /**
     * Builds the route form both tests use, with fixed source and destination addresses,
     * coordinates and city, where only the departure varies. The departure is cut to whole seconds
     * before Instant.toString renders it in ISO-8601, so for example T10:15:30.123Z is sent as
     * T10:15:30Z.
     */
    static RouteSearchForm routeForm(Instant departure) {
        RouteSearchForm form = new RouteSearchForm();
        form.setSrcAdd("Green Valley Apartments");
        form.setDestAdd("Lakeview Tech Park");
        form.setSrcLat(12.9550);
        form.setSrcLong(77.6400);
        form.setDestLat(12.9352);
        form.setDestLong(77.6950);
        form.setSrcCity("Bengaluru");
        form.setDestCity("Bengaluru");
        form.setSrcCountry("IN");
        form.setDestCountry("IN");
        form.setDepartureTime(departure.truncatedTo(ChronoUnit.SECONDS).toString());
        return form;
    }

    @Test
    public void vehicleAskedFirstThenRouteChosenAndDrivePublished() throws Exception {
        backend = TestSupport.startBackend();
        TestSupport.signIn("ravi@example.com", "9876500001");
        // Puts the device at the form's source coordinates, so the home screen finds the driver at
        // the route's start.
        TestSupport.placeDevice(12.9550, 77.6400);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Lets the home screen finish its start-up work before the offer button is tapped.
        idle(500);
        home.findViewById(R.id.home_screen_offer_btn).performClick();
        // The offer button starts vehicle details for a result rather than the publish screen. The
        // test checks only that intent and then builds the publish screen itself.
        assertEquals(VehicleDetailsActivity.class.getName(),
                shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());

        Intent offer = new Intent(home, PublishRouteActivity.class)
                .putExtra("routeSearchForm", routeForm(Instant.now().plus(2, ChronoUnit.HOURS)));
        PublishRouteActivity publish = Robolectric.buildActivity(PublishRouteActivity.class, offer).setup().get();
        View panel = publish.findViewById(R.id.hidden_panel);
        // The routes arrive asynchronously, and the panel becomes visible only after that, so
        // reading the route label any earlier would be too soon.
        idleUntil(() -> panel.getVisibility() == View.VISIBLE);
        // The server offers two alternative routes for this pair of points, and the first is
        // preselected.
        assertEquals("Route 1 of 2", ((TextView) publish.findViewById(R.id.routeNoTxt)).getText().toString());
        publish.findViewById(R.id.subtract_seat).performClick();
        // The idle after each tap lets that click's update land before the next one, and two taps
        // leave the count at 2.
        idle(100);
        publish.findViewById(R.id.subtract_seat).performClick();
        idle(100);
        assertEquals("2", ((TextView) publish.findViewById(R.id.seatCount)).getText().toString());
        publish.findViewById(R.id.publishRideBtn).performClick();
        // A successful publish opens the trips screen with drives as its default view.
        Intent trips = TestSupport.started(TripsActivity.class);
        assertEquals(TripsActivity.SHOW_DRIVES_AS_DEFAULT, trips.getIntExtra("DefaultView", -1));
        // The log line shows that the first route's distance and the 2 chosen seats reached the
        // server. The full log doubles as the failure message.
        assertTrue(TestSupport.backendLog(), TestSupport.backendLog().contains("Green Valley Apartments -> Lakeview Tech Park, 6.4 km, 2 seat(s)"));
    }

    @Test
    public void secondDriveAtTheSameTimeOffersToReplaceTheFirst() throws Exception {
        backend = TestSupport.startBackend();
        TestSupport.signIn("ravi@example.com", "9876500001");
        // The first drive goes to a different destination at the same departure, two hours ahead,
        // which sets up a clash with the second drive.
        RouteSearchForm toStation = routeForm(Instant.now().plus(2, ChronoUnit.HOURS));
        toStation.setDestAdd("Central Railway Station");
        toStation.setDestLat(12.9779);
        toStation.setDestLong(77.5713);
        for (int i = 0; i < 2; i++) {
            // There is no home screen in this test, so the application serves as the intent's
            // context. Round 0 publishes the station drive, and round 1 publishes the standard
            // route.
            Intent offer = new Intent(TestSupport.app(), PublishRouteActivity.class)
                    .putExtra("routeSearchForm", i == 0 ? toStation : routeForm(Instant.now().plus(2, ChronoUnit.HOURS)));
            PublishRouteActivity publish = Robolectric.buildActivity(PublishRouteActivity.class, offer).setup().get();
            View panel = publish.findViewById(R.id.hidden_panel);
            idleUntil(() -> panel.getVisibility() == View.VISIBLE);
            publish.findViewById(R.id.publishRideBtn).performClick();
            if (i == 0) {
                TestSupport.started(TripsActivity.class);
            } else {
                // The replace dialog is added only after the server reports the clash, so the test
                // waits for the fragment to appear.
                idleUntil(() -> publish.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof OverwritePublisedRoute));
                android.support.v4.app.DialogFragment replace = (android.support.v4.app.DialogFragment) publish.getSupportFragmentManager()
                        .getFragments().stream().filter(f -> f instanceof OverwritePublisedRoute).findFirst().get();
                // The dialog shows the destination of the drive being published in this round.
                assertEquals("Lakeview Tech Park", ((TextView) replace.getDialog().findViewById(R.id.dest_text)).getText().toString());
                // Confirming the replacement lets the publish go through, and the trips screen
                // then opens as it did in round 0.
                replace.getDialog().findViewById(R.id.replace_btn).performClick();
                TestSupport.started(TripsActivity.class);
            }
        }
        // (?s) lets .* cross line breaks. The order of the two parts requires the cancellation to
        // be logged before the new drive's publish line.
        assertTrue(TestSupport.backendLog(), TestSupport.backendLog().matches(
                "(?s).*DRIVE \\d+ cancelled: replaced by a new drive.*DRIVE \\d+ published by user \\d+: Green Valley Apartments -> Lakeview Tech Park.*"));
    }
}
