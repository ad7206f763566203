/*
 * Exercises the refer-and-earn screen against a local backend that each test starts in setUp and
 * stops in tearDown. The first test opens the screen from the home drawer and waits for the
 * referral link. It then checks that the share button, the earnings link and the organisation link
 * each start the expected activity. Finally it opens the screen again and expects the link to come
 * back without a new server request. The second test restarts the backend after sign-in and
 * expects the screen to close itself with an error toast.
 */
package com.braraNia.phase1.ui.view.refernearn;

import static com.braraNia.testing.TestSupport.app;
import static com.braraNia.testing.TestSupport.idle;
import static com.braraNia.testing.TestSupport.idleUntil;
import static com.braraNia.testing.TestSupport.nextStarted;
import static com.braraNia.testing.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.testing.TestSupport;
import com.braraNia.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ReferAndEarnActivityTest {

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
    public void linkComesFromServerThenFromCacheAndIsShared() throws Exception {
        // The returned user's id is what the referral link must carry, so the check on the link
        // below depends on this value.
        User user = signIn("asha@example.com", "9876543210");
        TestSupport.placeDevice(12.9550, 77.6400);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((NavigationView) home.findViewById(R.id.navigationview)).getMenu().performIdentifierAction(R.id.menu_refer_n_earn, 0);
        // Selecting the drawer item must have started ReferAndEarnActivity, and that intent is
        // reused so the screen is built the way the drawer opens it.
        Intent opened = nextStarted(ReferAndEarnActivity.class);

        ReferAndEarnActivity screen = Robolectric.buildActivity(ReferAndEarnActivity.class, opened).setup().get();
        // The refer button stays disabled until a link has arrived, so its enabled state marks the
        // end of the server round trip.
        idleUntil(() -> screen.findViewById(R.id.btn_refer_now).isEnabled());
        String link = ((TextView) screen.findViewById(R.id.tv_referral_link)).getText().toString();
        assertTrue(link, link.contains("userId=" + user.getUserId()));
        assertTrue(screen.findViewById(R.id.btn_refer_now).isEnabled());

        screen.findViewById(R.id.btn_refer_now).performClick();
        // The share button wraps the send intent in a chooser, so the text is read from the
        // chooser's EXTRA_INTENT and not from the started intent itself.
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(link));
        screen.findViewById(R.id.tv_my_earning).performClick();
        nextStarted(ReferralsDetailActivity.class);
        screen.findViewById(R.id.tv_refer_organisation).performClick();
        nextStarted(ReferYourOrganisationActivity.class);

        // The request count is taken after the first load, so a second screen that reads the link
        // from the cache leaves it unchanged. A second server call would raise it by one and fail
        // the assertion below.
        int requests = count("referandearn/getReferralLink");
        // This instance gets no intent, so the link shown can only come from what the first screen
        // stored.
        ReferAndEarnActivity again = Robolectric.buildActivity(ReferAndEarnActivity.class).setup().get();
        idle(500);
        assertEquals(link, ((TextView) again.findViewById(R.id.tv_referral_link)).getText().toString());
        assertEquals(requests, count("referandearn/getReferralLink"));
    }

    @Test
    public void aLinkTheServerRefusesClosesTheScreen() throws Exception {
        signIn("asha@example.com", "9876543210");
        // A fresh backend no longer knows the signed-in user, so it answers with a failure status.
        backend.stop();
        backend = TestSupport.startBackend();

        ReferAndEarnActivity screen = Robolectric.buildActivity(ReferAndEarnActivity.class).setup().get();
        idleUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals(app().getString(R.string.oops_unknown_error), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Counts log lines that end with the endpoint path. For example, two link fetches in the log
     * give 2, and a path that only appears mid-line is not counted.
     */
    private static int count(String endpoint) {
        int n = 0;
        for (String line : BackendServer.recentLog()) {
            if (line.endsWith(endpoint)) n++;
        }
        return n;
    }
}
