/*
 * Follows a shared drive from the server's share link to a seat request. A driver signs in and
 * publishes a drive, and the drive id is read back from the backend log. A passenger then signs in
 * and fetches the drive's share link. The link is opened through PreSplashActivity, and the
 * deep-link check turns the cached link data into an intent for RideWithMeActivity. Requesting a
 * seat there must start TripsActivity and leave a matching request line in the backend log.
 */
package com.braraNia.phase1.ui.view.shareride;

import static com.braraNia.testing.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.backend.webserviceapi.DriveRideApiManager;
import com.braraNia.testing.TestSupport;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.auth.login.LoginUtils;
import com.braraNia.ui.home.HomeActivity;
import com.braraNia.ui.splash.PreSplashActivity;
import com.braraNia.ui.splash.SplashScreen;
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
public class RideWithMeActivityTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        TestSupport.enableClicks();
    }

    @After
    public void tearDown() {
        // The backend is started inside the test, not in setUp, so tearDown stops whatever the
        // test started.
        backend.stop();
    }

    @Test
    public void sharedDriveOpenedFromTheLinkAndSeatRequested() throws Exception {
        backend = TestSupport.startBackend();
        User driver = TestSupport.signIn("ravi@example.com", "9876500001");
        TestSupport.publishDrive(driver, Instant.now().plus(2, ChronoUnit.HOURS));
        // The drive id is taken from the first "DRIVE n published" log line. group(1) below reads
        // it, so it both builds the share link and appears in the expected request line.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("DRIVE (\\d+) published").matcher(TestSupport.backendLog());
        m.find();
        TestSupport.signIn("asha@example.com", "9876500002");

        // The link the server gives for sharing the drive, opened as the phone opens a link: the
        // launcher screen leaves its data for the login flow.
        String link = new DriveRideApiManager().getmRideWithMeApi()
                .getSharableLink(driver.getUserId(), Integer.parseInt(m.group(1))).blockingFirst().getResponseText();
        // The launcher screen is given location permissions so its flow continues on to the splash
        // screen.
        shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(PreSplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        TestSupport.started(SplashScreen.class);
        // The activity is only created and not set up, since it serves only as the context that
        // checkForDeepLinks needs.
        HomeActivity from = Robolectric.buildActivity(HomeActivity.class).get();
        Intent open = LoginUtils.checkForDeepLinks(from, ZifyApplication.getInstance().getBundleCache());
        assertEquals(RideWithMeActivity.class.getName(), open.getComponent().getClassName());

        RideWithMeActivity screen = Robolectric.buildActivity(RideWithMeActivity.class, open).setup().get();
        View card = screen.findViewById(R.id.cardview_item);
        // The drive card becomes visible only after the drive details have loaded, so the
        // destination text is read after this wait.
        idleUntil(() -> card.getVisibility() == View.VISIBLE);
        assertEquals("Lakeview Tech Park, Bengaluru", ((TextView) screen.findViewById(R.id.dest_secondary_address)).getText().toString());

        screen.findViewById(R.id.rideRequestButton).performClick();
        TestSupport.started(TripsActivity.class);
        // The requester id comes from the user cached by the app, which after the second sign-in
        // is the passenger, not the driver.
        assertTrue(TestSupport.backendLog().contains("requested by user " + ZifyApplication.getInstance().getUserFromCache().getUserId()
                + " in drive " + m.group(1)));
    }
}
