package com.braraNia.ui.favrouites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import com.braraNia.backend.webserviceapi.DriveRideApiManager;
import com.braraNia.backend.webserviceapi.FavouriteApiManager;
import com.braraNia.backend.webserviceapi.UserApiManager;
import com.braraNia.testing.TestSupport;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.alertdialogs.UserVerificationReqDialog;
import com.braraNia.ui.auth.verification.ProfileVerification;
import com.braraNia.ui.home.HomeActivity;
import com.braraNia.ui.trips.TripsActivity;
import com.braraNia.xmpp.ChatActivity;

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
public class FavouriteTest {

    private BackendServer backend;
    private User driver;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        driver = TestSupport.chatUser("driver" + System.nanoTime() + "@example.com", "9800000031");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theDrawerOpensTheFavouriteDrivesAndASeatIsRequestedFromOne() throws Exception {
        User rider = TestSupport.signIn("rider@example.com", "9800000032");
        favourite(rider, publishedRoute());
        TestSupport.placeDevice(12.9716, 77.5946);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.idle(1000);
        ((NavigationView) home.findViewById(R.id.navigationview)).getMenu().performIdentifierAction(R.id.menu_favourites, 0);
        Intent intent = TestSupport.started(FavouriteActivity.class);

        FavouriteActivity favourites = Robolectric.buildActivity(FavouriteActivity.class, intent).setup().get();
        View row = firstRow(favourites);
        assertEquals("Asha Rao", ((TextView) row.findViewById(R.id.driverList_driverName)).getText().toString());
        assertEquals("MG Road, Bengaluru", ((TextView) row.findViewById(R.id.src_secondary_address)).getText().toString());
        row.findViewById(R.id.rideRequestButton).performClick();

        Intent trips = TestSupport.nextStarted(TripsActivity.class);
        assertEquals(TripsActivity.SHOW_RIDES_AS_DEFAULT, trips.getIntExtra("DefaultView", -1));
        assertTrue(TestSupport.backendLog().contains("requested by user " + rider.getUserId()));
    }

    @Test
    public void chatWithTheFavouriteDriverOpens() throws Exception {
        User rider = TestSupport.signIn("rider@example.com", "9800000032");
        favourite(rider, publishedRoute());
        FavouriteActivity favourites = Robolectric.buildActivity(FavouriteActivity.class).setup().get();

        firstRow(favourites).findViewById(R.id.chat).performClick();

        Intent chat = TestSupport.nextStarted(ChatActivity.class);
        QbUserInfo with = chat.getParcelableExtra("chat_dialog_with_user");
        assertNotNull(with);
        assertEquals(driver.getQbUserInfo().getQbChatUserId(), with.getQbChatUserId());
    }

    @Test
    public void anUnverifiedRiderIsSentToVerificationInsteadOfRequesting() throws Exception {
        User rider = UserApiManager.getInstance().getUserAuthApi().userSignUp("rider@example.com", TestSupport.PASSWORD,
                "Meera", "Iyer", "+91", "9800000032", "IN", "female", "", null).blockingFirst().getUser();
        ZifyApplication.getInstance().putUserInCache(rider);
        favourite(rider, publishedRoute());
        FavouriteActivity favourites = Robolectric.buildActivity(FavouriteActivity.class).setup().get();

        firstRow(favourites).findViewById(R.id.rideRequestButton).performClick();
        TestSupport.idle(300);
        DialogFragment dialog = (DialogFragment) favourites.getSupportFragmentManager().findFragmentByTag("BaseDialogFragment");
        assertTrue(dialog instanceof UserVerificationReqDialog);
        dialog.getDialog().findViewById(R.id.okButton).performClick();

        TestSupport.started(ProfileVerification.class);
        assertTrue(!TestSupport.backendLog().contains("requestRide"));
    }

    @Test
    public void anUnfavouritedDriverLeavesTheListAndTheServer() throws Exception {
        User rider = TestSupport.signIn("rider@example.com", "9800000032");
        favourite(rider, publishedRoute());
        FavouriteActivity favourites = Robolectric.buildActivity(FavouriteActivity.class).setup().get();

        firstRow(favourites).findViewById(R.id.cancel_button).performClick();
        TestSupport.idle(1000);

        assertEquals(0, ((RecyclerView) favourites.findViewById(R.id.favrouitesRecyclerView)).getAdapter().getItemCount());
        assertTrue(TestSupport.backendLog().contains("FAVOURITE driver " + driver.getUserId() + " of user " + rider.getUserId() + " removed"));
    }

    /** A drive of the driver two hours ahead, published through the app's route and publish calls. */
    private String publishedRoute() throws Exception {
        DriveRideApiManager api = new DriveRideApiManager();
        HashMap<String, String> route = new HashMap<>();
        route.put("userToken", driver.getUserToken());
        route.put("srcLat", "12.9716");
        route.put("srcLong", "77.5946");
        route.put("destLat", "12.9352");
        route.put("destLong", "77.6245");
        route.put("srcAdd", "MG Road");
        route.put("destAdd", "Koramangala");
        route.put("srcCity", "Bengaluru");
        route.put("destCity", "Bengaluru");
        String routeId = api.getPublishRouteApi().getRoutes(route).execute().body().getZifyRoutes().get(0).getRouteId();
        HashMap<String, String> publish = new HashMap<>();
        publish.put("userToken", driver.getUserToken());
        publish.put("routeId", routeId);
        publish.put("numOfSeats", "3");
        publish.put("departureTime", String.valueOf(System.currentTimeMillis() + 2 * 3600_000L));
        api.getPublishRouteApi().publishRoutes(publish).execute();
        return routeId;
    }

    /** The driver on that route made a favourite of the rider, as the favourites API takes it. */
    private void favourite(User rider, String routeId) throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("userToken", rider.getUserToken());
        params.put("driverId", String.valueOf(driver.getUserId()));
        params.put("routeId", routeId);
        params.put("flag", "1");
        params.put("srcLat", "12.9716");
        params.put("srcLong", "77.5946");
        params.put("destLat", "12.9352");
        params.put("destLong", "77.6245");
        params.put("departureTime", "");
        new FavouriteApiManager().getFavouriteApiManager().subscribeFavDriver(params).execute();
    }

    private static View firstRow(FavouriteActivity favourites) {
        RecyclerView list = favourites.findViewById(R.id.favrouitesRecyclerView);
        TestSupport.idleUntil(() -> list.getAdapter() != null);
        TestSupport.idle(300);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(0);
    }
}
