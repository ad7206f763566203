/*
 * Checks the referral dashboard: a filled list, an empty state, and closing the screen when the
 * server refuses. The referral data is written through the repository and waited on with
 * blockingFirst, so it is stored before the activity asks the server for the dashboard. Each test
 * signs in and starts its own backend, and tearDown stops whichever backend instance is current.
 */
package com.braraNia.phase1.ui.view.refernearn;

import static com.braraNia.testing.TestSupport.idle;
import static com.braraNia.testing.TestSupport.idleUntil;
import static com.braraNia.testing.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.phase1.repository.ReferAndEarnRepository;
import com.braraNia.phase1.viewmodel.ReferAndEarnViewModel;
import com.braraNia.testing.TestSupport;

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
public class ReferralsDetailActivityTest {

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
    public void dashboardListsTheReferredUsers() throws Exception {
        // The friend signs in first and then the referrer, so the referrer is the user the
        // dashboard is built for.
        User friend = signIn("ravi@example.com", "9876500001");
        User me = signIn("asha@example.com", "9876543210");
        // The relation names the friend as referee and the signed-in user as referrer. The event
        // with value 2 and type RIDER is what gives the 100 coins asserted below.
        ReferAndEarnRepository.getInstance().executeSaveReferralData(new ReferAndEarnViewModel.ReferralRelation(
                friend.getUserId(), friend.getCountry(), me.getUserId(), me.getCountry())).blockingFirst();
        ReferAndEarnRepository.getInstance().executeProcessReferralData(new ReferAndEarnViewModel.ReferrralEventProcess(
                friend.getUserId(), 2, friend.getCountry(), "RIDER")).blockingFirst();

        ReferralsDetailActivity screen = Robolectric.buildActivity(ReferralsDetailActivity.class).setup().get();
        // The content container is shown only once data has loaded, and the extra idle lets the
        // list adapter lay out its first row.
        idleUntil(() -> screen.findViewById(R.id.m_container).isShown());
        idle(200);
        assertEquals("100", text(screen.findViewById(R.id.tv_referral_points)));
        assertEquals("1 referrals", text(screen.findViewById(R.id.tv_referral_counts)));
        View row = ((RecyclerView) screen.findViewById(R.id.rv_referred_user)).getChildAt(0);
        assertEquals("Asha Rao", text(row.findViewById(R.id.referee_name)));
        // The joined date is checked only as a year-month-day pattern, so the test passes on any
        // run date.
        assertTrue(text(row.findViewById(R.id.referee_joined_on)).matches("Joined on \\d{4}-\\d\\d-\\d\\d"));
        assertEquals("100 coins", text(row.findViewById(R.id.referee_points_for_me)));
    }

    @Test
    public void withNoCoinsTheEmptyViewShows() throws Exception {
        signIn("asha@example.com", "9876543210");
        ReferralsDetailActivity screen = Robolectric.buildActivity(ReferralsDetailActivity.class).setup().get();
        // A user with no referrals gets the empty container, and the assertions below confirm that
        // the two containers are exclusive.
        idleUntil(() -> screen.findViewById(R.id.m_container_empty).isShown());
        assertEquals(View.GONE, screen.findViewById(R.id.m_container).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.m_container_empty).getVisibility());
    }

    @Test
    public void aDashboardTheServerRefusesClosesTheScreen() throws Exception {
        signIn("asha@example.com", "9876543210");
        // A restarted backend has no record of the signed-in user, so the dashboard request fails
        // and the screen finishes.
        backend.stop();
        backend = TestSupport.startBackend();
        ReferralsDetailActivity screen = Robolectric.buildActivity(ReferralsDetailActivity.class).setup().get();
        idleUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
