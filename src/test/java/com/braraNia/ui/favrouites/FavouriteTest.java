/*
 * Tests the favourites screen against a locally started backend and a newly created chat-enabled
 * driver. favourite has the rider complete a ride in that driver's drive, then has the driver
 * publish again two hours ahead, which gives the list a row to act on. firstRow waits for the
 * adapter and forces a layout so that the row exists. The tests cover reaching the list from the
 * home drawer and requesting a seat, opening a chat, the verification dialog for an unverified
 * rider, and removing a favourite from both the list and the server.
 */
package com.braraNia.ui.favrouites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.backend.model.QbUserInfo;
import com.braraNia.backend.model.User;
import com.braraNia.backend.webserviceapi.UserApiManager;
import com.braraNia.testing.TestSupport;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.alertdialogs.UserVerificationReqDialog;
import com.braraNia.ui.auth.verification.ProfileVerification;
import com.braraNia.ui.chat.ConversationActivity;
import com.braraNia.ui.driveride.CurrentTripTest;
import com.braraNia.ui.home.HomeActivity;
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
public class FavouriteTest {

    private BackendServer backend;
    private User driver;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        // nanoTime makes the driver's sign-up email different on every setUp.
        driver = TestSupport.chatUser("driver" + System.nanoTime() + "@example.com", "9800000031");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theDrawerOpensTheFavouriteDrivesAndASeatIsRequestedFromOne() throws Exception {
        User rider = TestSupport.signIn("rider@example.com", "9800000032");
        favourite(rider);
        // Places the device at the drive's source coordinates before the home screen starts.
        TestSupport.placeDevice(12.9550, 77.6400);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.idle(1000);
        ((NavigationView) home.findViewById(R.id.navigationview)).getMenu().performIdentifierAction(R.id.menu_favourites, 0);
        Intent intent = TestSupport.started(FavouriteActivity.class);

        FavouriteActivity favourites = Robolectric.buildActivity(FavouriteActivity.class, intent).setup().get();
        View row = firstRow(favourites);
        assertEquals("Asha Rao", ((TextView) row.findViewById(R.id.driverList_driverName)).getText().toString());
        // The row shows the drive's source address followed by its city.
        assertEquals("Green Valley Apartments, Bengaluru", ((TextView) row.findViewById(R.id.src_secondary_address)).getText().toString());
        row.findViewById(R.id.rideRequestButton).performClick();

        Intent trips = TestSupport.nextStarted(TripsActivity.class);
        // Requesting a seat lands on the trips screen with rides as the default view.
        assertEquals(TripsActivity.SHOW_RIDES_AS_DEFAULT, trips.getIntExtra("DefaultView", -1));
        assertTrue(TestSupport.backendLog().contains("requested by user " + rider.getUserId()));
    }

    @Test
    public void chatWithTheFavouriteDriverOpens() throws Exception {
        // chatUser gives the rider a chat identity. Caching the rider makes the screens act as
        // this user.
        User rider = TestSupport.chatUser("rider@example.com", "9800000032");
        ZifyApplication.getInstance().putUserInCache(rider);
        favourite(rider);
        FavouriteActivity favourites = Robolectric.buildActivity(FavouriteActivity.class).setup().get();

        firstRow(favourites).findViewById(R.id.chat).performClick();

        Intent chat = TestSupport.nextStarted(ConversationActivity.class);
        // The conversation is opened with the favourite driver's chat user id.
        assertEquals(driver.getQbUserInfo().getQbChatUserId(), chat.getStringExtra("visit_user_id"));
        ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class, chat).setup().get();
        TestSupport.idle(300);
        assertFalse(conversation.isFinishing());
    }

    @Test
    public void anUnverifiedRiderIsSentToVerificationInsteadOfRequesting() throws Exception {
        // Signing up straight through the API skips every verification step, which leaves the
        // rider unverified.
        User rider = UserApiManager.getInstance().getUserAuthApi().userSignUp("rider@example.com", TestSupport.PASSWORD,
                "Meera", "Iyer", "+91", "9800000032", "IN", "female", "", null).blockingFirst().getUser();
        ZifyApplication.getInstance().putUserInCache(rider);
        favourite(rider);
        FavouriteActivity favourites = Robolectric.buildActivity(FavouriteActivity.class).setup().get();

        firstRow(favourites).findViewById(R.id.rideRequestButton).performClick();
        TestSupport.idle(300);
        // The dialog is found by its shared tag, and the instanceof check tells which dialog was
        // shown.
        DialogFragment dialog = (DialogFragment) favourites.getSupportFragmentManager().findFragmentByTag("BaseDialogFragment");
        assertTrue(dialog instanceof UserVerificationReqDialog);
        dialog.getDialog().findViewById(R.id.okButton).performClick();

        TestSupport.started(ProfileVerification.class);
        String log = TestSupport.backendLog();
        // Only the log after the last publish line is searched, which is after favourite's
        // republish, and no ride request may appear there. If there is no publish line,
        // substring(-1) throws and the test errors.
        assertTrue(!log.substring(log.lastIndexOf("published by user")).contains("requestRide"));
    }

    @Test
    public void anUnfavouritedDriverLeavesTheListAndTheServer() throws Exception {
        User rider = TestSupport.signIn("rider@example.com", "9800000032");
        favourite(rider);
        FavouriteActivity favourites = Robolectric.buildActivity(FavouriteActivity.class).setup().get();

        firstRow(favourites).findViewById(R.id.cancel_button).performClick();
        TestSupport.idle(1000);

        // Removing the favourite empties the list on the device.
        assertEquals(0, ((RecyclerView) favourites.findViewById(R.id.favrouitesRecyclerView)).getAdapter().getItemCount());
        assertTrue(TestSupport.backendLog().contains("FAVOURITE driver " + driver.getUserId() + " of user " + rider.getUserId() + " removed"));
    }

    /**
     * The rider completes a ride in a drive of the driver, which makes that drive the rider's
     * favourite; the driver then offers the same route again two hours ahead.
     */
    private void favourite(User rider) throws Exception {
        CurrentTripTest.completedRide(driver, rider);
        TestSupport.publishDrive(driver, Instant.now().plus(2, ChronoUnit.HOURS));
    }

    private static View firstRow(FavouriteActivity favourites) {
        RecyclerView list = favourites.findViewById(R.id.favrouitesRecyclerView);
        // The adapter is set only after the favourites load, and the extra idle lets it bind its
        // data.
        TestSupport.idleUntil(() -> list.getAdapter() != null);
        TestSupport.idle(300);
        // measure(0, 0) passes UNSPECIFIED specs, and laying out at 1000 by 2000 gives the list
        // room to create at least its first row for getChildAt.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(0);
    }
}
