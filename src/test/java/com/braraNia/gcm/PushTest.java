/*
 * Drives the app's push handling from payload to server against a backend started for each test. A
 * ride-request payload is fed to ZifyGcmListenerService, or a chat payload to
 * ZifyFirebaseMessagingService. The test then inspects the dialog or notification that results and
 * fires its actions. Accept and decline run through PushActionsService, and the backend's recent
 * log is searched for the matching "RIDE ... by user" line. Every ride test first calls
 * rideRequestToThePhonesDriver, which stores driverId for those log checks. Waits use idleUntil so
 * background work has run before anything is asserted.
 */
package com.braraNia.gcm;

import static com.braraNia.testing.TestSupport.app;
import static com.braraNia.testing.TestSupport.idle;
import static com.braraNia.testing.TestSupport.idleUntil;
import static com.braraNia.testing.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.testing.TestSupport;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.alertdialogs.IncomingRequestDialog;
import com.braraNia.ui.alertdialogs.UserVerificationReqDialog;
import com.braraNia.ui.auth.login.LoginUtils;
import com.braraNia.ui.chat.ChatRoomActivity;
import com.braraNia.ui.home.HomeActivity;
import com.braraNia.ui.onboarding.ReadonlyIdCardActivity;
import com.braraNia.ui.splash.PreSplashActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.onesignal.NotificationExtenderService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PushTest {

    /**
     * Created in setUp and stopped in tearDown, so each test talks to its own server.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        // Runs before every test body, because the sign-in and ride helpers below all need a live
        // server.
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        // @After runs whether the test passed or failed, so the server is always stopped.
        backend.stop();
    }

    @Test
    public void aRideRequestInTheForegroundShowsTheDialogWhoseAcceptReachesTheServer() throws Exception {
        // Holds the drive id at index 0 and the ride id at index 1, as rideRequestPush puts them
        // into tripDetails.
        int[] ride = rideRequestToThePhonesDriver();
        // A set-up activity stands for the app in the foreground, unlike appInBackground in the
        // other tests, so the push is expected to open a dialog rather than post a notification.
        Robolectric.buildActivity(Activity.class).setup();

        deliverOneSignal(rideRequestPush(ride));

        // nextStarted returns the intent the listener started; building the dialog from that
        // intent renders what the push would show.
        IncomingRequestDialog dialog = Robolectric.buildActivity(IncomingRequestDialog.class,
                nextStarted(IncomingRequestDialog.class)).setup().get();
        // The expected name is the Base64 first and last names from userDetails, decoded and
        // joined.
        assertEquals("Meera Iyer", ((TextView) dialog.findViewById(R.id.push_notif_req_user_name)).getText().toString());
        dialog.findViewById(R.id.accept_ride_btn).performClick();
        // The dialog finishes itself once the accept is handled; the log is read only after that,
        // so the request has already gone out.
        idleUntil(dialog::isFinishing);
        assertTrue(BackendServer.recentLog().contains("RIDE " + ride[1] + " accepted by user " + driverId));
    }

    @Test
    public void aRideRequestInTheBackgroundIsNotifiedAndDeclinedFromTheNotification() throws Exception {
        int[] ride = rideRequestToThePhonesDriver();
        // In the background the same push must become a notification instead of a dialog.
        TestSupport.appInBackground();

        deliverOneSignal(rideRequestPush(ride));

        Notification notification = onlyNotification();
        // The push carries a string-resource name as its title, and the shown title is that text
        // with the rider's decoded first name.
        assertEquals("Ride request from Meera", notification.extras.getString(Notification.EXTRA_TITLE));
        // Decline sits at index 0 and accept at index 1; the accept tests below rely on this
        // order.
        assertEquals(2, notification.actions.length);
        assertEquals(app().getString(R.string.decline), notification.actions[0].title.toString());
        // getSavedIntent recovers the intent wrapped by the PendingIntent, so the service can be
        // started with it directly.
        Intent decline = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        Robolectric.buildService(PushActionsService.class, decline).create().startCommand(0, 1);
        idleUntil(() -> BackendServer.recentLog().contains("RIDE " + ride[1] + " declined by user " + driverId));
        assertTrue(BackendServer.recentLog().contains("RIDE " + ride[1] + " declined by user " + driverId));
    }

    @Test
    public void aChatPushInTheBackgroundIsNotifiedAndOpensTheChatRooms() throws Exception {
        // nanoTime makes the email unique, so this sign-in never collides with an account made
        // earlier against the same server.
        TestSupport.signIn("rider" + System.nanoTime() + "@example.com", "9800000023");
        TestSupport.appInBackground();
        // These keys make up the chat payload the messaging service is handed; "message" is the
        // text expected as the notification body.
        Map<String, String> data = new HashMap<>();
        data.put("dialog_id", "fb-uid-1");
        data.put("fName", "Meera");
        data.put("lName", "Iyer");
        data.put("message", "At the gate");
        Robolectric.setupService(ZifyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage("fcm", data));

        Notification notification = onlyNotification();
        assertEquals("At the gate", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // Only create() is called, so the splash does not go on to route itself.
        // checkForPushClicks is then asked which screen the tapped intent leads to.
        PreSplashActivity splash = Robolectric.buildActivity(PreSplashActivity.class, tap).create().get();
        assertEquals(ChatRoomActivity.class.getName(),
                LoginUtils.checkForPushClicks(splash).getComponent().getClassName());
    }

    @Test
    public void acceptingWithoutAnIdCardOpensHomeWhichAsksForTheCardAndAcceptsNothing() throws Exception {
        int[] ride = rideRequestToThePhonesDriver();
        TestSupport.appInBackground();
        deliverOneSignal(rideRequestPush(ride));
        // actions[1] is the accept action, by the order asserted in the background decline test.
        Intent accept = shadowOf(onlyNotification().actions[1].actionIntent).getSavedIntent();
        Robolectric.buildService(PushActionsService.class, accept).create().startCommand(0, 1);

        // Home is given a device location before it opens.
        TestSupport.placeDevice(12.9550, 77.6400);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, nextStarted(HomeActivity.class)).setup().get();
        // The pause lets Home decide to show the ID-card request; the dialog is expected as the
        // first fragment.
        idle(500);
        UserVerificationReqDialog dialog = (UserVerificationReqDialog) home.getSupportFragmentManager().getFragments().get(0);
        dialog.getDialog().findViewById(R.id.okButton).performClick();
        // OK on the request must lead to the read-only ID card screen.
        nextStarted(ReadonlyIdCardActivity.class);
        // No "accepted" line for this ride may appear, because the accept stopped at the missing
        // ID card.
        assertFalse(BackendServer.recentLog().contains("RIDE " + ride[1] + " accepted"));
    }

    @Test
    public void acceptingWithAnIdCardFromTheNotificationReachesTheServerAndTakesTheNotificationAway() throws Exception {
        int[] ride = rideRequestToThePhonesDriver();
        User user = ZifyApplication.getInstance().getUserFromCache();
        // Marks the cached driver's ID card as uploaded so the accept is allowed through. If the
        // user has no documents object, nothing is changed.
        if (user.getUserDocs() != null) user.getUserDocs().setIsIdCardDocUploaded(1);
        TestSupport.appInBackground();
        deliverOneSignal(rideRequestPush(ride));
        Intent accept = shadowOf(onlyNotification().actions[1].actionIntent).getSavedIntent();
        Robolectric.buildService(PushActionsService.class, accept).create().startCommand(0, 1);

        idleUntil(() -> BackendServer.recentLog().contains("RIDE " + ride[1] + " accepted by user " + driverId));
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The accept must also cancel the notification.
        idleUntil(() -> shadowOf(manager).getAllNotifications().isEmpty());
        // Idling a further 500 ms and checking again makes a notification posted late fail the
        // test.
        idle(500);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    /**
     * Set by rideRequestToThePhonesDriver and read by the log assertions; JUnit makes a new
     * instance for each test, so it never carries over.
     */
    private int driverId;

    /** A rider's request for a seat in a drive of the phone's user (signed in last). */
    private int[] rideRequestToThePhonesDriver() throws Exception {
        // The rider is signed up first and the driver signed in last, so the app's current user is
        // the driver who receives the request.
        User rider = TestSupport.signUp("rider" + System.nanoTime() + "@example.com", "+91", "9800000021", "IN");
        User driver = TestSupport.signIn("driver" + System.nanoTime() + "@example.com", "9800000022");
        driverId = driver.getUserId();
        // Returns {driveId, rideId} for a seat the rider asked for in one of the driver's drives.
        return TestSupport.requestedRide(driver, rider);
    }

    /** The server's ride request push: texts Base64-encoded, title naming a string resource. */
    private static JSONObject rideRequestPush(int[] ride) throws Exception {
        // Name and address fields inside tripDetails and userDetails are Base64, while message and
        // title stay plain text.
        return new JSONObject()
                .put("notification_type", 1)
                .put("title", "push_ride_request_title")
                .put("message", "Meera Iyer requests 1 seat")
                .put("tripDetails", new JSONObject()
                        .put("driveId", ride[0]).put("rideId", ride[1]).put("numOfSeats", 1)
                        .put("departureTime", "2030-01-01T09:00:00+0000")
                        .put("srcAddress", b64("MG Road")).put("destAddress", b64("Koramangala"))
                        .put("driverFirstName", b64("Asha")).put("driverLastName", b64("Rao")))
                .put("userDetails", new JSONObject()
                        .put("firstName", b64("Meera")).put("lastName", b64("Iyer")));
    }

    private static String b64(String text) {
        // NO_WRAP keeps the encoded text on one line with no trailing newline, so it decodes back
        // to exactly the input.
        return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
    }

    private static void deliverOneSignal(JSONObject data) {
        // The payload goes in as a JSON string under
        // NotificationExtenderService.EXTRA_ADDITIONAL_DATA.
        Intent push = new Intent(app(), ZifyGcmListenerService.class)
                .putExtra(NotificationExtenderService.EXTRA_ADDITIONAL_DATA, data.toString());
        Robolectric.buildService(ZifyGcmListenerService.class, push).create().startCommand(0, 1);
    }

    private static Notification onlyNotification() {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits until something is posted, then requires exactly one notification, so a duplicate
        // post fails the test.
        idleUntil(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        return shadowOf(manager).getAllNotifications().get(0);
    }
}
