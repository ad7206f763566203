/*
 * Each test builds a push payload as JSON, hands it to ZifyGcmListenerService as the
 * additional-data extra of a start command, then opens the dialog activity the service started and
 * checks its texts and that its button finishes it. setUp signs a user in and starts a plain
 * activity, so a push arrives while the app is in the foreground. The notification type and
 * category given to push() decide which dialog opens: 0/0 an offer, 2/4 an accepted ride and 2/9 a
 * completed trip. The backend is started for each test and stopped after it.
 */
package com.braraNia.ui.alertdialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.gcm.ZifyGcmListenerService;
import com.braraNia.testing.TestSupport;
import com.braraNia.ui.ZifyApplication;
import com.onesignal.NotificationExtenderService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.backend.BackendServer;

/** Pushes that arrive while the app is in the foreground open the app's push dialogs. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PushDialogsTest {

    /**
     * Started fresh in setUp and stopped in tearDown, so no test sees another's data.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        TestSupport.signIn("asha@example.com", "9876543210");
        // This activity stays resumed, which keeps the app in the foreground when deliver() runs.
        Robolectric.buildActivity(Activity.class).setup();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void anOfferIsShownUntilOk() throws Exception {
        // JSONObject.put replaces an existing key, so these title and message override the ones
        // push() sets, and the offer dialog must show them.
        deliver(push(0, 0).put("title", "Monsoon offer").put("message", "Two rides for the price of one"));

        // nextStarted returns the intent the service started; building the dialog from it gives
        // the dialog the same extras the service packed.
        OfferPushDialog dialog = Robolectric.buildActivity(OfferPushDialog.class,
                TestSupport.nextStarted(OfferPushDialog.class)).setup().get();
        assertEquals("Monsoon offer", text(dialog, R.id.push_notif_offer_title));
        assertEquals("Two rides for the price of one", text(dialog, R.id.push_notif_offer_message));
        dialog.findViewById(R.id.offer_ok).performClick();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void anAcceptedRideIsAnnouncedWithTheDriversName() throws Exception {
        // No title is overridden here: the dialog takes the driver's name from the Base64 fields
        // and its message from a string resource.
        deliver(push(2, 4));

        TripsNotificationDialog dialog = Robolectric.buildActivity(TripsNotificationDialog.class,
                TestSupport.nextStarted(TripsNotificationDialog.class)).setup().get();
        assertEquals("Meera Iyer", text(dialog, R.id.trip_notif_username));
        // The expected text is read from the dialog's own resources, so the check holds in any
        // locale.
        assertEquals(dialog.getString(R.string.ride_accepted), text(dialog, R.id.trip_notif_msgtv));
        dialog.findViewById(R.id.accept_ride_btn).performClick();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void aCompletedTripShowsItsRouteAndFare() throws Exception {
        // The route comes from the decoded srcAddress and destAddress, and the fare comes from the
        // amount string in tripDetails.
        deliver(push(2, 9).put("title", "Trip completed"));

        TripCompletedDialog dialog = Robolectric.buildActivity(TripCompletedDialog.class,
                TestSupport.nextStarted(TripCompletedDialog.class)).setup().get();
        assertEquals("MG Road", text(dialog, R.id.push_notif_tcomplete_src));
        assertEquals("Koramangala", text(dialog, R.id.push_notif_tcomplete_dest));
        // The expected fare is the cached currency symbol, one space, then the amount "84.5", so
        // the check holds whatever currency the globalization settings give.
        assertEquals(ZifyApplication.getInstance().getGlobalizationPropFromCache().getCurrencySymbol() + " 84.5",
                text(dialog, R.id.push_notif_req_timestamp));
        dialog.findViewById(R.id.accept_ride_btn).performClick();
        assertTrue(dialog.isFinishing());
    }

    /** A push as the server sends it: names and addresses Base64-encoded. */
    private static JSONObject push(int type, int category) throws Exception {
        // The payload has notification_type and category at the top level, plus tripDetails (ids,
        // seats, amount as a string, departure time) and userDetails; text fields are
        // Base64-encoded as the server sends them.
        return new JSONObject()
                .put("notification_type", type)
                .put("category", category)
                .put("title", "push_trip_title")
                .put("message", "push_trip_message")
                .put("tripDetails", new JSONObject()
                        .put("driveId", 7).put("rideId", 8).put("numOfSeats", 1).put("amount", "84.5")
                        .put("departureTime", "2030-01-01T09:00:00+0000")
                        .put("srcAddress", b64("MG Road")).put("destAddress", b64("Koramangala"))
                        .put("driverFirstName", b64("Meera")).put("driverLastName", b64("Iyer")))
                .put("userDetails", new JSONObject()
                        .put("firstName", b64("Meera")).put("lastName", b64("Iyer")));
    }

    private static String b64(String text) {
        // NO_WRAP keeps the encoded value on one line with no trailing newline, so the app's
        // decoding yields exactly the original text.
        return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
    }

    private static void deliver(JSONObject data) {
        // The payload travels as a JSON string under OneSignal's additional-data extra, the key
        // the listener service is given here.
        Intent push = new Intent(TestSupport.app(), ZifyGcmListenerService.class)
                .putExtra(NotificationExtenderService.EXTRA_ADDITIONAL_DATA, data.toString());
        // Calling create() and then startCommand(0, 1) runs the service's start handling directly
        // in the test, so the dialog intent is queued before the test looks for it.
        Robolectric.buildService(ZifyGcmListenerService.class, push).create().startCommand(0, 1);
    }

    private static String text(Activity screen, int id) {
        // The cast assumes the id names a TextView; if the view is missing, getText throws a
        // NullPointerException.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
