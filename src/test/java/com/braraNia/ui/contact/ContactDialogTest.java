/*
 * The test signs a rider up and signs a driver in, creates a ride request and has the driver
 * accept it through the API. It then opens TripsActivity on the drives tab and taps the connect
 * area of the first drive. The contact dialog is built from the started intent after a parcel
 * round trip. Tapping call on the rider's row starts a dial intent, and the backend log must show
 * a call bridge under the dialled number that connects the driver's and rider's numbers.
 */
package com.braraNia.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.backend.webserviceapi.DriveRideApiManager;
import com.braraNia.testing.TestSupport;
import com.braraNia.ui.trips.TripsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ContactDialogTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theDriverCallsAConfirmedRiderThroughTheServersBridge() throws Exception {
        User rider = TestSupport.signUp("rider@example.com", "+91", "9800000041", "IN");
        User driver = TestSupport.signIn("driver@example.com", "9800000042");
        // requestedRide returns ids, and element 1 is the ride id that the accept call needs.
        int[] ride = TestSupport.requestedRide(driver, rider);
        HashMap<String, String> accept = new HashMap<>();
        accept.put("userToken", driver.getUserToken());
        accept.put("rideId", String.valueOf(ride[1]));
        new DriveRideApiManager().getSearchDriveApi().acceptRideRequest(accept).execute();

        // The device is given a location before the trips screen opens.
        TestSupport.placeDevice(12.9716, 77.5946);
        TripsActivity trips = Robolectric.buildActivity(TripsActivity.class,
                new Intent().putExtra("DefaultView", TripsActivity.SHOW_DRIVES_AS_DEFAULT)).setup().get();
        RecyclerView drives = trips.findViewById(R.id.drives_list);
        // The wait ends once the drives list has an adapter and at least one item; the extra idle
        // after it lets the rows bind.
        TestSupport.idleUntil(() -> drives.getAdapter() != null && drives.getAdapter().getItemCount() > 0);
        TestSupport.idle(300);
        drives.getChildAt(0).findViewById(R.id.taptoconnectLayout).performClick();
        Intent intent = TestSupport.nextStarted(ContactDialog.class);

        // The intent passes through a parcel first, so the test fails if any extra cannot survive
        // the write and read a real launch performs.
        ContactDialog contacts = Robolectric.buildActivity(ContactDialog.class, throughTheSystem(intent)).setup().get();
        RecyclerView list = contacts.findViewById(R.id.usersList);
        // Measuring and laying out the list makes it create row views, so getChildAt(0) returns
        // the rider's row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.getChildAt(0);
        assertEquals("Asha Rao", ((TextView) row.findViewById(R.id.person_name)).getText().toString());
        row.findViewById(R.id.call).performClick();

        // The call request runs asynchronously, so the test waits until an activity has been
        // queued before taking it.
        TestSupport.idleUntil(() -> shadowOf(TestSupport.app()).peekNextStartedActivity() != null);
        Intent dial = shadowOf(TestSupport.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        String log = TestSupport.backendLog();
        // The number dialled must be the bridge number the backend logged, pairing the driver's
        // number with the rider's; the full log is the failure message.
        assertTrue(log, log.contains("CALL bridge " + dial.getData().getSchemeSpecificPart()
                + ": +91 9800000042 <-> +91 9800000041"));
    }

    /** The intent as the started activity gets it: written to a parcel and read back. */
    private static Intent throughTheSystem(Intent intent) {
        // A parcel taken from the pool is written, rewound with setDataPosition(0) so reading
        // starts at the beginning, read into a new Intent, and recycled.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }
}
