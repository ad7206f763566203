package com.braraNia.ui.search;

import static com.braraNia.testing.TestSupport.idle;
import static com.braraNia.testing.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.backend.webserviceapi.DriveRideApiManager;
import com.braraNia.bean.DriverSearchForm;
import com.braraNia.testing.TestSupport;
import com.braraNia.ui.trips.TripsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ChooseCarActivityTest {

    private BackendServer backend;

    @After
    public void tearDown() {
        backend.stop();
    }

    /** A drive of the driver from Green Valley to Lakeview, published through the app's API; returns its route id. */
    static void publishDrive(User driver, Instant departure) throws Exception {
        DriveRideApiManager api = new DriveRideApiManager();
        HashMap<String, String> route = new HashMap<>();
        route.put("userToken", driver.getUserToken());
        route.put("srcLat", "12.9550");
        route.put("srcLong", "77.6400");
        route.put("destLat", "12.9352");
        route.put("destLong", "77.6950");
        route.put("srcAdd", "Green Valley Apartments");
        route.put("destAdd", "Lakeview Tech Park");
        route.put("srcCity", "Bengaluru");
        route.put("destCity", "Bengaluru");
        String routeId = api.getPublishRouteApi().getRoutes(route).execute().body().getZifyRoutes().get(0).getRouteId();
        HashMap<String, String> publish = new HashMap<>();
        publish.put("userToken", driver.getUserToken());
        publish.put("routeId", routeId);
        publish.put("numOfSeats", "2");
        publish.put("departureTime", String.valueOf(departure.toEpochMilli()));
        api.getPublishRouteApi().publishRoutes(publish).execute();
    }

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
        publishDrive(TestSupport.signIn("ravi@example.com", "9876500001"), departure);
        TestSupport.signIn("asha@example.com", "9876500002");

        ChooseCarActivity screen = Robolectric.buildActivity(ChooseCarActivity.class,
                searchIntent(departure.minus(1, ChronoUnit.HOURS))).setup().get();
        RecyclerView list = screen.findViewById(R.id.choose_car_list);
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Asha Rao", ((TextView) list.getChildAt(0).findViewById(R.id.driverList_driverName)).getText().toString());

        list.getChildAt(0).findViewById(R.id.rideRequestButton).performClick();
        Intent trips = TestSupport.nextStarted(TripsActivity.class);
        assertEquals(TripsActivity.SHOW_RIDES_AS_DEFAULT, trips.getIntExtra("DefaultView", -1));
        assertTrue(TestSupport.backendLog().matches("(?s).*RIDE \\d+ requested by user \\d+ in drive .*"));
    }
}
